/*
 * Picks one of two questionnaire fragments from the launch intent and places it in fl_content,
 * then passes activity results on to every fragment it holds.
 */
package com.renbevo.wula.module.main;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.utils.TitleBarBuilder;

/**
 * 购房积分：带"answer_id"时显示客户的答卷（QuestionnaireAnswerFragment），
 * 否则显示积分问卷（QuestionnaireFragment，可带楼盘"garden_id"）
 */
public class GardenBuyScoreActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_garden_buy_score;
    }

    @Override
    protected void initTitleBar() {
        Intent intent = getIntent();
        Fragment fragment;
        // The branch depends only on whether the extra is present; its value is read with a
        // default of 0 if it holds no int.
        if (intent.hasExtra("answer_id")) {
            new TitleBarBuilder(this).setNormalTitle("购房积分").build();
            fragment = QuestionnaireAnswerFragment.getInstance(intent.getIntExtra("answer_id", 0),
                    intent.getStringExtra("customer_name"), intent.getStringExtra("customer_mobile"));
        } else {
            new TitleBarBuilder(this).setNormalTitle("购房积分计算器").build();
            // If garden_id is absent, null is passed on to the fragment.
            fragment = QuestionnaireFragment.getInstance(intent.getStringExtra("garden_id"));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    /**
     * QuestionnaireFragment用getActivity()打开楼盘选择，结果回到这里，转交给问卷
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Every fragment receives every result, so each fragment must ignore request codes it
            // did not start.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

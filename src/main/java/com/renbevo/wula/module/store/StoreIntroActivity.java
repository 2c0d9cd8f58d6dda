/*
 * Edits the shop notice text, with a limit of 120 characters, and saves it through
 * StoreIntroPresenter. initTitleBar fills the editor, wires the save button, blocks the Enter key
 * and applies the length limit. The show-model link asks the presenter for a template, and
 * selectWheel replaces the editor text with the notice it receives. modifySuccess hides the
 * progress indicator and finishes with RESULT_OK, returning the saved text under "info".
 */
package com.renbevo.wula.module.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.mvp.presenter.store.StoreIntroPresenter;
import com.renbevo.wula.mvp.view.store.StoreIntroView;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.widgets.LimitNumEditText;

/**
 * 功能:修改门店简介
 */

public class StoreIntroActivity extends BaseMvpActivity<StoreIntroView, StoreIntroPresenter> implements StoreIntroView {


    @BindView(R.id.m_et_manager_intro_intro)
    LimitNumEditText mEtManagerIntroIntro;
    private String mManagerIntro;
    @BindView(R.id.m_tv_left_num)
    TextView mTvLeftNum;
    /**
     * Passed to setMaxNum together with mTvLeftNum, whose text is first set to this full value.
     */
    private int mMaxLineNum = 120;//简介最大字数
    private String intro;

    @Override
    public StoreIntroPresenter initPresenter() {
        return new StoreIntroPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_intro;
    }

    @Override
    protected void initTitleBar() {
        // The "intro" extra fills the editor first. A non-empty "info" extra read below overrides
        // it.
        intro = getIntent().getStringExtra("intro");
        mEtManagerIntroIntro.setText(intro);
        new TitleBarBuilder(this).setRightTxtAndListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces counts as empty and shows a prompt
                // instead of calling the presenter. Only the second argument of updateShopStore is
                // filled here.
                mManagerIntro = mEtManagerIntroIntro.getText().toString().trim();
                if (!TextUtils.isEmpty(mManagerIntro)) {
                    // The progress indicator is shown before the request. In this class it is
                    // hidden only in modifySuccess.
                    showProgress();
                    presenter.updateShopStore(null, mManagerIntro, null);
                } else {
                    showToast("请输入店铺简介");
                }
            }
        }).setNormalTitle("屋店公告").build();
        String info = getIntent().getStringExtra("info");
        if (!TextUtils.isEmpty(info)) {
            mEtManagerIntroIntro.setText(info);
        }
        mEtManagerIntroIntro.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for editor actions that do not come from a key. Only an Enter key
                // event is consumed here; returning true marks it as handled so the editor does
                // not act on it.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;//阻止使用键盘上的“回车键”
                }
                return false;
            }
        });
        mEtManagerIntroIntro.setHint(R.string.hint_shop_notice);
        mTvLeftNum.setText(String.valueOf(mMaxLineNum));
        mEtManagerIntroIntro.setMaxNum(mMaxLineNum, mTvLeftNum);
    }

    @OnClick(R.id.m_tv_show_model)
    public void onClick() {
        presenter.getTemplate();
    }

    @Override
    public void showToast(String toast) {
        // Null or empty messages are skipped, so no blank toast is shown.
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void modifySuccess(String notice) {
        hideProgress();
        showToast("提交成功");
        // Uses the same "info" key that initTitleBar reads, so the returned text can be passed
        // back in unchanged.
        Intent intent = new Intent();
        intent.putExtra("info", notice);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void selectWheel(String notice) {
        mEtManagerIntroIntro.setText(notice);
    }
}

/*
 * Links one relative's mobile number to a report order. It reads the order id, the customer's
 * number and the existing relations from the intent. A checked radio button sets the relation type
 * on one shared Relation object. The add button validates the number and sends it through
 * presenter.updateReportByA. On updateSuccess the screen returns RESULT_OK to its caller and
 * finishes.
 */
package com.renbevo.wula.module.custom;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.Relation;
import com.renbevo.wula.entity.ReportOrderDetail;
import com.renbevo.wula.mvp.presenter.custom.RelateCustomPresenter;
import com.renbevo.wula.mvp.view.custom.RelateCustomView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.TitleBarBuilder;

import java.util.ArrayList;

/**
 * @ 关联客户
 */
public class RelateCustomActivity extends BaseMvpActivity<RelateCustomView, RelateCustomPresenter> implements RelateCustomView {

    @BindView(R.id.m_et_relate_relate_num)
    EditText mEtRelateRelateNum;
    @BindView(R.id.m_rb_relate_couple)
    RadioButton mRbRelateCouple;
    @BindView(R.id.m_rb_relate_parents)
    RadioButton mRbRelateParents;
    @BindView(R.id.m_rb_relate_childs)
    RadioButton mRbRelateChilds;
    @BindView(R.id.m_rg_relates)
    RadioGroup mRgRelates;
    @BindView(R.id.m_btn_relate_add)
    Button mBtnRelateAdd;
    /**
     * Stays 0 when the intent has no "roId"; in that case the add button sends nothing.
     */
    private int roId;
    private String cNum;
    /**
     * Must be present in the intent whenever roId is non-zero, since the add button reads its size
     * and entries.
     */
    private ArrayList<ReportOrderDetail.RelationList> existRelation;

    /**
     * Reused across clicks; its reType is only set when a radio button becomes checked.
     */
    Relation relation;

    @Override
    public RelateCustomPresenter initPresenter() {
        return new RelateCustomPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relate_custom;
    }

    @Override
    protected void initTitleBar() {
        Intent intent = getIntent();
        roId = intent.getIntExtra("roId", 0);
        cNum  = intent.getStringExtra("cNum");
        existRelation = (ArrayList<ReportOrderDetail.RelationList>) intent.getSerializableExtra("relation");
        new TitleBarBuilder(this).setNormalTitle("关联客户").build();
        relation = new Relation();
        mRgRelates.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps couple to 0, parents to 1 and children to 2.
                switch (i) {
                    case R.id.m_rb_relate_couple:
                        relation.reType  = 0;
                        break;
                    case R.id.m_rb_relate_parents:
                        relation.reType  = 1;
                        break;
                    case R.id.m_rb_relate_childs:
                        relation.reType  = 2;
                        break;
                }
            }
        });
    }

    private void setAllNoChoose(){
        mRbRelateCouple.setBackgroundDrawable(getResources().getDrawable(R.drawable.relate_fuqi));
        mRbRelateChilds.setBackgroundDrawable(getResources().getDrawable(R.drawable.relate_zinv));
        mRbRelateParents.setBackgroundDrawable(getResources().getDrawable(R.drawable.relate_fumu));
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateSuccess() {
        showToast("关联成功");
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.m_btn_relate_add)
    public void onClick() {
        // The checks run in order and stop at the first failure: empty, bad format, equal to the
        // logged-in phone ("" when none is stored), equal to the customer's number; each shows its
        // own message.
        String mobile = SharedPreferencesUtils.getString(this, "login_phone", "");
        String relateRelateNum = mEtRelateRelateNum.getText().toString().trim();
        if (TextUtils.isEmpty(relateRelateNum)) {
            showToast("手机号码不为空");
        } else if (!CommonUtil.isMobileNO(relateRelateNum)) {
            showToast("手机格式不正确");
        }else if (mobile.equals(relateRelateNum)){
            showToast("关联失败");
        }else if (relateRelateNum.equals(cNum)){
            showToast("关联失败");
        }else {
            if(roId != 0){
                 // Example: with two existing relations a third can be added; with three, the
                 // limit message is shown. A number already in the list is rejected by exact
                 // string match.
                 if(existRelation.size() < 3){ //已经存在的关联最多不能超过3个

                     for(int i= 0;i<existRelation.size(); i++){
                         String re = existRelation.get(i).reMobile;
                         if(re.equals(relateRelateNum)){
                             showToast("该亲属已经关联");
                             return;
                         }

                     }
                     relation.reMobile = relateRelateNum;
                     ArrayList<Relation> relations = new ArrayList<Relation>();
                     relations.add(relation);
                     // Sends a one-item list with the code 8 and the order id; the result comes
                     // back through updateSuccess or showToast.
                     presenter.updateReportByA(8,roId,relations);

                }else{
                     showToast("最多关联三个亲属");
                 }
            }

        }
    }
}

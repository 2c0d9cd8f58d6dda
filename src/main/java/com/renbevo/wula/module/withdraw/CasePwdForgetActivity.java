/*
 * Resets the withdrawal password by first re-checking the user's login password. The typed
 * password is length-checked and then sent to UserModel.loginUserByPwd. On success the callback
 * opens CasePwdSetActivity with type 4 and the same password, then closes this screen.
 */
package com.renbevo.wula.module.withdraw;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.mvp.RequestCallBack;
import com.renbevo.wula.mvp.model.UserModel;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 描述：提现密码忘记密码
 */
public class CasePwdForgetActivity extends BaseActivity {
    @BindView(R.id.fcp_et_pwd) EditText fcpEtPwd;
    UserModel userModel;
    @Override protected void initParams() {
        super.initParams();
        userModel = UserModel.getInstance();
    }

    @Override protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("重置提现密码").build();
    }


    /**
     * Shared with the callback, which reads it when the response arrives and forwards it to the
     * next screen.
     */
    private String typePwd;

    @OnClick(R.id.fcp_btn_ok)
    public void onClick() {
        typePwd = fcpEtPwd.getText().toString().trim();
        // After trimming, 6 to 18 characters are accepted, so "abc12" (5 characters) is rejected
        // before any request is made.
        if(TextUtils.isEmpty(typePwd) || typePwd.length() < 6 || typePwd.length() > 18){
            ToastUtils.showShortToast("请输入正确的登录密码!");
        }else{
            userModel.loginUserByPwd(typePwd,new MyRequestCallBack());
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_case_pwd_forget;
    }

    class MyRequestCallBack implements RequestCallBack<JSONObject> {

        @Override public void onSuccess(JSONObject jsonObject) {
            Intent intent = new Intent(CasePwdForgetActivity.this,CasePwdSetActivity.class);
            intent.putExtra("type",4);
            intent.putExtra("typePwd",typePwd);
            startActivity(intent);
            finish();
        }

        @Override public void onFailure(String msg, int stateCode) {
            // A state code of 0 shows the server message as it is; any other code shows a fixed
            // wrong-password message.
            if(stateCode == 0){
                ToastUtils.showShortToast(msg);
            }else{
                ToastUtils.showShortToast("密码错误，请重新输入");
            }
        }
    }
}

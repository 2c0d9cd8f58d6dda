/*
 * Single-field editor that sets either the nickname or the WeChat ID. The caller chooses which
 * through the "flag" extra and supplies the current text as "value". An unchanged entry closes the
 * screen without a request. A changed entry is sent through SetWeichatPresenter, which calls
 * success or requestError. On success the screen returns RESULT_OK.
 */
package com.renbevo.wula.module.myself;

import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.mvp.presenter.myself.SetWeichatPresenter;
import com.renbevo.wula.mvp.view.myself.SetWeichatView;
import com.renbevo.wula.utils.TitleBarBuilder;

/**
 * Description :我的--设置昵称
 */
public class SetWeichatActivity extends BaseMvpActivity<SetWeichatView, SetWeichatPresenter> implements SetWeichatView {

    @BindView(R.id.m_et_content)
    EditText mEtValue;

    /**
     * flag and value are read once in initTitleBar. onClick later uses them to pick the submit
     * call and to detect an unchanged entry.
     */
    String flag;
    String value;

    @Override
    public SetWeichatPresenter initPresenter() {
        return new SetWeichatPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_weichat;
    }

    @Override
    protected void initTitleBar() {
        flag = getIntent().getStringExtra("flag");
        value = getIntent().getStringExtra("value");
        // flag must be non-null, or equals throws. Only "nickname" and "wechat" set a title.
        if (flag.equals("nickname")) {
            new TitleBarBuilder(this).setNormalTitle("设置昵称").build();
        } else if (flag.equals("wechat")) {
            new TitleBarBuilder(this).setNormalTitle("设置微信号").build();
            // The character filter applies only to WeChat IDs. Nicknames accept any input.
            mEtValue.setKeyListener(myKeyListener);
        }
        mEtValue.setText(value);
    }

    NumberKeyListener myKeyListener = new NumberKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            // Allowed characters come from the digits_weichat string resource, so changing that
            // resource changes the filter.
            return getString(R.string.digits_weichat).toCharArray();
        }

        @Override
        public int getInputType() {
            // Returning plain text input keeps the keyboard a normal text keyboard rather than a
            // numeric one.
            return InputType.TYPE_CLASS_TEXT;
        }
    };

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.m_btn_modify)
    public void onClick() {
        String content = mEtValue.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入您的信息");
        } else if (content.equals(value)) {
            //不需要修改
            showToast("保存成功");
            finish();
        } else {
            showProgress();
            if (flag.equals("nickname")) {
                presenter.submitNickName(content);
            } else if (flag.equals("wechat")) {
                presenter.submitWeChat(content);
            }
        }
    }

    @Override
    public void success() {
        hideProgress();
        // RESULT_OK tells the calling screen that the server accepted the change.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestError(String msg) {
        showToast(msg);
        // Progress is hidden after the message, and the screen stays open so the user can edit and
        // retry.
        hideProgress();
    }
}

/*
 * Shows the sign-in rules text passed in the "rule" intent extra below a fixed title.
 */
package com.renbevo.wula.module.myself;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.utils.TitleBarBuilder;

/**
 * 签到规则
 *
 */
public class SignRegularActivity extends BaseActivity {

    @BindView(R.id.tv_sign_regular)
    TextView textView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_regular;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("签到规则")
                .build();
        String ruleString = getIntent().getStringExtra("rule");
        // A null or empty extra leaves whatever text the layout gives the view.
        if(!TextUtils.isEmpty(ruleString)){
            textView.setText(ruleString);
        }
    }

}

/*
 * A screen that shows a crash's stack trace, read from the Intent's Serializable extra "e".
 */
package com.renbevo.wula.crash;

import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.utils.TitleBarBuilder;

/**
 * 崩溃日志：显示CrashHandler传入的异常（Serializable extra "e"）
 */
public class CrashLogActivity extends BaseActivity {

    @BindView(R.id.tv_crash_log)
    TextView mTvLog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crash_log;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("错误日志").build();
        // With no "e" extra, the log view keeps its layout text; an extra that is not a Throwable
        // throws ClassCastException.
        Throwable e = (Throwable) getIntent().getSerializableExtra("e");
        if (e != null) {
            mTvLog.setText(Log.getStackTraceString(e));
        }
    }
}

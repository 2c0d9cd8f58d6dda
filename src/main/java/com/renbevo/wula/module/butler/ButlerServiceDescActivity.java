/*
 * Shows the butler service description, with an entrust button whose action depends on how the
 * screen was opened. In select mode the button returns RESULT_OK to the caller of start. When the
 * screen is opened with the report extras, the button forwards them to AddCustomActivity with the
 * butler service preselected.
 */
package com.renbevo.wula.module.butler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.utils.TitleBarBuilder;

/**
 * 屋管家服务说明。选择模式（start的isSelect为true）点击委托返回RESULT_OK；
 * 从楼盘详情进入时带着报备的extra，点击委托转到选择管家的报备页
 */
public class ButlerServiceDescActivity extends BaseActivity {
    private static final String BUNDLE_SELECT = "isSelect";

    @BindView(R.id.btn_entrust)
    Button mBtnEntrust;

    private boolean isSelect;

    /**
     * Always opens for a result, so the caller gets RESULT_OK from a tap in select mode and the
     * default canceled result otherwise.
     */
    public static void start(Activity activity, boolean isSelect, int requestCode) {
        Intent intent = new Intent(activity, ButlerServiceDescActivity.class);
        intent.putExtra(BUNDLE_SELECT, isSelect);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_butler_service_desc;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("屋管家服务").build();
        isSelect = getIntent().getBooleanExtra(BUNDLE_SELECT, false);
        // The button is shown only in select mode or when a gId extra is present; otherwise the
        // page is information only.
        mBtnEntrust.setVisibility(isSelect || getIntent().hasExtra("gId") ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_entrust)
    public void onClick(View view) {
        if (isSelect) {
            setResult(RESULT_OK);
        } else {
            // Copying the incoming Intent carries all of its extras to the report page. setClass
            // retargets the copy, and setFlags(0) drops any flags left over from the original
            // launch.
            Intent intent = new Intent(getIntent());
            intent.setClass(this, AddCustomActivity.class);
            intent.setFlags(0);
            intent.putExtra(AddCustomActivity.EXTRA_WULA_SERVICE, AddCustomActivity.WULA_SERVE_SELECT);
            startActivity(intent);
        }
        // Runs in both branches, so this description page always leaves the back stack after a
        // tap.
        finish();
    }
}

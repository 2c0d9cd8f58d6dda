/*
 * Entry screen for the second-hand housing section: it sets the title and offers three actions.
 * Tapping the sell image opens HandSellActivity and tapping the find image opens HandFindActivity.
 * The contact button opens the phone dialer for the service number. Each tap first records a
 * statistic code through StatisticHelper.
 */
package com.renbevo.wula.hand;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.base.BaseActivity;

/**
 * 类名称：HandGardenActivity
 * 类描述：二手房首页入口类
 */
public class HandGardenActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("二手房");
        initToolbar(toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hand_garden;
    }

    /**
     * One handler serves all three views; the switch on the view id picks the action, and ids
     * outside the list fall through with no effect.
     */
    @OnClick({R.id.iv_sell, R.id.iv_find, R.id.btn_contact})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_sell:
                StatisticHelper.insert("40");
                intent = new Intent(this, HandSellActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_find:
                StatisticHelper.insert("41");
                intent = new Intent(this, HandFindActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_contact:
                StatisticHelper.insert("42");
                // ACTION_DIAL only fills the dialer with the number taken from CacheStorage; the
                // user still has to place the call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CacheStorage.getServicePhone()));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task instead of stacking it
                // on this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}

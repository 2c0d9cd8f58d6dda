/*
 * Activity page that shows a poster image. Tapping it forwards a logged-in user to
 * PosterActiveActivity and records a statistic event. A user who is not logged in gets a toast and
 * stays on the page.
 */
package com.renbevo.wula.module.house;

import android.content.Intent;

import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.poster.PosterActiveActivity;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

/**
 * 活动页
 */

public class HouseActiveActivity extends BaseActivity {

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("为项目代言,赢中秋豪礼")
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_active;
    }

    @OnClick(R.id.iv_poster)
    public void onViewClicked() {
        // The login check comes first, so no statistic is recorded and no screen opens for a
        // guest.
        if(!UserLiveData.getInstance().isUserLogin()){
            ToastUtils.showShortToast("请先登录才可参与活动");
        }else{
            // Reuses the intent that started this activity and only swaps its target class, so
            // every extra it carried, including "gId", reaches PosterActiveActivity unchanged.
            Intent intent = getIntent();
            StatisticHelper.insert("28",intent.getStringExtra("gId"));
            intent.setClass(this, PosterActiveActivity.class);
            startActivity(intent);
        }
    }
}

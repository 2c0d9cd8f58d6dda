/*
 * Home tab fragment that shows the current city and a set of entry tiles, each routed by one click
 * handler to its screen. A MainViewModel scoped to this fragment is observed from initView and is
 * later read directly when the 360 tile is tapped. Choosing a city starts SelectCityActivity with
 * request code 257. A successful result comes back through onActivityResult, which notifies the
 * hosting TabHostActivity and reloads the user's details.
 */
package com.renbevo.wula.module.tab;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.decoration.DecorationActivity;
import com.renbevo.wula.entity.Panorama;
import com.renbevo.wula.hand.HandFindActivity;
import com.renbevo.wula.hand.HandGardenActivity;
import com.renbevo.wula.module.house.SearchHouseActivity;
import com.renbevo.wula.module.main.SelectCityActivity;
import com.renbevo.wula.module.msg.WulaSecretaryActivity;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.module.visitor.MyVisitorActivity;
import com.renbevo.wula.mvp.model.UserModel;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.viewmodel.MainViewModel;

/**
 * 镇江首页：360看房、二手房、装修案例、找房、微信访客、联系客服入口
 */
public class MainNewFragment extends BaseFragment {

    @BindView(R.id.iv_main_message)
    ImageView ivMainMessage;
    @BindView(R.id.ll_main_toolbar)
    LinearLayout llMainToolbar;
    @BindView(R.id.iv_360)
    ImageView iv360;
    @BindView(R.id.iv_hand)
    ImageView ivHand;
    @BindView(R.id.iv_decoration)
    ImageView ivDecoration;
    @BindView(R.id.iv_find)
    ImageView ivFind;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_contact)
    Button ivContact;

    /**
     * Created in initView, so any click that reads it must come after the view is set up; the 360
     * tile depends on that.
     */
    private MainViewModel mMainViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_new;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.citv_main_toolbar_city)).setText(LocalStorage.getInstance().getCityName());
        mMainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        // 首次获取时请求360看房地址，点击时再读取
        mMainViewModel.getPanoramaData().observe(this, new Observer<Panorama>() {
            @Override
            public void onChanged(Panorama panorama) {
            }
        });
    }

    @OnClick({R.id.iv_main_message, R.id.iv_360, R.id.iv_hand, R.id.iv_decoration, R.id.iv_find,
            R.id.iv_wechat, R.id.iv_contact, R.id.citv_main_toolbar_city, R.id.tv_main_toolbar_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.citv_main_toolbar_city:
                // 与MainCoreFragment相同，257在onActivityResult中处理
                startActivityForResult(new Intent(getActivity(), SelectCityActivity.class), 257);
                break;
            case R.id.tv_main_toolbar_search:
                startActivity(new Intent(getActivity(), SearchHouseActivity.class));
                break;
            case R.id.iv_main_message:
                startActivity(new Intent(getActivity(), WulaSecretaryActivity.class));
                break;
            case R.id.iv_360:
                // Reads whatever panorama the view model holds at tap time. A null result means
                // none is available, so a toast is shown instead of opening the web page.
                Panorama panorama = mMainViewModel.getPanoramaWeb();
                if (panorama == null) {
                    ToastUtils.showShortToast("暂无360°看房");
                    break;
                }
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // WebViewActivity receives the Panorama object itself under BUNDLE_ZJ, along with
                // a fixed title.
                intent.putExtra(WebViewActivity.BUNDLE_ZJ, panorama);
                intent.putExtra(WebViewActivity.BUNDLE_TITLE, "360°看房");
                startActivity(intent);
                break;
            case R.id.iv_hand:
                // The second-hand, find and visitor tiles go through
                // CommonUtil.toLoginToastOrClass. The search, message and decoration tiles call
                // startActivity directly.
                CommonUtil.toLoginToastOrClass(getActivity(), HandGardenActivity.class);
                break;
            case R.id.iv_decoration:
                startActivity(new Intent(getActivity(), DecorationActivity.class));
                break;
            case R.id.iv_find:
                CommonUtil.toLoginToastOrClass(getActivity(), HandFindActivity.class);
                break;
            case R.id.iv_wechat:
                CommonUtil.toLoginToastOrClass(getActivity(), MyVisitorActivity.class);
                break;
            case R.id.iv_contact:
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // presses call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CacheStorage.getServicePhone())));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the city picker returned RESULT_OK for code 257; a cancelled picker
        // changes nothing.
        if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
            ((TabHostActivity) getActivity()).setNoticeHouseWhenMainChangeCity();
            UserModel.getInstance().getUserByADetail();
        }
    }
}

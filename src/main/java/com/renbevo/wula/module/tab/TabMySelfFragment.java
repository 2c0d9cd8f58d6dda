/*
 * Shows the user's profile tab: avatar, name, authentication state, wallet figures and a service
 * phone, plus click targets that open other screens. initView and onHiddenChanged ask
 * MySelfPresenter for user details, wallet and phone. setupView takes the user from the
 * UserLiveData singleton rather than from a parameter. onResume redraws from that cached user and
 * reapplies the city-specific visibility without making new requests.
 */
package com.renbevo.wula.module.tab;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.common.widget.MediumBoldTextView;
import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseMvpFragment;
import com.renbevo.wula.circle.CircleActivity;
import com.renbevo.wula.dialog.MyCodeDialog;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.entity.WalletEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.auth.AuthActivity;
import com.renbevo.wula.module.auth.MyselfAuthActivity;
import com.renbevo.wula.module.custom.CustomListActivity;
import com.renbevo.wula.module.main.WulaClassRoomActivity;
import com.renbevo.wula.module.myself.FeedbackComplaintActivity;
import com.renbevo.wula.module.myself.FeedbackSuggestActivity;
import com.renbevo.wula.module.myself.MyselfInfoAcitivity;
import com.renbevo.wula.module.myself.SettingActivity;
import com.renbevo.wula.module.myself.TabButlerActivity;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.module.store.StoreActivity;
import com.renbevo.wula.module.withdraw.NewWalletActivity;
import com.renbevo.wula.mvp.presenter.tab.MySelfPresenter;
import com.renbevo.wula.mvp.view.tab.MySelfView;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.widgets.CenterIconTextView;
import com.renbevo.wula.widgets.VerticalIconTxtView;
import com.umeng.analytics.MobclickAgent;

/**
 * Implements MySelfView so that the presenter from initPresenter can hand data to setupView,
 * setupMoney, setupServicePhone and showToast.
 */
public class TabMySelfFragment extends BaseMvpFragment<MySelfView, MySelfPresenter> implements MySelfView {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.statusbar)
    View statusbar;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.tv_nickname)
    MediumBoldTextView tvNickname;
    @BindView(R.id.tv_authinfo)
    TextView tvAuthinfo;
    @BindView(R.id.tv_wallet_total)
    MediumBoldTextView tvWalletTotal;
    @BindView(R.id.tv_wallet_free)
    MediumBoldTextView tvWalletFree;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.cit_desk)
    CenterIconTextView citDesk;
    /**
     * vitStore and vitCircle are bound to ids cit_store and cit_circle. onViewClicked switches on
     * those ids, not on the field names.
     */
    @BindView(R.id.cit_store)
    VerticalIconTxtView vitStore;
    @BindView(R.id.cit_circle)
    VerticalIconTxtView vitCircle;
    @BindView(R.id.cit_auth)
    VerticalIconTxtView citAuth;
    @BindView(R.id.cit_idcard)
    VerticalIconTxtView citIdcard;
    @BindView(R.id.ll_feedback)
    ConstraintLayout feedbackLayout;
    @BindView(R.id.tv_wallet_report)
    TextView tvWalletReport;
    @BindView(R.id.tv_wallet_report_free)
    TextView tvWalletReportFree;
    @BindView(R.id.tv_wallet_luck)
    TextView tvWalletLuck;
    @BindView(R.id.tv_wallet_luck_free)
    TextView tvWalletLuckFree;

    @Override
    public MySelfPresenter initPresenter() {
        // Built with the hosting activity, which getActivity returns as null if the fragment is
        // not attached at that moment.
        return new MySelfPresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_myself;
    }

    @Override
    protected void initView(View view) {
        resetStatusbar();
        // Only starts the three requests for user details, wallet and service phone. No view is
        // updated in this method.
        presenter.getUserDetails();
        presenter.getWalletByA();
        presenter.getServerPhone();
    }

    /**
     * Every id in this list has a case below. cit_service and tv_service_phone share a single
     * case.
     */
    @OnClick({R.id.iv_qrcode, R.id.iv_setting, R.id.iv_face, R.id.tv_wallet, R.id.cit_desk, R.id.cit_store, R.id.cit_circle,
            R.id.cit_report, R.id.cit_bulter, R.id.cit_auth, R.id.cit_idcard, R.id.cit_service, R.id.cit_question,
            R.id.cit_suggest, R.id.cit_complaint, R.id.tv_service_phone, R.id.cit_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qrcode:
                // If no user info is loaded yet, the click is ignored.
                if (UserLiveData.getInstance().getUserInfo() != null) {
                    MyCodeDialog codeDialog = new MyCodeDialog(getActivity());
                    codeDialog.show();
                }
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.iv_face:
                startActivity(new Intent(getActivity(), MyselfInfoAcitivity.class));
                break;
            case R.id.tv_wallet:
                startActivity(new Intent(getActivity(), NewWalletActivity.class));
                break;
            case R.id.cit_desk:
                startActivity(new Intent(getActivity(), WulaClassRoomActivity.class));
                break;
            case R.id.cit_store:
                startActivity(new Intent(getActivity(), StoreActivity.class));
                break;
            case R.id.cit_circle:
                startActivity(new Intent(getActivity(), CircleActivity.class));
                break;
            case R.id.cit_report:
                startActivity(new Intent(getActivity(), CustomListActivity.class));
                break;
            case R.id.cit_bulter:
                startActivity(new Intent(getActivity(), TabButlerActivity.class));
                break;
            case R.id.cit_auth:
                // An applyIdentityAudit of 3 shows a toast instead of reopening AuthActivity. Any
                // other value, or no loaded user, opens it.
                if (UserLiveData.getInstance().getUserInfo() != null
                        && UserLiveData.getInstance().getUserInfo().applyIdentityAudit == 3) {
                    ToastUtils.showShortToast("您的信息已提交,请耐心等待");
                } else {
                    startActivity(new Intent(getActivity(), AuthActivity.class));
                }

                break;
            case R.id.cit_idcard:
                // Records a Umeng analytics event with id "39" before opening the screen.
                // cit_about does the same with "42".
                MobclickAgent.onEvent(getActivity(), "39");
                startActivity(new Intent(getActivity(), MyselfAuthActivity.class));
                break;
            case R.id.cit_service:
            case R.id.tv_service_phone:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. The number comes from CacheStorage, not from tvServicePhone's text.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CacheStorage.getServicePhone()));
                // setFlags replaces all flags on the intent with FLAG_ACTIVITY_NEW_TASK alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.cit_question:
                // WebViewActivity receives its page through the extras keyed title and url.
                // cit_about below passes the same two keys.
                Intent problemIntent = new Intent(getActivity(), WebViewActivity.class);
                problemIntent.putExtra("title", "常见问题");
                problemIntent.putExtra("url", WebConstants.Url.problem());
                startActivity(problemIntent);
                break;
            case R.id.cit_suggest:
                startActivity(new Intent(getActivity(), FeedbackSuggestActivity.class));
                break;
            case R.id.cit_complaint:
                startActivity(new Intent(getActivity(), FeedbackComplaintActivity.class));
                break;
            case R.id.cit_about:
                MobclickAgent.onEvent(getActivity(), "42");
                Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                intent1.putExtra("title", "关于我们");
                intent1.putExtra("url", WebConstants.Url.about());
                startActivity(intent1);
                break;
        }
    }

    /**
     * Called from onResume, so a city change takes effect when the tab comes back. When
     * isQingDaoCity is true, four entries are hidden. When isZhenJiangCity is true, only the
     * feedback block is hidden and the other three views keep their current state. Any other city
     * shows all four.
     */
    public void initCustomized() {
        if (LocalStorage.getInstance().isQingDaoCity()) {
            vitStore.setVisibility(View.GONE);
            vitCircle.setVisibility(View.GONE);
            citDesk.setVisibility(View.GONE);
            feedbackLayout.setVisibility(View.GONE);
        } else if (LocalStorage.getInstance().isZhenJiangCity()) {
            feedbackLayout.setVisibility(View.GONE);
        } else {
            vitStore.setVisibility(View.VISIBLE);
            vitCircle.setVisibility(View.VISIBLE);
            citDesk.setVisibility(View.VISIBLE);
            feedbackLayout.setVisibility(View.VISIBLE);
        }
    }

    private void resetStatusbar() {
    }

    @Override
    public void setupView() {
        // With a null user, every view keeps its current content.
        UserEntity userInfo = UserLiveData.getInstance().getUserInfo();
        if (userInfo != null) {
            // def_header shows while the image loads and also when loading fails. The loaded image
            // is cropped to a circle.
            ImageManager.load(getContext(), userInfo.imgFace)
                    .placeholder(R.drawable.def_header)
                    .error(R.drawable.def_header)
                    .circle()
                    .into(ivFace);

            // A null or empty name shows a fixed placeholder string.
            if (!TextUtils.isEmpty(userInfo.name)) {
                tvNickname.setText(userInfo.name);
            } else {
                tvNickname.setText("未填写");
            }

            // For applyIdentityAudit 1, the text depends on identityType: 1 uses companyGardenTxt,
            // 2 uses companyText, 4 uses a fixed string. Any other type keeps the previous text,
            // so audit 1 with type 3 leaves tvAuthinfo unchanged. Audit values 3 and 2 use their
            // own string resources, and any other value uses the default one.
            if (userInfo.applyIdentityAudit == 1) {
                if (userInfo.identityType == 1) {
                    tvAuthinfo.setText("认证信息：" + userInfo.companyGardenTxt);
                } else if (userInfo.identityType == 2) {
                    tvAuthinfo.setText("认证信息：" + userInfo.companyText);
                } else if (userInfo.identityType == 4) {
                    tvAuthinfo.setText("认证信息：自由经纪人");
                }
            } else if (userInfo.applyIdentityAudit == 3) {
                tvAuthinfo.setText(R.string.str_myself_authentication_wait);
            } else if (userInfo.applyIdentityAudit == 2) {
                tvAuthinfo.setText(R.string.str_myself_authentication_fail);
            } else {
                tvAuthinfo.setText(R.string.str_myself_authentication);
            }

            // Only audit value 1 gets the checked badge, so 2 and 3 both show the plain icon.
            if (userInfo.applyIdentityAudit == 1) {
                citAuth.setImage(R.drawable.ic_userauth_checked);
            } else {
                citAuth.setImage(R.drawable.ic_userauth);
            }

            // This badge follows the separate audit field and does not depend on
            // applyIdentityAudit.
            if (userInfo.audit == 1) {
                citIdcard.setImage(R.drawable.ic_user_real_auth_checked);
            } else {
                citIdcard.setImage(R.drawable.ic_user_real_auth);
            }
        }
    }

    @Override
    public void setupMoney(WalletEntity entity) {
        // A null wallet leaves all six figures as they were.
        if (entity == null) {
            return;
        }
        tvWalletTotal.setText(CommonUtil.formatStr(entity.getTotalGet()));
        // reportWithdrawMoney and withdrawMoney are combined with + before formatting, so one
        // figure shows for both.
        tvWalletFree.setText(CommonUtil.formatStr(entity.getReportWithdrawMoney() + entity.getWithdrawMoney()));
        tvWalletReport.setText(CommonUtil.formatStr(entity.getGetReportReward()));
        tvWalletReportFree.setText(CommonUtil.formatStr(entity.getSendReportReward()));
        tvWalletLuck.setText(CommonUtil.formatStr(entity.getGetRedReward()));
        tvWalletLuckFree.setText(CommonUtil.formatStr(entity.getSendRedReward()));
    }

    @Override
    public void setupServicePhone(String phone) {
        tvServicePhone.setText(phone);
    }

    @Override
    public void showToast(String msg) {
        // Progress is hidden even when msg is empty, so a reply without text still ends the
        // loading state.
        hideProgress();
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is applied before the user header is drawn. Neither step sends a request.
        initCustomized();
        setupView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when a transaction shows or hides the fragment, which does not
        // trigger onResume. When the tab comes back into view, all three data sets are fetched
        // again.
        if (!hidden) {
            resetStatusbar();
            presenter.getUserDetails();
            presenter.getWalletByA();
            presenter.getServerPhone();
            // Redraws from the cached user right away, so old data stays on screen until the new
            // requests answer.
            if (UserLiveData.getInstance().getUserInfo() != null) {
                setupView();
            }
        }
    }
}

/*
 * Invite tab that renders a QR code and a share action for the user's invitation link, and lists
 * registered invitees. The QR code and the share both use the same WebConstants.Url.invitation
 * URL, built from the user's mobile number. A fragment-scoped TabInviteViewModel drives the
 * progress indicator through an Action1 callback and delivers the invitee list through LiveData.
 * handlerData is called only after both are wired up.
 */
package com.renbevo.wula.module.tab;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.renbevo.common.widget.MediumBoldTextView;
import com.renbevo.wula.R;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.entity.InviterList;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.InviteAdapter;
import com.renbevo.wula.module.myself.InviteActivity;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.QRCodeUtil;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.viewmodel.invite.TabInviteViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 邀请tab：本人邀请二维码、分享邀请链接、已注册的邀请记录；筛选进入拉新明细
 */
public class TabInviteFragment extends BaseFragment {

    @BindView(R.id.topbar_title)
    MediumBoldTextView topbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.rl_invite_record)
    RelativeLayout mRlInviteRecord;
    @BindView(R.id.iv_invite_qrcode)
    ImageView mIvInviteQrcode;

    private InviteAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_invite;
    }

    @Override
    protected void initView(View view) {
        topbarTitle.setText("邀请好友");
        // 160 dp is converted to pixels, so the square QR bitmap has the same physical size on any
        // screen density.
        int size = DensityUtils.dip2px(getActivity(), 160);
        mIvInviteQrcode.setImageBitmap(QRCodeUtil.createImage(
                WebConstants.Url.invitation(UserLiveData.getInstance().getUserMobile()), size, size, null));
        mAdapter = new InviteAdapter();
        // REGISTER selects the adapter's row type for registered invitees.
        mAdapter.setAdapterViewType(InviteAdapter.REGISTER);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        TabInviteViewModel viewModel = ViewModelProviders.of(this).get(TabInviteViewModel.class);
        viewModel.setProgressAction(new Action1<Boolean>() {
            @Override
            public void call(Boolean show) {
                // true shows the progress indicator and false hides it.
                if (show) showProgress();
                else hideProgress();
            }
        });
        viewModel.getInviteLiveData().observe(this, new Observer<List<InviterList>>() {
            @Override
            public void onChanged(List<InviterList> list) {
                // The record header is hidden for an empty list and shown otherwise. The list is
                // copied into an ArrayList<Object> for the adapter.
                mRlInviteRecord.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                mAdapter.replaceData(new ArrayList<Object>(list));
            }
        });
        viewModel.handlerData();
    }

    @OnClick({R.id.tv_invite, R.id.tv_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invite:
                // Shares a fixed title and text, the invitation URL and the user's face image.
                UmengOneKeyShare.share(getActivity(),
                        "快来加入屋拉，我只想任性的邀你一起赚钱",
                        "好东西只给好友分享、高佣金好盘、畅销热盘任你挑，快来加入吧",
                        WebConstants.Url.invitation(UserLiveData.getInstance().getUserMobile()),
                        UserLiveData.getInstance().getUserFaceImg());
                break;
            case R.id.tv_filter:
                // The filter entry opens InviteActivity.
                startActivity(new Intent(getActivity(), InviteActivity.class));
                break;
        }
    }
}

/*
 * Shows the share-red-packet rules for one housing estate and lets the user share the estate to
 * earn a packet. The packet info, house details and garden list come in through the launching
 * Intent; when no packet is passed but a garden list is, the presenter fetches it and calls back
 * into setupRedPacketView. Rendering inflates a ViewStub once and then fills its text views from
 * the current packet. An RxBus subscription updates the remaining and claimed counts in place, and
 * the share button picks a share flow from the user's login and auth state. Share results and the
 * subscription are released in onDestroy.
 */
package com.renbevo.wula.module.house;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.data.repository.BackSilentUploadRepository;
import com.renbevo.wula.dialog.RedPacketDialog;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.RedPacketInfo;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.presenter.house.RedPacketPresenter;
import com.renbevo.wula.mvp.view.house.RedPacketView;
import com.renbevo.wula.receiver.RedPacketEvent;
import com.renbevo.wula.utils.RxBus;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.UmengShareAroundProvider;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Subscription;
import rx.functions.Action1;

public class HouseDetailsRedPacketActivity extends BaseMvpActivity<RedPacketView, RedPacketPresenter> implements RedPacketView, View.OnClickListener {

    /**
     * Null until viewStubView inflates the stub, so nothing may touch these views before
     * setupRedPacketView has run.
     */
    TextView mTvName;
    TextView mTvReward;
    TextView mTvRemind;
    TextView mTvRule;
    Button mButton;

    protected Subscription mSubscription;
    private HouseDetails mHouseDetails;
    private GardenList mGardenList;
    /**
     * Shared by rendering, the RxBus handler and onClick; the handler changes its counts in place
     * so later reads see the updated numbers.
     */
    private RedPacketInfo redPacketInfo;
    /**
     * Garden id used by every share callback, taken from mHouseDetails first and then from
     * mGardenList.
     */
    String gardenId = null;

    @Override
    public RedPacketPresenter initPresenter() {
        return new RedPacketPresenter(this);
    }

    /**
     * Also does the screen's data setup, since the base class calls this during creation.
     */
    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("楼盘分享红包规则");

        // Subscribes before any packet is shown, so events that arrive after this point can update
        // the remind text.
        registerEvent();
        // The extras must be read before setupRedPacketView, because it picks the estate name from
        // mHouseDetails or mGardenList.
        mHouseDetails = (HouseDetails) getIntent().getSerializableExtra("houseDetails");
        mGardenList = (GardenList) getIntent().getSerializableExtra("gardenList");
        redPacketInfo = (RedPacketInfo) getIntent().getSerializableExtra("redPacket");
        if (redPacketInfo != null) {
            setupRedPacketView(redPacketInfo);
        } else if (mGardenList != null) {
            presenter.getRedPacketDetail(mGardenList.getGardenId());
        }
        if (mHouseDetails != null) {
            gardenId = mHouseDetails.gId;
        } else if (mGardenList != null) {
            gardenId = mGardenList.getGardenId();
        }
    }

    /**
     * Inflates the stub on the first call only; once inflated the stub leaves the view tree, so
     * later lookups return null and the method returns early, keeping the views it already bound.
     */
    private void viewStubView() {
        ViewStub stub = findViewById(R.id.stub_import);
        if (stub != null) {
            stub.inflate();
        } else {
            return;
        }
        View view = findViewById(R.id.inflater_redpacket_info);
        mTvName = view.findViewById(R.id.tv_red_packet_name);
        mTvReward = view.findViewById(R.id.tv_red_packet_reward);
        mTvRemind = view.findViewById(R.id.tv_red_packet_remind);
        mTvRule = view.findViewById(R.id.tv_red_packet_rule);
        mButton = view.findViewById(R.id.btn_red_packet_share);
        mButton.setOnClickListener(this);
    }

    /**
     * Called directly with a packet from the Intent, or by the presenter after getRedPacketDetail;
     * either way it stores the packet first so the other methods read the same object.
     */
    @Override
    public void setupRedPacketView(RedPacketInfo redPacket) {
        this.redPacketInfo = redPacket;
        viewStubView();
        if (mHouseDetails != null) {
            mTvName.setText("楼盘：" + mHouseDetails.gName + "分享专项红包");
        } else if (mGardenList != null) {
            mTvName.setText("楼盘：" + mGardenList.getGardenName() + "分享专项红包");
        }

        // A finished packet keeps its reward text but switches to the normal text colour.
        if (redPacketInfo.isOver == 1) { //红包已结束
            mTvReward.setTextColor(getResources().getColor(R.color.color_text_normal));
        }

        if (redPacketInfo.isRandom == 1) // 是否随机红包 0：否 1：是
            mTvReward.setText("随机红包");
        else
            mTvReward.setText(redPacketInfo.rewardInfo);

        setTvRemind();

        mTvRule.setText(redPacketInfo.rule);
    }

    /**
     * Auth states 0, 2 and 3 take priority over the packet state; any other auth value falls
     * through to the finished message or to the counts, e.g. restNum 3 and packetNum 1 give
     * "今日剩余3次，已领1次".
     */
    private void setTvRemind() {
        int anth = UserLiveData.getInstance().getUserAuth();
        if (anth == 0) {
            mTvRemind.setText("请身份认证");
        } else if (anth == 2) {
            mTvRemind.setText("身份认证未通过");
        } else if (anth == 3) {
            mTvRemind.setText("身份认证审核中");
        } else if (redPacketInfo.isOver == 1) {
            mTvRemind.setText("红包木有了");
        } else {
            mTvRemind.setText("今日剩余" + redPacketInfo.restNum + "次，已领" + redPacketInfo.packetNum + "次");
        }
    }

    /**
     * Each RedPacketEvent counts one claim: restNum drops by one but never below zero, and
     * packetNum always rises by one. For example rest 1 and claimed 2 become 0 and 3, and a second
     * event gives 0 and 4.
     */
    private void registerEvent() {
        mSubscription = RxBus.getInstance().toObservable(RedPacketEvent.class)
                .subscribe(new Action1<RedPacketEvent>() {
                    @Override
                    public void call(RedPacketEvent redPacketEvent) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("今日剩余");
                        if (redPacketInfo.restNum > 0)
                            --redPacketInfo.restNum;
                        sb.append(redPacketInfo.restNum)
                                .append("次，已领")
                                .append(++redPacketInfo.packetNum)
                                .append("次");
                        mTvRemind.setText(sb.toString());
                    }
                });
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showShortToast(text);
    }

    /**
     * Every tap first records statistic "21" with the estate id and analytics event "22", then
     * chooses a share flow.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_red_packet_share) {
            if (mHouseDetails != null) {
                StatisticHelper.insert("21", mHouseDetails.gId);
            } else if (mGardenList != null) {
                StatisticHelper.insert("21", mGardenList.getGardenId());
            }
            MobclickAgent.onEvent(this, "22");
            if (UserLiveData.getInstance().isUserLogin()) {
                if (UserLiveData.getInstance().isUserAuth()) {
                    // Only a logged-in, authenticated user with a packet that is still running and
                    // not yet shared gets a share whose completion also asks the presenter for a
                    // new reward.
                    if (redPacketInfo.isOver == 0 && redPacketInfo.isShare == 0) {
                        UmengOneKeyShare.shareGarden(mHouseDetails, mGardenList, UserLiveData.getInstance().getShopId(), new UmengShareAroundProvider() {
                            @Override
                            public void onComplete(SHARE_MEDIA share_media, String s) {
                                BackSilentUploadRepository.getInstance().shareGarden(gardenId);
                                StatisticHelper.insert("12", gardenId, UmengOneKeyShare.convertShareMedia(share_media));
                                presenter.newRedReward(gardenId);
                            }
                        }).share(this);
                    } else {
                        UmengOneKeyShare.shareGarden(mHouseDetails, mGardenList, UserLiveData.getInstance().getShopId(), new UmengShareAroundProvider() {
                            @Override
                            public void onComplete(SHARE_MEDIA share_media, String s) {
                                BackSilentUploadRepository.getInstance().shareGarden(gardenId);
                                StatisticHelper.insert("12", gardenId, UmengOneKeyShare.convertShareMedia(share_media));
                            }
                        }).share(this);
                    }
                } else {
                    // A logged-in user without auth gets a dialog built from the auth state and an
                    // unstarted share action, instead of sharing right away.
                    RedPacketDialog redPacketDialog = new RedPacketDialog(this,UserLiveData.getInstance().getUserAuth(),
                            UmengOneKeyShare.shareGarden(mHouseDetails, mGardenList, UserLiveData.getInstance().getShopId(), new UmengShareAroundProvider() {
                                @Override
                                public void onComplete(SHARE_MEDIA share_media, String s) {
                                    BackSilentUploadRepository.getInstance().shareGarden(gardenId);
                                    StatisticHelper.insert("12", gardenId, UmengOneKeyShare.convertShareMedia(share_media));
                                }
                            }));
                    redPacketDialog.show();
                }
            } else {
                // Guests can still share, but their completion only uploads the share and records
                // statistic "12".
                UmengOneKeyShare.shareGarden(mHouseDetails, mGardenList, UserLiveData.getInstance().getShopId(), new UmengShareAroundProvider() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, String s) {
                        BackSilentUploadRepository.getInstance().shareGarden(gardenId);
                        StatisticHelper.insert("12", gardenId, UmengOneKeyShare.convertShareMedia(share_media));
                    }
                }).share(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so it can finish the third-party login or share
        // that the platform activity returned from.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK for this activity and stops the RxBus subscription, so no event
        // updates views after the screen is destroyed.
        UMShareAPI.get(this).release();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_details_red_packet;
    }
}

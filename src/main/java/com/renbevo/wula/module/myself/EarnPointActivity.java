/*
 * Shows the points-earning task list. Each reward row is an EarnPointGroup that opens the screen
 * where its task is done. The server's task list decides which rows and section headers are
 * visible, the reward each row shows and its done state. On every resume two requests go out: one
 * for the ids in mPointsType1 with no dates, and one for mPointsType2 limited to the single date
 * from DateUtils.getThisDate. Each reply is parsed into PointTask objects and passed to
 * setupPointsTask, which links tasks to rows by enumIndex through mViewMap and collects them in
 * data for the headers. Pending requests live in mSubscriptions until onDestroy.
 */
package com.renbevo.wula.module.myself;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.PointTask;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.auth.AuthActivity;
import com.renbevo.wula.module.auth.MyselfAuthActivity;
import com.renbevo.wula.module.login.LoginRegisterActivity;
import com.renbevo.wula.module.store.StoreActivity;
import com.renbevo.wula.module.tab.TabHostActivity;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.widgets.EarnPointGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

/**
 * @desc 赚取积分
 */
public class EarnPointActivity extends BaseActivity {
    /**
     * Shared by all click handlers and overwritten on each click; it only holds the Intent about
     * to be started.
     */
    private Intent intent;
    /**
     * Every PointTask received, keyed by enumIndex. It is never cleared, so entries from both
     * requests and from earlier resumes stay, and a later task with the same index replaces the
     * earlier one.
     */
    Map<Integer, PointTask> data = new HashMap<>();
    @BindView(R.id.m_epg_register)
    EarnPointGroup mEpgRegister;
    @BindView(R.id.m_epg_idauth)
    EarnPointGroup mEpgIdauth;
    @BindView(R.id.m_epg_auth)
    EarnPointGroup mEpgAuth;
    @BindView(R.id.m_epg_head_pic)
    EarnPointGroup mEpgHeadPic;
    @BindView(R.id.m_epg_bind_weichat)
    EarnPointGroup mEpgBindWeichat;
    @BindView(R.id.m_epg_work_year)
    EarnPointGroup mEpgWorkYear;
    @BindView(R.id.m_epg_shoper_intro)
    EarnPointGroup mEpgShoperIntro;
    @BindView(R.id.m_epg_shoper_note)
    EarnPointGroup mEpgShoperNote;
    @BindView(R.id.m_epg_shop_intro)
    EarnPointGroup mEpgShopIntro;
    @BindView(R.id.m_epg_add_house)
    EarnPointGroup mEpgAddHouse;
    @BindView(R.id.m_epg_sign)
    EarnPointGroup mEpgSign;
    @BindView(R.id.m_epg_shop_share)
    EarnPointGroup mEpgShopShare;
    @BindView(R.id.m_epg_house_share)
    EarnPointGroup mEpgHouseShare;
    @BindView(R.id.m_epg_invite_download)
    EarnPointGroup mEpgInviteDownload;
    @BindView(R.id.m_epg_report)
    EarnPointGroup mEpgReport;
    @BindView(R.id.m_epg_visite)
    EarnPointGroup mEpgVisite;
    @BindView(R.id.m_epg_signed)
    EarnPointGroup mEpgSigned;
    @BindView(R.id.m_epg_reserve)
    EarnPointGroup mEpgReserve;

    /**
     * Section headers; setupPointsTask only ever makes them visible and never hides them again.
     */
    @BindView(R.id.m_tv_4)
    TextView mTv4;
    @BindView(R.id.m_tv_3)
    TextView mTv3;
    @BindView(R.id.m_tv_2)
    TextView mTv2;
    @BindView(R.id.m_tv_1)
    TextView mTv1;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Maps task id to row and is filled in initData; ids 15, 16 and 17 map to the rows on which
     * initView calls setTaskGone instead of setting a listener.
     */
    private Map<Integer, EarnPointGroup> mViewMap;
    private String mPointsType1;
    private String mPointsType2;
    /**
     * Sent as both the start and the end of the range for mPointsType2, so that request covers one
     * day.
     */
    private String mBeginDate;
    private String mEndDate;

    /**
     * Calls initData before initView so mViewMap and the request parameters exist before any
     * response reaches setupPointsTask.
     */
    @Override
    protected void initTitleBar() {
        TitleBarBuilder titleBarBuilder = new TitleBarBuilder(this);
        titleBarBuilder.setNormalTitle("赚积分").build();
        initData();
        initView();
    }

    /**
     * Each listener only starts a screen or shows a toast; no listener changes the row's points or
     * done state itself.
     */
    private void initView() {
        mEpgRegister.setTaskListener(new EarnPointGroup.TaskListener() {
            @Override
            public void onGoActivity() {
                intent = new Intent(EarnPointActivity.this, LoginRegisterActivity.class);
                startActivity(intent);
            }
        });
        mEpgIdauth.setTaskListener(new EarnPointGroup.TaskListener() {
            @Override
            public void onGoActivity() {
                // With identityAudit equal to 3 the user only gets a toast saying the information
                // was submitted and to wait; any other value opens AuthActivity.
                if (UserLiveData.getInstance().getUserInfo().identityAudit == 3) {
                    ToastUtils.showShortToast("您的信息已提交,请耐心等待");
                    return;
                }
                intent = new Intent(EarnPointActivity.this, AuthActivity.class);
                startActivity(intent);
            }
        });
        mEpgAuth.setTaskListener(new EarnPointGroup.TaskListener() {
            @Override
            public void onGoActivity() {
                // Three-way choice. If real-ID auth is already done, nothing happens. If user auth
                // is done, audit 3 shows the wait toast, 0 or 2 opens MyselfAuthActivity, and any
                // other value, such as 1, does nothing. Otherwise a toast asks for identity
                // authentication first.
                if (UserLiveData.getInstance().isRealIdCardAuth()) {
                    return;
                }
                if (UserLiveData.getInstance().isUserAuth()) {
                    int audit = UserLiveData.getInstance().getUserInfo().audit;
                    if (audit == 3) {
                        ToastUtils.showShortToast("您的信息已提交,请耐心等待");
                        return;
                    }
                    if (audit == 0 || audit == 2) {
                        intent = new Intent(EarnPointActivity.this, MyselfAuthActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShortToast("请先身份认证");
                }
            }
        });
        // The avatar, WeChat and work-year rows (ids 4 to 6) all open the same profile screen.
        mEpgHeadPic.setTaskListener(new EarnPointGroup.TaskListener() {
            @Override
            public void onGoActivity() {
                //我的个人资料
                intent = new Intent(EarnPointActivity.this, MyselfInfoAcitivity.class);
                startActivity(intent);
            }
        });
        mEpgBindWeichat.setTaskListener(new EarnPointGroup.TaskListener() {
            @Override
            public void onGoActivity() {
                //我的个人资料
                intent = new Intent(EarnPointActivity.this, MyselfInfoAcitivity.class);
                startActivity(intent);
            }
        });
        mEpgWorkYear.setTaskListener(new EarnPointGroup.TaskListener() {
            @Override
            public void onGoActivity() {
                //我的个人资料
                intent = new Intent(EarnPointActivity.this, MyselfInfoAcitivity.class);
                startActivity(intent);
            }
        });
        // The shop-related rows (ids 7 to 10 and 12) all lead to StoreActivity.
        mEpgShoperIntro.setTaskListener(new EarnPointGroup.TaskListener() {
            @Override
            public void onGoActivity() {
                intent = new Intent(EarnPointActivity.this, StoreActivity.class);
                startActivity(intent);
            }
        });
        mEpgShopIntro.setTaskListener(new EarnPointGroup.TaskListener() {
            @Override
            public void onGoActivity() {
                intent = new Intent(EarnPointActivity.this, StoreActivity.class);
                startActivity(intent);
            }
        });
        mEpgShoperNote.setTaskListener(new EarnPointGroup.TaskListener() {
            @Override
            public void onGoActivity() {
                intent = new Intent(EarnPointActivity.this, StoreActivity.class);
                startActivity(intent);
            }
        });
        mEpgAddHouse.setTaskListener(new EarnPointGroup.TaskListener() {
            @Override
            public void onGoActivity() {
                intent = new Intent(EarnPointActivity.this, StoreActivity.class);
                startActivity(intent);
            }
        });
        mEpgSign.setTaskListener(new EarnPointGroup.TaskListener() {
            @Override
            public void onGoActivity() {
                intent = new Intent(EarnPointActivity.this, TaskForRewardActivity.class);
                startActivity(intent);
            }
        });
        mEpgShopShare.setTaskListener(new EarnPointGroup.TaskListener() {
            @Override
            public void onGoActivity() {
                intent = new Intent(EarnPointActivity.this, StoreActivity.class);
                startActivity(intent);
            }
        });
        mEpgHouseShare.setTaskListener(new EarnPointGroup.TaskListener() {
            @Override
            public void onGoActivity() {
                intent = new Intent(EarnPointActivity.this, TabHostActivity.class);
                // CLEAR_TOP returns to an existing TabHostActivity in the task and closes the
                // screens above it; "garden" is passed as the tabId extra.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("tabId", "garden");
                startActivity(intent);
            }
        });
        mEpgInviteDownload.setTaskListener(new EarnPointGroup.TaskListener() {
            @Override
            public void onGoActivity() {
                intent = new Intent(EarnPointActivity.this, ShareInviteActivity.class);
                startActivity(intent);
            }
        });
        mEpgReport.setTaskListener(new EarnPointGroup.TaskListener() {
            @Override
            public void onGoActivity() {

            }
        });
        mEpgVisite.setTaskGone();
        mEpgSigned.setTaskGone();
        mEpgReserve.setTaskGone();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earn_point;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() unsubscribes pending requests, so a reply that arrives after destruction never
        // reaches setupPointsTask or its views.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    /**
     * type is a comma-separated list of task ids. start and end may be null, as in the first call
     * from onResume.
     */
    private void getPointInfo(String type, String start, String end) {
        mSubscriptions.add(IHttpRequest.getInstance().getPointsTask(type, start, end)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject response) {
                        // A missing taskList key or malformed JSON falls into the catch, which
                        // only prints the stack trace and leaves the rows as they were.
                        try {
                            Gson gson = new Gson();
                            ArrayList<PointTask> list = gson.fromJson(response.getString("taskList"), new TypeToken<ArrayList<PointTask>>() {
                            }.getType());
                            setupPointsTask(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String msg, int errCode) {
                        // Any request failure shows the same generic retry toast, whatever msg and
                        // errCode are.
                        ToastUtils.showShortToast("请求失败，请稍后再试...");
                    }
                }));

    }

    /**
     * Called once per reply, so each call sees only the ids of one request; the header checks
     * below read data, which holds tasks from both replies.
     */
    private void setupPointsTask(ArrayList<PointTask> list) {
        for (int i = 0; i < list.size(); i++) {
             data.put(list.get(i).enumIndex, list.get(i));
             // A task whose index has no row is still stored in data but changes no view.
             if(mViewMap.containsKey(list.get(i).enumIndex)){
                 EarnPointGroup epg = mViewMap.get(list.get(i).enumIndex);
                 // complete equal to 1 passes false to setIsDone; any other value, 0 included,
                 // passes true.
                 if (list.get(i).complete == 1){
                     epg.setIsDone(false);
                 }else {
                     epg.setIsDone(true);
                 }

                 // Task 14 is the report row, whose title gains the daily cap from reportNum; for
                 // example, reportNum 5 gives 报备（每日领取上限5）.
                 if(list.get(i).enumIndex == 14){  //报备带上数量
                     mEpgReport.setTitle("报备（每日领取上限"+list.get(i).reportNum+"）");
                 }
                 // A zero or negative pointValue counts as 0 and hides the row. For example,
                 // pointValue 20 makes the row visible with 奖励20积分.
                 int score = 0;
                 if (list.get(i).pointValue>0){
                     score = list.get(i).pointValue;
                 }
                 if (score>0) {
                     epg.setVisibility(View.VISIBLE);
                     epg.setGrade("奖励"+String.valueOf(score)+"积分");
                 }else{
                     epg.setVisibility(View.GONE);
                 }
             }
             //判断用户是否登录
            if(UserLiveData.getInstance().isUserLogin()){
               mEpgRegister.setIsDone(true);
            }
        }
        // A header is shown when any task in its section has points: ids 1–3 for mTv1, 4–10 for
        // mTv2, 12, 13 and 18 for mTv3, and 11 and 14–17 for mTv4. For example, a stored task 13
        // worth 10 points shows mTv3, even when that task came from the other request.
        if(pointValueOf(1)>0||pointValueOf(2)>0||pointValueOf(3)>0){
            mTv1.setVisibility(View.VISIBLE);
        }
        if(pointValueOf(4)>0||pointValueOf(5)>0||pointValueOf(6)>0||
                pointValueOf(7)>0||pointValueOf(8)>0||pointValueOf(9)>0||
                pointValueOf(10)>0){
            mTv2.setVisibility(View.VISIBLE);
        }
        if(pointValueOf(12)>0||pointValueOf(13)>0||pointValueOf(18)>0){
            mTv3.setVisibility(View.VISIBLE);
        }

        if(pointValueOf(11)>0||pointValueOf(14)>0||pointValueOf(15)>0||
                pointValueOf(16)>0||	pointValueOf(17)>0){
            mTv4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns 0 for an index not yet received, so headers depend only on tasks that have arrived.
     */
    private int pointValueOf(int enumIndex) {
        PointTask task = data.get(enumIndex);
        return task == null ? 0 : task.pointValue;
    }
    /**
     * mPointsType1 and mPointsType2 together cover every key of mViewMap. The second set is
     * requested with a date range, the first without.
     */
    private void initData() {
        mPointsType1  = "1,2,3,4,5,6,7,8,9,10,11,15,17,16";
        mPointsType2  = "12,13,14,18";
        // The dots from getThisDate become dashes, and the same string is used for both ends of
        // the range.
        mBeginDate = DateUtils.getThisDate().replace(".", "-");
        mEndDate = mBeginDate;
        // Keys must equal the enumIndex values in replies. setupPointsTask also uses mEpgReport
        // directly when it sees index 14, so that pair must stay together.
        mViewMap = new HashMap<>();
        mViewMap.put(1, mEpgRegister);
        mViewMap.put(2,mEpgIdauth);
        mViewMap.put(3,mEpgAuth);
        mViewMap.put(4,mEpgHeadPic);
        mViewMap.put(5,mEpgBindWeichat);
        mViewMap.put(6,mEpgWorkYear);
        mViewMap.put(7,mEpgShoperIntro);
        mViewMap.put(8,mEpgShopIntro);
        mViewMap.put(9,mEpgShoperNote);
        mViewMap.put(10,mEpgAddHouse);
        mViewMap.put(11,mEpgInviteDownload);
        mViewMap.put(15,mEpgVisite);
        mViewMap.put(17,mEpgSigned);
        mViewMap.put(16,mEpgReserve);
        mViewMap.put(12,mEpgShopShare);
        mViewMap.put(13,mEpgHouseShare);
        mViewMap.put(14,mEpgReport);
        mViewMap.put(18,mEpgSign);

    }

    @Override
    protected void onResume() {
        // Sent on every resume, so rewards and done states refresh after returning from a task
        // screen; the two replies may arrive in either order.
        getPointInfo(mPointsType1,null,null);
        getPointInfo(mPointsType2,mBeginDate, mEndDate);
        super.onResume();
    }
}

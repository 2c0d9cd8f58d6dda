/*
 * Shows the details of one sale resource together with its garden's figures, and lists the
 * garden's other resources beneath it. The intent extras "resourceList", "resource" and "garden"
 * are read in initParams. arrangementData then drops the shown resource from the list before
 * initTitleBar fills the views. Tapping a list item stores its position in selectPositon and
 * starts the reveal animation. When the animation finishes, the tapped item and the shown resource
 * trade places between the list and the detail views. Button clicks that need garden data are
 * ignored while houseDetails is null, except the back and tv_into views, which finish with
 * RESULT_OK.
 */
package com.renbevo.wula.module.house;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.SaleResource;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.GardenResorceAdapter;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.module.custom.OrderSearchActivity;
import com.renbevo.wula.mvp.presenter.house.GardenResourceDetailPresenter;
import com.renbevo.wula.mvp.view.house.GardenResourceDetailView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.StatusBarUtil;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.widgets.CenterIconTextView;
import com.renbevo.wula.widgets.RevealBackgroundView;
import com.renbevo.wula.widgets.recyclerview.RecycleViewDivider;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * @remark 楼盘房源详情
 */

public class GardenResourceDetailActivity extends BaseMvpActivity<GardenResourceDetailView, GardenResourceDetailPresenter> implements GardenResourceDetailView{
    @BindView(R.id.title_bar)
    RelativeLayout mTitleBar;
    @BindView(R.id.title_middle_textview)
    TextView mTitleTxt;
    @BindView(R.id.title_left_imageview)
    ImageView mImgLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_garden)
    TextView tvGarden;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_avg_price)
    TextView tvAvgPrice;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.tv_monthly)
    TextView tvMonthly;
    @BindView(R.id.btn_call)
    CenterIconTextView btnCall;
    @BindView(R.id.btn_report)
    Button btnReport;
    @BindView(R.id.details_tv_custom)
    CenterIconTextView btnCustom;
    @BindView(R.id.details_btn_addin)
    CenterIconTextView btnAdd;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.recealbackgroundview)
    RevealBackgroundView revealBackgroundView;
    /**
     * Holds the other resources, without the one being shown. After a swap it keeps the same size,
     * because one item leaves and the previous resource is appended.
     */
    private ArrayList<SaleResource> resourceList;//该楼盘有效房源列表
    private SaleResource resource;//该页面显示所对应的房源
    private List<String> bannerList;
    private HouseDetails houseDetails;//楼盘信息
    private GardenResorceAdapter mAdapter;
    /**
     * Written by the item click listener and read by the reveal listener, so it must still match
     * resourceList when the animation finishes.
     */
    private int selectPositon;

    @Override
    protected void setStatusBar() {
        // Gives the title bar padding so that it sits below a translucent status bar.
        StatusBarUtil.setTranslucentForPadding(this, mTitleBar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_garden_resource_detail;
    }

    @Override
    public GardenResourceDetailPresenter initPresenter() {
        return new GardenResourceDetailPresenter(this);
    }

    @Override
    protected void initParams() {
        // Any of these extras may be absent and come back null. Every later use checks for that:
        // resourceList and resource are null-checked, houseDetails is guarded in initHouseInfo and
        // onViewClicked.
        resourceList = (ArrayList<SaleResource>) getIntent().getSerializableExtra("resourceList");
        resource = (SaleResource) getIntent().getSerializableExtra("resource");
        houseDetails = (HouseDetails)getIntent().getSerializableExtra("garden");
        bannerList = new ArrayList<>();
        // Must run after both resourceList and resource are read, because it compares them.
        arrangementData();
    }

    /**
     * 去除当前房源详情对应的列表数据
     */
    private void arrangementData() {
        // Does nothing if either value is null. Otherwise it removes only the first item whose hId
        // equals the shown one. For example, [A, B, C] with resource B becomes [A, C]. The break
        // stops the loop, so the shifted indices are never walked.
        if(resourceList  != null && resource != null){
            for(int i = 0; i < resourceList.size(); i ++){
                if(resourceList.get(i).gethId() == resource.gethId()){
                    resourceList.remove(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void initTitleBar() {
        // The middle title stays hidden until the app bar is fully collapsed, as handled by the
        // offset listener below.
        mTitleTxt.setVisibility(View.GONE);
        initHouseInfo();//初始化楼盘信息
        initResourceInfo(resource);//初始化详情信息
        // Without a list, the RecyclerView is never set up and mAdapter stays null.
        if(resourceList != null){
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,1, Color.parseColor("#DFDFDF")));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            mAdapter = new GardenResorceAdapter(false);
            mAdapter.bindToRecyclerView(recyclerView);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position is saved now and used only when the reveal animation ends.
                    selectPositon = position;
                    int[] startingLocation = new int[2];
                    view.getLocationOnScreen(startingLocation);
                    // Moves the start x to the horizontal centre of the tapped view; y stays at
                    // its top edge. A view at x=100 with width 300 starts at x=250.
                    startingLocation[0] += view.getWidth() / 2;
                    revealBackgroundView.startFromLocation(startingLocation, true);
                }
            });
            mAdapter.addData(resourceList);
        }

        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's vertical offset, which is zero or negative while it
                // collapses. With a scroll range of 400, i=-400 counts as collapsed: a white bar,
                // a visible title and the dark back icon. Anything smaller shows the gradient bar
                // with the white icon. The isFinishing check keeps Glide from loading into a
                // closing activity.
                if(!isFinishing() && Math.abs(i) >= appBarLayout.getTotalScrollRange()){
                    mTitleTxt.setVisibility(View.VISIBLE);
                    // Removes the background drawable before the plain white color is set, so only
                    // the color shows.
                    mTitleBar.setBackgroundResource(0);
                    mTitleBar.setBackgroundColor(Color.WHITE);
                    Glide.with(GardenResourceDetailActivity.this).load(R.drawable.iconfont_xiayiye).into(mImgLeft);
                }else{
                    mTitleTxt.setVisibility(View.GONE);
                    Glide.with(GardenResourceDetailActivity.this).load(R.drawable.ic_back_white).into(mImgLeft);
                    mTitleBar.setBackgroundResource(R.drawable.bg_titlebar);
                }
            }
        });

        revealBackgroundView.setOnStateChangeListener(new RevealBackgroundView.OnStateChangeListener() {
            @Override
            public void onStateChange(int state) {
                // 揭示动画结束后切换到所选房源
                if (state == RevealBackgroundView.STATE_FINISHED) {
                    // Swaps the shown resource with the tapped one. The tapped item is removed,
                    // the previously shown resource is appended at the end, and the detail views
                    // are refilled. For example, [A, C] showing B with C tapped becomes [A, B]
                    // showing C.
                    SaleResource mResource = resourceList.get(selectPositon);
                    resourceList.remove(selectPositon);
                    resourceList.add(resource);
                    resource = mResource;
                    initResourceInfo(mResource);//初始化详情信息
                    mAdapter.replaceData(resourceList);
                }
            }
        });
    }

    /**初始化楼盘信息*/
    private void initHouseInfo() {
        // With no garden data, the garden text views and the bottom buttons keep their layout
        // defaults.
        if(houseDetails == null)return;
        tvGarden.setText("楼盘：" + houseDetails.gName);
        tvAvgPrice.setText(houseDetails.gRefPrice + "元/平米");
        // Cooperative gardens show the report and custom buttons. Otherwise btnAdd and btnCall get
        // zero width with weights 2 and 3, so they share the row in a 2:3 ratio. Both views must
        // sit in a LinearLayout, or the cast fails.
        if(houseDetails.isCooperative()){ //支持合作
            btnReport.setVisibility(View.VISIBLE);
            btnCustom.setVisibility(View.VISIBLE);
        }else{//不支持合作
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnAdd.getLayoutParams();
            params.width = 0;
            params.weight = 2;
            btnAdd.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) btnCall.getLayoutParams();
            params.width = 0;
            params.weight = 3;
            btnCall.setLayoutParams(params);
        }
    }

    /**初始化房源详情信息*/
    private void initResourceInfo(SaleResource resource) {
        if(resource == null)return;
        List<String> imgsList = new ArrayList<>();
        // Each ImgArrBean becomes one banner entry through its toString. An empty imgArr gives an
        // empty banner. The single houseImg is used only when imgArr is null.
        if(resource.getImgArr() != null){
            for(SaleResource.ImgArrBean bean : resource.getImgArr()){
                imgsList.add(bean.toString());
            }
        }else{
            imgsList.add(resource.getHouseImg());
        }
        mBanner.setDatas(imgsList);
        // For building 3, unit 2, floor 12, room 1201, this yields "3-2单元-12-1201". The same text
        // feeds the collapsed title bar.
        String title = (resource.getBuildNo() + "-" + resource.getUnitNo() + "单元-" + resource.getFloorNo() + "-" + resource.getRoomNo());
        tvTitle.setText(title);
        mTitleTxt.setText(title);
        tvPrice.setText(resource.getPrice() + "万/套");
        tvModel.setText(resource.getHouseTypeName());

        // When the area is empty, tvArea is cleared.
        if(!TextUtils.isEmpty(resource.getBuildArea())){
            tvArea.setText(resource.getBuildArea() + "㎡");
        }else{
            tvArea.setText("");
        }
        tvPayment.setText(resource.getDownPayment() + "万");
        // The mortgage part is drawn in #333333 and the monthly figure in #666666, with &nbsp;
        // adding fixed spacing. A mortgage of 80 and monthly of 4000 reads "按揭80万  参考月供：
        // 4000元/月".
        String monthly = "<font color='#333333'>按揭" + resource.getMortgage() + "万&nbsp;&nbsp;参考月供：&nbsp;&nbsp;&nbsp;&nbsp;</font><font color='#666666'>" + resource.getMonthly() + "元/月";
        tvMonthly.setText(Html.fromHtml(monthly));
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @OnClick({R.id.btn_call, R.id.btn_report, R.id.details_tv_custom, R.id.details_btn_addin, R.id.title_left_imageview, R.id.tv_into})
    public void onViewClicked(View view) {
        // Returns early when houseDetails is null, unless the back or tv_into view was clicked.
        // This is what lets the cases below dereference houseDetails freely.
        if(houseDetails == null && view.getId() != R.id.title_left_imageview && view.getId() != R.id.tv_into)return;
        switch (view.getId()) {
            case R.id.btn_call://电话咨询按钮
                if(!TextUtils.isEmpty(houseDetails.gMobile)){
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + houseDetails.gMobile));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    ToastUtils.showShortToast("暂无咨询电话");
                }
                break;
            case R.id.btn_report://上报客户按钮
                // Reporting, the custom view and adding in all require a logged-in user. Otherwise
                // CommonUtil.toLoginToast is shown instead.
                if(UserLiveData.getInstance().isUserLogin()){
                    MobclickAgent.onEvent(this, "31");
                    Intent intent = new Intent(this, AddCustomActivity.class);
                    intent.putExtra("gId", houseDetails.gId);
                    intent.putExtra("garden_support_entrust", houseDetails.entrust);
                    // The receiving activity gets name and district joined by "&" in one extra.
                    intent.putExtra("gName", houseDetails.gName + "&" + houseDetails.gDistrict);
                    intent.putExtra("isDirect", houseDetails.isQuickThrough);
                    intent.putExtra("isHiddenReport", houseDetails.isHiddenReport);
                    intent.putExtra("from", "house");
                    intent.putExtra("addOrReport", 2);
                    intent.putExtra("isZXReport", houseDetails.isZXReport);
                    startActivity(intent);
                }else {
                    CommonUtil.toLoginToast(this);
                }
                break;
            case R.id.details_tv_custom:
                if(UserLiveData.getInstance().isUserLogin()){
                    Intent intent = new Intent(this, OrderSearchActivity.class);
                    // gId is parsed here to an int, so it must be a decimal integer string, or
                    // parseInt throws NumberFormatException. The presenter call below passes it on
                    // as a string.
                    intent.putExtra("gId", Integer.parseInt(houseDetails.gId));
                    startActivity(intent);
                }else {
                    CommonUtil.toLoginToast(this);
                }
                break;

            case R.id.details_btn_addin:
                if(UserLiveData.getInstance().isUserLogin()){
                    presenter.getClassList(houseDetails.gId);
                }else {
                    CommonUtil.toLoginToast(this);
                }
                break;
            case R.id.title_left_imageview:
            case R.id.tv_into:
                // The back icon and tv_into both return RESULT_OK to the caller.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

}

/*
 * Shows a paged list of customer report orders limited to the status set in roStatus, loaded
 * through CLPresenter and drawn by NewCustomListAdapter. initView wires the adapter and the
 * refresh listeners and asks for page 0, and each response is appended to mDataList in
 * getCustomListSuccess. Pull-to-refresh clears the list and restarts at page 0, while load-more
 * increments the page and appends. Of the row callbacks only the row tap acts, opening the detail
 * screen, and a RESULT_OK return from it reloads the list. There is no reload when the tab is
 * shown again.
 */
package com.renbevo.wula.module.custom;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpFragment;
import com.renbevo.wula.entity.CustomList.DoneReportList;
import com.renbevo.wula.module.adapter.NewCustomListAdapter;
import com.renbevo.wula.mvp.presenter.custom.CLPresenter;
import com.renbevo.wula.mvp.view.custom.CLView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 *@describe:新版客户失效列表
 */

public class CLInvalidCustFragment extends BaseMvpFragment<CLView,CLPresenter> implements CLView{

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cl_listview)
    ListView mListView;


    private NewCustomListAdapter adapter;
    private ArrayList<DoneReportList> mDataList; // 客户列表数据

    private int mCurPage = 0; // 当前页,从0开始
    private int mPageSize = 10; //每页加载数量

    private int isReport = -1;/*-1:全部 1:报备客户 0:转介绍客户*/
    private int gId = -1;/*楼盘id,不传默认查询所有*/
    private int custId = -1;/*客户ID,非必，不传默认查所有*/
    private int dateType = -1;/*时间类型（可选，-1：全部；1:跟进时间；2:更新时间；3：创建时间；默认3）*/
    private String custName = null;/*客户名称,非必，不传默认不查*/
    private String custMobile = null;/*客户手机号,非必，不传默认不查*/
    private String uaMobile = null;/*经纪人手机号,非必，不传默认不查*/
    /**
     * Comma-separated status filter passed unchanged to each list request; it is a different set
     * from CLDoneVisitFragment's.
     */
    private String roStatus = "15,35,95,100,105";// 报备状态

    private Intent intent;
    private boolean isFirstVisit = true; // 是否第一次可见
    private int entrust;//托客状态0:主动申请客户，1:托给我的客户，2:我托给别人的客户


    @Override
    public CLPresenter initPresenter() {
        return new CLPresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cl;
    }
    @Override
    protected void initView(View view) {
        initData();
    }

    private void initData() {
        mDataList = new ArrayList<>();
        // Built over mDataList itself, so changes to the list reach the screen only through
        // notifyDataSetChanged.
        adapter = new NewCustomListAdapter(getActivity(),mDataList,true);
        adapter.setCustomerListener(new NewCustomListAdapter.CustomListener() {
            @Override
            public void onStartActivity(int id, int position) {
                MobclickAgent.onEvent(getActivity(), "38"); // 友盟打点，访问详情页（38）次
                intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The row is looked up by adapter position, which must still index mDataList. Its
                // custId and roId are the only extras passed on.
                intent.putExtra("custId",mDataList.get(position).custId);
                intent.putExtra("roId",mDataList.get(position).roId);
                startActivityForResult(intent, 101);
            }

            @Override
            public void onReport(int id, int cId ,int position) {

            }

            @Override
            public void onReserve(int id, int position) {

            }

            @Override
            public void onVisit(int id, int cId,int position) {

            }
        });
        mListView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the first load-more asks for page 1, rows 10
                // to 19 at 10 per page, and appends them.
                mCurPage ++ ;
                presenter.getReportOrderList(gId, custId, uaMobile, roStatus, dateType, mCurPage, mPageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurPage = 0;
                // Cleared and redrawn before asking for page 0, because getCustomListSuccess only
                // appends.
                mDataList.clear();
                if(adapter !=null){
                    adapter.notifyDataSetChanged();
                }
                presenter.getReportOrderList(gId, custId, uaMobile, roStatus, dateType, mCurPage, mPageSize);
            }
        });
        presenter.getReportOrderList(gId, custId, uaMobile, roStatus, dateType, mCurPage, mPageSize);
    }

    @Override
    public void getCustomListSuccess(ArrayList<DoneReportList> mSubDataList) {
        mDataList.addAll(mSubDataList);
        if(adapter !=null){
            adapter.notifyDataSetChanged();
        }
        // Only the running animation, refresh or load-more, gets closed; the check for the other
        // one finds nothing to do.
        hideProgress();
        if(mRefreshLayout.isRefreshing()){
            mRefreshLayout.finishRefresh();
        }
        if(mRefreshLayout.isLoading()){
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showToast(String msg) {
        if(!TextUtils.isEmpty(msg)){
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void newReportSuccess() {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // autoRefresh goes through onRefresh above, so the list reloads from page 0.
        if(resultCode == Activity.RESULT_OK){//从详情页跳回
            mRefreshLayout.autoRefresh();
        }
    }
}

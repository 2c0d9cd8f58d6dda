/*
 * Lists the user's customers as name and mobile rows from the search presenter. A tap opens the
 * customer's detail by custId, and the title-bar "添加" action opens AddCustomActivity. The list
 * reloads when that add screen returns, and any message from the presenter hides the progress and
 * shows a toast.
 */
package com.renbevo.wula.module.custom;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.CustomList.DoneReportList;
import com.renbevo.wula.mvp.presenter.custom.CustomerSearchPresenter;
import com.renbevo.wula.mvp.view.custom.CustomerSearchView;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 我的客户（屋店入口）：客户列表，点击进入客户详情，右上角添加客户
 */
public class CustomerActivity extends BaseMvpActivity<CustomerSearchView, CustomerSearchPresenter> implements CustomerSearchView {

    @BindView(R.id.lv_customer)
    ListView mListView;

    private CommonAdapter<DoneReportList> mAdapter;

    @Override
    public CustomerSearchPresenter initPresenter() {
        return new CustomerSearchPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("我的客户")
                .setRightTxtAndListener("添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // addOrReport is passed as 1 here; AddCustomActivity reads it to choose
                        // its mode.
                        Intent intent = new Intent(CustomerActivity.this, AddCustomActivity.class);
                        intent.putExtra("addOrReport", 1);
                        // 261 is the request code that onActivityResult checks before reloading,
                        // so the two numbers must stay equal.
                        startActivityForResult(intent, 261);
                    }
                });
        mAdapter = new CommonAdapter<DoneReportList>(this, android.R.layout.simple_list_item_2) {
            @Override
            public void convert(CommonViewHolder holder, DoneReportList item) {
                holder.setText(android.R.id.text1, item.CustName)
                        .setText(android.R.id.text2, item.CustMobile);
            }
        };
        mListView.setEmptyView(findViewById(R.id.tv_empty));
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CustomerActivity.this, CustomDetailActivity.class);
                // mAdapter.getItem relies on the ListView position matching the adapter index; the
                // ListView has no header views added here.
                intent.putExtra("custId", mAdapter.getItem(position).CustId);
                startActivity(intent);
            }
        });
        loadData();
    }

    private void loadData() {
        showProgress();
        // 参数依次传给IHttpRequest.getCustomerList：每页条数、页码、搜索词；一次取前100个客户
        presenter.getCustomList(100, 0, null, 0);
    }

    @Override
    public void getCustomListSuccess(ArrayList<DoneReportList> entities) {
        hideProgress();
        mAdapter.replaceDatas(entities);
    }

    @Override
    public void showToast(String msg) {
        hideProgress();
        if (!TextUtils.isEmpty(msg)) ToastUtils.showShortToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, so a canceled add screen also triggers a refetch.
        if (requestCode == 261) {
            loadData();
        }
    }
}

/*
 * Lists sale activity entries passed in through the "sale" extra, one row per entry showing its
 * publish date and its text.
 */
package com.renbevo.wula.module.house;

import android.widget.ListView;

import butterknife.BindView;

import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.utils.TitleBarBuilder;

import java.util.List;

public class HouseDetailsActionActivity extends BaseActivity {
    @BindView(R.id.action_listview)
    ListView mListView;

    private List<HouseDetails.SaleListBean> mDataList;
    private CommonAdapter mAdapter;

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("楼盘动态");
        // The list is read and the adapter set up inside initTitleBar, so mListView must already
        // be bound when this runs. The cast assumes the caller put a List of SaleListBean under
        // "sale".
        mDataList = (List<HouseDetails.SaleListBean>) getIntent().getSerializableExtra("sale");
        setListView();
    }

    private void setListView() {
        mAdapter = new CommonAdapter(this, R.layout.adapter_house_action, mDataList) {
            @Override
            public void convert(CommonViewHolder holder, Object itemData) {
                // Each row takes publishDate and activity from the entry at its position.
                HouseDetails.SaleListBean info = (HouseDetails.SaleListBean) itemData;
                holder.setText(R.id.item_tv_action_date, info.publishDate);
                holder.setText(R.id.item_tv_action_txt, info.activity);

            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_details_action;
    }
}

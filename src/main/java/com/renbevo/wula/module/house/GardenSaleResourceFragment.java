/*
 * Shows a list of sale resources passed in through the fragment's arguments, and opens a detail
 * screen for the tapped entry. newInstance packs the list and a HouseDetails into the argument
 * Bundle, and initParams reads them back under the same keys. initView then builds the
 * RecyclerView and fills the adapter from that list, so initParams has to run before initView.
 * When the detail screen returns, the host activity is finished.
 */
package com.renbevo.wula.module.house;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.SaleResource;
import com.renbevo.wula.module.adapter.GardenResorceAdapter;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.widgets.recyclerview.RecycleViewDivider;

import java.util.ArrayList;

public class GardenSaleResourceFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private GardenResorceAdapter mAdapter;
    private ArrayList<SaleResource> resourceList;
    private HouseDetails houseDetails;

    /**
     * Both values are stored as Serializable, so the keys "resourceList" and "garden" must match
     * the ones initParams reads.
     */
    public static GardenSaleResourceFragment newInstance(ArrayList<SaleResource> batchListData, HouseDetails gardenDetail){
        GardenSaleResourceFragment fragment = new GardenSaleResourceFragment();
        Bundle args = new Bundle();
        args.putSerializable("resourceList", batchListData);
        args.putSerializable("garden", gardenDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected void initParams() {
        // The unchecked cast relies on newInstance having stored an ArrayList of SaleResource
        // under this key; it yields null if the fragment was created without those arguments.
        resourceList = (ArrayList<SaleResource>) getArguments().getSerializable("resourceList");
        houseDetails = (HouseDetails)getArguments().getSerializable("garden");
    }

    @Override
    protected void initView(View view) {
        new TitleBarBuilder(getActivity()).setNormalTitle("在售房源");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size only tells the RecyclerView that item changes don't resize it; the divider
        // below draws a 1-unit vertical-list separator in the given grey.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, 1, Color.parseColor("#DFDFDF")));

        mAdapter = new GardenResorceAdapter(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole list goes along with the tapped item, so the detail screen gets the
                // same list. position indexes resourceList directly, which holds because the
                // adapter's data is added from that list below, in the same order.
                Intent intent = new Intent(getActivity(), GardenResourceDetailActivity.class);
                intent.putExtra("resourceList",resourceList);
                intent.putExtra("resource", resourceList.get(position));
                intent.putExtra("garden", houseDetails);
                startActivityForResult(intent,0x101);
            }
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(new AlphaInAnimation());
        // resourceList is the adapter's only data source, which is what lets click positions index
        // it directly.
        mAdapter.addData(resourceList);
    }


    /**
     * Any return from the detail screen closes the hosting activity, whatever its request code or
     * result code, including a cancelled result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity().finish();
    }

}

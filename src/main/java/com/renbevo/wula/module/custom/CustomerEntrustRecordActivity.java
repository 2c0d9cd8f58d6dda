/*
 * Lists entrust report orders handed over as the "order_list" extra, which the order-more tap on
 * the detail screen fills. The toolbar is set up first, then the list is loaded into a
 * CustomerOrderAdapter. Tapping a row opens ButlerCustomerOrderActivity with that row's order
 * under "order".
 */
package com.renbevo.wula.module.custom;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.EntrustOrderEntity;
import com.renbevo.wula.module.adapter.CustomerOrderAdapter;
import com.renbevo.wula.module.butler.ButlerCustomerOrderActivity;

import java.io.Serializable;
import java.util.List;

public class CustomerEntrustRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private CustomerOrderAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_entrust_record;
    }

    /**
     * Nothing is read here; the list extra is read in initRecyclerview.
     */
    @Override
    protected void initParams() {

    }

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("报备记录");
        initToolbar(toolbar);

        initRecyclerview();
    }

    private void initRecyclerview() {
        mAdapter = new CustomerOrderAdapter();
        // The extra comes back as a Serializable and is cast to the list type without a check.
        List<EntrustOrderEntity> order_list = (List<EntrustOrderEntity>) getIntent().getSerializableExtra("order_list");
        mAdapter.replaceData(order_list);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CustomerEntrustRecordActivity.this, ButlerCustomerOrderActivity.class);
                // The tapped position picks the order from the adapter, which holds the list
                // passed in above.
                intent.putExtra("order", (Serializable) mAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }
}

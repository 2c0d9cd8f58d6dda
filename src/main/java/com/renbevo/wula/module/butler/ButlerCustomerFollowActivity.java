/*
 * Shows a read-only list of follow-up records. The caller passes them in an intent extra, and the
 * adapter is filled from it once when the title bar is set up.
 */
package com.renbevo.wula.module.butler;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.CustomerFollowEntity;
import com.renbevo.wula.module.adapter.ButlerCustomerFollowAdapter;

import java.util.ArrayList;

public class ButlerCustomerFollowActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Puts the list under the "follow" key as a Serializable extra, which is the same key
     * initTitleBar reads back.
     */
    public static void start(Context context, ArrayList<CustomerFollowEntity> entities){
        Intent intent = new Intent(context, ButlerCustomerFollowActivity.class);
        intent.putExtra("follow", entities);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_butler_customer_follow;
    }

    @Override
    protected void initTitleBar() {
        initToolbar(toolbar);
        toolbarTitle.setText("跟进记录");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        ButlerCustomerFollowAdapter adapter = new ButlerCustomerFollowAdapter();
        mRecyclerView.setAdapter(adapter);

        // The extra is cast straight back to the list type that start stored. If it is missing,
        // the cast result is null and the list stays empty.
        ArrayList<CustomerFollowEntity> entities = (ArrayList<CustomerFollowEntity>)getIntent().getSerializableExtra("follow");
        if (entities != null) {
            adapter.addData(entities);
        }
    }
}

/*
 * Shows one visitor's share records as an expandable list with every group expanded, and offers a
 * toolbar menu item that adds the visitor as a customer. initTitleBar reads the visitor id from
 * the intent, builds the adapter over a list the activity owns, subscribes to the view model, and
 * then requests details for that id. Each delivered result replaces the list contents and
 * re-expands the groups. Errors are shown as a short toast, and the add-customer dialog sends the
 * entered name and phone with the same id.
 */
package com.renbevo.wula.module.visitor;

import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.dialog.CustomerAddDialog;
import com.renbevo.wula.entity.VisitorUserListData;
import com.renbevo.wula.module.adapter.VisitorDetailAdapter;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.viewmodel.MyVisitorViewModel;

import java.util.ArrayList;
import java.util.List;

public class VisitorDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.expandableview)
    ExpandableListView mExpandableListView;

    /**
     * Read from the EXTRA_ID extra in initTitleBar; showCustomerAdd does nothing when it is null
     * or empty.
     */
    private String openId;

    public static final String EXTRA_ID = "id";
    /**
     * The adapter is given this same list, so the observer changes it in place and then notifies
     * the adapter instead of building a new list.
     */
    private List<VisitorUserListData.VisitShareArrBean> mDataList;
    private VisitorDetailAdapter mAdapter;

    MyVisitorViewModel mVisitorViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor_detail;
    }

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("访客记录");
        initToolbar(toolbar);

        //添加客户
        toolbar.inflateMenu(R.menu.menu_customer_add);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true only for menu_add to mark the click as handled; any other item
                // falls through with false.
                if (item.getItemId() == R.id.menu_add) {
                    showCustomerAdd(null, null);
                    return true;
                }
                return false;
            }
        });

        openId = getIntent().getStringExtra(EXTRA_ID);
        mDataList = new ArrayList<>();
        mAdapter = new VisitorDetailAdapter(this, mDataList);
        mExpandableListView.setAdapter(mAdapter);

        // Must run before the request below, because toObserve is what assigns mVisitorViewModel;
        // swapping the two lines would call a method on null.
        toObserve();

        mVisitorViewModel.handlerVisitorDetails(openId);
    }

    private void toObserve() {
        mVisitorViewModel = ViewModelProviders.of(this).get(MyVisitorViewModel.class);

        mVisitorViewModel.getShowExceptionData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                ToastUtils.showShortToast(error);
            }
        });
        mVisitorViewModel.getVisitorUserListData().observe(this, new Observer<VisitorUserListData>() {
            @Override
            public void onChanged(VisitorUserListData data) {
                if (data != null) {
                    // Clears before adding, so each delivery replaces the groups already shown.
                    mDataList.clear();
                    mDataList.addAll(data.getVisitShareArr());
                    mAdapter.notifyDataSetChanged();

                    // Read after notifyDataSetChanged so the count reflects the new data; for
                    // example, 3 groups expand groups 0, 1 and 2.
                    int count = mAdapter.getGroupCount();
                    for (int i = 0; i < count; i++) {
                        mExpandableListView.expandGroup(i);
                    }
                }
            }
        });
    }



    /**
     * 添加客户弹框
     *
     * @param name
     * @param phone
     */
    private void showCustomerAdd(String name, String phone) {
        // Without a visitor id there is nothing to attach the customer to, so the dialog is not
        // shown.
        if (!TextUtils.isEmpty(openId)) {
            CustomerAddDialog customerAddDialog = new CustomerAddDialog(this, name, phone);
            customerAddDialog.setListener(new CustomerAddDialog.OnCustomerAddListener() {
                @Override
                public void onAdd(String customerName, String phone) {
                    if (mVisitorViewModel != null) {
                        // The entered name and phone are sent with the stored openId, so the new
                        // customer is tied to the visitor shown here.
                        mVisitorViewModel.handlerCustomerAdd(openId, customerName, phone);
                    }
                }
            }).show();
        }
    }
}

/*
 * Hosts a demand-editing screen that puts one of two fragments into R.id.fl_content and sends the
 * title bar's save tap to whichever fragment it created. Callers start it for a result through one
 * of the two launcher methods, which fill the extras. initParams copies those extras into fields.
 * initTitleBar then reads those fields to pick the fragment, so initParams must have run first.
 * The same direct-garden test chooses the fragment and routes the save, so the fragment field that
 * save uses is the one that was set.
 */
package com.renbevo.wula.module.custom;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.CustDetail;
import com.renbevo.wula.entity.DemandResultEntity;
import com.renbevo.wula.utils.TitleBarBuilder;

public class CustomerDemandActivity extends BaseActivity {

    public static final String BUNDLE_CUST = "CustomDetail";
    public static final String BUNDLE_GARDEN_NAME = "Garden_Name";
    public static final String BUNDLE_GARDEN_ID = "Garden_ID";
    public static final String BUNDLE_GARDEN_DIRECT = "Garden_DIRECT";
    public static final String BUNDLE_DEMAND = "Demand";
    public static final String BUNDLE_FROM = "From";
    public static final String FROM_ADD = "ADD";
    public static final String FROM_DETAILS = "CustomerDetail";

    public static final String RESULT_DEMAND = "Demand";
    private String bundleFrom;
    private String gardenName;
    private String gardenId;
    private int gardenDirect;
    private FragmentManager fm;
    private DemandDirectFragment mDirectFragment;
    private DemandCustomerFragment mCustomerFragment;

    /**
     * Sends only the origin and the customer and uses request code 257. With no garden extras,
     * gardenId is null, so isDirectGarden is false and the customer fragment is always shown.
     */
    public static void luncherActivity(Activity mContext, String from, CustDetail details) {
        Intent intent = new Intent(mContext, CustomerDemandActivity.class);
        intent.putExtra(CustomerDemandActivity.BUNDLE_FROM, from);
        intent.putExtra(CustomerDemandActivity.BUNDLE_CUST, details);
        mContext.startActivityForResult(intent, 257);
    }

    /**
     * Sends the full set of extras and uses request code 101. Both fragments receive the whole
     * launch intent through getInstance and read these extras themselves.
     */
    public static void luncherActivity(Activity mContext, String from, CustDetail details, String gardenId, String gardenName, int gardenDirect, DemandResultEntity entity) {
        Intent intent = new Intent(mContext, CustomerDemandActivity.class);
        intent.putExtra(CustomerDemandActivity.BUNDLE_FROM, from);
        intent.putExtra(CustomerDemandActivity.BUNDLE_CUST, details);
        intent.putExtra(CustomerDemandActivity.BUNDLE_GARDEN_NAME, gardenName);
        intent.putExtra(CustomerDemandActivity.BUNDLE_GARDEN_ID, gardenId);
        intent.putExtra(CustomerDemandActivity.BUNDLE_GARDEN_DIRECT, gardenDirect);
        intent.putExtra(CustomerDemandActivity.BUNDLE_DEMAND, entity);
        mContext.startActivityForResult(intent, 101);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_demand;
    }

    @Override
    protected void initParams() {
        bundleFrom = getIntent().getStringExtra(BUNDLE_FROM);
        gardenName = getIntent().getStringExtra(BUNDLE_GARDEN_NAME);
        gardenId = getIntent().getStringExtra(BUNDLE_GARDEN_ID);
        // A missing extra gives 0, which isDirectGarden treats as not direct.
        gardenDirect = getIntent().getIntExtra(BUNDLE_GARDEN_DIRECT, 0);
        fm = getSupportFragmentManager();
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("购房意向")
                .setRightTxtAndListener("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With from ADD, a direct garden saves through the direct fragment and any
                        // other garden saves through the customer fragment. With from
                        // CustomerDetail, the customer fragment updates the existing data. Any
                        // other origin value makes the tap do nothing.
                        if (TextUtils.equals(bundleFrom, FROM_ADD)) {
                            if (isDirectGarden() && mDirectFragment != null) {
                                mDirectFragment.onSave();
                            } else if (mCustomerFragment != null) {
                                mCustomerFragment.onSaveResult();
                            }
                        } else if (TextUtils.equals(bundleFrom, FROM_DETAILS) && mCustomerFragment != null) {
                            mCustomerFragment.updateCustomerData();
                        }
                    }
                });
        // Example: from ADD with a non-empty gardenId and gardenDirect 1 shows
        // DemandDirectFragment. The same extras with gardenDirect 0, or from CustomerDetail, show
        // DemandCustomerFragment.
        FragmentTransaction transaction = fm.beginTransaction();
        if (TextUtils.equals(bundleFrom, FROM_ADD) && isDirectGarden()) {
            // The assignment inside the call keeps the fragment in a field so the save listener
            // can reach it later.
            transaction.replace(R.id.fl_content, mDirectFragment = DemandDirectFragment.getInstance(getIntent())).commit();
        } else {
            transaction.replace(R.id.fl_content, mCustomerFragment = DemandCustomerFragment.getInstance(getIntent())).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class and adds no handling for the request codes used above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True only when a garden id was given and the direct flag is exactly 1.
     */
    private boolean isDirectGarden() {
        return !TextUtils.isEmpty(gardenId) && gardenDirect == 1;
    }
}

/*
 * Hosts a single fragment container. When the "flag" extra equals FLAG_RESOURCE, it fills the
 * container with a GardenSaleResourceFragment built from the "resourceList" and "garden" extras.
 * initParams reads the flag, initTitleBar creates the fragment manager and shows the fragment, and
 * onNewIntent repeats this for a new intent.
 */
package com.renbevo.wula.module.house;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.HouseDetails;

import java.util.ArrayList;

//楼盘
public class GardenActivity extends BaseActivity {
    public static final String FLAG_RESOURCE = "resource";
    public static final String FLAG_RESOURCE_DETAIL = "resourceDetail";
    private FragmentManager fm;
    private FragmentTransaction ft;
    private String flag;//标记

    @Override
    protected int getLayoutId() {
        return R.layout.activity_garden;
    }

    @Override
    protected void initParams() {
        super.initParams();
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Required because toResourceFragment reads its extras from getIntent(); without it the
        // old list would be shown again.
        setIntent(intent);
        if (intent != null) {
            flag = intent.getStringExtra("flag");
            // fm is null until initTitleBar runs, so a new intent that arrives before then does
            // not switch fragments.
            if (fm != null && TextUtils.equals(flag, FLAG_RESOURCE)) {
                toResourceFragment();
            }
        }
    }

    private void switchFlag() {
        switch (flag) {
            case FLAG_RESOURCE:
                toResourceFragment();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initTitleBar() {

        // Must be set before toResourceFragment, which begins its transaction on it.
        fm = getSupportFragmentManager();

        if (TextUtils.equals(flag, FLAG_RESOURCE)) {
            toResourceFragment();
        }
    }

    public void toResourceFragment() {
        ft = fm.beginTransaction();
        ArrayList resourceList = (ArrayList) getIntent().getSerializableExtra("resourceList");
        HouseDetails curResource = (HouseDetails) getIntent().getSerializableExtra("garden");
        GardenSaleResourceFragment gardenDetailFragment = GardenSaleResourceFragment.newInstance(resourceList, curResource);
        // Replace with a tag, so a repeated call swaps the fragment instead of stacking a second
        // one.
        ft.replace(R.id.frame_content, gardenDetailFragment, FLAG_RESOURCE);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }
}

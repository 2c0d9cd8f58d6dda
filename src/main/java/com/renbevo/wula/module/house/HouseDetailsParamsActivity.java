/*
 * Shows the parameter sheet of one housing garden. A HouseDetails object arrives as the "house"
 * intent extra, its fields and getter results are written into the bound text views, and the
 * garden name becomes the toolbar title. All of this happens in initTitleBar, which also adds a
 * share icon to the toolbar menu and makes the address open a map screen. If the extra is missing,
 * the activity finishes before any view is filled. The views are assigned by
 * HouseDetailsParamsActivity_ViewBinding, so they must be bound before initTitleBar runs.
 */
package com.renbevo.wula.module.house;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.renbevo.wula.R;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.repository.BackSilentUploadRepository;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.UmengShareAroundProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class HouseDetailsParamsActivity extends BaseActivity {

    /**
     * Set once from the intent in initTitleBar and read later by both click listeners; if the
     * intent carries no detail object, it stays null and the activity finishes.
     */
    private HouseDetails houseDetails;
    @BindView(R.id.details_tv_params_parkcar) TextView mTvParamsParkcar;
    @BindView(R.id.details_tv_params_volume) TextView mTvParamsVolume;
    @BindView(R.id.details_tv_params_green) TextView mTvParamsGreen;
    @BindView(R.id.details_tv_params_cost) TextView mTvParamsCost;
    @BindView(R.id.details_tv_params_developer) TextView mTvParamsDeveloper;
    @BindView(R.id.details_tv_params_com) TextView mTvParamsCom;
    @BindView(R.id.details_tv_params_year) TextView mTvParamsYear;
    @BindView(R.id.details_tv_params_decorat) TextView mTvDecorat;
    @BindView(R.id.details_tv_params_housetype) TextView mTvHousetype;
    @BindView(R.id.details_tv_params_all_household) TextView mTvAllHousehold;
    @BindView(R.id.tv_address) TextView tvAddress;
    @BindView(R.id.tv_open_date) TextView tvOpenDate;
    @BindView(R.id.tv_give_date) TextView tvGiveDate;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;

    @Override protected int getLayoutId() {
        return R.layout.activity_housedetail_params;
    }

    @Override protected void initTitleBar() {
        initToolbar(toolbar);
        toolbar.inflateMenu(R.menu.menu_default_icon);
        MenuItem menuItem = toolbar.getMenu().findItem(R.id.menu_default);
        menuItem.setIcon(R.drawable.ic_topbar_share_dark);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The listener is attached before houseDetails is read from the intent, so this
                // null check stops a tap on share from using a missing detail object; any other
                // menu item falls through.
                if (item.getItemId() == R.id.menu_default && houseDetails != null){
                    houseDetails.getShareWehcat(SHARE_MEDIA.WEIXIN,false).setCallback(new UmengShareAroundProvider(){
                        @Override public void onComplete(SHARE_MEDIA platform, String msg) {
                            // Only when the share built for SHARE_MEDIA.WEIXIN reports completion
                            // is the garden id sent to the silent upload repository and to the
                            // statistics insert, with the platform converted by UmengOneKeyShare.
                            BackSilentUploadRepository.getInstance().shareGarden(houseDetails.gId);
                            StatisticHelper.insert("12", houseDetails.gId, UmengOneKeyShare.convertShareMedia(platform));
                        }
                    }).share(HouseDetailsParamsActivity.this);
                    // Returning true marks the share click as handled; the false below leaves
                    // other items unhandled by this listener.
                    return true;
                }
                return false;
            }
        });
        // Without a HouseDetails extra there is nothing to show, so the activity closes and
        // returns before any setText call reads from the null object.
        houseDetails = (HouseDetails) getIntent().getSerializableExtra("house");
        if (houseDetails == null){
            finish();
            return;
        }
        toolbarTitle.setText(houseDetails.gName);
        // Some rows use HouseDetails getters and others set the public fields directly; a null
        // field passed to setText leaves that text view empty.
        tvOpenDate.setText(houseDetails.getOpenDate());
        tvGiveDate.setText(houseDetails.getLaunchDate());
        mTvDecorat.setText(houseDetails.decorationText);
        mTvHousetype.setText(houseDetails.getPropertyTypeStr());
        mTvParamsParkcar.setText(houseDetails.parkCar);
        mTvParamsVolume.setText(houseDetails.volume);
        mTvParamsGreen.setText(houseDetails.getGreen());
        mTvParamsCost.setText(houseDetails.propertyCost);
        mTvParamsDeveloper.setText(houseDetails.developer);
        mTvParamsCom.setText(houseDetails.propertyCom);
        mTvParamsYear.setText(houseDetails.getPropertyYear());
        mTvAllHousehold.setText(houseDetails.gHouseholdNum);
        tvAddress.setText(houseDetails.gAddress);
        // Tapping the address hands the same HouseDetails object to HouseMapDetailsActivity under
        // the "gDetails" key, which that screen must read with the same key.
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(HouseDetailsParamsActivity.this, HouseMapDetailsActivity.class);
                intent.putExtra("gDetails",houseDetails);
                startActivity(intent);
            }
        });

    }

}

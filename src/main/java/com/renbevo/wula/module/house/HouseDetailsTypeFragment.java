/*
 * Splits a list of house-type images into pages of four and shows them in a ViewPager, with a row
 * of dot indicators below. Each page is a HouseDetailsTypeChildsFragment given its slice and page
 * index, which it uses to report clicks as full-list indexes. The dot row has one image per page,
 * and a page-change listener turns the old dot gray and the new one red. With no images, no pages
 * are built and the pager is hidden.
 */
package com.renbevo.wula.module.house;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.module.adapter.ManagerPagerAdapter;
import com.renbevo.wula.utils.DensityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseDetailsTypeFragment extends BaseFragment {
    /**
     * Bound from the layout by HouseDetailsTypeFragment_ViewBinding.
     */
    @BindView(R.id.vp_details_type)
    ViewPager mViewPager;
    @BindView(R.id.ll_details_type)
    LinearLayout mLayout;
    @BindView(R.id.dt_img_load)
    ImageView mImageLoad;
    private List<HouseDetails.HouseImgListBean> mHouseImgList;
    ArrayList<Fragment> mFragments;
    ArrayList<ImageView> mImgList;
    ManagerPagerAdapter mAdapter;
    /**
     * Dot size and right gap in pixels, from 8dp.
     */
    int imgSize;
    /**
     * Index of the page whose dot is red; the listener reads it to reset the previous dot.
     */
    int curPosition = 0;

    public static HouseDetailsTypeFragment newInstance(List<HouseDetails.HouseImgListBean> houseImg) {
        HouseDetailsTypeFragment f = new HouseDetailsTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("houseList", (Serializable) houseImg);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initParams() {
        super.initParams();
        mHouseImgList = (List<HouseDetails.HouseImgListBean>) getArguments().getSerializable("houseList");
        imgSize = DensityUtils.dip2px(getActivity(), 8.0f);
        mFragments = new ArrayList<>();
        mImgList = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {
        // Page count is the list size divided by four, rounded up: 10 items give 3 pages, 8 give
        // 2, and an empty or null list gives 0.
        int num = 0;//页数
        if (mHouseImgList != null) {
            if (mHouseImgList.size() % 4 != 0) {
                num = (mHouseImgList.size() / 4) + 1;
            } else {
                num = mHouseImgList.size() / 4;
            }
        }
        for (int i = 0; i < num; i++){
            List<HouseDetails.HouseImgListBean> childsList = new ArrayList<>();
            // The last page takes whatever remains, so 10 items split into [0,4), [4,8) and
            // [8,10).
            if (i == num - 1){
                childsList.addAll(mHouseImgList.subList(i*4, mHouseImgList.size()));
            } else {
                childsList.addAll(mHouseImgList.subList(i*4, (i+1)*4));
            }
            mFragments.add(HouseDetailsTypeChildsFragment.newInstance(childsList, i));
        }
        // The loading image is hidden only when at least one page exists; otherwise the pager is
        // hidden and the loading image stays.
        if (mFragments.size() > 0){
            mImageLoad.setVisibility(View.GONE);
            mAdapter = new ManagerPagerAdapter(getChildFragmentManager(), mFragments);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Uses mImgList by page index, so it depends on initImgIndex having added
                    // exactly one dot per page.
                    mImgList.get(curPosition).setImageResource(R.drawable.bg_oval_gray);
                    mImgList.get(position).setImageResource(R.drawable.circle_red);
                    curPosition = position;
                }
            });
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(0);
            initImgIndex();
        }else {
            mViewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one 8dp dot per page fragment, in page order, marking the dot at curPosition (0 at
     * first) red.
     */
    private void initImgIndex() {
        for (int i = 0; i < mFragments.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgSize, imgSize);
            layoutParams.rightMargin = imgSize;
            imageView.setLayoutParams(layoutParams);
            if (i == curPosition){
                imageView.setImageResource(R.drawable.circle_red);
            }else {
                imageView.setImageResource(R.drawable.bg_oval_gray);
            }
            mLayout.addView(imageView);
            mImgList.add(imageView);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_details_type;
    }
}

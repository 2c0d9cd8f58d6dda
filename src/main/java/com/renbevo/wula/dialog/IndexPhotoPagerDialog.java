/*
 * Full-screen, black-background image viewer that pages through a list of image URLs and shows a
 * "current/total" counter. onCreate inflates the layout, attaches SamplePagerAdapter to the
 * PhotoViewPager and rewrites the counter on each page change. showPosition and
 * showPositionWithUpdate open the dialog and jump to a page. The adapter reads mDataList directly,
 * so the list held here is exactly what is displayed, and the counter's total follows its size.
 * Tapping a photo dismisses the dialog.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.renbevo.wula.R;
import com.renbevo.wula.anim.ZoomOutPageTransformer;
import com.renbevo.wula.widgets.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

public class IndexPhotoPagerDialog extends Dialog {
    private PhotoViewPager mViewPager;
    private TextView mTvInfo;
    private SamplePagerAdapter mAdapter;
    private List<String> mDataList;

    /**
     * Starts with an empty list, so nothing is shown until showPositionWithUpdate supplies images.
     */
    public IndexPhotoPagerDialog(Context context) {
        super(context, R.style.BlackBackGround);
        mDataList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list change what the pager
     * shows, and showPositionWithUpdate clears and refills this same list.
     */
    public IndexPhotoPagerDialog(Context context,List<String> dataList) {
        super(context, R.style.BlackBackGround);
        mDataList = dataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_viewpager_index);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        mViewPager = findViewById(R.id.view_pager);
        mTvInfo = findViewById(R.id.dialog_photo_info);

        mAdapter = new SamplePagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        // The listener converts the zero-based page position to a one-based count, so position 2
        // of 5 images shows "3/5".
        mTvInfo.setText(1+"/"+ mDataList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mTvInfo.setText((position+1)+"/"+ mDataList.size());
            }
        });
    }

    /**
     * show() must run first because mViewPager and mAdapter are only created in onCreate, which
     * the first show triggers; setCurrentItem with false jumps to the page without a scroll
     * animation.
     */
    public void showPosition(int position) {
        show();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        mViewPager.setCurrentItem(position,false);
    }

    /**
     * A null list is ignored and the dialog stays closed. images is copied before mDataList is
     * cleared, so passing the very list already held does not empty it before addAll. The counter
     * is set directly for the target position.
     */
    public void showPositionWithUpdate(List<String> images, int position) {
        if (images == null) {
            return;
        }
        show();
        if (mDataList != null) {
            List<String> copy = new ArrayList<>(images);
            mDataList.clear();
            mDataList.addAll(copy);
        } else {
            mDataList = images;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        mTvInfo.setText((position+1)+"/"+ mDataList.size());
        mViewPager.setCurrentItem(position,false);
    }

    class SamplePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page is a new PhotoView that Glide loads from the URL at that position, showing
            // the placeholder until the image arrives.
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(getContext()).load(mDataList.get(position)).placeholder(R.drawable.def_normal_load).fitCenter()
                    .into(photoView);
            container.addView(photoView, ViewPager.LayoutParams.WRAP_CONTENT, ViewPager.LayoutParams.WRAP_CONTENT);
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    dismiss();
                }
            });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so replaced
         * URLs are reloaded instead of stale pages staying on screen.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}

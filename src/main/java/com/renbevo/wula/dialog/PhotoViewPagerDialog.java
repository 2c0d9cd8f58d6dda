/*
 * Shows a full-screen photo viewer on a black background. Each page is a zoomable PhotoView loaded
 * from a PhotoSeeEntity url. mDataList is shared by the adapter, the counters and the page
 * listener. show(list, which) copies new entries into it, while show(which) reuses whatever it
 * holds. Selecting a page updates the title line and the 1-based index beside the total.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.renbevo.wula.R;
import com.renbevo.wula.anim.ZoomOutPageTransformer;
import com.renbevo.wula.entity.PhotoSeeEntity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.widgets.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewPagerDialog extends Dialog {

    private List<PhotoSeeEntity> mDataList;
    private PhotoViewPager mViewPager;
    private SamplePagerAdapter mAdapter;
    private TextView mTvInfo;
    private ImageView mIvClose;
    private TextView mTvIndex;
    private TextView mTvSum;

    public PhotoViewPagerDialog(@NonNull Context context) {
        super(context, R.style.BlackBackGround);
        this.mDataList = new ArrayList<>();
    }

    /**
     * Holds the caller's list itself. A later show with a different list clears and refills this
     * same object.
     */
    public PhotoViewPagerDialog(@NonNull Context context, List<PhotoSeeEntity> list) {
        super(context, R.style.BlackBackGround);
        this.mDataList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_viewpager);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mViewPager = findViewById(R.id.view_pager);
        mTvInfo = findViewById(R.id.dialog_photo_info);
        mIvClose = findViewById(R.id.iv_close);
        mTvIndex = findViewById(R.id.dialog_photo_index);
        mTvSum = findViewById(R.id.dialog_photo_sum);
        // Set once at creation; show(list, which) refreshes it after the list changes.
        mTvSum.setText(mDataList.size() + "");
        mAdapter = new SamplePagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int which) {
                super.onPageSelected(which);
                if (!TextUtils.isEmpty(mDataList.get(which).title)) {
                    mTvInfo.setText(mDataList.get(which).title);
                } else {
                    mTvInfo.setText("");
                }
                // Displays a 1-based index, so page 0 shows "1".
                mTvIndex.setText((which + 1) + "");
            }
        });
    }

    /**
     * Copies the list before show(), so the first show's onCreate already sees the data. Views are
     * only touched after show(), because they are looked up in onCreate. notifyDataSetChanged
     * precedes setCurrentItem so the pager knows the new count. The size check guards the title
     * lookup: with 3 photos and which 3, the info text is left unchanged.
     */
    public void show(List<PhotoSeeEntity> list,int which) {
        // Skips the copy when given mDataList itself, since clearing it first would leave nothing
        // to add back.
        if (list != mDataList) {
            mDataList.clear();
            mDataList.addAll(list);
        }
        show();
        mTvSum.setText(""+mDataList.size());
        mTvIndex.setText((which + 1) + "");
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        mViewPager.setCurrentItem(which);
        if (mDataList.size() > which) {
            if (!TextUtils.isEmpty(mDataList.get(which).title)) {
                mTvInfo.setText(mDataList.get(which).title);
            } else {
                mTvInfo.setText("");
            }
        }
    }

    /**
     * Relies on mDataList having been filled earlier, through the constructor or show(list,
     * which).
     */
    public void show(int which) {
        show();
        mTvIndex.setText((which + 1) + "");
        mViewPager.setCurrentItem(which);
        if (mDataList.size() > which) {
            if (!TextUtils.isEmpty(mDataList.get(which).title)) {
                mTvInfo.setText(mDataList.get(which).title);
            } else {
                mTvInfo.setText("");
            }
        }
    }

    class SamplePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDataList.size();
        }
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page gets a new PhotoView; the image loads asynchronously, showing
            // def_normal_load until it arrives.
            PhotoView photoView = new PhotoView(container.getContext());

            ImageManager.load(getContext(), mDataList.get(position).url)
                    .placeholder(R.drawable.def_normal_load)
                    .into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so a
            // replaced list does not keep old images.
            return POSITION_NONE;
        }
    }
}

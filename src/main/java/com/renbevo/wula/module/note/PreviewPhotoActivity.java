/*
 * Shows a swipeable full-screen gallery of image Uris passed in the "photos" extra, opening at the
 * "position" extra. The inner pager adapter builds one zoomable PhotoView per page from mDataList,
 * and the page listener keeps the title counter in step with the page shown.
 */
package com.renbevo.wula.module.note;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.renbevo.wula.R;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.widgets.PhotoViewPager;

import java.util.ArrayList;

public class PreviewPhotoActivity extends AppCompatActivity {

    @BindView(R.id.title_tv_index)
    TextView mTvIndex;
    @BindView(R.id.title_tv_sum)
    TextView mTvSum;
    @BindView(R.id.viewpager)
    PhotoViewPager mViewPager;

    SamplePagerAdapter mAdapter;
    ArrayList<Uri> mDataList;
    int selectPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photo);
        ButterKnife.bind(this);
        // The caller must supply "photos" as a Serializable ArrayList of Uri, since size() is
        // called on it right away; "position" defaults to the first photo.
        mDataList = (ArrayList<Uri>) getIntent().getSerializableExtra("photos");
        selectPosition = getIntent().getIntExtra("position", 0);
        mAdapter = new SamplePagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mTvSum.setText(String.valueOf(mDataList.size()));
        // Registered before setCurrentItem, so a nonzero start position fires onPageSelected and
        // fills in the index text.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectPosition = position;
                // The counter is one-based, so position 0 is shown as "1".
                mTvIndex.setText(String.valueOf(position + 1));
                mTvSum.setText(String.valueOf(mDataList.size()));
            }
        });
        mViewPager.setCurrentItem(selectPosition);
    }

    @OnClick(R.id.title_img_back)
    public void onClick(View view) {
        if (view.getId() == R.id.title_img_back) {
            finish();
        }
    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is built for each page and gets a placeholder drawable until the
            // image arrives.
            PhotoView photoView = new PhotoView(container.getContext());
            ImageManager.load(PreviewPhotoActivity.this, mDataList.get(position))
                    .placeholder(R.drawable.def_normal_load)
                    .into(photoView);
            container.addView(photoView, ViewPager.LayoutParams.WRAP_CONTENT,
                    ViewPager.LayoutParams.WRAP_CONTENT);
            return photoView;
        }

        /**
         * Removes the page view that instantiateItem added, so pages scrolled out of range do not
         * stay in the container.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Returning POSITION_NONE makes the pager rebuild every page whenever the data set is
         * reported as changed.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}

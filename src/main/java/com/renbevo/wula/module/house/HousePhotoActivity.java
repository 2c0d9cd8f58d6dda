/*
 * Builds one flat list of titled image URLs from the HouseDetails extra and pages through it full
 * screen with zoomable PhotoViews, showing the current group title and a position counter. Pages
 * are created on demand by the inner adapter and removed when the pager discards them. The
 * starting page comes from the position extra and applies only when it falls inside the list.
 */
package com.renbevo.wula.module.house;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.PhotoSeeEntity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.widgets.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘相册：extra "garden"为楼盘详情，"position"为详情页轮播图点击的位置。
 * 图片顺序与详情页轮播相同：视频封面（无视频时为封面图）、效果图、实景图、样板间、配套图
 */
public class HousePhotoActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    PhotoViewPager mViewPager;
    @BindView(R.id.tv_photo_title)
    TextView mTvTitle;
    @BindView(R.id.tv_photo_index)
    TextView mTvIndex;

    /**
     * Filled once in initTitleBar before the adapter is set and read by both the adapter and
     * showIndex; its order defines page positions.
     */
    private final List<PhotoSeeEntity> mPhotos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_photo;
    }

    @Override
    protected void initTitleBar() {
        HouseDetails details = (HouseDetails) getIntent().getSerializableExtra("garden");
        new TitleBarBuilder(this).setNormalTitle(details != null ? details.gName : "楼盘相册").build();
        if (details != null) {
            // Each video adds one page showing the shared cover image under the video's name, so
            // two videos add two pages with the same picture.
            if (details.vedioArr != null && !details.vedioArr.isEmpty()) {
                for (HouseDetails.VedioArrBean item : details.vedioArr) {
                    mPhotos.add(new PhotoSeeEntity(item.vedioName, details.gImgByFace));
                }
            } else if (!TextUtils.isEmpty(details.gImgByFace)) {
                mPhotos.add(new PhotoSeeEntity("封面", details.gImgByFace));
            }
            // Groups are appended in a fixed order; for example, one video, two design images and
            // three real images give positions 0, 1–2 and 3–5.
            if (details.designImg != null) addPhotos(details.designImg.gImgTypeTxt, details.designImg.gImgList);
            if (details.realImg != null) addPhotos(details.realImg.gImgTypeTxt, details.realImg.gImgList);
            if (details.modelImg != null) addPhotos(details.modelImg.gImgTypeTxt, details.modelImg.gImgList);
            if (details.matchingImg != null) addPhotos(details.matchingImg.gImgTypeTxt, details.matchingImg.gImgList);
        }
        // mPhotos is complete at this point and is not changed afterwards.
        mViewPager.setAdapter(new PhotoPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An out-of-range position, including any position when the list is empty, leaves the
        // pager on page 0 without setting the title or counter.
        int position = getIntent().getIntExtra("position", 0);
        if (position >= 0 && position < mPhotos.size()) {
            // setCurrentItem(0) does not fire onPageSelected when the pager is already on page 0,
            // so showIndex is also called directly.
            mViewPager.setCurrentItem(position);
            showIndex(position);
        }
    }

    private void addPhotos(String title, List<HouseDetails.GImgListBean> list) {
        // A null list adds nothing; the group title is repeated on every image in it.
        if (list == null) return;
        for (HouseDetails.GImgListBean item : list) {
            mPhotos.add(new PhotoSeeEntity(title, item.gImg));
        }
    }

    private void showIndex(int position) {
        mTvTitle.setText(mPhotos.get(position).title);
        // Position is zero-based, so the third of five pages shows 3/5.
        mTvIndex.setText((position + 1) + "/" + mPhotos.size());
    }

    /**
     * Creates a fresh PhotoView for each page rather than recycling, filled with the image at that
     * position.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            ImageManager.load(HousePhotoActivity.this, mPhotos.get(position).url)
                    .placeholder(R.drawable.def_normal_load)
                    .into(photoView);
            // The page adds its view to the container itself and returns that same view as the
            // page key, which isViewFromObject compares by identity.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the PhotoView returned by instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}

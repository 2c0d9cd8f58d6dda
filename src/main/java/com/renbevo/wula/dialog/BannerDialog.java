/*
 * Shows a list of Banner entries as an auto-advancing, endlessly paging image carousel, with a row
 * of dot indicators and a close button. onCreate builds one dot per banner, installs MyAdapter and
 * starts the handler loop. Every 3000 ms that loop moves the pager one page on and schedules
 * itself again, and dismiss stops it. MyAdapter maps any page position onto a banner by position
 * modulo list size, and MyOnPageChangeListener uses the same modulo to light the matching dot.
 * Tapping an image records a statistic and, depending on the banner's link type, opens house
 * details or a web page.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renbevo.wula.R;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.entity.Banner;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.widgets.NoScrollViewPager;

import java.util.ArrayList;

public class BannerDialog extends Dialog {
    private ArrayList<Banner> mImgList;

    /**
     * Index into tips of the dot that is currently highlighted.
     */
    private int mDotPos;
    /**
     * One dot view per banner, in the same order as mImgList.
     */
    private ImageView[] tips;
    /**
     * Each message moves the pager one page on without animation and posts the next message. The
     * loop therefore runs until dismiss clears the queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mVpBanner.setCurrentItem(mVpBanner.getCurrentItem() + 1, false);
            handler.sendEmptyMessageDelayed(0x101, 3000);
        }
    };
    private NoScrollViewPager mVpBanner;
    private LinearLayout mLlDots;
    private ImageView mIvBannerCancle;
    private int width;
    private Context context;
    /**
     * Shared by every banner click and overwritten on each one.
     */
    private Intent intent;

    public BannerDialog(Context context, ArrayList<Banner> mImgList) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.mImgList = mImgList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_guide);
        mVpBanner = findViewById(R.id.m_vp_banner);
        mLlDots = findViewById(R.id.m_ll_dots);
        mIvBannerCancle = findViewById(R.id.m_iv_banner_cancle);
        mIvBannerCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // An empty banner list gives an empty dot row.
        tips = new ImageView[mImgList.size()];
        // Dot diameter is 8dp converted to pixels; the 6-pixel margins below are raw pixels.
        width = DensityUtils.dip2px(context, 8);
        for (int i = 0; i < tips.length; i++) {
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.leftMargin = 6;
            params.rightMargin = 6;
            iv.setLayoutParams(params);
            tips[i] = iv;
            // The pager starts at page 0, which maps to banner 0, so the first dot starts out
            // highlighted.
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.bg_oval_dot_red);
            } else {
                tips[i].setBackgroundResource(R.drawable.bg_oval_dot_dark_gray);
            }

            mLlDots.addView(iv);
        }

        mVpBanner.setAdapter(new MyAdapter());
        // The first automatic advance happens 3000 ms after creation.
        handler.sendEmptyMessageDelayed(0x101, 3000);
        // With one banner, swiping is turned off. The timer still advances pages, but every page
        // maps to that same banner.
        if (mImgList.size() == 1) {
            mVpBanner.setNoScroll(true);
        }
        mVpBanner.setOnPageChangeListener(new MyOnPageChangeListener());

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // The window spans the full display width. 10% of it becomes side and bottom padding and
        // 20% becomes top padding; for example, a 1080 px display gives 108 px sides and 216 px
        // top.
        int windowW = DensityUtils.getDisplayWidth(context);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = windowW;
        window.setAttributes(params);
        int padding = (int) (windowW * 0.1);
        window.getDecorView().setPadding(padding, padding * 2, padding, padding);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Drops the pending advance message so the handler stops posting to the pager after the
        // dialog closes.
        handler.removeCallbacksAndMessages(null);
    }

    public class MyAdapter extends PagerAdapter {
        /**
         * Any non-empty list reports Integer.MAX_VALUE pages, so forward paging practically never
         * reaches an end; an empty list reports 0 pages.
         */
        @Override
        public int getCount() {
            //到达极限，使图滚动不到尽头，这样看上去就像无限循环的效果
            if (mImgList.size() > 0) {
                return Integer.MAX_VALUE;
            }
            if (mImgList.size() == 1) {
                return mImgList.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            ImageView item = new ImageView(container.getContext());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Page positions wrap onto the list; for example, with 3 banners page 7 maps
                    // to banner 1.
                    Banner banner = mImgList.get(position % mImgList.size());
                    StatisticHelper.insert("71", banner.BID);
                    // Link type 1 opens house details with BLinkValue as "gid". Type 2 treats
                    // BLinkValue as a URL or a gate keyword. Type 3 opens rich content. Any other
                    // type does nothing and leaves the dialog open.
                    switch (banner.BLinkType) {
                        //楼盘详情
                        case 1:
                            intent = new Intent(context, HouseDetailsActivity.class);
                            intent.putExtra("gid", banner.BLinkValue);
                            context.startActivity(intent);
                            dismiss();
                            break;

                        case 2:
                            String value = banner.BLinkValue;
                            // The gate keywords "Login" and "RealName" stop the tap: one sends a
                            // logged-out user to login, the other shows a toast to an unverified
                            // user. In both cases the dialog stays open. Otherwise the value
                            // itself is passed as the page URL.
                            if (value.equals("Login") && !UserLiveData.getInstance().isUserLogin()) {
                                CommonUtil.toLoginActivity(context);
                                return;
                            }
                            if (value.equals("RealName") && !UserLiveData.getInstance().isUserAuth()) {
                                ToastUtils.showLongToast("请先身份认证");
                                return;
                            }

                            intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("banner", banner);
                            intent.putExtra("bid", banner.BID);
                            intent.putExtra("url", value);//获取url内容
                            intent.putExtra("title", banner.BName);
                            context.startActivity(intent);
                            dismiss();
                            break;

                        case 3:
                            //内容
                            intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("banner", banner);
                            intent.putExtra("bid", banner.BID);
                            intent.putExtra("url", banner.BLinkValue);//获取url内容
                            intent.putExtra("title", banner.BName);
                            // Same extras as case 2 plus isRich=true, and none of the login or
                            // verification checks.
                            intent.putExtra("isRich", true);
                            context.startActivity(intent);
                            dismiss();
                            break;

                        default:
                            break;
                    }
                }
            });
            item.setScaleType(ImageView.ScaleType.FIT_XY);
            // The image is stretched to fill the view (FIT_XY), with a placeholder shown while it
            // loads.
            ImageManager.load(context, mImgList.get(position % mImgList.size()).BImage)
                    .placeholder(R.drawable.def_normal_load)
                    .into(item);
            ((ViewPager) container).addView(item, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return item;
        }
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
            if (mImgList != null) {
                int length = mImgList.size();
            }

            // The same modulo as the adapter; for example, with 3 dots page 4 highlights dot 1.
            mDotPos = position % tips.length;
            //设置小点
            if (tips.length > 0) {
                //当前位置设为选中小点，其余设为默认小点
                for (int i = 0; i < tips.length; i++) {
                    // Only the dot at mDotPos is red; every other dot is reset to grey.
                    if (i == mDotPos) {
                        tips[i].setBackgroundResource(R.drawable.bg_oval_dot_red);
                    } else {
                        tips[i].setBackgroundResource(R.drawable.bg_oval_dot_dark_gray);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }
}

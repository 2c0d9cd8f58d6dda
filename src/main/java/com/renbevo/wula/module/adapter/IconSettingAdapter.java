/*
 * Pages a list of icon settings into a ViewPager of one or two grid pages, four columns each.
 * getCount picks the page count from the list size. instantiateItem builds a fresh grid for each
 * page and gives it a sub-list window. GridViewAdapter binds each cell's title and image and
 * passes taps to the listener set through setIconClickListener. Every page's grid shares that
 * listener field and reads it at click time, so it can be set after the pages exist.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.IconSetting;
import com.renbevo.wula.widgets.GridViewExtend;

import java.util.List;

public class IconSettingAdapter extends PagerAdapter {
    private List<IconSetting> mDataList;
    private Context context;
    private IconSettingAdapter.IconClickListener mListener;

    public IconSettingAdapter(Context context, List<IconSetting> data) {
        this.mDataList = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // More than four settings give two pages; any other size, including an empty list, gives
        // one. Example: 6 settings give 2 pages, and 4 settings give 1.
        return mDataList.size() > 4 ? 2 : 1;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {//重载这个方法，及时刷新数据
        // POSITION_NONE makes the ViewPager drop and rebuild every page on notifyDataSetChanged,
        // so the grids are rebuilt from current data.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        GridViewExtend gv = new GridViewExtend(container.getContext());
        gv.setNumColumns(4);
        List<IconSetting> tempList;
        // Page 1 gets every item from index 4 on, and page 0 gets the first four or fewer.
        // Example: with 10 settings, page 0 gets 0..3 and page 1 gets 4..9, but page 1 shows only
        // 4..7 because GridViewAdapter caps a grid at four cells.
        if (position > 0) {
            tempList = mDataList.subList(4, mDataList.size());
        } else {
            tempList = mDataList.subList(0, mDataList.size() > 4 ? 4 : mDataList.size());
        }
        gv.setAdapter(new GridViewAdapter(position, tempList));
        ((ViewPager) container).addView(gv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return gv;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    public interface IconClickListener {
        void onIconClick(IconSetting iconSetting);
    }


    class GridViewAdapter extends BaseAdapter {

        int parentPosition;
        List<IconSetting> iconList;

        GridViewAdapter(int position, List<IconSetting> list) {
            this.parentPosition = position;
            this.iconList = list;
        }

        @Override
        public int getCount() {
            // Caps each grid at four cells, one row of the four columns.
            return iconList.size() > 4 ? 4 : iconList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The ViewHolder constructor stores itself as the view's tag, so the getTag call below
            // works for both new and recycled views.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_icon_setting, null);
                holder = new ViewHolder(convertView);
            }
            holder = (ViewHolder) convertView.getTag();
            final IconSetting iconSetting = iconList.get(position);
            holder.tv.setText(iconSetting.getSiName());
            // The local resource is used only when it is positive and there is no image URL;
            // otherwise Glide loads siImg.
            if (iconSetting.getIconRes() > 0 && TextUtils.isEmpty(iconSetting.getSiImg()))
                holder.iv.setImageResource(iconSetting.getIconRes());
            else
                Glide.with(context).load(iconSetting.getSiImg()).into(holder.iv);
            // A new listener is set on every bind so a recycled cell reports the setting it now
            // shows; mListener is read at tap time, and a null listener ignores the tap.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onIconClick(iconSetting);
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView iv;
            TextView tv;

            public ViewHolder(View rootView) {
                this.iv = rootView.findViewById(R.id.iv_icon);
                this.tv = rootView.findViewById(R.id.tv_icon_title);
                rootView.setTag(this);
            }
        }
    }

    public void setIconClickListener(IconClickListener listener) {
        this.mListener = listener;
    }
}

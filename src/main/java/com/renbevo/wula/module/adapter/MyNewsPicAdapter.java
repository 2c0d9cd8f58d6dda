/*
 * Shows a list of image URLs as ImageViews sized by how many pictures there are: one wide banner,
 * two side-by-side squares, or squares three to a row. getView works out the size on every call
 * but applies it, along with scale type and padding, only when it creates a new view. A recycled
 * view keeps what it was built with and only gets the new image loaded.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.DensityUtils;

import java.util.List;

public class MyNewsPicAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mNoteLists;

    public MyNewsPicAdapter(Context mContext, List<String> noteLists) {
        super();
        this.mContext = mContext;
        this.mNoteLists = noteLists;
    }

    @Override
    public int getCount() {
        return mNoteLists.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemWidth;
        int itemHeight;
        int screenWidth = DensityUtils.getDisplayWidth(mContext);
        // Example on a 1080px-wide screen where dip2px scales by 3: one picture is 1080-96 = 984px
        // wide and 558px tall; two give 540-54 = 486px squares; three or more give (1080-114)/3 =
        // 322px squares.
        if (mNoteLists.size() == 1) {
            itemWidth = screenWidth - DensityUtils.dip2px(mContext, 16f) * 2;
            itemHeight = DensityUtils.dip2px(mContext, 186f);
        } else if (mNoteLists.size() == 2) {
            itemWidth = screenWidth / 2 - DensityUtils.dip2px(mContext, 18f);
            itemHeight = itemWidth;
        } else {
            itemWidth = (screenWidth - DensityUtils.dip2px(mContext, 19f) * 2) / 3;
            itemHeight = itemWidth;
        }
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, itemHeight);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // With several pictures, odd positions get 3px right and bottom padding and even
            // positions get only bottom padding; a single picture gets none.
            if (mNoteLists.size() != 1 && position % 2 != 0) {
                imageView.setPadding(0, 0, 3, 3);
            } else if (mNoteLists.size() != 1 && position % 2 == 0) {
                imageView.setPadding(0, 0, 0, 3);
            }
        } else {
            imageView = (ImageView) convertView;
        }
        ImageManager.load(mContext, mNoteLists.get(position)).into(imageView);
        return imageView;
    }
}

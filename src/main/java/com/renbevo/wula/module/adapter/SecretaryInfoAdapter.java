/*
 * Binds a list of Information entries to ListView rows through BaseAdapter. getView inflates
 * item_list_secretary_info only when no recycled row is passed in, and caches its child views in a
 * ViewHolder stored as the view's tag. It then fills the image, title and formatted date from the
 * entry at that position. The list given to the constructor is kept by reference, so getCount
 * always reports that list's current size.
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

import com.renbevo.wula.R;
import com.renbevo.wula.entity.Information;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.DateUtils;

import java.util.List;

public class SecretaryInfoAdapter extends BaseAdapter {
    private List<Information> mData;
    private Context mContext;

    public SecretaryInfoAdapter(Context context, List<Information> mData) {
        this.mData = mData;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, rather than the Information entry held in mData.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_list_secretary_info, null);
            holder = new ViewHolder(view);
        }
        // Works for both new and recycled rows because the ViewHolder constructor stores itself
        // with setTag, so the holder built just above is read back here as well.
        holder = (ViewHolder) view.getTag();
        Information information = mData.get(i);

        // An entry with no image URL hides the image view with GONE, which collapses its space.
        // The else branch must set VISIBLE again because a recycled row may have been hidden by an
        // earlier entry.
        if (TextUtils.isEmpty(information.getImage())) {
            holder.mImage.setVisibility(View.GONE);
        } else {
            ImageManager.load(mContext, information.getImage()).placeholder(R.drawable.def_normal_load)
                    .into(holder.mImage);
            holder.mImage.setVisibility(View.VISIBLE);
        }

        holder.mTvTitle.setText(information.getTitle());

        // A present date is reformatted by DateUtils into the MM_p_DD_HH_MM style. An empty one
        // clears the text so a recycled row does not keep the previous entry's date.
        if (!TextUtils.isEmpty(information.getDate())) {
            holder.mTvDate.setText(DateUtils.StringToString(information.getDate(), DateUtils.DateStyle.MM_p_DD_HH_MM));
        } else {
            holder.mTvDate.setText("");
        }

        return view;
    }

    static class ViewHolder {
        TextView mTvTitle;
        ImageView mImage;
        TextView mTvResouse;
        TextView mTvDate;

        public ViewHolder(View convertView) {
            mTvTitle = convertView.findViewById(R.id.item_info_tv_title);
            mImage = convertView.findViewById(R.id.item_info_img);
            mTvResouse = convertView.findViewById(R.id.item_info_tv_resouse);
            mTvDate = convertView.findViewById(R.id.item_info_tv_date);
            convertView.setTag(this);
        }
    }
}

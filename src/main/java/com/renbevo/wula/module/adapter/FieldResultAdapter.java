/*
 * Lists gardens from mDataList, each with a name and an area line that depends on the identity
 * type. With type 1 the area shows the city name without "市", a hyphen and the garden's district.
 * With type 2 only the name is set and the area view is hidden. Any other type leaves the row's
 * views as they were. setCityData changes the city prefix and redraws the rows.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.BaseGardenList;

import java.util.ArrayList;

public class FieldResultAdapter extends BaseAdapter {

    private ArrayList<BaseGardenList> mDataList;
    private Context mContext;
    /**
     * Chooses the row format; getView handles only the values 1 and 2.
     */
    private int mIdentityTypes;

    private String mCityName;

    public FieldResultAdapter(Context context, int identityType,String cityName) {
        this.mContext = context;
        this.mIdentityTypes = identityType;
        this.mCityName = cityName;
    }

    public void addData() {

    }

    /**
     * The refresh rebinds the visible rows so that type-1 area text picks up the new city prefix.
     */
    public void setCityData(String cityName){
        this.mCityName = cityName;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public BaseGardenList getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_result, null);
            new ViewHolder(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Rows at or beyond the list size are returned without binding.
        if (position < mDataList.size()) {
            if (mIdentityTypes == 1) {
                holder.mName.setText(mDataList.get(position).gName);
                // "杭州市" with district "西湖" shows "杭州-西湖".
                holder.mArea.setText(mCityName.replace("市", "") + "-" + mDataList.get(position).gDistrict);
            } else if (mIdentityTypes == 2) {
                holder.mName.setText(mDataList.get(position).gName);
                // INVISIBLE hides the area text but keeps its space in the layout.
                holder.mArea.setVisibility(View.INVISIBLE);
            }

        }
        return convertView;
    }

    static class ViewHolder {
        private TextView mName;
        private TextView mArea;

        public ViewHolder(View item) {
            // The holder tags the view before looking up its children, which getView reads back
            // through getTag.
            item.setTag(this);
            mName = item.findViewById(R.id.m_tv_item_search_result_project);
            mArea = item.findViewById(R.id.m_tv_item_search_result_location);
        }
    }
}

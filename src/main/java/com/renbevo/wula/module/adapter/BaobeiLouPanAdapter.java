/*
 * ListView adapter for picking gardens. The selected gardens live in selectMap, keyed by garden id
 * and seeded from the list passed in. Each bind sets the row's radio button from that map, and a
 * row click toggles the garden, reports the new count to OnCheckListener and redraws. Selection is
 * single by default and becomes multiple after setIsMulti. In privacy-report mode, gardens that do
 * not support it cannot be selected.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BaobeiLouPanAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<GardenList> mDataList;
    /**
     * While false, selecting a new garden first drops any earlier selection.
     */
    private boolean isMulti = false;
    /**
     * 1 switches on privacy-report mode, which is checked at the start of each row click.
     */
    private int mIsHiddenReport;

    /**
     * Keyed by gardenId, so duplicate ids in the seed list collapse to the last one.
     */
    private HashMap<String, GardenList> selectMap;

    public BaobeiLouPanAdapter(Context mixContext, int isHiddenReport, ArrayList<GardenList> allList, ArrayList<GardenList> selectList) {
        mContext = mixContext;
        mDataList = allList;
        this.mIsHiddenReport = isHiddenReport;
       selectMap = new HashMap<>();

        if (selectList != null && selectList.size() > 0) {
            for (GardenList g : selectList) {
                selectMap.put(g.getGardenId(), g);
            }
        }
    }

    public void setIsMulti() {
        isMulti = true;
    }

    /**
     * 清空
     */
    public void clear() {
        // Redraws the rows but does not call OnCheckListener.
        selectMap.clear();
        notifyDataSetChanged();
    }

    /**
     * 选中数量
     */
    public int getSelectSize() {
        return selectMap.size();
    }

    public ArrayList<GardenList> getSelectList() {
        // Returns a new list, in HashMap order and not in display order.
        return new ArrayList<>(selectMap.values());
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself, not the GardenList at that position.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        ViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.adapter_baobei_loupan, null);
            // The ViewHolder constructor stores itself as the view's tag, so the getTag below
            // works for new and recycled views alike.
            mHolder = new ViewHolder(convertView);
        }
        mHolder = (ViewHolder) convertView.getTag();
        if (position < mDataList.size()) {
            GardenList bean = mDataList.get(position);
            // Both branches set the visibility because a recycled row keeps the badge state of the
            // garden it last showed.
            if (bean.getSmart()==1){
                mHolder.mImgAi.setVisibility(View.VISIBLE);
            }else {
                mHolder.mImgAi.setVisibility(View.GONE);
            }
            // The checked state is rebuilt from selectMap on every bind, so notifyDataSetChanged
            // is enough to reflect a selection change.
            mHolder.checkBox.setChecked(selectMap.containsKey(bean.getGardenId()));
            mHolder.mTvName.setText(bean.getGardenName());
            // An empty commission is displayed as "待定".
            if (TextUtils.isEmpty(bean.getExpAmount())) {
                mHolder.mTvYongjin.setText("待定");
            } else {
                mHolder.mTvYongjin.setText(bean.getExpAmount());
            }

            // For example, avgPrice 15000 with the range "80-120" gives "15000元 /㎡ | 80-120㎡".
            // Without a range, only "15000元 /㎡" is shown.
            StringBuffer buffer = new StringBuffer();
            buffer.append(bean.getAvgPrice());
            buffer.append("元 /㎡");
            if (!TextUtils.isEmpty(bean.getgAreaRange())){
                buffer.append(" | ");
                buffer.append(bean.getgAreaRange());
                buffer.append("㎡");
            }

            mHolder.mTvJunjia.setText(buffer.toString());
            // A new listener is attached on each bind, so it always holds the garden currently
            // shown in this recycled row.
            convertView.setOnClickListener(new MyCheckedChangeListener(position, bean));

        }
        return convertView;
    }

    /**
     * Handles a click on a whole row. It is attached to the row view, not to the radio button.
     */
    class MyCheckedChangeListener implements View.OnClickListener {

        int position;
        GardenList g;

        MyCheckedChangeListener(int position, GardenList g) {
            this.position = position;
            this.g = g;
        }

        @Override
        public void onClick(View buttonView) {
            // In privacy mode, a garden whose isHiddenReport is not 1 is removed from the
            // selection and a toast is shown. This path returns without notifying OnCheckListener.
            if (mIsHiddenReport == 1 && g.getIsHiddenReport() != 1) {//是否是隐私报备 && 该楼盘是否支持隐私报备
                if (selectMap.containsKey(g.getGardenId()))
                    selectMap.remove(g.getGardenId());
                ToastUtils.showShortToast("该楼盘不支持隐私报备！");
                notifyDataSetChanged();
                return;
            }

            if (selectMap.containsKey(g.getGardenId())) {
                selectMap.remove(g.getGardenId());
            } else {
                // In single mode with A selected, clicking B leaves {B}. Clicking B again empties
                // the map.
                if (!isMulti && selectMap.size() >= 1)
                    selectMap.clear();
                selectMap.put(g.getGardenId(), g);
            }
            // Called without a null check, so setOnCheckListener must be called before any row can
            // be clicked.
            mListener.onCheck(selectMap.size());
            notifyDataSetChanged();
        }
    }

    public interface OnCheckListener {
        void onCheck(int size);
    }

    private OnCheckListener mListener;

    public void setOnCheckListener(OnCheckListener listener) {
        mListener = listener;
    }

    /**
     * Caches the row's child views. It is attached to the row as its tag.
     */
    static class ViewHolder {
        TextView mTvName;
        TextView mTvYongjin;
        TextView mTvJunjia;
        RadioButton checkBox;
        ImageView mImgAi;

        public ViewHolder(View mixView) {
            checkBox = mixView
                    .findViewById(R.id.item_baobei_check);
            mTvName = mixView
                    .findViewById(R.id.item_baobei_loupan_name);
            mTvYongjin = mixView
                    .findViewById(R.id.item_baobei_lopupan_yongjin);
            mTvJunjia = mixView
                    .findViewById(R.id.item_baobei_lopupan_junjia);
            mImgAi = mixView.findViewById(R.id.item_ai);
            mixView.setTag(this);
        }
    }
}

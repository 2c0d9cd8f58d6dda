/*
 * Lists reward-task dates in an AdapterView, one TextView per TaskForReward, and reuses rows
 * through a holder stored in the view's tag. Checked entries get white text on an oval background,
 * and unchecked ones get black text with the background the layout gave the text view. The adapter
 * keeps the list it was given, so the caller must call notifyDataSetChanged after changing it.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.TaskForReward;

import java.util.ArrayList;

public class TaskAdapter extends BaseAdapter {


    private LayoutInflater mInflater;

    private ArrayList<TaskForReward> mDataList;
    private Context mContext;

    public TaskAdapter(Context context, ArrayList<TaskForReward> list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mDataList = list;


    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Itemholder itemholder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_item_text, null);
            itemholder = new Itemholder();
            itemholder.text = convertView.findViewById(R.id.text);
            // Captured once, when the row is first inflated and before any checked styling, so an
            // unchecked row can get its original background back after reuse.
            itemholder.defaultBackground = itemholder.text.getBackground();
            convertView.setTag(itemholder);
        } else {
            itemholder = (Itemholder) convertView.getTag();
        }

        if (!TextUtils.isEmpty(mDataList.get(position).signDate)) {
            itemholder.text.setText(String.valueOf(mDataList.get(position).signDate));
        } else {
            itemholder.text.setText("");
        }

        // Both branches set both text color and background, so a reused row never keeps the
        // previous entry's styling.
        if (mDataList.get(position).isCheck == true) {
            itemholder.text.setTextColor(mContext.getResources().getColor(R.color.white));
            itemholder.text.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_oval_date));
        } else {
            itemholder.text.setTextColor(mContext.getResources().getColor(R.color.black));
            itemholder.text.setBackgroundDrawable(itemholder.defaultBackground);
        }
        return convertView;
    }

    class Itemholder {
        public TextView text;
        public Drawable defaultBackground;
    }

}

/*
 * Binds a list of HouseDetails to horizontal garden cards in a RecyclerView. Each card shows
 * gTargetCust as its title and gName as its name, and its image is loaded through ImageManager
 * with a placeholder. Items come in through a constructor or through addData, which appends them
 * and announces only the inserted range. Clicks report the garden's gId to an OnCircleListener
 * that is passed in or set later.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.provide.img.ImageManager;

import java.util.ArrayList;
import java.util.List;

public class CircleGardenAdapter extends RecyclerView.Adapter<CircleGardenHolder> {
    private List<HouseDetails> dataList;// 数据
    private Context mContext;
    private LayoutInflater mInflater;
    private CircleAdapter.OnCircleListener mListener;

    /**
     * Starts with an empty list, so addData can append at once; the listener stays null until
     * setListener is called.
     */
    public CircleGardenAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        dataList = new ArrayList<>();
    }

    /**
     * The given list reference is stored as it is, so addData later appends into that same list.
     */
    public CircleGardenAdapter(final Context mContext, LayoutInflater inflater, List<HouseDetails> dataList, CircleAdapter.OnCircleListener l) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.mInflater = inflater;
        this.mListener = l;
    }

    //添加数据
    public void addData(List<HouseDetails> dataList) {
        if (dataList != null) {
            this.dataList.addAll(dataList);
            // The inserted range starts at the old size: with 4 items and 3 new ones the size
            // becomes 7, so positions 4 to 6 are announced.
            notifyItemRangeInserted(this.dataList.size() - dataList.size(), dataList.size());
        }
    }

    public void setListener(CircleAdapter.OnCircleListener listener) {
        this.mListener = listener;
    }

    @Override
    public CircleGardenHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.adapter_publish_garden_hor, viewGroup, false);
        return new CircleGardenHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CircleGardenHolder viewHolder, int i) {
        final HouseDetails data = dataList.get(i);
        viewHolder.tvGardenTitle.setText(data.gTargetCust);
        viewHolder.tvGardenName.setText(data.gName);
        ImageManager.load(mContext, data.gImgByFace).placeholder(R.drawable.def_normal_load).into(viewHolder.img);

        // Without a listener at bind time no click handler is attached, so a listener set later
        // only affects rows bound after that.
        if (mListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onGardenClick(data.gId);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}

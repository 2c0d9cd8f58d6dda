/*
 * Shows labels, using each item's toString, with at most one selected. selectIndex holds the
 * selected position, or -1 for none. The selected label gets the accent colour and a checked
 * background, and every other label gets dark text and no background. Tapping an unselected label
 * moves the selection, rebinds all rows and reports the item and index to OnLabelClickListener.
 * Tapping the selected label does nothing.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevo.wula.R;

import java.util.List;

public class DecorationLabelAdapter extends RecyclerView.Adapter<DecorationLabelAdapter.LabelViewHolder> {

    private List mDataList;
    private Context mContext;
    private OnLabelClickListener mOnLabelClickListener;
    /**
     * -1 means no label is selected; it is reset by clearSelect.
     */
    private int selectIndex = -1;

    public DecorationLabelAdapter(Context context) {
        this.mContext = context;
    }

    public void setDataList(List list) {
        // Keeps the list reference and leaves selectIndex unchanged, so an earlier selection index
        // carries over to the new list until clearSelect is called.
        this.mDataList = list;
        notifyDataSetChanged();
    }

    public void setCanClick() {
    }

    public void clearSelect() {
        selectIndex = -1;
        notifyDataSetChanged();
    }


    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_decoration_label, null);
        return new LabelViewHolder(v);
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView;

        public LabelViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_item);
        }
    }

    @Override
    public void onBindViewHolder(final LabelViewHolder labelViewHolder, int i) {
        // Uses the holder's adapter position rather than the passed index for the text and the
        // highlight check.
        int position = labelViewHolder.getAdapterPosition();
        labelViewHolder.mTextView.setText(mDataList.get(position).toString());
        if (selectIndex == labelViewHolder.getAdapterPosition()) {
            labelViewHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            labelViewHolder.mTextView.setBackgroundResource(R.drawable.sel_decoration_checked);
        } else {
            labelViewHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.dark));
            labelViewHolder.mTextView.setBackground(null);
        }
        labelViewHolder.mTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Compares against the holder's position at click time, so the check stays correct
                // if items have moved since the bind.
                if (selectIndex != labelViewHolder.getAdapterPosition()) {
                    selectIndex = labelViewHolder.getAdapterPosition();
                    // Rebinding every row is what removes the highlight from the previously
                    // selected label.
                    notifyDataSetChanged();
                    if (mOnLabelClickListener != null) {
                        mOnLabelClickListener.onLabel(mDataList.get(selectIndex), selectIndex);
                    }
                }
            }
        });
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.mOnLabelClickListener = onLabelClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is shown before setDataList is called.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Receives the newly selected item and its position.
     */
    public interface OnLabelClickListener<T> {
        void onLabel(T t, int index);
    }

}

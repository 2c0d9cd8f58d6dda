/*
 * Binds note entries to store feed rows in a RecyclerView through the onCreate/onBind hooks of
 * BaseRecyclerAdapter. onBind fills one row from a NoteList: an image grid, a source label, a
 * trimmed garden name, a text preview of at most fifty characters, a thumbs-up count and a day and
 * month stamp. Row, grid and icon clicks go to a StoreNoteListener set through
 * setStoreNoteListener, and clicks are ignored until one is set. Each bind builds a new grid
 * adapter and new listeners, so a recycled holder never keeps another note's handlers.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseRecyclerAdapter;
import com.renbevo.wula.entity.NoteList;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.widgets.GridViewExtend;

public class StoreNoteListAdapter extends BaseRecyclerAdapter<NoteList> {

    private Context mContext;
    /**
     * Set only by setStoreNoteListener and read at click time, so a listener registered after
     * binding still receives clicks from rows already on screen.
     */
    private StoreNoteListener mListener;

    public StoreNoteListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final NoteList data) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;

            // Columns follow the image count: one image gives one column, two give two, and three
            // or more give three. With no images the grid is set to GONE and takes no space.
            if (data.getImgList().size() > 0) {
                holder.mGvInfo.setVisibility(View.VISIBLE);
                if (data.getImgList().size() == 1) {
                    holder.mGvInfo.setNumColumns(1);
                } else if (data.getImgList().size() == 2) {
                    holder.mGvInfo.setNumColumns(2);
                } else {
                    holder.mGvInfo.setNumColumns(3);
                }
            } else {
                holder.mGvInfo.setVisibility(View.GONE);
            }

            // A new picture adapter is built on every bind, even for an empty list, so the grid
            // never shows a previous note's pictures.
            final MyNewsPicAdapter adapter = new MyNewsPicAdapter(mContext, data.getImgList());
            holder.mGvInfo.setAdapter(adapter);

            // Tapping any picture opens the note's details; the tapped position is not passed on.
            holder.mGvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mListener != null) {
                        mListener.onDetails(data,data.id);
                    }
                }
            });

            // Notes with createType 1 show an empty source label, and every other value shows the
            // fixed label.
            holder.mTvFrom.setText(data.createType == 1 ? "" : "屋拉公社");


            String gname = data.garden;

            if (TextUtils.isEmpty(gname)) {
                holder.mTvGname.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(gname)) {
                    holder.mTvGname.setVisibility(View.VISIBLE);
                    // Only the part before the first '(' is kept, and '...' is added when the name
                    // also has a comma. For example "A(x),B(y)" becomes "A..." and "A(x)" becomes
                    // "A"; a name without '(' is shown whole.
                    if (gname.contains(",") && gname.contains("(")) {
                        gname = gname.substring(0, gname.indexOf("("))+ "...";
                    } else if (gname.contains("(")) {
                        gname = gname.substring(0, gname.indexOf("("));
                    }
                    holder.mTvGname.setText(gname);
                }
            }


            if (!TextUtils.isEmpty(data.text)) {
                holder.mTvInfo.setVisibility(View.VISIBLE);
                // Previews are cut to the first 50 characters plus '...'. A 60-character text
                // shows 50 characters and an ellipsis, and a text of exactly 50 is shown
                // unchanged.
                if (data.text.length() > 50) {
                    holder.mTvInfo.setText(data.text.substring(0, 50) + "...");
                } else {
                    holder.mTvInfo.setText(data.text);
                }
            } else {
                holder.mTvInfo.setVisibility(View.GONE);
            }

            holder.mTvAgreeNum.setText(String.valueOf(data.thumbsUpNums));
            // With no date, both the day and month labels are cleared so a recycled row does not
            // show an old date.
            if (!TextUtils.isEmpty(data.date)) {
                holder.mTvDate.setText(DateUtils.getDay(data.date) + "日");
                // Java evaluates left to right, so 1 is added to getMonth's result before 月 is
                // appended.
                holder.mTvMonth.setText(DateUtils.getMonth(data.date) + 1 + "月");
            } else {
                holder.mTvDate.setText("");
                holder.mTvMonth.setText("");
            }


            // A row click, a grid click and the relay icon all report onDetails with the note and
            // its id; only the share icon reports onShare.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDetails(data,data.id);
                    }
                }
            });

            holder.mIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onShare(data);
                    }
                }
            });
            holder.mIvRelay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDetails(data,data.id);
                    }
                }
            });
        }

    }

    public void setStoreNoteListener(StoreNoteListener listener) {
        mListener = listener;
    }

    /**
     * Looks up each child view once when the holder is created; the grid gets its adapter and
     * listener on every bind.
     */
    class ViewHolder extends BaseRecyclerAdapter.Holder {

        LinearLayout mLlItem;
        TextView mTvMonth;
        TextView mTvDate;
        TextView mTvFrom;
        GridViewExtend mGvInfo;
        TextView mTvInfo;
        TextView mTvGname;
        TextView mTvAgreeNum;
        ImageView mIvRelay;
        ImageView mIvShare;

        public ViewHolder(View itemView) {
            super(itemView);
            mLlItem = itemView.findViewById(R.id.m_ll_item);
            mTvMonth = itemView.findViewById(R.id.m_tv_month);
            mTvDate = itemView.findViewById(R.id.m_tv_date);
            mTvFrom = itemView.findViewById(R.id.m_tv_from);
            mTvInfo = itemView.findViewById(R.id.m_tv_info);
            mTvGname = itemView.findViewById(R.id.m_tv_news_gname);
            mTvAgreeNum = itemView.findViewById(R.id.m_tv_agree_num);
            mGvInfo = itemView.findViewById(R.id.m_gv_image);
            mIvRelay = itemView.findViewById(R.id.iv_relay);
            mIvShare = itemView.findViewById(R.id.m_iv_share);

        }
    }


    public interface StoreNoteListener {
        void onShare(NoteList noteList);

        void onRelay(NoteList noteList);

        void onDetails(NoteList noteList,String noteId);
    }

}

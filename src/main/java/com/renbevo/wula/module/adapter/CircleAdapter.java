/*
 * Binds a RecyclerView feed of CircleEntity posts. A full bind fills author, date, counters and
 * expandable text. It then gives each row a new CircleImageAdapter in a 1-, 2- or 3-column grid
 * and a horizontal CircleGardenAdapter. Both child lists share one RecycledViewPool and the
 * adapter's OnCircleListener. A bind with a payload redraws only the like count and icon. Image
 * width and spacing are computed in the constructor into static fields, and like icons are built
 * lazily and cached statically.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.CircleEntity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.DoubleClick;
import com.renbevo.wula.utils.Utils;
import com.renbevo.wula.widgets.ExpandableTextView;
import com.renbevo.wula.widgets.recyclerview.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.CircleViewHolder> {

    Context mContext;
    private LayoutInflater mInflater;
    private OnCircleListener mListener;

    private DividerItemDecoration divider;
    /**
     * Static, so every instance shares these values; each constructor call recomputes them from
     * the display width.
     */
    private static int sImageWidth;
    private static int sImageSpace;
    /**
     * A single SparseBooleanArray shared by every row's ExpandableTextView. It is passed in on
     * each bind along with the row's adapter position.
     */
    private SparseBooleanArray textArray;
    /**
     * Shared by all nested image and garden lists, so their child item views can be reused across
     * feed rows.
     */
    private RecyclerView.RecycledViewPool viewPool;

    /**
     * Created on first use in getDraw and then shared by all instances.
     */
    private static Drawable drawLike;
    private static Drawable drawUnLike;

    List<CircleEntity> mDataList;

    /**
     * Starts with a new ArrayList so that addData, remove and clearData can change it.
     */
    public CircleAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    /**
     * The given list is used directly and mutated by addData, remove and clearData, so it must
     * support add, remove and clear.
     */
    public CircleAdapter(Context context, List<CircleEntity> mDataList) {
        this.mDataList = mDataList;
        mContext = context;
        mInflater = LayoutInflater.from(Utils.context);
        viewPool = new RecyclerView.RecycledViewPool();
        // Caps recycled views of type 1 at 5 and type 2 at 9 in the shared pool. Other view types
        // use the pool's default limit.
        viewPool.setMaxRecycledViews(1, 5);//个数
        viewPool.setMaxRecycledViews(2, 9);
        // Cell width is the screen width minus 96dp, divided by 3. For example, a 1080px screen at
        // density 3 turns 96dp into 288px, giving (1080 − 288) / 3 = 264px. The spacing is 4dp,
        // which is 12px at that density.
        sImageWidth = (DensityUtils.getDisplayWidth(Utils.context) - DensityUtils.dip2px(Utils.context, 32 * 3)) / 3;
        sImageSpace = DensityUtils.dip2px(Utils.context, 2 * 2);
        textArray = new SparseBooleanArray();
    }

    /**
     * Returns the red icon when liked and the plain one otherwise, creating each on first call.
     * setBounds is required because setCompoundDrawables draws with the drawable's own bounds,
     * which start empty.
     */
    private Drawable getDraw(boolean isLike) {
        if (isLike) {
            if (drawLike == null) {
                drawLike = ContextCompat.getDrawable(mContext, R.mipmap.circle_like_red);
                drawLike.setBounds(0, 0, drawLike.getMinimumWidth(), drawLike.getMinimumHeight());
            }
            return drawLike;
        } else {
            if (drawUnLike == null) {
                drawUnLike = ContextCompat.getDrawable(mContext, R.mipmap.circle_like);
                drawUnLike.setBounds(0, 0, drawUnLike.getMinimumWidth(), drawUnLike.getMinimumHeight());
            }
            return drawUnLike;
        }
    }

    public List<CircleEntity> getData() {
        return mDataList;
    }

    /**
     * Null input is ignored. Only the new range is notified: with 10 items plus 5 new ones, 5
     * inserts are reported starting at 10. The full refresh runs only when the list is still empty
     * after adding.
     */
    public void addData(List<CircleEntity> entities) {
        if (entities != null) {
            mDataList.addAll(entities);
            if (mDataList.isEmpty()) {
                notifyDataSetChanged();
            } else {
                // 局部刷新
                notifyItemRangeInserted(mDataList.size() - entities.size(), entities.size());
            }
        }
    }

    /**
     * Returns null for any position outside the list rather than throwing.
     */
    public CircleEntity getItem(int pos){
        return pos >= 0 && pos < mDataList.size() ? mDataList.get(pos) : null;
    }

    /**
     * After the removal, the rows from pos to the end are rebound so their position-based bindings
     * match their new places. For example, removing 3 of 8 rebinds positions 3 to 6, a count of 4.
     */
    public void remove(int pos){
        if (pos >= 0 && pos < mDataList.size()) {
            mDataList.remove(pos);
            notifyItemRemoved(pos);
            notifyItemRangeChanged(pos, mDataList.size() - pos);
        }
    }

    public void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public CircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_circle, parent, false);
        return new CircleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Any non-empty payload updates only the like text and icon. A count of 0 shows the 赞 label. A
     * bind without a payload falls through to the full bind.
     */
    @Override
    public void onBindViewHolder(CircleViewHolder holder, int position, List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            // 局部刷新
            CircleEntity circle = mDataList.get(position);
            if (circle != null) {
                holder.tvLike.setText(circle.getCsThumbsUpNum() > 0 ? circle.getCsThumbsUpNum() + "" : "赞");
                holder.tvLike.setCompoundDrawables(getDraw(circle.isCircleLike()), null, null, null);
            }
        } else {
            // 完整绑定
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(final CircleViewHolder holder, int position) {
        final CircleEntity circle = mDataList.get(position);
        holder.tvUserName.setText(circle.getCiName());
        holder.tvUserCompany.setText(circle.getCiUaCompany());

        holder.tvDate.setText(CommonUtil.formatCircleDate(circle.getCiDate()));
        holder.tvShare.setText(circle.getCsRelayNum() > 0 ? circle.getCsRelayNum() + "" : "转发");
        holder.tvComment.setText(circle.getCsCommentNum() > 0 ? circle.getCsCommentNum() + "" : "评论");
        // The adapter position of the holder is passed as the key into the shared textArray.
        holder.tvExpand.setText(circle.getContentWithShare(), textArray, holder.getAdapterPosition());
        ImageManager.load(mContext, circle.getCiUaImgFace())
                .circle()
                .placeholder(R.drawable.def_header)
                .into(holder.ivHeader);

        // Type 2 and type 3 show different badge icons; every other type hides the badge.
        if (circle.getCiType() == 2) {
            holder.ivCircleType.setVisibility(View.VISIBLE);
            holder.ivCircleType.setImageResource(R.mipmap.circle_type_job);
        } else if (circle.getCiType() == 3) {
            holder.ivCircleType.setVisibility(View.VISIBLE);
            holder.ivCircleType.setImageResource(R.mipmap.circle_type_personnel);
        } else {
            holder.ivCircleType.setVisibility(View.GONE);
        }

        holder.tvLike.setText(circle.getCsThumbsUpNum() > 0 ? circle.getCsThumbsUpNum() + "" : "赞");
        holder.tvLike.setCompoundDrawables(getDraw(circle.isCircleLike()), null, null, null);

        // 图片
        if (circle.getImgArr() != null && !circle.getImgArr().isEmpty()) {
            // 设置Layout管理器
            while (holder.imageRecyclerView.getItemDecorationCount() > 0) {
                holder.imageRecyclerView.removeItemDecorationAt(0);
            }
            // The loop above removes all decorations first, so the count checks below always see 0
            // and add exactly one. One image gives a single column with no spacing. Two or four
            // images give 2 columns, and any other count, such as 3 or 5, gives 3 columns.
            if (circle.getImgArr().size() == 1) {
                holder.imageRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            } else if (circle.getImgArr().size() == 2
                    || circle.getImgArr().size() == 4) {
                holder.imageRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                // 防止重复添加
                if (holder.imageRecyclerView.getItemDecorationCount() == 0) {
                    holder.imageRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, sImageSpace, false));
                }
            } else {
                holder.imageRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                // 防止重复添加
                if (holder.imageRecyclerView.getItemDecorationCount() == 0) {
                    holder.imageRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, sImageSpace, false));
                }
            }

            // 构建适配器
            CircleImageAdapter adapter = new CircleImageAdapter(mContext, mInflater, circle.getImgArr(), mListener);
            // Every bind builds a new CircleImageAdapter over this row's images and hands it the
            // listener. Its width comes from the static sImageWidth.
            adapter.setWidth(sImageWidth);
            holder.imageRecyclerView.setRecycledViewPool(viewPool);
            holder.imageRecyclerView.setAdapter(adapter);
            holder.imageRecyclerView.setVisibility(View.VISIBLE);
        } else {
            holder.imageRecyclerView.setVisibility(View.GONE);
        }

        // 楼盘
        if (circle.getGardenArr() != null) {
            // Shown whenever getGardenArr is non-null, even if it is empty. Unlike the image grid,
            // decorations are not cleared first, so the count check alone keeps the shared divider
            // from being added twice.
            holder.gardenRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // 防止重复添加
            if (holder.gardenRecyclerView.getItemDecorationCount() == 0) {
                holder.gardenRecyclerView.addItemDecoration(getItemDivider());
            }
            // 构建适配器
            holder.gardenRecyclerView.setRecycledViewPool(viewPool);
            holder.gardenRecyclerView.setAdapter(new CircleGardenAdapter(mContext, mInflater, circle.getGardenArr(), mListener));
            holder.gardenRecyclerView.setVisibility(View.VISIBLE);
        } else {
            holder.gardenRecyclerView.setVisibility(View.GONE);
        }

        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(circle, holder.getAdapterPosition());
                }
            }
        });

        // On ACTION_UP this opens the item unless DoubleClick reports a repeated tap. Returning
        // true for every action marks the whole gesture as consumed by this listener.
        holder.imageRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!DoubleClick.isDoubleClick() && mListener != null) {
                        mListener.onItemClick(circle, holder.getAdapterPosition());
                    }
                    return true;
                }
                return true;
            }
        });

        holder.imageRecyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(circle, holder.getAdapterPosition());
                }
            }
        });

        // Share and like taps pass the post and its current adapter position, read at tap time
        // rather than at bind time.
        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemShare(circle, holder.getAdapterPosition());
                }
            }
        });

        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemLike(circle, holder.getAdapterPosition());
                }
            }
        });

        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(circle, holder.getAdapterPosition());
                }
            }
        });

        // 点击跳转详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(circle, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Builds the horizontal divider once, then reuses the same instance for every garden list.
     */
    private DividerItemDecoration getItemDivider() {
        // 会根据不同的方向设置divider
        if (divider == null) {
            divider = new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL);
            divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_circle_garden));
        }
        return divider;
    }

    public void setListener(OnCircleListener listener) {
        mListener = listener;
    }

    /**
     * Looks up all child views once, when the holder is created.
     */
    static class CircleViewHolder extends RecyclerView.ViewHolder {

        ImageView ivHeader;
        TextView tvUserName;
        TextView tvUserCompany;
        TextView tvDate;
        ImageView ivCircleType;
        ExpandableTextView tvExpand;
        TextView tvContent;

        RecyclerView imageRecyclerView;
        RecyclerView gardenRecyclerView;

        TextView tvShare;
        TextView tvComment;
        TextView tvLike;

        public CircleViewHolder(View view) {
            super(view);
            ivHeader = view.findViewById(R.id.img_header);
            tvUserName = view.findViewById(R.id.tv_userName);
            tvUserCompany = view.findViewById(R.id.tv_userCompany);
            tvDate = view.findViewById(R.id.tv_date);
            ivCircleType = view.findViewById(R.id.img_type);
            tvExpand = view.findViewById(R.id.expandText);
            tvContent = view.findViewById(R.id.tv_content);
            imageRecyclerView = view.findViewById(R.id.recyclerview_image);
            gardenRecyclerView = view.findViewById(R.id.recyclerview_garden);
            tvShare = view.findViewById(R.id.tv_share);
            tvComment = view.findViewById(R.id.tv_comment);
            tvLike = view.findViewById(R.id.tv_like);
        }
    }

    /**
     * The same listener instance is also handed to CircleImageAdapter and CircleGardenAdapter.
     */
    public interface OnCircleListener {

        void onItemClick(CircleEntity circle, int position);

        void onItemShare(CircleEntity circle, int position);

        void onItemLike(CircleEntity circle, int position);

        void onImageClick(CircleEntity circle, int position, List<String> array, int offset);

        void onGardenClick(String gardenId);
    }
}

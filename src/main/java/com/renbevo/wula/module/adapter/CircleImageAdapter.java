/*
 * Shows a post's image URLs in a RecyclerView through Glide, in one of two modes picked by the
 * item count. With more than one image, each cell is a square whose side is the width given to
 * setWidth. With a single image, the bitmap is loaded first and the view is sized from its pixel
 * size, capped by a default box derived from that width. setWidth must run before binding, since
 * all sizes start at zero. A click passes the whole URL list and the clicked position to the
 * OnCircleListener.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renbevo.wula.R;

import java.util.ArrayList;
import java.util.List;

public class CircleImageAdapter extends RecyclerView.Adapter<CircleImageAdapter.CircleImageHolder> {
    private List<String> dataList;// 数据
    private Context mContext;
    private LayoutInflater mInflater;
    private CircleAdapter.OnCircleListener mListener;

    /**
     * Side in pixels of each square cell when more than one image is shown; also the base for the
     * single-image box.
     */
    private int childrenWidth;// item itemWidth

    private int defaultOneWidth;// spanCount == 1的默认宽 childrenWidth * 3 * 0.7
    private int defaultOneHeight;// spanCount == 1的默认高度

    public CircleImageAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        dataList = new ArrayList<>();
    }

    public CircleImageAdapter(final Context mContext, LayoutInflater inflater, List<String> dataList, CircleAdapter.OnCircleListener l) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.mInflater = inflater;
        this.mListener = l;
    }

    public void setWidth(int childrenWidth) {
        this.childrenWidth = childrenWidth;
        // For example, childrenWidth 300 gives a single-image box 630 wide and 480 high.
        this.defaultOneWidth = (int) (3 * childrenWidth * 0.7f);
        this.defaultOneHeight = (int) (1.6f * childrenWidth);
    }

    //添加数据
    public void addDataList(List<String> dataList) {
        // Redraws every row rather than a range, because a change in count can switch all rows
        // between the grid and single-image modes.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setListener(CircleAdapter.OnCircleListener listener) {
        this.mListener = listener;
    }

    @Override
    public CircleImageHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.adapter_publish_image, viewGroup, false);
        return new CircleImageHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CircleImageHolder viewHolder, int i) {
        // The cast holds only while the image view is the row's root, placed directly in the
        // RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.mImageView.getLayoutParams();
        // Cancels the single-image load left from this holder's earlier binding, so its callback
        // cannot resize or fill the view with an old bitmap.
        if (viewHolder.bitmapTarget != null) {
            Glide.with(mContext).clear(viewHolder.bitmapTarget);
            viewHolder.bitmapTarget = null;
        }
        // The item count, not the position, picks the mode: square cells for several images,
        // bitmap-driven sizing for one.
        if (getItemCount() > 1) {
            layoutParams.width = childrenWidth;
            layoutParams.height = childrenWidth;
            Glide.with(mContext)
                    .load(dataList.get(i))
                    .placeholder(R.drawable.def_normal_load)
                    .dontAnimate()
                    .into((viewHolder.mImageView));
        } else {
            // The target is kept in the holder so the next bind of this holder can clear it.
            viewHolder.bitmapTarget = Glide.with(mContext)
                    .asBitmap()
                    .load(dataList.get(i))
                    .placeholder(R.drawable.def_normal_load)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                // Only a bitmap larger than the box on either side changes the
                                // view size; a smaller one is shown with the view's current layout
                                // params, which this path leaves as they were.
                                if (width > defaultOneWidth || height > defaultOneHeight) {
                                    float w = defaultOneWidth * 1.0f / width;
                                    float h = defaultOneHeight * 1.0f / height;
                                    // The smaller ratio keeps the aspect ratio while fitting both
                                    // sides: in a 630 by 480 box, a 1000 by 800 bitmap gives
                                    // ratios 0.63 and 0.6, so the scale is 0.6.
                                    float scaleSize = Math.min(w, h);
                                    ViewGroup.LayoutParams lp = viewHolder.mImageView.getLayoutParams();
                                    // Under half size one side is pinned to the box: a 2000 by 500
                                    // bitmap scales by 0.315 and becomes about 630 by 480, and a
                                    // 400 by 3000 bitmap scales by 0.16 and becomes 630 by 480; at
                                    // 0.5 or more both sides scale, so 1000 by 800 becomes 600 by
                                    // 480.
                                    if (scaleSize < 0.5f) {
                                        // 长图
                                        if (width > height) {
                                            // 宽图
                                            lp.width = (int) (scaleSize * width);
                                            lp.height = defaultOneHeight;
                                        } else {
                                            // 正常图
                                            lp.width = defaultOneWidth;
                                            lp.height = (int) (scaleSize * height);
                                        }
                                    } else {
                                        // 正常尺寸, 高或宽大于原来的一半
                                        lp.width = (int) (scaleSize * width);
                                        lp.height = (int) (scaleSize * height);
                                    }
                                    // Setting the params again makes the view lay out with the new
                                    // size.
                                    viewHolder.mImageView.setLayoutParams(lp);
                                    viewHolder.mImageView.setImageBitmap(resource);
                                } else {
                                    viewHolder.mImageView.setImageBitmap(resource);
                                }
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // A cleared bitmap may be reused or recycled, so the view must stop showing it.
                            viewHolder.mImageView.setImageDrawable(placeholder);
                        }
                    });
        }
        viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time so it matches the row's current place in
                    // the adapter.
                    mListener.onImageClick(null, -1, dataList, viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows use one layout, so the view type is a constant.
        return 2;
    }

    /**
     * Keeps the image view and the pending single-image Glide target for one row.
     */
    static class CircleImageHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        SimpleTarget<Bitmap> bitmapTarget;

        public CircleImageHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image);
        }
    }
}

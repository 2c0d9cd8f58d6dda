/*
 * Caches a row view and its child views for CommonAdapter. When no convertView is given, get
 * inflates a new row and stores the holder in the row's tag; otherwise it takes the holder back
 * from the recycled view's tag. In both cases it records the current position. getView finds each
 * child id with findViewById once and keeps it in a SparseArray; the setters build on it and
 * return this, so calls chain.
 */
package com.renbevo.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * CommonAdapter的ViewHolder：缓存子View，设置方法可链式调用
 */
public class CommonViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;
    private int mPosition;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        mContext = context;
        // Inflated with attachToRoot false, because the adapter returns the view and the list adds
        // it itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the list hands the view back as
        // convertView.
        mConvertView.setTag(this);
    }

    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        CommonViewHolder holder = convertView == null
                ? new CommonViewHolder(context, parent, layoutId) : (CommonViewHolder) convertView.getTag();
        // A reused holder now belongs to a different row, so the position is overwritten on every
        // get.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getViewPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // Only the first lookup of an id walks the view tree; later calls read the cache.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public CommonViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public CommonViewHolder setTextColorRes(int viewId, int colorRes) {
        return setTextColor(viewId, ContextCompat.getColor(mContext, colorRes));
    }

    /**
     * direction：0左 1上 2右 3下；drawable需要先setBounds
     */
    public CommonViewHolder setTextDrawable(int viewId, int direction, Drawable drawable) {
        TextView tv = getView(viewId);
        // Works on one side at a time: the other three slots stay null, so a compound drawable set
        // earlier on another side is removed. A direction outside 0..3 throws
        // ArrayIndexOutOfBoundsException.
        Drawable[] ds = new Drawable[4];
        ds[direction] = drawable;
        tv.setCompoundDrawables(ds[0], ds[1], ds[2], ds[3]);
        return this;
    }

    public CommonViewHolder setVisible(int viewId, boolean visible) {
        // Hidden views use GONE, so they take up no space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    public CommonViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView iv = getView(viewId);
        iv.setImageBitmap(bitmap);
        return this;
    }

    public CommonViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public CommonViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public CommonViewHolder setChecked(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * 把当前行的position存到该View的tag中，配合getTag(viewId)取回
     */
    public CommonViewHolder setTag(int viewId) {
        // Stores the Integer position of the row last bound to this holder, e.g. 3 for the fourth
        // row, replacing any tag the child had.
        getView(viewId).setTag(mPosition);
        return this;
    }

    public Object getTag(int viewId) {
        return getView(viewId).getTag();
    }
}

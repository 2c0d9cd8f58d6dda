/*
 * Shows a row of four tab labels (district, type, money, more) that each open or close a filter
 * panel and report it through a FilterClickListener. The constructor inflates the row and reads
 * the arrow icons, text colour and two hide flags from XML attributes. It then gives every label a
 * click handler. A click first resets all labels to unselected with the down arrow, then either
 * opens the clicked tab (selected, up arrow) or closes it if it was already open, and passes the
 * matching FILTER_ constant on. isFilterDialogShowing and lastClickViewId carry the open state
 * between clicks, and setHideFilterDialogState clears it when the panel is closed from outside.
 */
package com.renbevo.wula.widgets.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renbevo.wula.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

import rx.Observable;
import rx.functions.Action1;

/**
 * 菜单列表View
 */

public class FilterDropView extends LinearLayout {

    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {

    }

    /**
     * Values passed to FilterClickListener.showFilterDialog; showFilterDialog below maps each
     * label's view id to one of them.
     */
    public static final int FILTER_DISTRICT = 0;
    public static final int FILTER_TYPE = 1;
    public static final int FILTER_MONEY = 2;
    public static final int FILTER_MORE = 3;

    /**
     * True while the panel opened by the last click counts as open; together with lastClickViewId
     * it decides whether a click opens or closes.
     */
    private boolean isFilterDialogShowing;
    /**
     * View id of the most recently clicked label, updated after every click whether it opened or
     * closed the panel.
     */
    private int lastClickViewId;

    private FilterClickListener mFilterClickListener;

    /**
     * Drawable ids for the label's end-side arrow; an id of 0 draws no arrow there.
     */
    private int arrowDown;
    private int arrowUp;
    private int textColor;
    private boolean hideMoneyView;
    private boolean hideMoreView;

    private TextView tvDistrict, tvType, tvMoney, tvMore;

    public FilterDropView(Context context) {
        this(context, null);
    }

    public FilterDropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterDropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.filter_menu_layout, this);
        // Absent resources come back as 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FilterDropView, defStyleAttr, 0);
        arrowDown = ta.getResourceId(R.styleable.FilterDropView_fdv_arrowDown, 0);
        arrowUp = ta.getResourceId(R.styleable.FilterDropView_fdv_arrowUp, 0);
        // Read as a resource id rather than a colour value because it is resolved as a
        // ColorStateList, so the label colour can follow its selected state.
        textColor = ta.getResourceId(R.styleable.FilterDropView_fdv_textColor, 0);
        hideMoneyView = ta.getBoolean(R.styleable.FilterDropView_fdv_hideMoneyView, false);
        hideMoreView = ta.getBoolean(R.styleable.FilterDropView_fdv_hideMoreView, false);
        ta.recycle();
        tvDistrict = findViewById(R.id.tv_district);
        tvType = findViewById(R.id.tv_type);
        tvMoney = findViewById(R.id.tv_money);
        tvMore = findViewById(R.id.tv_more);

        // A hidden label still gets a click handler and is still reset by setTitlesArrowsStyle.
        if (hideMoneyView){
            tvMoney.setVisibility(GONE);
        }
        if (hideMoreView){
            tvMore.setVisibility(GONE);
        }

        for (final TextView textView : Arrays.asList(tvDistrict, tvType, tvMoney, tvMore)){
            // A failed colour or drawable lookup throws here and is swallowed so construction
            // continues; a call after the failing one is skipped for that label.
            try{
                textView.setTextColor(ContextCompat.getColorStateList(getContext(), textColor));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowDown, 0);
            }catch (Exception ignored){}
        }

        // Observable.just emits the four labels synchronously here, so every handler is attached
        // before the constructor returns.
        Observable.just(tvDistrict, tvType, tvMoney, tvMore).subscribe(new Action1<TextView>() {
            @Override
            public void call(final TextView textView) {
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resetting all labels first keeps at most one label selected with the up
                        // arrow.
                        setTitlesArrowsStyle();
                        // Trace: nothing open, click district, it opens; click district again, it
                        // closes; click type while district is open, the ids differ, so type opens
                        // and district's arrow was already reset above.
                        if (!isFilterDialogShowing || lastClickViewId != v.getId()) {
                            isFilterDialogShowing = true;
                            v.setSelected(true);
                            setArrow(textView, arrowUp);
                            showFilterDialog(v, isFilterDialogShowing);
                        } else {
                            if (lastClickViewId == v.getId()) {
                                isFilterDialogShowing = false;
                                showFilterDialog(v, isFilterDialogShowing);
                            }
                        }

                        // Recorded last so the next click compares against this one.
                        lastClickViewId = v.getId();
                    }
                });
            }
        });

    }

    /**
     * Does nothing without a listener, or for an id that is not one of the four labels.
     */
    void showFilterDialog(View view, boolean isFilterDialogShowing) {
        if (mFilterClickListener != null) {
            if (view.getId() == R.id.tv_district) {
                mFilterClickListener.showFilterDialog(FILTER_DISTRICT, isFilterDialogShowing);
            } else if (view.getId() == R.id.tv_type) {
                mFilterClickListener.showFilterDialog(FILTER_TYPE, isFilterDialogShowing);
            } else if (view.getId() == R.id.tv_money) {
                mFilterClickListener.showFilterDialog(FILTER_MONEY, isFilterDialogShowing);
            } else if (view.getId() == R.id.tv_more) {
                mFilterClickListener.showFilterDialog(FILTER_MORE, isFilterDialogShowing);
            }
        }
    }

    /**
     * Also runs when the panel closes, so the row returns to all down arrows.
     */
    void setTitlesArrowsStyle() {
        Observable.just(tvDistrict, tvType, tvMoney, tvMore).subscribe(new Action1<TextView>() {
            @Override
            public void call(TextView textView) {
                textView.setSelected(false);
                setArrow(textView, arrowDown);
            }
        });
    }

    void setArrow(TextView tv, int drawableId) {
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    /**
     * Called by the host when it closes the panel itself; clearing the flag makes the next click
     * on the same label open rather than close.
     */
    public void setHideFilterDialogState() {
        setTitlesArrowsStyle();
        isFilterDialogShowing = false;
    }

    /**
     * Only the district and type labels show chosen titles, so only they are restored.
     */
    public void resetView(){
        tvDistrict.setText("区域");
        tvType.setText("类型");
    }

    /**
     * The "不限" choice restores the "区域" placeholder instead of showing that text; either way the
     * row is then marked closed.
     */
    public void setFilterTitleForDistrict(String title) {
        if (TextUtils.equals("不限", title)){
            tvDistrict.setText("区域");
        }else{
            tvDistrict.setText(title);
        }
        setHideFilterDialogState();
    }

    /**
     * Same rule as the district title, with "类型" as the placeholder.
     */
    public void setFilterTitleForType(String title) {
        if (TextUtils.equals("不限", title)){
            tvType.setText("类型");
        }else{
            tvType.setText(title);
        }
        setHideFilterDialogState();
    }

    public void setFilterClickListener(FilterClickListener filterClickListener) {
        mFilterClickListener = filterClickListener;
    }

    /**
     * Implemented by the host view to show the panel for the given tab, or hide it when isShow is
     * false.
     */
    public interface FilterClickListener {
        void showFilterDialog(@FilterType int type, boolean isShow);
    }
}

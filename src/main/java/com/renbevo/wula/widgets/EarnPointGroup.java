/*
 * Builds a compound row view, inflated from one layout, that shows an image, a title, a grade and
 * a task button, filled from XML attributes or from setters. initView must run first because it
 * sets mContext and the child view fields that initData and every setter use. setIsDone and
 * setTaskDone keep the isDone flag in step with the task button's look. Taps on the task button
 * are passed to the registered TaskListener, if one is set.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevo.wula.R;

public class EarnPointGroup extends RelativeLayout {
    private Context mContext;
    private TextView mTitle;
    private ImageView mImg;
    private TextView mGrade;
    private TextView mTask;
    private RelativeLayout mRlAllContent;

    private TaskListener mListener;

    private boolean isDone;

    public interface TaskListener {
        void onGoActivity();
    }

    /**
     * Code-only constructor: with no attributes, the view keeps the layout's defaults and the
     * not-done state.
     */
    public EarnPointGroup(Context context) {
        super(context);
        initView(context);
    }

    public EarnPointGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initData(attrs);
    }

    public EarnPointGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initData(attrs);
    }

    private void initView(Context context) {
        this.mContext = context;
        // Passing this with true attaches the layout's children to this RelativeLayout, so
        // findViewById on the returned view finds them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_earn_point,this,true);
        mRlAllContent=view.findViewById(R.id.rl_all_content);
        mImg = view.findViewById(R.id.iv_mine_img);
        mTitle = view.findViewById(R.id.tv_item_title);
        mGrade = view.findViewById(R.id.tv_item_grade);
        mTask = view.findViewById(R.id.m_item_task);
        // Puts every instance in the not-done state, so the button has text, colors and
        // clickability before any attributes are applied.
        setIsDone(false);
        mTask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener a tap does nothing; setIsDone(true) also makes the button
                // non-clickable.
                if (mListener != null) {
                    mListener.onGoActivity();
                }
            }
        });
    }

    public void setViewVisibile(boolean hasVisibile){
        // Only the inner content container is hidden; GONE also removes its space from the layout.
        mRlAllContent.setVisibility(hasVisibile?View.VISIBLE:View.GONE);
    }

    private void initData(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.EarnPointGroupStyle);
        Drawable img = typedArray.getDrawable(R.styleable.EarnPointGroupStyle_ep_img);
        // Missing or empty attributes are skipped so the layout's own values stay in place.
        if (img != null) {
            mImg.setImageDrawable(img);
        }
        CharSequence title = typedArray.getText(R.styleable.EarnPointGroupStyle_ep_title);
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        CharSequence grade = typedArray.getText(R.styleable.EarnPointGroupStyle_ep_grade);
        if (!TextUtils.isEmpty(grade)) {
            mGrade.setText(grade);
        }
        CharSequence task = typedArray.getText(R.styleable.EarnPointGroupStyle_ep_task);
        if (!TextUtils.isEmpty(task)) {
            mTask.setText(task);
        }
        // ep_hasDone defaults to false, so leaving it out gives the clickable not-done state.
        if (typedArray.getBoolean(R.styleable.EarnPointGroupStyle_ep_hasDone, false)) {
            setIsDone(true);
        } else {
            setIsDone(false);
        }

        // The TypedArray is recycled after its last read and must not be read after this call.
        typedArray.recycle();
    }

    public void setTaskListener(TaskListener listener) {
        this.mListener = listener;
    }


    public void setImg(int imgId) {
        mImg.setImageResource(imgId);
    }

    public void setTitle(String titleStr) {
        mTitle.setText(titleStr);
    }

    public void setGrade(String gradeStr) {
        mGrade.setText(gradeStr);
    }

    public void setTaskGone() {
        mTask.setVisibility(View.GONE);
    }

    public boolean getIsDone() {
        return isDone;
    }

    /**
     * Shows caller-supplied text with the gray done styling and sets isDone, but leaves
     * clickability as it was.
     */
    public void setTaskDone(String taskStr) {
        mTask.setText(taskStr);
        mTask.setTextColor(mContext.getResources().getColor(R.color.color_hint_normal));
        mTask.setBackgroundResource(R.drawable.bg_outline_gray);
        isDone = true;
    }

    /**
     * Keeps isDone and the button's text, color, background and clickability in step: true gives a
     * gray outline and a non-clickable button, false gives a yellow outline and a clickable one.
     */
    public void setIsDone(boolean isCheck) {
        isDone = isCheck;
        if (isCheck) {
            mTask.setText("已完成");
            mTask.setTextColor(mContext.getResources().getColor(R.color.color_hint_normal));
            mTask.setBackgroundResource(R.drawable.bg_outline_gray);
            mTask.setClickable(false);
        } else {
            mTask.setText("去完成");
            mTask.setTextColor(mContext.getResources().getColor(R.color.color_yellow));
            mTask.setBackgroundResource(R.drawable.bg_outline_yellow);
            mTask.setClickable(true);
        }

    }

}

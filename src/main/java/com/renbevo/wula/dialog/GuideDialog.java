/*
 * Wraps a full-screen Dialog that takes the user through guide images. The constructor builds the
 * dialog, loads the first image from resIds with Glide and wires the clicks; callers drive later
 * steps through the setters and the two listener interfaces. Taps on the guide image go to
 * OnGuideClickListener. The two center images share OnCenterClickListener and pass the tapped view
 * so the receiver can tell them apart. dismiss, reached from the skip button or a caller, also
 * stores a "guide_dismiss" flag in shared preferences.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renbevo.wula.R;
import com.renbevo.wula.utils.SharedPreferencesUtils;

import java.util.ArrayList;

public class GuideDialog {

    private final Dialog dialog;
    private final ImageView mRlGuide;//引导图
    private final ImageView mIvCenter;//中心弹框图

    private final ImageView mIvBelowCenter;
    private OnCenterClickListener mCenterListener;
    private OnGuideClickListener mGuideClickListener;
    private final ImageView mIvSkip;
    private Context context;
    private int count = 0;


    /**
     * resIds must hold at least one id, since index 0 is read below and an empty list throws
     * IndexOutOfBoundsException.
     */
    public GuideDialog(Context context, final ArrayList<Integer> resIds) {
        this.context = context;
        dialog = new Dialog(this.context, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_guide);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Because this comes after setCanceledOnTouchOutside(true), neither the back key nor an
        // outside tap cancels the dialog; closing goes through the skip button or dismiss().
        dialog.setCancelable(false);
        mRlGuide = dialog.findViewById(R.id.m_rl_guide);
        mIvCenter = dialog.findViewById(R.id.m_rl_center);
        mIvBelowCenter = dialog.findViewById(R.id.m_rl_below_center);
        mIvSkip = dialog.findViewById(R.id.m_iv_skip);
        mIvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Only the first entry is loaded here, after which count becomes 1; later images are set
        // through setGuideDrawable.
        Glide.with(context).load(resIds.get(count)).into(mRlGuide);
        count++;
        mRlGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGuideClickListener != null) {
                    mGuideClickListener.onGuide();
                }
            }
        });

        mIvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCenterListener != null) {
                    mCenterListener.onCenterButtonClick(v);
                }
            }
        });

        mIvBelowCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCenterListener != null) {
                    mCenterListener.onCenterButtonClick(v);
                }
            }
        });
    }

    /**
     * The center and below-center images are shown one at a time: showing either hides the other
     * with GONE, so the hidden one takes no layout space.
     */
    public void setCenterDrawable(int res) {
        mIvBelowCenter.setVisibility(View.GONE);
        mIvCenter.setVisibility(View.VISIBLE);
        mIvCenter.setImageResource(res);
    }

    /**
     * Hides both center images and the skip button with GONE, leaving only the guide image to tap.
     */
    public void setGone() {
        mIvBelowCenter.setVisibility(View.GONE);
        mIvCenter.setVisibility(View.GONE);
        mIvSkip.setVisibility(View.GONE);
    }

    public void setBelowCenterDrawable(int res) {
        mIvCenter.setVisibility(View.GONE);
        mIvBelowCenter.setVisibility(View.VISIBLE);
        mIvBelowCenter.setImageResource(res);
    }

    public void setGuideDrawable(int res) {
        Glide.with(context).load(res).into(mRlGuide);
    }

    /**
     * INVISIBLE keeps the skip button's space, so the rest of the layout does not shift.
     */
    public void setSkipInvisible() {
        mIvSkip.setVisibility(View.INVISIBLE);
    }

    public void setCenterInvisible() {
        mIvCenter.setVisibility(View.INVISIBLE);
    }

    /**
     * With true, below-center keeps its space (INVISIBLE) and center is removed (GONE); false does
     * the reverse. In both cases neither image is visible or tappable.
     */
    public void setBelowCenterInvisible(boolean b) {
        mIvBelowCenter.setVisibility(b ? View.INVISIBLE : View.GONE);
        mIvCenter.setVisibility(b ? View.GONE : View.INVISIBLE);
    }


    public void setOnCenterClickListener(OnCenterClickListener mCenterListener) {
        this.mCenterListener = mCenterListener;
    }

    public void setOnGuideClickListener(OnGuideClickListener mGuideClickListener) {
        this.mGuideClickListener = mGuideClickListener;
    }

    /**
     * The flag is written on every call, whether or not the dialog was showing.
     */
    public void dismiss() {
        dialog.dismiss();
        SharedPreferencesUtils.saveBoolean(context, "guide_dismiss", true);
    }

    public void show() {
        dialog.show();
    }

    public interface OnCenterClickListener {
        void onCenterButtonClick(View view);
    }

    public interface OnGuideClickListener {
        void onGuide();
    }
}

/*
 * Configurable alert dialog with an optional title, message, custom content view, close icon and
 * up to two buttons, usually made through the nested Build class. Each setter stores its value in
 * a field and touches the view only if it has already been found. setupView in onCreate then
 * replays the stored fields onto the new views, so settings work before or after the dialog is
 * created. A button with an empty label is hidden, and a button without a listener dismisses the
 * dialog when clicked.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevo.wula.R;

/**
 * common diaog
 */
public class CommonDialog extends Dialog {

    /**
     * title
     */
    public CharSequence title;
    /**
     * left button text
     */
    public CharSequence leftButtonText;
    /**
     * right button text
     */
    public CharSequence rightButtonText;
    /**
     * has close icon
     */
    public boolean hasDismissImg;
    /**
     * message
     */
    public CharSequence message;

    /**
     * Zero means no colour was chosen, and setupView then leaves the layout's own colour in place.
     */
    public int titleColor;

    /**
     * Added to the content container when the dialog is created.
     */
    public View viewLayout;

    /**
     * default left button listener
     */
    private CommonDialogClickListener leftListener;
    /**
     * default right button listener
     */
    private CommonDialogClickListener rightListener;

    private TextView mTitleView;
    private RelativeLayout rlTitle;
    private ImageView ivClose;
    private FrameLayout contentContainer;
    private TextView tvMessage;
    private LinearLayout llBottom;
    private TextView btnLeft;
    private TextView btnRight;

    public CommonDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // initView must run before setupView, because the setters only update views that are
        // non-null.
        initView();
        setupView();
        initListener();
    }

    private void setupView() {
        setTitle(title);
        setMessage(message);
        // Because zero means unset, a fully transparent colour value of 0 is never applied here.
        if (titleColor != 0) {
            setTitleColor(titleColor);
        }
        // Build.apply also calls setViewLayout, but before the views exist, so the custom view is
        // actually added only at this point.
        setViewLayout(viewLayout);
        showCloseImg(hasDismissImg);
        setLeftButtonText(leftButtonText, leftListener);
        setRightButtonText(rightButtonText, rightListener);
    }

    private void initView() {
        rlTitle = findViewById(R.id.rl_title);
        mTitleView = findViewById(R.id.tv_title);
        ivClose = findViewById(R.id.iv_close);
        contentContainer = findViewById(R.id.content_container);
        tvMessage = findViewById(R.id.content);
        llBottom = findViewById(R.id.ll_bottom);
        btnLeft = findViewById(R.id.btn_left);
        btnRight = findViewById(R.id.btn_right);
    }

    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    // The listener receives the dialog and must dismiss it itself if the click
                    // should close it.
                    leftListener.onClick(CommonDialog.this, v);
                } else {
                    dismiss();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onClick(CommonDialog.this, v);
                } else {
                    dismiss();
                }
            }
        });
    }


    // ---------------------setter---------------------


    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle so the text goes into the layout's own title view. A null or
        // empty title hides that view.
        this.title = title;
        if (mTitleView != null) {
            if (!TextUtils.isEmpty(title)) {
                mTitleView.setText(title);
                mTitleView.setVisibility(View.VISIBLE);
            } else {
                mTitleView.setVisibility(View.GONE);
            }
        }
    }


    public void setTitleColor(int color) {
        this.titleColor = color;
        if (mTitleView != null) {
            mTitleView.setTextColor(color);
        }
    }


    private void showCloseImg(boolean hasCloseImg) {
        this.hasDismissImg = hasCloseImg;
        if (ivClose != null) {
            if (hasCloseImg) {
                ivClose.setVisibility(View.VISIBLE);
            } else {
                ivClose.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Unlike the title, the message view is never hidden, even when the message is null or empty.
     */
    public void setMessage(CharSequence message) {
        this.message = message;
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }


    /**
     * An empty label hides the button, but the listener is still stored.
     */
    public void setLeftButtonText(CharSequence leftButtonText, CommonDialogClickListener listener) {
        this.leftButtonText = leftButtonText;
        this.leftListener = listener;
        if (btnLeft != null) {
            if (TextUtils.isEmpty(leftButtonText)) {
                btnLeft.setVisibility(View.GONE);
            } else {
                btnLeft.setText(leftButtonText);
                btnLeft.setVisibility(View.VISIBLE);
            }
        }
    }


    public void setRightButtonText(CharSequence rightButtonText, CommonDialogClickListener listener) {
        this.rightButtonText = rightButtonText;
        this.rightListener = listener;
        if (btnRight != null) {
            if (TextUtils.isEmpty(rightButtonText)) {
                btnRight.setVisibility(View.GONE);
            } else {
                btnRight.setText(rightButtonText);
                btnRight.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * A null view leaves the content container as it is in the layout.
     */
    private void setViewLayout(View viewLayout) {
        this.viewLayout = viewLayout;
        if (contentContainer != null && viewLayout != null) {
            contentContainer.addView(viewLayout);
        }
    }


    /**
     * Interface definition
     */
    public interface CommonDialogClickListener {
        /**
         * confirmButton is whichever button was clicked, left or right.
         */
        void onClick(CommonDialog dialog, View confirmButton);
    }


    /**
     * Builder
     */
    public static class Build {
        /**
         * title
         */
        private CharSequence mTitle;
        /**
         * left button text
         */
        private CharSequence mLeftButtonText;
        /**
         * right button text
         */
        private CharSequence mRightButtonText;
        /**
         * has close icon
         */
        private boolean hasDismissImg;
        /**
         * message
         */
        private CharSequence mMessage;

        /**
         * Zero by default, which CommonDialog treats as no title colour.
         */
        private int mTitleColor;

        private View mViewLayout;

        private final Context mContext;
        /**
         * is cancelable
         */
        private boolean isCancelable;

        private boolean isFillWidth = false;

        private boolean isStickBottom = false;

        /**
         * is cancel of touch screen on others
         */
        private boolean isCanceledOnTouchOutside;
        /**
         * listener
         */
        private CommonDialogClickListener mLeftListener;
        private CommonDialogClickListener mRightListener;
        private DialogInterface.OnDismissListener onDismissListener;

        /**
         * By default the dialog can be cancelled with back, but not by touching outside it.
         */
        public Build(Context context) {
            this.mContext = context;
            isCancelable = true;
            isCanceledOnTouchOutside = false;
        }

        public Build setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Build setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        public Build setTitleColor(int color  ) {
            this.mTitleColor = color;
            return this;
        }

        public Build setViewLayout(View viewLayout) {
            this.mViewLayout = viewLayout;
            return this;
        }

        public Build setHasDismissImg(boolean hasDismissImg) {
            this.hasDismissImg = hasDismissImg;
            return this;
        }

        public Build setLeftButtonText(CharSequence leftButtonText, CommonDialogClickListener listener) {
            this.mLeftButtonText = leftButtonText;
            this.mLeftListener = listener;
            return this;
        }

        public Build setRightButtonText(CharSequence rightButtonText, CommonDialogClickListener listener) {
            this.mRightButtonText = rightButtonText;
            this.mRightListener = listener;
            return this;
        }

        public Build setFillWidth(boolean isFillWidth) {
            this.isFillWidth = isFillWidth;
            return this;
        }

        public Build setStickBottom(boolean isStickBottom) {
            this.isStickBottom = isStickBottom;
            return this;
        }

        public Build setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.isCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Build setCancelable(boolean cancelable) {
            this.isCancelable = cancelable;
            return this;
        }

        /**
         * Called before the dialog's onCreate, so each setter only stores its value; setupView
         * later pushes the values onto the views.
         */
        private void apply(final CommonDialog dialog) {
            dialog.setTitle(this.mTitle);
            dialog.setTitleColor(this.mTitleColor);
            dialog.setMessage(this.mMessage);
            dialog.setViewLayout(this.mViewLayout);
            dialog.showCloseImg(hasDismissImg);
            dialog.setLeftButtonText(this.mLeftButtonText, mLeftListener);
            dialog.setRightButtonText(this.mRightButtonText, mRightListener);

        }

        @SuppressWarnings("unused")
        public CommonDialog create() {
            // Each call creates a separate dialog from the current builder settings.
            final CommonDialog mCommonDialog = new CommonDialog(mContext);

            apply(mCommonDialog);
            mCommonDialog.setCancelable(isCancelable);
            mCommonDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            if (onDismissListener != null) {
                mCommonDialog.setOnDismissListener(onDismissListener);
            }
            return mCommonDialog;
        }

        /**
         * Returns the shown dialog so the caller can dismiss it later.
         */
        public CommonDialog show() {
            final CommonDialog mCommonDialog = create();
            mCommonDialog.show();

            return mCommonDialog;
        }
    }


}

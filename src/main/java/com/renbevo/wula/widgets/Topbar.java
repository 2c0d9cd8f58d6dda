/*
 * A title bar built on RelativeLayout. It reads its title size, weight, color and placement, plus
 * its menu text styling, from styled attributes. It then creates its children lazily: a navigation
 * ImageView pinned left, a single-line title TextView, and a right-aligned horizontal LinearLayout
 * that collects menu buttons. Each child is created once by its ensure or make method on first use
 * and reused afterwards, so the styling fields must be set before the call that creates a view.
 * Unless the parent fixes the height exactly, measuring forces the bar to the theme's action bar
 * height, with a 48dp fallback.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.renbevo.wula.R;

public class Topbar extends RelativeLayout {
    private static final String TAG = "Topbar";
    /**
     * Title text size in pixels. It is applied with COMPLEX_UNIT_PX, so the sp default is not
     * scaled a second time.
     */
    private int titleSize;
    private boolean titleBold;
    /**
     * Only Gravity.CENTER is told apart here: it centers the title in the bar, while any other
     * value places the title after a start margin the width of the navigation view.
     */
    private int titleGravity;
    private int titleColor;
    private int menuTextSize;
    /**
     * Not null after construction, because it falls back to a single #333333 color when the
     * attribute is absent.
     */
    private ColorStateList menuTextColor;
    private int menuTextPadding;

    public static final int DEFAULT_TEXT_SP = 16;
    public static final String DEFAULT_TEXT_COLOR = "#333333";
    public static final int DEFAULT_MENU_WIDTH = 42;

    /**
     * Cached action bar height in pixels; 0 means it has not been resolved yet.
     */
    private int actionBarSize;

    /**
     * Cached resource id of the theme's action bar item background; 0 means unresolved, so
     * resolution is tried again on each call until it succeeds.
     */
    private int actionBarItemBackground;

    private ImageView navigationView;
    private CharSequence mTitleText;
    private AppCompatTextView mTitleTextView;

    private LinearLayout menuLayout;

    public Topbar(Context context) {
        this(context, null);
    }

    public Topbar(Context context, AttributeSet attrs) {
        // Uses the theme attribute WulaTopbarStyle as the default style source, so a theme can
        // supply defaults that XML attributes then override.
        this(context, attrs, R.attr.WulaTopbarStyle);
    }

    public Topbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Indices below refer to entries of R.styleable.Topbar
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Topbar, defStyle, 0);

        // The default of 16sp is converted to pixels. getDimensionPixelOffset truncates, so for
        // example 16sp at a scale of 2.625 gives 42px.
        titleSize = a.getDimensionPixelOffset(R.styleable.Topbar_topbar_titleSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SP, getResources().getDisplayMetrics()));
        titleBold = a.getBoolean(R.styleable.Topbar_topbar_titleBold, false);
        titleGravity = a.getInt(R.styleable.Topbar_topbar_titleGravity, Gravity.CENTER);
        titleColor = a.getColor(R.styleable.Topbar_topbar_titleColor, Color.parseColor(DEFAULT_TEXT_COLOR));

        // The menu default is 2sp smaller than the title, which is 14sp before conversion to
        // pixels.
        menuTextSize = a.getDimensionPixelOffset(R.styleable.Topbar_topbar_menuTextSize, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SP - 2, getResources().getDisplayMetrics())));
        menuTextColor = a.getColorStateList(R.styleable.Topbar_topbar_menuTextColor);
        if (menuTextColor == null) {
            menuTextColor = ColorStateList.valueOf(Color.parseColor(DEFAULT_TEXT_COLOR));
        }
        menuTextPadding = a.getDimensionPixelSize(R.styleable.Topbar_topbar_menuTextPadding, 0);

        // The navigation view is created only when an icon is given here, or later when
        // getNavigationView or setOnNavigationClickListener runs.
        Drawable navigationIcon = a.getDrawable(R.styleable.Topbar_topbar_navigationIcon);
        if (navigationIcon != null) {
            setNavigationIcon(navigationIcon);
        }

        // This runs even when the attribute is absent, so the title view is always created during
        // construction. The title styling fields above must already be read, because
        // ensureTitleView applies them.
        CharSequence title = a.getString(R.styleable.Topbar_topbar_titleText);
        setTitle(title);

        // Every attribute is read before recycling; the array must not be used afterwards.
        a.recycle();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // With EXACTLY the parent's height is kept. AT_MOST and UNSPECIFIED, as with wrap_content,
        // are replaced by an exact action bar height, so children with MATCH_PARENT height fill
        // the bar.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int toolbarHeight = getActionBarHeight(getContext());
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(toolbarHeight, MeasureSpec.EXACTLY));
        }
    }

    public TextView getTitleView() {
        ensureTitleView();
        return mTitleTextView;
    }

    public CharSequence getTitle() {
        return mTitleText;
    }

    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    public void setTitle(CharSequence title) {
        if (mTitleTextView == null) {
            ensureTitleView();
        }
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        // Kept separately so getTitle returns exactly what was passed, null included.
        mTitleText = title;
    }

    public ImageView getNavigationView() {
        ensureNavigationView();
        return navigationView;
    }

    public void setNavigationIcon(int resId) {
        setNavigationIcon(AppCompatResources.getDrawable(getContext(), resId));
    }

    private void setNavigationIcon(Drawable drawable) {
        // A null drawable never creates the view; if the view already exists, its image is
        // cleared.
        if (drawable != null) {
            ensureNavigationView();
        }
        if (navigationView != null) {
            navigationView.setImageDrawable(drawable);
        }
    }

    private void ensureNavigationView() {
        if (navigationView == null) {
            navigationView = new ImageView(getContext());
            navigationView.setScaleType(ImageView.ScaleType.CENTER);
            // If the theme attribute does not resolve, the id is 0, and setBackgroundResource(0)
            // leaves the view with no background.
            navigationView.setBackgroundResource(getActionBarItemBackground(getContext()));

            Log.e(TAG, "ensureNavigationView: ");
            // Full height and 42dp wide, for example 84px at density 2, pinned to the left edge.
            LayoutParams layoutParams = new LayoutParams(dp2Px(getContext(), DEFAULT_MENU_WIDTH), LayoutParams.MATCH_PARENT);
            layoutParams.addRule(ALIGN_PARENT_LEFT);
            addView(navigationView, layoutParams);
            Log.e(TAG, "ensureNavigationView: " + navigationView.getMeasuredHeight() + "width =" + navigationView.getMeasuredWidth());
        }
    }

    private void ensureTitleView() {
        if (mTitleTextView == null) {
            mTitleTextView = new AppCompatTextView(getContext());
            mTitleTextView.setSingleLine();
            mTitleTextView.getPaint().setFakeBoldText(titleBold);
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
            // The text is always centered within its own wrap_content box; titleGravity only
            // changes where that box sits in the bar.
            mTitleTextView.setGravity(Gravity.CENTER);
            mTitleTextView.setTextColor(titleColor);
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            if (titleGravity == Gravity.CENTER) {
                layoutParams.addRule(CENTER_IN_PARENT);
            } else {
                // A title that is not centered starts after a 42dp margin, the same width as the
                // navigation view, so it does not sit under the icon.
                layoutParams.setMarginStart(dp2Px(getContext(), DEFAULT_MENU_WIDTH));
            }
            addView(mTitleTextView, layoutParams);

        }
    }

    /**
     * Creates the navigation view if it does not exist yet, even when there is no icon.
     */
    public void setOnNavigationClickListener(OnClickListener listener) {
        getNavigationView().setOnClickListener(listener);
    }

    /**
     * Items are appended to the right-aligned row. The first item added ends up leftmost, and each
     * new one widens the row toward the left.
     */
    public TextView addMenu(CharSequence menuName) {
        TextView textView = generateMenuTextView(menuName);
        makeMenuContainerView().addView(textView, generateTopBarTextButtonLayoutParams());
        return textView;
    }

    public ImageView addMenu(int iconBtnResId) {
        return addMenu(iconBtnResId, -1);
    }

    /**
     * width is in pixels; 0 or a negative value selects the 42dp default converted by dp2Px.
     */
    public ImageView addMenu(int iconBtnResId, int width) {
        final ImageView imageButton = generateMenuImageView(iconBtnResId);
        makeMenuContainerView().addView(imageButton, generateTopBarImgButtonLayoutParams(width, dp2Px(getContext(), DEFAULT_MENU_WIDTH)));
        return imageButton;
    }

    /**
     * Called before any menu is added, this still creates and attaches an empty container.
     */
    public void removeMenuViews() {
        LinearLayout menuContainerView = makeMenuContainerView();
        menuContainerView.removeAllViews();
    }

    private LinearLayout makeMenuContainerView() {
        if (menuLayout == null) {
            menuLayout = new LinearLayout(getContext());
            menuLayout.setOrientation(LinearLayout.HORIZONTAL);
            menuLayout.setGravity(Gravity.CENTER);

            LayoutParams linearLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            linearLayoutParams.addRule(ALIGN_PARENT_RIGHT);

            addView(menuLayout, linearLayoutParams);
        }
        return menuLayout;
    }


    private TextView generateMenuTextView(CharSequence menuName) {
        TextView textView = new TextView(getContext());
        textView.setText(menuName);
        textView.setTextColor(menuTextColor);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        textView.setBackgroundResource(getActionBarItemBackground(getContext()));
        textView.setPadding(menuTextPadding, 0, menuTextPadding, 0);
        return textView;
    }


    private ImageView generateMenuImageView(int imageId) {
        final ImageView imageButton = new ImageView(getContext());
        imageButton.setImageResource(imageId);
        imageButton.setScaleType(ImageView.ScaleType.CENTER);
        imageButton.setBackgroundResource(getActionBarItemBackground(getContext()));
        return imageButton;
    }

    public static LinearLayout.LayoutParams generateTopBarTextButtonLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public static LinearLayout.LayoutParams generateTopBarImgButtonLayoutParams(int btnWidth, int defBtnWidth) {
        // For example, btnWidth -1 with defBtnWidth 84 gives 84, while btnWidth 120 stays 120.
        btnWidth = btnWidth > 0 ? btnWidth : defBtnWidth;
        return new LinearLayout.LayoutParams(btnWidth, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Resolves android:actionBarSize once and caches it. If it fails, 48dp is used; at density 3
     * that is 144px.
     */
    private int getActionBarHeight(Context context) {
        if (actionBarSize == 0) {
            TypedValue tv = new TypedValue();
            // With resolveRefs set to true, references are followed, so tv.data holds the complex
            // dimension that complexToDimensionPixelSize converts.
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data,
                        context.getResources().getDisplayMetrics());
            }
            if (actionBarSize == 0) {
                actionBarSize = dp2Px(getContext(), 48);
            }
        }
        return actionBarSize;
    }

    private int getActionBarItemBackground(Context context) {
        if (actionBarItemBackground == 0) {
            TypedValue tv = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarItemBackground, tv, true)) {
                Log.e(TAG, tv.toString());
                actionBarItemBackground = tv.resourceId;
            }
        }
        return actionBarItemBackground;
    }

    /**
     * Truncates toward zero; for example, 42dp at density 1.5 gives 63px.
     */
    private static int dp2Px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public void fitsSystemWindows(boolean fits) {
    }
}

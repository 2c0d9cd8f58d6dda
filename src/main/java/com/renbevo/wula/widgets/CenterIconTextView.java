/*
 * Draws one line of text with an optional icon on one of four sides. The icon, the gap and the
 * text are centred as one group in the view. The constructor reads text, color, size, icon, gap
 * and direction from XML attributes. onMeasure sizes any dimension that isn't exact to fit the
 * group plus padding, and onDraw works out the group's edges around the view centre and places
 * icon and text against them by direction. The setters change the same fields and request a
 * redraw, a new layout, or both.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.renbevo.wula.R;

public class CenterIconTextView extends View {

    //绘制的文字
    private String text;
    //绘制画笔
    private Paint mPaint;

    //Icon在左边
    public static final int Direction_Left = 0;
    //Icon在上边
    public static final int Direction_Top = 1;
    //Icon在右边
    public static final int Direction_Right = 2;
    //Icon在下边
    public static final int Direction_Bottom = 3;

    //文字颜色（默认）
    public static final int Default_Text_Color = 0xFF444444;

    /**
     * Holds one of the four Direction_ constants. Any other value leaves the icon out of the width
     * and height, and when an icon is set it makes onDraw draw neither icon nor text.
     */
    private int iconDirection;

    /**
     * When null, measuring and drawing treat the view as text only.
     */
    private Drawable iconDrawable;

    /**
     * Gap in pixels between icon and text, used both when measuring and when drawing.
     */
    private int iconPadding;

    public CenterIconTextView(Context context) {
        this(context, null);
    }

    public CenterIconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性 , 第一次TypedArray数组下的索引 , AttributeSet是保存样式表引用的对象 , 第二次是defStyleAttr引用的样式的Style , 第三次是defStyleRes引用的样式的Style
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CenterIconTextView, defStyleAttr, 0);
        //Icon与文字的间距
        iconPadding = t.getDimensionPixelOffset(R.styleable.CenterIconTextView_citv_iconPadding, 0);
        //Icon方向
        iconDirection = t.getInt(R.styleable.CenterIconTextView_citv_iconDirection, Direction_Left);
        //Icon
        iconDrawable = t.getDrawable(R.styleable.CenterIconTextView_citv_icon);
        //文字
        text = t.getString(R.styleable.CenterIconTextView_citv_text);
        // After this, text is never null, so measureText and drawText can take it directly.
        if(TextUtils.isEmpty(text)){
            text = "";
        }
        //文字颜色
        int textColor = t.getColor(R.styleable.CenterIconTextView_citv_textColor, Default_Text_Color);
        //文字大小 (默认给14sp)
        int textSize = t.getDimensionPixelOffset(R.styleable.CenterIconTextView_citv_textSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        //抗锯齿画笔
        mPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        mPaint.setColor(textColor);
        mPaint.setTextSize(textSize);
        //注意关闭获取的TypedArray
        t.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        //View的宽
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //View的高
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST and UNSPECIFIED both get the content width, which is not clamped to the spec
        // size. Example: text 100 px, icon 24 px, gap 8, icon on the left: 132 px plus horizontal
        // padding.
        if(widthMode != MeasureSpec.EXACTLY){
            //若不是确定值
            //文字宽度
            width = (int) mPaint.measureText(text);
            if(iconDrawable != null){
                switch(iconDirection){
                    case Direction_Left:
                    case Direction_Right:
                        //左右显示，View的总宽度应该是 Drawable的宽度 + 文字的宽度 + 两者之间的间隔
                        width += iconDrawable.getIntrinsicWidth() + iconPadding ;
                        break;
                    case Direction_Top:
                    case Direction_Bottom:
                        //上下显示，View的总宽度应该是 Drawable的宽度 + 文字宽度取最大值
                        width = Math.max(iconDrawable.getIntrinsicWidth() ,width);
                        break;
                    default:
                        break;
                }
            }
            //再加上padding值
            width += getPaddingLeft() + getPaddingRight();
        }

        if(heightMode !=  MeasureSpec.EXACTLY){
            //如果高度不是确定值
            //文字高度（descent - ascent）
            height = getFontHeight(mPaint);
            if(iconDrawable != null){
                switch(iconDirection){
                    case Direction_Bottom:
                    case Direction_Top:
                        //上下显示直接叠加
                        height += iconPadding + iconDrawable.getIntrinsicHeight();
                        break;
                    case Direction_Left:
                    case Direction_Right:
                        //左右显示，取Drawable高度和文字高度的最大值
                        height = Math.max(height, iconDrawable.getIntrinsicHeight());
                        break;
                }
            }
            //再加上padding值
            height += getPaddingTop() + getPaddingBottom();
        }
        //测量完毕
        setMeasuredDimension(width,height);
    }

    /**
     * 获取画笔文字高度
     * @param textPaint 画笔
     * @return 文字高度
     */
    private int getFontHeight(Paint textPaint) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Rounding up keeps a fractional height from clipping the glyphs.
        return (int)Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //ViewCenter
        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;
        //文字宽度
        float textWidth =  mPaint.measureText(text);
        //获取到文字的ascent, descent , bottom, top
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        //基线相对文字垂直中心的偏移
        float baselineOffset = fm.descent - (fm.descent - fm.ascent) / 2 ;
        //文字中心位置应该是 bottom + top / 2，文字中心位置距离顶部的距离
        float texthalfHeight = (fm.bottom + fm.top) / 2 - fm.top;
        if(iconDrawable != null){
            //drawable宽度
            int iconWidth = iconDrawable.getIntrinsicWidth();
            //drawable高度
            int iconHeight = iconDrawable.getIntrinsicHeight();
            //（drawable高度 + iconPadding + 文字高度）的一半
            int iconhalfHeight = (int) ((iconHeight + iconPadding + (fm.descent - fm.ascent)) / 2);
            //（drawable宽度 + iconPadding + 文字宽度）的一半
            int iconhalfWidth = (int) ((iconWidth + iconPadding + textWidth) / 2);
            // Icon, padding and text are centred as one group. leftEdge is the group's left edge and
            // rightEdge its right edge.
            int leftEdge = centerX - iconhalfWidth; //左边可用空间
            int rightEdge = centerX + iconhalfWidth;// 右边离左边的距离
            // The same applies vertically: topEdge and bottomEdge bound the group used by the
            // top and bottom layouts.
            int topEdge = centerY - iconhalfHeight; // 上方可用空间
            int bottomEdge = centerY + iconhalfHeight; //底部距离上方距离
            switch(iconDirection){
                case Direction_Right:
                    //Drawable.setBounds设置边界，四个属性，左上右下
                    iconDrawable.setBounds(rightEdge - iconWidth , centerY - iconHeight / 2 , rightEdge , iconHeight / 2 + centerY);
                    iconDrawable.draw(canvas);//将Drawable绘制在画布上
                    //drawText第一个参数是需要绘制的文字，第一个float是需要绘制到的起点X，第二个float是需要绘制到的起点Y
                    canvas.drawText(text , leftEdge , centerY - baselineOffset , mPaint);
                    break;
                case Direction_Left:
                    //Drawable.setBounds设置边界，四个属性，左上右下
                    iconDrawable.setBounds(leftEdge , centerY - iconHeight / 2 , leftEdge + iconWidth, iconHeight / 2 + centerY);
                    iconDrawable.draw(canvas);//将Drawable绘制在画布上
                    //drawText第一个参数是需要绘制的文字，第一个float是需要绘制到的起点X，第二个float是需要绘制到的起点Y
                    canvas.drawText(text , rightEdge - textWidth , centerY - baselineOffset , mPaint);
                    break;
                case Direction_Top:
                    //Drawable.setBounds设置边界，四个属性，左上右下
                    iconDrawable.setBounds(centerX - iconWidth / 2 , topEdge , iconWidth / 2 + centerX ,iconHeight + topEdge);
                    iconDrawable.draw(canvas);//将Drawable绘制在画布上
                    //drawText第一个参数是需要绘制的文字，第一个float是需要绘制到的起点X，第二个float是需要绘制到的起点Y
                    canvas.drawText(text , centerX - textWidth / 2 , bottomEdge - fm.descent, mPaint);
                    break;
                case Direction_Bottom:
                    //Drawable.setBounds设置边界，四个属性，左上右下
                    iconDrawable.setBounds(centerX - iconWidth / 2 , bottomEdge - iconHeight, iconWidth / 2 +  centerX ,bottomEdge);
                    iconDrawable.draw(canvas);//将Drawable绘制在画布上
                    //drawText第一个参数是需要绘制的文字，第一个float是需要绘制到的起点X，第二个float是需要绘制到的起点Y
                    canvas.drawText(text , centerX - textWidth / 2 , topEdge - fm.ascent , mPaint);
                // Direction_Bottom falls through to here, which does nothing further.
                default:
                    break;
            }
        }else{
            //没有单独的icon，直接画text，画在中心
            canvas.drawText(text , centerX - textWidth / 2 , centerY - baselineOffset , mPaint);
        }
    }


    /**********************************************以下为对外提供的公共方法*******************************************/

    /**
     * 设置Text文字
     * @param text
     */
    public void setText(String text) {
        // Requests a layout pass so a wrap_content size follows the new text.
        if(TextUtils.isEmpty(text)){
            this.text = "";
        }else{
            this.text = text;
        }
        requestLayout();
        invalidate();
    }


    /**
     * 设置Text文字和文字颜色
     * @param text
     */
    public void setText(String text, int color) {
        // Unlike the one-argument form, this only invalidates, so the measured size stays as last
        // computed until something else requests layout.
        if(TextUtils.isEmpty(text)){
            this.text = "";
        }else{
            this.text = text;
        }
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置Text文字、颜色、字体大小
     * @param text
     */
    public void setText(String text, int color, int textSize) {
        // Text size changes here too, but without requestLayout a wrap_content size isn't
        // recomputed until the next layout pass.
        if(TextUtils.isEmpty(text)){
            this.text = "";
        }else{
            this.text = text;
        }
        mPaint.setColor(color);
        mPaint.setTextSize(textSize);
        invalidate();
    }

    /**
     * 设置Text文字和Icon
     * @param text
     */
    public void setTextAndIcon(String text, int resId) {
        // Requests layout so a wrap_content size follows the new icon and text. Any redraw comes
        // from that layout pass, since no invalidate is called here.
        iconDrawable = getResources().getDrawable(resId);
        if(TextUtils.isEmpty(text)){
            this.text = "";
        }else{
            this.text = text;
        }
        requestLayout();
    }

    /**
     * 设置只改变Icon显示方向
     * @param iconDirection
     */
    public void setIconDirection(int iconDirection) {
        // Requests a layout pass, as setTextAndIcon does, since the required size depends
        // on the direction.
        this.iconDirection = iconDirection;
        requestLayout();
        invalidate();
    }

    /**
     * 设置改变Icon的显示方向和Icon距离文字的Padding
     * @param iconDirection
     * @param iconPadding
     */
    public void setIconDirectionAndPadding(int iconDirection,int iconPadding) {
        // Both values feed onMeasure, so a layout pass is requested as well as a redraw.
        this.iconDirection = iconDirection;
        this.iconPadding = iconPadding;
        requestLayout();
        invalidate();
    }

    /**
     * 设置Icon的Padding
     * @param iconPadding
     */
    public void setIconPadding(int iconPadding) {
        // Only redraws; onMeasure uses the new gap at the next layout pass.
        this.iconPadding = iconPadding;
        invalidate();
    }


    /**
     * 设置Icon的资源id
     * @param resId
     */
    public void setIconDrawable(int resId) {
        // Only redraws; a new intrinsic size counts toward measuring at the next layout pass.
        this.iconDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    /**
     * 设置Icon对象（直接赋值一个Drawable对象过来）
     * @param drawable
     */
    public void setIconDrawable(Drawable drawable) {
        // A null drawable switches measuring and drawing to text only.
        this.iconDrawable = drawable;
        invalidate();
    }


}

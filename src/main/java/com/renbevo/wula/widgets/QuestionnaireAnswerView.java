/*
 * Renders a read-only list of questionnaire answers as a vertical column of views. setViewData
 * clears the column and then, for each answer, adds a bold title followed by one row chosen by
 * type, each row showing the answer's anConent. Type 1 gets a checked, styled radio button, type 3
 * a numeric-styled text row, and types 4 and 5 a text row with a down arrow. No references to the
 * added rows are kept, so the column can only be rebuilt, not read back. Colours and row height
 * come from init, which runs before any row can be added.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.QuestionnaireAnswer;

import java.util.List;

public class QuestionnaireAnswerView extends LinearLayout {

    private int textColor;
    private int textHintColor;
    private int itemHeight;

    public QuestionnaireAnswerView(Context context) {
        this(context, null);
    }

    public QuestionnaireAnswerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs for every instance.
     */
    public QuestionnaireAnswerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        textColor = Color.parseColor("#333333");
        textHintColor = Color.parseColor("#BFBFBF");
        // Row height is 40 dp converted to pixels for this display, e.g. 80 px at density 2.0; the
        // margins and paddings set elsewhere in this class are plain pixel values, not dp.
        itemHeight = dp2px(getContext(), 40);
    }

    public void setViewData(List<QuestionnaireAnswer> mDataList) {
        // Old rows are cleared first, so a second call replaces rather than appends, and a null
        // list leaves the view empty. An answer whose type is not 1, 3, 4 or 5 gets only its
        // title.
        removeAllViews();
        if (mDataList != null) {
            for (QuestionnaireAnswer entity : mDataList) {
                addTitleView(entity.question);
                if (entity.type == 1) {
                    addRadioGroupView(entity);
                } else if (entity.type == 3) {
                    addInputText(entity);
                } else if (entity.type == 4 || entity.type == 5) {
                    addDropView(entity);
                }
            }
        }
    }

    private void addTitleView(CharSequence title) {
        TextView titleView = new TextView(getContext());
        LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Titles get 48 px above them, twice the 24 px used before answer rows, so each question
        // sits apart from the previous answer.
        textLayoutParams.topMargin = 48;
        titleView.setLayoutParams(textLayoutParams);
        titleView.setTextColor(textColor);
        // Size is in sp, the default unit of setTextSize(float); the bold comes from the paint
        // rather than from a bold typeface.
        titleView.setTextSize(18);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setText(title);
        addView(titleView);
    }

    private void addRemarkView(CharSequence title) {
        TextView view = new TextView(getContext());
        view.setTextColor(textColor);
        view.setTextSize(14);
        view.setLayoutParams(getMarginLayoutParams());
        view.setText(title);
        addView(view);
    }

    private LayoutParams getMarginLayoutParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = 24;
        return params;
    }

    private void addRadioGroupView(QuestionnaireAnswer entity) {
        RadioButton radioButton = new RadioButton(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
        layoutParams.topMargin = 24;
        radioButton.setLayoutParams(layoutParams);
        // With the button drawable removed, only the selector background and centred text remain,
        // and setChecked(true) draws the stored answer in its selected style; the button has no
        // RadioGroup around it.
        radioButton.setButtonDrawable(null);
        radioButton.setBackgroundResource(R.drawable.select_garden_score_item);
        radioButton.setChecked(true);
        radioButton.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.garden_score_item));
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setText(entity.anConent);
        addView(radioButton, layoutParams);
    }

    public void addInputText(QuestionnaireAnswer entity) {
        TextView inputView = new TextView(getContext());
        inputView.setSingleLine();
        // A plain TextView is used, so the number input type and the hint only style the row and
        // the answer cannot be edited; the hint shows only when anConent is empty.
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputView.setTextSize(14);
        inputView.setTextColor(textColor);
        inputView.setHint("请输入");
        inputView.setHintTextColor(textHintColor);
        inputView.setGravity(Gravity.CENTER_VERTICAL);
        inputView.setPadding(24, 0, 0, 0);
        inputView.setBackgroundResource(R.drawable.shape_garden_score_bg);
        inputView.setText(entity.anConent);
        LayoutParams inputParams = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
        inputParams.topMargin = 24;
        inputView.setLayoutParams(inputParams);
        addView(inputView, inputParams);
    }

    private void addDropView(QuestionnaireAnswer entity) {
        TextView yearView = new TextView(getContext());
        yearView.setTextSize(14);
        yearView.setTextColor(textColor);
        yearView.setHint("请选择");
        yearView.setHintTextColor(textHintColor);
        yearView.setGravity(Gravity.CENTER_VERTICAL);
        yearView.setSingleLine();
        // The arrow sits at the right end, with 16 px between text and arrow and 24 px padding on
        // both sides.
        yearView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        yearView.setCompoundDrawablePadding(16);
        yearView.setPadding(24, 0, 24, 0);
        yearView.setBackgroundResource(R.drawable.shape_garden_score_bg);
        LayoutParams yearParams = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
        yearParams.topMargin = 24;
        yearView.setText(entity.anConent);
        yearView.setLayoutParams(yearParams);
        addView(yearView, yearParams);
    }

    private static int dp2px(Context context, float dp) {
        // applyDimension scales dp by the display density, and Math.round gives the nearest whole
        // pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

}

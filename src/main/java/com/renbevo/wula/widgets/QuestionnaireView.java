/*
 * Builds an editable questionnaire from a list of GardenScoreEntity questions and collects the
 * answers as a JSON array. setViewData adds a title, an optional remark and one input per
 * question: a RadioGroup of options for type 1, a numeric EditText for type 3, and a tappable text
 * row for types 4 and 5 whose clicks go to an OnQuestionnaireListener. Each input is recorded in a
 * per-type map keyed by qsId and in mAllViews keyed by a generated view id that is also written
 * back onto the entity. The host fills types 4 and 5 through setItemYearVal or setItemGardenVal,
 * and getSubmitValue later reads the maps against the retained question list.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.renbevo.wula.R;
import com.renbevo.wula.data.repository.BaseRepository;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.GardenScoreEntity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireView extends LinearLayout {

    public OnQuestionnaireListener mListener;
    /**
     * Kept by setViewData so getSubmitValue can walk the questions in order and read each answer
     * by its type.
     */
    private List<GardenScoreEntity> mDataList;
    /**
     * Created lazily by the getters below; each maps a question's qsId to its input view.
     * setViewData does not clear these maps, so a later question with the same qsId replaces the
     * stored view.
     */
    private Map<Integer, RadioGroup> verifySingleViewMap;
    private Map<Integer, EditText> verifyInputViewMap;
    private Map<Integer, TextView> verifySelectViewMap;
    //<viewId，所有View>
    public Map<Integer, View> mAllViews = new HashMap<>();

    private int textColor;
    private int textHintColor;
    private int itemHeight;

    public QuestionnaireView(Context context) {
        this(context, null);
    }

    public QuestionnaireView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public QuestionnaireView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        setOrientation(VERTICAL);
        textColor = Color.parseColor("#333333");
        textHintColor = Color.parseColor("#BFBFBF");
        // The 40 dp row height in pixels, e.g. 120 px at density 3.0; the margins and paddings
        // below are raw pixels.
        itemHeight = dp2px(getContext(), 40);
    }

    private Map<Integer, RadioGroup> getVerifySingleViewMap() {
        if (verifySingleViewMap == null) {
            verifySingleViewMap = new HashMap<>();
        }
        return verifySingleViewMap;
    }

    private Map<Integer, EditText> getVerifyInputViewMap() {
        if (verifyInputViewMap == null) {
            verifyInputViewMap = new HashMap<>();
        }
        return verifyInputViewMap;
    }

    private Map<Integer, TextView> getVerifySelectViewMap() {
        if (verifySelectViewMap == null) {
            verifySelectViewMap = new HashMap<>();
        }
        return verifySelectViewMap;
    }

    public void setViewData(List<GardenScoreEntity> mDataList) {
        removeAllViews();
        this.mDataList = mDataList;
        if (mDataList != null) {
            for (GardenScoreEntity entity : mDataList) {
                addTitleView(entity.question);
                // A remark row is added only when qsRemark has text.
                if (!TextUtils.isEmpty(entity.qsRemark)) {
                    addRemarkView(entity.qsRemark);
                }
                // Types other than 1, 3, 4 and 5 get a title and remark but no input, so
                // getSubmitValue sends nothing for them either.
                if (entity.type == 1) {
                    addRadioGroupView(entity, entity.optionsList);
                } else if (entity.type == 3) {
                    addEditText(entity);
                } else if (entity.type == 4 || entity.type == 5) {
                    addDropView(entity);
                }
            }
        }
    }

    /**
     * Sets the text of the type 4 or 5 row for qsId, usually in reply to onYear; an unknown qsId
     * is ignored. The text set here is exactly what getSubmitValue submits.
     */
    public void setItemYearVal(int qsId, String date) {
        if (getVerifySelectViewMap().containsKey(qsId)) {
            TextView textView = getVerifySelectViewMap().get(qsId);
            textView.setText(date);
        }

    }

    /**
     * Shows the garden's name in the row for qsId; a null garden or an unknown qsId changes
     * nothing.
     */
    public void setItemGardenVal(int qsId, GardenList gardenList) {
        if (gardenList == null) {
            return;
        }
        if (getVerifySelectViewMap().containsKey(qsId)) {
            TextView textView = getVerifySelectViewMap().get(qsId);
            textView.setText(gardenList.getGardenName());
        }
    }

    /**
     * Returns null when no data was set, when a required question is unanswered, or when JSON
     * building or encoding throws. Otherwise it returns one {qsId, conent} object per answered
     * question, in question order, and optional questions left blank are left out.
     */
    public JSONArray getSubmitValue() {
        if (mDataList != null) {
            try {
                boolean hasIntercept = false;
                JSONArray array = new JSONArray();
                for (GardenScoreEntity entity : mDataList) {
                    if (entity.type == 1) {
                        if (getVerifySingleViewMap().containsKey(entity.qsId)) {
                            RadioGroup group = getVerifySingleViewMap().get(entity.qsId);
                            int id = group.getCheckedRadioButtonId();
                            // getCheckedRadioButtonId gives -1 when nothing is checked; the first
                            // required gap stops the loop, and the whole result becomes null.
                            if (entity.isRequired() && id == -1) {
                                hasIntercept = true;
                                break;
                            }
                            if (entity.optionsList != null) {
                                for (GardenScoreEntity.OptionsList options : entity.optionsList) {
                                    // The checked id is matched against the viewId stored on each
                                    // option when the buttons were built, and that option's aoId
                                    // is sent. For example, if the option with aoId 12 under qsId
                                    // 3 is checked, the array gets {"qsId":3,"conent":12}.
                                    if (options.viewId == id) {
                                        JSONObject object = new JSONObject();
                                        object.put("qsId", entity.qsId);
                                        object.put("conent", options.aoId);
                                        array.put(object);
                                        break;
                                    }
                                }
                            }
                        }
                    } else if (entity.type == 3) {
                        if (getVerifyInputViewMap().containsKey(entity.qsId)) {
                            EditText view = getVerifyInputViewMap().get(entity.qsId);
                            String score = view.getText().toString();
                            if (entity.isRequired() && TextUtils.isEmpty(score)) {
                                hasIntercept = true;
                                break;
                            }
                            if (!TextUtils.isEmpty(score)){
                                JSONObject object = new JSONObject();
                                object.put("qsId", entity.qsId);
                                // Typed and selected text go through BaseRepository.urlEncoder
                                // before being stored, while radio answers send the raw aoId.
                                object.put("conent", BaseRepository.urlEncoder(score));
                                array.put(object);
                            }
                        }
                    } else if (entity.type == 4 || entity.type == 5) {
                        if (getVerifySelectViewMap().containsKey(entity.qsId)) {
                            TextView view = getVerifySelectViewMap().get(entity.qsId);
                            String year = view.getText().toString();
                            if (entity.isRequired() && TextUtils.isEmpty(year)) {
                                hasIntercept = true;
                                break;
                            }
                            if (!TextUtils.isEmpty(year)) {
                                JSONObject object = new JSONObject();
                                object.put("qsId", entity.qsId);
                                object.put("conent", BaseRepository.urlEncoder(year));
                                array.put(object);
                            }
                        }
                    }
                }
                // hasIntercept is set only just before a break, so false here means every required
                // question that has a view was answered.
                if (!hasIntercept) {
                    return array;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void addTitleView(CharSequence title) {
        TextView titleView = new TextView(getContext());
        LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLayoutParams.topMargin = 48;
        titleView.setLayoutParams(textLayoutParams);
        titleView.setTextColor(textColor);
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

    private void addRadioGroupView(GardenScoreEntity entity, List<GardenScoreEntity.OptionsList> optionsList) {
        RadioGroup group = new RadioGroup(getContext());
        // Generated ids are stored on the entity and on each option so that getSubmitValue can map
        // the group's checked id back to an option.
        entity.viewId = View.generateViewId();
        group.setId(entity.viewId);
        group.setTag(entity);
        if (optionsList != null) {
            // Exactly two options sit side by side with weight 1 each and 16 px on their inner
            // sides, leaving a 32 px gap between them; any other count stacks the buttons with 24
            // px above each.
            int orientation = optionsList.size() == 2 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL;
            group.setOrientation(orientation);
            for (int i = 0; i < optionsList.size(); i++) {
                RadioButton radioButton = new RadioButton(getContext());
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
                if (orientation == LinearLayout.HORIZONTAL) {
                    layoutParams.weight = 1;
                    if (i == 0) {
                        //左边
                        layoutParams.rightMargin = 16;
                    } else {
                        layoutParams.leftMargin = 16;
                    }
                } else {
                    layoutParams.topMargin = 24;
                }
                radioButton.setLayoutParams(layoutParams);
                // With the radio circle removed, each option shows as a selector background with
                // centred text whose colour follows the checked-state colour list.
                radioButton.setButtonDrawable(null);
                radioButton.setBackgroundResource(R.drawable.select_garden_score_item);
                radioButton.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.garden_score_item));
                radioButton.setGravity(Gravity.CENTER);
                GardenScoreEntity.OptionsList options = optionsList.get(i);
                radioButton.setText(options.option);
                options.viewId = View.generateViewId();
                radioButton.setId(options.viewId);
                radioButton.setTag(options);
                group.addView(radioButton);

                // Each button is registered under its own id, and the group is registered as well,
                // so a caller can find any option or the whole group in mAllViews.
                mAllViews.put(options.viewId, radioButton);
            }
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 24;
        group.setLayoutParams(layoutParams);
        addView(group, layoutParams);

        getVerifySingleViewMap().put(entity.qsId, group);
        mAllViews.put(entity.viewId, group);
    }

    public void addEditText(GardenScoreEntity entity) {
        EditText inputView = new EditText(getContext());
        inputView.setSingleLine();
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputView.setTextSize(14);
        inputView.setTextColor(textColor);
        inputView.setHint("请输入");
        inputView.setHintTextColor(textHintColor);
        inputView.setGravity(Gravity.CENTER_VERTICAL);
        inputView.setPadding(24, 0, 0, 0);
        inputView.setBackgroundResource(R.drawable.shape_garden_score_bg);
        // The number input type limits typing to digits and the filter caps the length at three
        // characters, so the largest value that can be entered is 999.
        InputFilter[] filters = {new InputFilter.LengthFilter(3)};
        inputView.setFilters(filters);
        entity.viewId = View.generateViewId();
        inputView.setId(entity.viewId);
        // The tag holds the entity, so a view found through mAllViews leads back to its question.
        inputView.setTag(entity);
        LayoutParams inputParams = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
        inputParams.topMargin = 24;
        inputView.setLayoutParams(inputParams);
        addView(inputView, inputParams);

        getVerifyInputViewMap().put(entity.qsId, inputView);
        mAllViews.put(entity.viewId, inputView);
    }

    private void addDropView(GardenScoreEntity scoreEntity) {
        TextView yearView = new TextView(getContext());
        yearView.setTextSize(14);
        yearView.setTextColor(textColor);
        yearView.setHint("请选择");
        yearView.setHintTextColor(textHintColor);
        yearView.setGravity(Gravity.CENTER_VERTICAL);
        yearView.setSingleLine();
        yearView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        yearView.setCompoundDrawablePadding(16);
        yearView.setPadding(24, 0, 24, 0);
        yearView.setBackgroundResource(R.drawable.shape_garden_score_bg);
        scoreEntity.viewId = View.generateViewId();
        yearView.setId(scoreEntity.viewId);
        yearView.setTag(scoreEntity);
        LayoutParams yearParams = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
        yearParams.topMargin = 24;
        yearView.setLayoutParams(yearParams);
        // Type 4 taps go to onYear and type 5 taps go to onGarden, both with the qsId so the host
        // can answer through setItemYearVal or setItemGardenVal. When no listener is set, a tap
        // does nothing.
        yearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    if (scoreEntity.type == 4) {
                        mListener.onYear(v, scoreEntity.qsId);
                    } else if (scoreEntity.type == 5) {
                        mListener.onGarden(v, scoreEntity.qsId);
                    }
                }
            }
        });
        addView(yearView, yearParams);

        getVerifySelectViewMap().put(scoreEntity.qsId, yearView);
        mAllViews.put(scoreEntity.viewId, yearView);
    }

    /**
     * The listener is read at click time, so it can be set before or after setViewData.
     */
    public void setOnQuestionnaireListener(OnQuestionnaireListener listener) {
        this.mListener = listener;
    }

    private static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Receives taps on the pick rows, with the tapped view and its question id; onYear is called
     * for type 4 and onGarden for type 5.
     */
    public interface OnQuestionnaireListener {
        void onYear(View view, int qsId);

        void onGarden(View view, int qsId);
    }

}

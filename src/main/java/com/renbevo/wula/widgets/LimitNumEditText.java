/*
 * Limits an edit text to a set number of characters and keeps a separate text view showing how
 * many remain. setMaxNum must be called before the limit applies. It writes the first count and
 * attaches a watcher that refreshes the count on each change and cuts any text past the limit.
 * Each call adds another watcher.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入限制，可带显示剩余字数
 */
public class LimitNumEditText extends AppCompatEditText {

    // 允许输入字数
    private int mMaxNum;

    public LimitNumEditText(Context context) {
        this(context, null);
    }

    public LimitNumEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置允许输入的字数
     *
     * @param maxNum
     */
    public void setMaxNum(int maxNum, TextView textView) {
        mMaxNum = maxNum;
        // Shows remaining over total: with a limit of 50 and 12 characters typed, the label reads
        // 38/50.
        textView.setText(mMaxNum - getText().length() + "/" + mMaxNum);
        this.addTextChangedListener(new EditChangedListener(maxNum, textView));
    }

    class EditChangedListener implements TextWatcher {

        private CharSequence temp;// 监听前的文本
        private int editStart;// 光标开始位置
        private int editEnd;// 光标结束位置

        private int charMaxNum;
        private TextView textView;

        public EditChangedListener(int maxNum, TextView textView) {
            charMaxNum = maxNum;
            this.textView = textView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // afterTextChanged checks the length of this stored text against the limit.
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The count follows the text as typed, so it can briefly go negative before
            // afterTextChanged trims the text.
            textView.setText(charMaxNum - s.length() + "/" + charMaxNum);
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = getSelectionStart();
            editEnd = getSelectionEnd();
            // 设置光标在最末端
            setSelection(length());
            if (editStart <= editEnd) {
                if (temp.length() > charMaxNum) {
                    // 删除多余输入的字（不会显示出来）
                    s.delete(charMaxNum, s.length());
                    setText(s);
                }
            }
        }
    }
}

/*
 * Formats a phone-number EditText while it is typed, inserting a space after the third and the
 * seventh character. afterTextChanged strips the spaces and rebuilds the string. When the result
 * differs, it replaces the Editable and puts the cursor back after the same number of characters.
 */
package com.renbevo.wula.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 手机号输入格式化：按 3-4-4 插入空格，如 138 1234 5678
 */
public class MobileTextWatch implements TextWatcher {

    private EditText mEditText;
    /**
     * True while this watcher writes its own replacement, so the nested afterTextChanged call that
     * the write triggers returns at once.
     */
    private boolean mFormatting;

    public MobileTextWatch(EditText editText) {
        this.mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFormatting) {
            return;
        }
        // Only spaces are removed. Any other character is kept and grouped exactly as a digit
        // would be.
        String digits = s.toString().replaceAll(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        if (!formatted.equals(s.toString())) {
            // 光标前的数字个数保持不变
            int selection = mEditText.getSelectionEnd();
            // Counts the non-space characters to the left of the cursor, with the selection
            // clamped into the text's range.
            int digitsBefore = s.subSequence(0, Math.max(0, Math.min(selection, s.length()))).toString().replaceAll(" ", "").length();
            mFormatting = true;
            s.replace(0, s.length(), formatted);
            mFormatting = false;
            // Adds one for the space after the third character and two once past the seventh. For
            // example, 8 characters before the cursor map to position 10.
            int pos = digitsBefore + (digitsBefore > 7 ? 2 : digitsBefore > 3 ? 1 : 0);
            mEditText.setSelection(Math.min(pos, s.length()));
        }
    }
}

/*
 * Bottom-anchored input dialog for writing a comment, a reply or a share message. When the confirm
 * button is pressed, the trimmed text goes to an Action1 callback. onCreate inflates the layout
 * and wires a text watcher that turns the confirm button on or off as the text goes blank or not.
 * It also pins the window full-width to the bottom of the screen. Callers use show(int) so that
 * the field is cleared and the hint and button label match the chosen type.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.renbevo.wula.R;

import rx.functions.Action1;

public class CircleEditDialog extends Dialog {

    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_REPLY = 1;
    public static final int TYPE_SHARE = 2;

    EditText editText;

    Action1<String> mAction1;
    Button btnSure;

    public CircleEditDialog(Context context) {
        super(context, R.style.InputDialog);
    }

    public void setActionListener(Action1<String> action){
        this.mAction1 = action;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_circle_edittext);
        editText = findViewById(R.id.edittext);
        // The watcher uses btnSure, which is only looked up below, so no text change may fire
        // before that lookup or it would hit a null reference.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before the check, so whitespace-only input such as "   "
                // counts as empty and keeps the confirm button disabled.
                String putString = s.toString().trim();
                if(TextUtils.isEmpty(putString)){
                    btnSure.setEnabled(false);
                }else{
                    btnSure.setEnabled(true);
                }
            }
        });
        btnSure = findViewById(R.id.btn_sure);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click does not dismiss the dialog, so closing is left to the callback; with
                // no callback set, the click does nothing.
                if(mAction1 != null){
                    mAction1.call(editText.getText().toString().trim());
                }
            }
        });

        Window window = this.getWindow();
        // Clearing the decor view's padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.PopupBottomStyle;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    public void show(int type){
        // super.show() comes first because Dialog runs onCreate on the first show. Until then
        // editText and btnSure are still null, which is why the null check follows.
        super.show();
        if(editText != null && btnSure != null){
            // Clearing the text fires afterTextChanged with empty input, which disables the
            // confirm button. An unknown type value still clears the text but keeps the previous
            // hint and label.
            editText.setText(null);
            if(type == TYPE_COMMENT){
                editText.setHint("写评论");
                btnSure.setText("评论");
            }else if(type == TYPE_REPLY){
                editText.setHint("写回复");
                btnSure.setText("回复");
            }else if(type == TYPE_SHARE){
                editText.setHint("转发就说点什么吧");
                btnSure.setText("转发");
            }
        }
    }
}

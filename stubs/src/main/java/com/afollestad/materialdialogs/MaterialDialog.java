// Stand-in for material-dialogs 0.9.6.0 (com.afollestad.materialdialogs), used because that library (built on the old support library) cannot be used here.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * An android AlertDialog set up by the Builder: title, content, a list of items, a text input or
 * a custom view, and up to three buttons whose callbacks run before the dialog closes.
 */
public class MaterialDialog extends AlertDialog {
    private final Builder builder;
    private EditText input;

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    protected MaterialDialog(final Builder b) {
        super(b.context);
        builder = b;
        Context context = b.context;
        if (b.title != null && b.titleGravity != null) {
            TextView title = new TextView(context);
            title.setText(b.title);
            title.setGravity(b.titleGravity.gravity);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, 0);
            setCustomTitle(title);
        } else if (b.title != null) {
            setTitle(b.title);
        }
        if (b.content != null) {
            setMessage(b.content);
        }
        if (b.items != null) {
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, b.items));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (b.listCallback != null) {
                        b.listCallback.onSelection(MaterialDialog.this, view, position, b.items.get(position));
                    }
                    dismiss();
                }
            });
            setView(list);
        } else if (b.inputCallback != null) {
            input = new EditText(context);
            input.setHint(b.inputHint);
            input.setText(b.inputPrefill);
            if (b.inputType != -1) {
                input.setInputType(b.inputType);
            }
            setView(input);
        } else if (b.customView != null) {
            View view = b.customView;
            if (b.wrapInScrollView) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(view);
                view = scroll;
            }
            setView(view);
        }
        CharSequence positive = b.positiveText;
        if (positive == null && b.inputCallback != null) {
            positive = context.getText(android.R.string.ok);
        }
        if (positive != null) {
            setButton(BUTTON_POSITIVE, positive, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (input != null) {
                        b.inputCallback.onInput(MaterialDialog.this, input.getText());
                    }
                    if (b.onPositive != null) {
                        b.onPositive.onClick(MaterialDialog.this, DialogAction.POSITIVE);
                    }
                }
            });
        }
        addButton(BUTTON_NEGATIVE, b.negativeText, b.onNegative, DialogAction.NEGATIVE);
        addButton(BUTTON_NEUTRAL, b.neutralText, b.onNeutral, DialogAction.NEUTRAL);
        setCanceledOnTouchOutside(b.cancelable && b.canceledOnTouchOutside);
        setCancelable(b.cancelable);
        if (b.dismissListener != null) {
            setOnDismissListener(b.dismissListener);
        }
        if (b.cancelListener != null) {
            setOnCancelListener(b.cancelListener);
        }
    }

    private void addButton(int which, CharSequence text, final SingleButtonCallback callback, final DialogAction action) {
        if (text != null) {
            setButton(which, text, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int w) {
                    if (callback != null) {
                        callback.onClick(MaterialDialog.this, action);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder.positiveColor != null && getButton(BUTTON_POSITIVE) != null) {
            getButton(BUTTON_POSITIVE).setTextColor(builder.positiveColor);
        }
        if (builder.negativeColor != null && getButton(BUTTON_NEGATIVE) != null) {
            getButton(BUTTON_NEGATIVE).setTextColor(builder.negativeColor);
        }
        // Unlike the library, whose input range also shows a length/max counter under the field,
        // this stub shows no counter and only switches the positive button on and off; a max of
        // zero or less turns off the check entirely, the minimum included.
        if (input != null && builder.inputMaxLength > 0) {
            // The positive button works only while the input's length is within inputRange.
            final Button positive = getButton(BUTTON_POSITIVE);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    positive.setEnabled(s.length() >= builder.inputMinLength && s.length() <= builder.inputMaxLength);
                }
            };
            input.addTextChangedListener(watcher);
            watcher.afterTextChanged(input.getText());
        }
    }

    public static class Builder {
        final Context context;
        CharSequence title;
        GravityEnum titleGravity;
        CharSequence content;
        List<CharSequence> items;
        ListCallback listCallback;
        View customView;
        boolean wrapInScrollView;
        CharSequence positiveText;
        CharSequence negativeText;
        CharSequence neutralText;
        Integer positiveColor;
        Integer negativeColor;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;
        SingleButtonCallback onNeutral;
        CharSequence inputHint;
        CharSequence inputPrefill;
        InputCallback inputCallback;
        int inputType = -1;
        int inputMinLength;
        int inputMaxLength;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        DialogInterface.OnDismissListener dismissListener;
        DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleGravity(GravityEnum gravity) {
            titleGravity = gravity;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        /** Each item shows its toString(). */
        public Builder items(Collection collection) {
            items = new ArrayList<>();
            for (Object item : collection) {
                items.add(String.valueOf(item));
            }
            return this;
        }

        public Builder items(int itemsRes) {
            return items(Arrays.asList(context.getResources().getTextArray(itemsRes)));
        }

        public Builder items(CharSequence... items) {
            return items(Arrays.asList(items));
        }

        public Builder itemsCallback(ListCallback callback) {
            listCallback = callback;
            return this;
        }

        /**
         * Unlike the library, which throws IllegalStateException when content, items or an input
         * is already set, this stub accepts the view without a check; the constructor then shows
         * it only when no items and no input callback are set, and shows any content as the
         * message above it.
         */
        public Builder customView(View view, boolean wrapInScrollView) {
            customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder neutralText(CharSequence text) {
            neutralText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            return negativeColor(context.getResources().getColor(colorRes));
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            onNeutral = callback;
            return this;
        }

        public Builder inputType(int type) {
            inputType = type;
            return this;
        }

        public Builder inputRange(int minLength, int maxLength) {
            inputMinLength = minLength;
            inputMaxLength = maxLength;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputCallback = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}

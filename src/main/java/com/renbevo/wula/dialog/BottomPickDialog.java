/*
 * Shows a list of items at the bottom of the screen for picking one item or, in multi-pick mode, a
 * set of items, and reports the result through OnSinglePickListener. selectArray, keyed by list
 * position, is the shared state: the item click handler edits it, and the adapter's convert reads
 * it to colour each row and show its check mark. In single mode a tap replaces the selection,
 * closes the dialog and calls onSinglePick. In multi mode taps toggle entries, and the confirm
 * button closes the dialog and passes selectArray to onMultiPick. Rows display each item's
 * toString().
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.utils.DensityUtils;

import java.util.List;

public class BottomPickDialog<T> extends Dialog {
    private List<T> dataList;
    private CommonAdapter<T> mAdapter;
    private OnSinglePickListener mPickListener;
    /**
     * Fixed by the constructor; it decides both the click behaviour and whether the confirm bar
     * and check marks appear.
     */
    private boolean isMultiPick = false; //是否多选，默认单选
    /**
     * Keys are list positions and values are the items at those positions.
     */
    private SparseArray<T> selectArray;

    public BottomPickDialog(Context context, List<T> dataList) {
        // The two-argument form always builds a single-pick dialog.
        this(context, dataList, false);
    }

    public BottomPickDialog(Context context, List<T> dataList, boolean isMultiPick) {
        super(context, R.style.MyDialogStyle);
        this.dataList = dataList;
        this.isMultiPick = isMultiPick;
        selectArray = new SparseArray<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_pick);

        mAdapter = createCommonAdapter();

        // The cancel and confirm bar appears only in multi mode. Cancel closes without any
        // callback.
        if (isMultiPick) {
            RelativeLayout ll = findViewById(R.id.ll_control);
            ll.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mPickListener != null) {
                        // Hands over the dialog's own selectArray field, the same object the
                        // dialog keeps editing.
                        mPickListener.onMultiPick(selectArray);
                    }
                }
            });
        }
        ListView lv = findViewById(R.id.listview);
        lv.setAdapter(mAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isMultiPick) {
                    //选中不限就清除其他条件，反之则清除不限
                    if (position == 0 && TextUtils.equals(dataList.get(position).toString(), "不限")) {
                        selectArray.clear();
                        selectArray.put(position, dataList.get(position));
                    } else {
                        //选中别的项，就把不限清除掉
                        for (int i = 0; i < selectArray.size(); i++) {
                            if (TextUtils.equals(selectArray.valueAt(i).toString(),"不限")) {
                                selectArray.remove(i);
                                break;
                            }
                        }
                        // Toggle: tapping a selected position deselects it, and tapping an
                        // unselected one adds it.
                        if (selectArray.get(position) != null) {
                            selectArray.remove(position);
                        } else {
                            selectArray.put(position, dataList.get(position));
                        }
                    }
                    // Redraws the rows so convert picks up the new colours and check marks.
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Single mode keeps exactly one entry, so the row highlight matches what
                    // onSinglePick receives.
                    selectArray.clear();
                    selectArray.put(position, dataList.get(position));
                    mAdapter.notifyDataSetChanged();
                    dismiss();
                    if (mPickListener != null) {
                        mPickListener.onSinglePick(dataList.get(position));
                    }
                }
            }
        });
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        setGravityBottom();
    }

    public void setPickListener(OnSinglePickListener pickListener) {
        mPickListener = pickListener;
    }

    /**
     * convert looks up each row's own position in selectArray, so any change there shows only
     * after notifyDataSetChanged.
     */
    private CommonAdapter createCommonAdapter() {
        return new CommonAdapter<T>(getContext(), R.layout.adapter_dialog_bottom_pick, dataList) {
            @Override
            public void convert(CommonViewHolder holder, T obj) {
                TextView textView = holder.getView(R.id.tv_item);
                textView.setText(obj.toString());
                if (selectArray.get(holder.getViewPosition()) != null) {
                    textView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                } else {
                    textView.setTextColor(getContext().getResources().getColor(R.color.dark));
                }

                if (isMultiPick) {
                    ImageView iv_select = holder.getView(R.id.iv_select);
                    if (selectArray.get(holder.getViewPosition()) != null) {
                        iv_select.setVisibility(View.VISIBLE);
                    } else {
                        iv_select.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    private void setGravityBottom() {
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.PopupBottomStyle;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT; //对话框宽度
        // Fewer than 6 items wrap to their height, and a null list also wraps. Otherwise the
        // height is half the display, for example 1000 px on a 2000 px display, and the list
        // scrolls.
        if (dataList != null && dataList.size() < 6) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT; //对话框高度
        } else {
            params.height = DensityUtils.getDisplayHeight(getContext()) / 2; //对话框高度
        }
        params.gravity = Gravity.BOTTOM; //位置
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setAttributes(params);
    }

    /**
     * A listener with empty bodies, so a caller can override only the callback that matches its
     * mode.
     */
    public static class IOnSinglePickListener<T> implements OnSinglePickListener<T> {
        @Override
        public void onSinglePick(T obj) {
        }

        @Override
        public void onMultiPick(SparseArray<T> sparseArray) {
        }
    }

    public interface OnSinglePickListener<T> {
        void onSinglePick(T obj);

        void onMultiPick(SparseArray<T> sparseArray);
    }
}

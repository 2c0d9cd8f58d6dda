/*
 * Bottom-anchored dialog that lists County names for a single pick. onCreate sizes the window and
 * binds the constructor's list to a one-line adapter. A row tap hands that County to the
 * registered listener and then dismisses the dialog. The listener is read only when a row is
 * tapped, so it may be set before or after show.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.County;
import com.renbevo.wula.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class DistrictSingleDialog extends Dialog {

    private ListView listView;
    /**
     * The list given to the constructor, used by both the adapter and the click handler, so a row
     * position maps to the same County in each.
     */
    private List<County> dataList;
    private CommonAdapter<County> mAdapter;

    public DistrictSingleDialog(Context context, ArrayList<County> counties) {
        super(context, R.style.MyDialogStyle);
        dataList = counties;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview);
        setupDialog();
        listView = findViewById(R.id.lv_common);
        mAdapter = new CommonAdapter<County>(getContext(), android.R.layout.simple_list_item_1, dataList) {

            @Override
            public void convert(CommonViewHolder holder, County county) {
                // Each row shows only coName, in the text view of the platform's
                // simple_list_item_1.
                holder.setText(android.R.id.text1, county.coName);
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mLisition != null) {
                    mLisition.onSingleClick(dataList.get(position));
                }
                // Dismiss runs whether or not a listener is set, so a row tap always closes the
                // dialog.
                dismiss();
            }
        });
    }

    public void setOnSingleClickListener(OnSingleClickListener mLisition) {
        this.mLisition = mLisition;
    }

    /**
     * The window is full width, anchored to the bottom and two thirds of the display high. The
     * division comes first, so a 1921px display gives 1921/3 = 640 and a height of 1280.
     */
    private void setupDialog() {
        // The back key and outside taps both cancel the dialog, which closes it without calling
        // the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window win = getWindow();
        // Clearing the decor padding lets MATCH_PARENT reach the screen edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.windowAnimations = R.style.PopupBottomStyle;

        int h = DensityUtils.getDisplayHeight(getContext());
        h = h / 3;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = h * 2;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
    }

    private OnSingleClickListener mLisition;


    public interface OnSingleClickListener {
        void onSingleClick(County district);
    }
}

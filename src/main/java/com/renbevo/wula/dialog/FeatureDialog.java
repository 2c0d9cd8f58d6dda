/*
 * Bottom-anchored multi-select dialog for TagList items. selectList, created in the constructor,
 * holds the selection: row taps and radio button taps both toggle membership in it and then
 * refresh the adapter, whose convert redraws each radio button from that list. The confirm button
 * hands selectList to the listener and closes; cancel just closes. Because the list lives as long
 * as this object, selections remain when the same instance is shown again.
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
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.OnClick;

import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.TagList;
import com.renbevo.wula.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class FeatureDialog extends Dialog {
    TextView tvDialogCancel;
    TextView tvDialogSure;
    ListView lvCommon;
    private List<TagList> dataList;
    /**
     * Membership uses contains and remove, so it depends on how TagList defines equality; without
     * an equals override, only the same instances held in dataList match.
     */
    private List<TagList> selectList;
    private CommonAdapter<TagList> mAdapter;

    public FeatureDialog(Context context, ArrayList<TagList> tags) {
        super(context, R.style.MyDialogStyle);
        dataList = tags;
        selectList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feature);
        setupDialog();
        lvCommon = findViewById(R.id.lv_common);
        tvDialogSure = findViewById(R.id.tv_dialog_sure);
        tvDialogCancel = findViewById(R.id.tv_dialog_cancel);
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mLisition!=null){
                    // The listener receives selectList itself, not a copy, so later toggles on
                    // this dialog change the list it was given.
                    mLisition.onFeatureSure(selectList);
                }
                dismiss();
            }
        });
        mAdapter = new CommonAdapter<TagList>(getContext(), R.layout.adapter_dialog_feature, dataList) {

            @Override
            public void convert(CommonViewHolder holder, final TagList tag) {
                holder.setText(R.id.tv_feature, tag.VName);
                RadioButton rbFeatureSelect = holder.getView(R.id.rb_feature_select);
                // Checked state is set from selectList on every bind because ListView reuses row
                // views, and a reused radio button would otherwise keep an earlier row's state.
                rbFeatureSelect.setChecked(selectList.contains(tag));
                // This toggles membership, then refreshes all rows so they redraw from selectList.
                rbFeatureSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectList.contains(tag)) {
                            selectList.remove(tag);
                        } else {
                            selectList.add(tag);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        lvCommon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped row's tag, so tapping the same row twice removes it again;
                // reading dataList.get(position) keeps the row and the stored tag in step.
                if (selectList.contains(dataList.get(position))) {
                    selectList.remove(dataList.get(position));
                } else {
                    selectList.add(dataList.get(position));
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        lvCommon.setAdapter(mAdapter);
    }

    @OnClick({R.id.tv_dialog_cancel, R.id.tv_dialog_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_cancel:
                break;
            case R.id.tv_dialog_sure:
                break;
        }
    }

    /**
     * Registers the listener that is read when confirm is tapped; if it is null, confirm only
     * closes the dialog.
     */
    public void setOnSingleClickListener(OnFeatureListener mLisition) {
        this.mLisition = mLisition;
    }

    /**
     * Full width, anchored to the bottom, with a height of twice one third of the display height;
     * for example, 2400/3 = 800 gives 1600.
     */
    private void setupDialog() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window win = getWindow();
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

    private OnFeatureListener mLisition;


    public interface OnFeatureListener {
        void onFeatureSure(List<TagList> list);
    }
}

/*
 * Multi-select bottom sheet that lists NewClassify entries and covers two thirds of the screen
 * height. Tapping a row toggles its position in selectMap and redraws the checkboxes. OK collects
 * the ncType of every selected entry as strings and passes them to the listener, and Cancel
 * dismisses. ButterKnife binds the list view and both button clicks in onCreate. The listener must
 * be set before OK is pressed with a selection.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ClassifyDialog extends Dialog {
    ArrayList<NewClassify> attributeList;

    ClassifyItemAdapter mAdapter;
    /**
     * Keyed by list position, so the adapter can test each row's checked state by index. Each
     * value is the entry at that position.
     */
    Map<Integer,NewClassify> selectMap;

    @BindView(R.id.dialog_lv_classify)
    ListView mListView;

    ClassifyDialog.ClassifySelectListener mListener;

    public ClassifyDialog(Context context, ArrayList<NewClassify> list) {
        super(context, R.style.MyDialogStyle);
        this.attributeList = list;
        this.selectMap = new HashMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_classify);
        ButterKnife.bind(this);
        mAdapter = new ClassifyItemAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With a null or empty list the adapter still shows one placeholder row. This
                // return stops a tap on that row from calling get on an empty list.
                if(attributeList == null || attributeList.isEmpty()){
                    return;
                }
                // A second tap on the same row removes it, so tapping position 2 twice leaves the
                // map as it was.
                if(selectMap.containsKey(i)){
                    selectMap.remove(i);
                }else{
                    selectMap.put(i,attributeList.get(i));
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        Window window = this.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.PopupBottomStyle;
        int displayHeight = DensityUtils.getDisplayHeight(getContext());
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The division happens first. On a 1920 px tall display, 1920 / 3 = 640, and doubling
        // gives a height of 1280 px.
        attributes.height = 2 * (displayHeight / 3);
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.dialog_btn_cancel, R.id.dialog_btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_cancel:
                dismiss();
                break;
            case R.id.dialog_btn_ok:
                // With nothing selected, a toast is shown and the dialog stays open.
                if(selectMap.size() == 0){
                    ToastUtils.showShortToast("请选择楼盘分类");
                    return;
                }
                ArrayList<String> list = new ArrayList<>();
                // HashMap iteration order does not follow list position, so the ids are not
                // guaranteed to be in row order.
                Collection<NewClassify> values = selectMap.values();
                Iterator<NewClassify> iterator = values.iterator();
                while (iterator.hasNext()){
                    NewClassify classify = iterator.next();
                    list.add(String.valueOf(classify.ncType));
                }
                // The dialog is not dismissed here; closing is left to the listener.
                mListener.classifySelect(list);
                break;
        }
    }

    /**
     * create适配器
     */
    class ClassifyItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 1 when there is no data, so that a single placeholder row is shown instead
            // of an empty list.
            if(attributeList != null && attributeList.size() > 0){
                return attributeList.size();
            }else {
                return 1;
            }
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the NewClassify entry.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // The ViewHolder constructor stores itself as the view's tag, so the getTag call below
            // works for both new and recycled rows.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_dialog_classify, null);
                viewHolder = new ViewHolder(view);
            }
            viewHolder = (ViewHolder) view.getTag();
            if(attributeList != null && attributeList.size() > 0){
                // A null or empty name sets blank text, which clears any title left over from a
                // recycled row.
                if(!TextUtils.isEmpty(attributeList.get(i).ncName))
                    viewHolder.mTvTitle.setText(attributeList.get(i).ncName);
                else
                    viewHolder.mTvTitle.setText("");
            }else{
                viewHolder.mTvTitle.setText("未分类");
            }
            // The checkbox is set on every bind because a recycled row keeps its old checked
            // state.
            if(selectMap.containsKey(i)){
                viewHolder.mCheck.setChecked(true);
            }else{
                viewHolder.mCheck.setChecked(false);
            }
            return view;
        }

    }

    /**
     * ViewHolder
     */
    static class ViewHolder {
        TextView mTvTitle;
        CheckBox mCheck;

        public ViewHolder(View view) {
            mTvTitle = view.findViewById(R.id.item_dc_title);
            mCheck = view.findViewById(R.id.item_check);
            view.setTag(this);
        }
    }

    public interface ClassifySelectListener {
        /**
         * idList holds the ncType of each selected entry, converted to a string.
         */
        void classifySelect(ArrayList<String> idList);
    }

    public void setClassifySelectListener(ClassifyDialog.ClassifySelectListener listener) {
        this.mListener = listener;
    }

}

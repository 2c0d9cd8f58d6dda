/*
 * Full-screen dialog that shows the store's classifications in a three-column grid over a blurred
 * copy of the hosting activity's window, with drag-to-reorder and per-item delete and add buttons.
 * The constructor filters the given list into dataList and captures the activity's decor view.
 * onCreate then hands both to the blur view and the adapter. Delete and add clicks report the
 * tapped item's ncType to an OnChangeListener.
 */
package com.renbevo.wula.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.module.adapter.StoreClassifyAdapter;
import com.renbevo.wula.widgets.BlurringView;
import com.renbevo.wula.widgets.recyclerview.DragItemTouchHelper;
import com.renbevo.wula.widgets.recyclerview.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 屋店我的分类dialog
 */

public class StoreClassifyDialog extends Dialog {

    private List<NewClassify> dataList = new ArrayList();
    private BlurringView blurringView;
    private RecyclerView recyclerView;
    private StoreClassifyAdapter mAdapter;

    public interface OnChangeListener {
        //改变顺序调用
        void onChange(List<NewClassify> newClassifies);
        //删除点击
        void onDelete(int type);
        //添加点击
        void onAdd(int type);
    }

    /**
     * Entries are appended to whatever dataList already holds. For example, 5 input items of which
     * 4 have a name and a positive ncType give those 4 plus the trailing extra item, 5 in all; 9
     * valid items give 9 and no extra item; a null list adds nothing, not even the extra item.
     */
    public void updateClassifyDataList(List<NewClassify> classifies) {
        //只保留有名称和类型的分类，不足7个时在末尾追加添加按钮
        if (classifies != null) {
            for (NewClassify newClassify: classifies) {
                if (!TextUtils.isEmpty(newClassify.ncName) && newClassify.ncType > 0)
                    dataList.add(newClassify);
            }
            if (dataList.size() < 7) dataList.add(new NewClassify(0,null, 0, 0));
        }
    }

    private OnChangeListener mOnChangeListener;

    public void setOnChangeListener(OnChangeListener listener) {
        mOnChangeListener = listener;
    }

    public StoreClassifyDialog(Activity activity, List<NewClassify> classifies) {
        super(activity, R.style.MyDialogStyle);
        updateClassifyDataList(classifies);
        // The decor view is captured here because onCreate only has access to the dialog's own
        // window.
        blurredView = activity.getWindow().getDecorView();
    }

    View blurredView ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_classify);

        blurringView = findViewById(R.id.blurringview);
        recyclerView = findViewById(R.id.classify_recyclerview);

        if (blurredView != null) {
            blurringView.setBlurredView(blurredView, -1);
            blurringView.invalidate();
        }
        // Three columns, matching the span count given to GridSpacingItemDecoration below.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // The adapter wraps dataList itself, so it shows exactly what the constructor's filtering
        // left in it.
        mAdapter = new StoreClassifyAdapter(dataList);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener, delete and add clicks are ignored.
                if (mOnChangeListener == null) {
                    return;
                }
                if (view.getId() == R.id.iv_delete) {
                    mOnChangeListener.onDelete(mAdapter.getItem(position).ncType);
                } else if (view.getId() == R.id.iv_add) {
                    mOnChangeListener.onAdd(mAdapter.getItem(position).ncType);
                }
            }
        });

        // 支持拖拽排序
        DragItemTouchHelper callback = new DragItemTouchHelper();
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 16, true));
        recyclerView.setAdapter(mAdapter);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With MATCH_PARENT in both directions the dialog window fills the whole screen.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);

    }


}

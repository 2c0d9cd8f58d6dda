/*
 * Shows the relatives already linked to one report order as a two-line list and lets the user add
 * more. initTitleBar reads the order id and cNum from the intent, builds the title bar and an
 * adapter over mRelations, and asks the presenter for the order. The presenter answers through
 * setupList or showToast. The add button passes the current list to RelateCustomActivity, and a
 * RESULT_OK return for request code 1 triggers another fetch.
 */
package com.renbevo.wula.module.custom;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.ReportOrderDetail;
import com.renbevo.wula.mvp.presenter.custom.LinkedCustomPresenter;
import com.renbevo.wula.mvp.view.custom.LinkedCustomView;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 关联客户列表：显示报备单（extra "roId"）已关联的亲属，右上角进入RelateCustomActivity添加
 */
public class LinkedCustomActivity extends BaseMvpActivity<LinkedCustomView, LinkedCustomPresenter> implements LinkedCustomView {
    /**
     * 下标与RelateCustomActivity的reType一致
     */
    private static final String[] RELATION_TYPES = {"夫妻", "父母", "子女"};

    @BindView(R.id.lv_linked_custom)
    ListView mListView;

    private int roId;
    private String cNum;
    /**
     * Refilled in place by setupList and sent whole as the relation extra; it is declared as
     * ArrayList because putExtra passes it as a Serializable value.
     */
    private ArrayList<ReportOrderDetail.RelationList> mRelations = new ArrayList<>();
    private CommonAdapter<ReportOrderDetail.RelationList> mAdapter;

    @Override
    public LinkedCustomPresenter initPresenter() {
        return new LinkedCustomPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_linked_custom;
    }

    @Override
    protected void initTitleBar() {
        // A missing roId falls back to 0 and is still sent to the presenter; a missing cNum stays
        // null and is forwarded as null.
        roId = getIntent().getIntExtra("roId", 0);
        cNum = getIntent().getStringExtra("cNum");
        new TitleBarBuilder(this).setNormalTitle("关联客户")
                .setRightTxtAndListener("添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LinkedCustomActivity.this, RelateCustomActivity.class);
                        intent.putExtra("roId", roId);
                        intent.putExtra("cNum", cNum);
                        intent.putExtra("relation", mRelations);
                        // Request code 1 is the one onActivityResult checks before reloading the
                        // list.
                        startActivityForResult(intent, 1);
                    }
                });
        mAdapter = new CommonAdapter<ReportOrderDetail.RelationList>(this, android.R.layout.simple_list_item_2, mRelations) {
            @Override
            public void convert(CommonViewHolder holder, ReportOrderDetail.RelationList item) {
                // reType indexes RELATION_TYPES, so 0 gives 夫妻 and 2 gives 子女; a value such as 3
                // or -1 falls outside the array and shows an empty first line instead of throwing.
                holder.setText(android.R.id.text1, item.reType >= 0 && item.reType < RELATION_TYPES.length ? RELATION_TYPES[item.reType] : "")
                        .setText(android.R.id.text2, item.reMobile);
            }
        };
        // tv_empty shows whenever mRelations has no rows, including before the first response
        // arrives.
        mListView.setEmptyView(findViewById(R.id.tv_empty));
        mListView.setAdapter(mAdapter);
        // The progress indicator is hidden by setupList or showToast, whichever the presenter
        // calls.
        showProgress();
        presenter.getLinkedCustom(roId);
    }

    @Override
    public void setupList(ReportOrderDetail result) {
        hideProgress();
        // Clearing first means a reload replaces the rows instead of appending duplicates; a null
        // relationList leaves the list empty.
        mRelations.clear();
        if (result.relationList != null) mRelations.addAll(result.relationList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        hideProgress();
        // A null or empty message only hides the progress indicator.
        if (!TextUtils.isEmpty(msg)) ToastUtils.showShortToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add or any other request code leaves the current list untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            presenter.getLinkedCustom(roId);
        }
    }
}

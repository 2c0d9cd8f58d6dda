/*
 * Shows the category list in a slide-and-drag list and lets the user rename, add, delete and
 * reorder entries through the presenter. Each success callback from the presenter requests the
 * list again, and getNewAttrSuccess refills the shared attrList in place. Before that refill, it
 * appends a placeholder entry with ncType -1 at the end if none is present. attrList backs both
 * the adapter and the drag listener, so it is cleared and refilled rather than replaced. firstPos
 * is recorded when a drag starts and is compared with secondPos when it ends.
 */
package com.renbevo.wula.module.resource;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpFragment;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.mvp.presenter.resource.ResourceManagerClassifyPresenter;
import com.renbevo.wula.mvp.view.resource.ResourceManagerClassifyView;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.widgets.slideanddraglistview.DragListView;
import com.renbevo.wula.widgets.slideanddraglistview.Menu;
import com.renbevo.wula.widgets.slideanddraglistview.MenuItem;
import com.renbevo.wula.widgets.slideanddraglistview.SlideAndDragListView;

import java.util.ArrayList;

public class ResourceManagerClassifyFragment extends BaseMvpFragment<ResourceManagerClassifyView, ResourceManagerClassifyPresenter>
        implements ResourceManagerClassifyView, SlideAndDragListView.OnListItemLongClickListener,
        DragListView.OnDragListener, SlideAndDragListView.OnSlideListener, SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnItemDeleteListener {
    @BindView(R.id.m_rv_classify_list)
    SlideAndDragListView mListView;
    @BindView(R.id.m_btn_add_classify)
    Button mBtnAddClassify;

    CommonAdapter adapter;
    ArrayList<NewClassify> attrList;
    private Menu mMenu;

    private int firstPos;
    private int secondPos;
    private ArrayList<NewClassify> updateDatas;

    @Override
    public ResourceManagerClassifyPresenter initPresenter() {
        return new ResourceManagerClassifyPresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_resource_manager_classify;
    }

    @Override
    protected void initView(View convertView) {
        // The reply is handled by getNewAttrSuccess, which relies on attrList and adapter assigned
        // below.
        presenter.getClassifyList();
        initMenu();
        mListView.setMenu(mMenu);

        initListener();
        attrList = new ArrayList<>();

        adapter = new CommonAdapter<NewClassify>(getContext(), R.layout.adapter_classify_manager, attrList) {
            @Override
            public void convert(final CommonViewHolder holder, final NewClassify attr) {
                TextView mTv = holder.getView(R.id.item_classify_tv);
                if(!TextUtils.isEmpty(attr.ncName)){
                    mTv.setText(attr.ncName);
                }
                // ncType -1 marks the placeholder entry, whose edit icon is hidden so it cannot be
                // renamed.
                if(attr.ncType == -1){
                    holder.setVisible(R.id.item_classify_img, false);
                }else{
                    holder.setVisible(R.id.item_classify_img, true);
                }
                holder.setTag(R.id.item_classify_tv);
                holder.setOnClickListener(R.id.item_classify_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(attr.ncType != -1){
                            // The tag read back from the holder is used as the index of the entry
                            // in attrList.
                            final int tag = (int)holder.getTag(R.id.item_classify_tv);
                            new MaterialDialog.Builder(getActivity())
                                    .title("请输入新的类别名称")
                                    .inputType(InputType.TYPE_CLASS_TEXT)
                                    .inputRange(1, 5)
                                    .input("", "", new MaterialDialog.InputCallback() {
                                        @Override
                                        public void onInput(MaterialDialog dialog, CharSequence input) {
                                            if (!TextUtils.isEmpty(input)) {
                                                ArrayList<NewClassify> params = new ArrayList<NewClassify>();
                                                // The entry in attrList is changed before it is
                                                // sent; updateAttrSuccess then reloads the whole
                                                // list.
                                                attrList.get(tag).ncName = input.toString();
                                                params.add(attrList.get(tag));
                                                presenter.updateClassify(params);
                                            }
                                        }
                                    })
                                    .show();
                        }
                    }
                });
            }
        };
        mListView.setAdapter(adapter);
    }

    public void initMenu(){
        mMenu = new Menu(true, true);

        // Adds a single menu item, with direction -1 and width equal to the dimension plus 50 px;
        // onMenuItemClick maps exactly this item to deletion.
        mMenu.addItem(new MenuItem.Builder().setWidth
                ((int)getResources().getDimension(R.dimen.slv_item_bg_btn_width) + 50)
                .setBackground(getResources().getDrawable(R.drawable.fl_hdsc))
                .setDirection(-1).build());
    }

    public void initListener(){
        // No drag listener is set here; getNewAttrSuccess sets it on the first load, once attrList
        // has data.
        mListView.setOnListItemLongClickListener(this);
        mListView.setOnItemDeleteListener(this);
        mListView.setOnMenuItemClickListener(this);
    }

    @Override
    public void onListItemLongClick(View view, int position) {

    }

    @Override
    public void onDragViewStart(int beginPosition) {
        firstPos = beginPosition;
    }

    @Override
    public void onDragViewMoving(int position) {
    }

    @Override
    public void onDragViewDown(int endPosition) {
        secondPos = endPosition;

        if(updateDatas == null){
            updateDatas = new ArrayList<>();
        }else{
            updateDatas.clear();
        }

        // The placeholder is always the last item, so any drag from or to the last index is
        // refused, as is a drag that ends where it began. Example: with size 4, a drag from 1 to 3
        // gives secondPos == 3 == size - 1, so it is refused. A real move is refused with a toast,
        // and attrList is passed to the list view again.
        if(secondPos == attrList.size() - 1 || firstPos== attrList.size() - 1 || firstPos == secondPos){//未分类在最后一项时不参与排序
            if(firstPos != secondPos){
                mListView.setOnDragListener(this, attrList);
                ToastUtils.showShortToast("未分类不可参与排序");
            }
            return;
        }else {
            // The loop below overwrites every ncIndex except the last, so the values sent follow
            // the current order of attrList. Example: order [B, A, C, placeholder] gives B=1, A=2,
            // C=3, and the placeholder is not sent.
            int k = attrList.get(firstPos).ncIndex;
            attrList.get(firstPos).ncIndex = attrList.get(secondPos).ncIndex;
            attrList.get(secondPos).ncIndex = k;
            for(int i = 0; i < attrList.size() - 1; i++){
                attrList.get(i).ncIndex = i + 1;
                updateDatas.add(attrList.get(i));
            }
            presenter.updateClassify(updateDatas);
        }
    }

    @Override
    public void onSlideOpen(View view, View parentView, int position, int direction) {
    }

    @Override
    public void onSlideClose(View view, View parentView, int position, int direction) {
    }

    @Override
    public int onMenuItemClick(View view, int position, int itemPosition, int direction) {
        // 2: delete the item, 0: do nothing
        if (direction == -1 ) {
            // Only item 0 in direction -1 returns 2; every other click returns 0.
            switch (itemPosition) {
                case 0:
                    return 2;
            }
        }
        return 0;
    }

    @Override
    public void onItemDelete(View view, int position) {
        // The placeholder can never be deleted; any other entry first needs confirmation in a
        // dialog.
        if(attrList.get(position).ncType != -1){
            showMaterialDialog(position);
        }else{
            ToastUtils.showShortToast("未分类不能删除");
        }
    }

    @OnClick(R.id.m_btn_add_classify)
    public void onClick(){
        new MaterialDialog.Builder(getActivity())
                .title("请输入新建类别名称")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(1, 5)
                .input("", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (!TextUtils.isEmpty(input)) {
                            // attrList.size() includes the placeholder. Example: 3 real entries
                            // plus the placeholder pass 4.
                            presenter.newClassify(String.valueOf(input), attrList.size());
                        }
                    }
                })
                .show();
    }

    private void showMaterialDialog(final int position) {
        new MaterialDialog.Builder(getActivity())
                .title("您确定确认删除“" + attrList.get(position).ncName + "”类别及其所包含的楼盘吗")
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        showProgress();
                        // Deletion is keyed by the entry's ncType, not by its position; position
                        // is captured when the dialog is built.
                        presenter.deleteClassify(attrList.get(position).ncType);
                    }
                })
                .negativeText("不要")
                .show();
    }

    @Override
    public void showToast(String msg) {
        // The progress indicator is hidden for every message, even an empty one that shows no
        // toast.
        hideProgress();
        if(!TextUtils.isEmpty(msg)){
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void newClassifySuccess() {
        hideProgress();
        ToastUtils.showShortToast("类别新建成功");
        presenter.getClassifyList();
    }

    @Override
    public void deleteClassifySuccess() {
        hideProgress();
        ToastUtils.showShortToast("类别删除成功");
        presenter.getClassifyList();
    }

    @Override
    public void updateAttrSuccess() {
        hideProgress();
        // Reordering and renaming both end here; the reload brings back the stored order and
        // names.
        presenter.getClassifyList();
    }

    @Override
    public void getNewAttrSuccess(ArrayList<NewClassify> attrList) {
        hideProgress();
        // Changes the incoming list before it is copied, so the placeholder ends up last in
        // this.attrList.
        needOnClassy(attrList);
        if(this.attrList.size() == 0){
            this.attrList.addAll(attrList);
            adapter.notifyDataSetChanged();
            // Registers this.attrList only on the first non-empty load; later loads refill the
            // same object, so the list view keeps a live reference.
            mListView.setOnDragListener(this, this.attrList);
        }else{
            this.attrList.clear();
            this.attrList.addAll(attrList);
            adapter.notifyDataSetChanged();
        }
        // The size is measured after needOnClassy, so it counts the placeholder. Example: 6 real
        // entries plus the placeholder make 7, which disables adding.
        if(attrList.size() == 7){
            mBtnAddClassify.setClickable(false);
            mBtnAddClassify.setText("添加类别（满额）");
            mBtnAddClassify.setBackgroundColor(getResources().getColor(R.color.color_hint_normal));
        }else{
            mBtnAddClassify.setClickable(true);
            mBtnAddClassify.setText("添加类别");
            mBtnAddClassify.setBackgroundColor(getResources().getColor(R.color.color_theme));
        }
    }

    /**
     * Scans for any entry with ncType -1 and adds one at the end only when none is found, so
     * repeated reloads never add a duplicate.
     */
    public void needOnClassy(ArrayList<NewClassify> attrList){
        boolean needWfl = true;
        for (NewClassify mNewClassify : attrList){
            if(mNewClassify.ncType == -1){
                needWfl = false;
                break;
            }
        }
        if(needWfl){
            attrList.add(new NewClassify(-1, " 未分类", -1, -1));
        }
    }
}

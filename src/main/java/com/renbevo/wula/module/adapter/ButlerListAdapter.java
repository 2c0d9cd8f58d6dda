/*
 * Multi-type list for butler friends with section headers. Each item's getItemType picks one of
 * five registered layouts, and convert dispatches on the holder's view type. Every non-header type
 * is cast to Friend and bound through convertFriend, and then gets its own child-click wiring.
 * ButlerHeader supplies the header rows.
 */
package com.renbevo.wula.module.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.Friend;
import com.renbevo.wula.provide.img.ImageManager;

public class ButlerListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type keys, returned by the items' getItemType and mapped to layouts in the constructor.
     */
    public static final int ITEM_NORMAL = 0;
    public static final int ITEM_STATE = 1;
    public static final int ITEM_HEADER = 2;
    public static final int ITEM_SWIPE = 3;
    public static final int ITEM_SIMPLE = 4;

    public ButlerListAdapter() {
        // Starts with no data. Rows are added later through the adapter's data methods.
        super(null);
        addItemType(ITEM_HEADER, R.layout.adapter_butler_header);
        addItemType(ITEM_NORMAL, R.layout.adapter_butler_list);
        addItemType(ITEM_SWIPE, R.layout.adapter_butler_list_swipe);
        // ITEM_SIMPLE and ITEM_STATE share one layout. SIMPLE differs only in hiding the add
        // button.
        addItemType(ITEM_SIMPLE, R.layout.adapter_butler_state);
        addItemType(ITEM_STATE, R.layout.adapter_butler_state);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == ITEM_HEADER) {
            // These casts rely on each item's getItemType matching its class. A non-Friend item
            // reporting a friend type would throw ClassCastException.
            ButlerHeader header = (ButlerHeader) item;
            convertHeader(helper, header);
        } else if (helper.getItemViewType() == ITEM_SWIPE) {
            Friend normal = (Friend) item;
            convertFriend(helper, normal);
            // The swipe layout also exposes tv_swipe_right. All listed ids reach the adapter's
            // child-click listener.
            helper.addOnClickListener(R.id.tv_entrust, R.id.tv_entrust_call, R.id.tv_swipe_right, R.id.rl_content);
        } else if (helper.getItemViewType() == ITEM_NORMAL) {
            Friend normal = (Friend) item;
            convertFriend(helper, normal);
            helper.addOnClickListener(R.id.tv_entrust, R.id.tv_entrust_call, R.id.rl_content);
        } else if (helper.getItemViewType() == ITEM_STATE) {
            Friend state = (Friend) item;
            convertFriend(helper, state);
            // Existing friends get a disabled add button and no click handlers. The else branch
            // re-enables and re-wires them because holders are recycled between states.
            if (state.isFriend()) {
                helper.setEnabled(R.id.tv_add, false);
                helper.getView(R.id.tv_add).setOnClickListener(null);
                helper.getView(R.id.rl_content).setOnClickListener(null);
            } else {
                helper.setEnabled(R.id.tv_add, true)
                        .addOnClickListener(R.id.tv_add, R.id.rl_content);
            }
        } else if (helper.getItemViewType() == ITEM_SIMPLE) {
            Friend normal = (Friend) item;
            convertFriend(helper, normal);
            // setGone with false hides tv_add entirely, taking no space.
            helper.setGone(R.id.tv_add, false);
        }
    }

    private void convertHeader(BaseViewHolder holder, ButlerHeader item) {
        holder.setText(R.id.tv_header, item.header);
    }

    protected void convertFriend(BaseViewHolder holder, Friend item) {
        // Loads the avatar cropped to a circle into iv_header.
        ImageManager.load(mContext, item.frUserFace)
                .circle()
                .into(holder.getView(R.id.iv_header));
        holder.setText(R.id.tv_name, item.frUserName)
            .setText(R.id.tv_info, item.getNumber());
    }

    /**
     * Header row item. Its getItemType always reports ITEM_HEADER, so convert binds it with
     * convertHeader.
     */
    public static class ButlerHeader implements MultiItemEntity {

        public String header;

        public ButlerHeader(String header) {
            super();
            this.header = header;
        }

        @Override
        public int getItemType() {
            return ITEM_HEADER;
        }
    }
}

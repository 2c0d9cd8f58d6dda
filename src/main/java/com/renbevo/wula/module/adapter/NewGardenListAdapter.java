/*
 * Binds GardenList items into RecyclerView rows through BaseQuickAdapter, with one view type fixed
 * per adapter instance that picks the row layout, the holder class and how taps behave. convert
 * fills every row through setViewData and then wires a MyOnClickListener. That listener opens
 * garden details, shares, starts a customer recommendation, or adds the garden to categories
 * through ClassifyDialog, HouseClassifyListener and setHouseToClassify. Selection state lives in
 * mSelectMap, keyed by garden id, and is refreshed with a payload so only the check icon is
 * redrawn. optionShowPosition is shared state that marks the single row whose option panel is
 * expanded.
 */
package com.renbevo.wula.module.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.common.widget.MediumBoldTextView;
import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.common.GardenCornerType;
import com.renbevo.wula.data.repository.BackSilentUploadRepository;
import com.renbevo.wula.dialog.ClassifyDialog;
import com.renbevo.wula.dialog.ShareDialog;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.module.house.HouseDetailsRedPacketActivity;
import com.renbevo.wula.mvp.model.StoreModel;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.UmengShareAroundProvider;
import com.renbevo.wula.utils.Utils;
import com.renbevo.wula.widgets.TagView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * Each item is a GardenList; holders are MyViewHolder subclasses built in onCreateDefViewHolder
 * instead of the library default holder.
 */
public class NewGardenListAdapter extends BaseQuickAdapter<GardenList, BaseViewHolder> {

    /**
     * View type codes. The value passed to the constructor is returned for every position, so all
     * rows of one adapter share a layout and click behavior.
     */
    public static final int TYPE_NORMAL = 0;
    //显示不能提交的列表
    public static final int TYPE_DISABLE_OPTION = 1;
    //显示可选择的列表
    public static final int TYPE_SELECT_SINGLE = 2;
    //显示可多选的列表
    public static final int TYPE_SELECT_MULTI = 3;
    //侧滑列表
    public static final int TYPE_SWIPE_MENU = 4;
    private LayoutInflater mLayoutInflater;
    private Activity mActivity;
    private CacheStorage mCacheStorage;

    /**
     * Created on the first join tap and reused afterwards; HouseClassifyListener dismisses it once
     * categories are chosen.
     */
    private ClassifyDialog classifyDialog;
    /**
     * Loading dialog created lazily by showProgress and reused for each category request.
     */
    private Dialog progressDialog;

    /**
     * Drawables indexed by bit position of a house type mask and read by getHouseType; bit 0 maps
     * to the first entry.
     */
    private static final int[] HouseTypeArr = {
            R.drawable.ic_garden_zhu,
            R.drawable.ic_garden_shu,
            R.drawable.ic_garden_shang,
            R.drawable.ic_garden_xie,
            R.drawable.ic_garden_yu
    };

    //最多可选择的数量
    private int maxSelect = Integer.MAX_VALUE;
    //控制是否显示[加客][推荐][分享]的按钮  显示位置
    private int optionShowPosition = -1;

    /**
     * Position whose panel was open before the latest toggle, kept so that row can be redrawn
     * collapsed.
     */
    private int optionOldPosition = -1;

    /**
     * Passed to HouseDetailsActivity as the "from" extra when a row opens details.
     */
    private String houseFrom;

    /**
     * Fixed view type for every row. MyOnClickListener also reads it to decide whether a row tap
     * selects or opens details.
     */
    private int viewType;
    //已选中的楼盘
    private Map<String, GardenList> mSelectMap;

    /**
     * Defaults to TYPE_NORMAL, where rows open details and can expand the option panel.
     */
    public NewGardenListAdapter(Activity mActivity, String from) {
        this(mActivity, from, TYPE_NORMAL);
    }

    public NewGardenListAdapter(Activity mActivity, String from, int viewType) {
        // The base class gets the default layout, but the real layout for each type is chosen in
        // onCreateDefViewHolder.
        super(R.layout.adapter_garden_default);
        this.mActivity = mActivity;
        mCacheStorage = CacheStorage.getInstance();
        mLayoutInflater = LayoutInflater.from(mActivity);
        this.houseFrom = from;
        this.viewType = viewType;
        // Only selection types get a map here; other types leave it null unless setSelectData is
        // called.
        if (viewType == TYPE_SELECT_SINGLE || viewType == TYPE_SELECT_MULTI) {
            mSelectMap = new HashMap<>();
        }
    }

    public void setMaxSelectNum(int maxSelectNum) {
        // A value of 0 is ignored and keeps the previous limit, which starts unlimited at
        // Integer.MAX_VALUE.
        if (maxSelectNum != 0) {
            this.maxSelect = maxSelectNum;
        }
    }

    /**
     * 初始化选中集合
     */
    public void setSelectData(List<GardenList> data) {
        // Null input changes nothing. Otherwise items are added by garden id, so duplicate ids
        // collapse to the last item with that id, and existing selections are kept.
        if (data == null) {
            return;
        }
        // Created here as well so that an adapter of a non-selection type can still be given a
        // preselection.
        if (mSelectMap == null) {
            mSelectMap = new HashMap<>();
        }
        for (GardenList gardenList : data) {
            mSelectMap.put(gardenList.getGardenId(), gardenList);
        }
    }

    public Map<String, GardenList> getSelectMap() {
        // Returns the live map, not a copy, so changes by the caller affect which rows show as
        // checked on their next bind.
        return mSelectMap;
    }

    /**
     * Returns the first value the map yields, or null when it is empty. Single-select clicks keep
     * at most one entry, so in that mode it is the current choice.
     */
    public GardenList getSelectSingleValue() {
        if (mSelectMap.size() > 0) {
            for (GardenList gardenList : mSelectMap.values()) {
                return gardenList;
            }
        }
        return null;
    }

    public void selectMapClear() {
        // Empties the selection without notifying the adapter, so visible check icons stay as they
        // are until their rows are rebound.
        mSelectMap.clear();
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Same view type for every position, taken from the constructor argument.
        return viewType;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Disable-option and normal types share the default layout and MyViewHolder. The select
        // layout adds the check icon, and the swipe layout adds the delete view with id right.
        if (viewType == TYPE_DISABLE_OPTION) {
            return new MyViewHolder(getItemView(R.layout.adapter_garden_default, parent));
        } else if (viewType == TYPE_SELECT_SINGLE || viewType == TYPE_SELECT_MULTI) {
            return new HouseSelectViewHolder(getItemView(R.layout.adapter_garden_select, parent));
        } else if (viewType == TYPE_SWIPE_MENU) {
            return new HouseMenuViewHolder(getItemView(R.layout.adapter_garden_swipe, parent));
        } else {
            return new MyViewHolder(getItemView(R.layout.adapter_garden_default, parent));
        }

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        //当onBindViewHolder中接受的参数为空的时候，说明是第一次加载或者使用的不含payloads参数的notifyDataSetChanged() 等方法
        //如果holder的ItemViewType为2或3，且payloads的大小不为空，就只刷新选中状态
        if (payloads == null || payloads.isEmpty()) {
            // A full bind goes through the base class, which ends in convert.
            onBindViewHolder(holder, position);
        } else {
            // A payload refresh redraws only the check icon, reading mSelectMap. For other view
            // types a payload refresh leaves the row unchanged.
            if (holder.getItemViewType() == TYPE_SELECT_SINGLE || holder.getItemViewType() == TYPE_SELECT_MULTI) {
                // The cast holds because onCreateDefViewHolder creates HouseSelectViewHolder for
                // both selection types.
                HouseSelectViewHolder selectViewHolder = (HouseSelectViewHolder) holder;
                GardenList mGarden = getItem(position);
                if (selectViewHolder.ivSelect != null && mGarden != null) {
                    if (mSelectMap.containsKey(mGarden.getGardenId())) {
                        selectViewHolder.ivSelect.setImageResource(R.mipmap.ic_check_ed);
                    } else {
                        selectViewHolder.ivSelect.setImageResource(R.mipmap.ic_check_un);
                    }
                }
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder holder, GardenList mGarden) {
        // Every type fills the row through setViewData; the types differ only in which views get
        // click handling.
        if (holder.getItemViewType() == TYPE_NORMAL) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            setViewData(myViewHolder, mGarden);
            setViewListener(myViewHolder, mGarden);
        } else if (holder.getItemViewType() == TYPE_DISABLE_OPTION) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            setViewData(myViewHolder, mGarden);
            // The option icon is hidden and only the row body is clickable, so a tap just opens
            // details.
            myViewHolder.mImgOption.setVisibility(View.GONE);
            // The position is captured when the row is bound; the listener later uses it for
            // notifyItemChanged and the option panel.
            MyOnClickListener myListener = new MyOnClickListener(holder.getAdapterPosition(), mGarden);
            myViewHolder.mHouseLayout.setOnClickListener(myListener);
        } else if (holder.getItemViewType() == TYPE_SELECT_SINGLE || holder.getItemViewType() == TYPE_SELECT_MULTI) {
            HouseSelectViewHolder selectViewHolder = (HouseSelectViewHolder) holder;
            setViewData(selectViewHolder, mGarden);
            selectViewHolder.mImgOption.setVisibility(View.GONE);
            if (mSelectMap.containsKey(mGarden.getGardenId())) {
                selectViewHolder.ivSelect.setImageResource(R.mipmap.ic_check_ed);
            } else {
                selectViewHolder.ivSelect.setImageResource(R.mipmap.ic_check_un);
            }
            // The row and the check icon share one listener, so tapping either toggles the
            // selection.
            MyOnClickListener myListener = new MyOnClickListener(holder.getAdapterPosition(), mGarden);
            selectViewHolder.mHouseLayout.setOnClickListener(myListener);
            selectViewHolder.ivSelect.setOnClickListener(myListener);
        } else if (holder.getItemViewType() == TYPE_SWIPE_MENU) {
            HouseMenuViewHolder menuViewHolder = (HouseMenuViewHolder) holder;
            setViewData(menuViewHolder, mGarden);
            menuViewHolder.mImgOption.setVisibility(View.GONE);
            // Clicks on the view with id right go to the base adapter's child-click listener
            // rather than to MyOnClickListener.
            menuViewHolder.addOnClickListener(R.id.right);
            MyOnClickListener myListener = new MyOnClickListener(holder.getAdapterPosition(), mGarden);
            menuViewHolder.mHouseLayout.setOnClickListener(myListener);
        }
    }

    /**
     * Looks up the child views of the default layout once per holder; subclasses add the views of
     * the select and swipe layouts.
     */
    class MyViewHolder extends BaseViewHolder {
        ConstraintLayout mHouseLayout;
        TagView tagView;
        TextView mImgHot, mTvTitle, mTvPrice, mTvArea, mTvTag1, mTvTag2, mTvCommission;
        MediumBoldTextView mImgRecomm, mImgShare, mImgJoin, mTvName;
        ImageView mImgHouse, mImgBonus, mImgOption;
        LinearLayout mOptionLayout;

        public MyViewHolder(View item) {
            super(item);
            mHouseLayout = item.findViewById(R.id.item_ll_garden_info);
            mImgHot = item.findViewById(R.id.item_tv_hot);
            tagView = item.findViewById(R.id.item_house_tags);
            mTvTitle = item.findViewById(R.id.item_house_title);
            mImgHouse = item.findViewById(R.id.item_iv_house);
            mTvName = item.findViewById(R.id.item_house_name);
            mImgBonus = item.findViewById(R.id.item_house_bonus);
            mTvPrice = item.findViewById(R.id.item_house_price);
            mTvArea = item.findViewById(R.id.item_house_area);
            mTvTag1 = item.findViewById(R.id.item_house_tag1);
            mTvTag2 = item.findViewById(R.id.item_house_tag2);
            mTvCommission = item.findViewById(R.id.item_house_commission);
            mImgOption = item.findViewById(R.id.item_house_option);
            mOptionLayout = item.findViewById(R.id.item_more_option);
            mImgRecomm = item.findViewById(R.id.item_house_recomm);
            mImgShare = item.findViewById(R.id.item_house_share);
            mImgJoin = item.findViewById(R.id.item_house_join);
        }
    }

    /**
     * Holder for TYPE_SWIPE_MENU rows; adds the delete view whose clicks convert routes to the
     * base adapter.
     */
    class HouseMenuViewHolder extends MyViewHolder {
        ImageView mIvDelete;

        public HouseMenuViewHolder(View item) {
            super(item);
            mIvDelete = item.findViewById(R.id.right);
        }
    }

    /**
     * Holder for selection rows; adds the check icon that convert and payload refreshes update.
     */
    class HouseSelectViewHolder extends MyViewHolder {
        ImageView ivSelect;

        public HouseSelectViewHolder(View item) {
            super(item);
            ivSelect = item.findViewById(R.id.iv_select);
        }
    }

    private void setViewData(MyViewHolder holder, GardenList mGarden) {
        // A null item returns at once, so a recycled row keeps showing its previous content.
        if (mGarden == null) {
            return;
        }
        // The paint belongs to the name view and persists across rebinds. Both city branches
        // therefore set fake bold explicitly, undoing the other branch's setting on a recycled
        // row.
        TextPaint paint = holder.mTvName.getPaint();
        holder.tagView.setTagList(mGarden.getShowTag());
        if (LocalStorage.getInstance().isQingDaoCity()) {
            holder.mTvTitle.setVisibility(View.GONE);
            //设置字体加粗（设置粗体）
            paint.setFakeBoldText(true);
            holder.mTvName.setTextColor(Utils.context.getResources().getColor(R.color.color_text_dark));
        } else {
            holder.mTvTitle.setVisibility(View.VISIBLE);
            holder.mTvTitle.setText(mGarden.getTargetCust());
            paint.setFakeBoldText(false);
            holder.mTvName.setTextColor(Utils.context.getResources().getColor(R.color.color_text_right));
        }
        holder.mTvName.setText(mGarden.getGardenName());
        // Zero means no corner label; any other value is turned into label text by
        // GardenCornerType.
        if (mGarden.gTagByCorner == 0) {//角标
            holder.mImgHot.setVisibility(View.GONE);
        } else {
            holder.mImgHot.setText(GardenCornerType.valueOf(mGarden.gTagByCorner));
            holder.mImgHot.setVisibility(View.VISIBLE);
        }
        // The cover image is loaded with rounded corners of radius 8.
        ImageManager.load(mContext, mGarden.getImgUrl()).round(8).into(holder.mImgHouse);
        if (mGarden.getIsRedPacket() == 1) {
            holder.mImgBonus.setVisibility(View.VISIBLE);
        } else {
            holder.mImgBonus.setVisibility(View.GONE);
        }
        // The area line is the district, with the area range appended only when it is neither
        // empty nor "0". For example, district A and range 90-140 give A/90-140㎡.
        holder.mTvArea.setText(mGarden.getDistrict());
        if (!TextUtils.isEmpty(mGarden.getgAreaRange()) && !mGarden.getgAreaRange().equals("0")) {
            holder.mTvArea.append("/" + mGarden.getgAreaRange() + "㎡");
        }
        // A price of "12000" becomes 12000元/㎡. An empty price or "0" clears the text so a recycled
        // row shows no old price.
        if (!TextUtils.isEmpty(mGarden.getAvgPrice()) && !"0".equals(mGarden.getAvgPrice())) {
            holder.mTvPrice.setText(mGarden.getAvgPrice() + "元/㎡");
        } else {
            holder.mTvPrice.setText(null);
        }
        // Commission shows only for cooperative gardens. Other rows use INVISIBLE, which keeps the
        // layout space.
        if (mGarden.getGIsCooperative() == 1) {
            holder.mTvCommission.setVisibility(View.VISIBLE);
            // In ZhenJiang the amount is shown to everyone. Elsewhere only authenticated users see
            // it, and a missing amount shows a pending label.
            if (LocalStorage.getInstance().isZhenJiangCity()) {
                if (!TextUtils.isEmpty(mGarden.getExpAmount())) {
                    holder.mTvCommission.setText(mGarden.getExpAmount());
                } else {
                    holder.mTvCommission.setText("待定");
                }
            } else {
                if (UserLiveData.getInstance().isUserAuth()) {
                    if (!TextUtils.isEmpty(mGarden.getExpAmount())) {
                        holder.mTvCommission.setText(mGarden.getExpAmount());
                    } else {
                        holder.mTvCommission.setText("待定");
                    }
                } else {
                    holder.mTvCommission.setText("暂无权限查看");
                }
            }
        } else {
            holder.mTvCommission.setVisibility(View.INVISIBLE);
        }
        // Each reward flag shows its own tag only when it equals 1.
        if (mGarden.getIsExtraReward() == 1) {
            holder.mTvTag2.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTag2.setVisibility(View.GONE);
        }

        if (mGarden.getIsVisitReward() == 1) {
            holder.mTvTag1.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTag1.setVisibility(View.GONE);
        }
        // Only the row at optionShowPosition expands its option panel, and there the recommend
        // button appears only for cooperative gardens. Every other row collapses, which also
        // resets recycled holders.
        if (optionShowPosition == holder.getAdapterPosition()) {
            if (mGarden.getGIsCooperative() == 1) {
                holder.mImgRecomm.setVisibility(View.VISIBLE);
            } else {
                holder.mImgRecomm.setVisibility(View.GONE);
            }
            holder.mOptionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mOptionLayout.setVisibility(View.GONE);
        }
    }

    private void setViewListener(MyViewHolder holder, GardenList mGarden) {
        // One listener per bind serves the option icon, the three panel buttons, the row body and
        // the panel itself; onClick tells them apart by view id. This method is only called for
        // TYPE_NORMAL rows.
        MyOnClickListener myListener = new MyOnClickListener(holder.getAdapterPosition(), mGarden);
        holder.mImgOption.setOnClickListener(myListener);
        holder.mImgRecomm.setOnClickListener(myListener);
        holder.mImgShare.setOnClickListener(myListener);
        holder.mImgJoin.setOnClickListener(myListener);
        holder.mHouseLayout.setOnClickListener(myListener);
        holder.mOptionLayout.setOnClickListener(myListener);
    }

    //楼盘分享统计事件
    private void insertEvent(String gardenId) {
        // Sends the GardenShare analytics event with the current time formatted to minutes and the
        // garden id.
        Map<String, String> params = new HashMap<>();
        params.put("date", DateUtils.DateToString(new Date(),
                DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
        params.put("GardenId", gardenId);
        MobclickAgent.onEvent(mContext, "GardenShare", params);
    }

    /**
     * 点击事件
     */
    class MyOnClickListener implements View.OnClickListener {
        /**
         * Adapter position at bind time; this row is the one refreshed after a selection change or
         * option toggle.
         */
        private int position;
        private GardenList item;

        MyOnClickListener(int position, GardenList item) {
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // Dispatches on the clicked view's id; ids not listed are ignored.
            switch (view.getId()) {
                case R.id.item_ll_garden_info:
                case R.id.iv_select:
                    // The row body and the check icon share this branch. Selection types toggle
                    // mSelectMap, and other types open the detail screen.
                    if (viewType == TYPE_SELECT_SINGLE) {
                        // Tapping the already selected garden in single mode deselects it and
                        // leaves nothing selected.
                        if (mSelectMap.containsKey(item.getGardenId())) {
                            mSelectMap.clear();
                            notifyItemChanged(position, 1);
                        } else {
                            // Because the map holds at most one entry, the scan stops at the first
                            // row whose id is in it. If that garden is not in the current data,
                            // the map is still cleared before the new one is added.
                            if (mSelectMap.size() > 0) {
                                for (int i = 0; i < getData().size(); i++) {
                                    if (getItem(i) != null && mSelectMap.containsKey(getItem(i).getGardenId())) {
                                        mSelectMap.clear();
                                        notifyItemChanged(i, 1);
                                        break;
                                    }
                                }
                            }
                            mSelectMap.clear();
                            mSelectMap.put(item.getGardenId(), item);
                            notifyItemChanged(position, 1);
                        }
                    } else if (viewType == TYPE_SELECT_MULTI) {
                        // Multi mode toggles the garden. Adding past maxSelect shows a toast and
                        // leaves the map unchanged; for example, with a limit of 3 and 3 chosen, a
                        // fourth tap is refused. The row is refreshed in every case.
                        if (mSelectMap.containsKey(item.getGardenId())) {
                            mSelectMap.remove(item.getGardenId());
                        } else {
                            if (mSelectMap.size() < maxSelect) {
                                mSelectMap.put(item.getGardenId(), item);
                            } else {
                                ToastUtils.showShortToast("最多关联" + maxSelect + "个楼盘");
                            }
                        }
                        notifyItemChanged(position, 1);
                    } else {
                        // Normal, disable-option and swipe types open details with the garden id
                        // and this adapter's source tag.
                        Intent gardenIntent = new Intent(mContext, HouseDetailsActivity.class);
                        gardenIntent.putExtra("gid", item.getGardenId());
                        gardenIntent.putExtra("from", houseFrom);
                        mContext.startActivity(gardenIntent);
                    }
                    break;
                case R.id.item_house_share:
                    // ZhenJiang shares a WeChat mini program card directly. Other cities require
                    // login and go through the red-packet screen or ShareDialog.
                    if (LocalStorage.getInstance().isZhenJiangCity()) {
                        // The share URL and the mini program path both carry the garden id and the
                        // current user's shop id.
                        String url = UmengOneKeyShare.getUrlGarden(item.getGardenId(), UserLiveData.getInstance().getShopId());
                        UMMin umMin = new UMMin(url);
                        umMin.setThumb(new UMImage(mActivity, R.drawable.bg_wx_min));
                        // The title falls back to the garden name when no share title is set,
                        // while the description always uses the share title.
                        if (!TextUtils.isEmpty(item.getGShareTitle())) {
                            umMin.setTitle(item.getGShareTitle());
                        } else {
                            umMin.setTitle(item.getGardenName());
                        }
                        umMin.setDescription(item.getGShareTitle());
                        umMin.setPath("pages/zj-building-details/zj-building-details?gardenId=" + item.getGardenId() + "&shopid=" + UserLiveData.getInstance().getShopId());
                        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                        new ShareAction(mActivity)
                                .withMedia(umMin)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(new UmengShareAroundProvider() {

                                    // When a share completes, it is uploaded in the background and
                                    // a statistic row is recorded with the platform converted by
                                    // UmengOneKeyShare.
                                    @Override
                                    public void onComplete(SHARE_MEDIA shareMedia, String countState) {
                                        //静默埋点上传分享接口
                                        BackSilentUploadRepository.getInstance().shareGarden(item.getGardenId());
                                        StatisticHelper.insert("12", item.getGardenId(), UmengOneKeyShare.convertShareMedia(shareMedia));
                                    }
                                })
                                .share();
                    } else {
                        if (UserLiveData.getInstance().isUserLogin()) {
                            // The analytics event is logged before branching, so it fires even
                            // when no dialog opens afterwards.
                            insertEvent(item.getGardenId());
                            if (item.getIsRedPacket() == 1) {
                                // Red-packet gardens are shared from their own screen, which
                                // receives the whole item as an extra.
                                Intent intent = new Intent(mActivity, HouseDetailsRedPacketActivity.class);
                                intent.putExtra("gardenList", item);
                                mActivity.startActivity(intent);
                            } else {
                                // Without cached user info the tap does nothing.
                                if (UserLiveData.getInstance().getUserInfo() != null) {
                                    new ShareDialog.Builder(mActivity)
                                            .setListener(new ShareDialog.ShareItemClickListener() {
                                                @Override
                                                public void onItemClick(int position) {
                                                    // Item 0 shares to WeChat chat and item 1 to WeChat
                                                    // Moments. This position is the dialog item and
                                                    // shadows the row position field.
                                                    if (position == 0) {
                                                        item.getShareWehcat(SHARE_MEDIA.WEIXIN)
                                                                .share(mActivity);
                                                    } else if (position == 1) {
                                                        item.getShareWehcat(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                .share(mActivity);
                                                    }
                                                }
                                            }).show();
                                }
                            }
                        } else {
                            CommonUtil.toLoginToast(mContext);
                        }
                    }
                    break;
                case R.id.item_house_recomm:
                    if (UserLiveData.getInstance().isUserLogin()) {
                        // Opens the customer-adding screen prefilled with this garden; gName joins
                        // the name and district with &, and addOrReport is 2.
                        Intent intent = new Intent(mContext, AddCustomActivity.class);
                        intent.putExtra("gName", item.getGardenName() + "&" + item.getDistrict());
                        intent.putExtra("gId", item.getGardenId());
                        intent.putExtra("isDirect", item.getIsQuickThrough());
                        intent.putExtra("isHiddenReport", item.getIsHiddenReport());
                        intent.putExtra("garden_support_entrust", item.getgEntrust());
                        intent.putExtra("from", "house");
                        intent.putExtra("addOrReport", 2);
                        intent.putExtra("isZXReport", item.isZXReport);
                        mContext.startActivity(intent);
                    } else {
                        CommonUtil.toLoginToast(mContext);
                    }
                    break;
                case R.id.item_house_join:
                    if (UserLiveData.getInstance().isUserLogin()) {
                        // The dialog is built on first use and only if the classify list is
                        // cached; with no cached list the click does nothing. After that the same
                        // dialog is reused with a listener for the tapped garden.
                        if (classifyDialog == null) {
                            if (mCacheStorage.getClassifyList() != null) {
                                classifyDialog = new ClassifyDialog(mContext, mCacheStorage.getClassifyList());
                                classifyDialog.setClassifySelectListener(new HouseClassifyListener(position, item.getGardenId()));
                                classifyDialog.show();
                            }
                        } else {
                            classifyDialog.setClassifySelectListener(new HouseClassifyListener(position, item.getGardenId()));
                            classifyDialog.show();
                        }
                    } else {
                        CommonUtil.toLoginToast(mContext);
                    }
                    break;
                case R.id.item_house_option:
                    // Remembers the previously open row so both it and the tapped row are redrawn,
                    // letting setViewData collapse one and expand the other. Tapping the already
                    // open row leaves it open.
                    optionOldPosition = optionShowPosition;
                    optionShowPosition = position;
                    notifyItemChanged(optionOldPosition);
                    notifyItemChanged(optionShowPosition);
                    break;
                case R.id.item_more_option:
                    // Tapping the open panel collapses it; -1 matches no adapter position, so no
                    // row expands.
                    optionOldPosition = optionShowPosition;
                    optionShowPosition = -1;
                    notifyItemChanged(optionOldPosition);
                    break;
            }
        }
    }

    /**
     * Bound to one garden per join tap. The shared dialog gets a fresh instance each time, so the
     * chosen categories apply to the garden tapped last.
     */
    class HouseClassifyListener implements ClassifyDialog.ClassifySelectListener {

        private int position;
        private String gardenId;

        public HouseClassifyListener(int position, String gardenId) {
            this.gardenId = gardenId;
            this.position = position;
        }

        @Override
        public void classifySelect(ArrayList<String> customCategoryIDs) {
            if (classifyDialog != null) {
                // Dismisses the shared dialog before the request starts, then sends the chosen
                // category ids.
                classifyDialog.dismiss();
            }
            setHouseToClassify(gardenId, customCategoryIDs);
        }
    }

    private void setHouseToClassify(String gardenId, ArrayList<String> customCategoryIDs) {
        // Progress is shown before subscribing and hidden in onError and onNext; onCompleted does
        // nothing.
        showProgress();
        StoreModel.getInstance().setHouseToClassify(gardenId, customCategoryIDs).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                ToastUtils.showShortToast("网络加载失败,请稍后重试");
            }

            @Override
            public void onNext(String res) {
                hideProgress();
                try {
                    JSONObject sourceObjc = new JSONObject(res);
                    // Statuses 200, 202 and 499 log the GardenSourceType event. Then 499 reports
                    // that the garden is already in the user's store, 202 reports partial success,
                    // and 200 shows the server message.
                    if (sourceObjc.getInt("status") == 200 || sourceObjc.getInt("status") == 202 || sourceObjc.getInt("status") == 499) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("date", DateUtils.DateToString(new Date(),
                                DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
                        params.put("GardenId", gardenId);
                        MobclickAgent.onEvent(mActivity, "GardenSourceType", params);
                        if (sourceObjc.getInt("status") == 499) {
                            ToastUtils.showShortToast("该楼盘已在您的屋店里啦");
                        } else if (sourceObjc.getInt("status") == 202) {
                            ToastUtils.showShortToast("部分楼盘添加成功");
                        } else {
                            ToastUtils.showShortToast(sourceObjc.optString("msg"));
                        }
                    } else {
                        // Any other status shows the server message.
                        ToastUtils.showShortToast(sourceObjc.optString("msg"));
                    }
                } catch (Exception e) {
                    // A response that is not JSON, or that lacks an integer status, ends here with
                    // a generic failure toast.
                    ToastUtils.showShortToast("网络请求失败,请稍后重试");
                    e.printStackTrace();
                }
            }
        });
    }

    public void showProgress() {
        // Creates the loading dialog once per adapter and reuses it on later calls.
        if (progressDialog == null) {
            progressDialog = CommonUtil.showLoadingDialog(mActivity);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        // Does nothing if showProgress has never run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 根据楼盘类型，显示多少个类型，最多2个
     */
    private static List<Integer> getHouseType(int houseTypeMask) {
        List<Integer> typeList = new ArrayList<>();
        for (int i = 0; i < HouseTypeArr.length; i++) {
            // Shift binds tighter than &, so each step tests bit i of the mask. Bits are scanned
            // from 0, and at most two drawables are collected. For mask 22 (binary 10110), bit 0
            // is clear, bits 1 and 2 add the second and third drawables, and the loop stops there.
            int b = houseTypeMask >> i & 1;
            if (b != 0) {
                typeList.add(HouseTypeArr[i]);
            }
            if (typeList.size() == 2) {
                break;
            }
        }
        return typeList;
    }


}

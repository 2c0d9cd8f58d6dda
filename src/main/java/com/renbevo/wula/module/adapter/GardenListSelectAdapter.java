/*
 * Binds a list of GardenList rows into views for a ListView-style widget, reusing each row through
 * a ViewHolder stored as the view's tag. For each row, getView fills in the image, name, district,
 * red-packet flag, a commission text, a price/area line, one left label and up to two house-type
 * icons. The commission text depends on the cooperation flag, the city flag and user
 * authentication. Selection state lives in selectMap, keyed by list position. getView checks each
 * row's radio button from that map, and callers read or prune it through getSelectMap,
 * selectMapClear and selectMapClearIndex.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.TagList;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.provide.img.ImageManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 楼盘选择列表适配器
 */

public class GardenListSelectAdapter extends BaseAdapter {
    private Context mContext;
    private List<GardenList> mDataList;
    /**
     * Selected rows keyed by list position. Nothing in this class adds entries. getSelectMap
     * returns this same instance, so changes made through it show up on the next getView.
     */
    private Map<Integer, GardenList> selectMap;
    /**
     * Radio button last recorded by the change listener. The listener unchecks it before handling
     * the next change.
     */
    private RadioButton mCheckRb;

    /**
     * Icons for house-type bits: index i is used when bit i of the type value is set (see
     * getHouseType).
     */
    private int[] HouseTypeArr = {
            R.drawable.ic_garden_zhu,
            R.drawable.ic_garden_shu,
            R.drawable.ic_garden_shang,
            R.drawable.ic_garden_xie,
            R.drawable.ic_garden_yu,
    };

    CacheStorage mCacheStorage;

    public GardenListSelectAdapter(Context context, List<GardenList> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
        selectMap = new HashMap<>();

        mCacheStorage = CacheStorage.getInstance();
    }

    public Map<Integer, GardenList> getSelectMap(){
        return selectMap;
    }

    public void selectMapClear(){
        selectMap.clear();
    }

    public void selectMapClearIndex(String item){
        // Removes the first entry whose garden id equals item and stops there, so at most one
        // entry goes even if several positions hold the same garden. The explicit Iterator lets
        // the entry be removed while looping without a ConcurrentModificationException.
        Iterator it = selectMap.entrySet().iterator();
        while (it.hasNext()) {
            HashMap.Entry<Integer,GardenList> mapItem = (HashMap.Entry<Integer,GardenList>) it.next();
            GardenList dataItem = mapItem.getValue();
            if (dataItem.getGardenId().equals(item)){
                it.remove();
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the GardenList, so getItem(3) yields the Integer 3.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row, so one is inflated. The ViewHolder constructor
        // attaches itself as the tag, which is why its result is not kept here.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_garden_list_select, null);
            new ViewHolder(convertView);
        }

        final GardenList data = mDataList.get(position);
        // This also works for recycled views, since every inflated row got its holder as tag when
        // it was created.
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        //图片
        ImageManager.load(mContext, data.getImgUrl())
                .placeholder(R.drawable.def_normal_load)
                .into(holder.mImgHouse);
        //楼盘名称
        holder.mTvName.setText(data.getGardenName());
        //楼盘区域
        holder.mTvArea.setText(data.getDistrict());

        //是否有红包  1：有  0：没有
        int isRedPackage = data.getIsRedPacket();
        // Only the value 1 shows the red-packet icon. Any other value hides it, which also clears
        // a state left over from a recycled row.
        if (isRedPackage == 1) {
            holder.mImgHouseRedPacket.setVisibility(View.VISIBLE);
        } else {
            holder.mImgHouseRedPacket.setVisibility(View.GONE);
        }

        // Non-cooperative gardens get an empty commission. Cooperative ones show expAmount (or 待定
        // when empty) under the city flag or for authenticated users, and 暂无权限查看 for other users.
        if (data.getGIsCooperative() == 1) {    //是否合作楼盘  0否 1是
            if (LocalStorage.getInstance().isZhenJiangCity()){      //镇江特殊权限控制
                if (!TextUtils.isEmpty(data.getExpAmount())) {
                    holder.mTvCommission.setText(data.getExpAmount());
                } else {
                    holder.mTvCommission.setText("待定");
                }
            }else {
                if (UserLiveData.getInstance().isUserAuth()) {  //已认证用户
                    if (!TextUtils.isEmpty(data.getExpAmount())) {
                        holder.mTvCommission.setText(data.getExpAmount());
                    } else {
                        holder.mTvCommission.setText("待定");
                    }
                } else {    //未认证用户
                    holder.mTvCommission.setText("暂无权限查看");
                }
            }
        } else {
            holder.mTvCommission.setText("");
        }

        //楼盘均价
        if (TextUtils.isEmpty(data.getAvgPrice()) || "0".equals(data.getAvgPrice())) {
            // An empty or "0" average price blanks the whole line, so the area range is not shown
            // either, even when present.
            holder.mTvPrice.setText("");
        } else {
            // Example: avgPrice "12000" with range "80-120" gives "均价：12000元 /㎡ | 80-120㎡".
            // Without a range the text ends after 元 /㎡.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("均价：");
            stringBuffer.append(data.getAvgPrice());
            stringBuffer.append("元 /㎡");

            //楼盘面积
            if (!TextUtils.isEmpty(data.getgAreaRange())) {
                stringBuffer.append(" | ");
                stringBuffer.append(data.getgAreaRange());
                stringBuffer.append("㎡");
            }
            holder.mTvPrice.setText(stringBuffer.toString());
        }

        //楼盘特殊标签
        holder.mTvLabel.setVisibility(View.GONE);
        if (data.getTagList() != null) {
            for (TagList labelItem : data.getTagList()) {
                if (labelItem.VLeft == 1) { //显示第一个左侧标签
                    holder.mTvLabel.setVisibility(View.VISIBLE);
                    holder.mTvLabel.setText(labelItem.VName);
                    break;
                }
            }
        }

        //户型图标
        if (data.getgProType() > 0) {
            // Only a positive type shows the icon strip; zero or below hides it.
            List<Integer> iList = getHouseType(data.getgProType());
            holder.mImgHouseType.setVisibility(View.VISIBLE);
            // A new TagAdapter is built on each bind. Each icon is inflated against the flow
            // layout for its layout params but not attached here.
            holder.mImgHouseType.setAdapter(new TagAdapter<Integer>(iList) {
                @Override
                public View getView(FlowLayout parent, int position, Integer res) {
                    ImageView tfItem = (ImageView) LayoutInflater.from(mContext)
                            .inflate(R.layout.adapter_tag_img, holder.mImgHouseType, false);
                    tfItem.setImageResource(res);
                    return tfItem;
                }
            });
        } else {
            holder.mImgHouseType.setVisibility(View.GONE);
        }

        // The listener reads its index from this tag rather than from the captured position.
        holder.mRbCheck.setTag(position);
        // The checked state comes only from selectMap, so a recycled row shows the selection of
        // its new position.
        holder.mRbCheck.setChecked(selectMap.containsKey(position)); //是否选中

        holder.mRbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The handler changes no selection data. It unchecks the previously recorded
                // button, records this button only if selectMap already holds the index, then
                // forces the checked state back to what selectMap says. With index 4 absent, a tap
                // leaves the button unchecked; with 4 present, this button becomes mCheckRb and
                // stays checked.
                int index = (int) holder.mRbCheck.getTag();

                if (mCheckRb != null) {
                    mCheckRb.setChecked(false);
                }

                if (selectMap.containsKey(index)) {
                    mCheckRb = holder.mRbCheck;
                }

                holder.mRbCheck.setChecked(selectMap.containsKey(index));

            }
        });

        return convertView;
    }

    /**
     * 获取户型标识列表（最多两个）
     */
    private List<Integer> getHouseType(int iType) {
        // Bit i of iType selects HouseTypeArr[i], scanning from bit 0 and stopping once two icons
        // are collected. Example: iType 5 (binary 101) gives icons 0 and 2; iType 7 gives only
        // icons 0 and 1; bits above index 4 are ignored.
        List<Integer> reList = new ArrayList<>();
        for (int i = 0; i < HouseTypeArr.length; i++) {
            if ((iType >> i & 1) != 0) {
                reList.add(HouseTypeArr[i]);
            }
            // The check runs after each add, so the list never holds more than two entries.
            if (reList.size() == 2) break;
        }
        return reList;
    }

    static class ViewHolder {
        ImageView mImgHouse;
        TextView mTvLabel;
        TextView mTvName;
        ImageView mImgHouseRedPacket;
        TextView mTvArea;
        TagFlowLayout mImgHouseType;
        TextView mTvPrice;
        TextView mTvCommission;
        RadioButton mRbCheck;

        public ViewHolder(View view) {
            mImgHouse = view.findViewById(R.id.item_garden_img);    //楼盘图片
            mTvLabel = view.findViewById(R.id.item_garden_label);   //展示标签
            mTvName = view.findViewById(R.id.item_garden_name);     //楼盘名称
            mImgHouseRedPacket = view.findViewById(R.id.item_garden_red_packet);    //红包
            mTvArea = view.findViewById(R.id.item_garden_area);     //楼盘区域
            mImgHouseType = view.findViewById(R.id.item_garden_tfl_type);  //户型图片
            mTvPrice = view.findViewById(R.id.item_garden_price);   //楼盘均价
            mTvCommission = view.findViewById(R.id.item_garden_yongjin);//佣金
            mRbCheck = view.findViewById(R.id.item_garden_select);  //选择

            // getView relies on this tag when it calls getTag.
            view.setTag(this);
        }
    }
}

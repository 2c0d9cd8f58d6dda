/*
 * Renders GardenList entries as store house cards through BaseRecyclerAdapter's onCreate and
 * onBind hooks. Each bind loads a rounded image and fills the title, name and district. It also
 * builds a combined price-and-area line and sets a commission label gated by city and user
 * authorization. Finally it shows one left-side tag badge and up to two property-type icons, which
 * getHouseType picks from the gProType bit flags. The order of HouseTypeArr decides which bit maps
 * to which icon.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseRecyclerAdapter;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.TagList;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.provide.img.ImageManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class StoreGardenListAdapter extends BaseRecyclerAdapter<GardenList> {
    CacheStorage mCacheStorage;

    /**
     * Looks up the card's child views once per inflated item, so each later bind reuses them.
     */
    class ViewHolder extends Holder {

        ImageView mImage;
        TextView mTvTitle;
        TextView mTvName;
        TextView mTvYongjin;
        TextView mTvArea;
        TextView mTvPrice;
        TextView mTvTag;
        TagFlowLayout mTagFlow;

        public ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.m_iv_house_pic);
            mTvTitle = itemView.findViewById(R.id.item_house_title);
            mTvName = itemView.findViewById(R.id.m_tv_gname);
            mTvYongjin = itemView.findViewById(R.id.m_tv_get_price);
            mTvArea = itemView.findViewById(R.id.m_tv_area);
            mTvPrice = itemView.findViewById(R.id.m_tv_house_price);
            mTvTag = itemView.findViewById(R.id.m_iv_house_new);
            mTagFlow = itemView.findViewById(R.id.item_garden_tfl_type);
        }
    }

    private Context mContext;

    public StoreGardenListAdapter(Context context) {
        mContext = context;
        mCacheStorage = CacheStorage.getInstance();
    }

    /**
     * Index i belongs to bit i of gProType, so bit 0 selects the first drawable and bit 4 the
     * last. Only these five bits are ever read.
     */
    private int[] HouseTypeArr = {
            R.drawable.ic_garden_zhu, R.drawable.ic_garden_shu, R.drawable.ic_garden_shang,
            R.drawable.ic_garden_xie, R.drawable.ic_garden_yu
    };

    @Override
    public RecyclerView.ViewHolder onCreate(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_myhouse, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewholder, int RealPosition, final GardenList data) {
        // Binding runs only for this adapter's ViewHolder type. Any other holder is left
        // untouched.
        if (viewholder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewholder;
            ImageManager.load(mContext, data.getGardenSourceImage()).placeholder(R.drawable.def_normal_load).round(4).into(holder.mImage);
            holder.mTvTitle.setText(data.getTargetCust());
            holder.mTvName.setText(data.getGardenName());
            if (!TextUtils.isEmpty(data.getDistrict())) {
                holder.mTvArea.setText(data.getDistrict());
            } else {
                holder.mTvArea.setText("");
            }

            // This follows the same commission rules as the special list: it shows only for
            // cooperative gardens, and in ZhenJiang it shows without login. Elsewhere it needs
            // isUserAuth. Without it, the login_auth_show string is used instead of the amount.
            if (data.getGIsCooperative() == 1) {
                holder.mTvYongjin.setVisibility(View.VISIBLE);
                if (LocalStorage.getInstance().isZhenJiangCity()) {
                    if (TextUtils.isEmpty(data.getExpAmount())) {
                        holder.mTvYongjin.setText("待定");
                    } else {
                        holder.mTvYongjin.setText(data.getExpAmount());
                    }
                } else {
                    if (UserLiveData.getInstance().isUserAuth()) {
                        if (TextUtils.isEmpty(data.getExpAmount())) {
                            holder.mTvYongjin.setText("待定");
                        } else {
                            holder.mTvYongjin.setText(data.getExpAmount());
                        }
                    } else {
                        holder.mTvYongjin.setText(mContext.getString(R.string.login_auth_show));
                    }
                }
            } else {
                holder.mTvYongjin.setVisibility(View.GONE);
            }
            // Builds one line from price and area. A price of "15000" with area "90-120" gives
            // "均价：15000元 /㎡ | 90-120㎡". An empty area drops the part after the bar. A missing
            // price or "0" blanks the whole line even if an area exists.
            if (!TextUtils.isEmpty(data.getAvgPrice()) && !"0".equals(data.getAvgPrice())) {
                StringBuffer price = new StringBuffer();
                price.append("均价：");
                price.append(data.getAvgPrice());
                price.append("元 /㎡");
                if (!TextUtils.isEmpty(data.getgAreaRange())) {
                    price.append(" | ");
                    price.append(data.getgAreaRange());
                    price.append("㎡");
                }
                holder.mTvPrice.setText(price.toString());
            } else {
                holder.mTvPrice.setText("");
            }

            // The badge is hidden first so a recycled card loses any old badge. Then the first tag
            // with VLeft equal to 1 sets its text and stops the loop, so at most one badge shows.
            holder.mTvTag.setVisibility(View.GONE);
            if (data.getTagList() != null) {
                for (TagList tag : data.getTagList()) {
                    if (tag.VLeft == 1) {
                        holder.mTvTag.setText(tag.VName);
                        holder.mTvTag.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }


            // A gProType of zero or below hides the icons. For example, 5 (binary 101) shows the
            // first and third icons.
            if (data.getgProType() > 0) {
                List<Integer> listType = getHouseType(data.getgProType());
                holder.mTagFlow.setVisibility(View.VISIBLE);
                // A new anonymous TagAdapter is created on each bind. Each element is a drawable
                // id that is inflated into adapter_tag_img without attaching it.
                holder.mTagFlow.setAdapter(new TagAdapter<Integer>(listType) {
                    @Override
                    public View getView(FlowLayout parent, int position, Integer resId) {
                        ImageView imageView = (ImageView) LayoutInflater.from(mContext)
                                .inflate(R.layout.adapter_tag_img, holder.mTagFlow, false);
                        imageView.setImageResource(resId);
                        return imageView;
                    }
                });
            } else {
                holder.mTagFlow.setVisibility(View.GONE);
            }

        }
    }

    // Picks at most two type icons from the bit flags in order
    private List<Integer> getHouseType(int from) {
        List<Integer> temp = new ArrayList<>();
        for (int i = 0; i < HouseTypeArr.length; i++) {
            // Shifts right by i and tests the low bit, stopping once two icons are taken. For
            // example, 22 (binary 10110) takes bits 1 and 2 and then stops, so bit 4 is never
            // added.
            int item = from >> i;
            if ((item & 1) != 0) {
                temp.add(HouseTypeArr[i]);
            }
            if (temp.size() == 2) {
                break;
            }
        }
        return temp;
    }
}

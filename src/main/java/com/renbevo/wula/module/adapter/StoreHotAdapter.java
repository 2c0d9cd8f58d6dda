/*
 * Shows hot GardenList entries as cards with an image, a name and an average price. Tapping a card
 * opens HouseDetailsActivity for that garden, passing a from marker of "4". Tapping the add
 * control reports the position and the numeric garden id to an optional AddCollectListener, which
 * is registered through setAddCollectListener.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseRecyclerAdapter;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.provide.img.ImageManager;

public class StoreHotAdapter extends BaseRecyclerAdapter<GardenList> {

    private Context mContext;
    /**
     * Optional: clicks on the add control do nothing while it is null. It is read at click time,
     * so setting it after binding still takes effect.
     */
    private AddCollectListener mListener;

    public void setAddCollectListener(AddCollectListener listener) {
        mListener = listener;
    }

    class MainHolder extends Holder {

        ImageView mImgHot;
        TextView mTvName;
        TextView mTvPrice;
        TextView mTvHouseAdd;

        public MainHolder(View itemView) {
            super(itemView);
            mImgHot = itemView.findViewById(R.id.myhouse_iv_house_pic);
            mTvName = itemView.findViewById(R.id.myhouse_tv_house_name);
            mTvPrice = itemView.findViewById(R.id.myhouse_tv_house_price);
            mTvHouseAdd = itemView.findViewById(R.id.myhouse_tv_house_add);
        }
    }

    public StoreHotAdapter(Context context) {
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_hot, parent, false);
        return new MainHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int RealPosition, final GardenList data) {

        if (holder instanceof MainHolder) {
            MainHolder mainHolder = (MainHolder) holder;
            ImageManager.load(mContext, data.getImgUrl()).placeholder(R.drawable.def_normal_load).round(8).into(mainHolder.mImgHot);
            mainHolder.mTvName.setText(data.getGardenName());
            // The average price is shown as given, followed by the unit, so "9800" displays as
            // "9800元 / ㎡".
            mainHolder.mTvPrice.setText(data.getAvgPrice() + "元 / ㎡");
            // Both listeners are set again on every bind, replacing those of the item the recycled
            // holder showed before. The captured data and RealPosition therefore belong to the
            // current item.
            mainHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started from mContext, so the adapter needs a context that can launch
                    // activities. The garden id goes under "gid" and the source marker under
                    // "from".
                    Intent intent = new Intent(mContext, HouseDetailsActivity.class);
                    intent.putExtra("gid", data.getGardenId());
                    intent.putExtra("from", "4");
                    mContext.startActivity(intent);
                }
            });

            mainHolder.mTvHouseAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The garden id string is parsed to int at click time. A non-numeric id
                        // throws NumberFormatException there.
                        mListener.onCollet(RealPosition, Integer.parseInt(data.getGardenId()));
                    }
                }
            });
        }
    }

    /**
     * Callback for the add control: position is the bound RealPosition and gardenId is the parsed
     * garden id.
     */
    public interface AddCollectListener {
        void onCollet(int position, int gardenId);
    }
}

/*
 * Pages through detail media, inflating a new view for each position. A flag of 0 loads otherUrl
 * and shows the play icon; a flag of 1 loads url and hides it. Each page forwards its position to
 * the DetailsVpListener given through setListener. Because getItemPosition always answers
 * POSITION_NONE, notifyDataSetChanged rebuilds every page from mDataList.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.DetailsViewPager;
import com.renbevo.wula.provide.img.ImageManager;

import java.util.List;

public class HouseDetailsVPAdapter extends PagerAdapter {

    private  Context mContext;
    private List<DetailsViewPager> mDataList;
    private DetailsVpListener mListener;
    private String explainDown;
    private String explainUp;

    public HouseDetailsVPAdapter(Context mContext, List<DetailsViewPager> mDataList) {
        this.mContext=mContext;
        this.mDataList =mDataList;
    }

    public void setNeedExplain(String explainUp,String explainDown){
        this.explainUp=explainUp;
        this.explainDown=explainDown;
    }


    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager treat every existing page as gone on a data change, so each one is
        // recreated.
        return POSITION_NONE;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        DetailsViewPager entity = mDataList.get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_details_image_video, null);
        ImageView itemImg=view.findViewById(R.id.item_img);
        ImageView itemPlay=view.findViewById(R.id.item_play);
        // Any other flag value loads no image and leaves the play icon at its layout default.
        if(entity.flag==0){
            ImageManager.load(mContext,entity.otherUrl).into(itemImg);
            itemPlay.setVisibility(View.VISIBLE);
            //需要设置一个默认的
        }else if(entity.flag==1){
            ImageManager.load(mContext,entity.url).into(itemImg);
            itemPlay.setVisibility(View.GONE);
        }
        // The click goes straight to mListener, so setListener must have been called before any
        // page is tapped.
        view.setOnClickListener(new MyClickListener(position));
        // The view was inflated without a parent, so its layout params come from here: wrap
        // content in both directions.
        container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    /**
     * The container is cast to ViewPager, so this adapter is meant only for a ViewPager host.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    class MyClickListener implements View.OnClickListener{

        int position;
        MyClickListener(int position) {
            this.position=position;
        }
        @Override
        public void onClick(View view){
            mListener.onDetailsVPClick(position);
        }
    }
    public void setListener(DetailsVpListener listener){
        mListener = listener;
    }

    public interface DetailsVpListener{
        void onDetailsVPClick(int pos);
    }

}

/*
 * Shows a list of tag strings and highlights the selected ones with white text on the accent
 * colour. mType picks the category (building type, house type or area, per the in-code comment).
 * mCacheData picks where selections come from: the CustDetail record when false, the Purchase
 * cache when true. Each getView first restores the default text colour and background captured at
 * inflation and then applies the highlight. When the source matching the flag is null, every tag
 * keeps its default look.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.CustDetail;
import com.renbevo.wula.entity.Purchase;

import java.util.ArrayList;

public class PurchaseAdapter extends BaseAdapter
{

	private Context mContext;
	private ArrayList<String> mList;
	private CustDetail mCustDetail;
	/**
	 * Category code 0, 1 or 2, read by both switches; any other value leaves every tag
	 * unhighlighted.
	 */
	private int mType;
	private Purchase mPurchase;
	/**
	 * Chooses between the two sources; the source that doesn't match the flag is ignored even when
	 * non-null.
	 */
	private boolean mCacheData;

	public PurchaseAdapter(Context context, ArrayList<String> list, CustDetail detail, int type, Purchase purchase, boolean cacheData)
	{
		mContext = context;
		mCacheData = cacheData;
		mList = list;
		mCustDetail = detail;
		mType = type;
		mPurchase = purchase;
	}

	@Override
	public int getCount()
	{
		return mList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (itemView == null)
		{
			itemView = LayoutInflater.from(mContext).inflate(R.layout.item_tag_gray, null);
			holder = new ViewHolder();
			holder.m_tv_tag = itemView.findViewById(R.id.m_tv_tag);
			// Defaults are read from the freshly inflated view, before any highlight is applied,
			// so they hold the layout's own style.
			holder.m_defaultTextColors = holder.m_tv_tag.getTextColors();
			Drawable background = holder.m_tv_tag.getBackground();
			// A ConstantState is kept rather than the drawable so each bind can build a fresh
			// drawable from it. A layout with no background stores null, and rows are then reset
			// to no background.
			holder.m_defaultBackground = background == null ? null : background.getConstantState();
			itemView.setTag(holder);
		} else
		{
			holder = (ViewHolder) itemView.getTag();
		}
		String tag = mList.get(position);
		holder.m_tv_tag.setText(tag);
		// This reset must come before the switches, because they only ever turn highlighting on;
		// without it a recycled row would keep its previous tag's colours.
		holder.m_tv_tag.setTextColor(holder.m_defaultTextColors);
		holder.m_tv_tag.setBackgroundDrawable(holder.m_defaultBackground == null ? null : holder.m_defaultBackground.newDrawable(mContext.getResources()));
		if (mCustDetail != null && !mCacheData)
		{
			switch (mType)
			{
				// 0.楼型 1.户型 2.片区
				case 0:
					// The "不限" tag is selected when the all-string contains "-99". Other rows are
					// matched by index against CustBuildingType, and the size check skips tags
					// beyond the end of that list.
					if (tag.equals("不限") && !TextUtils.isEmpty(mCustDetail.CustBuildingTypeAll) && mCustDetail.CustBuildingTypeAll.contains("-99"))
					{
						holder.m_tv_tag.setTextColor(mContext.getResources().getColor(R.color.white));
						holder.m_tv_tag.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
					} else if(position < mCustDetail.CustBuildingType.size()){
						if (mCustDetail.CustBuildingType.get(position).BoxChecked == 1)
						{
							holder.m_tv_tag.setTextColor(mContext.getResources().getColor(R.color.white));
							holder.m_tv_tag.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
						}
					}
					break;
				case 1:
					if (tag.equals("不限") && !TextUtils.isEmpty(mCustDetail.CustHouseTypeAll) && mCustDetail.CustHouseTypeAll.contains("-99"))
					{
						holder.m_tv_tag.setTextColor(mContext.getResources().getColor(R.color.white));
						holder.m_tv_tag.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
					} else if (position < mCustDetail.CustHouseType.size()){
						if (mCustDetail.CustHouseType.get(position).BoxChecked == 1)
						{
							holder.m_tv_tag.setTextColor(mContext.getResources().getColor(R.color.white));
							holder.m_tv_tag.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
						}
					}
					break;
				case 2:
					if (tag.equals("不限") && !TextUtils.isEmpty(mCustDetail.NeedCounty) && mCustDetail.NeedCounty.contains("-99"))
					{
						holder.m_tv_tag.setTextColor(mContext.getResources().getColor(R.color.white));
						holder.m_tv_tag.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
					} else if (position < mList.size())
					{
						// Areas are matched by text rather than by index: the row is highlighted
						// when its tag equals CustNeedDist.
						if (mList.get(position).equals(mCustDetail.CustNeedDist))
						{
							holder.m_tv_tag.setTextColor(mContext.getResources().getColor(R.color.white));
							holder.m_tv_tag.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
						}
					}
					break;
			}
		} else if (mPurchase != null && mCacheData)
		{
			switch (mType)
			{
				case 0:
					// Cached selections are lists of indexes. contains(-99) boxes -99 and compares
					// by value; the loop unboxes each entry and compares it with the position, so
					// checkHouseList [0, 2] highlights rows 0 and 2. A "不限" row whose index is in
					// the list is also highlighted by the loop.
					if (tag.equals("不限") && mPurchase.checkHouseList.contains(-99))
					{
						holder.m_tv_tag.setTextColor(mContext.getResources().getColor(R.color.white));
						holder.m_tv_tag.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
					} else
					{
						for (int i = 0; i < mPurchase.checkHouseList.size(); i++)
						{
							if (mPurchase.checkHouseList.get(i) == position)
							{
								holder.m_tv_tag.setTextColor(mContext.getResources().getColor(R.color.white));
								holder.m_tv_tag.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
							}
						}
					}
					break;
				case 1:
					// Same rule as case 0, applied to checkRoomList; case 2 below applies it to
					// checkAreaList.
					if (tag.equals("不限") && mPurchase.checkRoomList.contains(-99))
					{
						holder.m_tv_tag.setTextColor(mContext.getResources().getColor(R.color.white));
						holder.m_tv_tag.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
					} else
					{
						for (int i = 0; i < mPurchase.checkRoomList.size(); i++)
						{
							if (mPurchase.checkRoomList.get(i) == position)
							{
								holder.m_tv_tag.setTextColor(mContext.getResources().getColor(R.color.white));
								holder.m_tv_tag.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
							}
						}
					}
					break;
				case 2:
					if (tag.equals("不限") && mPurchase.checkAreaList.contains(-99))
					{
						holder.m_tv_tag.setTextColor(mContext.getResources().getColor(R.color.white));
						holder.m_tv_tag.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
					} else
					{
						for (int i = 0; i < mPurchase.checkAreaList.size(); i++)
						{
							if (mPurchase.checkAreaList.get(i) == position)
							{
								holder.m_tv_tag.setTextColor(mContext.getResources().getColor(R.color.white));
								holder.m_tv_tag.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
							}
						}
					}
					break;
			}
		}
		return itemView;
	}

	static class ViewHolder
	{
		public TextView m_tv_tag;
		public ColorStateList m_defaultTextColors;
		public Drawable.ConstantState m_defaultBackground;
	}
}

/*
 * List adapter over a GardenList collection that inflates adapter_search_order rows and reuses
 * them through a ViewHolder. getCount follows the list size, and getItem and getItemId both return
 * the position itself rather than the element.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.GardenList;

import java.util.ArrayList;

public class SearchOrderAdapter extends BaseAdapter
{
	private Context mContext;
	private ArrayList<GardenList> mDataList;

	public SearchOrderAdapter(Context context, ArrayList<GardenList> list)
	{
		mContext = context;
		mDataList = list;
	}

	@Override
	public int getCount()
	{
		return mDataList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent)
	{
		ViewHolder holder;
		if (itemView == null)
		{
			itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_search_order, null);
			holder = new ViewHolder(itemView);
		}
		else
		{
			holder = (ViewHolder) itemView.getTag();
		}
		GardenList item = mDataList.get(position);

		return itemView;
	}

	static class ViewHolder
	{
		TextView mTvName;
		TextView mTvPhone;
		TextView mTvStatus;
		TextView mTvPoint;
		TextView mTvGandenName;
		TextView mTvData;

		/**
		 * Finds the six text views once and stores the holder as the view's tag, which getView
		 * reads back when a row is recycled.
		 */
		public ViewHolder(View view)
		{
			mTvName= view.findViewById(R.id.item_name);
			mTvPhone= view.findViewById(R.id.item_phone);
			mTvStatus= view.findViewById(R.id.item_status);
			mTvPoint= view.findViewById(R.id.item_point);
			mTvGandenName= view.findViewById(R.id.item_ganden_name);
			mTvData= view.findViewById(R.id.item_data);
			view.setTag(this);
		}
	}
}

/*
 * Feeds a RecyclerView a flat list of garden rows built from separate per-type buckets, plus an
 * optional empty-page placeholder row. putDataList stamps each GardenList with its row type and
 * files it under that type; addDataList then rebuilds mDataList from every bucket and refreshes,
 * and getItemViewType reads the stamped type back to choose a layout and holder. Selection state
 * lives in selectMap, keyed by adapter position; the select callback handed to select-capable
 * holders toggles entries in it, and every removal shifts its keys to match the shortened list.
 * The select callback must exist before holders are created, because onCreateViewHolder passes the
 * current selectAction into each holder.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.EmptyBean;
import com.renbevo.wula.entity.GardenList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action3;

public class GardenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public static final int TYPE_DEFAULT = 0;

	public static final int TYPE_GARDEN = 1;

	public static final int TYPE_GARDEN_OPTION = 2;

	public static final int TYPE_GARDEN_SINGLE = 3;

	public static final int TYPE_GARDEN_SWIPE = 4;

	public static final int TYPE_GARDEN_SINGLE_SWIPE = 5;

	public static final int TYPE_GARDEN_MULTI = 6;

	public static final int TYPE_BANNER = 7;

	public static final int TYPE_HEADER = 8;

	private static final int TYPE_EMPTY = 10;

	private Context mContext;

	private LayoutInflater mInflater;

	private FrameLayout mEmptyLayout;

	/**
	 * Flattened rows the RecyclerView actually shows; rebuilt from typeMaps by addDataList,
	 * emptied by reviewData and clearData, and may hold a single EmptyBean placeholder.
	 */
	private List<Object> mDataList = new ArrayList<>();

	/**
	 * One bucket of accumulated items per row type; buckets persist across addDataList calls, so
	 * adding to one type re-lists all earlier types too.
	 */
	private HashMap<Integer, List<Object>> typeMaps = new HashMap<>();

	private List<Integer> mTypeList;
	/**
	 * （key：position value：garden_id）
	 */
	private Map<Integer, String> selectMap;

	/**
	 * Toggles a position in selectMap; created lazily by setClickListener or by the first
	 * putDataList for a select-capable type.
	 */
	private Action3<Integer, String, Integer> selectAction;

	private boolean showOpenDate;

	private GardenItemClickListener mClickListener;

	public GardenAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		selectMap = new HashMap<>();
	}

	public void setEmptyView(View emptyView) {
		// The wrapper FrameLayout is created once and reused, so later calls only swap its child;
		// it takes the empty view's own width and height when present, else fills the parent.
		if (mEmptyLayout == null) {
			mEmptyLayout = new FrameLayout(emptyView.getContext());
			RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
					RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
			);
			ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
			if (lp != null) {
				params.width = lp.width;
				params.height = lp.height;
			}
			mEmptyLayout.setLayoutParams(params);
		}
		mEmptyLayout.removeAllViews();
		mEmptyLayout.addView(emptyView);
	}

	public void setClickListener(GardenItemClickListener clickListener) {
		mClickListener = clickListener;
		createSelectAction();
	}

	private void createSelectAction() {
		selectAction = new Action3<Integer, String, Integer>() {
			@Override
			public void call(Integer itemType, String gardenId, Integer position) {
				// Tapping a selected position deselects it. For TYPE_GARDEN_SINGLE a new pick
				// first clears the map, e.g. {2:"a"} then tap 5 with "b" gives {5:"b"}, and
				// tapping 5 again gives {}. Other types accumulate entries.
				if (selectMap == null) {
					return;
				}
				//选择
				if (selectMap.containsKey(position)) {
					selectMap.remove(position);
				} else {
					//单选的情况，先清空之前的
					if (itemType == TYPE_GARDEN_SINGLE && selectMap.size() > 0) {
						selectMap.clear();
					}
					selectMap.put(position, gardenId);
				}
			}
		};
	}

	public void setShowOpenDate(boolean showOpenDate) {
		this.showOpenDate = showOpenDate;
	}

	public void setTypeList(List<Integer> typeList) {
		mTypeList = typeList;
	}

	public void putDataList(int itemType, List<Object> list) {
		//如果需要创建选择action
		if (selectAction == null
				&& (itemType == TYPE_GARDEN_MULTI || itemType == TYPE_GARDEN_SINGLE || itemType == TYPE_GARDEN_SINGLE_SWIPE)) {
			// Only the multi, single and single-swipe types need selection, so only they force the
			// callback into existence here.
			createSelectAction();
		}

		// A bucket is created even for a null or empty list, and putDataList alone never refreshes
		// the list; addDataList does that.
		List<Object> children = typeMaps.get(itemType);
		if (children == null) {
			children = new ArrayList<>();
			typeMaps.put(itemType, children);
		}

		if (list != null && list.size() > 0) {
			Object object;
			for (int i = 0; i < list.size(); i++) {
				object = list.get(i);
				// The stamped type is what getItemViewType returns later; non-GardenList items get
				// no type and fall back to TYPE_DEFAULT.
				if (object instanceof GardenList) {
					((GardenList) object).setItemType(itemType);
				}
			}
			children.addAll(list);
		}
	}

	public void reviewData() {
		// Only the flat list is cleared; typeMaps keeps its buckets, so the next addDataList
		// brings all earlier items back.
		mDataList.clear();
		if (mEmptyLayout != null) {
			mDataList.add(0, new EmptyBean());
		}
		notifyDataSetChanged();
	}

	public void addSingleSwipeData(List<GardenList> list) {
		addDataList(TYPE_GARDEN_SINGLE_SWIPE, (List) list);
	}

	public void addOptionData(List<GardenList> list) {
		addDataList(TYPE_GARDEN_OPTION, (List) list);
	}
	/**
	 * 加载到指定类型中
	 *
	 * @param itemType
	 * @param list
	 */
	public void addDataList(int itemType, List<Object> list) {
		putDataList(itemType, list);

		mDataList.clear();

		// Rows are grouped by type in the HashMap's key iteration order, not in the order types
		// were first added.
		for (List<Object> children : typeMaps.values()) {
			mDataList.addAll(children);
		}

		if (mDataList.isEmpty() && mEmptyLayout != null) {
			mDataList.add(0, new EmptyBean());
		}
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		switch (viewType) {
			case TYPE_GARDEN: {
				View itemView = mInflater.inflate(R.layout.adapter_garden_default, parent, false);
				viewHolder = new GardenBaseViewHolder(mContext, itemView);
			}
			break;
			case TYPE_GARDEN_OPTION: {
				View itemView = mInflater.inflate(R.layout.adapter_garden_default, parent, false);
				viewHolder = new GardenBaseViewHolder(mContext, itemView);
			}
			break;
			case TYPE_GARDEN_SINGLE:
			case TYPE_GARDEN_MULTI: {
				View itemView = mInflater.inflate(R.layout.adapter_garden_select, parent, false);
				viewHolder = new GardenSelectViewHolder(mContext, itemView).setSelectAction(viewType, selectAction)
																		   .setClickListener(mClickListener);
			}
			break;
			case TYPE_GARDEN_SWIPE: {
				View itemView = mInflater.inflate(R.layout.adapter_garden_swipe, parent, false);
				viewHolder = new GardenBaseViewHolder(mContext, itemView);
			}
			break;
			case TYPE_GARDEN_SINGLE_SWIPE: {
				View itemView = mInflater.inflate(R.layout.adapter_single_swipe_garden, parent, false);
				viewHolder = new GardenWithSwipeViewHolder(mContext, itemView).setSelectAction(viewType, selectAction)
																			  .setClickListener(mClickListener);
			}
			break;
			case TYPE_EMPTY:
				viewHolder = new GardenEmptyViewHolder(mEmptyLayout);
				break;
			case TYPE_BANNER:
			case TYPE_HEADER:
			default:
				// These rows have no layout of their own and show as an empty view.
				viewHolder = new GardenEmptyViewHolder(new View(mContext));
				break;
		}
		return viewHolder;
	}

	/**
	 * Only the select-capable types bind data here, each receiving the live selectMap and the
	 * current showOpenDate flag before the row's GardenList.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int itemViewType = holder.getItemViewType();
		switch (itemViewType) {
			case TYPE_GARDEN:
				break;
			case TYPE_GARDEN_OPTION:
				break;
			case TYPE_GARDEN_MULTI:
			case TYPE_GARDEN_SINGLE: {
				GardenSelectViewHolder selectHolder = (GardenSelectViewHolder) holder;
				selectHolder.setSelectList(selectMap);
				selectHolder.setShowOpenDate(showOpenDate);
				selectHolder.setViewData((GardenList) mDataList.get(position));
			}
			break;
			case TYPE_GARDEN_SWIPE:
				break;
			case TYPE_GARDEN_SINGLE_SWIPE: {
				GardenWithSwipeViewHolder swipeHolder = (GardenWithSwipeViewHolder) holder;
				swipeHolder.setSelectList(selectMap);
				swipeHolder.setShowOpenDate(showOpenDate);
				swipeHolder.setViewData((GardenList) mDataList.get(position));
			}
			break;
			default:
				break;
		}
	}

	@Override
	public int getItemCount() {
		//如果存在空白页面
		if (mEmptyLayout != null && mDataList.size() == 0) {
			mDataList.add(0, new EmptyBean());
		}
		return mDataList.size();
	}

	public Object getData(int position) {
		return mDataList.get(position);
	}

	@Override
	public int getItemViewType(int position) {
		// An EmptyBean maps to TYPE_EMPTY, whose holder wraps mEmptyLayout.
		Object object = mDataList.get(position);
		if (object instanceof GardenList) {
			return ((GardenList) object).getItemType();
		} else if (object instanceof EmptyBean) {
			return TYPE_EMPTY;
		}
		return TYPE_DEFAULT;
	}

	/**
	 * Returns the live map, so callers see and can change the adapter's selection directly.
	 */
	public Map<Integer, String> getSelectList() {
		return selectMap;
	}


	/**
	 * Removes only the first row whose garden id matches and reports whether one was found.
	 */
	public boolean removeByGardenId(String gardenId) {
		int position = -1;
		Object object;
		GardenList garden;
		for (int i = 0; i < mDataList.size(); i++) {
			object = mDataList.get(i);
			if (!(object instanceof GardenList))
				continue;
			garden = (GardenList) object;
			// The selection keys are shifted right after the row leaves, so they keep pointing at
			// the same gardens.
			if (garden.getGardenId().equals(gardenId)) {
				mDataList.remove(i);
				shiftSelectAfterRemove(i);
				position = i;
				break;
			}
		}
		// If the last row went, the placeholder replaces it and a full refresh is used instead of
		// a single removal.
		if (position >= 0) {
			//如果存在空白页面
			if (mDataList.isEmpty() && mEmptyLayout != null) {
				mDataList.add(0, new EmptyBean());
				notifyDataSetChanged();
			} else {
				notifyItemRemoved(position);
				// Rows below are rebound so their click listeners take the shifted positions.
				notifyItemRangeChanged(position, mDataList.size() - position);
			}
		}
		return position >= 0;
	}

	private void shiftSelectAfterRemove(int position) {
		if (selectMap == null) {
			return;
		}
		// Keys below the removed position stay, keys above move down by one and the removed key is
		// dropped, e.g. {1:a, 3:b, 4:c} after removing 3 becomes {1:a, 3:c}.
		Map<Integer, String> shifted = new HashMap<>();
		for (Map.Entry<Integer, String> entry : selectMap.entrySet()) {
			int key = entry.getKey();
			if (key < position) {
				shifted.put(key, entry.getValue());
			} else if (key > position) {
				shifted.put(key - 1, entry.getValue());
			}
		}
		selectMap.clear();
		selectMap.putAll(shifted);
	}

	/**
	 * Returns false without changing anything when the position is at or past the end of the list.
	 */
	public boolean removeByPosition(int position) {
		if (position < mDataList.size()) {
			if (selectMap != null && selectMap.containsKey(position)) {
				selectMap.remove(position);
			}
			shiftSelectAfterRemove(position);
			mDataList.remove(position);
			//如果存在空白页面
			if (mDataList.isEmpty() && mEmptyLayout != null) {
				// When the list empties and an empty view is set, the placeholder takes the freed
				// slot and the whole list is refreshed.
				mDataList.add(0, new EmptyBean());
				notifyDataSetChanged();
			} else {
				notifyItemRemoved(position);
				notifyItemRangeChanged(position, mDataList.size() - position);
			}
			return true;
		}
		return false;
	}

	/**
	 * Resets rows, buckets and selection without notifying; clearNotify adds the refresh.
	 */
	public void clearData() {
		mDataList.clear();
		typeMaps.clear();
		if (selectMap != null) {
			selectMap.clear();
		}
	}

	public void clearNotify() {
		clearData();
		notifyDataSetChanged();
	}
}

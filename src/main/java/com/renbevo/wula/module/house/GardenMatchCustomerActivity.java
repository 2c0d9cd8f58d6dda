/*
 * Lists customers matched to gardens, loaded by two requests with match types 2 and 3. Type 2 rows
 * go to the top of the list. Type 3 rows are appended under a header that carries their count. A
 * row click opens the customer's details, and the match button opens CustomerMatchGardenActivity.
 * When the list is empty, its empty view offers to add a customer, and returning from that screen
 * clears and reloads both lists.
 */
package com.renbevo.wula.module.house;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.CustomList.CustList;
import com.renbevo.wula.module.adapter.GardenMatchCustomerAdapter;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.module.custom.CustomDetailActivity;
import com.renbevo.wula.module.custom.CustomerMatchGardenActivity;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.widgets.Topbar;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class GardenMatchCustomerActivity extends BaseActivity {
	@BindView(R.id.topbar)
	Topbar topbar;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerView;

	private GardenMatchCustomerAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_garden_match_customer;
	}

	@Override
	protected void initTitleBar() {
		topbar.setOnNavigationClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		initRecyclerView();
		// The two requests run independently and may finish in either order. Type 2 inserts at
		// index 0, so its rows stay above the type 3 header either way. For example, if type 3
		// returns first with 4 rows, the list is header plus 4, and the type 2 rows then land
		// before the header.
		handerMatchingCustomer(2);
		handerMatchingCustomer(3);
	}

	private void initRecyclerView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new GardenMatchCustomerAdapter();
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Clicks on child views are split by view id; position indexes the adapter's data.
				if (view.getId() == R.id.btn_match) {
					CustList item = (CustList) adapter.getItem(position);
					CustomerMatchGardenActivity.launcher(GardenMatchCustomerActivity.this, item);
				} else if (view.getId() == R.id.cl_content) {
					CustList item = (CustList) adapter.getItem(position);
					Intent intent = new Intent(GardenMatchCustomerActivity.this, CustomDetailActivity.class);
					intent.putExtra("custId", item.CustId);
					startActivityForResult(intent, 259);
				}
			}
		});
		adapter.setEmptyView(getEmptyView());
		adapter.bindToRecyclerView(recyclerView);
	}

	private View getEmptyView() {
		// Inflated against the recycler view for its layout params but not attached, because the
		// adapter shows it only when the data is empty.
		View view = LayoutInflater.from(this).inflate(R.layout.empty_match_customer, recyclerView, false);
		view.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(GardenMatchCustomerActivity.this, AddCustomActivity.class);
				intent.putExtra("addOrReport", 1);
				startActivityForResult(intent, 257);
			}
		});
		return view;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this request code reloads, whatever the result code. Clearing first matters because
		// both loads add to the existing data and would otherwise duplicate rows.
		if (requestCode == 257) {
			adapter.getData().clear();
			adapter.notifyDataSetChanged();
			handerMatchingCustomer(2);
			handerMatchingCustomer(3);
		}
	}

	/**
	 * 处理匹配客户
	 *
	 * @param isMatch 匹配类型（2 插到列表前部，3 带标题追加到列表后部）
	 */
	private void handerMatchingCustomer(final int isMatch) {
		showProgress();
		addSubscription(IHttpRequest.getInstance().getCustomerList(999, 0, null, 0, isMatch).compose(TransformerUtils.switchSchedulers()).subscribe(new RxSubscriber<String>() {
			@Override
			protected void _onNext(JSONObject jsonObject) {
				try {
					Type type = new TypeToken<ArrayList<CustList>>() {
					}.getType();
					ArrayList<CustList> data = GsonConvert.fromJson(jsonObject.getString("CustList"), type);
					// On an empty list the type 2 rows are simply added; otherwise they are
					// inserted at the front.
					if (isMatch == 2) {
						if (adapter.getData().size() > 0) {
							adapter.addData(0, data);
						} else {
							adapter.addData(data);
						}
					} else if (isMatch == 3) {
						// With no type 3 rows, no header is added, so an empty section never
						// shows.
						if (data != null && !data.isEmpty()) {
							GardenMatchCustomerAdapter.HeaderBean header = new GardenMatchCustomerAdapter.HeaderBean(data.size());
							adapter.addData(header);
							adapter.addData(data);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				hideProgress();
			}

			@Override
			protected void _onError(String message, int code) {
				// A failed request only hides progress and leaves the current rows unchanged.
				hideProgress();
			}
		}));

	}
}

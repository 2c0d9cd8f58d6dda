/*
 * Lets the user pick one project from a smart-match list for a given customer and report the
 * customer to it. Startup reads the customer from the launching intent, fills the header, wires
 * search, builds two lists, then fetches the first 20 matches (filtered by the customer's city,
 * budget, area and type needs) and the already-reported history. The search text and page index
 * are shared state that the match request reads. The adapter's selected position links the item
 * click, the confirm button and the removal done after a report. A successful report chains a
 * result dialog, a service dialog and a continue-matching prompt.
 */
package com.renbevo.wula.module.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.common.CustomerGrade;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.GardenRepository;
import com.renbevo.wula.dialog.CommonDialog;
import com.renbevo.wula.dialog.CustomerServiceDialog;
import com.renbevo.wula.dialog.ReportAuthorizeDialog;
import com.renbevo.wula.entity.CustomList.CustList;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NewReportResult;
import com.renbevo.wula.module.adapter.GardenMatchHistoryAdapter;
import com.renbevo.wula.module.adapter.GardenMatchSelectAdapter;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.KeyboardUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.widgets.MiddleTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CustomerMatchGardenActivity extends BaseActivity {

    /**
     * Customer read from the "customer" extra; its fields feed the header, both requests and the
     * report ids, so the screen cannot work without it.
     */
    private CustList custList;
    @BindView(R.id.et_search)
    EditText editText;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerview_history)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.tv_garden_name)
    TextView tvGardenName;
    @BindView(R.id.btn_expand)
    MiddleTextView btnExpand;

    @BindView(R.id.tv_surname)
    TextView tvSurname;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;


    private GardenMatchSelectAdapter mAdapter;
    private GardenMatchHistoryAdapter mHistoryAdapter;

    /**
     * Page index sent with the match request; it is only ever set to 0 here, so each fetch asks
     * for the first page of 20.
     */
    private int currentPage = 0;
    /**
     * Keyword for the match request; null until the first search action.
     */
    private String searchKey;

    /**
     * Entry point: the customer travels under the "customer" key, which initTitleBar reads back
     * with getSerializableExtra.
     */
    public static void launcher(Context context, CustList custList) {
        Intent intent = new Intent(context, CustomerMatchGardenActivity.class);
        intent.putExtra("customer", custList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_match_garden;
    }

    @Override
    protected void initTitleBar() {
        // All screen setup runs from this hook; with no customer the activity finishes and returns
        // before any view or request touches custList.
        custList = (CustList) getIntent().getSerializableExtra("customer");
        if (custList == null) {
            finish();
            return;
        }

        // initRecyclerView must run before handlerGardenList, because the match response writes
        // into mAdapter.
        initCustomer();
        initListener();
        initRecyclerView();
        handlerGardenList();
        handlerReportHistory();

    }

    private void initCustomer() {
        //头像
        tvSurname.setText(custList.CustName.substring(0, 1));

        //主信息
        tvLevel.setText(CustomerGrade.valueOf(custList.CustGrade));//客户等级
        // Name and mobile are joined with two spaces on one line.
        tvName.setText(custList.CustName + "  " + custList.CustMobile);

        //其他信息
        tvInfo.setText(custList.getBuyDemand());
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new GardenMatchSelectAdapter();
        // A tap shows the project's name and stores its position, which the confirm button and the
        // post-report removal later read.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GardenList item = mAdapter.getItem(position);
                tvGardenName.setText(item.getGardenName());
                mAdapter.setSelectPosition(position);

            }
        });
        mAdapter.bindToRecyclerView(recyclerView);

        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewHistory.setNestedScrollingEnabled(false);
        mHistoryAdapter = new GardenMatchHistoryAdapter();
        mHistoryAdapter.bindToRecyclerView(recyclerViewHistory);
    }

    private void initListener() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key action is consumed; any other action returns false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(v);

                    // A new search resets the page, empties the list and clears the shown project
                    // name before refetching with the new keyword.
                    searchKey = editText.getText().toString();
                    currentPage = 0;
                    mAdapter.replaceData();
                    tvGardenName.setText(null);
                    handlerGardenList();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_sure, R.id.btn_expand})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.btn_sure) {
            // A selected position of -1 means nothing is chosen, so confirm does nothing;
            // otherwise it reports with isHiddenReport 0.
            if (mAdapter.getSelectPosition() != -1) {
                showReportDialog(custList.CustId, mAdapter.getItem(mAdapter.getSelectPosition()).getGardenId(), 0);
            }
        } else if (v.getId() == R.id.btn_expand) {
            // Toggles the history list and swaps the arrow icon to match: down when hidden, up
            // when shown.
            if (recyclerViewHistory.getVisibility() == View.VISIBLE) {
                btnExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_double_arrow_down), null);
                recyclerViewHistory.setVisibility(View.GONE);
            } else {
                btnExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_double_arrow_up), null);
                recyclerViewHistory.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 智匹项目列表
     */
    private void handlerGardenList() {
        // The progress indicator is hidden on both success and error paths so it cannot stay up
        // after the request ends.
        showProgress();
        addSubscription(IHttpRequest.getInstance().getGardenSmartMatch(currentPage, 20, searchKey,
                custList.NeedCity, custList.NeedCounty, custList.NeedStreet, custList.CustBudgetbegin, custList.CustBudgetend,
                custList.CustNeedBeginArea, custList.CustNeedendArea, custList.CustBuildingTypeAll, custList.CustHouseTypeAll)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            TypeToken<ArrayList<GardenList>> typeToken = new TypeToken<ArrayList<GardenList>>() {
                            };
                            // The response's "GardenList" string is parsed into project items that
                            // replace the list; a parse failure is printed and leaves the list
                            // unchanged.
                            ArrayList<GardenList> gardenLists = GsonConvert.fromJson(jsonObject.getString("GardenList"), typeToken.getType());
                            mAdapter.replaceData(gardenLists);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        hideProgress();
                    }

                    @Override
                    protected void _onError(String message, int status) {
                        hideProgress();
                    }
                }));
    }


    /**
     * Opens the authorize dialog and, on confirm, wraps the single customer id in a list and maps
     * the project id to isHiddenReport, then reports without a user mobile. Both ids go through
     * Integer.parseInt, so a non-numeric id throws NumberFormatException.
     */
    public void showReportDialog(final String customerId, final String gardenId, final int isHiddenReport) {
        ReportAuthorizeDialog dialog = new ReportAuthorizeDialog(this);
        dialog.setOnSureListener(new ReportAuthorizeDialog.OnSureListener() {
            @Override
            public void onSure(int isAuthorize, String remark, int reportDay) {
                ArrayList<Integer> custIds = new ArrayList<>();
                custIds.add(Integer.parseInt(customerId));

                HashMap<Integer, Integer> gardenMap = new HashMap<>();
                gardenMap.put(Integer.parseInt(gardenId), isHiddenReport);

                newReportWithData(custIds, gardenMap, isAuthorize, remark, null, reportDay);
            }
        });
        dialog.show();
    }

    /**
     * 新版报备
     */
    public void newReportWithData(ArrayList<Integer> custIds, HashMap<Integer, Integer> gardens, int isAuthorize, String remark, String userMobile, final int reportDay) {
        // Sends one report request; reportDay is not sent and only fills the success text. Network
        // errors hide progress and show a toast.
        showProgress();
        Subscriber subscriber = new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                ToastUtils.showShortToast("网络加载失败");
            }

            @Override
            public void onNext(String s) {
                hideProgress();
                try {
                    final JSONObject jsonObject = new JSONObject(s);
                    // Two levels of status: a top-level 200 means the request went through, then
                    // the first "Result" entry's own status picks success or failure. An empty
                    // Result shows nothing. Any other top-level status shows the server "msg", or
                    // a fallback text when absent.
                    if (jsonObject.optInt("status") == 200) {
                        TypeToken<ArrayList<NewReportResult>> typeToken = new TypeToken<ArrayList<NewReportResult>>() {
                        };
                        ArrayList<NewReportResult> newReportResults = GsonConvert.fromJson(jsonObject.getString("Result"), typeToken.getType());
                        if (newReportResults.size() > 0) {
                            final NewReportResult reportResult = newReportResults.get(0);
                            if (reportResult.status == 200) {
                                // Success chain: the result dialog names the visit deadline, e.g.
                                // reportDay 7 gives "需7天内…". Acknowledging it opens the service
                                // dialog for the returned UsMobile.
                                new MaterialDialog.Builder(CustomerMatchGardenActivity.this)
                                        .title("报备成功")
                                        .content("需" + reportDay + "天内带客户到项目，否则客户将到访失效，客户失效后，需重新报备才可到访")
                                        .positiveText("我知道了")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                // The result is set before the service dialog, so
                                                // the caller sees RESULT_OK however the screen is
                                                // later left.
                                                setResult(RESULT_OK);
                                                CustomerServiceDialog dialog1 = new CustomerServiceDialog(CustomerMatchGardenActivity.this, reportResult.UsMobile);
                                                dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialog) {
                                                        // The reported project is removed only once the
                                                        // service dialog closes. The selection is then
                                                        // cleared, because after removal the old index would
                                                        // point at the next item.
                                                        if (mAdapter.getSelectPosition() != -1) {
                                                            mAdapter.remove(mAdapter.getSelectPosition());
                                                            mAdapter.setSelectPosition(-1);
                                                            tvGardenName.setText(null);
                                                        }
                                                        showMatchingDialog();
                                                    }
                                                });
                                                dialog1.show();
                                            }
                                        })
                                        .show();
                            } else {
                                new MaterialDialog.Builder(CustomerMatchGardenActivity.this)
                                        .title("报备失败")
                                        .content(reportResult.msg)
                                        .positiveText("我知道了")
                                        .show();
                            }
                        }
                    } else {
                        new CommonDialog.Build(CustomerMatchGardenActivity.this)
                                .setTitle("报备和委托失败")
                                .setTitleColor(Color.RED)
                                .setMessage("您报备和委托都失败了,请重新提交!" + "\n" + "原因是" + jsonObject.optString("msg", "请求失败,请稍后重试"))
                                .setRightButtonText("我知道了", null)
                                .show();
                    }
                } catch (JSONException e) {
                    // Only JSON errors are caught here; a malformed body gives a generic retry
                    // toast.
                    e.printStackTrace();
                    ToastUtils.showShortToast("请求失败,请稍后重试");
                }
            }
        };
        addSubscription(IHttpRequest.getInstance().newReport(custIds, gardens, isAuthorize, remark, userMobile, 0, null)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(subscriber));
    }


    /**
     * 继续匹配楼盘
     */
    private void showMatchingDialog() {
        // With no projects left there is nothing to offer, so no prompt appears; with, say, 3 left
        // the message reports 3 unmatched projects.
        if (mAdapter.getItemCount() == 0) {
            return;
        }
        new CommonDialog.Build(this)
                .setTitle("小屋提示")
                .setMessage("该客户剩余" + mAdapter.getItemCount() + "个楼盘未匹配报备")
                .setLeftButtonText("取消", new CommonDialog.CommonDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, View view) {
                        // Cancel ends matching: it dismisses, marks RESULT_OK and closes the
                        // screen.
                        dialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .setRightButtonText("继续匹配楼盘", new CommonDialog.CommonDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, View view) {
                        // Continue only dismisses, leaving the user on the list to pick another
                        // project.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 已报备项目
     */
    private void handlerReportHistory() {
        // Loads up to 50 reported projects from offset 0. Errors are ignored, and only a non-empty
        // result reveals the expand button and fills the history list.
        addSubscription(GardenRepository.getInstance()
                .getReportHistory(custList.CustId, 50, 0)
                .subscribe(new Subscriber<List<GardenList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<GardenList> gardenList) {
                        if (gardenList != null && !gardenList.isEmpty()) {
                            btnExpand.setVisibility(View.VISIBLE);

                            mHistoryAdapter.replaceData(gardenList);
                        }
                    }
                }));
    }
}

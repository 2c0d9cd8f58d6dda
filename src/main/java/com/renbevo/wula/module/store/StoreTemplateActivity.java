/*
 * Lets the user pick a shop cover background from a grid of templates and saves the choice.
 * initTitleBar fills the header from the "store" StoreDetail extra and the current user, builds
 * the grid adapter over mDataList, then calls getData to load the templates into that list.
 * Tapping a cell records it in checkShopBgImg, previews its big image and redraws the grid so the
 * check mark follows the selection. Submit sends the selected template's getBigImg value and, on
 * success, returns its path and id as "img" and "imgId". Both requests are held in mSubscriptions
 * and cleared in onDestroy.
 */
package com.renbevo.wula.module.store;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.ShopBgImg;
import com.renbevo.wula.entity.StoreDetail;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.StatusBarUtil;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

/**
 * 功能:主页封面模版选择
 */

public class StoreTemplateActivity extends BaseActivity {


    @BindView(R.id.mystore_civ_face)
    ImageView mCivFace;
    @BindView(R.id.mystore_tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.mystore_iv_isauth)
    ImageView mIvIsauth;
    @BindView(R.id.mystore_tv_edit_info)
    TextView mTvEditInfo;
    @BindView(R.id.m_tv_tomonth_visit_num)
    TextView mTvTomonthVisitNum;
    @BindView(R.id.m_tv_all_visit_num)
    TextView mTvAllVisitNum;
    @BindView(R.id.mystore_rl_modify_face)
    ImageView mImgBackground;
    @BindView(R.id.mystore_rl_modify_layout)
    RelativeLayout mRlModifyLayout;


    @BindView(R.id.template_gridview)
    GridView mGridview;

    private CommonAdapter<ShopBgImg> mAdapter;
    private ArrayList<ShopBgImg> mDataList;
    /**
     * The currently selected template, null until a cell is tapped. Submit is refused while it is
     * null.
     */
    private ShopBgImg checkShopBgImg;
    /**
     * Collects the subscriptions of both requests so onDestroy can unsubscribe them together.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private StoreDetail mStoreDetail;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(StoreTemplateActivity.this, mRlModifyLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_template;
    }

    @Override
    protected void initTitleBar() {
        mDataList = new ArrayList<>();
        // The caller must supply the "store" extra; the lines below read from it directly.
        mStoreDetail = (StoreDetail) getIntent().getSerializableExtra("store");
        mTvNickname.setText(UserLiveData.getInstance().getUserNickName());
        if (UserLiveData.getInstance().isUserAuth()) {
            mIvIsauth.setVisibility(View.VISIBLE);
        }
        ImageManager.load(this,mStoreDetail.getImgFace()).circle().placeholder(R.drawable.def_header).into(mCivFace);
        mTvEditInfo.setText(mStoreDetail.getShopNotice());
        // Concatenating with "" turns the visit counts into text for setText.
        mTvTomonthVisitNum.setText(mStoreDetail.getVisitNum() + "");
        mTvAllVisitNum.setText(mStoreDetail.getTotalVistNum() + "");
        ImageManager.load(this,mStoreDetail.getBgImgPath()).placeholder(R.drawable.ic_def_store).into(mImgBackground);
        // The adapter wraps mDataList itself, so later additions to that list show up after
        // notifyDataSetChanged.
        mAdapter = new CommonAdapter<ShopBgImg>(this, R.layout.item_img_equal, mDataList) {
            @Override
            public void convert(CommonViewHolder holder, ShopBgImg shopBgImg) {
                ImageManager.load(StoreTemplateActivity.this, shopBgImg.getSmallImgPath()).into(holder.getImageView(R.id.item_img));
                // Only the cell whose item equals the selection shows the check mark. Every
                // visible cell is rebound on notifyDataSetChanged, so choosing a new cell clears
                // the old mark.
                if (checkShopBgImg != null && checkShopBgImg.equals(shopBgImg)) {
                    holder.setVisible(R.id.item_check, true);
                } else {
                    holder.setVisible(R.id.item_check, false);
                }
            }
        };
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDataList directly because the adapter is backed by that same
                // list.
                checkShopBgImg = mDataList.get(position);
                ImageManager.load(StoreTemplateActivity.this, mDataList.get(position).getBigImgPath()).into(mImgBackground);
                mAdapter.notifyDataSetChanged();
            }
        });
        mGridview.setAdapter(mAdapter);
        getData();
    }

    @OnClick({R.id.mystore_iv_back, R.id.template_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mystore_iv_back:
                finish();
                break;
            case R.id.template_btn_submit:
                if(checkShopBgImg==null){
                    ToastUtils.showShortToast("请选中封面图");
                    return;
                }
                updateStore();
                break;
        }
    }

    private void updateStore() {
        showProgress();
        // Sends the template's getBigImg value. Its getBigImgPath is used only for display and for
        // the result.
        mSubscriptions.add(IHttpRequest.getInstance().updateShopStore(checkShopBgImg.getBigImg())
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        Intent intent = new Intent();
                        // The result carries both the chosen cover's path and its id.
                        intent.putExtra("img", checkShopBgImg.getBigImgPath());
                        intent.putExtra("imgId", checkShopBgImg.getBigImg());
                        ToastUtils.showShortToast("修改成功");
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        ToastUtils.showShortToast(message);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mSubscriptions) {
            // CompositeSubscription.clear unsubscribes the pending requests, so their callbacks do
            // not run on the finished activity.
            mSubscriptions.clear();
        }
    }

    private void getData() {
        mSubscriptions.add(IHttpRequest.getInstance().getShopTemplateSet(1)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        try {
                            // Reads the "ShopBgImg" field as a JSON string and parses it with
                            // Gson. The TypeToken keeps the list's element type. If the key is
                            // missing, a JSONException is thrown and only printed, so the grid
                            // stays empty.
                            ArrayList<ShopBgImg> shopBgImgs = new Gson().fromJson(result.getString("ShopBgImg"), new TypeToken<ArrayList<ShopBgImg>>() {
                            }.getType());
                            // New templates are appended to the existing list rather than
                            // replacing it. getData is called once, from initTitleBar.
                            if (shopBgImgs != null) {
                                mDataList.addAll(shopBgImgs);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        ToastUtils.showShortToast(message);
                    }
                }));
    }
}

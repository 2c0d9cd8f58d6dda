/*
 * Lets the user pick a poster template for a house listing and shows the matching editable poster.
 * The intent supplies the listing id, an initial template id and the template list. The list feeds
 * a horizontal picker. Loading runs in sequence: the house detail comes first, and only on success
 * the template detail follows. setupFragment then places a PosterDownFragment or a
 * PosterUpFragment, chosen by template type. Later picks reuse the loaded house detail and fetch
 * only the new template, unless the house detail is still missing.
 */
package com.renbevo.wula.module.poster;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.TemplateDetail;
import com.renbevo.wula.entity.TemplateList;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PosterEditActivity extends BaseActivity{

    @BindView(R.id.iv_poster_template)
    ImageView ivPosterTemplate;
    @BindView(R.id.iv_poster_edit)
    ImageView ivPosterEdit;
    @BindView(R.id.recyclerview_poster_template)
    RecyclerView recyclerviewPosterTemplate;
    @BindView(R.id.rl_poster_template)
    RelativeLayout rlPosterTemplate;
    @BindView(R.id.content_poster)
    FrameLayout contentPoster;

    /**
     * Last template detail parsed from the server, passed to the fragment together with
     * mGardenDetails.
     */
    private TemplateDetail templateDetail;
    /**
     * Null until a house-detail request succeeds with status 200. While null, a template pick
     * triggers the house request again before the template one.
     */
    private HouseDetails mGardenDetails;
    private String gId;
    /**
     * Template id to load. It starts from the intent extra and is replaced on each picker click.
     */
    private String ptId;
    /**
     * Picker state. Open means the panel is shown and the poster is scaled down.
     */
    private boolean animTemplate = false;
    private FragmentManager fm;
    /**
     * Collects both request subscriptions so onDestroy can drop any that are still in flight.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    TemplateAdapter mTemplateAdapter;
    /**
     * The same list object backs the adapter, so a click position indexes it directly.
     */
    private ArrayList<TemplateList> mTemplateList;

    public static final Interpolator INTERPOLATOR = new DecelerateInterpolator();

    @Override
    protected void initTitleBar() {
        // mTemplateList must be read before TemplateAdapter is built, because the adapter
        // constructor takes it as data.
        ptId = getIntent().getStringExtra("ptId");
        mTemplateList = (ArrayList) getIntent().getSerializableExtra("templateList");
        gId = getIntent().getStringExtra("gId");

        recyclerviewPosterTemplate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTemplateAdapter = new TemplateAdapter();
        mTemplateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the picked template, then loads house detail first if it is missing. The
                // house request chains into getPostDetail on success.
                ptId = mTemplateList.get(position).ptId;
                if (mGardenDetails == null) {
                    getPostGardenDetail();
                }else
                    getPostDetail();
            }
        });
        recyclerviewPosterTemplate.setAdapter(mTemplateAdapter);

        fm = getSupportFragmentManager();
        // Starts the chain that ends in setupFragment. Nothing is shown in content_poster until
        // both requests succeed.
        getPostGardenDetail();

    }

    private void setupFragment() {
        // Type 1 uses PosterDownFragment, and every other value uses PosterUpFragment. replace
        // drops the previous poster.
        if (templateDetail.ptType == 1) {
            // commitAllowingStateLoss keeps a response that arrives after the activity state is
            // saved from throwing.
            fm.beginTransaction()
                    .replace(R.id.content_poster, PosterDownFragment.getInstance(templateDetail, mGardenDetails))
                    .commitAllowingStateLoss();
        } else {
            fm.beginTransaction()
                    .replace(R.id.content_poster, PosterUpFragment.getInstance(templateDetail, mGardenDetails))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_edit;
    }

    @OnClick({R.id.iv_poster_edit, R.id.iv_poster_cancel, R.id.iv_poster_sure, R.id.iv_poster_template})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_poster_template:
                // The template button toggles the picker. Cancel and sure both close it.
                animTemplate = !animTemplate;
                animTemplate(animTemplate);
                break;
            case R.id.iv_poster_cancel:
                animTemplate = false;
                animTemplate(animTemplate);
                break;
            case R.id.iv_poster_sure:
                animTemplate = false;
                animTemplate(animTemplate);
                break;
        }
    }

    private void animTemplate(boolean open) {
        // Pivot at top centre, so the poster shrinks toward the top edge.
        contentPoster.setPivotX(contentPoster.getWidth() / 2);
        contentPoster.setPivotY(0);
        if (open) {
            // Opening staggers four 300 ms animations at 0, 150, 450 and 600 ms. The last one, the
            // panel sliding to translationY 0, ends at 900 ms.
            ivPosterTemplate.animate().scaleY(0).scaleX(0).setDuration(300).setStartDelay(0).start();
            ivPosterEdit.animate().scaleY(0).scaleX(0).setDuration(300).setStartDelay(150).start();
            contentPoster.animate().scaleY(0.75f).scaleX(0.75f).setDuration(300).setStartDelay(450).start();
            rlPosterTemplate.animate().translationY(0).setDuration(300).setStartDelay(600).start();
        } else {
            // Closing runs the steps in reverse order. The panel slides down by its own height,
            // and the poster and buttons return to scale 1.
            rlPosterTemplate.animate().translationY(rlPosterTemplate.getHeight()).setDuration(300).setStartDelay(0).start();
            contentPoster.animate().scaleY(1).scaleX(1).setDuration(300).setStartDelay(150).start();
            ivPosterEdit.animate().scaleY(1).scaleX(1).setDuration(300).setStartDelay(450).start();
            ivPosterTemplate.animate().scaleY(1).scaleX(1).setDuration(300).setStartDelay(600).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null)
            mSubscriptions.clear();
    }

    /**
     * Expects a JSON body with "status". On 200 the whole body is parsed as HouseDetails, and the
     * template request follows. Any other status, a parse error or a request error only leaves
     * mGardenDetails null.
     */
    private void getPostGardenDetail() {
        mSubscriptions.add(IHttpRequest.getInstance().getGardenDetail(gId)
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getInt throws JSONException when "status" is absent, which ends in
                            // the catch below.
                            if (jsonObject.getInt("status") == 200) {
                                mGardenDetails = new Gson().fromJson(jsonObject.toString(), HouseDetails.class);
                                getPostDetail();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * On status 200 the body is parsed as TemplateDetail, and the poster is shown if both details
     * are present. Parse and request errors show a toast. Any other status shows nothing.
     */
    private void getPostDetail() {
        mSubscriptions.add(IHttpRequest.getInstance().getPosterTemplateDetail(ptId)
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast("请求失败，请稍后再试...");

                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("status") == 200) {
                                templateDetail = new Gson().fromJson(jsonObject.toString(), new TypeToken<TemplateDetail>() {
                                }.getType());

                                // Gson can return null, for example for an empty body, so both
                                // objects are checked before they are handed to a fragment.
                                if (mGardenDetails != null && templateDetail != null) {
                                    setupFragment();
                                } else {
                                    ToastUtils.showShortToast("请求失败，请稍后再试...");
                                }
                            }
                        } catch (JSONException e) {
                            ToastUtils.showShortToast("请求失败，请稍后再试...");
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Shows each template's preview image in the picker, with a placeholder drawable while it
     * loads.
     */
    class TemplateAdapter extends BaseQuickAdapter<TemplateList, BaseViewHolder> {

        public TemplateAdapter() {
            super(R.layout.adapter_template, mTemplateList);
        }

        @Override
        protected void convert(BaseViewHolder helper, TemplateList item) {
            Glide.with(PosterEditActivity.this)
                    .load(item.showImg)
                    .placeholder(R.drawable.def_normal_load)
                    .into((ImageView)helper.getView(R.id.item_iv));
        }
    }
}

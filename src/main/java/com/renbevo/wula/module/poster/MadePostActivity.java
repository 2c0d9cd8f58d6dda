/*
 * Builds a poster-making screen from a template id and a garden id taken from the launching
 * intent. It first requests the template detail and, only when that answers with status 200,
 * requests the garden detail. Once both parse, it places one of two poster fragments into the
 * frame layout according to the template type. The title-bar save action asks for storage write
 * permission and then hands saving to whichever fragment was placed. Requests run on the io
 * scheduler and report on the main thread; their subscription sits in a composite that onDestroy
 * clears.
 */
package com.renbevo.wula.module.poster;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.TemplateDetail;
import com.renbevo.wula.utils.PermissionUtils;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 制作海报
 */
public class MadePostActivity extends BaseActivity {

    /**
     * Set inside the flatMap on the io thread before the garden request starts, then read on the
     * main thread by onNext and setupFragment.
     */
    private TemplateDetail templateDetail;
    private HouseDetails mGardenDetails;
    private String ptId;
    private String gId;

    /**
     * Holds the detail request so onDestroy can cancel it; a response arriving after that is not
     * delivered.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * setupFragment assigns exactly one of these two fields, chosen by ptType; both stay null
     * until loading succeeds.
     */
    private PosterUpFragment upFragment;
    private PosterDownFragment downFragment;

    @Override
    protected void initParams() {
        super.initParams();
        // ptId feeds the template request; gId feeds the garden request and is passed on to
        // SelectPostActivity.
        ptId = getIntent().getStringExtra("ptId");
        gId = getIntent().getStringExtra("gId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_made_poster;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("制作海报").setRightTxtAndListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first callback gets the list of denied permissions and shows an explanation
                // dialog; the Action0 hides that dialog and saves.
                PermissionUtils.doForPermission(MadePostActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , new PermissionUtils.ShowPermissionCallBack() {
                            @Override
                            public void onShowPermission(List<String> deniedList) {
                                PermissionUtils.showPermissionExplainDialog(MadePostActivity.this, deniedList);
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                PermissionUtils.hidePermissionExplainDialog();
                                // If loading has not finished or has failed, neither fragment
                                // exists and the tap does nothing.
                                if (downFragment != null) {
                                    downFragment.savePosterToAlbum();
                                } else if (upFragment != null) {
                                    upFragment.savePosterToAlbum();
                                }

                            }
                        });
            }
        }).build();
        // The detail request starts here, so it runs each time the title bar is initialised.
        getPostDetail();
    }

    private void setupFragment() {
        // ptType 1 selects the down fragment; any other value, 0 included, selects the up
        // fragment. commitAllowingStateLoss lets a response that arrives after state was saved
        // still commit, at the risk of the fragment not being restored.
        if (templateDetail.ptType == 1) {
            downFragment = PosterDownFragment.getInstance(templateDetail, mGardenDetails);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, downFragment).commitAllowingStateLoss();
        } else {
            upFragment = PosterUpFragment.getInstance(templateDetail, mGardenDetails);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, upFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }


    private void getPostDetail() {
        // The garden request is only issued after the template response parses with status 200; a
        // failure at either step ends in onError, so onNext only ever sees the garden response.
        mSubscriptions.add(IHttpRequest.getInstance().getPosterTemplateDetail(ptId)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("status") == 200) {
                                // The whole response object, status field included, is mapped, so
                                // TemplateDetail reads its fields from the top-level keys.
                                templateDetail = new Gson().fromJson(jsonObject.toString(), new TypeToken<TemplateDetail>() {
                                }.getType());
                                return IHttpRequest.getInstance().getGardenDetail(gId);
                            } else {
                                // A non-200 status or malformed JSON is passed on to onError,
                                // which shows the failure toast.
                                return Observable.<String>error(new IllegalStateException("template unavailable"));
                            }
                        } catch (JSONException e) {
                            // Unparsable JSON, or a missing status key (getInt throws), also ends
                            // in onError.
                            e.printStackTrace();
                            return Observable.<String>error(e);
                        }
                    }
                }).unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors, a non-200 template status and template JSON errors all
                        // show this one toast; nothing is retried.
                        ToastUtils.showShortToast("请求失败，请稍后再试...");
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            // For example {"status":500} only shows the toast, while
                            // {"status":200,...} is mapped onto HouseDetails.
                            JSONObject jsonObject = new JSONObject(s);
                            // Any status other than 200 counts as failure here. Only a 200
                            // response is parsed as garden details.
                            if (jsonObject.getInt("status") != 200) {
                                ToastUtils.showShortToast("请求失败，请稍后再试...");
                            } else {
                                mGardenDetails = new Gson().fromJson(jsonObject.toString(), HouseDetails.class);
                                // Both details must be present before a fragment is built;
                                // otherwise the screen stays empty and shows the failure toast.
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
     * Wired to both icons through MadePostActivity_ViewBinding.
     */
    @OnClick({R.id.iv_poster_edit, R.id.iv_poster_template})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_poster_edit:
                new MaterialDialog.Builder(this).content("点击海报中的文字，随你修改").positiveText("我知道了").show();
                break;
            case R.id.iv_poster_template:
                Intent intent = new Intent(MadePostActivity.this, SelectPostActivity.class);
                // CLEAR_TOP drops any activities above an existing SelectPostActivity, and finish
                // removes this screen as well, so the user returns to template selection rather
                // than stacking screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The garden id travels under the key "gardenId", not "gId".
                intent.putExtra("gardenId", gId);
                startActivity(intent);
                finish();
                break;
        }
    }
}

/*
 * Shows one decoration style sample. The header fields come from the DecorationStyleEntity passed
 * in the launching intent, and its picture list is fetched by style id from ZhenjiangRepository
 * and shown in a vertical list. initTitleBar expects initParams to have already stored that
 * entity, and it skips both the header and the request when the extra is absent. The request
 * subscribes on the io scheduler, delivers on the main thread and is held in a
 * CompositeSubscription that onDestroy clears. The contact button logs a statistic and then opens
 * the dialer.
 */
package com.renbevo.wula.decoration;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.ZhenjiangRepository;
import com.renbevo.wula.entity.DecorationDetailRes;
import com.renbevo.wula.entity.DecorationStyleEntity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.ToastUtils;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DecorationDetailActivity extends BaseActivity {

    /**
     * Intent key under which a Serializable DecorationStyleEntity must be put to open this screen;
     * DecorationRecommendActivity uses it.
     */
    public static final String EXTRA_STYLE="style";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_contact)
    Button btnContact;
    /**
     * Null when the intent has no style extra; in that case initTitleBar shows no header and sends
     * no request.
     */
    private DecorationStyleEntity mStyleEntity;
    /**
     * Set by the last successful detail response; the adapter is filled from its picList.
     */
    private DecorationDetailRes mDetailRes;
    /**
     * Holds the detail request so that onDestroy can cancel it before a late response touches the
     * views.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private ImageAdapter mAdapter;

    @Override
    protected void initParams() {

        // The cast throws if the extra holds another Serializable type; a missing extra simply
        // leaves the field null.
        mStyleEntity= (DecorationStyleEntity) getIntent().getSerializableExtra(EXTRA_STYLE);
    }

    @Override
    protected void initTitleBar() {
        setSupportActionBar(toolbar);
        // The toolbar shows no text title because the style name goes in tvTitle instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initToolbar(toolbar);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // With focus and nested scrolling off, the list takes no focus when it loads and does not
        // scroll by itself; the enclosing layout scrolls it with the header.
        recyclerview.setFocusable(false);
        recyclerview.setNestedScrollingEnabled(false);
        mAdapter=new ImageAdapter();
        mAdapter.bindToRecyclerView(recyclerview);

        if(mStyleEntity!=null){

            tvTitle.setText(mStyleEntity.shStyle);
            // Both bounds are joined as strings, so a minimum of 20 and a maximum of 30 show as
            // "20-30万".
            tvPrice.setText(mStyleEntity.shPriceMin +"-"+mStyleEntity.shPriceMax+"万");
            tvArea.setText(mStyleEntity.shAreaMin+"-"+mStyleEntity.shAreaMax+"㎡");
            ImageManager.load(this,mStyleEntity.shFaceImg).placeholder(R.drawable.def_normal_load).into(ivFace);

            // The pictures are loaded only after the header is filled, keyed by the same entity's
            // shId.
            handlerStyleDetails(mStyleEntity.shId);
        }

        // Opens the dialer with the service phone number
        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistic is logged only when an entity exists, but the dialer opens in
                // either case.
                if (mStyleEntity!=null){
                    StatisticHelper.insert("53",mStyleEntity.shId);
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CacheStorage.getServicePhone()));
                // The dial intent is started with the NEW_TASK flag set.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows progress, then adds the fetched pictures to the adapter; each callback hides the
     * progress first, and on error only a toast with the server message is shown.
     */
    private void handlerStyleDetails(String styleId) {
        showProgress();
        mSubscriptions.add(ZhenjiangRepository.getInstance().getStyleDetail(styleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        hideProgress();
                        // The JSON object is turned back into text and parsed by Gson into
                        // DecorationDetailRes.
                        mDetailRes=new Gson().fromJson(jsonObject.toString(),DecorationDetailRes.class);
                        // A null result or a null picList adds nothing, so the list stays empty.
                        if (mDetailRes!=null&&mDetailRes.picList!=null){
                            mAdapter.addData(mDetailRes.picList);
                        }
                    }

                    @Override
                    protected void _onError(String message, int status) {
                        hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() unsubscribes the pending request but keeps the CompositeSubscription usable.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_decoration_detail;
    }


    /**
     * Inner class, so it can reach the activity; each row shows a picture's comments text above
     * its image.
     */
    class ImageAdapter extends BaseQuickAdapter<DecorationDetailRes.PicListBean,BaseViewHolder> {

        public ImageAdapter() {
            super(R.layout.adapter_item_img);
        }

        @Override
        protected void convert(BaseViewHolder helper, DecorationDetailRes.PicListBean item) {
            TextView textView=helper.getView(R.id.tv_title);
            textView.setText(item.comments);
            ImageView imageView=helper.getView(R.id.iv);
            // Every image gets the same placeholder while it loads.
            ImageManager.load(mContext,item.picImg).placeholder(R.drawable.def_normal_load).into(imageView);
        }
    }
}

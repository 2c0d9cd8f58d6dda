/*
 * Lists recommended decoration samples that match the search conditions passed in the intent.
 * initParams reads a DecorationResultBean, keeps the price bounds, area and style id as query
 * filters, and builds a summary line of the chosen conditions. initTitleBar sets up a two-column
 * grid and then requests the list, so it needs those filters to be set already. Tapping a card
 * opens DecorationDetailActivity with that entity. The modify icon closes this screen, the contact
 * button dials the service number, and onDestroy cancels the pending request.
 */
package com.renbevo.wula.decoration;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.repository.ZhenjiangRepository;
import com.renbevo.wula.entity.DecorationResultBean;
import com.renbevo.wula.entity.DecorationStyleEntity;
import com.renbevo.wula.provide.img.tf.RoundedCornersTransformation;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.widgets.recyclerview.GridSpacingItemDecoration;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class DecorationRecommendActivity extends BaseActivity {


    /**
     * Intent key for the Serializable DecorationResultBean that holds the conditions.
     */
    public static final String EXTRA="extra";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_contact)
    Button btnContact;
    @BindView(R.id.ic_modify)
    ImageView icModify;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private DecorationRecommendAdapter mAdapter;
    /**
     * All four filters stay null unless the conditions supply them, and they are passed to the
     * repository as they are.
     */
    private String priceMin=null;
    private String priceMax=null;
    private String area=null;
    private String styleId=null;


    @Override
    protected void initParams() {
     // With no extra, the filters stay null and the summary text is never set.
     DecorationResultBean conditions= (DecorationResultBean) getIntent().getSerializableExtra(EXTRA);
     if (conditions!=null){
         priceMin=conditions.priceMin;
         priceMax=conditions.priceMax;
         // Each later part is preceded by " | " only if something has already been written, so the
         // summary never starts with a separator.
         StringBuffer sb=new StringBuffer();
         if(!TextUtils.isEmpty(conditions.districtName)){
             sb.append(conditions.districtName);
         }
         // The separator depends on any of the three being non-null, while each part is added only
         // if non-empty. Example: district "A", room "3", hall "2", bathroom "1", area "90", style
         // "S" gives "A | 321 | 90㎡ | S".
         if(conditions.room!=null||conditions.hall!=null||conditions.bathroom!=null){
             if (!TextUtils.isEmpty(sb)){
                 sb.append(" | ");
             }
             if(!TextUtils.isEmpty(conditions.room)){
                 sb.append(conditions.room);
             }
             if (!TextUtils.isEmpty(conditions.hall)){
                 sb.append(conditions.hall);
             }
             if (!TextUtils.isEmpty(conditions.bathroom)){
                 sb.append(conditions.bathroom);
             }
         }
         if (!TextUtils.isEmpty(conditions.area)){
             // The area filter is taken only when it is non-empty, and it also adds the ㎡ suffix
             // to the summary.
             area=conditions.area;
             if (!TextUtils.isEmpty(sb)){
                 sb.append(" | ");
             }
             sb.append(conditions.area+"㎡");
         }
         if (!TextUtils.isEmpty(conditions.stylename)){
             // styleId is taken only when stylename is non-empty, so a style id with no name is
             // not used as a filter.
             styleId=conditions.styleId;
             if (!TextUtils.isEmpty(sb)){
                 sb.append(" | ");
             }
             sb.append(conditions.stylename);
         }
        tvCondition.setText(sb.toString());

     }
    }

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("装修推荐");
        initToolbar(toolbar);
        // Two columns, with a 16dp gap converted to pixels for this screen's density.
        recyclerview.setLayoutManager(new GridLayoutManager(this,2));
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dip2px(this,16),true));
        mAdapter=new DecorationRecommendAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position){
                // getItem may return null, and the null check stops a detail screen from opening
                // with no entity.
                DecorationStyleEntity entity=mAdapter.getItem(position);
                if (entity!=null){
                    Intent intent=new Intent(DecorationRecommendActivity.this,DecorationDetailActivity.class);
                    intent.putExtra(DecorationDetailActivity.EXTRA_STYLE,entity);
                    // The click is logged under the entity's shId before the detail screen starts.
                    StatisticHelper.insert("54",entity.shId);
                    startActivity(intent);
                }
            }
        });
        mAdapter.bindToRecyclerView(recyclerview);
        // Called once from here; the rows are added to whatever the adapter already holds.
        handlerDecorationList();

    }


    @OnClick({R.id.ic_modify, R.id.btn_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The modify icon logs a statistic and finishes this activity, returning to the screen
            // that launched it.
            case R.id.ic_modify:

                StatisticHelper.insert("56");
                finish();
                break;
            case R.id.btn_contact:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CacheStorage.getServicePhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }


    private void handlerDecorationList() {

        // A fixed city string is sent with the area, style and price filters. No schedulers are
        // applied here, unlike the detail screen, so the threads are those of the returned
        // observable.
        mSubscriptions.add(ZhenjiangRepository.getInstance().getSampleHouseList("镇江市",area,styleId,priceMin,priceMax).subscribe(new Subscriber<List<DecorationStyleEntity>>() {
            @Override
            public void onNext(List<DecorationStyleEntity> decorationStyleEntities) {
                // Adds rather than replaces, so the list grows with each emission.
                mAdapter.addData(decorationStyleEntities);
            }

            @Override
            public void onError(Throwable e) {
                // Every failure shows the same fixed message; the error itself is not shown.
                ToastUtils.showShortToast("请求失败，请稍后重试");
            }

            // Completion needs no action, because the rows are already added in onNext.
            @Override
            public void onCompleted() {

            }
        }));

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_decoration_recommend;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    /**
     * Inner class; each card shows the cover image, the style name, a price range and an area
     * range.
     */
    class DecorationRecommendAdapter extends  BaseQuickAdapter<DecorationStyleEntity,BaseViewHolder>{



        public DecorationRecommendAdapter() {
            super(R.layout.adapter_decoration_recommend);
        }

        @Override
        protected void convert(BaseViewHolder helper, DecorationStyleEntity item) {

            ImageView imageView=helper.getView(R.id.item_iv);
               // Glide loads the cover with a placeholder and the RoundedCornersTransformation set
               // to its TOP corner type.
               Glide.with(mContext).load(item.shFaceImg).placeholder(R.drawable.def_normal_load).transform(new RoundedCornersTransformation(4,0,RoundedCornersTransformation.CornerType.TOP)).into(imageView);

            // For a price of 10-20 and an area of 80-120, the card shows "10-20万" and "| 80-120㎡".
            helper.setText(R.id.tv_name,item.shStyle)
                    .setText(R.id.tv_price,item.shPriceMin+"-"+item.shPriceMax+"万")
                    .setText(R.id.tv_area,"| "+item.shAreaMin+"-"+item.shAreaMax+"㎡");

        }
    }
}

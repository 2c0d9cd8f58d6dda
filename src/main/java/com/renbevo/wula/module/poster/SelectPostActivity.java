/*
 * Shows a grid of poster images and routes a tapped cell onward, in one of two modes set by
 * whether the intent carries a posterList. With posters, the grid shows their images and a tap
 * opens PosterExclusiveActivity with that poster. Without them, initTitleBar calls getPostType,
 * whose template showImg URLs fill the grid. A tap then goes to poster preview, poster making or
 * house selection, depending on gardenId and the template's new-template flag. Grid position i
 * always maps to item i of whichever list is active, since mDataList is filled from it in order.
 */
package com.renbevo.wula.module.poster;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.PosterList;
import com.renbevo.wula.entity.TemplateList;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class SelectPostActivity extends BaseActivity {
    @BindView(R.id.m_gv_post_image)
    GridView mGvPostImage;
    PostTemplateAdapter adapter;
    /**
     * Image URLs the grid renders. The adapter holds this same list, so appending and then calling
     * notifyDataSetChanged updates the grid.
     */
    ArrayList<String> mDataList;
    ArrayList<PosterList> mPosterList;
    /**
     * Starts empty, and getPostType replaces it with the parsed templates on a successful
     * response.
     */
    ArrayList<TemplateList> mTemplateList;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * When present, template taps skip house selection and pass this id on as gId.
     */
    private String gardenId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_made_post;
    }

    @Override
    protected void initParams() {
        super.initParams();
        gardenId = getIntent().getStringExtra("gardenId");
        // Null when the caller sent no posters, which selects template mode.
        mPosterList = (ArrayList<PosterList>) getIntent().getSerializableExtra("posterList");
        mDataList = new ArrayList<>();
        mTemplateList = new ArrayList<>();
        if (mPosterList != null) {
            for (PosterList posterList : mPosterList) {
                mDataList.add(posterList.getPosterImg());
            }
        }
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("制作海报")
                .build();
        adapter = new PostTemplateAdapter(mDataList);
        mGvPostImage.setAdapter(adapter);
        mGvPostImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> parent,
                    View view,
                    int position,
                    long id) {
                //编辑海报跳转至专属海报页
                Intent intent;
                if (mPosterList != null) {
                    intent = new Intent(SelectPostActivity.this, PosterExclusiveActivity.class);
                    intent.putExtra("poster", mPosterList.get(position));
                } else {
                    // Without a garden the user picks one first. isNewTemplate and type are
                    // forwarded so SelectHouseActivity can choose between preview and poster
                    // making afterwards.
                    if(!TextUtils.isEmpty(gardenId)){
                        if(mTemplateList.get(position).isNewTemplate()){
                            intent = new Intent(SelectPostActivity.this, PosterPreviewActivity.class);
                            intent.putExtra("gId",gardenId);
                            intent.putExtra("ptId",mTemplateList.get(position).ptId);
                            intent.putExtra("type",mTemplateList.get(position).type);
                        }else {
                            intent = new Intent(SelectPostActivity.this, MadePostActivity.class);
                            intent.putExtra("gId",gardenId);
                            // MadePostActivity receives the whole template list rather than only
                            // the tapped template.
                            intent.putExtra("templateList", mTemplateList);
                        }
                    }else {
                        intent = new Intent(SelectPostActivity.this, SelectHouseActivity.class);
                        intent.putExtra("isNewTemplate",mTemplateList.get(position).isNewTemplate());
                        intent.putExtra("type",mTemplateList.get(position).type);
                    }
                    // putExtra with an existing key replaces the value, so every template route
                    // receives ptId as a String, including the preview branch. SelectHouseActivity
                    // reads it with getStringExtra.
                    intent.putExtra("ptId",String.valueOf(mTemplateList.get(position).ptId));
                    // Keeps the started screen out of the activity history once the user leaves
                    // it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }
                startActivity(intent);
            }
        });
        // Only template mode needs the network; poster mode already has its images from the
        // intent.
        if(mPosterList==null){
            getPostType();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    /**
     * 海报模板接口
     */
    private void getPostType() {
        mSubscriptions.add(IHttpRequest.getInstance()
                .getPosterTemplateList(0)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        try {
                            Gson gson = new Gson();
                            int status = result.getInt("status");
                            // Any status other than 200 only shows the server's msg; a missing
                            // field raises JSONException, which is logged and leaves the grid
                            // unchanged.
                            if (status == 200) {
                                mTemplateList = gson.fromJson(result.getString("templateList"), new TypeToken<ArrayList<TemplateList>>() {
                                }.getType());
                                if (mTemplateList != null) {
                                    for (TemplateList templateList : mTemplateList) {
                                        // Appended in template order so grid positions line up
                                        // with mTemplateList indexes; mDataList is still empty in
                                        // this mode before this.
                                        mDataList.add(templateList.showImg);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showShortToast(result.optString("msg", ""));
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

    /**
     * getItem and getItemId return placeholders; the click handler indexes the activity's lists by
     * position instead.
     */
    private class PostTemplateAdapter extends BaseAdapter {
        ArrayList<String> mDatas;

        public PostTemplateAdapter(ArrayList<String> mDatas) {
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(SelectPostActivity.this).inflate(R.layout.item_image, null);
            ImageView ivPic = view.findViewById(R.id.m_iv_pic);
            // Loads each URL into a freshly inflated cell, showing the default image until it
            // arrives.
            Glide.with(SelectPostActivity.this).load(mDatas.get(position)).placeholder(R.drawable.def_normal_load).into(ivPic);
            return view;
        }
    }
}

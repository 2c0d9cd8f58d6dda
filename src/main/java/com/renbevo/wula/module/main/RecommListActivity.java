/*
 * Shows a vertical list of gardens under a title, taking the title and an optional ready-made list
 * from the launching intent. initParams reads the extras first. initTitleBar then fills in a
 * default title, builds the RecyclerView with a NewGardenListAdapter and hands it the list. When
 * no list was passed but a tag id was, the list starts empty and handlerTagGardenList fetches that
 * tag's entries, appends them and notifies the adapter. The request is held in a
 * CompositeSubscription that is cleared in onDestroy.
 */
package com.renbevo.wula.module.main;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.module.adapter.NewGardenListAdapter;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class RecommListActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private String title;
    private String tagId;
    private NewGardenListAdapter mAdapter;
    /**
     * Holds the tag request so onDestroy can unsubscribe it and its callbacks stop touching a
     * destroyed activity.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private ArrayList<GardenList> mGardenLists;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recomm_list;
    }

    @Override
    protected void initParams() {
        super.initParams();
        title = getIntent().getStringExtra("title");
        tagId = getIntent().getStringExtra("tagId");
        // Null when the extra is absent; initTitleBar treats that null as the signal to fetch by
        // tag.
        mGardenLists= (ArrayList<GardenList>) getIntent().getSerializableExtra("gardenlist");
    }

    @Override
    protected void initTitleBar() {
        if(TextUtils.isEmpty(title)){
            title = "热门推荐";
        }
        new TitleBarBuilder(this).setNormalTitle(title);
        // The request starts only on this branch, so a list passed in the intent is shown as is
        // and never refetched. An empty tag id leaves the screen with an empty list.
        if(mGardenLists == null){
            mGardenLists = new ArrayList<>();
            if(!TextUtils.isEmpty(tagId)){
                // The fetch is started before mAdapter is created below, while _onNext reads
                // mAdapter when the reply arrives.
                handlerTagGardenList();
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewGardenListAdapter(this, "4");
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addData(mGardenLists);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
    private void handlerTagGardenList(){
        showProgress();
        mSubscriptions.add(IHttpRequest.getInstance().getTagGardenList(tagId).compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject o) {
                        hideProgress();
                        try {
                            // The reply carries the list as a JSON string under "GardenList". A
                            // missing key makes getString throw JSONException, which is only
                            // logged and leaves the list unchanged.
                            String gardenListString = o.getString("GardenList");
                            Gson gson = new Gson();
                            ArrayList<GardenList> arrayList = gson.fromJson(gardenListString, new TypeToken<ArrayList<GardenList>>() {
                            }.getType());
                            // Gson returns null for empty input, so this check skips the update
                            // rather than calling addAll with null.
                            if (arrayList != null) {
                                mGardenLists.addAll(arrayList);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // Failure hides the progress and shows the message as a toast; the list
                        // keeps whatever it already held.
                        hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                }));
    }
}

/*
 * Lets the user pick a county within the city passed in by the caller, and returns the choice as
 * an activity result. start() launches the screen for a result with the city in the intent.
 * initTitleBar sets up the toolbar, builds the list adapter and then requests the area list for
 * that city. When the response arrives, the parsed counties are appended to the adapter. Tapping a
 * row puts that County into the result intent, sets RESULT_OK and closes the screen.
 */
package com.renbevo.wula.module.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.County;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectDistrictActivity extends BaseActivity {

    /**
     * Key under which the chosen County is stored in the result intent, for the caller to read in
     * onActivityResult.
     */
    public static final String EXTRA_RESULT = "result";

    public static final String ARG_CITY = "city";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private CommonAdapter<County> mAdapter;

    @BindView(R.id.listview)
    ListView listView;

    /**
     * The caller gets reqCode back in onActivityResult; the result code is RESULT_OK only when a
     * row was tapped.
     */
    public static void start(Activity activity,String city,int reqCode) {
        Intent intent = new Intent(activity, SelectDistrictActivity.class);
        intent.putExtra(ARG_CITY,city);
        activity.startActivityForResult(intent,reqCode);
    }

    @Override
    protected void initTitleBar() {
        String city = getIntent().getStringExtra(ARG_CITY);
        toolbarTitle.setText("选择区域");
        initToolbar(toolbar);
        // initRecyclerView has to run before handlerDataList, so that mAdapter is non-null by the
        // time the response handler adds data to it.
        initRecyclerView();
        handlerDataList(city);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_district;
    }

    private void initRecyclerView(){
        mAdapter = new CommonAdapter<County>(this,R.layout.adapter_text_simple) {
            @Override
            public void convert(CommonViewHolder holder, County item) {
                holder.setText(R.id.textview,item.coName);
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The cast relies on County being Serializable, so the whole entity can travel in
                // the result intent.
                intent.putExtra(EXTRA_RESULT,(Serializable) mAdapter.getItem(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private void handlerDataList(String city){
        // Passes the city together with the fixed arguments 2 and -1 as they stand; the counties
        // are read from the response's "County" key.
        IHttpRequest.getInstance()
                .getAreaList(2, city,-1)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jObj) {
                        try {
                            // If the response has no "County" string, getString throws
                            // JSONException, which is only printed, and the list stays empty.
                            ArrayList<County> countyList = GsonConvert.fromJson(jObj.getString("County"),new TypeToken<ArrayList<County>>(){}.getType());
                            mAdapter.addDatas(countyList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message,int code) {
                        // On failure only the message is shown; the list keeps its current rows
                        // and the screen stays open.
                        ToastUtils.showShortToast(message);
                    }
                });
    }
}

/*
 * Shows a paged, pull-to-refresh list of circle posts, either job posts or news posts depending on
 * a boolean argument. Refresh resets pageNum to 0, clears the adapter and asks the view model for
 * the message count and the first page; load-more asks for the current pageNum. The view model
 * sends pages, like results and the unread count back through LiveData observers, which append
 * rows, advance pageNum or update a single row. A broadcast receiver passes delete, like, unlike
 * and refresh events, each carrying a post id and a type, to a Handler. The Handler then updates
 * the matching row or restarts the refresh.
 */
package com.renbevo.wula.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseLazyFragment;
import com.renbevo.wula.dialog.CircleEditDialog;
import com.renbevo.wula.dialog.DialogHelper;
import com.renbevo.wula.dialog.IndexPhotoPagerDialog;
import com.renbevo.wula.entity.CircleEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.CircleAdapter;
import com.renbevo.wula.module.auth.AuthActivity;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.viewmodel.CircleViewModel;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class CircleListFragment extends BaseLazyFragment {
  /**
   * Message type that triggers a full refresh. Types 1, 2 and 3 in MyHandler remove, like and
   * unlike the post with the given id.
   */
  public static final int CIRCLE_TYPE_REFRESH = 4;
  /**
   * Argument key whose boolean value selects job posts (true) or news posts (false).
   */
  public static final String EXTRA_PAGE = "isJob";
  public static final String CIRCLE_EXTRA_ID = "circleId";
  public static final String CIRCLE_EXTRA_TYPE = "type";
  /**
   * Broadcast action this fragment listens for. Senders put the post id under CIRCLE_EXTRA_ID and
   * the event type under CIRCLE_EXTRA_TYPE.
   */
  public static final String RECRIVER_CIRCLE = "com.wula.circle.recriver";
  @BindView(R.id.btn_message) Button btnMessage;
  @BindView(R.id.recyclerview) RecyclerView recyclerview;
  @BindView(R.id.refreshlayout) SmartRefreshLayout refreshlayout;

  /**
   * Next page to request. It is set to 0 on refresh and goes up by one on each page delivery; for
   * example, after pages 0 and 1 arrive, load-more asks for page 2.
   */
  private int pageNum;
  private boolean isJobPage;
  private CircleAdapter mCircleAdapter;
  private CircleEditDialog shareDialog;

  private CircleReceiver mCircleReceiver;
  private CircleViewModel mCircleViewModel;
  private WeakReference<CircleListFragment> fragmentWeakReference;
  private MyHandler myHandler;
  private IndexPhotoPagerDialog mPhotoDialog;

  /**
   * Stores the page kind in the arguments, where initParams reads it back.
   */
  public static CircleListFragment getInstance(boolean isJob){
    CircleListFragment instance = new CircleListFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean(EXTRA_PAGE,isJob);
    instance.setArguments(bundle);
    return instance;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_circle_list;
  }

  @Override
  protected void initParams() {
    super.initParams();
    // Without arguments isJobPage stays false, so the news list is loaded.
    if(getArguments() != null){
      isJobPage = getArguments().getBoolean(EXTRA_PAGE);
    }
  }

  @Override
  protected void initView(View view) {
    refreshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshLayout) {
        handlerData();
      }
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // pageNum and the adapter are reset before the request, so the first page that arrives is
        // appended to an empty list as page 0.
        pageNum = 0;
        mCircleAdapter.clearData();
        mCircleViewModel.handlerCircleMessageCount();
        handlerData();
      }
    });

    mCircleAdapter = new CircleAdapter(getContext());
    recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerview.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
    recyclerview.setNestedScrollingEnabled(false);
    recyclerview.setAdapter(mCircleAdapter);
    // Row events go to separate destinations: image taps open the photo pager, the item opens the
    // detail screen, share and like go through the view model, and garden taps open the house
    // detail screen.
    mCircleAdapter.setListener(new CircleAdapter.OnCircleListener() {
      @Override
      public void onImageClick(CircleEntity entity, int position, List<String> data, int imgPosition) {
        showImageAdapter(data, imgPosition);
      }

      @Override
      public void onItemClick(CircleEntity entity, int position) {
        Intent toDetail = new Intent(getContext(), CircleDetailsActivity.class);
        toDetail.putExtra("id",entity.getCiID());
        startActivity(toDetail);
      }

      @Override
      public void onItemShare(CircleEntity entity, int position) {
        // Only authenticated users get the share dialog. Everyone else gets a dialog whose action
        // opens AuthActivity.
        if(UserLiveData.getInstance().isUserAuth()){
          showShareDialog(entity.getCiID());
        }else {
          DialogHelper.publishAuthDialog(getActivity(), null, new Action0() {
            @Override
            public void call() {
              Intent authIntent = new Intent(getActivity(), AuthActivity.class);
              // With FLAG_ACTIVITY_CLEAR_TOP, an AuthActivity already in the task is brought
              // forward and the activities above it are closed.
              authIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              startActivity(authIntent);
            }
          });
        }
      }

      @Override
      public void onItemLike(CircleEntity entity, int position) {
        // The view model answers through getLikeData with this same position. The observer in
        // toObserve then uses that position to flip the row.
        mCircleViewModel.handlerCircleLike(entity.getCiID(), position);
      }

      @Override
      public void onGardenClick(String gid) {
        Intent houseDetailIntent = new Intent(getContext(), HouseDetailsActivity.class);
        houseDetailIntent.putExtra("gid",gid);
        houseDetailIntent.putExtra("from","9");
        startActivity(houseDetailIntent);
      }
    });

    initReceiver();
    toObserve();
  }

  private void showImageAdapter(List<String> data, int position) {
    // The photo dialog is created on the first image tap and reused for later taps.
    if(mPhotoDialog == null){
      mPhotoDialog = new IndexPhotoPagerDialog(getActivity());
    }

    mPhotoDialog.showPositionWithUpdate(data, position);
  }

  private void initReceiver() {
    // The receiver hands events to this handler rather than changing the list inside onReceive.
    fragmentWeakReference = new WeakReference<>(this);
    myHandler = new MyHandler(fragmentWeakReference);
    mCircleReceiver = new CircleReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(RECRIVER_CIRCLE);
    // Paired with the unregister in onDestroyView.
    getContext().registerReceiver(mCircleReceiver,intentFilter);
  }

  private void toObserve() {
    // ViewModelProviders.of(this) scopes the view model to the fragment, so its LiveData and the
    // hasObservers checks below span view recreation.
    mCircleViewModel = ViewModelProviders.of(this).get(CircleViewModel.class);
    mCircleViewModel.setProgressAction(new Action1<Boolean>() {
      @Override
      public void call(Boolean lodaing) {
        // When loading ends, both the refresh and the load-more indicators are stopped, whichever
        // one was running.
        if(!lodaing){
          refreshlayout.finishLoadmore();
          refreshlayout.finishRefresh();
        }
      }
    });
    //MessageCount
    mCircleViewModel.getMessageCountData().observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(Integer countBean) {
        // A null or zero count leaves the button unchanged. The button is hidden again only when
        // it is tapped.
        if(countBean != null && countBean > 0){
          btnMessage.setText("您有"+countBean+"条新消息");
          animMessageView(true);
        }
      }
    });
    //LikeData, registered once per fragment like the list below
    if(!mCircleViewModel.getLikeData().hasObservers()){
    mCircleViewModel.getLikeData().observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(Integer position) {
        // The bounds check skips a position the list no longer has, for example after a refresh
        // emptied the adapter before the like result arrived.
        if(position != null && position < mCircleAdapter.getData().size()){
          CircleEntity circleEntity = mCircleAdapter.getItem(position);
          // The like state is toggled from the row's current local value, not taken from the
          // response.
          if(circleEntity.isCircleLike()){
            circleEntity.doCircleLike(0);
            ToastUtils.showShortToast("取消点赞");
          }else {
            circleEntity.doCircleLike(1);
            ToastUtils.showShortToast("点赞成功");
          }
          // Passing a payload to notifyItemChanged lets the adapter rebind part of the row instead
          // of the whole item.
          mCircleAdapter.notifyItemChanged(position,1);
        }
      }
    });
    }

    // Registered once per fragment, so a recreated view neither adds another observer nor gets the
    // last list delivered again.
    if(!mCircleViewModel.getCircleData().hasObservers()){
    mCircleViewModel.getCircleData().observe(this, new Observer<List<CircleEntity>>() {
      @Override
      public void onChanged(List<CircleEntity> entities) {
        // Each delivered list is appended, and pageNum advances on every delivery whatever the
        // list size.
        mCircleAdapter.addData(entities);
        pageNum = pageNum +1;
      }
    });
    }
  }

  @Override
  public void onFirstUserVisible() {
    super.onFirstUserVisible();
    mCircleViewModel.handlerCircleMessageCount();
    refreshlayout.autoRefresh();
  }

  private void handlerData() {
    // Returns without requesting if toObserve has not yet created the view model.
    if(mCircleViewModel == null)return;
    if(isJobPage){
      mCircleViewModel.handlerCircleForJob(pageNum);
    }else {
      mCircleViewModel.handlerCircleForNews(pageNum);
    }
  }

  @OnClick(R.id.btn_message)
  public void onViewClicked(View view) {
    Intent toMessage = new Intent(getContext(), CircleMessageActivity.class);
    startActivity(toMessage);
    // Opening the message list hides the new-message button.
    animMessageView(false);
  }

  private void animMessageView(boolean isAnim) {
    if(isAnim){
      btnMessage.setVisibility(View.VISIBLE);
    }else {
      btnMessage.setVisibility(View.GONE);
    }
  }

  private void showShareDialog(int circleId){
    if(shareDialog == null){
      shareDialog = new CircleEditDialog(getActivity());
    }

    // The dialog instance is reused, so the listener is replaced on each call to capture the
    // current circleId.
    shareDialog.setActionListener(new Action1<String>() {
      @Override
      public void call(String s) {
        shareDialog.dismiss();
        mCircleViewModel.handlerShared(circleId,s);
      }
    });
    shareDialog.show(2);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if(mCircleReceiver != null){
      getContext().unregisterReceiver(mCircleReceiver);
    }
  }

  class CircleReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if(TextUtils.equals(action,RECRIVER_CIRCLE)){
        // Missing extras default to 0. A post id of 0 is ignored by MyHandler, and type 0 with a
        // valid id finds the row but changes nothing.
        int id = intent.getIntExtra(CIRCLE_EXTRA_ID, 0);
        int type = intent.getIntExtra(CIRCLE_EXTRA_TYPE, 0);
        if(myHandler != null){
          Message message = new Message();
          message.what = type;
          message.arg1 = id;
          myHandler.sendMessage(message);
        }
      }
    }
  }

  /**
   * Dispatches on msg.what: 4 refreshes the whole list. Otherwise arg1 is a post id, and 1 removes
   * that row, 2 marks it liked and 3 marks it unliked.
   */
  static class MyHandler extends Handler {
    private CircleListFragment fragment;
    MyHandler(WeakReference<CircleListFragment> fragmentWeakReference){
      fragment = fragmentWeakReference.get();
    }
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if(msg.what == CIRCLE_TYPE_REFRESH){
        fragment.refreshlayout.autoRefresh();
      }else {
        int id = msg.arg1;
        if(id <= 0 || fragment == null)return;
        List<CircleEntity> list = fragment.mCircleAdapter.getData();
        // Linear search by post id. Only the first matching row is changed, and the method then
        // returns.
        for (int i = 0; i < list.size(); i++) {
          if(id == list.get(i).getCiID()){
            if(msg.what == 1){
              fragment.mCircleAdapter.remove(i);
            }else if(msg.what == 2){
              list.get(i).doCircleLike(1);
              fragment.mCircleAdapter.notifyItemChanged(i,1);
            }else if(msg.what == 3){
              list.get(i).doCircleLike(0);
              fragment.mCircleAdapter.notifyItemChanged(i,1);
            }
            return;
          }
        }
      }
    }
  }
}

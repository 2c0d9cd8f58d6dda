/*
 * Shows the user's circle messages page by page through a presenter, with a load-more button in
 * place of load-on-scroll. Each tap on the button shows a spinner and asks the presenter for page
 * pageNum. messageSuccess or messageError then hides the spinner and shows the button again.
 * Tapping a message opens the detail screen of the post it refers to.
 */
package com.renbevo.wula.circle;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.circle.presenter.CircleMessagePresenter;
import com.renbevo.wula.circle.view.CircleMessageView;
import com.renbevo.wula.entity.CircleMessageEntity;
import com.renbevo.wula.module.adapter.CircleMessageAdapter;
import com.renbevo.wula.utils.ToastUtils;

import java.util.List;

public class CircleMessageActivity extends BaseMvpActivity<CircleMessageView,CircleMessagePresenter> implements CircleMessageView {
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.recyclerview) RecyclerView recyclerview;
  @BindView(R.id.loadingview) ProgressBar loadingview;
  @BindView(R.id.tv_loadmore) TextView tvLoadMore;
  /**
   * Next page to request. It only moves forward when a non-empty page arrives, so after an empty
   * or failed page the next tap asks for the same page again.
   */
  private int pageNum = 0;
  CircleMessageAdapter mMessageAdapter;
  @Override
  protected int getLayoutId() {
    return R.layout.activity_circle_message;
  }

  @Override
  protected void initTitleBar() {
    initToolbar(toolbar);
    toolbarTitle.setText("消息列表");
    mMessageAdapter = new CircleMessageAdapter();
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    recyclerview.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
    mMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent toDetail = new Intent(CircleMessageActivity.this, CircleDetailsActivity.class);
        // Passes the message's post id under the same "id" extra key that the circle list uses.
        toDetail.putExtra("id",mMessageAdapter.getItem(position).getCmiCIId());
        startActivity(toDetail);
      }
    });
    // bindToRecyclerView attaches the adapter to the list, so no separate setAdapter call is made.
    mMessageAdapter.bindToRecyclerView(recyclerview);
    // The first page is requested during title-bar setup, so presenter must already exist at this
    // point.
    presenter.handlerCircleMessage(pageNum);
  }

  @Override
  public CircleMessagePresenter initPresenter() {
    return new CircleMessagePresenter();
  }

  @OnClick(R.id.tv_loadmore)
  public void onViewClicked() {
    loadingview.setVisibility(View.VISIBLE);
    tvLoadMore.setVisibility(View.GONE);
    presenter.handlerCircleMessage(pageNum);
  }

  @Override
  public void messageSuccess(List<CircleMessageEntity> list) {
    if(list != null && !list.isEmpty()){
      mMessageAdapter.addData(list);
      pageNum = pageNum + 1;
    }
    // The spinner is hidden and the button shown again whether or not the page had items.
    loadingview.setVisibility(View.GONE);
    tvLoadMore.setVisibility(View.VISIBLE);
  }

  @Override
  public void messageError() {
    loadingview.setVisibility(View.GONE);
    tvLoadMore.setVisibility(View.VISIBLE);
    showToast("请求失败,请稍后重试");
  }

  @Override
  public void showToast(String msg) {
    ToastUtils.showShortToast(msg);
  }
}

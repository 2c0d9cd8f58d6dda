/*
 * Connects the ten view fields of TaskForRewardActivity to their layout views and releases them
 * again. Each field is looked up by id under a root view and cast to its declared type; unbind
 * drops the activity and nulls every field so the views are not held after the screen goes away.
 */
package com.renbevo.wula.module.myself;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class TaskForRewardActivity_ViewBinding implements Unbinder {
  private TaskForRewardActivity target;

  public TaskForRewardActivity_ViewBinding(TaskForRewardActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TaskForRewardActivity_ViewBinding(TaskForRewardActivity target, View source) {
    this.target = target;

    // A required lookup throws an exception naming the field if the id is missing or the view has
    // another type, rather than leaving the field null.
    target.mRlOne = Utils.findRequiredViewAsType(source, R.id.m_rl_one, "field 'mRlOne'", RelativeLayout.class);
    target.mTvTaskSign = Utils.findRequiredViewAsType(source, R.id.m_tv_task_sign, "field 'mTvTaskSign'", TextView.class);
    target.mTvPost = Utils.findRequiredViewAsType(source, R.id.m_tv_post, "field 'mTvPost'", TextView.class);
    target.mRlBoth = Utils.findRequiredViewAsType(source, R.id.m_rl_both, "field 'mRlBoth'", RelativeLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.m_tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.m_tv_point, "field 'mTvPoint'", TextView.class);
    target.tvTaskMonth = Utils.findRequiredViewAsType(source, R.id.tv_task_month, "field 'tvTaskMonth'", TextView.class);
    target.gvTaskSign = Utils.findRequiredViewAsType(source, R.id.gv_task_sign, "field 'gvTaskSign'", GridView.class);
    target.mTvTaskRecord = Utils.findRequiredViewAsType(source, R.id.m_tv_task_record, "field 'mTvTaskRecord'", TextView.class);
    target.mTvTaskInfo = Utils.findRequiredViewAsType(source, R.id.m_tv_task_info, "field 'mTvTaskInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskForRewardActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlOne = null;
    target.mTvTaskSign = null;
    target.mTvPost = null;
    target.mRlBoth = null;
    target.mTvMoney = null;
    target.mTvPoint = null;
    target.tvTaskMonth = null;
    target.gvTaskSign = null;
    target.mTvTaskRecord = null;
    target.mTvTaskInfo = null;
  }
}

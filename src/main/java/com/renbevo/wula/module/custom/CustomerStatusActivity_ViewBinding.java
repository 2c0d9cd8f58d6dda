/*
 * Binds the three title views of CustomerStatusActivity and routes clicks on the left image and
 * the right text to onViewClicked. Each click listener is a DebouncingOnClickListener, which
 * ignores a click that comes too soon after another. The two clickable views are also kept in
 * their own fields so that unbind can remove their listeners after clearing the activity's fields.
 * unbind throws if it is called a second time.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class CustomerStatusActivity_ViewBinding implements Unbinder {
  private CustomerStatusActivity target;

  private View viewTitleLeftImageview;

  private View viewTitleRightTextview;

  public CustomerStatusActivity_ViewBinding(CustomerStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerStatusActivity_ViewBinding(final CustomerStatusActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View and then cast, so the same reference both fills
    // the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview' and method 'onViewClicked'");
    target.titleLeftImageview = Utils.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'", ImageView.class);
    viewTitleLeftImageview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleMiddleTextview = Utils.findRequiredViewAsType(source, R.id.title_middle_textview, "field 'titleMiddleTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview' and method 'onViewClicked'");
    target.titleRightTextview = Utils.castView(view, R.id.title_right_textview, "field 'titleRightTextview'", TextView.class);
    viewTitleRightTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImageview = null;
    target.titleMiddleTextview = null;
    target.titleRightTextview = null;

    // Removing the listeners keeps the views from calling back into an activity whose bindings
    // were cleared.
    viewTitleLeftImageview.setOnClickListener(null);
    viewTitleLeftImageview = null;
    viewTitleRightTextview.setOnClickListener(null);
    viewTitleRightTextview = null;
  }
}

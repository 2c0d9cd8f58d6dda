/*
 * Looks up each view that CirclePublishActivity marks for binding under a layout root and stores
 * it in the matching field. It fails at once, naming the field, if a view is missing or has the
 * wrong type. Taps on the type row and on the garden entry both go to the single onViewClicked,
 * which tells them apart by view id. unbind reverses this once, nulling every field and detaching
 * both listeners.
 */
package com.renbevo.wula.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class CirclePublishActivity_ViewBinding implements Unbinder {
  private CirclePublishActivity target;

  /**
   * Hold the two clickable views so their listeners can be detached in unbind; the first is the
   * type row and the second is the garden entry.
   */
  private View view7f09044a;
  private View view7f090084;

  public CirclePublishActivity_ViewBinding(CirclePublishActivity target) {
    // Roots the lookups at the window's decor view, which works only after the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public CirclePublishActivity_ViewBinding(final CirclePublishActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPublish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'typeLayout' and method 'onViewClicked'");
    target.typeLayout = Utils.castView(view, R.id.rl_type, "field 'typeLayout'", LinearLayout.class);
    view7f09044a = view;
    // Passes the tapped view on so onViewClicked can switch on its id. The debouncing listener
    // keeps a burst of taps from starting the type screen more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPublishType = Utils.findRequiredViewAsType(source, R.id.tv_publish_type, "field 'tvPublishType'", TextView.class);
    target.imgGarden = Utils.findRequiredViewAsType(source, R.id.img_garden, "field 'imgGarden'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_garden, "field 'tvGarden' and method 'onViewClicked'");
    target.tvGarden = Utils.castView(view, R.id.tv_garden, "field 'tvGarden'", TextView.class);
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_img, "field 'imgRecyclerView'", RecyclerView.class);
    target.gardenRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_garden, "field 'gardenRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CirclePublishActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivPublish = null;
    target.etContent = null;
    target.typeLayout = null;
    target.imgType = null;
    target.tvType = null;
    target.tvPublishType = null;
    target.imgGarden = null;
    target.tvGarden = null;
    target.imgRecyclerView = null;
    target.gardenRecyclerView = null;

    view7f09044a.setOnClickListener(null);
    view7f09044a = null;
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
  }
}

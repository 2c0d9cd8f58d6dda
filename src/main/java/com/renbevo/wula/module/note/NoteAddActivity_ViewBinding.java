/*
 * Connects NoteAddActivity's view fields and its onClick method to views looked up by id under a
 * root view, which defaults to the window's decor view. Each findRequired call throws with the
 * quoted field description if the id is missing or the view has another type. The two clickable
 * views are kept in fields so unbind can detach their listeners, and their clicks pass through
 * DebouncingOnClickListener before reaching target.onClick.
 */
package com.renbevo.wula.module.note;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.GridViewExtend;

public class NoteAddActivity_ViewBinding implements Unbinder {
  private NoteAddActivity target;

  private View view2131296569;

  private View view2131296817;

  public NoteAddActivity_ViewBinding(NoteAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoteAddActivity_ViewBinding(final NoteAddActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_note_add_content, "field 'mEtContent'", EditText.class);
    target.mCbShare = Utils.findRequiredViewAsType(source, R.id.cb_share_circle, "field 'mCbShare'", CheckBox.class);
    // One view serves both as the shareLayout field and as a click source for onClick.
    view = Utils.findRequiredView(source, R.id.ll_share_circle, "field 'shareLayout' and method 'onClick'");
    target.shareLayout = Utils.castView(view, R.id.ll_share_circle, "field 'shareLayout'", LinearLayout.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.note_gridview, "field 'mGridView'", GridViewExtend.class);
    view = Utils.findRequiredView(source, R.id.tv_note_add_house, "method 'onClick'");
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoteAddActivity target = this.target;
    // Clearing target makes unbind single-use: a second call throws instead of touching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mEtContent = null;
    target.mCbShare = null;
    target.shareLayout = null;
    target.mRecyclerView = null;
    target.mGridView = null;

    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
  }
}

/*
 * ButterKnife binding for ClassifyDialog. It finds the list view and both buttons under the
 * dialog's decor view and routes both button clicks through debounced listeners into the dialog's
 * single onClick. unbind clears the fields and listeners and may run only once; a second call
 * throws IllegalStateException.
 */
package com.renbevo.wula.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class ClassifyDialog_ViewBinding implements Unbinder {
  private ClassifyDialog target;

  /**
   * Kept so that unbind can remove the click listener from this button.
   */
  private View view7f0901b5;

  private View view7f0901b6;

  public ClassifyDialog_ViewBinding(ClassifyDialog target) {
    // Searches the window's decor view, so the dialog's content view must already be set, as
    // ClassifyDialog.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyDialog_ViewBinding(final ClassifyDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout, instead of leaving the
    // field null.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.dialog_lv_classify, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.dialog_btn_cancel, "method 'onClick'");
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_btn_ok, "method 'onClick'");
    view7f0901b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
  }
}

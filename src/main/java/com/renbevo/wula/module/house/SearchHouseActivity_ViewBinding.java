/*
 * Connects SearchHouseActivity to its views. The constructor looks up the title EditText and the
 * cancel button in the given root, which defaults to the window's decor view. It keeps the button
 * and gives it a debounced click listener that calls onClick. unbind clears these references and
 * detaches the listener.
 */
package com.renbevo.wula.module.house;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class SearchHouseActivity_ViewBinding implements Unbinder {
  private SearchHouseActivity target;

  private View view2131298391;

  public SearchHouseActivity_ViewBinding(SearchHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchHouseActivity_ViewBinding(final SearchHouseActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.title_middle_textview, "field 'mEtSearch'", EditText.class);
    // Required lookups fail at once if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.title_cancel, "method 'onClick'");
    view2131298391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchHouseActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;

    view2131298391.setOnClickListener(null);
    view2131298391 = null;
  }
}

/*
 * Lets the user pick one of three publish types with radio buttons and returns the choice to the
 * calling activity as a result. The incoming intent's EXTRA_TYPE pre-selects a button. Tapping the
 * publish menu item reads the buttons, puts 1, 2 or 3 under the same key and finishes with
 * RESULT_OK.
 */
package com.renbevo.wula.circle;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;

public class PublishTypeActivity extends BaseActivity {

  public static final String EXTRA_TYPE = "type";

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.rb_dynamic)
  RadioButton rbDynamic;
  @BindView(R.id.rb_job)
  RadioButton rbJob;
  @BindView(R.id.rb_personnel)
  RadioButton rbPersonnel;

  @Override
  protected void initTitleBar() {
    initToolbar(toolbar);
    toolbarTitle.setText("发布类型");
    toolbar.inflateMenu(R.menu.menu_publish_type);
    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_publish) {
          // Starts at 1, so the result is still 1 if no button is checked; the first checked
          // button in the order rbDynamic, rbJob, rbPersonnel wins.
          int type = 1;
          if (rbDynamic.isChecked()) {
            type = 1;
          } else if (rbJob.isChecked()) {
            type = 2;
          } else if (rbPersonnel.isChecked()) {
            type = 3;
          }
          Intent intent = new Intent();
          intent.putExtra(EXTRA_TYPE, type);
          setResult(RESULT_OK, intent);
          finish();
          return true;
        }
        // Returning false leaves every other menu item unhandled by this listener.
        return false;
      }
    });

    // A missing extra defaults to 1 and checks rbDynamic; a value outside 1 to 3, such as 5,
    // checks nothing here and leaves whatever the layout sets.
    int type = getIntent().getIntExtra(EXTRA_TYPE, 1);
    if (type == 1) {
      rbDynamic.setChecked(true);
    } else if (type == 2) {
      rbJob.setChecked(true);
    } else if (type == 3) {
      rbPersonnel.setChecked(true);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_publish_type;
  }
}

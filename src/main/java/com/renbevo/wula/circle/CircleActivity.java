/*
 * Shows the circle screen's toolbar with a single publish action, which is gated on the user's
 * authorization state held by UserLiveData. An authorized user goes straight to
 * CirclePublishActivity, while anyone else gets a dialog whose confirm action opens AuthActivity
 * instead.
 */
package com.renbevo.wula.circle;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.dialog.DialogHelper;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.auth.AuthActivity;

import rx.functions.Action0;

public class CircleActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle;
    }

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("圈子");
        initToolbar(toolbar);

        // The publish item comes from this menu resource, and the listener below reacts only to
        // that item's id.
        toolbar.inflateMenu(R.menu.menu_circle_publish);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getItemId() == R.id.menu_publish){
                    // Authorization is checked at tap time rather than when the screen is built,
                    // so a user who authorizes later can publish without reopening this screen.
                    if(UserLiveData.getInstance().isUserAuth()){
                        Intent intent = new Intent(CircleActivity.this, CirclePublishActivity.class);
                        startActivity(intent);
                    }else{
                        DialogHelper.publishAuthDialog(CircleActivity.this, null, new Action0() {
                            @Override
                            public void call() {
                                Intent intent = new Intent(CircleActivity.this, AuthActivity.class);
                                // FLAG_ACTIVITY_CLEAR_TOP reuses an AuthActivity already in the
                                // task and finishes the activities above it, rather than stacking
                                // a second copy.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                    }

                    // Returning true marks the publish tap as handled; any other item falls
                    // through to false.
                    return true;
                }
                return false;
            }
        });
    }

}

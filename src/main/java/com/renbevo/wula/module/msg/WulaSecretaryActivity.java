/*
 * Hosts two fragments in view_content and switches between them with a radio group: a message list
 * and an info list. Each fragment is created and added the first time its button is checked, and
 * later switches only show it and hide the other, so neither is rebuilt. The intent extra "flag"
 * picks the starting tab, and that setChecked call is what triggers the first transaction. The
 * title-bar reader button shows only on the message tab and forwards to the message fragment,
 * while the back button finishes the screen.
 */
package com.renbevo.wula.module.msg;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;

public class WulaSecretaryActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.title_right_reader)
    TextView mTvReader;
    @BindView(R.id.secretary_rb_group)
    RadioGroup mRbGroup;
    @BindView(R.id.secretary_rb_message)
    RadioButton mRbMessage;
    @BindView(R.id.secretary_rb_info)
    RadioButton mRbInfo;

    /**
     * Both fragment fields stay null until their button is first checked. onCheckedChanged uses
     * null to choose add over show, and onClick uses it to skip the mark-read call.
     */
    SecretaryMessageFragment messageFragment;
    SecretaryInfoFragment infoFragment;
    FragmentManager fm;
    FragmentTransaction ft;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wula_secretary;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // onCheckedChanged dereferences fm, so fm has to be set before the first check change
        // fires.
        fm = getSupportFragmentManager();
        // It is set up front, so the caller gets OK however this screen closes.
        setResult(RESULT_OK);
    }

    @Override
    protected void initTitleBar() {
        // The listener is registered before setChecked below. setChecked fires onCheckedChanged,
        // which adds the first fragment; in the other order the screen would start empty.
        mRbGroup.setOnCheckedChangeListener(this);

        Intent intent = getIntent();
        // A missing extra reads as 0 and opens the message tab. Any other value, for example 1,
        // opens the info tab.
        int flag = intent.getIntExtra("flag", 0);
        if (flag == 0)
            mRbMessage.setChecked(true);
        else {
            mRbInfo.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // A new transaction is begun on every change because a committed transaction cannot be
        // reused.
        ft = fm.beginTransaction();
        switch (checkedId) {
            case R.id.secretary_rb_message:
                mTvReader.setVisibility(View.VISIBLE);
                if (messageFragment == null) {
                    messageFragment = new SecretaryMessageFragment();
                    ft.add(R.id.view_content, messageFragment);
                } else {
                    ft.show(messageFragment);
                }
                // The other fragment is hidden only if it exists and is currently shown, so the
                // first switch away from an untouched tab needs no hide.
                if (infoFragment!=null&&infoFragment.isVisible())
                ft.hide(infoFragment);
                break;
            case R.id.secretary_rb_info:
                mTvReader.setVisibility(View.GONE);
                if (infoFragment == null) {
                    infoFragment = new SecretaryInfoFragment();
                    ft.add(R.id.view_content, infoFragment);
                } else {
                    ft.show(infoFragment);
                }
                if (messageFragment!=null&&messageFragment.isVisible())
                ft.hide(messageFragment);
                break;
        }
        ft.commit();
    }

    @OnClick({R.id.title_left_imageview, R.id.title_right_reader})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview://返回
                finish();
                break;
            case R.id.title_right_reader://一键已读
                // This is skipped if the message tab has never been opened, since the fragment
                // does not exist yet.
                if (messageFragment != null)
                    messageFragment.setMsgReader();
                break;
        }
    }
}

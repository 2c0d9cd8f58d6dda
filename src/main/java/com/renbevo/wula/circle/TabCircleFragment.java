/*
 * Builds the circle tab from three parts: a search entry that opens CircleSearchActivity, a
 * ViewPager holding a single CircleListFragment with the tab strip linked to it, and a guide
 * dialog. initView wires all of these after the views are bound. The guide keeps appearing until
 * the user taps through it, which records a flag in shared preferences.
 */
package com.renbevo.wula.circle;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.dialog.GuideDialog;
import com.renbevo.wula.module.adapter.TablayoutAdapter;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.Utils;

import java.util.ArrayList;
import java.util.List;

//圈子中心
public class TabCircleFragment extends BaseFragment {

  @BindView(R.id.tv_search)
  TextView tvSearch;
  @BindView(R.id.tablayout)
  TabLayout tablayout;
  @BindView(R.id.viewpager)
  ViewPager viewpager;

  /**
   * Titles go to the adapter together with mFragmentList, which holds one fragment for this one
   * title.
   */
  private static final String[] TITLE = {"最新动态"};

  List<Fragment> mFragmentList;

  @Override
  protected void initView(View view) {
    tvSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), CircleSearchActivity.class);
        startActivity(intent);
      }
    });

    mFragmentList = new ArrayList<>();
    // The list fragment is created with false, and its pages are managed by the child fragment
    // manager given to the adapter.
    mFragmentList.add(CircleListFragment.getInstance(false));

    TablayoutAdapter adapter = new TablayoutAdapter(getChildFragmentManager(), mFragmentList, TITLE);
    viewpager.setAdapter(adapter);

    tablayout.setupWithViewPager(viewpager);
    // On top of setupWithViewPager, this listener moves the pager when a tab is selected.
    tablayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager));
    showGuideDialog();
  }

  private void showGuideDialog() {
    // onGuide writes the same key; once it is true, the method returns before building the dialog.
    boolean isLook = SharedPreferencesUtils.getBoolean(Utils.context, "guide_circle_list", false);
    if (isLook) {
      return;
    }
    ArrayList<Integer> resIds = new ArrayList<>();
    resIds.add(R.mipmap.guide_circle_action);

    final GuideDialog dialog = new GuideDialog(getActivity(), resIds);
    dialog.setGone();
    dialog.setOnGuideClickListener(new GuideDialog.OnGuideClickListener() {
      @Override
      public void onGuide() {
        // The flag is saved only here, so closing the dialog any other way leaves it false and the
        // guide shows again the next time initView runs.
        SharedPreferencesUtils.saveBoolean(Utils.context, "guide_circle_list", true);
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_tab_circle;
  }
}

/*
 * Binds the views of TabMySelfFragment's layout to the fragment's fields, routes clicks on
 * seventeen of those views to the fragment's single onViewClicked method, and undoes all of it in
 * unbind. The constructor looks each view up under source with ButterKnife's Utils, which fails
 * with an exception carrying the given field description if an id is missing or the view has the
 * wrong class. Each clickable view is also kept in one of this class's own View fields so unbind
 * can detach its listener later. The constructor must complete before unbind is called, and unbind
 * may run only once.
 */
package com.renbevo.wula.module.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.common.widget.MediumBoldTextView;
import com.renbevo.wula.R;
import com.renbevo.wula.widgets.CenterIconTextView;
import com.renbevo.wula.widgets.VerticalIconTxtView;

public class TabMySelfFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private TabMySelfFragment target;

  /**
   * This and the following View fields each hold one clicked view so unbind can remove its
   * listener; they are read nowhere else in this class.
   */
  private View view2131297209;

  private View view2131296567;

  private View view2131296573;

  private View view2131296579;

  private View view2131296569;

  private View view2131298704;

  private View view2131296572;

  private View view2131297256;

  private View view2131297248;

  private View view2131296577;

  private View view2131296575;

  private View view2131296566;

  private View view2131296570;

  private View view2131296580;

  private View view2131296578;

  private View view2131298769;

  private View view2131296568;

  /**
   * Looks up every view under source and assigns it to target; a failed lookup throws out of the
   * constructor, leaving target with the fields set so far and no Unbinder to clear them.
   */
  public TabMySelfFragment_ViewBinding(final TabMySelfFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is fetched as a plain View, cast for its
    // fragment field when it has one, stored in its own View field, and then given a listener.
    View view;
    // statusbar is bound as a plain View with no class check, while the findRequiredViewAsType
    // calls below also verify the view's class.
    target.statusbar = Utils.findRequiredView(source, R.id.statusbar, "field 'statusbar'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'feedbackLayout'", ConstraintLayout.class);
    // The description names both the field and the method, so the error for a missing iv_face
    // covers both bindings.
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    view2131297209 = view;
    // ButterKnife's DebouncingOnClickListener calls doClick for a click, then ignores clicks on
    // any debounced view until a re-enable step it posts to the main thread has run, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same onViewClicked with the clicked
        // view, so any per-view behaviour has to come from the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", MediumBoldTextView.class);
    target.tvAuthinfo = Utils.findRequiredViewAsType(source, R.id.tv_authinfo, "field 'tvAuthinfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cit_auth, "field 'citAuth' and method 'onViewClicked'");
    target.citAuth = Utils.castView(view, R.id.cit_auth, "field 'citAuth'", VerticalIconTxtView.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cit_idcard, "field 'citIdcard' and method 'onViewClicked'");
    target.citIdcard = Utils.castView(view, R.id.cit_idcard, "field 'citIdcard'", VerticalIconTxtView.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named vitStore while the id is cit_store; error messages use the field name in
    // the description string.
    view = Utils.findRequiredView(source, R.id.cit_store, "field 'vitStore' and method 'onViewClicked'");
    target.vitStore = Utils.castView(view, R.id.cit_store, "field 'vitStore'", VerticalIconTxtView.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cit_circle, "field 'vitCircle' and method 'onViewClicked'");
    target.vitCircle = Utils.castView(view, R.id.cit_circle, "field 'vitCircle'", VerticalIconTxtView.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_phone, "field 'tvServicePhone' and method 'onViewClicked'");
    target.tvServicePhone = Utils.castView(view, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    view2131298704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cit_desk, "field 'citDesk' and method 'onViewClicked'");
    target.citDesk = Utils.castView(view, R.id.cit_desk, "field 'citDesk'", CenterIconTextView.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six wallet text views are display-only: bound with a class check and no listener, so
    // unbind only sets their fields to null.
    target.tvWalletTotal = Utils.findRequiredViewAsType(source, R.id.tv_wallet_total, "field 'tvWalletTotal'", MediumBoldTextView.class);
    target.tvWalletFree = Utils.findRequiredViewAsType(source, R.id.tv_wallet_free, "field 'tvWalletFree'", MediumBoldTextView.class);
    target.tvWalletReport = Utils.findRequiredViewAsType(source, R.id.tv_wallet_report, "field 'tvWalletReport'", TextView.class);
    target.tvWalletReportFree = Utils.findRequiredViewAsType(source, R.id.tv_wallet_report_free, "field 'tvWalletReportFree'", TextView.class);
    target.tvWalletLuck = Utils.findRequiredViewAsType(source, R.id.tv_wallet_luck, "field 'tvWalletLuck'", TextView.class);
    target.tvWalletLuckFree = Utils.findRequiredViewAsType(source, R.id.tv_wallet_luck_free, "field 'tvWalletLuckFree'", TextView.class);
    // From here on views get a listener but no fragment field; the View field is the only
    // reference kept, and the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view2131297256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onViewClicked'");
    view2131297248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cit_report, "method 'onViewClicked'");
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cit_question, "method 'onViewClicked'");
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cit_about, "method 'onViewClicked'");
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cit_complaint, "method 'onViewClicked'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cit_suggest, "method 'onViewClicked'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cit_service, "method 'onViewClicked'");
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    view2131298769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cit_bulter, "method 'onViewClicked'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Valid once, after the constructor has completed; a second call throws IllegalStateException
   * because target is already null.
   */
  @Override
  public void unbind() {
    TabMySelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes the check above catch a repeat call even if a later
    // step throws.
    this.target = null;

    // All eighteen fragment view fields are cleared so the fragment no longer holds on to the view
    // hierarchy.
    target.statusbar = null;
    target.toolbar = null;
    target.feedbackLayout = null;
    target.ivFace = null;
    target.tvNickname = null;
    target.tvAuthinfo = null;
    target.citAuth = null;
    target.citIdcard = null;
    target.vitStore = null;
    target.vitCircle = null;
    target.tvServicePhone = null;
    target.citDesk = null;
    target.tvWalletTotal = null;
    target.tvWalletFree = null;
    target.tvWalletReport = null;
    target.tvWalletReportFree = null;
    target.tvWalletLuck = null;
    target.tvWalletLuckFree = null;

    // Each of the seventeen clickable views loses its listener before its field is cleared; the
    // anonymous listener captures target, so removing it ends the view's hold on the fragment.
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131298704.setOnClickListener(null);
    view2131298704 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131298769.setOnClickListener(null);
    view2131298769 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
  }
}

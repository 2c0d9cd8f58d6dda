/*
 * Connects MyselfAuthActivity's view fields to the views in a layout and routes clicks on six of
 * them into its onClick. The constructor looks up each view by id, casts it and assigns it to the
 * activity's field. For clickable views it also keeps the view in a field of this class and
 * attaches a debouncing listener. unbind reverses this by clearing every activity field and
 * removing each stored listener, and it may run only once per binding.
 */
package com.renbevo.wula.module.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class MyselfAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private MyselfAuthActivity target;

  private View viewIdcard;
  private View viewIdcardBack;
  private View viewBankName;
  private View viewFamilyIdcard;
  private View viewFamilyIdcardB;
  private View viewSubmit;

  /**
   * With no explicit root, the activity's window decor view is searched, so the content view must
   * already be set.
   */
  public MyselfAuthActivity_ViewBinding(MyselfAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyselfAuthActivity_ViewBinding(final MyselfAuthActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has another type, and the quoted
    // field name appears in the message.
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.auth_tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.m_tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.m_et_real_idcard, "field 'mEtIdCard'", EditText.class);
    target.mRbRealNameMale = Utils.findRequiredViewAsType(source, R.id.m_rb_real_name_male, "field 'mRbRealNameMale'", RadioButton.class);
    target.mRbRealNameFemale = Utils.findRequiredViewAsType(source, R.id.m_rb_real_name_female, "field 'mRbRealNameFemale'", RadioButton.class);
    View view;
    // Views that both fill a field and take clicks are found once, cast, and stored so that unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_idcard, "field 'mImgIdCard' and method 'onClick'");
    target.mImgIdCard = Utils.castView(view, R.id.iv_idcard, "field 'mImgIdCard'", ImageView.class);
    viewIdcard = view;
    // Every listener forwards to the same onClick, which dispatches on the view id. The debouncing
    // base class filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_back, "field 'mImgCompanyCard' and method 'onClick'");
    target.mImgCompanyCard = Utils.castView(view, R.id.iv_idcard_back, "field 'mImgCompanyCard'", ImageView.class);
    viewIdcardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_auth_bank_cardNumber, "field 'mEtBankCardNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_auth_bank_name, "field 'mTvBankName' and method 'onClick'");
    target.mTvBankName = Utils.castView(view, R.id.tv_auth_bank_name, "field 'mTvBankName'", TextView.class);
    viewBankName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtBranch = Utils.findRequiredViewAsType(source, R.id.et_auth_bank_branch, "field 'mEtBranch'", EditText.class);
    target.mEtBranchCity = Utils.findRequiredViewAsType(source, R.id.et_auth_bank_branchCity, "field 'mEtBranchCity'", EditText.class);
    target.layoutFamily = Utils.findRequiredViewAsType(source, R.id.layout_family, "field 'layoutFamily'", LinearLayout.class);
    target.etFamilyIdNumber = Utils.findRequiredViewAsType(source, R.id.et_family_idnumber, "field 'etFamilyIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_family_idcard, "field 'ivFamilyIdCardA' and method 'onClick'");
    target.ivFamilyIdCardA = Utils.castView(view, R.id.iv_family_idcard, "field 'ivFamilyIdCardA'", ImageView.class);
    viewFamilyIdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_family_idcard_B, "field 'ivFamilyIdCardB' and method 'onClick'");
    target.ivFamilyIdCardB = Utils.castView(view, R.id.iv_family_idcard_B, "field 'ivFamilyIdCardB'", ImageView.class);
    viewFamilyIdcardB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_real_name, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.m_btn_real_name, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyselfAuthActivity target = this.target;
    // A second unbind fails here, because the first call clears target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReason = null;
    target.mTvRealName = null;
    target.mEtIdCard = null;
    target.mRbRealNameMale = null;
    target.mRbRealNameFemale = null;
    target.mImgIdCard = null;
    target.mImgCompanyCard = null;
    target.mEtBankCardNumber = null;
    target.mTvBankName = null;
    target.mEtBranch = null;
    target.mEtBranchCity = null;
    target.layoutFamily = null;
    target.etFamilyIdNumber = null;
    target.ivFamilyIdCardA = null;
    target.ivFamilyIdCardB = null;
    target.mBtnSubmit = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // classes, which capture target.
    viewIdcard.setOnClickListener(null);
    viewIdcard = null;
    viewIdcardBack.setOnClickListener(null);
    viewIdcardBack = null;
    viewBankName.setOnClickListener(null);
    viewBankName = null;
    viewFamilyIdcard.setOnClickListener(null);
    viewFamilyIdcard = null;
    viewFamilyIdcardB.setOnClickListener(null);
    viewFamilyIdcardB = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

/*
 * Fills EarnPointActivity's view fields from a view hierarchy and clears them again. The
 * constructor looks up each id under the source view with Utils.findRequiredViewAsType, which
 * throws if a view is missing or has the wrong type. unbind nulls every field and the target
 * reference, so each binding can be unbound only once.
 */
package com.renbevo.wula.module.myself;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.EarnPointGroup;

public class EarnPointActivity_ViewBinding implements Unbinder {
  private EarnPointActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set or the
   * required lookups fail.
   */
  public EarnPointActivity_ViewBinding(EarnPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EarnPointActivity_ViewBinding(EarnPointActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when a lookup fails. Each id must
    // exist in the layout and be the stated type.
    target.mEpgRegister = Utils.findRequiredViewAsType(source, R.id.m_epg_register, "field 'mEpgRegister'", EarnPointGroup.class);
    target.mEpgIdauth = Utils.findRequiredViewAsType(source, R.id.m_epg_idauth, "field 'mEpgIdauth'", EarnPointGroup.class);
    target.mEpgAuth = Utils.findRequiredViewAsType(source, R.id.m_epg_auth, "field 'mEpgAuth'", EarnPointGroup.class);
    target.mEpgHeadPic = Utils.findRequiredViewAsType(source, R.id.m_epg_head_pic, "field 'mEpgHeadPic'", EarnPointGroup.class);
    target.mEpgBindWeichat = Utils.findRequiredViewAsType(source, R.id.m_epg_bind_weichat, "field 'mEpgBindWeichat'", EarnPointGroup.class);
    target.mEpgWorkYear = Utils.findRequiredViewAsType(source, R.id.m_epg_work_year, "field 'mEpgWorkYear'", EarnPointGroup.class);
    target.mEpgShoperIntro = Utils.findRequiredViewAsType(source, R.id.m_epg_shoper_intro, "field 'mEpgShoperIntro'", EarnPointGroup.class);
    target.mEpgShopIntro = Utils.findRequiredViewAsType(source, R.id.m_epg_shop_intro, "field 'mEpgShopIntro'", EarnPointGroup.class);
    target.mEpgShoperNote = Utils.findRequiredViewAsType(source, R.id.m_epg_shoper_note, "field 'mEpgShoperNote'", EarnPointGroup.class);
    target.mEpgAddHouse = Utils.findRequiredViewAsType(source, R.id.m_epg_add_house, "field 'mEpgAddHouse'", EarnPointGroup.class);
    target.mEpgSign = Utils.findRequiredViewAsType(source, R.id.m_epg_sign, "field 'mEpgSign'", EarnPointGroup.class);
    target.mEpgShopShare = Utils.findRequiredViewAsType(source, R.id.m_epg_shop_share, "field 'mEpgShopShare'", EarnPointGroup.class);
    target.mEpgHouseShare = Utils.findRequiredViewAsType(source, R.id.m_epg_house_share, "field 'mEpgHouseShare'", EarnPointGroup.class);
    target.mEpgInviteDownload = Utils.findRequiredViewAsType(source, R.id.m_epg_invite_download, "field 'mEpgInviteDownload'", EarnPointGroup.class);
    target.mEpgReport = Utils.findRequiredViewAsType(source, R.id.m_epg_report, "field 'mEpgReport'", EarnPointGroup.class);
    target.mEpgVisite = Utils.findRequiredViewAsType(source, R.id.m_epg_visite, "field 'mEpgVisite'", EarnPointGroup.class);
    target.mEpgSigned = Utils.findRequiredViewAsType(source, R.id.m_epg_signed, "field 'mEpgSigned'", EarnPointGroup.class);
    target.mEpgReserve = Utils.findRequiredViewAsType(source, R.id.m_epg_reserve, "field 'mEpgReserve'", EarnPointGroup.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.m_tv_4, "field 'mTv4'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.m_tv_3, "field 'mTv3'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.m_tv_2, "field 'mTv2'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.m_tv_1, "field 'mTv1'", TextView.class);
  }

  @Override
  public void unbind() {
    EarnPointActivity target = this.target;
    // The target reference is nulled right after this check, so a second unbind throws here
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity no longer holds the views; touching any of
    // these fields after unbind gives null.
    target.mEpgRegister = null;
    target.mEpgIdauth = null;
    target.mEpgAuth = null;
    target.mEpgHeadPic = null;
    target.mEpgBindWeichat = null;
    target.mEpgWorkYear = null;
    target.mEpgShoperIntro = null;
    target.mEpgShopIntro = null;
    target.mEpgShoperNote = null;
    target.mEpgAddHouse = null;
    target.mEpgSign = null;
    target.mEpgShopShare = null;
    target.mEpgHouseShare = null;
    target.mEpgInviteDownload = null;
    target.mEpgReport = null;
    target.mEpgVisite = null;
    target.mEpgSigned = null;
    target.mEpgReserve = null;
    target.mTv4 = null;
    target.mTv3 = null;
    target.mTv2 = null;
    target.mTv1 = null;
  }
}

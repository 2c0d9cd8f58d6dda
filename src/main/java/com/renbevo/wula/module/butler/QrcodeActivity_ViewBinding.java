/*
 * Looks up the avatar image, the name text and the QR image by id and stores them in the
 * activity's three fields. Any missing id or wrong view type makes construction throw.
 */
package com.renbevo.wula.module.butler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Binds QrcodeActivity's views.
 * unbind() reverses this and may run only once.
 */
public class QrcodeActivity_ViewBinding implements Unbinder {
  private QrcodeActivity target;

  public QrcodeActivity_ViewBinding(QrcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrcodeActivity_ViewBinding(QrcodeActivity target, View source) {
    this.target = target;

    // All three lookups search from the same source view, so they must all belong to the layout
    // that is already set.
    target.mIvFace = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_face, "field 'mIvFace'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_name, "field 'mTvName'", TextView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    QrcodeActivity target = this.target;
    // A null target means unbind already ran; calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFace = null;
    target.mTvName = null;
    target.mIvQrcode = null;
  }
}

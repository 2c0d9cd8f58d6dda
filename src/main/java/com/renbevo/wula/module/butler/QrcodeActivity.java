/*
 * Shows the user's avatar, nickname and a QR code, all taken from the UserLiveData singleton when
 * the screen opens. The QR code encodes the user's mobile number, so it changes only when that
 * number changes.
 */
package com.renbevo.wula.module.butler;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.QRCodeUtil;
import com.renbevo.wula.utils.TitleBarBuilder;

/**
 * 我的二维码：内容为本人手机号，ScanActivity扫描后按手机号查找并添加好友
 */
public class QrcodeActivity extends BaseActivity {

    @BindView(R.id.iv_qrcode_face)
    ImageView mIvFace;
    @BindView(R.id.tv_qrcode_name)
    TextView mTvName;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("我的二维码").build();
        UserLiveData user = UserLiveData.getInstance();
        // The default header image shows while loading or when no avatar is set, and circle()
        // crops the picture round.
        ImageManager.load(this, user.getUserFaceImg())
                .placeholder(R.drawable.def_header)
                .circle()
                .into(mIvFace);
        mTvName.setText(user.getUserNickName());
        // The size is converted from 220dp to pixels for the device density, for example about 440
        // px per side on a 2x screen, so the square code keeps the same physical size on every
        // device.
        int size = DensityUtils.dip2px(this, 220);
        mIvQrcode.setImageBitmap(QRCodeUtil.createImage(user.getUserMobile(), size, size, null));
    }
}

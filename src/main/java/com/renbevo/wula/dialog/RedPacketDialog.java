/*
 * Shows a bottom-anchored sheet whose message and visible controls depend on an identity-audit
 * code, and offers share targets plus dial and auth shortcuts. The constructor stores the code and
 * a prepared share builder. onCreate binds the views, fills the message according to that code and
 * sizes the window. onClick then routes each tapped control by its view id. Share taps reuse the
 * same builder, switching only its single target media before sharing from the stored Activity,
 * and most actions close the dialog once they have started.
 */
package com.renbevo.wula.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.module.auth.AuthActivity;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 红包Dialog
 */
public class RedPacketDialog extends Dialog {
    @BindView(R.id.dialog_img_cancel)
    ImageView mImgCancel;
    @BindView(R.id.dialog_tv_red_packet_info)
    TextView mTvRedPacketInfo;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.btn_red_packet_auth)
    Button mBtnAuth;

    /**
     * Held as an Activity because the share call takes one; the constructor casts the passed
     * context, so a non-Activity context fails there with a ClassCastException.
     */
    private Activity mActivity;
    int identityAudit;
    private UmengOneKeyShare.UMBuilder shareBuilder;

    public RedPacketDialog(Context context, int identityAudit, UmengOneKeyShare.UMBuilder shareBuilder) {
        super(context, R.style.MyDialogStyle);
        mActivity = (Activity) context;
        this.identityAudit = identityAudit;
        this.shareBuilder = shareBuilder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_packet_share);
        ButterKnife.bind(this);
        // The service phone text is set for every code, but only code 3 makes that view visible
        // here.
        mTvPhone.setText(CacheStorage.getServicePhone());
        // Codes 0 and 2 show the auth button and code 3 shows the phone text; any other code, such
        // as 1, changes neither text nor visibility, leaving whatever the layout declares.
        switch (identityAudit) {
            case 0:
                mTvRedPacketInfo.setText(getContext().getString(R.string.dialog_red_packet_auth));
                mBtnAuth.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTvRedPacketInfo.setText(getContext().getString(R.string.dialog_red_packet_back));
                mBtnAuth.setVisibility(View.VISIBLE);
                break;
            case 3:
                mTvRedPacketInfo.setText(getContext().getString(R.string.dialog_red_packet_check));
                mTvPhone.setVisibility(View.VISIBLE);
                break;
        }
        Window window = getWindow();
        // Top padding is a tenth of the display width, so a 1080-pixel-wide screen gives 108
        // pixels of space above the content inside the full-screen window.
        int topPadding = (int) (DensityUtils.getDisplayWidth(getContext()) * 0.1);
        window.getDecorView().setPadding(0, topPadding, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.PopupBottomStyle;
        params.gravity = Gravity.BOTTOM;
    }

    @OnClick({R.id.dialog_img_cancel, R.id.btn_red_packet_auth, R.id.btn_red_packet_phone, R.id.m_rl_wechat,
            R.id.m_rl_wxcircle, R.id.m_rl_qzone,R.id.m_rl_sms})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_red_packet_phone:
                // ACTION_DIAL opens the dialer with the service number filled in rather than
                // placing the call itself.
                Intent service = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CacheStorage.getServicePhone()));
                service.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(service);
                dismiss();
                break;
            case R.id.btn_red_packet_auth:
                Intent intent = new Intent(getContext(), AuthActivity.class);
                getContext().startActivity(intent);
                dismiss();
                break;
            case R.id.dialog_img_cancel:
                dismiss();
                break;
            case R.id.m_rl_wechat:
                // Each client-backed share target is gated on an install check: when the client is
                // missing a toast is shown and the dialog stays open so another target can be
                // picked, and dismiss runs only after share was started.
                if (CommonUtil.isWeixinAvilible(getContext())) {
                    shareBuilder.setOneMedia(SHARE_MEDIA.WEIXIN)
                            .share(mActivity);
                    dismiss();
                } else {
                    ToastUtils.showShortToast("微信未安装");
                }
                break;
            case R.id.m_rl_wxcircle:
                if (CommonUtil.isWeixinAvilible(getContext())) {
                    shareBuilder.setOneMedia(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .share(mActivity);
                    dismiss();
                } else {
                    Toast.makeText(getContext(), "微信未安装", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.m_rl_qzone:
                if (CommonUtil.isQQClientAvailable(getContext())) {
                    shareBuilder.setOneMedia(SHARE_MEDIA.QZONE)
                            .share(mActivity);
                    dismiss();
                }else{
                    ToastUtils.showShortToast("QQ未安装");
                }
                break;
            // The SMS target has no client check, so tapping it always shares and then dismisses.
            case R.id.m_rl_sms:
                shareBuilder.setOneMedia(SHARE_MEDIA.SMS).share(mActivity);
                dismiss();
                break;
            default:
                break;
        }
    }
}

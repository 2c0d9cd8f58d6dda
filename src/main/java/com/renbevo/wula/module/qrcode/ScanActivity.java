/*
 * Scans a QR code with the camera, or decodes one from a single gallery image, and treats the
 * decoded text as a mobile number to look up. Both sources feed into resultQrcodeLogic. Text that
 * is not a mobile number shows a dialog. A number is sent to CustomerRepository.findFriends on an
 * IO thread while a progress dialog is shown. A matching friend opens ButlerDetailActivity and
 * closes this screen with RESULT_OK; a rejected code or an empty lookup calls
 * restartPreviewAndDecode to resume scanning. One lazily created dialog instance is shared by
 * showProgress, hideProgress and onDestroy.
 */
package com.renbevo.wula.module.qrcode;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.king.zxing.CaptureActivity;
import com.king.zxing.util.CodeUtils;
import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.CustomerRepository;
import com.renbevo.wula.dialog.CommonDialog;
import com.renbevo.wula.entity.Friend;
import com.renbevo.wula.entity.FriendRes;
import com.renbevo.wula.module.butler.ButlerDetailActivity;
import com.renbevo.wula.module.butler.QrcodeActivity;
import com.renbevo.wula.provide.matisse.MatisseGlideEngine;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScanActivity extends CaptureActivity {
    /**
     * Created on the first showProgress call and reused after that; stays null if no lookup was
     * ever started.
     */
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: the views looked up below come from the layout supplied by getLayoutId.
        super.onCreate(savedInstanceState);

        findViewById(R.id.iv_scan_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转个人二维码
                Intent intent = new Intent(ScanActivity.this, QrcodeActivity.class);
                startActivity(intent);
            }
        });

        // The picker allows only JPEG and PNG and a single selection, so onActivityResult reads
        // just the first path; REQUEST_CODE_CHOOSE routes the result back to that branch.
        findViewById(R.id.iv_scan_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打开相册，选择单张图片
                Matisse.from(ScanActivity.this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                        .capture(false)
                        .captureStrategy(new CaptureStrategy(true, "com.renbevo.wula.fileprovider"))
                        .theme(R.style.Matisse_Dracula)
                        .maxSelectable(1)
                        .imageEngine(new MatisseGlideEngine())
                        .forResult(AppConstants.REQUEST_CODE_CHOOSE);
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    /**
     * 当二维码或者条形码解析成功后，返回该回调，返回true表示拦截，返回false表示不拦截
     */
    @Override
    public boolean onResultCallback(String result) {
        // Returning true stops the base class from handling the result itself; the code below
        // restarts decoding on its own where a scan is rejected or matches nobody.
        resultQrcodeLogic(result);
        return true;
    }

    /**
     * 针对扫码以及相册选择结果进行逻辑处理
     */
    private void resultQrcodeLogic(String result) {
        // Empty or null text, and any text that fails CommonUtil.isMobileNO, both lead to the
        // invalid-code dialog.
        if (!TextUtils.isEmpty(result) && CommonUtil.isMobileNO(result)) {
            handlerDataList(result);
        } else {
            new CommonDialog.Build(this)
                    .setMessage("无效二维码")
                    .setRightButtonText("确定",
                            new CommonDialog.CommonDialogClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog, View view) {
                                    dialog.dismiss();
                                    // Scanning resumes only after the user confirms the dialog.
                                    getCaptureHelper().restartPreviewAndDecode();
                                }
                            })
                    .show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks, meaning any result other than RESULT_OK, are ignored and leave the
        // screen unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AppConstants.REQUEST_CODE_CHOOSE:
                    List<String> pathResultList = Matisse.obtainPathResult(data);
                    if (pathResultList != null && !pathResultList.isEmpty()) {
                        // Only the first path is read, since maxSelectable(1) limits the list to
                        // one image; the decoded text then goes through the same checks as a
                        // camera scan.
                        resultQrcodeLogic(CodeUtils.parseQRCode(pathResultList.get(0)));
                    }
                    break;
            }
        }
    }

    @Override
    public int getIvTorchId() {
        // Returns 0 instead of a view id for the torch control.
        return 0;
    }

    @Override
    public void onDestroy() {
        // The loading dialog is dismissed before the activity is torn down so it does not outlive
        // its window.
        hideProgress();
        super.onDestroy();
    }

    public void showProgress() {
        // The dialog is built once and later calls reuse it, so repeated lookups do not stack
        // dialogs.
        if (progressDialog == null) {
            progressDialog = CommonUtil.showLoadingDialog(this);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * 扫码成功查询该人的信息
     */
    private void handlerDataList(String phone) {
        showProgress();
        // findFriends runs on the IO scheduler and its callbacks arrive on the main thread, where
        // the dialog, toast and navigation calls below must run.
        CustomerRepository.getInstance().findFriends(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject data) {
                        // Hidden before parsing, so the dialog closes on every outcome of this
                        // callback, including a parse exception.
                        hideProgress();
                        try {
                            // 封装返回客户列表
                            FriendRes friendListRes = GsonConvert.fromJson(data.toString(), new TypeToken<FriendRes>() {
                            }.getType());

                            //通过手机号搜索该客户是否存在账号
                            if (friendListRes.isSuccess() && friendListRes.friend != null && !friendListRes.friend.isEmpty()) {
                                Friend friend = friendListRes.friend.get(0);
                                ButlerDetailActivity.start(ScanActivity.this, friend.frUserID);
                                // RESULT_OK tells the caller that a friend was found before this
                                // screen closes.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                getCaptureHelper().restartPreviewAndDecode();
                            }
                        } catch (Exception e) {
                            // JSON conversion failures are printed, and decoding resumes.
                            e.printStackTrace();
                            getCaptureHelper().restartPreviewAndDecode();
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        hideProgress();
                        // A request failure shows the message as a toast after the progress dialog
                        // is closed.
                        ToastUtils.showShortToast(message);
                    }
                });
    }
}

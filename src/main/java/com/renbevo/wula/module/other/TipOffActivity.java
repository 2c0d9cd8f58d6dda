/*
 * Collects report text and up to MAX_IMG picked images for one circle post, then sends them
 * through CircleRepository on switched schedulers. The post id is read from the intent in
 * initTitleBar. The image label opens the picker for the remaining slots, and onActivityResult
 * appends the returned paths to mImgList and updates the label's count. Success closes the screen,
 * and failure shows the returned message.
 */
package com.renbevo.wula.module.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.CircleRepository;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 举报圈子动态：填写举报内容，可附最多3张图片，extra "id"为动态id
 */
public class TipOffActivity extends BaseActivity {
    /**
     * Bounds both the count passed to the picker and the click check that blocks further picking.
     */
    private static final int MAX_IMG = 3;

    @BindView(R.id.et_tip_off)
    EditText mEtContent;
    @BindView(R.id.tv_tip_off_img)
    TextView mTvImg;

    /**
     * 0 when the intent carries no "id" extra, and the request is then sent with 0.
     */
    private int circleId;
    /**
     * Only onActivityResult adds to it and nothing here clears it, so picks build up across picker
     * visits.
     */
    private ArrayList<String> mImgList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tip_off;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("举报").build();
        circleId = getIntent().getIntExtra("id", 0);
    }

    @OnClick({R.id.tv_tip_off_img, R.id.btn_tip_off_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tip_off_img:
                // For example, with one image held the picker is asked for at most 2; with 3 held
                // the toast shows instead.
                if (mImgList.size() < MAX_IMG) {
                    startMatisseWithPermission(MAX_IMG - mImgList.size());
                } else {
                    ToastUtils.showShortToast("最多上传" + MAX_IMG + "张图片");
                }
                break;
            case R.id.btn_tip_off_submit:
                String content = mEtContent.getText().toString().trim();
                // Images are optional; only blank text stops the request.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShortToast("请输入举报内容");
                    return;
                }
                showProgress();
                addSubscription(CircleRepository.getInstance().circleComplaints(circleId, content, mImgList)
                        .compose(TransformerUtils.<String>switchSchedulers())
                        .subscribe(new RxSubscriber<String>() {
                            @Override
                            protected void _onNext(JSONObject result) {
                                hideProgress();
                                ToastUtils.showShortToast("举报已提交");
                                finish();
                            }

                            @Override
                            protected void _onError(String msg, int status) {
                                hideProgress();
                                ToastUtils.showShortToast(msg);
                            }
                        }));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23为BaseActivity中Matisse选图的请求码
        if (requestCode == AppConstants.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // There is no size check here, so the total stays within MAX_IMG only if the picker
            // returned no more than the count it was asked for.
            mImgList.addAll(Matisse.obtainPathResult(data));
            // For example, after two images the label reads 添加图片(2/3).
            mTvImg.setText("添加图片(" + mImgList.size() + "/" + MAX_IMG + ")");
        }
    }
}

/*
 * Shows one secretary message in full. The id from the "msgId" extra is passed to the presenter
 * during title-bar setup. setupView then copies the title, date, source type name and content of
 * the given Sectetary into four text views.
 */
package com.renbevo.wula.module.msg;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.Sectetary;
import com.renbevo.wula.mvp.presenter.msg.WulaSecretaryDetailPresenter;
import com.renbevo.wula.mvp.view.msg.WulaSecretaryDetailView;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

public class WulaSecretaryDetailActivity extends BaseMvpActivity<WulaSecretaryDetailView, WulaSecretaryDetailPresenter> implements WulaSecretaryDetailView {

    @BindView(R.id.m_tv_sd_title)
    TextView mTvSdTitle;
    @BindView(R.id.m_tv_sd_date)
    TextView mTvSdDate;
    @BindView(R.id.m_tv_sd_form)
    TextView mTvSdForm;
    @BindView(R.id.m_tv_sd_content)
    TextView mTvSdContent;

    /**
     * Written only in setupView and holds the last record displayed.
     */
    private Sectetary mSectetary;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wula_secretary_detail;
    }

    @Override
    public WulaSecretaryDetailPresenter initPresenter() {
        return new WulaSecretaryDetailPresenter(this);
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("详情").build();

        Intent intent = getIntent();
        // A missing extra yields 0, and that 0 is still passed to the presenter.
        int msgId = intent.getIntExtra("msgId", 0);
        presenter.GetMessageDetail(msgId);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void setupView(Sectetary sectetary) {
        mSectetary = sectetary;
        mTvSdContent.setText(mSectetary.msgContext);
        // The raw msgDate string is reformatted by DateUtils into the YYYY_MM_DD_CN style before
        // display.
        mTvSdDate.setText(DateUtils.StringToString(mSectetary.msgDate, DateUtils.DateStyle.YYYY_MM_DD_CN));
        mTvSdForm.setText(mSectetary.msgTypeName);
        mTvSdTitle.setText(mSectetary.msgTitle);
    }
}

/*
 * Screen for submitting real-name identity verification. It loads the user's saved details through
 * the presenter, lets the user pick and crop up to four ID card photos, and sends the ID number,
 * sex, photos and family data back through the presenter. A click on an image slot records the
 * slot in currentSel and opens the picker. The picker result starts a 4:3 crop, and the crop
 * result is decoded into a bitmap for that same slot. The verification status from UserLiveData
 * decides both whether the form is locked when details arrive and whether a submit is refused.
 */
package com.renbevo.wula.module.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.myself.SubmitSuccessActivity;
import com.renbevo.wula.mvp.presenter.auth.MyselfAuthPresenter;
import com.renbevo.wula.mvp.view.auth.MyselfAuthView;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.IdCardUtils;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.InputStream;
import java.util.List;

public class MyselfAuthActivity extends BaseMvpActivity<MyselfAuthView, MyselfAuthPresenter> implements MyselfAuthView {

    @BindView(R.id.auth_tv_reason)
    TextView mTvReason;
    @BindView(R.id.m_tv_real_name)
    TextView mTvRealName;// 实名认证姓名
    @BindView(R.id.m_et_real_idcard)
    EditText mEtIdCard;// 实名认证身份证
    @BindView(R.id.m_rb_real_name_male)
    RadioButton mRbRealNameMale;
    @BindView(R.id.m_rb_real_name_female)
    RadioButton mRbRealNameFemale;
    @BindView(R.id.iv_idcard)
    ImageView mImgIdCard;
    @BindView(R.id.iv_idcard_back)
    ImageView mImgCompanyCard;
    @BindView(R.id.et_auth_bank_cardNumber)
    EditText mEtBankCardNumber;
    @BindView(R.id.tv_auth_bank_name)
    TextView mTvBankName;
    @BindView(R.id.et_auth_bank_branch)
    EditText mEtBranch;
    @BindView(R.id.et_auth_bank_branchCity)
    EditText mEtBranchCity;

    @BindView(R.id.layout_family)
    LinearLayout layoutFamily;
    @BindView(R.id.et_family_idnumber)
    EditText etFamilyIdNumber;
    @BindView(R.id.iv_family_idcard)
    ImageView ivFamilyIdCardA;
    @BindView(R.id.iv_family_idcard_B)
    ImageView ivFamilyIdCardB;

    @BindView(R.id.m_btn_real_name)
    Button mBtnSubmit;

    /**
     * Shared by onClick and both onActivityResult branches. It must stay unchanged from the slot
     * click until the crop result arrives, so that the cropped image lands in the slot that was
     * tapped.
     */
    private int currentSel = 0;// 0正面 1反面 2家属正面 3家属反面

    /**
     * Becomes true once a card image exists, either cropped here or loaded from a URL in
     * setupUserView. checkSubmit requires both card flags.
     */
    private boolean setIdCardA = false;
    private boolean setIdCardB = false;
    private boolean setFamilyIdCardA = false;
    private boolean setFamilyIdCardB;


    /**
     * Decoded crop results handed to the presenter on submit. Each stays null until its slot has
     * been cropped in this screen.
     */
    private Bitmap aBitmap;
    private Bitmap bBitmap;
    private Bitmap familyABitmap;
    private Bitmap familyBBitmap;
    /**
     * Paths returned by startUCrop when each crop is started.
     */
    private String cardAFilePath;
    private String cardBFilePath;
    private String familyIdcardAPath;
    private String familyIdcardBPath;

    @Override
    public MyselfAuthPresenter initPresenter() {
        return new MyselfAuthPresenter(this);
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("实名认证")
                .build();
        // Requests the saved user details, which arrive later in setupUserView.
        presenter.getUserDetails();

        mEtIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // On every edit the current text goes through IdCardUtils.getAge. An age of 61 shows
            // the family section, while 60 or less hides it. Because setupUserView also sets this
            // text, the section's visibility follows the loaded ID number too.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int age = IdCardUtils.getAge(s.toString());
                if(age>60){
                    layoutFamily.setVisibility(View.VISIBLE);
                }else {
                    layoutFamily.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showToast(String msg) {
        // An empty or null message shows nothing, but the progress indicator is hidden either way,
        // so every path that calls this also ends loading.
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        hideProgress();
    }

    @OnClick({R.id.iv_idcard, R.id.iv_idcard_back, R.id.iv_family_idcard, R.id.iv_family_idcard_B, R.id.m_btn_real_name, R.id.tv_auth_bank_name})
    public void onClick(View view) {
        switch (view.getId()) {
            // The presenter supplies the bank choice, and the chosen name comes back through
            // setBankName.
            case R.id.tv_auth_bank_name:
                presenter.getCardBank();
                break;
            // Each image slot records its index in currentSel before opening the picker with
            // argument 1.
            case R.id.iv_idcard:
                currentSel = 0;
                startMatisseWithPermission(1);
                break;
            case R.id.iv_idcard_back:
                currentSel = 1;
                startMatisseWithPermission(1);
                break;

            case R.id.iv_family_idcard:
                currentSel = 2;
                startMatisseWithPermission(1);
                break;

            case R.id.iv_family_idcard_B:
                currentSel = 3;
                startMatisseWithPermission(1);
                break;

            case R.id.m_btn_real_name:
                checkSubmit();
                break;
        }
    }


    private void checkSubmit() {
        // Status 1 (shown as already verified) and status 3 (shown as under review) refuse
        // submission. Any other value continues to validation.
        int idCard = UserLiveData.getInstance().getUserIdCardAuth();
        if (idCard == 1) {
            showToast("已认证成功，无法提交");
            return;
        } else if (idCard == 3) {
            showToast("实名认证中，无法提交");
            return;
        }

        // Trimmed and upper-cased before checking, so a lowercase letter is validated and sent in
        // upper case.
        String etIdCard = mEtIdCard.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(etIdCard)) {
            showToast("身份证号码不能为空");
            return;
        }
        if (!IdCardUtils.isIdCard(etIdCard)) {
            showToast("请输入正确的身份证号码");
            return;
        }
        // These flags can be true from server image URLs, in which case the matching bitmap passed
        // below is still null.
        if (!setIdCardA) {
            showToast("请上传身份证照片正面");
            return;
        }
        if (!setIdCardB) {
            showToast("请上传身份证照片反面");
            return;
        }

        // If neither radio button is checked, the value stays 0.
        int sex = 0;// 0男 1女
        if (mRbRealNameMale.isChecked()) {
            sex = 0;
        } else if (mRbRealNameFemale.isChecked()) {
            sex = 1;
        }

        // The family ID number is passed untrimmed and is not validated here. The family bitmaps
        // are null unless they were cropped in this screen.
        presenter.updateUserAuthWithBank(etIdCard, sex, aBitmap, cardAFilePath, bBitmap, cardBFilePath,etFamilyIdNumber.getText().toString(),
                familyABitmap,familyBBitmap);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are dispatched by request code. A crop error that arrives as
        // UCrop.RESULT_ERROR under REQUEST_CROP is handled in the else branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AppConstants.REQUEST_CODE_CHOOSE:
                    // Only the first selected Uri is used, so this expects the picker to return at
                    // least one.
                    List<Uri> uriList = Matisse.obtainResult(data);
                    Uri uri = uriList.get(0);
                    if (currentSel == 0) {
                        // Starts a 4:3 crop and keeps the path it returns. The crop result then
                        // comes back as REQUEST_CROP with currentSel unchanged.
                        cardAFilePath = startUCrop(uri, 4.0f, 3.0f);//（父类）
                    } else if (currentSel == 1) {
                        cardBFilePath = startUCrop(uri, 4.0f, 3.0f);
                    } else if (currentSel == 2) {
                        familyIdcardAPath = startUCrop(uri, 4.0f, 3.0f);
                    } else if (currentSel == 3) {
                        familyIdcardBPath = startUCrop(uri, 4.0f, 3.0f);
                    }
                    break;
                case UCrop.REQUEST_CROP:

                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        try {
                            Bitmap bitmap;
                            // try-with-resources closes the stream even if decoding fails.
                            try (InputStream in = getContentResolver().openInputStream(resultUri)) {
                                bitmap = BitmapFactory.decodeStream(in);
                            }
                            // The decoded bitmap is both stored for submission and shown in the
                            // tapped slot with rounded corners.
                            if (currentSel == 0) {
                                setIdCardA = true;
                                aBitmap = bitmap;
                                ImageManager
                                        .load(this, bitmap)
                                        .placeholder(R.drawable.def_normal_load)
                                        .round(8).into(mImgIdCard);

                            } else if (currentSel == 1) {
                                setIdCardB = true;
                                bBitmap = bitmap;
                                ImageManager
                                        .load(this, bitmap)
                                        .placeholder(R.drawable.def_normal_load)
                                        .round(8).into(mImgCompanyCard);
                            } else if (currentSel == 2) {
                                setFamilyIdCardA = true;
                                familyABitmap = bitmap;
                                ImageManager
                                        .load(this, bitmap)
                                        .placeholder(R.drawable.def_normal_load)
                                        .round(8).into(ivFamilyIdCardA);
                            }else if (currentSel == 3) {
                                setFamilyIdCardB = true;
                                familyBBitmap = bitmap;
                                ImageManager
                                        .load(this, bitmap)
                                        .placeholder(R.drawable.def_normal_load)
                                        .round(8).into(ivFamilyIdCardB);
                            }
                        } catch (Exception e) {
                            // Any failure while opening or decoding is only logged, leaving that
                            // slot's flag and bitmap as they were.
                            e.printStackTrace();
                        }
                    }

                    break;
                case UCrop.RESULT_ERROR:
                    ToastUtils.showShortToast("裁剪失败!");
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            ToastUtils.showShortToast("裁剪失败!");
        }
    }

    @Override
    public void authSuccess() {
        hideProgress();

        Intent intent = new Intent(this, SubmitSuccessActivity.class);
        // NO_HISTORY keeps the success screen out of the back stack once the user leaves it.
        // finish removes this form, so back returns to neither of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        finish();
    }

    @Override
    public void setupUserView(UserEntity entity) {
        // Setting the ID text here fires the watcher added in initTitleBar, which updates the
        // family section.
        mTvRealName.setText(entity.realName);
        mEtIdCard.setText(entity.idNumber);
        // A sex value other than 0 or 1 leaves both radio buttons as they are.
        if (entity.sex == 0) {
            mRbRealNameMale.setChecked(true);
        } else if (entity.sex == 1) {
            mRbRealNameFemale.setChecked(true);
        }

        // Existing card images count as uploaded, so checkSubmit accepts them without a new crop.
        if (!TextUtils.isEmpty(entity.idCardA)) {
            setIdCardA = true;
            ImageManager
                    .load(this, entity.idCardA)
                    .round(8).into(mImgIdCard);
        }
        if (!TextUtils.isEmpty(entity.idCardB)) {
            setIdCardB = true;
            ImageManager
                    .load(this, entity.idCardB)
                    .round(8).into(mImgCompanyCard);
        }
        // The family images are loaded whether or not their values are empty, with a placeholder
        // drawable.
        ImageManager
                .load(this, entity.relatIdCardB)
                .placeholder(R.drawable.real_name_shen_tianjia)
                .round(8).into(ivFamilyIdCardA);
        ImageManager
                .load(this, entity.relatIdCardA)
                .placeholder(R.drawable.real_name_shen_tianjia)
                .round(8).into(ivFamilyIdCardB);


        // This is the same status value that checkSubmit reads. Status 1 or 3 locks the ID fields
        // and hides the submit button and reason. Status 2 shows the failure reason, with the
        // audit remark appended when present.
        int idCard = UserLiveData.getInstance().getUserIdCardAuth();
        if (idCard == 1) {
            mBtnSubmit.setText("修改");
        }
        if (idCard == 1 || idCard == 3) {
            mEtIdCard.setEnabled(false);
            mImgIdCard.setClickable(false);
            mImgCompanyCard.setClickable(false);
            mRbRealNameMale.setClickable(false);
            mRbRealNameFemale.setClickable(false);
            mBtnSubmit.setVisibility(View.GONE);
            mTvReason.setVisibility(View.GONE);
        } else if (idCard == 2) {
            mBtnSubmit.setText("重新提交");
            mTvReason.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(entity.auditRemarks)) {
                mTvReason.setText("审核失败");
            } else {
                mTvReason.setText("审核失败：" + entity.auditRemarks);
            }
        }

        // Bank fields are filled for every status and read back through the getters below.
        mEtBankCardNumber.setText(entity.cardNumber);
        mTvBankName.setText(entity.cardBankText);
        mEtBranch.setText(entity.cardCity);
        mEtBranchCity.setText(entity.bankCity);

    }

    @Override
    public String getBankCardNumber() {
        return mEtBankCardNumber.getText().toString();
    }

    @Override
    public String getBankBranch() {
        return mEtBranch.getText().toString();
    }

    @Override
    public String getBankBranchCity() {
        return mEtBranchCity.getText().toString();
    }

    /**
     * Only the display text is kept; cardBank and index are not used here.
     */
    @Override
    public void setBankName(String cardBank, String cardBankText, int index) {
        mTvBankName.setText(cardBankText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myself_auth;
    }

}

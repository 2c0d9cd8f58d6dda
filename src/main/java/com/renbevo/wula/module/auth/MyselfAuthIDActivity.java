/*
 * Shows and submits the user's identity verification: a name, one of three identity types picked
 * by radio button, a linked site, agency or district, a city for some types, an optional fast code
 * and a cropped photo. The form is first filled from the cached user in UserLiveData and refreshed
 * through the presenter when the network is up. Radio changes rewrite the label, hint and visible
 * rows. Clicks launch pickers whose results onActivityResult stores in fields, and onClick then
 * checks those fields and passes them to presenter.submitAuth. showToast and submitSuccess both
 * hide the progress shown at submit.
 */
package com.renbevo.wula.module.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.County;
import com.renbevo.wula.entity.MapCity;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.main.SelectCityActivity;
import com.renbevo.wula.module.main.SelectDistrictActivity;
import com.renbevo.wula.mvp.presenter.auth.MyselfAuthIDPresenter;
import com.renbevo.wula.mvp.view.auth.MyselfAuthIDView;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.InputStream;
import java.util.List;

/**
 * Describe:身份认证
 */

public class MyselfAuthIDActivity extends BaseMvpActivity<MyselfAuthIDView, MyselfAuthIDPresenter> implements MyselfAuthIDView {
    /**
     * The generated ViewBinder writes these fields directly, so they cannot be private and are
     * null until binding has run.
     */
    EditText mTvName;
    TextView mTvAnchang;
    ImageView mIvRealNameIdPhoto;
    ImageView mImgStatus;
    Button mBtnSubmit;
    LinearLayout mLayoutReason;
    LinearLayout fastLayout;
    TextView mTvReason;
    TextView mTvACJG;
    TextView mTvCity;
    EditText mFastAuthEdit;
    LinearLayout mLlCity;
    RadioGroup mRgGroup;
    RadioButton mRbAnchang;
    RadioButton mRbZhongjie;
    RadioButton mRbFree;
    //本地上传的身份证照片
    private Bitmap uploadBitmap;
    //图片上传的，图片地址
    private String uploadFilePath;
    //是否上传了营业执照
    private boolean setBCard = false;
    /**
     * Reused by every picker launch; it holds only the latest intent.
     */
    private Intent intent;
    /**
     * Both come from the search screen's result (request 101) and stay null until then. Submit
     * accepts both being empty only if the cached user or companyGardenTxt already supplies a
     * binding.
     */
    private String gbId = null;
    private String identityRemarks = null;
    //城市
    private MapCity selectCity;
    //区域
    private County selectDistrict;
    //补充用参数
    private String companyGardenTxt;
    private String company;

    /**
     * Tests the buttons in order and maps the checked one to the type code sent on submit. For
     * example, with the district button checked it returns 4, and with none checked it returns 0;
     * 3 is never returned.
     */
    public int getIdentityType() {
        if (mRbAnchang.isChecked()) {
            return 1;
        } else if (mRbZhongjie.isChecked()) {
            return 2;
        } else if (mRbFree.isChecked()) {
            //区域=4
            return 4;
        } else {
            return 0;
        }
    }

    @Override
    public MyselfAuthIDPresenter initPresenter() {
        return new MyselfAuthIDPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myself_auth_id;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("身份认证").build();
        // setupUserView runs before the radio listener below is attached, so its setChecked calls
        // fill the form without the listener's reset logic.
        setupUserView(UserLiveData.getInstance().getUserInfo());
        // When offline the refresh is skipped and the cached data stays on screen.
        if (CommonUtil.checkNetWorkStatus()) {
            presenter.getUserDetails();
        }
        mRgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                UserEntity userEntity = UserLiveData.getInstance().getUserInfo();
                if (i == R.id.rb_auth_anchang) {
                    mTvACJG.setText("案场");
                    // The saved site name comes back only if the saved application was type 1.
                    // Otherwise the field is cleared and shows the site hint; for example, a saved
                    // type 2 user tapping this button sees the hint.
                    if (userEntity.applyIdentityType == 1 && !TextUtils.isEmpty(userEntity.applyGBName)) {
                        mTvAnchang.setText(userEntity.applyGBName);
                    } else {
                        mTvAnchang.setText("");
                        mTvAnchang.setHint(R.string.hint_auth_anchang);
                    }
                    mLlCity.setVisibility(View.GONE);
                    fastLayout.setVisibility(View.VISIBLE);
                } else if (i == R.id.rb_auth_zhongjie) {
                    mTvACJG.setText("机构");
                    // Works the same way for agency and type 2, and also restores the city text.
                    // The city row is shown because submit requires a city for this type.
                    if (userEntity.applyIdentityType == 2 && !TextUtils.isEmpty(userEntity.applyCompanyName)) {
                        mTvAnchang.setText(userEntity.applyCompanyName);
                        mTvCity.setText(userEntity.cityText);
                    } else {
                        mTvAnchang.setText("");
                        mTvAnchang.setHint(R.string.hint_auth_jigou);
                    }
                    mLlCity.setVisibility(View.VISIBLE);
                    fastLayout.setVisibility(View.GONE);
                } else if (i == R.id.rb_auth_free) {
                    mTvACJG.setText("区域");
                    applyFreeChecked(userEntity);
                }
            }
        });
    }

    @Override
    public void setupUserView(UserEntity entity) {
        mTvName.setText(entity.realName);
        // A stored card image is only shown from its URL; uploadBitmap stays null unless a new
        // photo is cropped.
        if (!TextUtils.isEmpty(entity.applyCompanyCard)) {
            ImageManager.load(this, entity.applyCompanyCard).round(8).into(mIvRealNameIdPhoto);
            setBCard = true;
        }
        if (entity.applyIdentityAudit == 2) {//审核不通过
            mBtnSubmit.setText("重新提交");
            mImgStatus.setVisibility(View.VISIBLE);
            mLayoutReason.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(entity.checkIdentityRemarks)) {
                mTvReason.setText("无");
            } else {
                mTvReason.setText(entity.checkIdentityRemarks + "");
            }
            // In the rejected state the name is locked only when the overall audit is 1; in the
            // approved state it is always locked.
            if (entity.audit == 1) { //姓名已认证过,则不可编辑姓名
                mTvName.setEnabled(false);
            }
            mImgStatus.setVisibility(View.VISIBLE);
            mImgStatus.setImageResource(R.drawable.ic_check_failure);
        } else if (entity.applyIdentityAudit == 1) {//审核通过状态
            mBtnSubmit.setText("修改");
            mImgStatus.setVisibility(View.VISIBLE);
            mImgStatus.setImageResource(R.drawable.ic_check_success);
            mTvName.setEnabled(false);
        }
        if (entity.applyIdentityType == 1) {
            mRbAnchang.setChecked(true);
            mLlCity.setVisibility(View.GONE);
            mTvAnchang.setText(entity.applyGBName);
        } else if (entity.applyIdentityType == 2) {
            mRbZhongjie.setChecked(true);
            mLlCity.setVisibility(View.VISIBLE);
            mTvCity.setText(entity.cityText);
            mTvAnchang.setText(entity.applyCompanyName);
            fastLayout.setVisibility(View.GONE);
        } else if (entity.applyIdentityType == 4) {//区域
            mRbFree.setChecked(true);
            applyFreeChecked(entity);
        }
    }

    /**
     * Hides the fast-code row and shows the city row. For a saved type 4 it builds selectCity from
     * the cached city only when none is chosen yet, so a city picked in this session survives
     * switching radios and is shown here instead of the cached one.
     */
    private void applyFreeChecked(UserEntity entity) {
        fastLayout.setVisibility(View.GONE);
        mLlCity.setVisibility(View.VISIBLE);
        mTvCity.setText(entity.cityText);
        mTvACJG.setText("区域");
        if (entity.applyIdentityType == 4) {
            if (selectCity == null) {
                selectCity = new MapCity();
                selectCity.setCityName(entity.cityText);
                selectCity.setCityId(CommonUtil.convertInteger(entity.city));
            }
            mTvCity.setText(selectCity.getCityName());
            mTvAnchang.setText(entity.districtText);
        }
        // The hint shows only while the text is empty, for example when the saved type isn't 4 or
        // districtText is empty.
        mTvAnchang.setHint("请选择区域");
    }

    /**
     * 提示
     */
    @Override
    public void showToast(String msg) {
        // An empty message shows nothing, but progress is still hidden, so every call ends a
        // running progress indicator.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        hideProgress();
    }

    @Override
    public void submitSuccess() {
        hideProgress();
        ToastUtils.showShortToast("您的信息已提交,请耐心等待!");
        finish();
    }

    /**
     * One handler for the four views the binder wires, told apart by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_real_name_id_photo:
                startMatisseWithPermission(1);
                break;
            case R.id.m_btn_submit:
                // Trimmed first, so a name of only spaces counts as empty.
                String name = mTvName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("姓名不能为空");
                    return;
                } else {
                    if (!CommonUtil.isChinaiseAndEnglish(name)) {
                        showToast("姓名必须是中文");
                        return;
                    }
                }

                // Passes if this session picked a gbId or remarks, if the cached user is null, if
                // it has remarks or companyGarden, or if companyGardenTxt is set. The site message
                // is used only for type 1; every other type, including 4, gets the agency message.
                if (TextUtils.isEmpty(gbId) && TextUtils.isEmpty(identityRemarks)) {
                    UserEntity userEntity = UserLiveData.getInstance().getUserInfo();
                    if (userEntity != null && TextUtils.isEmpty(userEntity.identityRemarks)
                            && TextUtils.isEmpty(userEntity.companyGarden) && TextUtils.isEmpty(companyGardenTxt)) {
                        if (getIdentityType() == 1) {
                            showToast("请绑定案场");
                        } else {
                            showToast("请绑定机构");
                        }
                        return;
                    }
                }
                // Types 2 and 4 need non-empty city text, while types 1 and 0 skip the check. For
                // example, type 4 with an empty city goes to the else branch and asks for a city.
                if (!(getIdentityType() == 2 || getIdentityType() == 4)
                    || (getIdentityType() == 2 || getIdentityType() == 4) && !TextUtils.isEmpty(mTvCity.getText().toString())) {
                    String inputFastCode = mFastAuthEdit.getText().toString();
                    // The fast code is optional: "" passes, "123" is rejected and "1234" passes.
                    // This check comes before showProgress, so a rejection leaves no progress
                    // showing.
                    if (!TextUtils.isEmpty(inputFastCode) && inputFastCode.length() < 4) {
                        ToastUtils.showShortToast("快速认证最少输入4位");
                        return;
                    }
                    showProgress();
                    String distId = null;
                    if (selectDistrict != null) {
                        distId = String.valueOf(selectDistrict.coId);
                    }
                    String cityId = null;
                    if (selectCity != null) {
                        cityId = String.valueOf(selectCity.getCityId());
                    }
                    presenter.submitAuth(cityId, name, getIdentityType(), uploadBitmap, uploadFilePath, gbId, company,
                            identityRemarks, inputFastCode, distId);
                } else {
                    showToast("请选择城市");
                    return;
                }
                break;
            case R.id.m_tv_ia_city:
                // The result comes back under request 257 below.
                intent = new Intent(MyselfAuthIDActivity.this, SelectCityActivity.class);
                intent.putExtra("from", "AUTH");
                startActivityForResult(intent, 257);
                break;
            case R.id.tv_auth_anchang:
                //选择案场/机构/区域
                if (mRbFree.isChecked()) {
                    if (selectCity != null) {
                        intent = new Intent(MyselfAuthIDActivity.this, SelectDistrictActivity.class);
                        intent.putExtra("city", selectCity.getCityName());
                        startActivityForResult(intent, 112);
                    } else {
                        showToast("请先选择城市");
                    }
                } else {
                    // Agency mode needs a picked city, and site mode sends the app's current city
                    // from UserLiveData instead. With no radio checked, no city extra is sent.
                    if (mRbZhongjie.isChecked() && selectCity == null) {
                        showToast("请先选择城市");
                    } else {
                        //去选择案场
                        intent = new Intent(this, MyselfAuthSearchActivity.class);
                        intent.putExtra("IdentityType", getIdentityType());
                        if (mRbZhongjie.isChecked()) {
                            intent.putExtra("city", selectCity.getCityName());
                        } else if (mRbAnchang.isChecked()) {
                            intent.putExtra("city", UserLiveData.getInstance().getCityName());
                        }
                        startActivityForResult(intent, 101);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled here; a crop failure arrives with a different result
        // code and is handled at the end.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AppConstants.REQUEST_CODE_CHOOSE:// 获取相册图片
                    List<Uri> mSelected = Matisse.obtainResult(data);//专辑里面获取图片集
                    // Only the first selected image is used, cropped at a 4:3 ratio.
                    uploadFilePath = startUCrop(mSelected.get(0), 4.0F, 3.0F);
                    break;
                case UCrop.REQUEST_CROP://裁剪图片返回
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        try {
                            // try-with-resources closes the stream even if decoding throws. On
                            // failure the error is printed, setBCard is left unchanged and the
                            // submit button isn't shown.
                            try (InputStream in = getContentResolver().openInputStream(resultUri)) {
                                uploadBitmap = BitmapFactory.decodeStream(in);
                            }
                            setBCard = true;
                            mBtnSubmit.setVisibility(View.VISIBLE);
                            ImageManager.load(this, uploadBitmap).round(8).into(mIvRealNameIdPhoto);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 257://切换城市返回
                    // Only a non-null MapCity replaces selectCity. The label drops the "市"
                    // character, but selectCity keeps the full name for the later pickers.
                    if (data != null && data.hasExtra("mapCity")) {
                        MapCity mapCity = (MapCity) data.getSerializableExtra("mapCity");
                        if (mapCity != null) {
                            selectCity = mapCity;
                            mTvCity.setText(mapCity.getCityName().replace("市", ""));
                        }
                    }
                    break;
                case 101://搜索或选择案场返回
                    // Remarks are kept unless the new value is non-empty, but companyGardenTxt,
                    // company and gbId are always overwritten, possibly with null.
                    // companyGardenTxt is set last, so its text wins on the label.
                    String identityDesc = data.getStringExtra("identityRemarks");
                    if (!TextUtils.isEmpty(identityDesc)) {
                        identityRemarks = identityDesc;
                        mTvAnchang.setText(identityDesc);
                    }
                    companyGardenTxt = data.getStringExtra("companyGardenTxt");
                    company = data.getStringExtra("company");
                    gbId = data.getStringExtra("gbId");
                    if (!TextUtils.isEmpty(companyGardenTxt)) {
                        mTvAnchang.setText(companyGardenTxt);
                    }
                    mBtnSubmit.setVisibility(View.VISIBLE);
                    break;
                case 112://选择区域返回
                    // A null result also clears selectDistrict, so submit then sends no district
                    // id.
                    County district = (County) data.getSerializableExtra("result");
                    selectDistrict = district;
                    if (district != null) {
                        mTvAnchang.setText(district.coName);
                    }
                    break;
                case UCrop.RESULT_ERROR:
                    ToastUtils.showShortToast("裁剪失败!");
                    break;
                default:
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            ToastUtils.showShortToast("裁剪失败!");
        }
    }
}

/*
 * Runs the identity verification form for a logged-in user: a name, an optional cropped card
 * photo, a city, and details for identity type 1, 2 or 4, chosen in a radio group. On start it
 * fills the form from the cached user in UserLiveData and, when the network check passes, asks the
 * presenter for user details. Choices made on other screens come back through onActivityResult
 * into shared fields such as selectCity, selectDistrict, gbId, company, identityRemarks and
 * uploadBitmap. The submit click checks those fields for the chosen type and passes them to
 * presenter.submitAuth; submitSuccess then closes the screen.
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

import butterknife.BindView;
import butterknife.OnClick;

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

public class AuthActivity extends BaseMvpActivity<MyselfAuthIDView, MyselfAuthIDPresenter> implements MyselfAuthIDView {
    @BindView(R.id.m_et_ia_real_name)
    EditText mTvName;
    @BindView(R.id.tv_auth_anchang)
    TextView mTvAnchang;
    @BindView(R.id.m_iv_real_name_id_photo)
    ImageView mIvRealNameIdPhoto;
    @BindView(R.id.img_auth_status)
    ImageView mImgStatus;
    @BindView(R.id.m_btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.auth_ll_reason)
    LinearLayout mLayoutReason;
    @BindView(R.id.ll_fast)
    LinearLayout fastLayout;
    @BindView(R.id.auth_tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_auth_anchang_jigou)
    TextView mTvACJG;
    @BindView(R.id.m_tv_ia_city)
    TextView mTvCity;
    @BindView(R.id.et_auth_fast)
    EditText mFastAuthEdit;

    @BindView(R.id.rg_userAuth)
    RadioGroup mRgGroup;
    @BindView(R.id.rb_userAuth_garden)
    RadioButton mRbAnchang;
    @BindView(R.id.rb_userAuth_organization)
    RadioButton mRbZhongjie;
    @BindView(R.id.rb_userAuth_free)
    RadioButton mRbFree;

    /**
     * Decoded result of a successful crop; stays null until one succeeds and is passed to
     * submitAuth as it is.
     */
    private Bitmap uploadBitmap;
    /**
     * Set from startUCrop's return value as soon as an image is picked, before the crop finishes,
     * so it can hold a path while uploadBitmap is still null.
     */
    private String uploadFilePath;
    private Intent intent;
    /**
     * Set true once a card image is shown, either from the stored image URL or from a fresh crop.
     */
    private boolean setBCard = false;
    /**
     * gbId, company and identityRemarks come from the search screen (request 101); type 1 checks
     * gbId or identityRemarks and type 2 checks company or identityRemarks before submitting.
     */
    private String gbId = null;
    private String company = null;
    private String identityRemarks = null;
    /**
     * Filled from request 101 and used only to set the text of mTvAnchang.
     */
    private String companyGardenTxt = null;
    /**
     * Set from the city screen (request 257) or rebuilt from the cached user by applyCity; while
     * it is null, tapping mTvAnchang is refused.
     */
    private MapCity selectCity;
    /**
     * Set from request 112; its coId is sent only when submitting type 4.
     */
    private County selectDistrict;

    @Override
    public MyselfAuthIDPresenter initPresenter() {
        return new MyselfAuthIDPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_auth;
    }

    @Override
    protected void initTitleBar() {
        // Also sets up the form. The free button is checked before the cached user is applied, so
        // type 4 stays selected when the cached applyIdentityType is not 1, 2 or 4.
        new TitleBarBuilder(this).setNormalTitle("身份认证").build();

        // Without a login the screen closes and none of the setup below runs.
        if (!UserLiveData.getInstance().isUserLogin()) {
            finish();
            return;
        }
        mRbFree.setChecked(true);
        setupUserView(UserLiveData.getInstance().getUserInfo());
        if (CommonUtil.checkNetWorkStatus()) {
            presenter.getUserDetails();
        }
        // Registered after setupUserView, so the buttons checked there do not call it; every later
        // change of the checked button does.
        mRgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // On each switch the text of mTvAnchang is reset: the cached name comes back only
                // when the cached applyIdentityType matches the new button. For example, cached
                // type 2 with a company name shows that name on button 2 and an empty field on
                // button 1.
                UserEntity entity = UserLiveData.getInstance().getUserInfo();
                if (i == R.id.rb_userAuth_garden) {
                    mTvACJG.setText("案场");
                    mTvAnchang.setHint(R.string.hint_anchang);
                    if (entity.applyIdentityType == 1 && !TextUtils.isEmpty(entity.applyGBName)) {
                        mTvAnchang.setText(entity.applyGBName);
                    } else {
                        mTvAnchang.setText(null);
                    }
                    // The fast-verification input is shown only for type 1.
                    fastLayout.setVisibility(View.VISIBLE);
                } else if (i == R.id.rb_userAuth_organization) {
                    mTvACJG.setText("机构");
                    mTvAnchang.setHint(R.string.hint_organization);
                    if (entity.applyIdentityType == 2 && !TextUtils.isEmpty(entity.applyCompanyName)) {
                        mTvAnchang.setText(entity.applyCompanyName);
                    } else {
                        mTvAnchang.setText(null);
                    }
                    fastLayout.setVisibility(View.GONE);
                } else if (i == R.id.rb_userAuth_free) {
                    applyFreeChecked(entity);
                }
            }
        });
    }

    /**
     * Fills the form from a user entity. applyIdentityAudit 2 shows the failure icon, the reason
     * row and a fallback reason when the remarks are empty; 1 shows the success icon and locks the
     * name. Any other value leaves the button text and status icon as they are. The identity type
     * then checks the matching button and fills the fields for that type.
     */
    @Override
    public void setupUserView(UserEntity entity) {
        mTvName.setText(entity.realName);
        if (!TextUtils.isEmpty(entity.applyCompanyCard)) {
            ImageManager.load(AuthActivity.this, entity.applyCompanyCard).round(8).into(mIvRealNameIdPhoto);
            setBCard = true;
        }
        if (entity.applyIdentityAudit == 2) {   // 失败
            mBtnSubmit.setText("重新提交");
            mImgStatus.setVisibility(View.VISIBLE);   // 验证状态
            mLayoutReason.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(entity.checkIdentityRemarks)) {
                mTvReason.setText("无");
            } else {
                mTvReason.setText("" + entity.checkIdentityRemarks);
            }
            // After a failed application the name is locked only when audit is 1.
            if (entity.audit == 1) {
                mTvName.setEnabled(false);
            }
            mImgStatus.setVisibility(View.VISIBLE);  // 验证状态
            mImgStatus.setImageResource(R.drawable.ic_check_failure);
        } else if (entity.applyIdentityAudit == 1) {   // 已通过，改为修改
            mBtnSubmit.setText("修改");
            mImgStatus.setVisibility(View.VISIBLE);   // 验证状态
            mImgStatus.setImageResource(R.drawable.ic_check_success);
            mTvName.setEnabled(false);
        }
        // Runs before the type branch so applyFreeChecked can show the city that it rebuilds.
        applyCity(entity);

        // The first call comes before the change listener is registered, so each branch fills
        // mTvAnchang and fastLayout itself.
        if (entity.applyIdentityType == 1) {  // 案场
            mRbAnchang.setChecked(true);
            mTvAnchang.setText(entity.applyGBName);
        } else if (entity.applyIdentityType == 2) {   // 中介
            mRbZhongjie.setChecked(true);
            mTvAnchang.setText(entity.applyCompanyName);
            fastLayout.setVisibility(View.GONE);
        } else if (entity.applyIdentityType == 4) {   // 自由
            mRbFree.setChecked(true);
            applyFreeChecked(entity);
        }
    }

    /**
     * Sets the label and hint for type 4. The district text and city name are shown only when the
     * cached type is already 4; otherwise the field is cleared.
     */
    private void applyFreeChecked(UserEntity entity) {
        mTvACJG.setText("区域");
        mTvAnchang.setHint(R.string.hint_free);
        if (entity.applyIdentityType == 4) {
            if (selectCity != null) {
                mTvCity.setText(selectCity.getCityName());
            }
            mTvAnchang.setText(entity.districtText);
        } else {
            mTvAnchang.setText(null);
        }
        fastLayout.setVisibility(View.GONE);
    }

    /**
     * Builds selectCity from the cached city text and id only while no city is chosen, so a city
     * picked through request 257 is not replaced when the user is loaded again.
     */
    private void applyCity(UserEntity entity) {
        if (entity != null && !TextUtils.isEmpty(entity.cityText)) {
            if (selectCity == null) {
                selectCity = new MapCity();
                selectCity.setCityName(entity.cityText);
                selectCity.setCityId(CommonUtil.convertInteger(entity.city));
                mTvCity.setText(selectCity.getCityName());
            }
        }
    }

    /**
     * Also hides progress, so a message shown through it after submitAuth ends the indicator as
     * well.
     */
    @Override
    public void showToast(String msg) {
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
     * Submit checks run in this order: name not empty, then CommonUtil.isChinaiseAndEnglish, then
     * the checks for the chosen type. A type of 0 only shows a message.
     */
    @OnClick({R.id.m_btn_submit, R.id.m_iv_real_name_id_photo, R.id.tv_auth_anchang, R.id.m_tv_ia_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_btn_submit:
                String name = mTvName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("姓名不能为空");
                    return;
                }
                if (!CommonUtil.isChinaiseAndEnglish(name)) {
                    showToast("姓名必须是中文");
                    return;
                }
                int identityType = getIdentityType();
                if (identityType == 0) {
                    showToast("请选择经纪人类型");
                } else if (identityType == 1) { // 案场
                    // Type 1 needs a search result (gbId or identityRemarks) unless the cached
                    // user passes isGardenForUserType; a null cached user skips this check.
                    if (TextUtils.isEmpty(gbId) && TextUtils.isEmpty(identityRemarks)) {
                        UserEntity entity = UserLiveData.getInstance().getUserInfo();
                        if (entity != null && !entity.isGardenForUserType()) {
                            showToast("请绑定案场");
                            return;
                        }
                    }
                    // An empty fast text is allowed, 1 to 3 characters are refused, and 4 or more
                    // pass; for example "abc" stops the submit and "abcd" goes through.
                    String fastText = mFastAuthEdit.getText().toString();
                    if (!TextUtils.isEmpty(fastText) && fastText.length() < 4) {
                        ToastUtils.showShortToast("快速认证最少输入4位");
                        return;
                    }
                    showProgress();
                    // Type 1 does not require a city, so cityId may be sent as null.
                    String cityId = selectCity != null ? String.valueOf(selectCity.getCityId()) : null;
                    presenter.submitAuth(cityId, name, getIdentityType(), uploadBitmap, uploadFilePath, gbId, null,
                            identityRemarks, fastText, null);
                } else if (identityType == 2) {  // 机构
                    // Types 2 and 4 check the shown city text, not selectCity; applyCity and
                    // request 257 set both together.
                    if (TextUtils.isEmpty(mTvCity.getText().toString())) {
                        showToast("请选择城市");
                        return;
                    }
                    if (TextUtils.isEmpty(company) && TextUtils.isEmpty(identityRemarks)) {
                        UserEntity entity = UserLiveData.getInstance().getUserInfo();
                        if (entity != null && !entity.isIntermediaryForUserType()) {
                            showToast("请绑定机构");
                            return;
                        }
                    }

                    showProgress();
                    String cityId = selectCity != null ? String.valueOf(selectCity.getCityId()) : null;
                    // gbId is passed here as well, whatever value request 101 last stored.
                    presenter.submitAuth(cityId, name, getIdentityType(), uploadBitmap, uploadFilePath, gbId, company,
                            identityRemarks, null, null);
                } else if (identityType == 4) {    // 自由
                    if (TextUtils.isEmpty(mTvCity.getText().toString())) {
                        showToast("请选择城市");
                        return;
                    }

                    showProgress();
                    String cityId = selectCity != null ? String.valueOf(selectCity.getCityId()) : null;
                    String districtId = selectDistrict != null ? String.valueOf(selectDistrict.coId) : null;
                    // Type 4 sends only city, name, photo and district; districtId is null when no
                    // district was picked.
                    presenter.submitAuth(cityId, name, identityType, uploadBitmap, uploadFilePath, null, null, null, null, districtId);
                }
                break;
            case R.id.m_iv_real_name_id_photo:
                startMatisseWithPermission(1);
                break;
            case R.id.m_tv_ia_city:
                intent = new Intent(this, SelectCityActivity.class);
                intent.putExtra("from", "AUTH");
                // Request code 257 is handled by the city case in onActivityResult.
                startActivityForResult(intent, 257);
                break;
            case R.id.tv_auth_anchang:
                // Both pickers below receive the city name, so a city must be chosen first.
                if (selectCity == null) {
                    showToast("请先选择城市");
                    return;
                }
                // Type 4 opens the district picker (request 112); the other types open the search
                // screen for the current type (request 101).
                if (mRbFree.isChecked()) {
                    intent = new Intent(this, SelectDistrictActivity.class);
                    intent.putExtra("city", selectCity.getCityName());
                    startActivityForResult(intent, 112);
                } else {
                    intent = new Intent(this, MyselfAuthSearchActivity.class);
                    intent.putExtra("IdentityType", getIdentityType());
                    intent.putExtra("city", selectCity.getCityName());
                    startActivityForResult(intent, 101);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AppConstants.REQUEST_CODE_CHOOSE://选择图片的页面返回的图片
                    // The first picked item goes to startUCrop with 4.0f and 3.0f; the crop result
                    // comes back under UCrop.REQUEST_CROP.
                    uploadFilePath = startUCrop(Matisse.obtainResult(data).get(0), 4.0f, 3.0f);
                    break;
                case UCrop.REQUEST_CROP://裁剪照片返回的结果
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        try {
                            // The stream is closed by try-with-resources. An exception skips
                            // setBCard and the image update and is only printed.
                            try (InputStream in = getContentResolver().openInputStream(resultUri)) {
                                uploadBitmap = BitmapFactory.decodeStream(in);
                            }
                            setBCard = true;
                            mBtnSubmit.setVisibility(View.VISIBLE);
                            ImageManager.load(AuthActivity.this, uploadBitmap).round(8).into(mIvRealNameIdPhoto);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case UCrop.RESULT_ERROR://裁剪照片失败
                    ToastUtils.showShortToast("裁剪失败!");
                    break;
                case 101:
                    // identityRemarks is replaced only by a non-empty value, but companyGardenTxt,
                    // company and gbId are always replaced, even with null. When both texts are
                    // present, companyGardenTxt is set last, so it is the one shown.
                    String changeGardenTxt = data.getStringExtra("identityRemarks");
                    if (!TextUtils.isEmpty(changeGardenTxt)) {
                        identityRemarks = changeGardenTxt;
                        mTvAnchang.setText(changeGardenTxt);
                    }
                    companyGardenTxt = data.getStringExtra("companyGardenTxt");
                    company = data.getStringExtra("company");
                    gbId = data.getStringExtra("gbId");
                    if (!TextUtils.isEmpty(companyGardenTxt)) {
                        mTvAnchang.setText(companyGardenTxt);
                    }
                    mBtnSubmit.setVisibility(View.VISIBLE);
                    break;
                case 257: // 城市
                    if (data != null && data.hasExtra("mapCity")) {
                        MapCity mapCity = (MapCity) data.getSerializableExtra("mapCity");
                        if (mapCity != null) {
                            selectCity = mapCity;
                            // Only the shown text has the character removed; selectCity keeps the
                            // full name, which is what the pickers receive.
                            mTvCity.setText(mapCity.getCityName().replace("市", ""));
                        }
                    }
                    break;
                case 112:
                    // A null result leaves the previous district text on screen.
                    selectDistrict = (County) data.getSerializableExtra("result");
                    if (selectDistrict != null) {
                        mTvAnchang.setText(selectDistrict.coName);
                    }
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            ToastUtils.showShortToast("裁剪失败!");
        }
    }

    /**
     * Checks the buttons in this order and returns 0 when none is checked.
     */
    public int getIdentityType() { // 1:案场 2:机构 4:自由
        if (mRbAnchang.isChecked()) {
            return 1;
        } else if (mRbZhongjie.isChecked()) {
            return 2;
        } else if (mRbFree.isChecked()) {
            return 4;
        }
        return 0;
    }
}

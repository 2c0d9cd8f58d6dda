/*
 * Account-application screen that collects up to two mobile numbers, a site or company picked in
 * MyselfAuthSearchActivity, and front and back ID-card images picked with Matisse and cropped with
 * UCrop. Submit passes only when at least two of the three checks hold, then forwards everything
 * to ModifyMobileActivity on the activity's own intent. Results come back through
 * onActivityResult, keyed by request code. selectType, set on tap, decides which image slot a crop
 * result fills, and pendingCropPath carries the path from crop start to crop result.
 */
package com.renbevo.wula.module.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.module.auth.MyselfAuthSearchActivity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.widgets.MobileTextWatch;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.util.List;

/**
 * 账号申请：手机号、案场/公司、身份证至少完成两项验证
 */
public class ModifyApplyActivity extends BaseActivity {

  /**
   * Extra keys under which submit puts the collected values into the forwarded intent.
   */
  public static final String EXTRA_CUSTOM1 = "customer1";
  public static final String EXTRA_CUSTOM2 = "customer2";
  public static final String EXTRA_COMPANY = "companyId";
  public static final String EXTRA_GBID    = "gbId";
  public static final String EXTRA_IDCARDA = "idcardA";
  public static final String EXTRA_IDCARDB = "idcardB";

  @BindView(R.id.toolbar)        Toolbar  toolbar;
  @BindView(R.id.toolbar_title)  TextView toolbarTitle;
  @BindView(R.id.et_customer_mobile1) EditText etCustomerMobile1;
  @BindView(R.id.et_customer_mobile2) EditText etCustomerMobile2;
  @BindView(R.id.tv_anchang) TextView tvAnchang;
  @BindView(R.id.iv_idcard) ImageView ivIdcard;
  @BindView(R.id.iv_idcard_back) ImageView ivIdcardBack;
  @BindView(R.id.btn_submit) Button btnSubmit;

  /**
   * After a pick, exactly one of gbId and companyId is set and the other is null.
   */
  private String gbId;
  private String companyId;
  private String anchangText;

  /**
   * Set to 0 for the front image and 1 for the back image before the picker opens, and read again
   * when the pick and the crop return.
   */
  private int selectType;
  private String idcardAPath;
  private String idcardBPath;
  /**
   * Path returned when a crop starts. It is copied into the front or back path only after the crop
   * returns with output.
   */
  private String pendingCropPath;

  @Override protected int getLayoutId() {
    return R.layout.activity_modify_apply;
  }

  @Override protected void initTitleBar() {
    initToolbar(toolbar);
    toolbarTitle.setText(R.string.title_account_apply);

    etCustomerMobile1.addTextChangedListener(new MobileTextWatch(etCustomerMobile1));
    etCustomerMobile2.addTextChangedListener(new MobileTextWatch(etCustomerMobile2));
  }


  @OnClick({ 2131298443, R.id.btn_submit, R.id.iv_idcard, R.id.iv_idcard_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_anchang:
        // Request code 101 is matched in onActivityResult to read the picked site or company.
        startActivityForResult(new Intent(this, MyselfAuthSearchActivity.class), 101);
        break;
      case R.id.iv_idcard:
        // Recorded before the picker opens so the later crop result lands in the front slot.
        selectType = 0;
        startMatisseWithPermission(1);
        break;
      case R.id.iv_idcard_back:
        selectType = 1;
        startMatisseWithPermission(1);
        break;

      case R.id.btn_submit:
        // Spaces are stripped before validation, so a number typed with spaces is checked as plain
        // digits.
        String mobile1 = etCustomerMobile1.getText().toString().replaceAll(" ", "");
        String mobile2 = etCustomerMobile2.getText().toString().replaceAll(" ", "");
        // A blank number is allowed, but any non-blank number must be valid.
        if((!TextUtils.isEmpty(mobile1) && !CommonUtil.isMobileNO(mobile1))  || (!TextUtils.isEmpty(mobile2) && !CommonUtil.isMobileNO(mobile2))){
          ToastUtils.showShortToast("请输入正确的手机号");
          break;
        }

        boolean isCustomer = false;
        // Counts as one check when at least one of the two numbers is valid.
        if(CommonUtil.isMobileNO(mobile1) || CommonUtil.isMobileNO(mobile2)){
          isCustomer = true;
        }
        boolean isGarden = false;
        if(!TextUtils.isEmpty(gbId) || !TextUtils.isEmpty(companyId)){
          isGarden = true;
        }
        boolean isIdCard = false;
        // Both images are needed for the ID check, since one side alone does not count.
        if(!TextUtils.isEmpty(idcardAPath) && !TextUtils.isEmpty(idcardBPath)){
          isIdCard = true;
        }

        // Any two of the three checks pass. Example: a valid first number plus both images passes,
        // while a site choice with only the front image and no number fails.
        if((isCustomer && isGarden) || (isCustomer && isIdCard) || (isGarden && isIdCard)){
            // Reuses the incoming intent, so its existing extras travel along. setClass only
            // changes the destination.
            Intent intent = getIntent();
            intent.setClass(this,ModifyMobileActivity.class);
            intent.putExtra("flag","apply");
            intent.putExtra(EXTRA_CUSTOM1,mobile1);
            intent.putExtra(EXTRA_CUSTOM2,mobile2);
            intent.putExtra(EXTRA_GBID,gbId);
            intent.putExtra(EXTRA_COMPANY,companyId);
            intent.putExtra(EXTRA_IDCARDA,idcardAPath);
            intent.putExtra(EXTRA_IDCARDB,idcardBPath);
            startActivity(intent);
          break;
        }else{
          ToastUtils.showShortToast("请至少完成两项验证信息");
          break;
        }
      default:
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(resultCode == Activity.RESULT_OK){
      switch (requestCode){
        //选择图片
        case AppConstants.REQUEST_CODE_CHOOSE:
          // Only the first chosen image is cropped.
          List<Uri> uris = Matisse.obtainResult(data);
          Uri uri = uris.get(0);
          if(selectType == 0){
            // The path is kept aside when the crop starts. It is stored with the preview only when
            // the crop result returns.
            pendingCropPath = startUCrop(uri,4,3);
          }else if(selectType == 1){
            pendingCropPath = startUCrop(uri,4,3);
          }
          break;
        //裁剪url返回.
        case UCrop.REQUEST_CROP:
          // With no crop output, neither the path nor the preview changes.
          Uri resultUri = UCrop.getOutput(data);
          if(resultUri != null){
            try {
              if(selectType == 0){
                // The path is assigned before the image loads, so it stays set even if loading the
                // preview throws.
                idcardAPath = pendingCropPath;
                ImageManager.load(this,resultUri).into(ivIdcard);
              }else if(selectType == 1){
                idcardBPath = pendingCropPath;
                ImageManager.load(this,resultUri).into(ivIdcardBack);
              }
            }catch (Exception e){
              e.printStackTrace();
            }
          }
          break;

        //选择案场或公司
        case 101:
          // Type 1 takes gbId and clears companyId. Any other value takes the company id and
          // clears gbId, so only one source counts toward the site check.
          int identityType = data.getIntExtra("IdentityType",0);
          if(identityType == 1){
            gbId = data.getStringExtra("gbId");
            companyId = null;
          }else{
            companyId = data.getStringExtra("company");
            gbId = null;
          }

          anchangText = data.getStringExtra("companyGardenTxt");
          // Empty text leaves the previous label in place even though the ids above were replaced.
          if(!TextUtils.isEmpty(anchangText)){
            tvAnchang.setText(anchangText);
          }
          break;
      }
    }else if(requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR){
      //裁剪失败.
      ToastUtils.showShortToast("裁剪失败!");
    }
  }
}

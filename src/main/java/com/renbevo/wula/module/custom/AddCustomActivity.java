/*
 * Collects a customer's name, mobile, sex and grade, then adds, edits or reports that customer to
 * chosen gardens, optionally as a butler entrust, depending on the launch extras. initParams and
 * initTitleBar read those extras to pick the mode and decide which panels show. Child screens for
 * gardens, purchase demand, contacts, customer lookup and butler choice return through
 * onActivityResult into shared fields and the garden adapter. Every submit first copies the form
 * into the name, num, sex and grade fields, then calls the presenter, whose callbacks carry the
 * chain on. An existing mobile turns an add into a lookup followed by an update, and a finished
 * add or update can open the authorize dialog that sends the report.
 */
package com.renbevo.wula.module.custom;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.dialog.CommonDialog;
import com.renbevo.wula.dialog.CustomerServiceDialog;
import com.renbevo.wula.dialog.ReportAuthorizeDialog;
import com.renbevo.wula.entity.CustDetail;
import com.renbevo.wula.entity.CustomList.CustList;
import com.renbevo.wula.entity.CustomList.DoneReportList;
import com.renbevo.wula.entity.CustomList.ReportOrderList;
import com.renbevo.wula.entity.DemandResultEntity;
import com.renbevo.wula.entity.Friend;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NewReportResult;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.ACReportHouseAdapter;
import com.renbevo.wula.module.butler.ButlerSelectActivity;
import com.renbevo.wula.module.butler.ButlerServiceDescActivity;
import com.renbevo.wula.mvp.presenter.custom.AddCustomPresenter;
import com.renbevo.wula.mvp.view.custom.AddCustomView;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.PermissionUtils;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.widgets.SlideLineView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action0;

/**
 * Implements the view interface so the presenter can call back; those callbacks depend on the
 * fields last set by buildCustomerCommitData and onActivityResult.
 */
public class AddCustomActivity extends BaseMvpActivity<AddCustomView, AddCustomPresenter> implements AddCustomView {

    /**
     * Entrust value taken from the authorize dialog; it is stored before a direct report and sent
     * again when the garden picker returns under code 105.
     */
    private int Entrust = 0;

    /**
     * True makes the submit path add a new customer. Edit mode and the existing-customer path
     * clear it so addCustomer updates instead. It also decides whether updateCustomerSuccess shows
     * its toast.
     */
    private boolean isAdd = true;
    /**
     * Set once a customer is picked from the customer list (code 103). initModifyData then keeps
     * the garden section and mobile editable instead of locking them as in plain edit mode.
     */
    private boolean isGetDetail;
    /**
     * Set by the add-and-report button and cleared by the plain add button; showReportDialog reads
     * it to open the garden picker instead of reporting at once.
     */
    private boolean needReport;
    public static final String BUNDLE_ENTRUST = "garden_support_entrust";
    public static final String BUNDLE_BUTLER = "bulter";
    /**
     * Request code used by startResult, so the caller can recognise this screen's result.
     */
    public static final int ACTIVITY_REQUEST_CODE = 2321;

    @BindView(R.id.m_lock_ac_bottom)
    FrameLayout mLockAcBottom;
    @BindView(R.id.m_ll_new_cust)
    LinearLayout mLlNewCust;
    @BindView(R.id.m_btn_ac_add_customer)
    Button mBtnSure;

    @BindView(R.id.m_ac_et_name)
    EditText mAcEtName;
    @BindView(R.id.m_ac_et_mobile)
    EditText mAcEtMobile;
    @BindView(R.id.m_ac_rg_sex)
    RadioGroup mAcRgSex;
    @BindView(R.id.m_ac_rb_male)
    RadioButton mAcRbMale;
    @BindView(R.id.m_ac_rb_female)
    RadioButton mAcRbFemale;
    @BindView(R.id.m_aac_slv_level)
    SlideLineView mAacSlvLevel;
    @BindView(R.id.m_ac_tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.m_ll_ac_report_house)
    LinearLayout mLlAcReportHouse;
    @BindView(R.id.house_recyclerview)
    RecyclerView mHouseRecyclerView;
    @BindView(R.id.m_cb_secret_check)
    CheckBox mRbSecretCheck;
    @BindView(R.id.tv_butler_info)
    TextView tvButlerInfo;
    @BindView(R.id.layout_butler_select)
    RelativeLayout layoutButlerSelect;
    @BindView(R.id.tv_butler_select)
    TextView tvButlerSelect;
    @BindView(R.id.check_entrust)
    CheckBox checkEntrust;
    @BindView(R.id.ll_remark)
    LinearLayout remarkLayout;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_butler_header)
    ImageView ivButlerHeader;
    @BindView(R.id.tv_butler_name)
    TextView tvButlerName;
    @BindView(R.id.layout_butler)
    RelativeLayout layoutButler;
    @BindView(R.id.fl_entrust)
    FrameLayout entrustLayout;
    @BindView(R.id.m_ac_tv_house_info)
    TextView mAcTvHouseInfo;

    /**
     * Form snapshot written by buildCustomerCommitData: sex is "0" for male and "1" for female,
     * and grade is the slide index as text. addCustomer may set num to null before an update.
     */
    private String num;
    private String sex;
    private String grade;
    private String name;
    /**
     * -1 means no known customer; it is filled from the launch extras, an add result or a lookup
     * of an existing customer.
     */
    private int custId = -1;
    private String custInfo;
    /**
     * Paging sent with the existing-customer lookup in customExised; only the first returned match
     * is used.
     */
    private int curPage = 0;
    private int pageSize = 10;
    private int isReport = -1;
    private int dateType = -1;
    /**
     * Garden id and name passed by the launcher; gName may hold a name and a district joined by an
     * ampersand.
     */
    private String gId, gName;
    private String from;
    private int isDirect;
    private int isHiddenReport;
    private int isSupportGardenEntrust;
    /**
     * Maps garden id to hidden-report flag for reporting. It is only built inside
     * showReportDialog, so it stays null until that dialog has been confirmed once.
     */
    private HashMap<Integer, Integer> gardenIdList;
    private String custName;
    private String custMobile;
    /**
     * Mobile of the customer found by the existing-customer lookup; an update leaves the number
     * out when the typed one equals it.
     */
    private String mCustMobile;
    /**
     * Launch mode: 1 shows the add panel with its two add buttons, and 2 is quick report or direct
     * entrust. Other values match neither title branch unless from is "house".
     */
    private int addOrReport;

    private CustDetail mCustDetail;
    /**
     * Shared by showReportDialog, showGetCustomer and permissionContract for the child screen each
     * starts; initParams uses its own local of the same name.
     */
    private Intent intent;
    private ACReportHouseAdapter selectHouseAdapter;
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    public static final String EXTRA_WULA_SERVICE = "wula_service";
    public static final int WULA_SERVE_SELECT = 1;//选择管家
    public static final int WULA_SERVE_FORCED = 2;//强制管家
    private int isSupportButler;//是否支持五拉管家，1为支持，2为强制
    /**
     * Set by resetZXView from launch extras or chosen gardens; together with the entrust box it
     * picks the direct-entrust path on submit.
     */
    private boolean isZX;

    /**
     * Butler given at launch or picked under code 273; forced-butler submits are refused while
     * this is null.
     */
    private Friend mSelectButler;

    /**
     * Purchase demand returned under code 101 and passed to every add, update and report call;
     * picking a customer from the list (code 103) clears it.
     */
    private DemandResultEntity demandResultEntity;

    /**
     * Passes 0 for the service flag and no butler, so report mode falls through to the ZX checks
     * in initParams.
     */
    public static void start(Context context, int addOrReport, String from) {
        start(context, addOrReport, from, 0, null);
    }

    /**
     * The butler travels under the "bulter" key, which equals BUNDLE_BUTLER read back in
     * initParams.
     */
    public static void start(Context context, int addOrReport, String from, int wulaService, Friend bulter) {
        Intent intent = new Intent(context, AddCustomActivity.class);
        intent.putExtra("addOrReport", addOrReport);
        intent.putExtra("bulter", bulter);
        intent.putExtra("from", from);
        intent.putExtra(EXTRA_WULA_SERVICE, wulaService);
        context.startActivity(intent);
    }

    public static void startResult(Activity activity, int addOrReport, String from, int wulaService, Friend bulter) {
        Intent intent = new Intent(activity, AddCustomActivity.class);
        intent.putExtra("addOrReport", addOrReport);
        intent.putExtra("bulter", bulter);
        intent.putExtra("from", from);
        intent.putExtra(EXTRA_WULA_SERVICE, wulaService);
        activity.startActivityForResult(intent, ACTIVITY_REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_custom;
    }

    @Override
    public AddCustomPresenter initPresenter() {
        return new AddCustomPresenter(this);
    }

    /**
     * Reads the launch extras once. Butler handling runs only in report mode (addOrReport 2). A
     * forced butler shows the butler card and hides the entrust option, and select mode locks the
     * entrust box on and shows the butler picker. In all other cases ZX state comes from the user
     * and the extras.
     */
    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent != null) {
            addOrReport = intent.getIntExtra("addOrReport", 0);
            if (addOrReport == 2) {
                isSupportButler = intent.getIntExtra(AddCustomActivity.EXTRA_WULA_SERVICE, 0);
                mSelectButler = (Friend) intent.getSerializableExtra(BUNDLE_BUTLER);
                if (isSupportButler == WULA_SERVE_FORCED && mSelectButler != null) {
                    layoutButler.setVisibility(View.VISIBLE);
                    entrustLayout.setVisibility(View.GONE);
                } else if (isSupportButler == WULA_SERVE_SELECT) {
                    entrustLayout.setVisibility(View.VISIBLE);
                    checkEntrust.setChecked(true);
                    checkEntrust.setEnabled(false);
                    layoutButlerSelect.setVisibility(View.VISIBLE);
                } else {
                    // With the city flag present, ZX needs both the user's flag and a city value
                    // of 1; without it only the user's flag counts. isZXReport then decides
                    // whether the butler option is locked on.
                    if (intent.hasExtra("isCityZXReport")) {
                        resetZXView(UserLiveData.getInstance().isUserZXReport() && intent.getIntExtra("isCityZXReport", 0) == 1,
                                intent.getIntExtra("isZXReport", 0));
                    } else {
                        resetZXView(UserLiveData.getInstance().isUserZXReport(), intent.getIntExtra("isZXReport", 0));
                    }
                }
            }
            // Read in every mode; a custId of -1 and a null CustDetail mean a fresh customer.
            from = intent.getStringExtra("from");
            gName = intent.getStringExtra("gName");
            gId = intent.getStringExtra("gId");
            custId = intent.getIntExtra("custId", -1);
            mCustDetail = (CustDetail) intent.getSerializableExtra("CustDetail");
            custName = intent.getStringExtra("custName");
            custMobile = intent.getStringExtra("custMobile");
            isDirect = intent.getIntExtra("isDirect", 0);
            isHiddenReport = intent.getIntExtra("isHiddenReport", 0);
            isSupportGardenEntrust = intent.getIntExtra(BUNDLE_ENTRUST, 0);
        }
    }

    @Override
    protected void initTitleBar() {
        // The adapter must exist before initFormHouseData, because setReportData fills it;
        // swapping these calls would reach a null adapter.
        initHouseListView();
        if (TextUtils.equals(from, "house")) {
            initFormHouseData();
        }
        // A purchase intention passed at launch fills the house info line; without one the line is
        // hidden.
        String purchaseIntention = getIntent().getStringExtra("purchaseIntention");
        if (!TextUtils.isEmpty(purchaseIntention)) {
            mAcTvHouseInfo.setVisibility(View.VISIBLE);
            mAcTvHouseInfo.setText(purchaseIntention);
        } else {
            mAcTvHouseInfo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(custName)) {
            mAcEtName.setText(custName);
        }
        if (!TextUtils.isEmpty(custMobile)) {
            mAcEtMobile.setText(custMobile);
        }
        TitleBarBuilder builder = new TitleBarBuilder(this);
        // Male is the default; initModifyData below can switch it to female for an edited
        // customer.
        mAcRbMale.setChecked(true);
        // Edit mode wins over the other modes: a detail with status 200 turns the screen into a
        // modify form with the add panel, secret box and remark hidden.
        if (mCustDetail != null && mCustDetail.status == 200) {
            isAdd = false;
            builder.setNormalTitle("编辑客户");
            mLlNewCust.setVisibility(View.GONE);
            mBtnSure.setVisibility(View.VISIBLE);
            mBtnSure.setText("确认修改");
            mRbSecretCheck.setVisibility(View.GONE);
            remarkLayout.setVisibility(View.GONE);
            initModifyData(mCustDetail);
        } else if (addOrReport == 2 || (!TextUtils.isEmpty(from) && from.equals("house"))) {
            if (mSelectButler != null) {
                mBtnSure.setText("提交委托");
                builder.setNormalTitle("直接委托");
                initButlerViewData();
            } else {
                builder.setNormalTitle("快速报备");
            }
            builder.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back returns RESULT_OK even without a submit, so the caller refreshes either
                    // way.
                    AddCustomActivity.this.setResult(RESULT_OK);
                    finish();
                }
            });
            mLlNewCust.setVisibility(View.GONE);
            mBtnSure.setVisibility(View.VISIBLE);
        } else if (addOrReport == 1) {
            builder.setNormalTitle("添加客户")
                    .setLeftListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddCustomActivity.this.setResult(RESULT_OK);
                            finish();
                        }
                    });
            mTvContacts.setText("手机通讯录");
            mLlNewCust.setVisibility(View.VISIBLE);
            mBtnSure.setVisibility(View.GONE);
            mLlAcReportHouse.setVisibility(View.GONE);
            mRbSecretCheck.setVisibility(View.GONE);
        }

        // Cleared after the garden data was applied, so the hidden-report box always starts
        // unticked even when a garden allows it.
        mRbSecretCheck.setChecked(false);
        // Registered last, so the setChecked calls made in initParams do not reach it. Later
        // calls, such as from resetZXView or showConfirmDialog, do reach it and show or hide the
        // butler picker to match.
        checkEntrust.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    layoutButlerSelect.setVisibility(View.VISIBLE);
                } else {
                    layoutButlerSelect.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initButlerViewData() {
        if (mSelectButler != null) {
            // Fills the card with the butler's face, cropped to a circle, plus name and number.
            ImageManager.load(this, mSelectButler.frUserFace).circle().into(ivButlerHeader);
            tvButlerName.setText(mSelectButler.frUserName);
            tvButlerInfo.setText(mSelectButler.getNumber());
        }
    }

    /**
     * Applies each garden's ZX flags in list order, so the last garden decides isZX; a garden with
     * ZX off only clears isZX and leaves the views as they were.
     */
    private void resetEachGardenZx(ArrayList<GardenList> gardenLists) {
        for (GardenList gardenList : gardenLists) {
            resetZXView(gardenList.isCityZXReport == 1, gardenList.isZXReport);
        }
    }

    /**
     * Each garden overwrites the box state, so the last one in the list wins. For a garden
     * allowing hidden report followed by one that does not, the box ends hidden and unticked. An
     * empty list leaves the box untouched.
     */
    private void resetGardenHideReport(ArrayList<GardenList> gardenLists) {
        for (GardenList gardenList : gardenLists) {
            if (gardenList.getIsHiddenReport() == 1) {
                mRbSecretCheck.setVisibility(View.VISIBLE);
            } else {
                mRbSecretCheck.setChecked(false);
                mRbSecretCheck.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Select mode, and forced mode with a butler, keep their own layout and return before touching
     * isZX. Otherwise isButler 1 forces the entrust box on and locked with the picker visible. Any
     * other value leaves the box free and unticked with the picker hidden.
     */
    private void resetZXView(boolean isZxReport, int isButler) {
        if (isSupportButler == WULA_SERVE_FORCED && mSelectButler != null) {
            return;
        } else if (isSupportButler == WULA_SERVE_SELECT) {
            entrustLayout.setVisibility(View.VISIBLE);
            checkEntrust.setChecked(true);
            checkEntrust.setEnabled(false);
            return;
        }
        isZX = isZxReport;
        if (isZX) {
            entrustLayout.setVisibility(View.VISIBLE);
            if (isButler == 1) {
                layoutButlerSelect.setVisibility(View.VISIBLE);
                checkEntrust.setChecked(true);
                checkEntrust.setEnabled(false);
            } else {
                layoutButlerSelect.setVisibility(View.GONE);
                checkEntrust.setChecked(false);
                checkEntrust.setEnabled(true);
            }
        }
    }

    /**
     * Builds a one-item garden list from the launch extras when the screen is opened from a garden
     * page.
     */
    private void initFormHouseData() {
        if (TextUtils.equals(from, "house") && !TextUtils.isEmpty(gId) && !TextUtils.isEmpty(gName)) {
            if (TextUtils.isEmpty(gId)) {
                return;
            }
            ArrayList<GardenList> list = new ArrayList<>();
            GardenList gardenList = new GardenList();
            gardenList.setGardenId(gId);
            // For a gName of "Garden&District" the name is "Garden" and the district "District";
            // text after a second ampersand is ignored. The entrust, quick-through and
            // hidden-report flags are copied only in this joined form.
            if (gName.contains("&")) {
                gardenList.setGardenName(gName.split("&")[0]);
                gardenList.setDistrict(gName.split("&")[1]);
                gardenList.setgEntrust(isSupportGardenEntrust);
                gardenList.setIsQuickThrough(isDirect);
                gardenList.setIsHiddenReport(isHiddenReport);
            } else {
                gardenList.setGardenName(gName);
            }
            list.add(gardenList);
            setReportData(list);
        }
    }

    /**
     * Plain edit locks the mobile and hides the contacts link and garden section; after a
     * customer-list pick they stay usable.
     */
    private void initModifyData(CustDetail custDetail) {
        if (isGetDetail) {
            mLlAcReportHouse.setVisibility(View.VISIBLE);
            mTvContacts.setVisibility(View.VISIBLE);
            mAcEtMobile.setEnabled(true);
        } else {
            mLlAcReportHouse.setVisibility(View.GONE);
            mTvContacts.setVisibility(View.GONE);
            mAcEtMobile.setEnabled(false);
        }

        mAcEtName.setText(custDetail.CustName);
        mAcEtMobile.setText(custDetail.CustMobile);
        // CustSex 0 is male and 1 female; any other value keeps the current radio choice.
        if (custDetail.CustSex == 0) {
            mAcRbMale.setChecked(true);
        } else if (custDetail.CustSex == 1) {
            mAcRbFemale.setChecked(true);
        }
        mAacSlvLevel.setSlideIndex(custDetail.CustGarde);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-report: the garden picker opened by showReportDialog returns here, and the report is
        // sent for custId with the stored Entrust. Unlike 272 and 273 this branch does not return,
        // so the same result then reaches case 105 below and the shared handler that loads the
        // picked gardens into the list.
        if (requestCode == 105) {//重新报备
            if (data != null) {
                ArrayList<Integer> ids = new ArrayList<>();
                ids.add(custId);
                ArrayList<GardenList> hiddenReportData = (ArrayList<GardenList>) data.getSerializableExtra("selectHouseMap");
                String remark = etRemark.getText().toString().trim();
                presenter.newReport(ids, rebuildReportData(hiddenReportData), Entrust, remark);
            }

        } else if (requestCode == 272) {
            // Code 272 comes from the service description opened by view_entrust_detail; an OK
            // result switches to select mode and locks the entrust box on.
            if (resultCode == RESULT_OK) {
                isSupportButler = WULA_SERVE_SELECT;
                checkEntrust.setChecked(true);
                checkEntrust.setEnabled(false);
                layoutButlerSelect.setVisibility(View.VISIBLE);
            }
            return;
        } else if (requestCode == 273) {
            // Code 273 returns the butler picked in ButlerSelectActivity under the key "result",
            // and its name replaces the picker label.
            if (resultCode == RESULT_OK) {
                mSelectButler = (Friend) data.getSerializableExtra("result");
                if (mSelectButler != null) {
                    tvButlerSelect.setText(mSelectButler.frUserName);
                }
            }
            return;
        }

        switch (requestCode) {
            // Customer picked from the customer list: the form is filled at once, the full detail
            // is fetched and arrives in getCustomDetailSuccess, and any earlier demand is dropped.
            case 103:// 回传客户数据
                if (data != null) {
                    DoneReportList mCustData = (DoneReportList) data.getSerializableExtra("CustData");
                    mAcEtName.setText(mCustData.CustName);
                    mAcEtMobile.setText(mCustData.CustMobile);
                    presenter.getCustomDetail(mCustData.CustId);
                    isGetDetail = true;
                    demandResultEntity = null;
                }
                return;
            case 257:// 选择联系人回传
                if (data != null) {
                    String[] result = getPhoneContacts(data.getData());
                    if (result != null && result.length > 0) {
                        // Spaces are stripped before the mobile check, so a number stored in
                        // spaced groups is checked and filled without them. A contact without a
                        // number leaves result[1] null, which TextUtils.isEmpty treats as empty,
                        // so the warning dialog shows.
                        if (!TextUtils.isEmpty(result[1]) && CommonUtil.isMobileNO(result[1].replace(" ", ""))) {
                            mAcEtName.setText(result[0]);
                            mAcEtMobile.setText(result[1].replace(" ", ""));
                        } else {
                            showWarnDialog();
                        }
                    }
                }
                return;
            case 101:
                if (resultCode == RESULT_OK && data != null) {
                    // Demand screen result: its display text replaces the house info line.
                    demandResultEntity = (DemandResultEntity) data.getSerializableExtra("Demand");
                    mAcTvHouseInfo.setVisibility(View.VISIBLE);
                    mAcTvHouseInfo.setText(demandResultEntity.showInfo);
                }
                return;
            // Codes 102, the garden picker from the add icon, and 105 continue to the shared
            // garden handler; all other codes stop here.
            case 105:
            case 102:
                break;
            default:
                return;
        }

        //报备房源回传
        if (data != null) {
            // The returned list replaces the adapter contents and then drives both the
            // hidden-report box and the ZX state.
            ArrayList<GardenList> reportData = (ArrayList<GardenList>) data.getSerializableExtra("selectHouseMap");
            setReportData(reportData);
            resetEachGardenZx(reportData);
        }
    }

    /**
     * 初始化报备房源
     */
    private void initHouseListView() {
        // The adapter gets the current city name from LocalStorage; a tap on a row's child view
        // with id right removes that row.
        selectHouseAdapter = new ACReportHouseAdapter(LocalStorage.getInstance().getCityName());
        selectHouseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.right) {
                    selectHouseAdapter.remove(position);
                }
            }
        });
        mHouseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHouseRecyclerView.setAdapter(selectHouseAdapter);
    }

    /**
     * Loads the list and updates the secret box. rebuildReportData here also parses each garden id
     * as an int, so a non-numeric id throws NumberFormatException at this point.
     */
    private void setReportData(ArrayList<GardenList> reportData) {
        selectHouseAdapter.replaceData(reportData);
        rebuildReportData(reportData);
        resetGardenHideReport(reportData);
    }

    /**
     * 查询联系人
     */
    private String[] getPhoneContacts(Uri uri) {
        // Returns the picked contact's name and first phone number, or null when the query finds
        // no row. The name comes from the first row of the picked uri. When HAS_PHONE_NUMBER is
        // above 0, a second query on the phone table by contact id reads the first number, and an
        // empty number becomes "". Without a number, slot 1 stays null.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            //取得联系人名字
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Holds the HAS_PHONE_NUMBER value here and is reused below for the NUMBER column
            // index.
            int numberFieldColumnIndex = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            if (numberFieldColumnIndex > 0) {
                Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                        new String[]{ContactId},
                        null);
                if (phone != null) {
                    phone.moveToFirst();
                    numberFieldColumnIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String number = phone.getString(numberFieldColumnIndex);
                    if (TextUtils.isEmpty(number)) {
                        contact[1] = "";
                    } else {
                        contact[1] = number;
                    }
                    phone.close();
                }
            }
            // Both cursors are closed on the paths that read them; an empty result closes the
            // cursor and returns null.
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        return contact;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only reports the outcome by toast; the picker itself is opened by the callback in
        // permissionContract.
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showToast("开启获取联系人权限");
            } else {
                showToast("未开启获取联系人权限,不能获取联系人信息!");
            }
        }
    }

    /**
     * Every toast also hides the progress indicator, so a failure shown after showProgress does
     * not leave it spinning.
     */
    @Override
    public void showToast(String msg) {
        hideProgress();
        ToastUtils.showShortToast(msg);
    }

    @OnClick({R.id.m_ac_img_add, R.id.m_btn_ac_add, R.id.m_ac_tv_contacts,
            R.id.m_btn_ac_add_report, R.id.m_btn_ac_add_customer, R.id.ac_rl_buyintent,
            R.id.layout_butler_select, R.id.view_entrust_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_rl_buyintent:
                try {
                    // WULA_SERVE_FORCED equals 2, so this tests for report mode with no butler
                    // service and no ZX. In that case the demand screen needs a chosen garden;
                    // otherwise it falls back to the launch garden when the list is empty. In both
                    // branches the first listed garden takes precedence when there is one.
                    if (!isSupportWulaButler() && !isZX && addOrReport == AddCustomActivity.WULA_SERVE_FORCED) {
                        if (selectHouseAdapter != null && !selectHouseAdapter.getData().isEmpty()) {
                            CustomerDemandActivity.luncherActivity(this, "ADD", mCustDetail,
                                    selectHouseAdapter.getItem(0).getGardenId(),
                                    selectHouseAdapter.getItem(0).getGardenName(),
                                    selectHouseAdapter.getItem(0).getIsQuickThrough(), demandResultEntity);
                        } else {
                            ToastUtils.showShortToast("请先选择报备楼盘");
                        }
                    } else {
                        String garden_id = gId;
                        String garden_name = gName;
                        int isQuickThrough = isDirect;
                        if (selectHouseAdapter != null && !selectHouseAdapter.getData().isEmpty()) {
                            GardenList gardenList = selectHouseAdapter.getItem(0);
                            garden_id = gardenList.getGardenId();
                            garden_name = gardenList.getGardenName();
                            isQuickThrough = gardenList.getIsQuickThrough();
                        }
                        CustomerDemandActivity.luncherActivity(this, "ADD", mCustDetail, garden_id,
                                garden_name, isQuickThrough, demandResultEntity);
                    }
                } catch (Exception e) {
                    // Any exception while gathering garden data is printed, and the click does
                    // nothing more.
                    e.printStackTrace();
                }
                break;
            case R.id.layout_butler_select:
                // The picked butler comes back under code 273.
                Intent selectIntent = new Intent(this, ButlerSelectActivity.class);
                startActivityForResult(selectIntent, 273);
                break;
            case R.id.view_entrust_detail:
                ButlerServiceDescActivity.start(AddCustomActivity.this, true, 272);
                break;
            case R.id.m_ac_img_add: {// 添加报备房源按钮
                // The current list goes out as checkIds, and the new choice comes back under code
                // 102.
                Intent intent = new Intent(this, ReportHouseActivity.class);
                intent.putExtra("cName", mAcEtName.getText().toString().trim());
                intent.putExtra("from", "AddCustom");
                intent.putExtra("checkIds", (Serializable) selectHouseAdapter.getData());
                startActivityForResult(intent, 102);
                break;
            }
            case R.id.m_ac_tv_contacts:// 电话联系人
                // Add mode goes straight to the contacts permission; other modes first offer
                // contacts or the customer list.
                if (addOrReport == 1) {
                    permissionContract();
                } else {
                    showGetCustomer();
                }
                break;
            case R.id.m_btn_ac_add:// 添加客户
                // 判断条件：必填项手机号,姓名不能为空
                buildCustomerCommitData();
                // Plain add: after success a report dialog follows only when gardens or a launch
                // garden are set, see addCustomSuccess.
                needReport = false;
                isAdd = true;
                addCustomer(true);
                break;
            case R.id.m_btn_ac_add_report://添加并报备
                buildCustomerCommitData();
                // Add and report: success opens the authorize dialog, whose confirm then opens the
                // garden picker.
                needReport = true;
                isAdd = true;
                addCustomer(true);
                break;
            case R.id.m_btn_ac_add_customer:
                // The single submit button requires login and identity auth before any validation.
                if (!UserLiveData.getInstance().isUserLogin()) {
                    CommonUtil.toLoginActivity(this);
                    return;
                }
                if (!UserLiveData.getInstance().isUserAuth()) {
                    ToastUtils.showShortToast("您还没做身份认证，无法报备客户");
                    return;
                }
                buildCustomerCommitData();
                String phoneNum = SharedPreferencesUtils.getString(AddCustomActivity.this, "login_phone", "");
                // Same checks as addCustomer, run here so report mode fails before its own
                // branching; the login phone from preferences blocks reporting one's own number.
                if (TextUtils.isEmpty(name)) {
                    showToast("姓名不为空");
                } else {
                    if (TextUtils.isEmpty(num)) {
                        showToast("号码不为空");
                    } else if (phoneNum.equals(num)) {
                        showToast("不能报备自己手机号");
                    } else {
                        if (!CommonUtil.isMobileNO(num)) {
                            showToast("手机号格式错误!");
                        } else {
                            // Report mode: forced service needs a chosen butler, and select
                            // service needs the entrust box, offering to tick it instead of
                            // submitting.
                            if (addOrReport == AddCustomActivity.WULA_SERVE_FORCED) {
                                if (isSupportButlerForce()) {
                                    if (mSelectButler == null) {
                                        ToastUtils.showShortToast("请选择管家");
                                        break;
                                    }
                                } else if (isSupportButlerSelect()) {
                                    if (!checkEntrust.isChecked()) {
                                        showConfirmDialog();
                                        return;
                                    }
                                }
                                // Any butler service or a ticked entrust box sends the customer as
                                // an entrust, with the optional butler id, the remark and every
                                // listed garden.
                                if (isSupportWulaButler() || checkEntrust.isChecked()) {
                                    String butlerId = null;
                                    if (mSelectButler != null) {
                                        butlerId = mSelectButler.frUserID;
                                    }
                                    presenter.addCustomerForZ(name, num, sex, grade,
                                            etRemark.getText().toString().trim(), butlerId,
                                            selectHouseAdapter.getData(), demandResultEntity);
                                } else {
                                    // Without entrust only the first listed garden is checked. A
                                    // garden requiring entrust (gEntrust 1) goes through the
                                    // authorize dialog; others go through a confirm dialog before
                                    // the report.
                                    final GardenList selectGarden = getSelectGardenFirst();
                                    if (selectGarden == null) {
                                        ToastUtils.showShortToast("请选择楼盘");
                                    } else {
                                        if (selectGarden != null && selectGarden.getgEntrust() == 1) {
                                            showReportEntrust(selectGarden, 1);
                                        } else {
                                            if (isZxEntrustReport()) {//直接委托
                                                presenter.addCustomerForNew(name, num, sex, grade,
                                                        getGardenIsSuuportHiddenReport(selectGarden), 0, null,
                                                        etRemark.getText().toString().trim(),
                                                        selectHouseAdapter.getData(), demandResultEntity, checkEntrust.isChecked());
                                            } else {
                                                new MaterialDialog.Builder(AddCustomActivity.this)
                                                        .title("温馨提示")
                                                        .content(R.string.report_warm)
                                                        .positiveText("确认")
                                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                            @Override
                                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                                presenter.addCustomerForNew(name, num, sex, grade,
                                                                        getGardenIsSuuportHiddenReport(selectGarden), 0, null,
                                                                        etRemark.getText().toString().trim(),
                                                                        selectHouseAdapter.getData(), demandResultEntity, checkEntrust.isChecked());
                                                            }
                                                        })
                                                        .show();
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                            // Outside report mode, a known customer with a launch garden is
                            // updated; otherwise isAdd decides, so edit mode updates and add mode
                            // adds.
                            if (custId != -1 && !TextUtils.isEmpty(gId)) {
                                isAdd = false;
                                addCustomer(false);
                            } else {
                                addCustomer(isAdd);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * First listed garden, or null when the list is empty.
     */
    private GardenList getSelectGardenFirst() {
        if (selectHouseAdapter != null && !selectHouseAdapter.getData().isEmpty()) {
            return selectHouseAdapter.getItem(0);
        }
        return null;
    }

    private boolean isZxEntrustReport() {
        return isZX && checkEntrust.isChecked();
    }

    /**
     * Validates the snapshot in order: name, number, own login number, then mobile format; the
     * first failure shows a toast and stops. Valid input shows progress and calls add or update,
     * and the presenter's callback hides it again.
     */
    private void addCustomer(boolean isAdd) {
        String phoneNum = SharedPreferencesUtils.getString(AddCustomActivity.this, "login_phone", "");
        if (TextUtils.isEmpty(name)) {
            showToast("姓名不为空");
        } else {
            if (TextUtils.isEmpty(num)) {
                showToast("号码不为空");
            } else if (phoneNum.equals(num)) {
                showToast("不能报备自己手机号");
            } else {
                if (!CommonUtil.isMobileNO(num)) {
                    showToast("手机号格式错误!");
                } else {
                    if (isAdd) {
                        showProgress();
                        presenter.addCustomer(name, sex, num, grade, demandResultEntity);
                    } else {
                        // An unchanged mobile is sent as null. For example, editing a customer
                        // whose stored mobile equals the typed number sends null, as does a number
                        // equal to the one found by the existing-customer lookup.
                        if ((mCustDetail != null && mCustDetail.CustMobile.equals(num)) || num.equals(mCustMobile)) {
                            num = null;
                        }
                        showProgress();
                        // With custId -1 the id comes from the edited detail; otherwise custId is
                        // sent as text, so 57 becomes "57".
                        presenter.updateCustomer(name, custId == -1 ? mCustDetail.CustId
                                : String.valueOf(custId), sex, num, grade, demandResultEntity);
                    }
                }
            }
        }
    }

    /**
     * Every submit path calls this first, and the retry buttons in dialogs reuse the values it
     * stored.
     */
    private void buildCustomerCommitData() {
        name = mAcEtName.getText().toString().trim();
        num = mAcEtMobile.getText().toString().trim();
        sex = mAcRbMale.isChecked() ? "0" : "1";
        grade = String.valueOf(mAacSlvLevel.getSlideIndex());
    }

    @Override
    public void getCustomDetailSuccess(CustDetail custDetail) {
        // Fetched after a customer-list pick: fills the edit form and replaces the house info line
        // with the stored preferences.
        mCustDetail = custDetail;
        initModifyData(custDetail);
        setPurchaseInfo(custDetail);
    }

    /**
     * Builds one summary line with bar-separated sections: property type, area, house type, budget
     * and floor area.
     */
    private void setPurchaseInfo(CustDetail custDetail) {
        //物业类型
        String spaceText = "";
        for (int buildingIndex = 0; buildingIndex < custDetail.CustBuildingType.size(); buildingIndex++) {
            if (custDetail.CustBuildingType.get(buildingIndex).BoxChecked == 1) {
                spaceText += custDetail.CustBuildingType.get(buildingIndex).BoxName + " ";
            }
        }

        //购房区域
        if (custDetail.needCountyList != null && custDetail.needCountyList.size() > 0) {
            // A county list is wrapped in bars with no padding. Otherwise province and district
            // are shown alone, joined by a dash when both exist, or replaced by the no-limit
            // label.
            spaceText += "|";
            for (CustDetail.CustCountyList needCounty : custDetail.needCountyList) {
                spaceText += needCounty.needDistText + " ";
            }
            spaceText += "|";
        } else {
            if (TextUtils.isEmpty(custDetail.CustNeedProv) && TextUtils.isEmpty(custDetail.CustNeedDist)) {
                if (!TextUtils.isEmpty(spaceText)) {
                    spaceText += "| " + "不限" + " | ";
                } else {
                    // With no checked property type and no area, both sections get the no-limit
                    // label, so the bars stay aligned.
                    spaceText += "不限 | 不限 | ";
                }
            } else if (!TextUtils.isEmpty(custDetail.CustNeedProv) && TextUtils.isEmpty(custDetail.CustNeedDist)) {
                spaceText += "| " + custDetail.CustNeedProv + " | ";
            } else if (TextUtils.isEmpty(custDetail.CustNeedProv) && !TextUtils.isEmpty(custDetail.CustNeedDist)) {
                spaceText += "| " + custDetail.CustNeedDist + " | ";
            } else {
                spaceText += "| " + custDetail.CustNeedProv + "-" + custDetail.CustNeedDist + " | ";
            }
        }
        //户型
        int houseTypeSize = 0;
        for (int houseTypeIndex = 0; houseTypeIndex < custDetail.CustHouseType.size(); houseTypeIndex++) {
            if (custDetail.CustHouseType.get(houseTypeIndex).BoxChecked == 1) {
                houseTypeSize += 1;
                spaceText += custDetail.CustHouseType.get(houseTypeIndex).BoxName + " ";
            }
        }
        // With no checked house type, the no-limit label fills the section.
        if (houseTypeSize == 0) {
            spaceText += "不限 | ";
        } else {
            spaceText += " | ";
        }

        //预算
        if (!TextUtils.isEmpty(custDetail.CustBudgetbegin)) {
            // An empty start shows 0, and an empty end or "-1" shows the no-limit label. A start
            // of "" and an end of "200" give "0-200万 | ".
            spaceText += custDetail.CustBudgetbegin + "-";
        } else {
            spaceText += "0-";
        }
        if (!TextUtils.isEmpty(custDetail.CustBudgetend) && !TextUtils.equals(custDetail.CustBudgetend, "-1")) {
            spaceText += custDetail.CustBudgetend + "万 | ";
        } else {
            spaceText += "不限 万 | ";
        }
        //面积
        spaceText += custDetail.CustNeedbeginArea == null ? "0㎡～" : custDetail.CustNeedbeginArea + "～";
        // A null start area shows 0㎡; an end area that is empty or "-1" shows the no-limit label.
        if (!TextUtils.isEmpty(custDetail.CustNeedendArea)
                && !TextUtils.equals(custDetail.CustNeedendArea, "-1")) {
            spaceText += custDetail.CustNeedendArea + "㎡";
        } else {
            spaceText += "不限  ㎡";
        }
        mAcTvHouseInfo.setVisibility(View.VISIBLE);
        mAcTvHouseInfo.setText(spaceText);
    }

    @Override
    public void addCustomSuccess(int id) {
        hideProgress();
        showToast("添加客户成功");
        custId = id;
        // && binds tighter than ||, so a report dialog follows when the garden map is non-empty, a
        // launch garden id exists, or the add-and-report button was used. Otherwise the screen
        // closes with RESULT_OK. The new id stays in custId for the report.
        if (gardenIdList != null && gardenIdList.size() > 0 || !TextUtils.isEmpty(gId) || needReport) {
            showReportDialog(id, gId);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void addCustomForZSuccess() {
        // An entrust added without a dialog closes the screen with RESULT_OK.
        showToast("添加客户成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showSuccessDialogForZ(final String czCode) {
        // Both buttons close the screen; the left one first opens the entrust detail for the
        // returned code.
        new CommonDialog.Build(this)
                .setTitle("委托成功")
                .setMessage("管家在接收到您的客户委托后，会在1小时候内与您电话联系，了解客户需求，帮您更好的为客户服务，请您保持手机畅通！")
                .setLeftButtonText("查看我的委托", new CommonDialog.CommonDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, View callView) {
                        dialog.dismiss();
                        CustomerEntrustDetailActivity.start(AddCustomActivity.this, czCode);
                        finish();
                    }
                })
                .setRightButtonText("我知道了", new CommonDialog.CommonDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, View callView) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void showErrorDialogForZ(String msg) {
        // Retry resubmits the stored form snapshot as an entrust only when a butler is selected;
        // without one the button just closes the dialog.
        new CommonDialog.Build(this)
                .setTitle("委托失败")
                .setTitleColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setMessage("委托失败，请重新提交！\n" + msg)
                .setLeftButtonText("再次提交", new CommonDialog.CommonDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, View callView) {
                        dialog.dismiss();
                        if (mSelectButler != null) {
                            presenter.addCustomerForZ(name, num, sex, grade,
                                    etRemark.getText().toString().trim(), mSelectButler.frUserID,
                                    selectHouseAdapter.getData(), demandResultEntity);
                        }
                    }
                })
                .setRightButtonText("我知道了", null)
                .show();
    }

    @Override
    public void customExised() {
        // Existing customer: report mode shows no toast. Outside add mode the typed mobile is
        // looked up, and getCustomListSuccess turns the add into an update of the first match.
        hideProgress();
        if (addOrReport != 2) {
            showToast("客户已存在");
        }
        custInfo = mAcEtMobile.getText().toString().trim();
        if (addOrReport != 1 && !TextUtils.isEmpty(custInfo)) {
            presenter.getCustomList(pageSize, curPage, custInfo, -1);
        }
    }

    /**
     * Runs after an add or update. When needReport is false, the entrust value is stored and the
     * map is rebuilt from the list only when both a garden id and gName exist. The report is then
     * sent with the authorization number, remark and demand. When needReport is true, the garden
     * picker opens under code 105 instead.
     */
    private void showReportDialog(final int cId, final String gardenId) {
        new ReportAuthorizeDialog(this).setOnSureListener(new ReportAuthorizeDialog.OnSureListener() {

            @Override
            public void onSure(int Entrust, String authorizeNo, int isleader) {
                if (!needReport) {
                    AddCustomActivity.this.Entrust = Entrust;
                    ArrayList<Integer> ids = new ArrayList<Integer>();
                    ids.add(cId);
                    if (!TextUtils.isEmpty(gardenId) && !TextUtils.isEmpty(gName)) {
                        gardenIdList = rebuildReportData(selectHouseAdapter.getData());
                    }
                    String remark = etRemark.getText().toString().trim();
                    presenter.newReportWithData(ids, gardenIdList, AddCustomActivity.this.Entrust, authorizeNo, remark, demandResultEntity);
                } else {
                    intent = new Intent(AddCustomActivity.this, ReportHouseActivity.class);
                    intent.putExtra("cName", mAcEtName.getText().toString().trim());
                    intent.putExtra("from", "AddCustom");
                    startActivityForResult(intent, 105);
                }
            }
        }).show();
    }

    /**
     * 重新组装报备数据
     */
    private HashMap<Integer, Integer> rebuildReportData(List<GardenList> list) {
        // Maps each garden id to its hidden-report value. Gardens "12" allowing hidden report and
        // "15" not, with the box ticked, give {12=1, 15=0}. A repeated id keeps the last value, a
        // null list gives an empty map, and a non-numeric id throws NumberFormatException.
        HashMap<Integer, Integer> gardenIdList = new HashMap<Integer, Integer>();
        if (list != null) {
            for (GardenList gardenList : list) {
                gardenIdList.put(Integer.parseInt(gardenList.getGardenId()), getGardenIsSuuportHiddenReport(gardenList));
            }
        }
        return gardenIdList;
    }

    /**
     * Returns 1 only when the garden allows hidden report and the box is ticked; a null garden or
     * any other flag gives 0.
     */
    private int getGardenIsSuuportHiddenReport(GardenList gardenList) {
        if (gardenList != null && gardenList.getIsHiddenReport() == 1) {
            if (mRbSecretCheck.isChecked()) {
                return 1;
            } else {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public void updateCustomerSuccess() {
        // The report dialog appears only if a garden map was already built, which needs an earlier
        // confirm in showReportDialog; otherwise the screen closes with RESULT_OK.
        hideProgress();
        if (!isAdd) {
            showToast("修改客户成功");
        }
        if (-1 != custId && gardenIdList != null && gardenIdList.size() > 0) {
            showReportDialog(custId, gId);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void newReportError(String err) {
        hideProgress();
        // Retry clicks the submit button, rerunning the login, auth and validation steps with the
        // current form.
        new CommonDialog.Build(this)
                .setTitle("报备和委托失败")
                .setTitleColor(Color.RED)
                .setMessage("您报备和委托都失败了,请重新提交!\n原因是" + err)
                .setLeftButtonText("再次提交", new CommonDialog.CommonDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, View callView) {
                        mBtnSure.performClick();
                    }
                })
                .setRightButtonText("我知道了", null)
                .show();
    }

    @Override
    public void newReportSuccess(final NewReportResult reportResult) {
        hideProgress();
        // Not cancelable, so only the button moves on; it opens the service contact dialog, whose
        // dismissal closes the screen. The protect time is shown as a number of days.
        new MaterialDialog.Builder(this)
                .title("报备成功")
                .content("需" + reportResult.ArriveProtectTime + "天内带客户到项目，否则客户将到访失效，客户失效后，需重新报备才可到访")
                .positiveText("我知道了")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        showCustomerServiceDialog(reportResult.UsMobile);
                    }
                })
                .show();
    }


    /**
     * Shown when a picked contact has no usable mobile; it offers only a dismiss button.
     */
    public void showWarnDialog() {
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .content("你选择的手机号码格式错误,请重新选择。")
                .negativeText("确定")
                .show();
    }

    /**
     * 报备委托对话弹窗
     */
    private void showReportEntrust(final GardenList gardenList, final int type) {
        //1、委托，授权弹框提示
        new ReportAuthorizeDialog(this).setOnSureListener(new ReportAuthorizeDialog.OnSureListener() {
            @Override
            public void onSure(int Entrust, String authorizeNo, final int isleader) {
                // Sends the add-and-report with the garden's own gEntrust value and the
                // authorization number entered in the dialog.
                presenter.addCustomerForNew(name, num, sex, grade,
                        getGardenIsSuuportHiddenReport(gardenList), gardenList.getgEntrust(),
                        authorizeNo, etRemark.getText().toString(), selectHouseAdapter.getData(),
                        demandResultEntity, checkEntrust.isChecked());
            }
        }).show();
    }

    /**
     * 客服弹框
     */
    private void showCustomerServiceDialog(final String phoneNum) {
        // Any dismissal of the service dialog closes this screen with RESULT_OK.
        final CustomerServiceDialog customerServiceDialog = new CustomerServiceDialog(this, phoneNum);
        customerServiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setResult(RESULT_OK);
                finish();
            }
        });
        customerServiceDialog.show();
    }

    private void showGetCustomer() {
        // Index 0 takes the contacts permission path; index 1 opens the customer search under code
        // 103.
        String[] items = new String[]{"手机通讯录", "客户管理表"};
        new MaterialDialog.Builder(this)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            permissionContract();
                        } else {
                            intent = new Intent(AddCustomActivity.this, CustomerSearchActivity.class);
                            intent.putExtra("from", "addcustomer");
                            startActivityForResult(intent, 103);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void permissionContract() {
        // The first callback explains the missing permissions. The Action0 hides that explanation
        // and opens the system contact picker, whose result returns under code 257.
        PermissionUtils.doForPermission(this, Manifest.permission.READ_CONTACTS, new PermissionUtils.ShowPermissionCallBack() {
            @Override
            public void onShowPermission(final List<String> needPermissions) {
                PermissionUtils.showPermissionExplainDialog(AddCustomActivity.this, needPermissions);
            }
        }, new Action0() {
            @Override
            public void call() {
                PermissionUtils.hidePermissionExplainDialog();
                intent = new Intent(Intent.ACTION_PICK,
                        Uri.parse("content://com.android.contacts/contacts"));
                startActivityForResult(intent, 257);
            }
        });
    }

    @Override
    public void getReportOrderListSuccess(ArrayList<ReportOrderList> reportOrderList) {
        // The first order's customer id becomes custId, and the form is sent as an update; a null
        // or empty list does nothing.
        if (reportOrderList != null && reportOrderList.size() > 0) {
            custId = reportOrderList.get(0).custId;
            addCustomer(false);
        }
    }

    @Override
    public void getCustomListSuccess(ArrayList<CustList> res) {
        if (res != null && res.size() > 0) {
            // CustId arrives as text and is parsed to int. The first match's mobile is kept so
            // that an unchanged number is left out of the update.
            custId = Integer.parseInt(res.get(0).CustId);
            mCustMobile = res.get(0).CustMobile;
            addCustomer(false);
        }
    }

    private void showConfirmDialog() {
        // Ticking the box fires its listener, which shows the butler picker; the user must tap
        // submit again.
        new CommonDialog.Build(this)
                .setMessage("是否开启委托管家服务？")
                .setLeftButtonText("取消", null)
                .setRightButtonText("去委托", new CommonDialog.CommonDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, View callView) {
                        checkEntrust.setChecked(true);
                    }
                })
                .show();
    }

    /**
     * True in select or forced service mode, the two values isSupportButler can take from the
     * extras or code 272.
     */
    private boolean isSupportWulaButler() {
        return isSupportButlerSelect() || isSupportButlerForce();
    }

    private boolean isSupportButlerSelect() {
        return isSupportButler == WULA_SERVE_SELECT;
    }

    private boolean isSupportButlerForce() {
        return isSupportButler == WULA_SERVE_FORCED;
    }

    @Override
    protected void onDestroy() {
        // Runs after the base teardown each time the activity is destroyed, including when it is
        // recreated.
        super.onDestroy();
        CacheStorage.getInstance().savePurSP(null);
    }
}

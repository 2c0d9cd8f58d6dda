/*
 * Form for an owner to publish a second-hand house. HandViewModel supplies the attribute lists,
 * holds the room, hall, bathroom and decoration choices and submits the listing. initObserve
 * creates the view model, hooks its progress and result callbacks, and starts loading the
 * attribute lists; the pickers open only after those lists have arrived. Submit validates the
 * required fields in a fixed order and hands everything to the view model. A non-null result then
 * opens HandSellAppraisalActivity.
 */
package com.renbevo.wula.hand;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.dialog.BottomPickDialog;
import com.renbevo.wula.entity.AttributeBean;
import com.renbevo.wula.entity.HandHouseEntity;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.viewmodel.HandViewModel;
import com.renbevo.wula.widgets.wheelview.widget.WheelRoomDialog;

import java.util.List;

import rx.functions.Action1;

/**
 * 类名称：HandSellActivity
 * 类描述：二手房-发布业主房源-填写房源信息
 */
public class HandSellActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_compound_name)
    EditText etCompoundName;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.et_floor)
    EditText etFloor;
    @BindView(R.id.et_floor_max)
    EditText etFloorMax;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.tv_decoration)
    TextView tvDecoration;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Created on first use and reused afterwards, so each picker keeps the lists it was built with
     * on first open.
     */
    private WheelRoomDialog roomDialog;
    private BottomPickDialog<AttributeBean> decorationDialog;
    private HandViewModel mHandViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hand_sell;
    }

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("发布房源");
        initToolbar(toolbar);
        // The view model and its observers are set up here, so they exist as soon as the title bar
        // is initialised.
        initObserve();
    }


    private void initObserve() {
        mHandViewModel = ViewModelProviders.of(this).get(HandViewModel.class);
        // A null or false flag hides the progress indicator; only an explicit true shows it.
        mHandViewModel.setProgressAction(new Action1<Boolean>() {
            @Override
            public void call(Boolean isShowProgress) {
                if (isShowProgress != null && isShowProgress) {
                    showProgress();
                } else {
                    hideProgress();
                }
            }
        });

        // A null entity is ignored, so only a successful result carrying data moves to the
        // appraisal screen, with the entity passed under the "house" extra.
        mHandViewModel.getHandResultDate().observe(this, new Observer<HandHouseEntity>() {
            @Override
            public void onChanged(HandHouseEntity entity) {
                if (entity != null) {
                    //跳转到下一页
                    Intent intent = new Intent(HandSellActivity.this, HandSellAppraisalActivity.class);
                    intent.putExtra("house", entity);
                    startActivity(intent);
                }
            }
        });

        //加载数据字典
        mHandViewModel.handlerSellAttribute();
    }

    @OnClick({R.id.tv_room, R.id.tv_decoration, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_room:
                // Until all three lists are loaded the tap does nothing, because the dialog cannot
                // be built from partial data.
                if (mHandViewModel.getRoomData() != null && mHandViewModel.getHallData() != null && mHandViewModel.getBathroomData() != null)
                    showRoomDialog(mHandViewModel.getRoomData(), mHandViewModel.getHallData(), mHandViewModel.getBathroomData());
                break;

            case R.id.tv_decoration:
                if (mHandViewModel.getDecorationData() != null)
                    showDecorationMenu(mHandViewModel.getDecorationData());
                break;

            // Checks stop at the first failure and show a toast: name, layout choice, area, price,
            // then mobile presence and format.
            case R.id.btn_submit:
                String compoundName = etCompoundName.getText().toString();
                if (TextUtils.isEmpty(compoundName)) {
                    ToastUtils.showShortToast("请输入小区名称");
                    return;
                }

                // The layout choice is checked in the view model, because the picker stores the
                // selection there rather than in tvRoom.
                if (!mHandViewModel.isSelectRoomAttr()) {
                    ToastUtils.showShortToast("请选择户型");
                    return;
                }

                int area = CommonUtil.convertInteger(etArea.getText().toString());
                // A converted value of 0 counts as not entered, so a typed 0 is rejected the same
                // way as a blank field.
                if (0 == area) {
                    ToastUtils.showShortToast("请输入面积");
                    return;
                }

                int money = CommonUtil.convertInteger(etMoney.getText().toString());
                if (0 == money) {
                    ToastUtils.showShortToast("请输入期望价格");
                    return;
                }

                String mobile = etMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShortToast("请输入您的联系方式");
                    return;
                }
                // The format check runs only after the empty check, so a blank field gets the
                // "enter contact" prompt instead of the "wrong number" one.
                if (!CommonUtil.isMobileNO(mobile)) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }

                // Floor, total storeys, age, owner name and remark are optional and are sent as
                // raw text, possibly empty.
                String floor = etFloor.getText().toString();
                String storeyTotal = etFloorMax.getText().toString();
                String buildingAge = etAge.getText().toString();
                String owner = etUsername.getText().toString();
                String note = etRemark.getText().toString();

                //发布房源
                mHandViewModel.handlerSubmitSell(compoundName, floor, storeyTotal, area, buildingAge, money, owner, mobile, note);
                break;
        }
    }

    private void showRoomDialog(List<AttributeBean> mRoomList, List<AttributeBean> mHallList, List<AttributeBean> mBathroomList) {
        if (roomDialog == null) {
            roomDialog = new WheelRoomDialog(this, mRoomList, mHallList, mBathroomList);
            roomDialog.setWheelListListener(new WheelRoomDialog.WheelRoomListener() {
                @Override
                public void onSelect(AttributeBean roomBean, AttributeBean hallBean, AttributeBean bathroomBean) {
                    // The label joins the text of each chosen part; "不限" clears that part in the
                    // view model and is left out. Example: room "3室", hall "2厅", bathroom "不限"
                    // gives "3室2厅" with the bathroom choice cleared.
                    StringBuffer values = new StringBuffer();
                    // A null bean leaves that part's earlier selection in the view model
                    // unchanged, but it is still omitted from the new label.
                    if (roomBean != null) {
                        if (TextUtils.equals(roomBean.AvText, "不限")) {
                            mHandViewModel.setSelectRoom(null);
                        } else {
                            mHandViewModel.setSelectRoom(roomBean);
                            values.append(roomBean.AvText);
                        }
                    }

                    if (hallBean != null) {
                        if (TextUtils.equals(hallBean.AvText, "不限")) {
                            mHandViewModel.setSelectHall(null);
                        } else {
                            mHandViewModel.setSelectHall(hallBean);
                            values.append(hallBean.AvText);
                        }
                    }

                    if (bathroomBean != null) {
                        if (TextUtils.equals(bathroomBean.AvText, "不限")) {
                            mHandViewModel.setSelectBathroom(null);
                        } else {
                            mHandViewModel.setSelectBathroom(bathroomBean);
                            values.append(bathroomBean.AvText);
                        }
                    }

                    tvRoom.setText(values.toString());
                }
            });
        }
        roomDialog.show();
    }

    private void showDecorationMenu(List<AttributeBean> mDecorationList) {
        if (decorationDialog == null) {
            decorationDialog = new BottomPickDialog<AttributeBean>(this, mDecorationList);
            decorationDialog.setPickListener(new BottomPickDialog.IOnSinglePickListener<AttributeBean>() {
                @Override
                public void onSinglePick(AttributeBean decorationBean) {
                    // Choosing "不限" clears both the stored decoration and the shown text, so no
                    // decoration is sent.
                    if (TextUtils.equals(decorationBean.AvText, "不限")) {
                        mHandViewModel.setSelectDecoration(null);
                        tvDecoration.setText(null);
                    } else {
                        mHandViewModel.setSelectDecoration(decorationBean);
                        tvDecoration.setText(decorationBean.AvText);
                    }
                }
            });
        }
        decorationDialog.show();
    }

}

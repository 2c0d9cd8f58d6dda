/*
 * Collects house-search criteria and submits them through HandViewModel. Title-bar setup calls
 * initObserve, which creates the view model, starts loading the option lists, ties the progress
 * indicator to the view model, and watches for a submit result. A non-null result shows a dialog
 * whose action opens HandFindResultActivity with that result. Picker choices are pushed into the
 * view model as soon as they are made, while the text fields are read only when submit is pressed.
 * Each picker dialog is built on first use and then reused.
 */
package com.renbevo.wula.hand;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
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
import com.renbevo.wula.dialog.DialogHelper;
import com.renbevo.wula.entity.AttributeBean;
import com.renbevo.wula.entity.FilterAttribute;
import com.renbevo.wula.entity.HandFindResultBean;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.viewmodel.HandViewModel;
import com.renbevo.wula.widgets.wheelview.widget.WheelRoomDialog;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class HandFindActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    /**
     * Created in initObserve; it holds both the option lists and the current selections, so every
     * click handler assumes initObserve has already run.
     */
    private HandViewModel mHandViewModel;
    /**
     * The four dialogs start null and are built once with the lists available at that moment;
     * later clicks reopen the same instance, so newer lists are not picked up.
     */
    private WheelRoomDialog roomDialog;
    private BottomPickDialog<FilterAttribute> districtDialog;
    private BottomPickDialog propertyDialog;
    private BottomPickDialog decorationDialog;

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("找房条件");
        initToolbar(toolbar);
        // The view model is set up from here, so initTitleBar has to run before any click reaches
        // onViewClicked.
        initObserve();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hand_find;
    }

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private void initObserve() {
        mHandViewModel = ViewModelProviders.of(this).get(HandViewModel.class);
        // Starts loading the attribute lists and the district list for a fixed city name. The
        // click handlers test the matching getters for null, so a click made before data arrives
        // opens nothing.
        mHandViewModel.handlerFindAttribute();
        mHandViewModel.handlerDistrictList("镇江市");

        mHandViewModel.setProgressAction(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // A null Boolean counts as false, so it hides the progress indicator.
                if (aBoolean != null && aBoolean) {
                    showProgress();
                } else {
                    hideProgress();
                }
            }
        });

        mHandViewModel.getSubmitSuccessDate().observe(this, new Observer<HandFindResultBean>() {
            @Override
            public void onChanged(HandFindResultBean handFindResultBean) {
                // Null results are ignored; navigation happens only when the dialog runs the
                // Action0 passed in.
                if (handFindResultBean != null) {
                    DialogHelper.handRemarkDialog(HandFindActivity.this, R.string.submit_hand_find, new Action0() {
                        @Override
                        public void call() {
                            Intent intent = new Intent(HandFindActivity.this, HandFindResultActivity.class);
                            // The key matches HandFindResultActivity.EXTRA_CONDITION, where the
                            // bean is read back with getSerializableExtra.
                            intent.putExtra("condition", handFindResultBean);
                            startActivity(intent);
                        }
                    }).show();
                }
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.tv_district, R.id.tv_property, R.id.tv_room, R.id.tv_decoration})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Only the phone is validated: an empty value and then a failed isMobileNO check
                // each show a toast and return before submitting. The other fields go to the view
                // model as raw strings, which may be empty.
                String phone = etMobile.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入您的联系方式");
                    return;
                }
                if (!CommonUtil.isMobileNO(phone)) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }

                String areaMin = etAreaMin.getText().toString();
                String areaMax = etAreaMax.getText().toString();
                String moneyMin = etMoneyMin.getText().toString();
                String moneyMax = etMoneyMax.getText().toString();
                String username = etUsername.getText().toString();
                // District, property, decoration and room choices are not passed here; the view
                // model already holds them from the pickers' setSelect calls.
                mHandViewModel.handlerSubmitFind(areaMin, areaMax, moneyMin, moneyMax, username, phone);

                break;
            case R.id.tv_district:
                // If the district list is missing, the click requests it again instead of opening
                // a dialog, so the user must click a second time once it has loaded.
                if (mHandViewModel.getDistrictData() != null) {
                    showDistrictDialog(mHandViewModel.getDistrictData());
                } else {
                    mHandViewModel.handlerDistrictList("镇江市");
                }
                break;

            case R.id.tv_property:
                if (mHandViewModel.getPropertyData() != null) {
                    showPropertyDialog(mHandViewModel.getPropertyData());
                }
                break;

            case R.id.tv_decoration:
                if (mHandViewModel.getDecorationData() != null) {
                    showDecorationDialog(mHandViewModel.getDecorationData());
                }
                break;

            case R.id.tv_room:
                // All three lists are required because the wheel dialog takes them together.
                if (mHandViewModel.getRoomData() != null && mHandViewModel.getHallData() != null && mHandViewModel.getBathroomData() != null) {
                    showRoomDialog(mHandViewModel.getRoomData(), mHandViewModel.getHallData(), mHandViewModel.getBathroomData());
                }
                break;
        }
    }

    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.et_area_min)
    EditText etAreaMin;
    @BindView(R.id.et_area_max)
    EditText etAreaMax;
    @BindView(R.id.tv_decoration)
    TextView tvDecoration;
    @BindView(R.id.et_money_min)
    EditText etMoneyMin;
    @BindView(R.id.et_money_max)
    EditText etMoneyMax;
    @BindView(R.id.et_username)
    EditText etUsername;
    private void showRoomDialog(List<AttributeBean> room, List<AttributeBean> hall, List<AttributeBean> bathroom) {
        if (roomDialog == null) {
            roomDialog = new WheelRoomDialog(this, room, hall, bathroom);
            roomDialog.setWheelListListener(new WheelRoomDialog.WheelRoomListener() {
                @Override
                public void onSelect(AttributeBean selectRoom, AttributeBean selectHall, AttributeBean selectBathroom) {
                    // The label joins the chosen texts with no separator; for example, choices
                    // "A", "B", "C" give "ABC", and "no limit" for the room with the same hall and
                    // bathroom gives "BC". A null selection leaves the matching view model field
                    // as it was.
                    StringBuffer roomStr = new StringBuffer();
                    if (selectRoom != null) {
                        // A "no limit" choice is stored as null and adds nothing to the label.
                        if (TextUtils.equals(selectRoom.AvText, "不限")) {
                            mHandViewModel.setSelectRoom(null);
                        } else {
                            mHandViewModel.setSelectRoom(selectRoom);
                            roomStr.append(selectRoom.AvText);
                        }
                    }
                    if (selectHall != null) {
                        if (TextUtils.equals(selectHall.AvText, "不限")) {
                            mHandViewModel.setSelectHall(null);
                        } else {
                            mHandViewModel.setSelectHall(selectHall);
                            roomStr.append(selectHall.AvText);
                        }
                    }
                    if (selectBathroom != null) {
                        if (TextUtils.equals(selectBathroom.AvText, "不限")) {
                            mHandViewModel.setSelectBathroom(null);
                        } else {
                            mHandViewModel.setSelectBathroom(selectBathroom);
                            roomStr.append(selectBathroom.AvText);
                        }
                    }
                    tvRoom.setText(roomStr.toString());
                }
            });
        }
        roomDialog.show();
    }

    private void showDistrictDialog(List<FilterAttribute> districtList) {
        if (districtDialog == null) {
            // The listener implements onMultiPick, so this dialog hands back a SparseArray of
            // picked districts rather than a single item.
            districtDialog = new BottomPickDialog<>(this, districtList, true);
            districtDialog.setPickListener(new BottomPickDialog.IOnSinglePickListener<FilterAttribute>() {
                @Override
                public void onMultiPick(SparseArray<FilterAttribute> t) {
                    if(t != null){
                        StringBuffer distric = new StringBuffer();
                        // Names are joined with "、", so picks X then Y show "X、Y". On reaching a
                        // "no limit" entry, the text is cleared, that entry is removed, and the
                        // loop stops, leaving the other entries in the array.
                        for (int i = 0; i < t.size(); i++) {
                            FilterAttribute handDic = t.valueAt(i);
                            // the "no limit" entry clears the shown text and is dropped from the selection
                            if(TextUtils.equals(handDic.getAttributeName(),"不限")){
                                distric.setLength(0);
                                t.removeAt(i);
                                break;
                            }else{
                                if(!TextUtils.isEmpty(distric)){
                                    distric.append("、");
                                }
                                distric.append(handDic.getAttributeName());
                            }

                        }
                        // The same SparseArray the dialog delivered, minus any removed "no limit"
                        // entry, becomes the view model's district selection.
                        mHandViewModel.setSelectDistricts(t);
                        tvDistrict.setText(distric);
                    }
                }
            });
        }
        districtDialog.show();
    }

    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.tv_property)
    TextView tvProperty;

    private void showPropertyDialog(List<AttributeBean> property) {
        if (propertyDialog == null) {
            propertyDialog = new BottomPickDialog<>(this, property);
            propertyDialog.setPickListener(new BottomPickDialog.IOnSinglePickListener<AttributeBean>() {
                @Override
                public void onSinglePick(AttributeBean t) {
                    // "no limit" clears both the view model's property and the label; any other
                    // choice sets both.
                    if (TextUtils.equals(t.AvText, "不限")) {
                        mHandViewModel.setSelectProperty(null);
                        tvProperty.setText(null);
                    } else {
                        mHandViewModel.setSelectProperty(t);
                        tvProperty.setText(t.AvText);
                    }
                }
            });
        }
        propertyDialog.show();
    }

    private void showDecorationDialog(List<AttributeBean> decoration) {
        if (decorationDialog == null) {
            decorationDialog = new BottomPickDialog<>(this, decoration);
            decorationDialog.setPickListener(new BottomPickDialog.IOnSinglePickListener<AttributeBean>() {
                @Override
                public void onSinglePick(AttributeBean t) {
                    // Works the same way as the property picker, but for decoration.
                    if (TextUtils.equals(t.AvText, "不限")) {
                        mHandViewModel.setSelectDecoration(null);
                        tvDecoration.setText(null);
                    } else {
                        mHandViewModel.setSelectDecoration(t);
                        tvDecoration.setText(t.AvText);
                    }
                }
            });
        }
        decorationDialog.show();
    }


}

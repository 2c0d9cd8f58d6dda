/*
 * Shows a bottom-anchored dialog with two linked wheels. The first wheel picks one of five
 * categories, and the second lists the keys of that category's LinkedHashMap. Confirming reports
 * the second wheel's position, its label and the code string mapped to that label through
 * FilterListener. The constructor runs initData, so the maps and category list exist before
 * onCreate builds adapters from them. The one twoArray list is refilled whenever the first wheel
 * changes, and a fresh adapter over it replaces the second wheel's adapter.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.wheelview.adapters.AbstractWheelTextAdapter;
import com.renbevo.wula.widgets.wheelview.views.OnWheelChangedListener;
import com.renbevo.wula.widgets.wheelview.views.OnWheelScrollListener;
import com.renbevo.wula.widgets.wheelview.views.WheelView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class WalletFilterDialog extends Dialog {

    /**
     * Each map links a second-wheel label to a comma-separated code string that is sent as the
     * filter type. Insertion order is kept, so a label's wheel position equals the order in which
     * initData adds it.
     */
    LinkedHashMap<String, String> allMap;
    LinkedHashMap<String, String> commisMap;
    LinkedHashMap<String, String> redPacketMap;
    LinkedHashMap<String, String> takeCaseMap;
    LinkedHashMap<String, String> backCaseMap;
    String[] allArray = {"全部"};
    String[] commisArray = {"全部", "下定", "成交", "结算"};
    String[] redPacketArray = {"全部", "到访奖", "额外奖", "踩盘奖", "邀约成交", "邀请注册", "新人认证", "签到", "楼盘分享", "广告分享"};
    String[] takeCaseArray = {"全部", "个人", "公司"};
    String[] backCaseArray = {"退款"};

    private WheelView wheelView1;
    private WheelView wheelView2;

    private Button mBtnSure;
    private Button mBtnClear;

    private MyTextAdapter mOneAdapter;
    private MyTextAdapter mTwodapter;

    /**
     * Positions 0 to 4 in oneArray select the map both in initTwoData and in the confirm handler.
     * twoArray is one list shared by every second-wheel adapter and is refilled in place.
     */
    private ArrayList<String> oneArray;
    private ArrayList<String> twoArray;

    private int maxTextSize = 24;
    private int minTextSize = 14;

    /**
     * Null until setFilterListener is called; while it is null, both buttons do nothing, not even
     * dismiss.
     */
    private FilterListener mListener;

    public void setFilterListener(FilterListener mListener) {
        this.mListener = mListener;
    }

    public interface FilterListener {
        /**
         * key is the second wheel's position, or -1 after clearing. value is its label or an empty
         * string, and type is the mapped code string or null.
         */
        void onFilter(int key, String value, String type);
    }

    public WalletFilterDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_wallet_filter);
        // The dialog is full width, its height fits its content, and it is pinned to the bottom
        // with the popup animation; a tap outside cancels it.
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.windowAnimations = R.style.PopupBottomStyle;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        wheelView1 = findViewById(R.id.wv_change_type1);
        wheelView2 = findViewById(R.id.wv_change_type2);

        mBtnClear = findViewById(R.id.dialog_wheel_clear);
        mBtnSure = findViewById(R.id.dialog_wheel_sure);

        mBtnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Clearing sends key -1, an empty label and a null type, then closes.
                    mListener.onFilter(-1, "", null);
                    dismiss();
                }
            }
        });
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The label is taken from the second adapter, so it is a key of the map chosen
                    // below. For example, category 1 with the second wheel on position 2 gives
                    // label 成交, and the listener receives (2, 成交, "3").
                    String label = (String) mTwodapter.getItemText(wheelView2
                            .getCurrentItem());
                    int index = wheelView1.getCurrentItem();
                    // For position 0, the only label 全部 maps to null, so the type is null as when
                    // clearing, but key is 0 and label is 全部.
                    if (index == 0) {
                        mListener.onFilter(wheelView2.getCurrentItem()
                                , label
                                , allMap.get(label));
                    } else if (index == 1) {
                        mListener.onFilter(wheelView2.getCurrentItem()
                                , label
                                , commisMap.get(label));
                    } else if (index == 2) {
                        mListener.onFilter(wheelView2.getCurrentItem()
                                , label
                                , redPacketMap.get(label));
                    } else if (index == 3) {
                        mListener.onFilter(wheelView2.getCurrentItem()
                                , label
                                , takeCaseMap.get(label));
                    } else if (index == 4) {
                        mListener.onFilter(wheelView2.getCurrentItem()
                                , label
                                , backCaseMap.get(label));
                    }
                    dismiss();
                }
            }
        });

        mOneAdapter = new MyTextAdapter(
                getContext(), oneArray,
                0, maxTextSize, minTextSize);
        wheelView1.setVisibleItems(5);
        wheelView1.setViewAdapter(mOneAdapter);
        wheelView1.setCurrentItem(0);

        // changing the category rebuilds the second wheel with that category's entries
        wheelView1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A new adapter over the refilled twoArray is installed and the second wheel is
                // reset to position 0. This way a position left from a longer list, such as red
                // packet position 8, never points past a shorter one like the single refund entry.
                String currentText = (String) mOneAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mOneAdapter);
                initTwoData(wheel.getCurrentItem());
                mTwodapter = new MyTextAdapter(
                        getContext(), twoArray,
                        0, maxTextSize, minTextSize);
                wheelView2.setVisibleItems(5);
                wheelView2.setViewAdapter(mTwodapter);
                wheelView2.setCurrentItem(0);
            }
        });

        wheelView1.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Text sizes are applied again once the wheel settles on an item.
                String currentText = (String) mOneAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mOneAdapter);
            }
        });

        // The second wheel starts with category 0's keys, matching the first wheel's starting
        // position 0.
        initTwoData(0);
        mTwodapter = new MyTextAdapter(
                getContext(), twoArray,
                0, maxTextSize, minTextSize);
        wheelView2.setVisibleItems(5);
        wheelView2.setViewAdapter(mTwodapter);
        wheelView2.setCurrentItem(0);

        wheelView2.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // This wheel only updates text sizes; its value is read when confirming.
                String currentText = (String) mTwodapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mTwodapter);
            }
        });

        wheelView2.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mTwodapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mTwodapter);
            }
        });

    }

    /**
     * The order of oneArray defines the category positions tested in initTwoData and the confirm
     * handler, so reordering it means changing both.
     */
    private void initData() {

        allMap = new LinkedHashMap<>();
        allMap.put("全部", null);
        commisMap = new LinkedHashMap<>();
        commisMap.put("全部", "2,3,4,22");
        commisMap.put("下定", "2");
        commisMap.put("成交", "3");
        commisMap.put("结算", "4");
        redPacketMap = new LinkedHashMap<>();
        redPacketMap.put("全部", "6,7,8,9,10,11,12,13,14,15,16,20");
        redPacketMap.put("到访奖", "12");
        redPacketMap.put("额外奖", "13,14");
        redPacketMap.put("邀约成交", "7");
        redPacketMap.put("邀约注册", "11,16");
        redPacketMap.put("新人认证", "10,15");
        redPacketMap.put("签到", "6,8");
        redPacketMap.put("楼盘分享", "9");
        redPacketMap.put("广告分享", "20");
        takeCaseMap = new LinkedHashMap<>();
        takeCaseMap.put("全部", "1,17,18,21,23");
        takeCaseMap.put("个人", "1,21,23");
        takeCaseMap.put("屋拉", "17,18");
        backCaseMap = new LinkedHashMap<>();
        // The refund category has no 全部 entry, so its second wheel holds a single item.
        backCaseMap.put("退款", "5,24");

        oneArray = new ArrayList<>();
        twoArray = new ArrayList<>();
        oneArray.add("全部");
        oneArray.add("佣金");
        oneArray.add("红包");
        oneArray.add("提现");
        oneArray.add("退款");
    }

    /**
     * Refills twoArray with the chosen map's keys in insertion order; any index outside 0 to 4
     * leaves it empty.
     */
    private void initTwoData(int index) {
        twoArray.clear();
        switch (index) {
            case 0:
                for (String key : allMap.keySet()) {
                    twoArray.add(key);
                }
                break;
            case 1:
                for (String key : commisMap.keySet()) {
                    twoArray.add(key);
                }
                break;
            case 2:
                for (String key : redPacketMap.keySet()) {
                    twoArray.add(key);
                }
                break;
            case 3:
                for (String key : takeCaseMap.keySet()) {
                    twoArray.add(key);
                }
                break;
            case 4:
                for (String key : backCaseMap.keySet()) {
                    twoArray.add(key);
                }
                break;
        }
    }

    /**
     * Casts each view from the adapter's getTestViews to TextView and gives maxTextSize to every
     * view whose text equals the given text, minTextSize to the rest. Because matching is by text,
     * duplicate labels would all be enlarged.
     */
    public void setTextviewSize(String curriteItemText, MyTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(maxTextSize);
            } else {
                textvew.setTextSize(minTextSize);
            }
        }
    }

    /**
     * Draws each list entry into the tempValue view of the wheel_birth_year layout. It keeps the
     * list by reference, so refilling twoArray changes what an existing adapter reports.
     */
    private class MyTextAdapter extends AbstractWheelTextAdapter {

        ArrayList<String> list;

        protected MyTextAdapter(Context context, ArrayList<String> list, int currentItem,
                                int maxsize, int minsize) {
            super(context, R.layout.wheel_birth_year, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Concatenating with "" turns a null entry into the text null instead of returning
            // null.
            return list.get(index) + "";
        }
    }
}

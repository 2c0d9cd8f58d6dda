/*
 * Builds and shows a full-screen drop-down popup for price sorting, anchored under the view's line
 * image, and turns the user's choices into a sort code for the view. The popup is built lazily on
 * the first show and then reused, so its checked buttons and priceOrder persist between shows. One
 * choice picks total or average price, another picks reverse or forward order. Only when both are
 * set does a listener store a code in priceOrder, close the popup and pass the code to the view
 * through onFilter. setFilterEmpey resets the stored criteria and drops the cached popups so the
 * next show starts fresh.
 */
package com.renbevo.wula.mvp.presenter.main;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.entity.TagList;
import com.renbevo.wula.mvp.view.main.FilterView;

import java.util.List;

/**
 * 描    述:  控制Model的调用，View的更新
 */


public class FilterPresenter extends BasePresenterBiz<FilterView>{

    private Context mContext;
    /**
     * Current sort code sent to the view: "1" total forward, "2" total reverse, "3" average
     * forward, "4" average reverse, or null when cleared.
     */
    private String priceOrder;

    private IHttpRequest request;
    private String typeSelectItem=null;
    private String areaSelectItem=null;
    private PopupWindow typePopup;
    private PopupWindow areaPopup;
    private PopupWindow pricePopup;
    private PopupWindow morePopup;
    private String tagId=null;
    private String distance=null;
    private String decoration=null;
    private String room=null;
    private List<TagList> decorationList;
    private List<TagList> distanceList;

    private CacheStorage cacheStorage;

    public FilterPresenter(Context mContext){
        this.mContext=mContext;
        request = IHttpRequest.getInstance();
        cacheStorage = CacheStorage.getInstance();

    }

    /**
     * 筛选排序
     */
    public void showPricePopup(){
        // Built only once; later calls just show the existing window, with its buttons still
        // checked as before.
        if(pricePopup == null){
            View pricePopup_view = LayoutInflater.from(mContext).inflate(R.layout.popup_filter_price, null);
            pricePopup = new PopupWindow(pricePopup_view);

            final CheckBox cb = pricePopup_view.findViewById(R.id.tv_filter_limit);
            final RadioGroup rg_1 = pricePopup_view.findViewById(R.id.rg_filter_price);
            final RadioGroup rg_2 = pricePopup_view.findViewById(R.id.rg_filter_sort);
            final RadioButton rb_sum = pricePopup_view.findViewById(R.id.rb_filter_sum);
            final RadioButton rb_avg = pricePopup_view.findViewById(R.id.rb_filter_avg);
            final RadioButton rb_reverse = pricePopup_view.findViewById(R.id.rb_filter_reverse);
            final RadioButton rb_sort = pricePopup_view.findViewById(R.id.rb_filter_sort);
            // Called before any show so the window is already full-screen, focusable and
            // dismissable from outside.
            setupPopupWindow(pricePopup);

            //清空筛选条件
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the checked transition acts. The radio listeners call
                    // cb.setChecked(false), and that unchecks it without clearing the selection
                    // again.
                    if(isChecked){
                        priceOrder = null;
                        // Clearing the groups fires the radio listeners with isChecked false,
                        // which they ignore, so no code is set during the reset.
                        rg_1.clearCheck();
                        rg_2.clearCheck();
                        // Dismissing here also calls onFilter(null), so the view is told that
                        // sorting was removed.
                        dissmissPricePopup();
                    }
                }
            });
            //总价排序
            rb_sum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if(isChecked){
                        cb.setChecked(false);
                        // When no direction is chosen yet, nothing is stored and the popup stays
                        // open until the second choice arrives through the direction listeners
                        // below.
                        if(rb_reverse.isChecked()){
                            priceOrder="2";
                            dissmissPricePopup();
                        }else if(rb_sort.isChecked()){
                            priceOrder="1";
                            dissmissPricePopup();
                        }

                    }
                }
            });
            //均价排序
            rb_avg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        cb.setChecked(false);
                        if(rb_reverse.isChecked()){
                            priceOrder="4";
                            dissmissPricePopup();
                        }else if(rb_sort.isChecked()){
                            priceOrder="3";
                            dissmissPricePopup();
                        }
                    }
                }
            });
            //倒序
            rb_reverse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        // Mirrors the price-type listeners from the other side. For example, with
                        // average already checked, checking reverse stores "4" and closes the
                        // popup.
                        cb.setChecked(false);
                        if(rb_sum.isChecked()){
                            priceOrder="2";
                            dissmissPricePopup();

                        }else if(rb_avg.isChecked()){
                            priceOrder="4";
                            dissmissPricePopup();
                        }
                    }
                }
            });
            //正序
            rb_sort.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        cb.setChecked(false);
                        if(rb_sum.isChecked()){
                            priceOrder="1";
                            dissmissPricePopup();

                        }else if(rb_avg.isChecked()){
                            priceOrder="3";
                            dissmissPricePopup();
                        }
                    }
                }
            });

        }
        // The anchor comes from the attached view, so this must only run while a view is attached.
        pricePopup.showAsDropDown(mView.getLineImg());
    }

    /**
     * 隐藏筛选排序下拉画面
     */
    private void dissmissPricePopup(){
        // Dismisses first, then reports the current code. Any path that closes the popup through
        // this method always notifies the view, even when the code is null.
        pricePopup.dismiss();
        mView.onFilter(priceOrder);
    }

    /**
     * 设定APOPPUWINDOW样式
     * @param pop
     */
    @SuppressWarnings("deprecation")
    private void setupPopupWindow(final PopupWindow pop){
        //      如果直接在xml里的popView的根节点设置点击事件无效，可通过给popWindow内容试图设置点击事件，间接把整个界面设置点击事件，
        //      这样就可以起到外层背景点击，popup消失的效果。
        RelativeLayout ll_outSide = pop.getContentView().findViewById(R.id.popup_outside_layout);
        // This outer layout covers the whole window, because width and height are set to match the
        // parent below. A tap on the area around the menu content therefore closes the popup
        // without changing priceOrder or calling onFilter.
        ll_outSide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        pop.setFocusable(true);//设置为true 才能取正常的点击，否则直接通过事件穿透到界面
        // Full-screen size is what lets popup_outside_layout act as a click-to-close backdrop.
        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable()); //然而 很诡异 要必须设置一个背景才能实现 点击外部可退出popwindow的效果，切记切记
        pop.setOutsideTouchable(true);
    }

    /**
     * 清除筛选下标
     */
    public void setFilterEmpey(){
        // Resets only the stored criteria. It does not call onFilter or dismiss a popup that is
        // showing.
        areaSelectItem = null;
        typeSelectItem=null;
        priceOrder = null;
        room = null;
        distance = null;
        tagId = null;
        decoration = null;
        // Dropping the cached windows forces showPricePopup to inflate a new layout, so no radio
        // button shows an old selection.
        pricePopup = null;
        morePopup = null;
    }
}

/*
 * Looks up the views of a house details screen by resource id, stores most of them into fields of
 * a HouseDetailsActivity, and attaches click listeners that all forward to that activity's single
 * onViewClicked method. The two-argument constructor does every lookup, cast and listener hookup
 * in one pass, and the one-argument form only supplies the window's decor view as the search root.
 * The binder keeps its own reference to every clickable view in the view7f… fields so that unbind
 * can detach those listeners after it has already cleared the activity's fields. The target
 * reference is the shared state: it is non-null while bound, and unbind clears it so that unbind
 * can succeed only once per binder.
 */
package com.renbevo.wula.module.house;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renbevo.common.widget.MediumBoldTextView;
import com.renbevo.wula.R;
import com.renbevo.wula.widgets.CenterIconTextView;
import com.renbevo.wula.widgets.TagView;

/**
 * Implements Unbinder, so a caller can hold the result as that interface and call unbind once,
 * when the activity should stop referring to these views.
 */
public class HouseDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. The constructor sets it, and unbind sets it back to null and uses
     * that null to reject a second call.
     */
    private HouseDetailsActivity target;

    /**
     * Each of these 31 fields holds one view that gets a click listener in the constructor,
     * declared in the same order as the hookups there. Twelve of these views are never stored on
     * the activity, and unbind nulls the activity's fields before it removes listeners, so without
     * these copies unbind could not reach the views to clear them.
     */
    private View view7f0903f2;
    private View view7f0903f3;
    private View view7f090320;
    private View view7f090911;
    private View view7f090920;
    private View view7f090409;
    private View view7f09094f;
    private View view7f090774;
    private View view7f0903c3;
    private View view7f09014a;
    private View view7f090147;
    private View view7f090146;
    private View view7f090923;
    private View view7f0903c5;
    private View view7f090914;
    private View view7f090903;
    private View view7f0909ba;
    private View view7f090772;
    private View view7f0903f6;
    /**
     * Holds the ll_house_info view, the first of twelve views that have a listener but no activity
     * field. Every field from here to the end of the list follows that pattern.
     */
    private View view7f090444;
    private View view7f090925;
    private View view7f09095c;
    private View view7f090981;
    private View view7f0900d0;
    private View view7f090985;
    private View view7f0900c0;
    private View view7f0900cf;
    private View view7f0909c9;
    private View view7f0909b8;
    private View view7f0909b7;
    private View view7f0909b9;

    /**
     * Binds against the activity's whole window by using its decor view as the root of every
     * lookup. The content view must already be set, otherwise the first required lookup finds
     * nothing and throws.
     */
    public HouseDetailsActivity_ViewBinding(HouseDetailsActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    /**
     * Finds each view under source by id, casts it to the field's declared type, writes it into
     * target and hooks up listeners along the way. Every lookup is required: a missing id or a
     * view of the wrong class throws IllegalStateException at that point, which leaves target
     * partly filled and returns no binder to unbind. The layout and the field types therefore have
     * to stay in step. target is final because each anonymous listener captures it.
     */
    public HouseDetailsActivity_ViewBinding(final HouseDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType is findRequiredView followed by castView. The quoted text names
        // the field and appears in the exception message if the lookup or the cast fails.
        target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_house_banner, "field 'vpBanner'", ViewPager.class);
        target.tablayoutAnchor = Utils.findRequiredViewAsType(source, R.id.tablayout_anchor, "field 'tablayoutAnchor'", TabLayout.class);
        target.mToolbarHouse = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_show, "field 'mToolbarHouse'", RelativeLayout.class);
        // One local is reused for every view that needs a listener. Each block finishes with its
        // view before the next lookup overwrites the local.
        View view;
        // The description names both the field and onViewClicked because this view serves both. A
        // failure message then reports both uses.
        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
        // The lookup and the cast are split so that the same view can be kept untyped in the
        // binder's own field and typed on the activity.
        target.mToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'mToolbarBack'", ImageView.class);
        // Saved here so unbind can still clear the listener after target.mToolbarBack has been set
        // to null.
        view7f0903f2 = view;
        // DebouncingOnClickListener drops a click that arrives before the re-enable posted by an
        // earlier click from any debouncing listener has run. A quick double tap on back, or back
        // and share tapped together, therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Example: tapping the back icon calls onViewClicked with that ImageView as the
                // argument. Every listener in this constructor calls the same method, so the
                // passed view is the only thing that tells the sources apart.
                target.onViewClicked(v);
            }
        });
        // Plain lookups like this one get no listener and no binder field, because unbind only has
        // to null the activity's field.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_toolbar_share, "field 'mToolbarShare' and method 'onViewClicked'");
        target.mToolbarShare = Utils.castView(view, R.id.iv_toolbar_share, "field 'mToolbarShare'", ImageView.class);
        view7f0903f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same find, cast, store and listen sequence as the back icon. Only the id, the field and
        // the cast type differ.
        view = Utils.findRequiredView(source, R.id.img_circle, "field 'mToolbarCircle' and method 'onViewClicked'");
        target.mToolbarCircle = Utils.castView(view, R.id.img_circle, "field 'mToolbarCircle'", ImageView.class);
        view7f090320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cast fails here if the layout declares a class under this id that is not an
        // AppBarLayout or a subclass of it.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
        // The view is cast straight to MediumBoldTextView, so a plain TextView under this id in
        // the layout would throw at this line.
        target.tvHouseTitle = Utils.findRequiredViewAsType(source, R.id.tv_house_title, "field 'tvHouseTitle'", MediumBoldTextView.class);
        target.tvViewPagerCurrent = Utils.findRequiredViewAsType(source, R.id.tv_vp_current, "field 'tvViewPagerCurrent'", TextView.class);
        target.tvViewPagerCount = Utils.findRequiredViewAsType(source, R.id.tv_vp_sumcount, "field 'tvViewPagerCount'", TextView.class);
        target.tvExplainInfo = Utils.findRequiredViewAsType(source, R.id.tv_explain_info, "field 'tvExplainInfo'", TextView.class);
        target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", MediumBoldTextView.class);
        target.tvHousePrice = Utils.findRequiredViewAsType(source, R.id.tv_house_price, "field 'tvHousePrice'", MediumBoldTextView.class);
        target.tvHousePriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_house_price_total, "field 'tvHousePriceTotal'", MediumBoldTextView.class);
        target.tagHouse = Utils.findRequiredViewAsType(source, R.id.tag_house, "field 'tagHouse'", TagView.class);
        target.tvHouseArea = Utils.findRequiredViewAsType(source, R.id.tv_house_area, "field 'tvHouseArea'", MediumBoldTextView.class);
        target.tvHouseOpenDate = Utils.findRequiredViewAsType(source, R.id.tv_house_open_date, "field 'tvHouseOpenDate'", TextView.class);
        target.tvHouseGiveDate = Utils.findRequiredViewAsType(source, R.id.tv_house_give_date, "field 'tvHouseGiveDate'", TextView.class);
        // These two fields keep underscore names. The description strings carry each name exactly
        // as the activity declares it.
        target.tv_house_info_type = Utils.findRequiredViewAsType(source, R.id.tv_house_info_type, "field 'tv_house_info_type'", TextView.class);
        target.tv_house_info_year = Utils.findRequiredViewAsType(source, R.id.tv_house_info_year, "field 'tv_house_info_year'", TextView.class);
        // The address text is both displayed and clickable, so it takes the combined
        // field-plus-listener path, and its view is also kept in view7f090911.
        view = Utils.findRequiredView(source, R.id.tv_house_address, "field 'tvHouseAddress' and method 'onViewClicked'");
        target.tvHouseAddress = Utils.castView(view, R.id.tv_house_address, "field 'tvHouseAddress'", TextView.class);
        view7f090911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHouseMoneyComm = Utils.findRequiredViewAsType(source, R.id.tv_house_money_comm, "field 'tvHouseMoneyComm'", TextView.class);
        // The cast type here is RelativeLayout, so the layout must declare that class or a
        // subclass for this id. The same applies at every RelativeLayout cast below.
        target.llHousePlate = Utils.findRequiredViewAsType(source, R.id.ll_house_plate, "field 'llHousePlate'", RelativeLayout.class);
        target.tvHousePlate = Utils.findRequiredViewAsType(source, R.id.tv_house_plate, "field 'tvHousePlate'", MediumBoldTextView.class);
        // A second clickable view in the same block as tvHousePlate. Both clicks reach the one
        // handler and differ only in the view passed to it.
        view = Utils.findRequiredView(source, R.id.tv_house_plate_report, "field 'tvHousePlateReport' and method 'onViewClicked'");
        target.tvHousePlateReport = Utils.castView(view, R.id.tv_house_plate_report, "field 'tvHousePlateReport'", TextView.class);
        view7f090920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvActionInfo = Utils.findRequiredViewAsType(source, R.id.tv_action_info, "field 'tvActionInfo'", TextView.class);
        target.tvActionDate = Utils.findRequiredViewAsType(source, R.id.tv_action_date, "field 'tvActionDate'", TextView.class);
        target.mResourceLayout = Utils.findRequiredViewAsType(source, R.id.ll_house_resource, "field 'mResourceLayout'", RelativeLayout.class);
        target.mResourceRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_house_resource, "field 'mResourceRecyclerView'", RecyclerView.class);
        // A container takes the listener here, so onViewClicked receives this RelativeLayout as
        // its argument.
        view = Utils.findRequiredView(source, R.id.layout_house_action, "field 'mActionLayout' and method 'onViewClicked'");
        target.mActionLayout = Utils.castView(view, R.id.layout_house_action, "field 'mActionLayout'", RelativeLayout.class);
        view7f090409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivHouseMapPoi = Utils.findRequiredViewAsType(source, R.id.iv_house_map, "field 'ivHouseMapPoi'", ImageView.class);
        target.tvHouseMapTitle = Utils.findRequiredViewAsType(source, R.id.tv_house_map_title, "field 'tvHouseMapTitle'", TextView.class);
        target.tvMapInfo = Utils.findRequiredViewAsType(source, R.id.tv_map_info, "field 'tvMapInfo'", TextView.class);
        target.recyclerviewStrategy = Utils.findRequiredViewAsType(source, R.id.recyclerview_strategy, "field 'recyclerviewStrategy'", RecyclerView.class);
        target.llHouseStrategy = Utils.findRequiredViewAsType(source, R.id.ll_house_strategy, "field 'llHouseStrategy'", LinearLayout.class);
        target.tvHouseShop = Utils.findRequiredViewAsType(source, R.id.tv_house_shop, "field 'tvHouseShop'", TextView.class);
        target.tvHouseCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_details_count_customer, "field 'tvHouseCustomerCount'", TextView.class);
        // This text view both shows content and takes clicks, and it sits next to the customer
        // list bound on the following line, which gets no listener.
        view = Utils.findRequiredView(source, R.id.tv_matching_customer_empty, "field 'tvHouseCustomerEmpty' and method 'onViewClicked'");
        target.tvHouseCustomerEmpty = Utils.castView(view, R.id.tv_matching_customer_empty, "field 'tvHouseCustomerEmpty'", TextView.class);
        view7f09094f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCustomerRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_customer, "field 'mCustomerRecyclerView'", RecyclerView.class);
        // The id and the field name differ in form. The description uses the field name, so a
        // failure message points at rlHouseShop on the activity.
        view = Utils.findRequiredView(source, R.id.rl_house_shop, "field 'rlHouseShop' and method 'onViewClicked'");
        target.rlHouseShop = Utils.castView(view, R.id.rl_house_shop, "field 'rlHouseShop'", RelativeLayout.class);
        view7f090774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The image is stored on the activity and also wired. Its listener entry is view7f0903c3,
        // which unbind clears.
        view = Utils.findRequiredView(source, R.id.iv_house_explain, "field 'ivHouseExplain' and method 'onViewClicked'");
        target.ivHouseExplain = Utils.castView(view, R.id.iv_house_explain, "field 'ivHouseExplain'", ImageView.class);
        view7f0903c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerviewWatch = Utils.findRequiredViewAsType(source, R.id.recyclerview_watch, "field 'recyclerviewWatch'", RecyclerView.class);
        target.llHouseWatch = Utils.findRequiredViewAsType(source, R.id.ll_house_watch, "field 'llHouseWatch'", LinearLayout.class);
        // citvPoster is cast to Button while the two views after it use CenterIconTextView. Each
        // cast follows the field's declared type, so changing the layout class for one of these
        // ids means changing that field's type too.
        view = Utils.findRequiredView(source, R.id.citv_poster, "field 'citvPoster' and method 'onViewClicked'");
        target.citvPoster = Utils.castView(view, R.id.citv_poster, "field 'citvPoster'", Button.class);
        view7f09014a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Cast to CenterIconTextView, the project's own widget class, so the layout must use that
        // class or a subclass under this id.
        view = Utils.findRequiredView(source, R.id.citv_house_join, "field 'citvHouseJoin' and method 'onViewClicked'");
        target.citvHouseJoin = Utils.castView(view, R.id.citv_house_join, "field 'citvHouseJoin'", CenterIconTextView.class);
        view7f090147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id and the field name differ here. The description uses itvBattle so a failure
        // message matches the activity's field.
        view = Utils.findRequiredView(source, R.id.citv_garden_battle, "field 'itvBattle' and method 'onViewClicked'");
        target.itvBattle = Utils.castView(view, R.id.citv_garden_battle, "field 'itvBattle'", CenterIconTextView.class);
        view7f090146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.houseDateLayout = Utils.findRequiredViewAsType(source, R.id.ll_house_date, "field 'houseDateLayout'", LinearLayout.class);
        target.tvRecommWatch = Utils.findRequiredViewAsType(source, R.id.tv_recomm_watch, "field 'tvRecommWatch'", TextView.class);
        // Rule text that both shows content and takes clicks. Its view is kept in view7f090923 for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_house_rule, "field 'tvHouseRule' and method 'onViewClicked'");
        target.tvHouseRule = Utils.castView(view, R.id.tv_house_rule, "field 'tvHouseRule'", TextView.class);
        view7f090923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // An image with a listener. Like every wired view, it also gets a binder field so unbind
        // can remove the listener without going through the activity.
        view = Utils.findRequiredView(source, R.id.iv_house_luckmoney, "field 'ivHouseLuckMoney' and method 'onViewClicked'");
        target.ivHouseLuckMoney = Utils.castView(view, R.id.iv_house_luckmoney, "field 'ivHouseLuckMoney'", ImageView.class);
        view7f0903c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvHouseBanner is separate from vpBanner at the top; this text view takes clicks and the
        // pager does not.
        view = Utils.findRequiredView(source, R.id.tv_house_banner, "field 'tvHouseBanner' and method 'onViewClicked'");
        target.tvHouseBanner = Utils.castView(view, R.id.tv_house_banner, "field 'tvHouseBanner'", TextView.class);
        view7f090914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A clickable text view stored as tvGardenEntrust. Its listener entry is view7f090903.
        view = Utils.findRequiredView(source, R.id.tv_garden_entrust, "field 'tvGardenEntrust' and method 'onViewClicked'");
        target.tvGardenEntrust = Utils.castView(view, R.id.tv_garden_entrust, "field 'tvGardenEntrust'", TextView.class);
        view7f090903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The description names toolScoreTv, the field name, rather than the id. The three other
        // tool views further down get listeners without fields.
        view = Utils.findRequiredView(source, R.id.tv_tool_score, "field 'toolScoreTv' and method 'onViewClicked'");
        target.toolScoreTv = Utils.castView(view, R.id.tv_tool_score, "field 'toolScoreTv'", TextView.class);
        view7f0909ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A layout container that takes clicks. As with mActionLayout, the handler receives the
        // container itself.
        view = Utils.findRequiredView(source, R.id.rl_garden_butler, "field 'rlGardenButler' and method 'onViewClicked'");
        target.rlGardenButler = Utils.castView(view, R.id.rl_garden_butler, "field 'rlGardenButler'", RelativeLayout.class);
        view7f090772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // nestedScrollView and mAppBarLayout are only stored here and get no listeners from this
        // binder.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
        target.llMatchingCustomer = Utils.findRequiredViewAsType(source, R.id.ll_matching_customer, "field 'llMatchingCustomer'", RelativeLayout.class);
        target.customerVisitorLayout = Utils.findRequiredViewAsType(source, R.id.ll_customer_visitor, "field 'customerVisitorLayout'", RelativeLayout.class);
        target.visitorRecyclerView = Utils.findRequiredViewAsType(source, R.id.visitor_recyclerview, "field 'visitorRecyclerView'", RecyclerView.class);
        // The share icon in the visitor section. It is the last view here that gets both an
        // activity field and a listener.
        view = Utils.findRequiredView(source, R.id.iv_visitor_share, "field 'ivVisitorShare' and method 'onViewClicked'");
        target.ivVisitorShare = Utils.castView(view, R.id.iv_visitor_share, "field 'ivVisitorShare'", ImageView.class);
        view7f0903f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivHouseSell = Utils.findRequiredViewAsType(source, R.id.iv_house_sell, "field 'ivHouseSell'", ImageView.class);
        target.tvHouseSell = Utils.findRequiredViewAsType(source, R.id.tv_house_sell, "field 'tvHouseSell'", TextView.class);
        target.houseSellLayout = Utils.findRequiredViewAsType(source, R.id.rl_house_sell, "field 'houseSellLayout'", RelativeLayout.class);
        // From here on, the views get a listener but no activity field. The description names only
        // the method, and view7f090444 is the binder's only reference to this view.
        view = Utils.findRequiredView(source, R.id.ll_house_info, "method 'onViewClicked'");
        view7f090444 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only for clicks. If this id is missing from the layout, construction fails here
        // just as it would for a field.
        view = Utils.findRequiredView(source, R.id.tv_house_sell_more, "method 'onViewClicked'");
        view7f090925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Another click-only view. onViewClicked can identify it only through the view passed in,
        // since no activity field points at it.
        view = Utils.findRequiredView(source, R.id.tv_more_map, "method 'onViewClicked'");
        view7f09095c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
        view7f090981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Button clicks follow the same path as the text views: debounced, then forwarded with the
        // button itself as the argument.
        view = Utils.findRequiredView(source, R.id.btn_house_strategy, "method 'onViewClicked'");
        view7f0900d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_resource_more, "method 'onViewClicked'");
        view7f090985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Example: tapping btn_call passes that button to onViewClicked. A second tap landing
        // before the debounce re-enables is dropped.
        view = Utils.findRequiredView(source, R.id.btn_call, "method 'onViewClicked'");
        view7f0900c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only button. Its listener is cleared through view7f0900cf in unbind.
        view = Utils.findRequiredView(source, R.id.btn_house_report, "method 'onViewClicked'");
        view7f0900cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only text view in the visitor section, alongside the share icon and the recycler
        // view bound earlier.
        view = Utils.findRequiredView(source, R.id.tv_visitor_all, "method 'onViewClicked'");
        view7f0909c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The first of three tool text views wired only for clicks, next to toolScoreTv, which
        // also has a field.
        view = Utils.findRequiredView(source, R.id.tv_tool_calc, "method 'onViewClicked'");
        view7f0909b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tool_battle, "method 'onViewClicked'");
        view7f0909b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last hookup. After it the constructor returns, and all 31 listener fields are
        // non-null, which unbind relies on because it dereferences each one without a check.
        view = Utils.findRequiredView(source, R.id.tv_tool_post, "method 'onViewClicked'");
        view7f0909b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases what the constructor set up: first the activity's view fields, then the listeners.
     * A second call finds target null and throws. After it returns, the activity's fields are
     * null, so any call through them fails with a NullPointerException.
     */
    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the lines below can still reach the
        // activity.
        HouseDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a repeat call is rejected even if a later line in this
        // method threw partway.
        this.target = null;

        // Nulling these 63 fields drops the activity's references to its views. They are listed in
        // the order the constructor assigned them, though nothing depends on that order.
        target.vpBanner = null;
        target.tablayoutAnchor = null;
        target.mToolbarHouse = null;
        target.mToolbarBack = null;
        target.mToolbarTitle = null;
        target.mToolbarShare = null;
        target.mToolbarCircle = null;
        target.mAppBarLayout = null;
        target.tvHouseTitle = null;
        target.tvViewPagerCurrent = null;
        target.tvViewPagerCount = null;
        target.tvExplainInfo = null;
        target.tvHouseName = null;
        target.tvHousePrice = null;
        target.tvHousePriceTotal = null;
        target.tagHouse = null;
        target.tvHouseArea = null;
        target.tvHouseOpenDate = null;
        target.tvHouseGiveDate = null;
        target.tv_house_info_type = null;
        target.tv_house_info_year = null;
        target.tvHouseAddress = null;
        target.tvHouseMoneyComm = null;
        target.llHousePlate = null;
        target.tvHousePlate = null;
        target.tvHousePlateReport = null;
        target.tvActionInfo = null;
        target.tvActionDate = null;
        target.mResourceLayout = null;
        target.mResourceRecyclerView = null;
        target.mActionLayout = null;
        target.ivHouseMapPoi = null;
        target.tvHouseMapTitle = null;
        target.tvMapInfo = null;
        target.recyclerviewStrategy = null;
        target.llHouseStrategy = null;
        target.tvHouseShop = null;
        target.tvHouseCustomerCount = null;
        target.tvHouseCustomerEmpty = null;
        target.mCustomerRecyclerView = null;
        target.rlHouseShop = null;
        target.ivHouseExplain = null;
        target.recyclerviewWatch = null;
        target.llHouseWatch = null;
        target.citvPoster = null;
        target.citvHouseJoin = null;
        target.itvBattle = null;
        target.houseDateLayout = null;
        target.tvRecommWatch = null;
        target.tvHouseRule = null;
        target.ivHouseLuckMoney = null;
        target.tvHouseBanner = null;
        target.tvGardenEntrust = null;
        target.toolScoreTv = null;
        target.rlGardenButler = null;
        target.nestedScrollView = null;
        target.llMatchingCustomer = null;
        target.customerVisitorLayout = null;
        target.visitorRecyclerView = null;
        target.ivVisitorShare = null;
        target.ivHouseSell = null;
        target.tvHouseSell = null;
        target.houseSellLayout = null;

        // Setting the listener to null removes the anonymous DebouncingOnClickListener, which
        // holds the constructor's final target, so the view no longer refers to the activity
        // through it. The field is then nulled so the binder drops the view as well.
        view7f0903f2.setOnClickListener(null);
        view7f0903f2 = null;
        view7f0903f3.setOnClickListener(null);
        view7f0903f3 = null;
        view7f090320.setOnClickListener(null);
        view7f090320 = null;
        view7f090911.setOnClickListener(null);
        view7f090911 = null;
        view7f090920.setOnClickListener(null);
        view7f090920 = null;
        view7f090409.setOnClickListener(null);
        view7f090409 = null;
        view7f09094f.setOnClickListener(null);
        view7f09094f = null;
        view7f090774.setOnClickListener(null);
        view7f090774 = null;
        view7f0903c3.setOnClickListener(null);
        view7f0903c3 = null;
        view7f09014a.setOnClickListener(null);
        view7f09014a = null;
        view7f090147.setOnClickListener(null);
        view7f090147 = null;
        view7f090146.setOnClickListener(null);
        view7f090146 = null;
        view7f090923.setOnClickListener(null);
        view7f090923 = null;
        view7f0903c5.setOnClickListener(null);
        view7f0903c5 = null;
        view7f090914.setOnClickListener(null);
        view7f090914 = null;
        view7f090903.setOnClickListener(null);
        view7f090903 = null;
        view7f0909ba.setOnClickListener(null);
        view7f0909ba = null;
        view7f090772.setOnClickListener(null);
        view7f090772 = null;
        view7f0903f6.setOnClickListener(null);
        view7f0903f6 = null;
        // The views from here to the end were never stored on the activity, so these fields are
        // the only way unbind can reach them.
        view7f090444.setOnClickListener(null);
        view7f090444 = null;
        view7f090925.setOnClickListener(null);
        view7f090925 = null;
        view7f09095c.setOnClickListener(null);
        view7f09095c = null;
        view7f090981.setOnClickListener(null);
        view7f090981 = null;
        view7f0900d0.setOnClickListener(null);
        view7f0900d0 = null;
        view7f090985.setOnClickListener(null);
        view7f090985 = null;
        view7f0900c0.setOnClickListener(null);
        view7f0900c0 = null;
        view7f0900cf.setOnClickListener(null);
        view7f0900cf = null;
        view7f0909c9.setOnClickListener(null);
        view7f0909c9 = null;
        view7f0909b8.setOnClickListener(null);
        view7f0909b8 = null;
        view7f0909b7.setOnClickListener(null);
        view7f0909b7 = null;
        // Last of the 31 pairs. Every view given a listener in the constructor has one pair here,
        // so a new clickable view needs a field, a hookup block and a pair.
        view7f0909b9.setOnClickListener(null);
        view7f0909b9 = null;
    }
}

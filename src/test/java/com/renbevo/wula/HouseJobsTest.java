/*
 * Robolectric tests that drive the app's house screens end to end against the server's seeded
 * gardens, one test per job. Each test opens activities through AppTest's open, finds views by id,
 * clicks them, and waits on conditions, because network answers arrive later on the main thread.
 * Navigation is checked on the intents each screen starts, and feedback through toasts, dialogs
 * and popups. Server state is checked through blocking IHttpRequest calls or VisitorRepository.
 * The selected city in LocalStorage, the signed-in user, the stored search history and the
 * "wula.share" system property are shared across tests, so the city and the property are restored
 * in finally blocks.
 */
package com.renbevo.wula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.data.db.SearchHelper;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.repository.VisitorRepository;
import com.renbevo.wula.dialog.BannerDialog;
import com.renbevo.wula.dialog.RedPacketDialog;
import com.renbevo.wula.dialog.ShareDialog;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.MapArList;
import com.renbevo.wula.entity.MapCity;
import com.renbevo.wula.entity.MapCoList;
import com.renbevo.wula.entity.MapGList;
import com.renbevo.wula.entity.WechatShareEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.garden.battle.GardenBattleActivity;
import com.renbevo.wula.garden.battle.GardenBattleAddActivity;
import com.renbevo.wula.module.butler.ButlerCustomerListActivity;
import com.renbevo.wula.module.house.CaiPanEnterActivity;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.module.house.HouseDetailsParamsActivity;
import com.renbevo.wula.module.house.HouseDetailsRedPacketActivity;
import com.renbevo.wula.module.house.MapHouseActivity;
import com.renbevo.wula.module.house.SearchHouseActivity;
import com.renbevo.wula.module.login.LoginActivity;
import com.renbevo.wula.module.main.CustomMadeHouseActivity;
import com.renbevo.wula.module.main.GardenBuyScoreActivity;
import com.renbevo.wula.module.main.GardenOnlineActivity;
import com.renbevo.wula.module.main.RankActivity;
import com.renbevo.wula.module.main.RecommListActivity;
import com.renbevo.wula.module.main.SelectCityActivity;
import com.renbevo.wula.module.main.SpecialActivity;
import com.renbevo.wula.module.main.WulaClassRoomActivity;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.module.tab.GardenListActivity;
import com.renbevo.wula.module.tab.TabButlerFragment;
import com.renbevo.wula.module.tab.TabHostActivity;
import com.renbevo.wula.module.withdraw.NewWalletActivity;
import com.renbevo.wula.widgets.ListViewExtend;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.youth.banner.Banner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The house jobs: home tab, list, search, map, details, share, red packets, sign-up, compare, online, wishes, columns, city. */
public class HouseJobsTest extends AppTest {
    /** The view of the map marker of a district or garden. */
    private static View marker(MapView map, String name) {
        // Each child view of the map is expected to carry a Marker as its tag, whose extra-info
        // bundle holds the bean under "marker"; the casts rely on that.
        for (int k = 0; k < map.getChildCount(); k++) {
            Object bean = ((Marker) map.getChildAt(k).getTag()).getExtraInfo().getSerializable("marker");
            // Because && binds tighter than ||, each instanceof test pairs only with its own name
            // getter, so a district, a MapCoList entry or a garden can match, each by its own
            // field.
            if (bean instanceof MapArList && name.equals(((MapArList) bean).getArName())
                    || bean instanceof MapCoList && name.equals(((MapCoList) bean).getCoName())
                    || bean instanceof MapGList && name.equals(((MapGList) bean).getGName())) return map.getChildAt(k);
        }
        // Null when no marker has the name; the tests use this both to wait for a tier to appear
        // and to assert that a district is absent.
        return null;
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call reads the
     * next one. The result is the component class name, or the action for an implicit intent, or
     * null when nothing was started.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    /**
     * The details screen is opened with only the garden id extra, as in house("1001").
     */
    private static Intent house(String gid) {
        return new Intent().putExtra("gid", gid);
    }
    /** Reports a new customer to a garden through the app's request. */
    private static void report(String gid, String customerMobile) {
        // Only the garden id is set on the GardenList, since that is all the report needs here;
        // toBlocking().first() makes the report exist on the server before the test goes on.
        GardenList g = new GardenList();
        g.setGardenId(gid);
        IHttpRequest.getInstance().newReport("王先生", customerMobile, "1", "A", "", "", 0, 0, g, null).toBlocking().first();
    }

    /** The user's shares of a type (0: all) as the server stored them; the answer comes on the main thread. */
    private static List<WechatShareEntity.ShareListBean> shares(int type) {
        // The answer is delivered on the main thread, so instead of blocking, the list is caught
        // in an AtomicReference and the test waits until it has been set.
        AtomicReference<List<WechatShareEntity.ShareListBean>> out = new AtomicReference<>();
        VisitorRepository.getInstance().getWehcatShareList(type).subscribe(e -> out.set(e.getShareList()));
        waitFor(() -> out.get() != null);
        return out.get();
    }

    // ---------------------------------------------------------------- job 8

    @Test
    public void homeTabShowsBannersIconsRecommendationsAndMarquee() throws Exception {
        // Each test signs in with its own mobile number, so the reports and shares it makes are
        // counted only for that user.
        loginAs("13810000801");
        // Garden 1001 is 滨江雅苑 (see the details test), so this report is what later makes the
        // marquee end with "报备了滨江雅苑" and the week line start with "本周：报备1，".
        report("1001", "13810008801");
        TabHostActivity home = open(TabHostActivity.class, new Intent());
        RecyclerView icons = home.findViewById(R.id.recycler_icon);
        RecyclerView guessLike = home.findViewById(R.id.recyclerview_customized);
        TextView hotName = home.findViewById(R.id.tv_house_hot_name);
        ViewGroup marquee = home.findViewById(R.id.mv_main_marquee);
        TextView week = home.findViewById(R.id.tv_main_rank);
        Banner banner = home.findViewById(R.id.banner_house);
        // The sections load independently, so a single wait covers them all; the assertions that
        // follow then read values that have settled.
        waitFor(() -> icons.getAdapter().getItemCount() == 16 && guessLike.getAdapter().getItemCount() == 3
                && "徐汇学府".equals(hotName.getText().toString()) && marquee.getChildCount() > 0
                && week.getText().toString().startsWith("本周：") && banner.getRealCount() > 0);
        assertEquals(2, ((ListViewExtend) home.findViewById(R.id.lv_hot_house)).getAdapter().getCount());
        assertEquals(5, banner.getRealCount());
        assertTrue(((TextView) marquee.getChildAt(0)).getText().toString().endsWith("报备了滨江雅苑"));
        assertTrue(week.getText().toString().startsWith("本周：报备1，"));

        // With 16 icons, positions run 0 to 15: the first opens the house map and the last (15)
        // opens the buy-score screen.
        row(icons, 0).performClick();
        assertEquals(MapHouseActivity.class.getName(), next(home));
        // the slot opens once its recommendation has loaded (a tap before that loads it again)
        waitFor(() -> {
            click(home.findViewById(R.id.iv_mian_recomm1));
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        // The recommendation intent carries its gardens as the serializable "gardenlist" extra,
        // two of them here.
        Intent recomm = shadowOf(home).getNextStartedActivity();
        assertEquals(RecommListActivity.class.getName(), recomm.getComponent().getClassName());
        assertEquals(2, ((List<?>) recomm.getSerializableExtra("gardenlist")).size());
        click(home.findViewById(R.id.tv_main_house_more));
        assertEquals(GardenListActivity.class.getName(), next(home));
        row(icons, 15).performClick(); // 购房积分
        assertEquals(GardenBuyScoreActivity.class.getName(), next(home));

        // the day's pop-up banner (rich text) renders its BLinkValue
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BannerDialog);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.m_vp_banner)).getChildAt(0).performClick();
        // The banner's rich text is loaded as data with a base URL rather than from a link, so the
        // check reads the last loadDataWithBaseURL on the platform WebView behind the SDK's view.
        WebViewActivity rich = open(shadowOf(home).getNextStartedActivity(), WebViewActivity.class);
        android.webkit.WebView page = ((WebView) rich.findViewById(R.id.web_view)).getView();
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("同一客户同一楼盘仅可报备一次"));

        // the butler tab opens the butler's fragment with its counts
        click(home.findViewById(R.id.tabhost_butler));
        // The butler fragment is found by the tab host's MENU_BUTLER tag; isVisible confirms that
        // the tab switch actually showed it.
        Fragment butler = home.getSupportFragmentManager().findFragmentByTag(TabHostActivity.MENU_BUTLER);
        assertTrue(butler instanceof TabButlerFragment && butler.isVisible());
        // The entrust count is loaded after the fragment shows, so the test waits for the "0"
        // before tapping into the customer list.
        waitFor(() -> "0".equals(text(butler.getView(), R.id.tv_entrust_number)));
        click(butler.getView().findViewById(R.id.ll_payment_number));
        assertEquals(ButlerCustomerListActivity.class.getName(), next(home));
    }

    // ---------------------------------------------------------------- job 9

    @Test
    public void houseListFiltersByTagAndDistrict() throws Exception {
        GardenListActivity list = open(GardenListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        LinearLayout tags = list.findViewById(R.id.ll_search_tag);
        // The list opens with three gardens and six tag chips. Chip 0 is 全部, and chip 2 (学区房)
        // narrows the list to one garden.
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && tags.getChildCount() == 6);
        tags.getChildAt(2).performClick(); // 学区房
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        tags.getChildAt(0).performClick(); // 全部
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // A row's area text is the district and the area range joined by a slash.
        assertEquals("浦东新区/89-143㎡", text(row(rows, 0), R.id.item_house_area));
        // 滨江雅苑 has a red packet and a reward for visits (the seed's), 徐汇学府 neither
        for (int id : new int[]{R.id.item_house_bonus, R.id.item_house_tag1, R.id.item_house_tag2}) {
            // 滨江雅苑 sorts first and 徐汇学府 second at this point, so row 0 shows the bonus and both
            // reward tags while row 1 hides all three.
            assertEquals(View.VISIBLE, row(rows, 0).findViewById(id).getVisibility());
            assertEquals(View.GONE, row(rows, 1).findViewById(id).getVisibility());
        }

        click(list.findViewById(R.id.tv_money));
        click(list.findViewById(R.id.radio_totalprice));
        // Ascending total price gives 460, 780, 850万, so 莘庄新城 moves to row 0 and 滨江雅苑 (850) to row
        // 2; 徐汇学府 is the 780 in the middle.
        click(list.findViewById(R.id.radio_asc)); // 总价升序: 460, 780, 850万
        waitFor(() -> "莘庄新城".equals(text(row(rows, 0), R.id.item_house_name)));
        assertEquals("滨江雅苑", text(row(rows, 2), R.id.item_house_name));
        click(list.findViewById(R.id.tv_more));
        type(list, R.id.et_area_min, "125");
        type(list, R.id.et_area_max, "200"); // 徐汇学府 (70-120㎡) is out
        click(list.findViewById(R.id.btn_filter_sure));
        // With 125–200㎡, 徐汇学府's 70–120㎡ ends below the minimum, while 滨江雅苑's 89–143㎡ overlaps it.
        // Two gardens remain, still in ascending price order, so 滨江雅苑 is row 1.
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && "滨江雅苑".equals(text(row(rows, 1), R.id.item_house_name)));
        click(list.findViewById(R.id.tv_more));
        type(list, R.id.et_area_min, "135");
        type(list, R.id.et_area_max, ""); // a minimum alone filters too: only 滨江雅苑 (89-143㎡) is left
        click(list.findViewById(R.id.btn_filter_sure));
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        click(list.findViewById(R.id.tv_more));
        // The area fields are cleared first so that the 135 minimum no longer applies. The price
        // cap alone then keeps 莘庄新城 (460) and 徐汇学府 (780) and drops 滨江雅苑 (850).
        type(list, R.id.et_area_min, "");
        type(list, R.id.et_area_max, "");
        type(list, R.id.et_money_max, "800");
        click(list.findViewById(R.id.btn_filter_sure));
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && "徐汇学府".equals(text(row(rows, 1), R.id.item_house_name)));

        click(list.findViewById(R.id.tv_district));
        ListView districts = list.findViewById(R.id.listview);
        waitFor(() -> districts.getAdapter() != null && districts.getAdapter().getCount() == 4);
        // performItemClick takes a null view, position 3 and id 3, which select 闵行区 from the four
        // district entries.
        districts.performItemClick(null, 3, 3); // 闵行区
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The garden-info block inside the row starts the details screen; the next started intent
        // carries the garden id, 1003.
        row(rows, 0).findViewById(R.id.item_ll_garden_info).performClick();
        assertEquals("1003", shadowOf(list).getNextStartedActivity().getStringExtra("gid"));

        // in 青岛 (no gardens in the seed) the same list is the house tab, reached from the home tab's "more houses"
        MapCity qingdao = new MapCity();
        // Only the city name is set, which is enough to switch the app to a city without seeded
        // gardens.
        qingdao.setCityName("青岛市");
        LocalStorage.getInstance().setSelectCity(qingdao);
        try {
            TabHostActivity home = open(TabHostActivity.class, new Intent());
            assertEquals(View.VISIBLE, home.findViewById(R.id.tabhost_1).getVisibility());
            click(home.findViewById(R.id.tv_main_house_more));
            // idle lets the tab switch finish, so the house fragment's views can be found from the
            // activity.
            idle();
            LinearLayout tabTags = home.findViewById(R.id.ll_search_tag);
            waitFor(() -> tabTags.getChildCount() == 6);
            assertEquals(0, ((RecyclerView) home.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
            // and from its own tab
            click(home.findViewById(R.id.tabhost_0));
            // Leaving the house tab and coming back must show the same fragment again under its
            // "house" tag.
            click(home.findViewById(R.id.tabhost_1));
            assertTrue(home.getSupportFragmentManager().findFragmentByTag("house").isVisible());
        } finally {
            // The default city is restored even if an assertion fails, because later tests expect
            // the seeded city.
            LocalStorage.getInstance().setSelectCity(LocalStorage.getDefaultCity());
        }
    }

    // ---------------------------------------------------------------- job 10

    @Test
    public void searchHousesKeepsHistory() throws Exception {
        // Old history is deleted so that the two entries counted later come only from this test's
        // searches.
        SearchHelper.getInstance().deleteData();
        SearchHouseActivity search = open(SearchHouseActivity.class, new Intent());
        EditText box = search.findViewById(R.id.title_middle_textview);
        box.setText("雅苑");
        // onEditorAction with IME_ACTION_SEARCH stands for pressing the keyboard's search key; it
        // is what starts the search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        RecyclerView rows = search.findViewById(R.id.recyclerview);
        // "雅苑" matches one garden, 1001, which the row's click passes on as its gid.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        assertEquals("1001", shadowOf(search).getNextStartedActivity().getStringExtra("gid"));

        box.setText("没有这个盘");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match shows the empty view, and the adapter holds zero rows instead of
        // the previous result.
        waitFor(() -> search.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getItemCount());

        // A new screen reads the history from storage, so it holds both searches with the newest
        // first: "没有这个盘", then "雅苑".
        SearchHouseActivity again = open(SearchHouseActivity.class, new Intent());
        ListView history = again.findViewById(R.id.listview_history);
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("没有这个盘", history.getAdapter().getItem(0));
        click(again.findViewById(R.id.tv_clean_history));
        // Cleaning empties the stored records, not just the shown list.
        assertTrue(SearchHelper.getInstance().getRecordsList().isEmpty());
    }

    // ---------------------------------------------------------------- job 11

    @Test
    public void houseMapGoesFromDistrictToGardenToDetails() throws Exception {
        MapHouseActivity map = open(MapHouseActivity.class, new Intent());
        MapView mapView = map.findViewById(R.id.map_view);
        // Markers are looked up again after each wait, because the map's children change as each
        // tier loads: district markers first, then the tapped district's gardens.
        waitFor(() -> marker(mapView, "徐汇区") != null);
        marker(mapView, "徐汇区").performClick();
        waitFor(() -> marker(mapView, "徐汇学府") != null);
        marker(mapView, "徐汇学府").performClick();
        // The garden popup is shown as a PopupWindow, found through the application shadow's
        // latest popup.
        waitFor(() -> shadowOf(map.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(map.getApplication()).getLatestPopupWindow();
        assertEquals("徐汇学府", ((TextView) popup.getContentView().findViewById(R.id.pupup_house_name)).getText().toString());
        popup.getContentView().performClick();
        Intent details = shadowOf(map).getNextStartedActivity();
        assertEquals(HouseDetailsActivity.class.getName(), details.getComponent().getClassName());

        // the city tier: a tapped city shows its own districts, not the nearest other city's
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(11f));
        waitFor(() -> marker(mapView, "镇江市") != null);
        // Tapping 镇江市 must load 京口区 and leave no marker for 玄武区, a district of the other city.
        marker(mapView, "镇江市").performClick();
        waitFor(() -> marker(mapView, "京口区") != null);
        assertEquals(null, marker(mapView, "玄武区"));
    }

    // ---------------------------------------------------------------- job 12

    @Test
    public void houseDetailsShowTheGardenAndItsSubScreens() throws Exception {
        loginAs("13810001201");
        HouseDetailsActivity details = open(HouseDetailsActivity.class, house("1001"));
        TextView name = details.findViewById(R.id.tv_house_name);
        waitFor(() -> "滨江雅苑".equals(name.getText().toString()));
        assertEquals("85000元/㎡", ((TextView) details.findViewById(R.id.tv_house_price)).getText().toString());
        assertTrue(text(details, R.id.tv_garden_entrust).matches("今日已有 \\d+ 人委托成功")); // the garden's entrusts of today
        // The user was signed in with loginAs, not authAs, so the commission line starts with the
        // login_auth_show text instead of showing an amount.
        assertTrue(((TextView) details.findViewById(R.id.tv_house_money_comm)).getText().toString().startsWith(details.getString(R.string.login_auth_show)));

        click(details.findViewById(R.id.btn_call));
        Intent dial = shadowOf(details).getNextStartedActivity();
        // The call button starts an intent whose data is the tel: URI of the garden's number.
        assertEquals("tel:4008001001", dial.getDataString());
        click(details.findViewById(R.id.ll_house_info));
        Intent params = shadowOf(details).getNextStartedActivity();
        HouseDetailsParamsActivity paramsScreen = open(HouseDetailsParamsActivity.class, params);
        assertEquals("置业有限公司", ((TextView) paramsScreen.findViewById(R.id.details_tv_params_developer)).getText().toString());
        assertEquals("35%", text(paramsScreen, R.id.details_tv_params_green));
        assertEquals("1200", text(paramsScreen, R.id.details_tv_params_all_household));
        click(details.findViewById(R.id.tv_house_rule));
        // The rules dialog shows the report, visit, commission and rule texts of the garden, each
        // in its own view.
        assertEquals("报备后3天内带看有效", text(dialog(), R.id.m_tv_project_report_intru_content));
        assertEquals("到访需出示报备码", text(dialog(), R.id.m_tv_project_show_intru_content));
        assertEquals("成交后结佣", text(dialog(), R.id.m_tv_project_show_comm));
        assertEquals("同一客户同一楼盘仅可报备一次", text(dialog(), R.id.m_tv_project_show_rule));

        // No seeded garden has id 9999, so the screen answers with the "该楼盘已下架!" toast.
        open(HouseDetailsActivity.class, house("9999"));
        waitFor(() -> "该楼盘已下架!".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---------------------------------------------------------------- job 13

    @Test
    public void shareHouseIsRecorded() throws Exception {
        loginAs("13810001301");
        HouseDetailsActivity details = open(HouseDetailsActivity.class, house("1002"));
        waitFor(() -> "徐汇学府".equals(((TextView) details.findViewById(R.id.tv_house_name)).getText().toString()));

        // With "wula.share" set to "cancel", the share is expected to end without success.
        // Clearing the property in finally keeps it from cancelling later shares.
        System.setProperty("wula.share", "cancel");
        try {
            click(details.findViewById(R.id.iv_toolbar_share));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat));
            idle();
        } finally {
            System.clearProperty("wula.share");
        }
        // A cancelled share leaves no record of type 1 on the server.
        assertTrue(shares(1).isEmpty());

        click(details.findViewById(R.id.iv_toolbar_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        click(dialog.findViewById(R.id.tv_share_wechat_circle));
        // ShareAction.SHARED holds the content of each share made, newest last; the link of the
        // latest carries the garden id, 1002.
        assertTrue(ShareAction.SHARED.get(ShareAction.SHARED.size() - 1).get("link").contains("1002"));
        // Each check of the condition calls shares(1) again, so the server list is fetched anew
        // until the record shows up.
        waitFor(() -> shares(1).size() == 1);
        assertEquals("1002", shares(1).get(0).getSrRelationId());
    }

    // ---------------------------------------------------------------- job 14

    @Test
    public void redPacketIsClaimedBySharingOnlyWhenVerified() throws Exception {
        loginAs("13810001401");
        HouseDetailsActivity unverified = open(HouseDetailsActivity.class, house("1001"));
        waitFor(() -> unverified.findViewById(R.id.iv_house_luckmoney).getVisibility() == View.VISIBLE);
        click(unverified.findViewById(R.id.iv_toolbar_share));
        // For a user who is not verified, share on a garden with a red packet opens
        // RedPacketDialog instead of the share dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RedPacketDialog);

        // authAs gives a verified user, for whom the red packet can be claimed by sharing.
        authAs("13810001402");
        HouseDetailsActivity details = open(HouseDetailsActivity.class, house("1001"));
        waitFor(() -> details.findViewById(R.id.iv_house_luckmoney).getVisibility() == View.VISIBLE);
        click(details.findViewById(R.id.iv_house_luckmoney));
        HouseDetailsRedPacketActivity rule = open(HouseDetailsRedPacketActivity.class, shadowOf(details).getNextStartedActivity());
        // The daily count starts at three left and none claimed. After one share it reads two left
        // and one claimed on the same rule screen, which is not reopened.
        assertEquals("今日剩余3次，已领0次", ((TextView) rule.findViewById(R.id.tv_red_packet_remind)).getText().toString());

        click(details.findViewById(R.id.iv_toolbar_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_red_packet_money) != null);
        assertEquals("获得楼盘分享金额红包2.00元，请到我的钱包查看并提现哦！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_red_packet_money)).getText().toString());
        assertEquals("今日剩余2次，已领1次", ((TextView) rule.findViewById(R.id.tv_red_packet_remind)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_red_packet_see));
        assertEquals(NewWalletActivity.class.getName(), next(details));
        JSONObject wallet = new JSONObject(IHttpRequest.getInstance().getWalletByA(10, 0, null).toBlocking().first());
        assertEquals(2.0, wallet.getDouble("GetRedReward"), 0.001);
    }

    // ---------------------------------------------------------------- job 15

    @Test
    public void signUpForSiteVisitAndCancel() throws Exception {
        loginAs("13810001501");
        HouseDetailsActivity details = open(HouseDetailsActivity.class, house("1001"));
        // contentEquals compares the CharSequence from getText whatever its type, so a styled text
        // still matches.
        waitFor(() -> "滨江雅苑周末踩盘团".contentEquals(((TextView) details.findViewById(R.id.tv_house_plate)).getText()));
        click(details.findViewById(R.id.tv_house_plate_report));
        Intent intent = shadowOf(details).getNextStartedActivity();
        CaiPanEnterActivity signUp = open(CaiPanEnterActivity.class, intent);
        EditText name = signUp.findViewById(R.id.tv_caipan_name_input);
        TextView submit = signUp.findViewById(R.id.caipan_btn_submit);
        // The name field is filled in beforehand with the user's name.
        assertEquals("测试经纪人", name.getText().toString());

        name.setText("");
        click(submit);
        // An empty name is refused with a toast before anything is sent.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        name.setText("李四");
        click(submit);
        // After a successful sign-up the button turns into 取消报名, the server reports isSignUp 1,
        // and the result intent gives the details screen "isSing" 1.
        waitFor(() -> "取消报名".contentEquals(submit.getText()));
        assertEquals(1, new JSONObject(IHttpRequest.getInstance().getTreadPlateDetail("1001").toBlocking().first()).getInt("isSignUp"));
        assertEquals(1, shadowOf(signUp).getResultIntent().getIntExtra("isSing", 0));

        // A second tap on the same button cancels the sign-up: the button returns to 提交 and the
        // server reports isSignUp 0.
        click(submit);
        waitFor(() -> "提交".contentEquals(submit.getText()));
        assertEquals(0, new JSONObject(IHttpRequest.getInstance().getTreadPlateDetail("1001").toBlocking().first()).getInt("isSignUp"));
    }

    // ---------------------------------------------------------------- job 16

    @Test
    public void compareHouses() throws Exception {
        loginAs("13810001601");
        HouseDetailsActivity details = open(HouseDetailsActivity.class, house("1001"));
        waitFor(() -> "滨江雅苑".equals(((TextView) details.findViewById(R.id.tv_house_name)).getText().toString()));
        click(details.findViewById(R.id.citv_garden_battle));
        // showedToast looks through the toasts shown, so the wait holds even if a later toast
        // followed this one.
        waitFor(() -> ShadowToast.showedToast("添加成功,请点击右上角查看"));
        click(details.findViewById(R.id.tv_tool_battle));
        GardenBattleActivity battle = open(GardenBattleActivity.class, shadowOf(details).getNextStartedActivity());
        RecyclerView rows = battle.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        click(battle.findViewById(R.id.btn_battle));
        // Comparing needs at least two gardens; with one, the button only shows the "请选择对比楼盘"
        // toast.
        assertEquals("请选择对比楼盘", ShadowToast.getTextOfLatestToast());

        Toolbar toolbar = battle.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_battle_add, 0);
        Intent addIntent = shadowOf(battle).getNextStartedActivity();
        GardenBattleAddActivity add = open(GardenBattleAddActivity.class, addIntent);
        RecyclerView candidates = add.findViewById(R.id.recyclerview);
        waitFor(() -> candidates.getAdapter().getItemCount() == 3);
        // Row 1 of the three candidates is 徐汇学府, whose select icon is tapped before the menu
        // confirms.
        row(candidates, 1).findViewById(R.id.iv_select).performClick(); // 徐汇学府
        ((Toolbar) add.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_battle_sure, 0);
        waitFor(add::isFinishing);
        // receiveResult hands RESULT_OK to the compare screen as if the add screen had returned,
        // which reloads the list to two rows.
        shadowOf(battle).receiveResult(addIntent, Activity.RESULT_OK, null);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        click(battle.findViewById(R.id.btn_battle));
        Intent web = shadowOf(battle).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The compare page's URL carries both garden ids joined by a comma, in row order:
        // 1001,1002.
        assertTrue(web.getStringExtra("url").contains("1001,1002"));

        // both rows are deleted, the second before the first delete has answered (back on the loading dialog)
        View deleteSecond = row(rows, 1).findViewById(R.id.right);
        row(rows, 0).findViewById(R.id.right).performClick();
        // Cancelling the loading dialog lets the second delete be tapped while the first request
        // is still waiting for its answer; the list must still end empty.
        ShadowDialog.getLatestDialog().cancel();
        deleteSecond.performClick();
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
    }

    // ---------------------------------------------------------------- job 17

    @Test
    public void onlineHousesOpenAndShare() throws Exception {
        // As a guest, tapping an online garden leads to the login screen instead of the page.
        UserLiveData.getInstance().logout(true);
        GardenOnlineActivity guest = open(GardenOnlineActivity.class, new Intent());
        RecyclerView guestRows = guest.findViewById(R.id.recyclerview);
        waitFor(() -> guestRows.getAdapter().getItemCount() == 1);
        row(guestRows, 0).performClick();
        assertEquals(LoginActivity.class.getName(), next(guest));

        loginAs("13810001701");
        GardenOnlineActivity online = open(GardenOnlineActivity.class, new Intent());
        RecyclerView rows = online.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        Intent web = shadowOf(online).getNextStartedActivity();
        // A signed-in user gets the garden's web page, titled with the garden name.
        assertEquals("滨江雅苑", web.getStringExtra("title"));
        row(rows, 0).findViewById(R.id.img_garden_share).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat));
        // Type 0 asks for shares of every type, so the row's share is found whatever type it is
        // stored under.
        waitFor(() -> !shares(0).isEmpty());
        assertEquals("滨江雅苑", shares(0).get(0).getSrRelationName());
    }

    // ---------------------------------------------------------------- job 18

    @Test
    public void customisedHouseWishesAtMostTwo() throws Exception {
        loginAs("13810001801");
        CustomMadeHouseActivity wishes = open(CustomMadeHouseActivity.class, new Intent());
        RecyclerView rows = wishes.findViewById(R.id.recyclerview);
        View submit = wishes.findViewById(R.id.m_btn_next);
        click(submit);
        // Submitting with no condition at all is refused with a toast.
        assertEquals("请至少选择一个定制条件！", ShadowToast.getTextOfLatestToast());

        ((EditText) wishes.findViewById(R.id.m_et_house_name)).setText("滨江");
        click(submit);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // A garden name alone is enough for a wish; the screen also sets RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(wishes).getResultCode());
        ((EditText) wishes.findViewById(R.id.m_et_house_name)).setText("");
        ((EditText) wishes.findViewById(R.id.et_price_max)).setText("300");
        // The name is cleared and a price cap of 300 is set, which makes a second, different wish.
        click(submit);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        click(submit);
        // The third submit still has a valid price cap, so it is refused only because two wishes
        // already exist.
        assertEquals("最多可提交2个定制意向。", ShadowToast.getTextOfLatestToast());

        row(rows, 0).findViewById(R.id.right).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // After deleting row 0, the server list holds one wish, matching the screen.
        assertEquals(1, new JSONObject(IHttpRequest.getInstance().getPersonalTailorList().toBlocking().first()).getJSONArray("PersonalTailorArr").length());
    }

    // ---------------------------------------------------------------- job 19

    @Test
    public void specialColumnRankingAndClassroom() throws Exception {
        loginAs("13810001901");
        report("1002", "13810009901");
        // earnCommission from the wallet tests adds a deal; its order and its ￥12000元 commission
        // show up in the rank screen below.
        WalletJobsTest.earnCommission("13810009902");
        SpecialActivity special = open(SpecialActivity.class, new Intent().putExtra("id", "1").putExtra("title", "地铁沿线"));
        RecyclerView gardens = special.findViewById(R.id.recyclerview);
        // The column lists the gardens of its city, 上海, two of them.
        waitFor(() -> gardens.getAdapter().getItemCount() == 2); // the column's city, 上海
        row(gardens, 0).findViewById(R.id.tv_garden_detail).performClick();
        assertEquals("1001", shadowOf(special).getNextStartedActivity().getStringExtra("gid"));

        RankActivity rank = rankOfTheWeek();
        // The week's deposit count comes from the order of that deal.
        assertEquals("1", text(rank, R.id.tv_sign_num)); // the week's deposits: the deal's order
        RecyclerView ranking = rank.findViewById(R.id.recyclerview);
        waitFor(() -> ranking.getAdapter().getItemCount() > 0);
        boolean found = false;
        // The rows are scanned for the broker's name because its position in the ranking is not
        // fixed.
        for (int k = 0; k < ranking.getAdapter().getItemCount(); k++) {
            found |= ((TextView) row(ranking, k).findViewById(R.id.item_tv_name)).getText().toString().equals("测试经纪人");
        }
        assertTrue(found);
        // The deals list is the view of the rank screen's fourth fragment, so this lookup depends
        // on the fragments' order.
        RecyclerView deals = rank.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.recyclerview);
        waitFor(() -> deals.getAdapter().getItemCount() > 0);
        assertEquals("成交1组", text(row(deals, 0), R.id.item_tv_deal));
        boolean paid = false; // the deal's commission (滨江雅苑)
        for (int k = 0; k < deals.getAdapter().getItemCount(); k++) paid |= text(row(deals, k), R.id.item_tv_money).equals("￥12000元");
        assertTrue(paid);

        WulaClassRoomActivity classroom = open(WulaClassRoomActivity.class, new Intent());
        RecyclerView lessons = classroom.findViewById(R.id.recyclerview);
        waitFor(() -> lessons.getAdapter().getItemCount() == 2);
        SmartRefreshLayout pull = classroom.findViewById(R.id.refreshlayout);
        pull.autoRefresh();
        // A pull refresh must reload the lessons rather than add to them, so the count stays at
        // two.
        waitFor(() -> !pull.isRefreshing());
        assertEquals(2, lessons.getAdapter().getItemCount());
        row(lessons, 0).performClick();
        Intent web = shadowOf(classroom).getNextStartedActivity();
        assertEquals("新人经纪人入门", web.getStringExtra("title"));

        // the header's rate counts the brokers ahead in the week's reports: one without reports reads another
        loginAs("13810001902");
        assertTrue(!text(rank, R.id.tv_rank_rate).equals(text(rankOfTheWeek(), R.id.tv_rank_rate)));
    }

    /** The rank screen as the home tab's line of the broker's week opens it. */
    private static RankActivity rankOfTheWeek() {
        // The rank screen is reached the way a user gets there: the week line on the home tab is
        // tapped once it has loaded.
        TabHostActivity home = open(TabHostActivity.class, new Intent());
        TextView week = home.findViewById(R.id.tv_main_rank);
        waitFor(() -> week.getText().toString().startsWith("本周："));
        click(week);
        return open(shadowOf(home).getNextStartedActivity(), RankActivity.class);
    }

    // ---------------------------------------------------------------- job 20

    @Test
    public void selectCityChangesTheHomeCity() throws Exception {
        TabHostActivity home = open(TabHostActivity.class, new Intent());
        click(home.findViewById(R.id.citv_main_toolbar_city));
        Intent pick = shadowOf(home).getNextStartedActivity();
        SelectCityActivity cities = open(SelectCityActivity.class, pick);
        RecyclerView rows = cities.findViewById(R.id.recyclerview);
        // The list has one location header and three cities, so cities sit at rows 1 to 3.
        waitFor(() -> rows.getAdapter().getItemCount() == 4); // location header + 3 cities
        cities.showPopup("北京");
        // showPopup with a city outside the list only shows the city_not_covered toast.
        assertEquals(cities.getString(R.string.city_not_covered), ShadowToast.getTextOfLatestToast());
        // Sorted by pinyin, 南京市 comes first after the header and 镇江市 last, at row 3.
        assertEquals("南京市", ((TextView) row(rows, 1).findViewById(R.id.tv_name)).getText().toString()); // sorted by pinyin
        try {
            // 镇江 has its own home; back from it the usual home is built anew
            row(rows, 3).performClick();
            assertEquals("镇江市", LocalStorage.getInstance().getCityName());
            shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
            idle();
            click(home.findViewById(R.id.citv_main_toolbar_city));
            // The next started intent is read again, since a new city screen is started for the
            // second pick.
            pick = shadowOf(home).getNextStartedActivity();
            cities = open(SelectCityActivity.class, pick);
            RecyclerView again = cities.findViewById(R.id.recyclerview);
            waitFor(() -> again.getAdapter().getItemCount() == 4);
            row(again, 1).performClick();
            assertTrue(cities.isFinishing());
            assertEquals("南京市", LocalStorage.getInstance().getCityName());
            // The stored latitude is 南京's own, 32.0603, not the position of the previous city.
            assertEquals(32.0603, LocalStorage.getInstance().getLatitude(), 1e-6); // the city's own position
            shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
            idle();
            // The toolbar shows the short name 南京, without the trailing 市.
            assertEquals("南京", ((TextView) home.findViewById(R.id.citv_main_toolbar_city)).getText().toString());
            RecyclerView guessLike = home.findViewById(R.id.recyclerview_customized);
            // The home screen reloads for 南京: one guess-like row, 钟山雅苑 as the hot garden and one
            // hot-house entry.
            waitFor(() -> guessLike.getAdapter().getItemCount() == 1 && "钟山雅苑".equals(text(home, R.id.tv_house_hot_name)));
            assertEquals(1, ((ListViewExtend) home.findViewById(R.id.lv_hot_house)).getAdapter().getCount());
        } finally {
            // The default city is restored whatever happens, since other tests expect it.
            LocalStorage.getInstance().setSelectCity(LocalStorage.getDefaultCity());
        }
    }
}

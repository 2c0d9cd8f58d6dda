/*
 * Robolectric tests that run many secondary screens end to end against the test server
 * (MockServer) held by AppTest. They use AppTest's helpers to open screens, log in, type, click,
 * read rows and wait for asynchronous results, and add local helpers. next checks which screen was
 * started, web and follow drive an embedded page's links, banner and shareBanner fetch a banner
 * and share its red packet, byText searches a view tree by label, and rate taps a star bar. Static
 * state that would leak between tests is reset: FileProvider's path cache before each test, the
 * server's version seed after the update test, and the crash handler singleton before the crash
 * test.
 */
package com.renbevo.wula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jungly.gridpasswordview.GridPasswordView;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.app.WuLaApplication;
import com.renbevo.wula.crash.CrashHandler;
import com.renbevo.wula.crash.CrashLogActivity;
import com.renbevo.wula.data.db.EventDBHelper;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.decoration.DecorationActivity;
import com.renbevo.wula.decoration.DecorationConditionsActivity;
import com.renbevo.wula.decoration.DecorationDetailActivity;
import com.renbevo.wula.decoration.DecorationRecommendActivity;
import com.renbevo.wula.dialog.GardenScoreDialog;
import com.renbevo.wula.dialog.LuckMoneySuccessDialog;
import com.renbevo.wula.dialog.NewVersionDialog;
import com.renbevo.wula.dialog.TwoLuckDialog;
import com.renbevo.wula.entity.Banner;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.hand.HandFindActivity;
import com.renbevo.wula.hand.HandFindResultActivity;
import com.renbevo.wula.hand.HandGardenActivity;
import com.renbevo.wula.hand.HandSellActivity;
import com.renbevo.wula.hand.HandSellAppraisalActivity;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.module.custom.RelateCustomActivity;
import com.renbevo.wula.module.house.HouseCommentActivity;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.module.login.LoginActivity;
import com.renbevo.wula.module.main.DownloadActivity;
import com.renbevo.wula.module.main.GardenBuyScoreActivity;
import com.renbevo.wula.module.msg.SecretaryInfoDetailsActivity;
import com.renbevo.wula.module.msg.WulaSecretaryActivity;
import com.renbevo.wula.module.msg.WulaSecretaryDetailActivity;
import com.renbevo.wula.module.myself.EarnPointActivity;
import com.renbevo.wula.module.myself.MyCouponsActivity;
import com.renbevo.wula.module.myself.SignRegularActivity;
import com.renbevo.wula.module.myself.TaskForRewardActivity;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.module.store.StoreIntroActivity;
import com.renbevo.wula.module.tab.GardenListActivity;
import com.renbevo.wula.module.tab.TabHostActivity;
import com.renbevo.wula.module.withdraw.TakeCasePwdActivity;
import com.renbevo.wula.server.MockServer;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.widgets.QuestionnaireView;
import com.renbevo.wula.widgets.RatingView;
import com.renbevo.wula.widgets.wheelview.widget.WheelListDialog;
import com.renbevo.wula.widgets.wheelview.widget.WheelRoomDialog;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Messages, chat, web pages, app update, push, crash log, statistics and the screens with no caller (jobs 37-48). */
public class MiscJobsTest extends AppTest {

    /** FileProvider keeps the file roots of the first test; each test has its own directories. */
    @Before
    public void freshFileRoots() throws Exception {
        // sCache is a private static map, so it is reached by reflection and read with get(null);
        // without clearing it, content URIs would resolve against directories from an earlier
        // test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The next screen the activity (or, for null, the application) started, checked to be cls. */
    private static Intent next(Activity a, Class<?> cls) {
        // With null, the application's shadow is asked instead, which is where starts made from a
        // non-activity context (the crash handler, the push receiver) are recorded.
        // getNextStartedActivity removes the intent it returns, so each call uses up one start.
        Intent i = a == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : shadowOf(a).getNextStartedActivity();
        assertNotNull("no screen started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }
    private static android.webkit.WebView web(Activity a) {
        // R.id.web_view holds the SDK's WebView wrapper; getView returns the platform
        // android.webkit.WebView beneath it, which is the one Robolectric's shadowOf can inspect.
        return ((WebView) a.findViewById(R.id.web_view)).getView();
    }

    /** A link the page asks the app to follow. */
    private static void follow(Activity a, String url) {
        // The client's shouldOverrideUrlLoading is called directly, as a tapped link would call
        // it, and idle() then runs before the caller checks for a started screen or dialog.
        shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), url);
        idle();
    }

    // ---------------------------------------------------------------- job 37

    @Test
    public void messagesOpenDeleteAndNewsOpensWebPage() throws Exception {
        loginAs("13840000371"); // registering sends the welcome message
        // Each test logs in with its own phone number, so its messages, coupons and tasks do not
        // mix with other tests' data on the shared server.
        WulaSecretaryActivity secretary = open(WulaSecretaryActivity.class, new Intent());
        RecyclerView list = secretary.findViewById(R.id.recyclerview);
        // The list fills from a server response, so the test polls; exactly one row means only the
        // welcome message exists for this new user.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("欢迎加入", text(row(list, 0), R.id.m_tv_kind_title));
        // 一键已读: the whole list comes back, read
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_title_read).getVisibility());
        click(secretary, R.id.title_right_reader);
        // The count is checked again with the read marker because the list reloads after the
        // read-all request; checking only the marker could pass on the old row.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.item_title_read).getVisibility() == View.GONE);

        // The content area opens the detail; the "right" view of the same row is the delete action
        // used below.
        row(list, 0).findViewById(R.id.content).performClick();
        WulaSecretaryDetailActivity detail = open(WulaSecretaryDetailActivity.class, next(secretary, WulaSecretaryDetailActivity.class));
        waitFor(() -> text(detail, R.id.m_tv_sd_title).equals("欢迎加入"));
        assertEquals("注册成功，欢迎使用屋拉。", text(detail, R.id.m_tv_sd_content));
        assertEquals("系统消息", text(detail, R.id.m_tv_sd_form));

        row(list, 0).findViewById(R.id.right).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());

        // The info radio button switches to the news tab, whose ListView is filled by its own
        // request.
        secretary.findViewById(R.id.secretary_rb_info).performClick();
        idle();
        ListView news = secretary.findViewById(R.id.pull_listview);
        waitFor(() -> news.getAdapter() != null && news.getAdapter().getCount() > 0);
        // A null view with position 0 and id 0 is enough for the item listener, which starts the
        // web page with the item's url carrying id=1.
        news.performItemClick(null, 0, 0);
        Intent page = next(secretary, WebViewActivity.class);
        assertTrue(page.getStringExtra("url").contains("info.html?id=1&"));
    }

    // ---------------------------------------------------------------- push receiver, and the news page it opens (job 37)

    @Test
    public void pushClickOpensHouseBannerOrNews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each pair is the nType and typeValue put into the push's custom content, and screens[k]
        // is the screen push k must open; for k = 0 the content is {"nType":2,"typeValue":"1001"},
        // which opens house details for garden 1001.
        String[][] pushes = {{"2", "1001"}, {"1", "5"}, {"10", "1"}};
        Class<?>[] screens = {HouseDetailsActivity.class, WebViewActivity.class, SecretaryInfoDetailsActivity.class};
        Intent[] opened = new Intent[3];
        for (int k = 0; k < 3; k++) {
            // setPackage makes the broadcast explicit, so it reaches the app's own receiver under
            // Robolectric.
            app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_CLICKED).setPackage(app.getPackageName())
                    .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"nType\":" + pushes[k][0] + ",\"typeValue\":\"" + pushes[k][1] + "\"}"));
            // n is an effectively final copy of k for the lambda, which stores each polled intent
            // into opened[n] so it can be checked after the wait.
            int n = k;
            waitFor(() -> (opened[n] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(screens[k].getName(), opened[k].getComponent().getClassName());
        }
        assertEquals("1001", opened[0].getStringExtra("gid"));
        // The title comes from banner 5 in the server's data, showing that type 1 opened the
        // banner's page.
        assertEquals("分享领红包", opened[1].getStringExtra("title"));

        SecretaryInfoDetailsActivity info = open(SecretaryInfoDetailsActivity.class, opened[2]);
        // The info page loads its URL after opening, so the test polls until the platform WebView
        // has loaded something.
        waitFor(() -> shadowOf(web(info)).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web(info)).getLastLoadedUrl().contains("info.html?id=1&"));
    }

    // ---------------------------------------------------------------- job 38

    @Test
    public void chatTabNeedsLoginAndShowsConversations() throws Exception {
        // logout(true) ensures no session, so tapping the chat tab must send the user to the login
        // screen instead of showing the chat.
        UserLiveData.getInstance().logout(true);
        TabHostActivity home = open(TabHostActivity.class, new Intent());
        home.findViewById(R.id.tabhost_chat).performClick();
        next(home, LoginActivity.class);

        loginAs("13840000381");
        // idle() lets the new login state reach the home screen before the same tab is tapped
        // again.
        idle();
        home.findViewById(R.id.tabhost_chat).performClick();
        idle();
        // isVisible is true only when the fragment is added, not hidden and attached, so this
        // proves the chat tab is the one shown.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(TabHostActivity.MENU_CHAT).isVisible());
    }

    // ---------------------------------------------------------------- job 39

    @Test
    public void webPageLinksOpenHouseListReportAndShare() throws Exception {
        loginAs("13840000391");
        // The url and title extras make the page load exactly the given address, as the next
        // assertion checks.
        WebViewActivity page = open(WebViewActivity.class, new Intent().putExtra("url", "http://m.wula.example/act.html").putExtra("title", "活动"));
        assertEquals("http://m.wula.example/act.html", shadowOf(web(page)).getLastLoadedUrl());

        follow(page, "fakerequest://{\"type\":\"loupanliulan\",\"id\":\"1001\"}");
        assertEquals("1001", next(page, HouseDetailsActivity.class).getStringExtra("gid"));
        follow(page, "fakerequest://{\"type\":\"loupanliebiao\"}");
        next(page, GardenListActivity.class);
        // gName is percent-encoded UTF-8; the plain name expected in the started intent shows the
        // app decodes it, and addOrReport must be 2 for this link type.
        follow(page, "fakerequest://{\"type\":\"kuaisubaobei\",\"gId\":\"1001\",\"gName\":\"%E6%BB%A8%E6%B1%9F%E9%9B%85%E8%8B%91\"}");
        Intent report = next(page, AddCustomActivity.class);
        assertEquals("滨江雅苑", report.getStringExtra("gName"));
        assertEquals(2, report.getIntExtra("addOrReport", 0));

        follow(page, "fakerequest://{\"type\":\"fenxiangloupan\",\"id\":\"1001\",\"url\":\"http://m.wula.example/g/1001\"}");
        // The share dialog appears asynchronously; looking for tv_share_wechat inside the latest
        // dialog tells it apart from other dialogs such as a loading one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat) != null);
        dialog().findViewById(R.id.tv_share_wechat).performClick();
        // ShareAction.SHARED records each share as a map, so the last entry is this share and its
        // title is built from the garden name.
        assertEquals("发现了一个不错的楼盘：滨江雅苑", ShareAction.SHARED.get(ShareAction.SHARED.size() - 1).get("title"));

        UserLiveData.getInstance().logout(true);
        // After logging out, a shoulouchu link leads to the login screen instead of its action.
        follow(page, "fakerequest://{\"type\":\"shoulouchu\",\"gId\":\"1001\"}");
        next(page, LoginActivity.class);
    }

    private static Banner banner(String bId) throws Exception {
        // The app's own request client is used, blocking on the first emission; the Banner array
        // holds JSON text, so its first element is read as a string and parsed into a Banner.
        String answer = IHttpRequest.getInstance().getBanner(bId, null, null, null).toBlocking().first();
        return GsonConvert.fromJson(new JSONObject(answer).getJSONArray("Banner").getString(0), Banner.class);
    }

    /** Opens the banner's page, waits for its red packet and shares it to WeChat. */
    private static WebViewActivity shareBanner(String bId) throws Exception {
        // The whole Banner goes in under BUNDLE_BANNER; the page then shows its red packet icon.
        WebViewActivity page = open(WebViewActivity.class, new Intent().putExtra(WebViewActivity.BUNDLE_BANNER, banner(bId)));
        View packet = page.findViewById(R.id.iv_luckmoney);
        // Waiting for both visibility and a scale of 1 means the icon's appearing animation has
        // finished before it is tapped.
        waitFor(() -> packet.getVisibility() == View.VISIBLE && packet.getScaleX() == 1f);
        // Clearing the record of shown dialogs makes dialog() and getLatestDialog() afterwards
        // refer only to dialogs from this share.
        ShadowDialog.reset();
        packet.performClick();
        dialog().findViewById(R.id.tv_share_wechat).performClick();
        return page;
    }

    @Test
    public void sharingBannerPagesGivesRedPacketsOncePerDay() throws Exception {
        authAs("13840000392");
        // The first share of banner 5 on a day yields a success dialog whose text starts with the
        // ad-share prefix.
        shareBanner("5");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LuckMoneySuccessDialog);
        assertTrue(text(dialog(), R.id.dialog_tv_red_packet_money).startsWith("获得广告分享红包"));
        dialog().findViewById(R.id.dialog_btn_red_packet_see).performClick();

        // Sharing the same banner again on the same day is refused with a toast instead of a
        // dialog.
        shareBanner("5");
        waitFor(() -> "您已经领过这个红包了".equals(ShadowToast.getTextOfLatestToast()));

        // Banner 6 is a different banner, so it pays again, with its own prefix text.
        shareBanner("6");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LuckMoneySuccessDialog);
        assertTrue(text(dialog(), R.id.dialog_tv_red_packet_money).startsWith("恭喜获得新春红包"));

        shareBanner("7");
        // Banner 7 leads to a TwoLuckDialog instead of the single success dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TwoLuckDialog);
    }

    // ---------------------------------------------------------------- job 41

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // The server's seed JSON is private, so it is reached by reflection to change the version
        // record the app fetches.
        Field seed = MockServer.class.getDeclaredField("seed");
        seed.setAccessible(true);
        JsonObject version = ((JsonObject) seed.get(server)).getAsJsonObject("version");
        // deepCopy keeps the original values, since the seed object is shared with later tests and
        // is edited in place below.
        JsonObject was = version.deepCopy();
        try {
            // A version number above the installed one makes the home screen offer an update,
            // using the Remark text as its description.
            version.addProperty("AndroidNo", "4.0.7");
            version.addProperty("Remark", "修复已知问题");
            // The download path points at the server's files route by replacing "api/" in its base
            // URL, so a base ending in /api/ becomes one ending in /files/seed-wula.apk.
            version.addProperty("DownloadPath", server.baseUrl().replace("api/", "files/seed-wula.apk"));
            TabHostActivity home = open(TabHostActivity.class, new Intent());
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewVersionDialog);
            Dialog offer = dialog();
            assertEquals("修复已知问题", text(offer, R.id.m_tv_update_text));
            // The dismiss control is hidden for this version record, so the offer can only be
            // taken.
            assertEquals(View.GONE, offer.findViewById(R.id.m_tv_dismiss).getVisibility());
            offer.findViewById(R.id.m_tv_update_now).performClick();
            Intent[] install = new Intent[1];
            // The download runs in the background, so the test polls for the install intent that
            // follows it.
            waitFor(() -> (install[0] = shadowOf(home).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            // An ACTION_VIEW with the package-archive MIME type is the standard way to hand an APK
            // to the system installer.
            assertEquals("application/vnd.android.package-archive", install[0].getType());
        } finally {
            // Clearing and re-adding every key restores the same JsonObject instance the seed
            // holds instead of replacing it, so the server sees the original values again.
            version.entrySet().clear();
            for (String k : was.keySet()) version.add(k, was.get(k));
        }
    }

    @Test
    public void houseMaterialIsDownloadedThenOpened() throws Exception {
        HouseDetailsActivity house = open(HouseDetailsActivity.class, new Intent().putExtra("gid", "1001"));
        // The materials list exists only after the details load, so the test polls for the view
        // itself.
        waitFor(() -> house.findViewById(R.id.recyclerview_material) != null);
        row(house.findViewById(R.id.recyclerview_material), 0).performClick();
        DownloadActivity download = open(DownloadActivity.class, next(house, DownloadActivity.class));
        assertEquals("滨江雅苑楼书.pdf", text(download, R.id.tv_download_name));
        click(download, R.id.btn_download);
        // The button label changes once the file is on disk; the second click then opens it
        // instead of downloading again.
        waitFor(() -> text(download, R.id.btn_download).equals("打开"));
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        click(download, R.id.btn_download);
        Intent view = shadowOf(download).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is shared through FileProvider under the app's authority, which is why the path
        // cache is cleared before each test.
        assertTrue(view.getData().toString().startsWith("content://com.renbevo.wula.fileprovider/"));
        assertEquals("application/pdf", view.getType()); // found from the Chinese file name's extension
    }

    // ---------------------------------------------------------------- crash handler and statistics

    @Test
    public void crashOpensItsLog() throws Exception {
        // the handler is a process singleton: bind it to this test's application, as the app's start does
        Field instance = CrashHandler.class.getDeclaredField("instance");
        // Setting the static instance to null lets active() build a new handler instead of reusing
        // one tied to an earlier test's application.
        instance.setAccessible(true);
        instance.set(null, null);
        CrashHandler.active(WuLaApplication.getInstance());
        // Calling the default handler directly passes it an exception without throwing one; it
        // starts the log screen from the application context, hence next(null, ...).
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("测试崩溃"));
        CrashLogActivity log = open(CrashLogActivity.class, next(null, CrashLogActivity.class));
        assertTrue(text(log, R.id.tv_crash_log).contains("测试崩溃"));
    }

    @Test
    public void statisticsAreUploadedAtStart() throws Exception {
        loginAs("13840000401");
        // One event is stored by hand and the home screen stores another, so the table holds at
        // least two rows before the upload.
        StatisticHelper.insert("20", "1");
        open(TabHostActivity.class, new Intent()); // records "19"
        assertTrue(EventDBHelper.getInstance().findAllEvent().size() >= 2);
        // Running onCreate again repeats the app's start-up, which uploads the stored events until
        // the table is empty.
        WuLaApplication.getInstance().onCreate();
        waitFor(() -> EventDBHelper.getInstance().findAllEvent().isEmpty());
    }

    /** The view under root whose text is text. */
    private static View byText(View root, String text) {
        // A depth-first search that checks root before its children and returns the first TextView
        // whose whole text equals text; non-ViewGroup views skip the loop, and null means no
        // match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int k = 0; root instanceof ViewGroup && k < ((ViewGroup) root).getChildCount(); k++) {
            View v = byText(((ViewGroup) root).getChildAt(k), text);
            if (v != null) return v;
        }
        return null;
    }

    // ---------------------------------------------------------------- job 42

    @Test
    public void decorationCasesFilterOpenAndBookingRecommendsRooms() throws Exception {
        DecorationActivity cases = open(DecorationActivity.class, new Intent());
        RecyclerView list = cases.findViewById(R.id.recyclerview);
        RecyclerView styles = cases.findViewById(R.id.recycler_style);
        // The seed holds three cases and three styles; both lists load asynchronously.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && styles.getAdapter().getItemCount() == 3);
        // the band 20-25万 (sent in yuan) keeps the rooms priced within it
        row(cases.findViewById(R.id.recycler_money), 2).findViewById(R.id.tv_item).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Adding the second style leaves one case, expected to be the 北欧 one.
        row(styles, 1).findViewById(R.id.tv_item).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("北欧", text(row(list, 0), R.id.tv_name));
        row(list, 0).performClick();
        DecorationDetailActivity detail = open(DecorationDetailActivity.class, next(cases, DecorationDetailActivity.class));
        RecyclerView pictures = detail.findViewById(R.id.recyclerview);
        waitFor(() -> pictures.getAdapter().getItemCount() == 1);
        // The detail shows the case's area range with the ㎡ suffix once its pictures load.
        assertEquals("90-140㎡", text(detail, R.id.tv_area));

        click(cases, R.id.btn_decoration);
        DecorationConditionsActivity form = open(DecorationConditionsActivity.class, next(cases, DecorationConditionsActivity.class));
        // A ten-digit number fails the phone check with a toast before any request is sent, so no
        // wait is needed; eleven digits passes.
        type(form, R.id.tv_mobile, "1384000421");
        click(form, R.id.btn_submit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.tv_mobile, "13840004211");
        type(form, R.id.tv_area, "95");
        click(form, R.id.btn_submit);
        // Submitting asks for confirmation in a dialog with btn_sure; confirming starts the
        // recommendations.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        dialog().findViewById(R.id.btn_sure).performClick();
        DecorationRecommendActivity rooms = open(DecorationRecommendActivity.class, next(form, DecorationRecommendActivity.class));
        // The entered area comes back with the ㎡ suffix, so 95 becomes "95㎡".
        assertEquals("95㎡", text(rooms, R.id.tv_condition));
        RecyclerView recommended = rooms.findViewById(R.id.recyclerview);
        waitFor(() -> recommended.getAdapter().getItemCount() == 2);
    }

    // ---------------------------------------------------------------- job 43

    @Test
    public void secondHandSaleIsAppraisedAndSearchListsEstates() throws Exception {
        HandGardenActivity hand = open(HandGardenActivity.class, new Intent());
        click(hand, R.id.iv_sell);
        HandSellActivity sell = open(HandSellActivity.class, next(hand, HandSellActivity.class));
        type(sell, R.id.et_compound_name, "梦溪花园");
        click(sell, R.id.btn_submit);
        // A name with no room type fails validation first, synchronously.
        assertEquals("请选择户型", ShadowToast.getTextOfLatestToast());
        // The click is repeated on every poll until a WheelRoomDialog is the latest dialog, so a
        // click before the dialog can show does not fail the test.
        waitFor(() -> {
            click(sell, R.id.tv_room);
            return ShadowDialog.getLatestDialog() instanceof WheelRoomDialog;
        });
        // Confirming without scrolling takes the wheel's first entries, giving the expected room
        // text.
        dialog().findViewById(R.id.wheel_btn_sure).performClick();
        assertEquals("一室一厅一卫", text(sell, R.id.tv_room));
        type(sell, R.id.et_area, "89");
        type(sell, R.id.et_money, "120");
        type(sell, R.id.et_mobile, "13840004311");
        click(sell, R.id.btn_submit);
        Intent[] appraisal = new Intent[1];
        waitFor(() -> (appraisal[0] = shadowOf(sell).getNextStartedActivity()) != null);
        HandSellAppraisalActivity report = open(HandSellAppraisalActivity.class, appraisal[0]);
        assertEquals("梦溪花园", text(report, R.id.tv_house_name));
        // The appraisal shows the server's average price formatted with the 元/㎡ suffix.
        assertEquals("12800元/㎡", text(report, R.id.tv_house_average_price));
        RecyclerView nearby = report.findViewById(R.id.recyclerview);
        waitFor(() -> nearby.getAdapter().getItemCount() == 1);
        assertEquals("京口新村", text(row(nearby, 0), R.id.tv_title));

        // The same second-hand screen is still open, so the search flow starts from it without
        // reopening.
        click(hand, R.id.iv_find);
        HandFindActivity find = open(HandFindActivity.class, next(hand, HandFindActivity.class));
        type(find, R.id.et_mobile, "13840004312");
        click(find, R.id.btn_submit);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        dialog().findViewById(R.id.btn_sure).performClick();
        HandFindResultActivity found = open(HandFindResultActivity.class, next(find, HandFindResultActivity.class));
        RecyclerView estates = found.findViewById(R.id.recyclerview);
        waitFor(() -> estates.getAdapter().getItemCount() == 3);
    }

    // ---------------------------------------------------------------- job 44

    @Test
    public void gardenQuestionnaireScoresAndShowsTheCustomersSheet() throws Exception {
        loginAs("13840000441");
        GardenBuyScoreActivity calculator = open(GardenBuyScoreActivity.class, new Intent());
        QuestionnaireView form = calculator.findViewById(R.id.questionnaireView);
        // The questionnaire builds its option views after the questions load, so the test polls
        // for children.
        waitFor(() -> form.getChildCount() > 0);
        click(calculator, R.id.btn_confirm);
        // Confirming with no option picked gives a toast and stays on the screen.
        assertEquals("请填写选项", ShadowToast.getTextOfLatestToast());
        // byText finds the option views by label; tapping two options answers the form.
        byText(form, "本市户籍").performClick();
        byText(form, "无房").performClick();
        type(calculator, R.id.et_name, "李女士");
        type(calculator, R.id.et_mobile, "13840004411");
        click(calculator, R.id.btn_confirm);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GardenScoreDialog);
        // The score dialog shows 50 for these answers, and closing it finishes the calculator.
        assertEquals("50", text(dialog(), R.id.tc_score));
        dialog().findViewById(R.id.iv_close).performClick();
        assertTrue(calculator.isFinishing());

        // The saved answer sheet is looked up on the server by the customer's phone; the first
        // sheet's uasId is passed as answer_id.
        JSONObject sheets = new JSONObject(IHttpRequest.getInstance().getAnswerSheetList(0, "13840004411").toBlocking().first());
        int sheet = sheets.getJSONArray("answerSheetList").getJSONObject(0).getInt("uasId");
        GardenBuyScoreActivity answers = open(GardenBuyScoreActivity.class, new Intent().putExtra("answer_id", sheet)
                .putExtra("customer_name", "李女士").putExtra("customer_mobile", "13840004411"));
        // Opened with answer_id, the screen shows the stored score and answers instead of an empty
        // form.
        waitFor(() -> text(answers, R.id.tv_answer_score).equals("50"));
        assertNotNull(byText(answers.findViewById(R.id.questionnaireView), "本市户籍"));
    }

    // ---------------------------------------------------------------- job 45

    @Test
    public void pointTasksSignInOncePerDayWithRules() throws Exception {
        loginAs("13840000451");
        // The screen is kept as a controller so it can be paused and resumed later.
        ActivityController<EarnPointActivity> screen = Robolectric.buildActivity(EarnPointActivity.class).setup();
        EarnPointActivity tasks = screen.get();
        View sign = tasks.findViewById(R.id.m_epg_sign);
        // The sign task's reward label appears once the task list loads; the register task is
        // already marked done for a new user.
        waitFor(() -> text(sign, R.id.tv_item_grade).equals("奖励10积分"));
        assertEquals("已完成", text(tasks.findViewById(R.id.m_epg_register), R.id.m_item_task));
        assertEquals("去完成", text(sign, R.id.m_item_task));
        sign.findViewById(R.id.m_item_task).performClick();

        TaskForRewardActivity signIn = open(TaskForRewardActivity.class, next(tasks, TaskForRewardActivity.class));
        // the loading dialog shows first, then the reward
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.m_tv_rm_point) != null);
        // The reward dialog shows the 10 points promised by the task label.
        assertEquals("10", text(dialog(), R.id.m_tv_rm_point));
        signIn.findViewById(R.id.title_right_textview).performClick();
        SignRegularActivity rules = open(SignRegularActivity.class, next(signIn, SignRegularActivity.class));
        assertEquals("每日签到奖励1元和10积分", text(rules, R.id.tv_sign_regular));

        // The task list is expected to refresh on resume, turning the sign task to done.
        screen.pause().resume(); // back on the task list
        waitFor(() -> text(sign, R.id.m_item_task).equals("已完成"));
    }

    // ---------------------------------------------------------------- job 46

    @Test
    public void couponsListedByStateAndExplained() throws Exception {
        loginAs("13840000461");
        MyCouponsActivity coupons = open(MyCouponsActivity.class, new Intent());
        // This list shows unused coupons; a new user has two.
        ListView unused = coupons.findViewById(R.id.m_lv_mif);
        waitFor(() -> unused.getAdapter() != null && unused.getAdapter().getCount() == 2);
        // getView with a null convertView builds a standalone row from the adapter, so the clicks
        // below act on that row, not one inside the ListView.
        View first = unused.getAdapter().getView(0, null, unused);
        assertEquals("新人报备券", text(first, R.id.m_item_tv_name));
        assertEquals(View.GONE, first.findViewById(R.id.m_item_mc_context).getVisibility());
        // Tapping the main part of the row expands the explanation text.
        first.findViewById(R.id.m_item_mc_main).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.m_item_mc_context).getVisibility());
        assertEquals("成交后随佣金发放", text(first, R.id.m_item_mc_context));
    }

    // ---------------------------------------------------------------- job 47

    private static void rate(RatingView stars, int n) {
        // Measuring and laying out at 500 by 100 gives the bar a size so a touch position can
        // select a star.
        stars.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        stars.layout(0, 0, 500, 100);
        // x is the middle of the nth 100-pixel band after the left padding; n = 4 with no padding
        // gives 350.
        float x = stars.getPaddingLeft() + (n - 0.5f) * 100;
        // A lone ACTION_UP at mid-height, with both times 0, is the event the bar receives.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 50, 0));
    }

    @Test
    public void gardenCommentNeedsTextAndAllScores() throws Exception {
        loginAs("13840000471");
        HouseCommentActivity form = open(HouseCommentActivity.class, new Intent().putExtra("gardenId", "1002"));
        click(form, R.id.hc_btn_submit);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        type(form, R.id.hc_et_comment, "交通方便，配套齐全");
        // The counter shows typed characters out of 200; the comment text has 9 characters.
        assertEquals("9/200", text(form, R.id.m_tv_left_num));
        click(form, R.id.hc_btn_submit);
        assertEquals("请完善评分", ShadowToast.getTextOfLatestToast());
        int[] bars = {R.id.ratingbar_1, R.id.ratingbar_2, R.id.ratingbar_3, R.id.ratingbar_4, R.id.ratingbar_5};
        // The first three bars get 4 stars and the last two 3, so (4+4+4+3+3)/5 = 3.6, the score
        // shown.
        for (int k = 0; k < 5; k++) rate(form.findViewById(bars[k]), k < 3 ? 4 : 3);
        assertEquals("3.6", text(form, R.id.hc_tv_score));
        click(form, R.id.hc_btn_submit);
        waitFor(form::isFinishing);
        // Submission ends with RESULT_OK; the comment is then read back from the server's list for
        // garden 1002.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        String comments = IHttpRequest.getInstance().getGardenCommentList("1002", 0, 0, 10).toBlocking().first();
        assertTrue(comments.contains("交通方便，配套齐全"));
    }

    // ---------------------------------------------------------------- job 48 (screens with no caller)

    @Test
    public void storeNoticeRelativesAndWithdrawPasswordScreens() throws Exception {
        UserEntity user = loginAs("13840000481");
        StoreIntroActivity notice = open(StoreIntroActivity.class, new Intent());
        // The title's right button saves; an empty intro is refused with a toast.
        notice.findViewById(R.id.title_right_textview).performClick();
        assertEquals("请输入店铺简介", ShadowToast.getTextOfLatestToast());
        // The show-model button opens a wheel of template intros; confirming without scrolling
        // fills the field with the first.
        click(notice, R.id.m_tv_show_model);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WheelListDialog);
        dialog().findViewById(R.id.wheel_btn_sure).performClick();
        assertEquals("欢迎来到我的屋店，好房推荐请联系我", text(notice, R.id.m_et_manager_intro_intro));
        notice.findViewById(R.id.title_right_textview).performClick();
        waitFor(notice::isFinishing);
        // The store is looked up by the logged-in user's shopId to confirm the saved intro reached
        // the server.
        String store = IHttpRequest.getInstance().getShopStoreDetail(String.valueOf(user.shopId)).toBlocking().first();
        assertTrue(store.contains("欢迎来到我的屋店，好房推荐请联系我"));

        IHttpRequest request = IHttpRequest.getInstance();
        // A customer and a report for garden 1001 are created through the request client to get
        // the RoId the relate screen needs.
        int custId = new JSONObject(request.newCustomer("赵先生", "1", "13840004811", "A", null).toBlocking().first()).getInt("CustId");
        ArrayList<Integer> custs = new ArrayList<>();
        custs.add(custId);
        HashMap<Integer, Integer> gardens = new HashMap<>();
        gardens.put(1001, 0);
        int roId = new JSONObject(request.newReport(custs, gardens, -1, "", 0).toBlocking().first())
                .getJSONArray("Result").getJSONObject(0).getInt("RoId");
        RelateCustomActivity relate = open(RelateCustomActivity.class, new Intent().putExtra("roId", roId)
                .putExtra("cNum", "13840004811").putExtra("relation", new ArrayList<>()));
        type(relate, R.id.m_et_relate_relate_num, "13840004811");
        // Adding the customer's own number with no relation chosen fails with a toast; choosing
        // parents and another number succeeds and closes the screen.
        click(relate, R.id.m_btn_relate_add);
        assertEquals("关联失败", ShadowToast.getTextOfLatestToast());
        ((RadioButton) relate.findViewById(R.id.m_rb_relate_parents)).setChecked(true);
        type(relate, R.id.m_et_relate_relate_num, "13840004812");
        click(relate, R.id.m_btn_relate_add);
        waitFor(relate::isFinishing);
        // The report's detail from the server then contains the related number.
        assertTrue(request.getReportOrderDetail(roId).toBlocking().first().contains("13840004812"));

        TakeCasePwdActivity withdraw = open(TakeCasePwdActivity.class, new Intent().putExtra("money", "100"));
        GridPasswordView password = withdraw.findViewById(R.id.cp_gswView);
        password.setText("123");
        click(withdraw, R.id.cp_setpwd_ok);
        // A three-digit password is refused locally with the length message, without any request.
        assertEquals("提现密码为6位", ShadowToast.getTextOfLatestToast());
        password.setText("123456");
        click(withdraw, R.id.cp_setpwd_ok);
        // Six digits pass the length check and go to the server, whose reply that no password is
        // set arrives later, hence the wait.
        waitFor(() -> "请先设置提现密码".equals(ShadowToast.getTextOfLatestToast()));
    }
}

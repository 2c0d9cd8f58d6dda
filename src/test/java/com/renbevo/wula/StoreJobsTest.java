/*
 * End-to-end Robolectric tests of a broker's store features: the store page and its sharing, notes
 * with houses, house classifications, circle posts, posters and colleague invitations, all run
 * against the backend reached through server. Each test logs in with a different phone number.
 * Screens are chained by hand: the Intent an activity fires is read from its shadow and opened,
 * and results are handed back with receiveResult. Asynchronous loads are awaited with waitFor
 * conditions on adapter counts, texts or toasts. sharesOnServer, wechat, layOut and the
 * ShadowGalleryInsert shadow each support one step.
 */
package com.renbevo.wula;

import static com.renbevo.wula.WalletJobsTest.clickLater;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import com.renbevo.wula.circle.CircleActivity;
import com.renbevo.wula.circle.CircleDetailsActivity;
import com.renbevo.wula.circle.CircleMessageActivity;
import com.renbevo.wula.circle.CirclePublishActivity;
import com.renbevo.wula.circle.CircleSearchActivity;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RetrofitUtils;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.myself.InviteActivity;
import com.renbevo.wula.module.myself.ShareInviteActivity;
import com.renbevo.wula.module.note.NoteAddActivity;
import com.renbevo.wula.module.note.NoteDetailsActivity;
import com.renbevo.wula.module.note.NoteHouseActivity;
import com.renbevo.wula.module.other.TipOffActivity;
import com.renbevo.wula.module.poster.MadePostActivity;
import com.renbevo.wula.module.poster.PosterSuccessActivity;
import com.renbevo.wula.module.poster.SelectHouseActivity;
import com.renbevo.wula.module.poster.SelectPostActivity;
import com.renbevo.wula.module.resource.ResourceAddActivity;
import com.renbevo.wula.module.resource.ResourceBatchActivity;
import com.renbevo.wula.module.resource.ResourceManagerActivity;
import com.renbevo.wula.module.store.StoreActionActivity;
import com.renbevo.wula.module.store.StoreActivity;
import com.renbevo.wula.module.tab.TabHostActivity;
import com.renbevo.wula.utils.GsonConvert;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class StoreJobsTest extends AppTest {

    @Test
    public void myStoreShowsBrokerAndSharesIt() throws Exception {
        loginAs("13830000010");
        ActivityController<TabHostActivity> host = Robolectric.buildActivity(TabHostActivity.class,
                new Intent().putExtra(TabHostActivity.EXTRA_MENU, TabHostActivity.MENU_STORE)).setup();
        TabHostActivity tabs = host.get();
        // ll_share_empty is null until the store tab's layout is inflated, so it is null-checked
        // before its visibility; once visible, the first load has come back with no shares.
        waitFor(() -> tabs.findViewById(R.id.ll_share_empty) != null && tabs.findViewById(R.id.ll_share_empty).getVisibility() == View.VISIBLE);

        clickLater(tabs, R.id.btn_store);
        StoreActivity store = open(shadowOf(tabs).getNextStartedActivity(), StoreActivity.class);
        // The broker name arrives asynchronously, so the test waits for it first; the toolbar
        // title is then expected to be that name followed by 的屋店.
        waitFor(() -> text(store, R.id.tv_name).equals("测试经纪人"));
        assertEquals("测试经纪人的屋店", text(store, R.id.toolbar_title));
        assertEquals(View.VISIBLE, store.findViewById(R.id.tv_action_empty).getVisibility());

        // Two shares go to the WeChat circle through the toolbar's share menu, each through the
        // latest dialog; the test then expects one share record on the server but a share count of
        // 2.
        for (int k = 0; k < 2; k++) {
            ((Toolbar) store.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_store_share, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat_circle).performClick();
        }
        // back on the tab (it reloads when resumed) once the share went to the server
        waitFor(() -> sharesOnServer() == 1);
        // Pausing and resuming the host triggers the tab's reload on resume, as returning from the
        // store screen would.
        host.pause().resume();
        RecyclerView shares = tabs.findViewById(R.id.recyclerview);
        waitFor(() -> shares.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, tabs.findViewById(R.id.ll_share_empty).getVisibility());
        // today's shares count each share; the tab reloads until the second one is in
        waitFor(() -> text(host.pause().resume().get(), R.id.tv_share_num).equals("2"));
    }

    /** The broker's share records on the server (the list of the store tab). */
    static int sharesOnServer() {
        // The share list is fetched with the current session directly through the API service,
        // blocking on the observable's first emission; any failure, including a body without
        // shareList, becomes an AssertionError.
        try {
            String body = new JSONObject().put("sessionid", UserLiveData.getInstance().getSession()).toString();
            String answer = RetrofitUtils.getInstance().getApiService().getWechatShareList(body).toBlocking().first();
            return new JSONObject(answer).getJSONArray("shareList").length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void publishNoteWithHouseThenDeleteIt() throws Exception {
        loginAs("13830000012");
        StoreActionActivity notes = Robolectric.buildActivity(StoreActionActivity.class).setup().get();
        ((Toolbar) notes.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_store_action_add, 0);
        Intent toAdd = shadowOf(notes).getNextStartedActivity();
        NoteAddActivity add = open(toAdd, NoteAddActivity.class);
        Menu addMenu = ((Toolbar) add.findViewById(R.id.toolbar)).getMenu();
        addMenu.performIdentifierAction(R.id.action_txt, 0);
        // Submitting with no content is refused with this toast and leaves the screen open.
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_note_add_content)).setText("本周滨江雅苑加推");
        clickLater(add, R.id.tv_note_add_house);
        Intent toHouses = shadowOf(add).getNextStartedActivity();
        NoteHouseActivity houses = open(toHouses, NoteHouseActivity.class);
        RecyclerView houseList = houses.findViewById(R.id.recyclerview);
        waitFor(() -> houseList.getAdapter().getItemCount() > 0);
        // a pull to refresh reloads the houses and then ends, so the list can be pulled again
        SmartRefreshLayout houseRefresh = houses.findViewById(R.id.refreshlayout);
        assertTrue(houseRefresh.autoRefresh());
        // Both conditions are needed: the count is already positive from the first load while the
        // pulled refresh may still be running.
        waitFor(() -> houseList.getAdapter().getItemCount() > 0 && !houseRefresh.isRefreshing());
        row(houseList, 0).findViewById(R.id.iv_select).performClick();
        clickLater(houses, R.id.title_right_add);
        // The picker's own result Intent is delivered to the note screen by hand, which then lists
        // exactly the one house selected.
        shadowOf(add).receiveResult(toHouses, Activity.RESULT_OK, shadowOf(houses).getResultIntent());
        assertEquals(1, ((RecyclerView) add.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // A second submit, now with content and a house, is accepted once the screen finishes.
        addMenu.performIdentifierAction(R.id.action_txt, 0);
        waitFor(add::isFinishing);

        // An OK result with no data is enough for the note list to reload.
        shadowOf(notes).receiveResult(toAdd, Activity.RESULT_OK, null);
        RecyclerView noteList = notes.findViewById(R.id.recyclerview);
        waitFor(() -> noteList.getAdapter().getItemCount() == 1);
        row(noteList, 0).performClick();
        Intent toDetails = shadowOf(notes).getNextStartedActivity();
        NoteDetailsActivity details = open(toDetails, NoteDetailsActivity.class);
        waitFor(() -> text(details, R.id.note_detailstv_info).equals("本周滨江雅苑加推"));
        // The detail screen lists the one garden attached to the note.
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recyclerview_note_garden)).getAdapter().getItemCount());

        clickLater(details, R.id.note_detailstv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(details::isFinishing);
        shadowOf(notes).receiveResult(toDetails, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        // Checked without waiting: the note is expected gone from the list as soon as the detail
        // screen's result is delivered.
        assertEquals(0, noteList.getAdapter().getItemCount());
    }

    @Test
    public void storeHousesByClassification() throws Exception {
        loginAs("13830000013");
        ResourceManagerActivity manager = Robolectric.buildActivity(ResourceManagerActivity.class).setup().get();
        TabLayout tabs = manager.findViewById(R.id.tablayout);
        // Before any classification is added the tab bar holds a single tab.
        waitFor(() -> tabs.getTabCount() == 1);

        ((RadioButton) manager.findViewById(R.id.hm_rb_classify)).setChecked(true);
        // The classification list exists only after the classify panel is shown, so it is waited
        // for before use.
        waitFor(() -> manager.findViewById(R.id.m_rv_classify_list) != null);
        ListView classes = manager.findViewById(R.id.m_rv_classify_list);
        waitFor(() -> classes.getAdapter().getCount() == 1);
        clickLater(manager, R.id.m_btn_add_classify);
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        WalletJobsTest.find(input.getWindow().getDecorView(), EditText.class).setText("学区房");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // One added classification makes two rows in the list and three tabs, with the new one at
        // index 1.
        waitFor(() -> classes.getAdapter().getCount() == 2 && tabs.getTabCount() == 3);
        assertEquals("学区房", tabs.getTabAt(1).getText());

        // add a house of the city into the new classification
        ((RadioButton) manager.findViewById(R.id.hm_rb_house)).setChecked(true);
        clickLater(manager, R.id.hm_tv_addhouse);
        Intent toAdd = shadowOf(manager).getNextStartedActivity();
        ResourceAddActivity add = open(toAdd, ResourceAddActivity.class);
        RecyclerView gardens = add.findViewById(R.id.recyclerview);
        waitFor(() -> gardens.getAdapter().getItemCount() > 0);
        row(gardens, 0).findViewById(R.id.iv_select).performClick();
        add.findViewById(R.id.title_right_textview).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        ((ListView) pick.findViewById(R.id.dialog_lv_classify)).performItemClick(null, 0, 0);
        pick.findViewById(R.id.dialog_btn_ok).performClick();
        // The result code is awaited before the result is delivered to the manager, which then
        // lists the one house.
        waitFor(() -> shadowOf(add).getResultCode() == Activity.RESULT_OK);
        shadowOf(manager).receiveResult(toAdd, Activity.RESULT_OK, null);
        RecyclerView houses = manager.findViewById(R.id.recyclerView);
        waitFor(() -> houses.getAdapter().getItemCount() == 1);

        // batch: move it to 未分类
        clickLater(manager, R.id.hm_tv_batch);
        ResourceBatchActivity batch = open(shadowOf(manager).getNextStartedActivity(), ResourceBatchActivity.class);
        RecyclerView batchList = batch.findViewById(R.id.recyclerview);
        waitFor(() -> batchList.getAdapter().getItemCount() == 1);
        row(batchList, 0).findViewById(R.id.iv_select).performClick();
        batch.findViewById(R.id.title_right_textview).performClick();
        Dialog move = ShadowDialog.getLatestDialog();
        ((ListView) move.findViewById(R.id.dialog_lv_classify)).performItemClick(null, 1, 1);
        move.findViewById(R.id.dialog_btn_ok).performClick();
        waitFor(() -> "分类成功!".equals(ShadowToast.getTextOfLatestToast()));
        tabs.getTabAt(2).select();
        waitFor(() -> houses.getAdapter().getItemCount() == 1);

        // deleting the classification (slide menu of its row) leaves its house unclassified
        ((RadioButton) manager.findViewById(R.id.hm_rb_classify)).setChecked(true);
        layOut(classes);
        // layOut first creates the rows; child 0 is the first row, its child 1 the slide menu, and
        // that menu's child 0 starts the delete.
        ViewGroup slideMenu = (ViewGroup) ((ViewGroup) classes.getChildAt(0)).getChildAt(1);
        slideMenu.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Back to one classification and one tab, while the house stays listed.
        waitFor(() -> classes.getAdapter().getCount() == 1 && tabs.getTabCount() == 1);
        waitFor(() -> houses.getAdapter().getItemCount() == 1);

        // 加入屋店 from the home tab's houses adds the house of the row tapped, each time
        TabHostActivity home = open(TabHostActivity.class, new Intent());
        RecyclerView liked = home.findViewById(R.id.recyclerview_customized);
        waitFor(() -> liked.getAdapter().getItemCount() == 3);
        // Rows 1 and 2 are used, not row 0; only the first join picks a classification, the second
        // confirms the dialog without clicking an item.
        for (int n = 1; n <= 2; n++) {
            click(row(liked, n).findViewById(R.id.item_house_option));
            click(row(liked, n).findViewById(R.id.item_house_join));
            Dialog join = ShadowDialog.getLatestDialog();
            if (n == 1) ((ListView) join.findViewById(R.id.dialog_lv_classify)).performItemClick(null, 0, 0);
            // Both joins show the same toast text, so the toast is reset before confirming and the
            // wait sees only this join's toast.
            ShadowToast.reset();
            join.findViewById(R.id.dialog_btn_ok).performClick();
            waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
            String gId = ((GardenList) ((BaseQuickAdapter) liked.getAdapter()).getItem(n)).getGardenId();
            String store = IHttpRequest.getInstance().getGardenSourceList(null, 0, 0, 50, 0, null).toBlocking().first();
            // The store's house list is fetched raw and searched as JSON text for the tapped row's
            // quoted GardenId, so a join that added another row's house fails here.
            assertTrue(gId + " in " + store, store.contains("\"GardenId\":\"" + gId + "\""));
        }
    }

    @Test
    public void circlePublishCommentLikeReportAndDelete() throws Exception {
        loginAs("13830000014");
        // The profile is set on the server before logging in with the password, and only then are
        // the circle screens opened.
        IHttpRequest.getInstance().updateUserId("上海市", "测试经纪人", 1, null, "屋拉房产", "1", "", null, "101").toBlocking().first();
        logIn("13830000014", "123456");
        CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
        ((Toolbar) circle.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_publish, 0);
        CirclePublishActivity publish = open(shadowOf(circle).getNextStartedActivity(), CirclePublishActivity.class);
        ((EditText) publish.findViewById(R.id.et_content)).setText("诚聘置业顾问两名");
        publish.findViewById(R.id.iv_publish).performClick();
        // The confirm dialog appears asynchronously, so its button is waited for before clicking.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        RecyclerView posts = circle.findViewById(R.id.recyclerview);
        waitFor(() -> posts.getAdapter().getItemCount() == 1);
        row(posts, 0).performClick();
        // The details Intent is kept and opened later, first as another broker and then as the
        // author.
        Intent toDetails = shadowOf(circle).getNextStartedActivity();
        // the feed's page is detached and attached again (as its pager does): the post is listed once
        Fragment feed = circle.getSupportFragmentManager().findFragmentById(R.id.fragment_circle).getChildFragmentManager().getFragments().get(0);
        // commitNow runs each transaction at once, so detach and attach happen in order before the
        // wait.
        feed.getParentFragmentManager().beginTransaction().detach(feed).commitNow();
        feed.getParentFragmentManager().beginTransaction().attach(feed).commitNow();
        RecyclerView rebuilt = feed.getView().findViewById(R.id.recyclerview);
        // The exact count is checked only once running reads 0 as well, so a second load adding
        // the post again would show up.
        waitFor(() -> rebuilt.getAdapter().getItemCount() > 0 && running.get() == 0);
        assertEquals(1, rebuilt.getAdapter().getItemCount());

        // another broker comments, likes and reports the post
        loginAs("13830000015");
        CircleDetailsActivity seen = open(toDetails, CircleDetailsActivity.class);
        waitFor(() -> text(seen, R.id.tv_content).equals("诚聘置业顾问两名"));
        clickLater(seen, R.id.tv_comment);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edittext)).setText("好机会");
        edit.findViewById(R.id.btn_sure).performClick();
        RecyclerView comments = seen.findViewById(R.id.recyclerview);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        clickLater(seen, R.id.tv_like);
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // For another broker's post this button opens the report screen; for the author's own post
        // below it deletes instead.
        clickLater(seen, R.id.img_delete);
        TipOffActivity tipOff = open(shadowOf(seen).getNextStartedActivity(), TipOffActivity.class);
        ((EditText) tipOff.findViewById(R.id.et_tip_off)).setText("虚假招聘");
        clickLater(tipOff, R.id.btn_tip_off_submit);
        waitFor(tipOff::isFinishing);

        // the author sees both in the message box, finds the post and deletes it
        logIn("13830000014", "123456");
        CircleActivity again = Robolectric.buildActivity(CircleActivity.class).setup().get();
        // The author's circle screen shows the new-message count in its button text.
        waitFor(() -> text(again, R.id.btn_message).equals("您有2条新消息"));
        clickLater(again, R.id.btn_message);
        CircleMessageActivity messages = open(shadowOf(again).getNextStartedActivity(), CircleMessageActivity.class);
        RecyclerView messageList = messages.findViewById(R.id.recyclerview);
        waitFor(() -> messageList.getAdapter().getItemCount() == 2);

        clickLater(again, R.id.tv_search);
        CircleSearchActivity search = open(shadowOf(again).getNextStartedActivity(), CircleSearchActivity.class);
        EditText key = search.findViewById(R.id.et_search);
        key.setText("置业顾问");
        // The search runs from the keyboard's search action, not from a button.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recyclerview);
        waitFor(() -> found.getAdapter().getItemCount() == 1);

        CircleDetailsActivity mine = open(toDetails, CircleDetailsActivity.class);
        waitFor(() -> text(mine, R.id.tv_content).equals("诚聘置业顾问两名"));
        clickLater(mine, R.id.img_delete);
        waitFor(mine::isFinishing);
        RecyclerView againPosts = again.findViewById(R.id.recyclerview);
        // The author's open circle list drops the deleted post without being reopened.
        waitFor(() -> againPosts.getAdapter().getItemCount() == 0);
    }

    @Test
    @Config(shadows = ShadowGalleryInsert.class)
    public void makeAPosterOfAHouseAndShareIt() throws Exception {
        loginAs("13830000016");
        SelectPostActivity templates = Robolectric.buildActivity(SelectPostActivity.class).setup().get();
        GridView grid = templates.findViewById(R.id.m_gv_post_image);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 1); // 经典: a template of the Up layout (ptType 2)
        SelectHouseActivity houses = open(shadowOf(templates).getNextStartedActivity(), SelectHouseActivity.class);
        // Confirming before a house is chosen is refused with a toast.
        houses.findViewById(R.id.title_right_textview).performClick();
        assertEquals("请选择楼盘", ShadowToast.getTextOfLatestToast());
        RecyclerView list = houses.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0).findViewById(R.id.iv_select).performClick();
        houses.findViewById(R.id.title_right_textview).performClick();
        Intent toMake = shadowOf(houses).getNextStartedActivity();
        // The template at grid position 1 is passed on as ptId "2".
        assertEquals("2", toMake.getStringExtra("ptId"));

        MadePostActivity make = open(toMake, MadePostActivity.class);
        // The poster fragment is added asynchronously, and saving needs it in place.
        waitFor(() -> make.getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null);
        // Storage permission is granted before saving, so the poster file can be written.
        shadowOf(make.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        make.findViewById(R.id.title_right_textview).performClick();
        waitFor(make::isFinishing);
        Intent done = shadowOf(make).getNextStartedActivity();
        // A non-empty file at the passed path shows the poster was saved.
        assertTrue(new File(done.getStringExtra("filePath")).length() > 0);

        // the poster's room range covers only the garden's own house types
        HouseDetails fourRooms = GsonConvert.fromJson("{\"houseTypeSum\":[{\"hRoomIndex\":\"8\"}]}", HouseDetails.class);
        // A garden whose only house type has hRoomIndex "8" yields "4室".
        assertEquals("4室", fourRooms.getGardenHouseType());

        PosterSuccessActivity success = open(done, PosterSuccessActivity.class);
        // Registering a package under WeChat's package name lets the share to the WeChat circle go
        // ahead.
        shadowOf(success.getPackageManager()).installPackage(wechat());
        clickLater(success, R.id.iv_share_circle);
        waitFor(() -> "WEIXIN_CIRCLE分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Robolectric's ImageDecoder can't open a file: the saved poster is read with BitmapFactory instead. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowGalleryInsert {
        @Implementation
        protected static String insertImage(ContentResolver cr, String path, String name, String description) {
            // Calls the Bitmap overload of insertImage, which this shadow leaves in place;
            // decodeFile returns null if the file cannot be decoded.
            return MediaStore.Images.Media.insertImage(cr, BitmapFactory.decodeFile(path), name, description);
        }
    }

    static PackageInfo wechat() {
        // Only the package name is set, which is all the package manager needs to report the app
        // as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        return info;
    }

    @Test
    public void inviteColleaguesAndSeeWhoJoined() throws Exception {
        loginAs("13830000017");
        // a colleague registers on the invite page of the broker's link
        JSONObject code = new JSONObject(IHttpRequest.getInstance().verifyByMsg("13830000018", 1, 1).toBlocking().first());
        JSONObject page = new JSONObject().put("Mobile", "13830000018").put("Password", "x").put("UaRealName", "新同事")
                .put("SessionMsg", code.getString("sessionmsg")).put("ExecName", code.getString("ExecName"))
                .put("VerificationCode", server.lastSmsCode("13830000018")).put("InviterMobile", "13830000017");
        // Registers the colleague directly through the API with the broker as InviterMobile, as
        // the invite page would.
        RetrofitUtils.getInstance().getApiService().registerUserByA(page.toString()).toBlocking().first();

        ShareInviteActivity share = Robolectric.buildActivity(ShareInviteActivity.class).setup().get();
        ((TabLayout) share.findViewById(R.id.tablayout)).getTabAt(1).select();
        share.findViewById(R.id.btn_share).performClick();
        // The most recent entry in ShareAction.SHARED holds the link just shared, after tab 1 was
        // selected.
        String link = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1).get("link");
        assertTrue(link, link.contains("invitation.html?mobile=13830000017"));
        share.findViewById(R.id.title_right_textview).performClick();
        InviteActivity detail = open(shadowOf(share).getNextStartedActivity(), InviteActivity.class);
        TabLayout kinds = detail.findViewById(R.id.tablayout);
        // The registration tab title carries the count, here 注册(1) for the one colleague.
        waitFor(() -> "注册(1)".equals(kinds.getTabAt(0).getText()));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        TabHostActivity tabs = Robolectric.buildActivity(TabHostActivity.class,
                new Intent().putExtra(TabHostActivity.EXTRA_MENU, TabHostActivity.MENU_INVITE)).setup().get();
        // The invite tab's record panel is null until inflated and visible once its records have
        // loaded.
        waitFor(() -> tabs.findViewById(R.id.rl_invite_record) != null && tabs.findViewById(R.id.rl_invite_record).getVisibility() == View.VISIBLE);
        assertEquals(1, ((RecyclerView) tabs.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /** Lays a list out now (Robolectric lays out on demand), so its rows exist. */
    static void layOut(View list) {
        // Both sizes are EXACTLY 1080 by 1920, so the list measures to a full screen and layout
        // then creates its visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}

/*
 * End-to-end Robolectric tests of the broker app's customer work: adding and editing customers,
 * reporting them to houses, order progress, tab counts, matching, visitors of shared pages and
 * butler entrusts. Each test logs in a broker, seeds data through the same IHttpRequest calls the
 * screens use, then drives activities by tapping views. It checks both what the screens show and
 * what the mock backend stored. The private helpers wrap the recurring steps: next opens the
 * activity a tap started, and back returns a finished screen's result to its caller. Screens load
 * several answers separately, so checks wait with waitFor instead of assuming an order.
 */
package com.renbevo.wula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.repository.CustomerRepository;
import com.renbevo.wula.data.repository.ZRequestRepository;
import com.renbevo.wula.dialog.CommonDialog;
import com.renbevo.wula.entity.DemandResultEntity;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.entity.WechatShareEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.butler.ButlerCustomerListActivity;
import com.renbevo.wula.module.butler.ButlerCustomerOrderActivity;
import com.renbevo.wula.module.butler.ButlerDetailActivity;
import com.renbevo.wula.module.butler.ButlerSelectActivity;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.module.custom.ApplyConfirmActivity;
import com.renbevo.wula.module.custom.ConfirmArriveActivity;
import com.renbevo.wula.module.custom.CustomDetailActivity;
import com.renbevo.wula.module.custom.CustomListActivity;
import com.renbevo.wula.module.custom.CustomerDemandActivity;
import com.renbevo.wula.module.custom.CustomerEntrustDetailActivity;
import com.renbevo.wula.module.custom.CustomerMatchGardenActivity;
import com.renbevo.wula.module.custom.CustomerSearchActivity;
import com.renbevo.wula.module.custom.CustomerStatusActivity;
import com.renbevo.wula.module.custom.CustomerTransactionDetailActivity;
import com.renbevo.wula.module.custom.LinkedCustomActivity;
import com.renbevo.wula.module.custom.OrderDetailActivity;
import com.renbevo.wula.module.custom.OrderSearchActivity;
import com.renbevo.wula.module.custom.RelateCustomActivity;
import com.renbevo.wula.module.custom.ReportHouseActivity;
import com.renbevo.wula.module.house.GardenMatchCustomerActivity;
import com.renbevo.wula.module.myself.TabButlerActivity;
import com.renbevo.wula.module.qrcode.ScanActivity;
import com.renbevo.wula.module.visitor.MyVisitorActivity;
import com.renbevo.wula.module.visitor.VisitorRecordActivity;
import com.renbevo.wula.module.visitor.VisitorWechatDetailActivity;
import com.renbevo.wula.module.tab.TabHostActivity;
import com.renbevo.wula.server.MockServer;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.viewmodel.CustomerEntrustModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Relies on the inherited server, running counter and view helpers (open, click, type, text,
 * dialog, waitFor, idle, loginAs); every test starts by logging in its own broker with a distinct
 * phone number.
 */
public class CustomerJobsTest extends AppTest {

    /**
     * One shared client for seeding and checking; each call below blocks with
     * toBlocking().first(), so it returns the first answer synchronously, and a failed request
     * throws and fails the test.
     */
    private static final IHttpRequest API = IHttpRequest.getInstance();

    /** A logged-in broker whose identity is verified (reports need it). */
    private static UserEntity broker(String mobile) throws Exception {
        // loginAs alone leaves the broker unverified, which
        // reportFromDetailsOnlyOncePerHouseAndOnlyWhenVerified uses to get the refusal toast.
        loginAs(mobile);
        // Records the broker's own phone in shared preferences under login_phone, next to the
        // login itself.
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "login_phone", mobile);
        // Submits the identity details that verify the broker; reports are refused without this
        // step.
        API.updateUserId("上海市", "测试经纪人", 1, null, "屋拉地产", "", "", null, "101").toBlocking().first();
        // Reads the user again after verifying, so the entity carries the verified state and
        // fields such as shopId, which the visitor test uses.
        UserEntity user = GsonConvert.fromJson(API.getUserByADetail().toBlocking().first(), UserEntity.class);
        // Puts the user into UserLiveData so screens opened afterwards see a logged-in broker.
        UserLiveData.getInstance().login(user);
        return user;
    }

    /** A customer of the broker reported to a garden; answers the order id. */
    private static int report(String name, String mobile, int gId) throws Exception {
        // Creates the customer first; the report refers to him by the CustId in the answer.
        int custId = new JSONObject(API.newCustomer(name, "0", mobile, "1", null).toBlocking().first()).getInt("CustId");
        HashMap<Integer, Integer> gardens = new HashMap<>();
        // Maps the garden id to 0 as the only entry, so the report goes to exactly one garden.
        gardens.put(gId, 0);
        // One customer to one garden yields one result row, which is why only element 0 of Result
        // is read.
        JSONObject answer = new JSONObject(API.newReport(new ArrayList<>(Arrays.asList(custId)), gardens, 0, 0).toBlocking().first());
        // The order id is what later calls such as order, updateReportArrive and the
        // OrderDetailActivity intent take.
        return answer.getJSONArray("Result").getJSONObject(0).getInt("RoId");
    }

    /** A WeChat user opens a house the broker shared; the shared page reports the visit to the backend. */
    private static void visit(int shopId, String gId, int seconds) throws Exception {
        // Posts to the server's NewShareVisit endpoint over plain HTTP rather than through the
        // app's client, imitating the page a WeChat user opened.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "NewShareVisit").openConnection();
        post.setDoOutput(true);
        // shopid ties the visit to the broker's shop, relationid to the garden, and secondLen
        // carries the stay; every call sends the same open id, so all visits belong to one
        // visitor.
        post.getOutputStream().write(new JSONObject().put("shopid", shopId).put("type", 1).put("relationid", gId)
                .put("wcOpenID", "wx-open-id").put("wcNickName", "小林").put("secondLen", seconds).toString().getBytes(StandardCharsets.UTF_8));
        // Reading the response body completes the request; the JSON status must be 200.
        assertEquals(200, new JSONObject(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getInt("status"));
    }

    /** Dates a stored row (and its steps) back by days, as if it had been made then: the backend dates rows by its clock. */
    private static void backdate(String table, String key, Object value, int days) throws Exception {
        // find is private on MockServer, so it is reached by reflection and made accessible before
        // invoking it.
        Method find = MockServer.class.getDeclaredMethod("find", String.class, String.class, Object.class);
        find.setAccessible(true);
        // Looks up the first row of the table whose key equals value, for example the report row
        // with roId equal to the order id; the row is edited as returned.
        JsonObject row = (JsonObject) find.invoke(server, table, key, value);
        // With days 8, "then" is the current time minus eight days, formatted like 2024-05-01
        // 09:30:00 to match the backend's date style.
        String then = LocalDateTime.now().minusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // Rows date themselves under either createTime or createDate; a row with neither gets
        // createDate added.
        row.addProperty(row.has("createTime") ? "createTime" : "createDate", then);
        // Steps get the same date, so no step looks newer than the row it belongs to.
        if (row.has("flowList")) for (JsonElement step : row.getAsJsonArray("flowList")) step.getAsJsonObject().addProperty("createDate", then);
    }

    /**
     * Fetched anew on each call, so it reflects the order's state after the latest step.
     */
    private static JSONObject order(int roId) throws Exception {
        return new JSONObject(API.getReportOrderDetail(roId).toBlocking().first());
    }

    /**
     * Answers the CustList array of the broker's customers filtered by search; a null search lists
     * them all, which addCustomerFormRefusesOwnBadAndKnownPhones counts.
     */
    private static JSONArray customers(String search) throws Exception {
        return new JSONObject(API.getCustomerList(10, 0, search, -1, 1).toBlocking().first()).getJSONArray("CustList");
    }

    /** Opens the screen the activity started last (it must be of this type). */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call takes the next
        // activity in start order and must follow the tap that started it.
        return open(shadowOf(from).getNextStartedActivity(), type);
    }

    /** Taps a count of the customer tab; the list it opens comes to hold that many rows. */
    private static CustomerStatusActivity opens(Activity tab, int count, int rows) {
        // count is the view id of a count on the tab, not a number.
        click(tab, count);
        CustomerStatusActivity status = next(tab, CustomerStatusActivity.class);
        ListView list = status.findViewById(R.id.pull_listview);
        // The adapter is null until the first answer arrives, so that is checked before its count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return status;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void back(Activity caller, Activity done) {
        // Fails when the screen did not finish, since it then has no result to hand back.
        assertTrue(done.isFinishing());
        // Robolectric matches the request by the started intent, so the caller's onActivityResult
        // gets the finished screen's code and data.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        // Runs the queued main-thread work so the caller's reaction to the result is visible to
        // the next check.
        idle();
    }

    /** Picks the house type at index (-1: the last) on the form's demand screen and confirms it; answers its name. */
    private static String pickHouseType(AddCustomActivity form, int index) {
        // The purchase-intent row opens the demand screen for this form.
        click(form, R.id.ac_rl_buyintent);
        CustomerDemandActivity demand = next(form, CustomerDemandActivity.class);
        GridView types = demand.findViewById(R.id.m_gv_purchase_house_type);
        // A count above one means the grid's types have loaded.
        waitFor(() -> types.getAdapter().getCount() > 1);
        // With eight types, index -1 gives 7, the last item; any other index is used as given.
        int at = index < 0 ? types.getAdapter().getCount() - 1 : index;
        // The position doubles as the item id.
        types.performItemClick(null, at, at);
        // The label is read from a freshly built cell at that position, since the grid keeps no
        // reference to it.
        String name = ((TextView) types.getAdapter().getView(at, null, types).findViewById(R.id.m_tv_tag)).getText().toString();
        // The title's right text confirms the demand and finishes the screen, which back then
        // requires.
        click(demand, R.id.title_right_textview);
        back(form, demand);
        return name;
    }

    /** Searches as a user does: once the screen's first page has come (else it may land after the search's answer). */
    private static void search(Activity a, String key) {
        // No request may still be running, so the first page has already landed when the search
        // starts.
        waitFor(() -> running.get() == 0);
        // Types the key and then fires the keyboard's search action, which is what starts the
        // search.
        type(a, R.id.title_et_search, key);
        ((EditText) a.findViewById(R.id.title_et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Builds a fresh view for the position; taps on it reach whatever listeners the adapter sets
     * while building it.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
    /**
     * which is a DialogInterface button constant such as BUTTON_POSITIVE, on the latest dialog,
     * which must be an AlertDialog.
     */
    private static void dialogButton(int which) {
        click(((AlertDialog) dialog()).getButton(which));
    }

    /**
     * For list dialogs the shown view is the ListView of choices; idle lets the choice's work run.
     */
    private static void dialogItem(int position) {
        ListView items = (ListView) shadowOf((AlertDialog) dialog()).getView();
        items.performItemClick(null, position, position);
        idle();
    }

    /**
     * Null when no toast was shown, so comparisons put the expected text first.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Job 21: add a customer with a purchase demand, then edit him from his details. */
    @Test
    public void addCustomerWithDemandThenEditFromDetails() throws Exception {
        // The broker must be verified, although only adding, not reporting, is tested here.
        broker("13820000101");
        // addOrReport 1 opens the form for adding only; 2 is the reporting mode the report tests
        // use.
        AddCustomActivity add = open(AddCustomActivity.class, new Intent().putExtra("addOrReport", 1));
        assertTrue(!add.findViewById(R.id.check_entrust).isShown()); // a plain customer has no entrust box
        // Index 0 picks the grid's first type; the form then lists its name in the house info
        // line.
        String typeName = pickHouseType(add, 0);
        assertTrue(text(add, R.id.m_ac_tv_house_info).contains(typeName));

        type(add, R.id.m_ac_et_name, "王女士");
        type(add, R.id.m_ac_et_mobile, "13820001001");
        click(add, R.id.m_ac_rb_female);
        // In add mode m_btn_ac_add saves; the edit form below saves with m_btn_ac_add_customer.
        click(add, R.id.m_btn_ac_add);
        waitFor(add::isFinishing);
        assertEquals("添加客户成功", toast());
        JSONObject saved = customers("13820001001").getJSONObject(0);
        // A picked type is stored as a positive value.
        assertTrue(saved.getInt("CustBuildingTypeAll") > 0);

        // Opens his details by the id the backend gave him, not through the list.
        CustomDetailActivity detail = open(CustomDetailActivity.class, new Intent().putExtra("custId", saved.getInt("CustId")));
        waitFor(() -> text(detail, R.id.m_tv_cd_name).equals("王女士"));
        // m_btn_reset opens the form filled with his stored data, as the mobile check shows.
        click(detail, R.id.m_btn_reset);
        AddCustomActivity edit = next(detail, AddCustomActivity.class);
        assertEquals("13820001001", text(edit, R.id.m_ac_et_mobile));
        type(edit, R.id.m_ac_et_name, "王丽华");
        // the demand's type is changed to 不限 (the grid's last item)
        assertEquals("不限", pickHouseType(edit, -1));
        click(edit, R.id.m_btn_ac_add_customer);
        waitFor(edit::isFinishing);
        assertEquals("修改客户成功", toast());
        // The female button chosen when he was added stays 1, since the edit does not touch it.
        assertEquals(1, customers("13820001001").getJSONObject(0).getInt("CustSex"));
        // The last type is stored as -99, unlike the positive value of a real type.
        assertEquals(-99, customers("13820001001").getJSONObject(0).getInt("CustBuildingTypeAll"));
        // Handing the edit's result back makes the details show the new name.
        back(detail, edit);
        waitFor(() -> text(detail, R.id.m_tv_cd_name).equals("王丽华"));
    }

    /** Job 21 rules: the form refuses the broker's own phone, a bad phone and a known customer. */
    @Test
    public void addCustomerFormRefusesOwnBadAndKnownPhones() throws Exception {
        broker("13820000102");
        // The known customer exists before the form opens, for the third case.
        API.newCustomer("赵女士", "1", "13820001002", "0", null).toBlocking().first();
        AddCustomActivity add = open(AddCustomActivity.class, new Intent().putExtra("addOrReport", 1));
        type(add, R.id.m_ac_et_name, "赵女士");
        // Each case pairs a phone with the toast it must raise: the broker's own number, a
        // seven-digit number, and the seeded customer's number.
        for (String[] c : new String[][]{{"13820000102", "不能报备自己手机号"}, {"1382000", "手机号格式错误!"}, {"13820001002", "客户已存在"}}) {
            type(add, R.id.m_ac_et_mobile, c[0]);
            click(add, R.id.m_btn_ac_add);
            // Each case waits for its own toast, so a slow answer cannot be mistaken for the next
            // case.
            waitFor(() -> c[1].equals(toast()));
        }
        // Only the seeded customer exists, so none of the three attempts saved anyone.
        assertEquals(1, customers(null).length());
        // A refused form stays open for correction.
        assertTrue(!add.isFinishing());
    }

    /** Job 22: quick report of a new customer to a house picked in the house list. */
    @Test
    public void quickReportNewCustomerToPickedHouse() throws Exception {
        broker("13820000201");
        // the same customer to the same house twice: the second report is refused, and leaves him as he was
        for (int attempt = 0; attempt < 2; attempt++) {
            AddCustomActivity add = open(AddCustomActivity.class, new Intent().putExtra("addOrReport", 2));
            // The add image opens the house picker in report mode.
            click(add, R.id.m_ac_img_add);
            ReportHouseActivity houses = next(add, ReportHouseActivity.class);
            ListView list = houses.findViewById(R.id.lv_baobei);
            // The search narrows the list to the one 莘庄 house before it is picked.
            search(houses, "莘庄");
            waitFor(() -> list.getAdapter().getCount() == 1);
            click(row(list, 0));
            // Tapping the row selects it, and the counter shows one picked house.
            assertEquals("1个", text(houses, R.id.tv_baobei_sum));
            click(houses, R.id.btn_baobei_sure);
            // The picked house comes back to the form and fills its house list.
            back(add, houses);
            RecyclerView picked = add.findViewById(R.id.house_recyclerview);
            assertEquals(1, picked.getAdapter().getItemCount());

            type(add, R.id.m_ac_et_name, attempt == 0 ? "孙先生" : "孙女士");
            type(add, R.id.m_ac_et_mobile, "13820002001");
            click(add, R.id.m_btn_ac_add_customer);
            // Submitting shows a confirm dialog whose btn_sure sends the report.
            click(dialog().findViewById(R.id.btn_sure));
            if (attempt == 0) waitFor(add::isFinishing);
            else waitFor(() -> "该客户已在莘庄新城报备，不能重复报备".equals(toast()));
        }
        // The name is still the first pass's, so the refused second report left him unchanged.
        assertEquals("孙先生", customers("13820002001").getJSONObject(0).getString("CustName"));
        // Lists the orders filtered by his phone; only the first report made one.
        JSONArray orders = new JSONObject(API.getReportOrderList(-1, -1, "13820002001", null, null, -1, 0, 10).toBlocking().first())
                .getJSONArray("roList");
        assertEquals(1, orders.length());
        JSONObject ro = orders.getJSONObject(0);
        assertEquals("孙先生", ro.getString("custName"));
        assertEquals("莘庄新城", ro.getString("gName"));
        // A fresh report starts at status 10.
        assertEquals(10, ro.getInt("roStatus"));
    }

    /** Job 22 rules: reporting needs a verified identity, and a customer is reported to a house once. */
    @Test
    public void reportFromDetailsOnlyOncePerHouseAndOnlyWhenVerified() throws Exception {
        // Not verified, so the form refuses at once, with no request to wait for.
        loginAs("13820000202");
        AddCustomActivity add = open(AddCustomActivity.class, new Intent().putExtra("addOrReport", 2));
        click(add, R.id.m_btn_ac_add_customer);
        // The toast comes synchronously on the tap, so it is checked without waiting.
        assertEquals("您还没做身份认证，无法报备客户", toast());

        // A second, verified broker does the actual reporting from the customer's details.
        broker("13820000203");
        int custId = new JSONObject(API.newCustomer("周先生", "0", "13820002003", "1", null).toBlocking().first()).getInt("CustId");
        CustomDetailActivity detail = open(CustomDetailActivity.class, new Intent().putExtra("custId", custId));
        // The same house is reported twice; only the first succeeds.
        for (int attempt = 0; attempt < 2; attempt++) {
            click(detail, R.id.m_btn_cd_report_house);
            ReportHouseActivity houses = next(detail, ReportHouseActivity.class);
            ListView list = houses.findViewById(R.id.lv_baobei);
            // Any loaded house will do; the first row is picked on both passes, so both reports
            // target the same house.
            waitFor(() -> list.getAdapter().getCount() > 0);
            click(row(list, 0));
            click(houses, R.id.btn_baobei_sure);
            back(detail, houses);
            // Returning the house opens a choice dialog; its item 1 is picked and sends the
            // report.
            Dialog picker = dialog();
            dialogItem(1);
            if (attempt == 0) {
                // A new dialog replacing the picker means the report's answer has come.
                waitFor(() -> dialog() != picker);
                // The answer lists lines, the first telling that the report succeeded.
                ListView lines = (ListView) shadowOf((AlertDialog) dialog()).getView();
                assertEquals("报备成功", lines.getAdapter().getItem(0).toString());
            } else {
                // The repeated report fails with a toast instead.
                waitFor(() -> "新建报备单失败".equals(toast()));
            }
        }
        // One order for the customer after two attempts.
        assertEquals(1, new JSONObject(API.getReportOrderList(-1, custId, null, null, null, -1, 0, 10).toBlocking().first())
                .getJSONArray("roList").length());
    }

    /** Job 23: customer tab counts, search a customer, open his details, his order and link a relative. */
    @Test
    public void customerTabSearchDetailsOrderAndLinkedRelative() throws Exception {
        broker("13820000301");
        // Garden 1001 is the one named 滨江雅苑 in the checks below.
        int roId = report("李女士", "13820003001", 1001);
        TabHostActivity host = open(TabHostActivity.class, new Intent().putExtra(TabHostActivity.EXTRA_MENU, TabHostActivity.MENU_CUSTOMER));
        // The count view exists only once the tab's layout is in place, so null is checked before
        // the text.
        waitFor(() -> host.findViewById(R.id.tv_report_num) != null && "1".equals(text(host, R.id.tv_report_num)));
        click(host, R.id.cit_customer_mng);
        // The customer manager entry opens the customer search screen.
        CustomerSearchActivity search = next(host, CustomerSearchActivity.class);
        ListView found = search.findViewById(R.id.m_rv_customer_search_rezult);
        // the whole list loads first; a search sent before it answers would get both answers appended
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        search(search, "李");
        waitFor(() -> found.getAdapter().getCount() == 1);
        // The row's rl_all_content area opens the customer's details.
        click(row(found, 0).findViewById(R.id.rl_all_content));

        CustomDetailActivity detail = next(search, CustomDetailActivity.class);
        waitFor(() -> text(detail, R.id.m_tv_cd_num).equals("13820003001"));
        ListView orders = detail.findViewById(R.id.m_rv_custom_detail_orders);
        // His orders load apart from his data, so both are waited for.
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 1);
        // The order row's m_rl_item area opens the transaction details for that order.
        click(row(orders, 0).findViewById(R.id.m_rl_item));
        CustomerTransactionDetailActivity deal = next(detail, CustomerTransactionDetailActivity.class);
        waitFor(() -> text(deal, R.id.tv_garden).equals("滨江雅苑"));

        // Another view of the same row opens his linked customers.
        click(row(orders, 0).findViewById(R.id.m_tv_cd_rl_customer));
        LinkedCustomActivity linked = next(detail, LinkedCustomActivity.class);
        // The title's right text opens the form for relating someone new.
        click(linked, R.id.title_right_textview);
        RelateCustomActivity relate = next(linked, RelateCustomActivity.class);
        type(relate, R.id.m_et_relate_relate_num, "13820003002");
        // The relative is marked as a parent before adding.
        click(relate, R.id.m_rb_relate_parents);
        click(relate, R.id.m_btn_relate_add);
        waitFor(relate::isFinishing);
        assertEquals("关联成功", toast());
        // Handing the result back makes the linked list reload with the new relative.
        back(linked, relate);
        ListView relatives = linked.findViewById(R.id.lv_linked_custom);
        waitFor(() -> relatives.getAdapter().getCount() == 1);
        // The relative is stored on the order, under relationList.
        assertEquals("13820003002", order(roId).getJSONArray("relationList").getJSONObject(0).getString("reMobile"));
    }

    /** Job 24: an order in the list is confirmed visited, then the deposit and the deal are applied for. */
    @Test
    public void orderListConfirmVisitDepositAndDeal() throws Exception {
        broker("13820000401");
        // Garden 1002 is the project shown as 徐汇学府 on the apply screen.
        int roId = report("钱先生", "13820004001", 1002);
        CustomListActivity list = open(CustomListActivity.class, new Intent());
        ListView rows = list.findViewById(R.id.cl_listview);
        // The broker has exactly one order, the one just reported.
        waitFor(() -> rows.getAdapter().getCount() == 1);
        View item = row(rows, 0);
        // A new order shows the state 已接收, and its event button leads to the arrival form.
        assertEquals("已接收", ((TextView) item.findViewById(R.id.m_rl_cl_state)).getText().toString());
        click(item.findViewById(R.id.m_tv_event));

        ConfirmArriveActivity arrive = next(list, ConfirmArriveActivity.class);
        type(arrive, R.id.ca_et_service_name, "陈经理");
        type(arrive, R.id.ca_et_service_mobile, "13820004009");
        click(arrive, R.id.ca_btn_submit_ok);
        // Without an arrival photo the form refuses first.
        assertEquals("请上传确认到访单", toast());
        // A small real PNG is written to the cache so the picked photo's Uri points at a readable
        // file.
        File photo = new File(arrive.getCacheDir(), "visit.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo picker starts only with these permissions granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(arrive, R.id.ca_img_submit);
        // Answers the picker's started intent as if the user chose the file.
        shadowOf(arrive).receiveResult(shadowOf(arrive).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // ca_rb_1 sets the customer's intent, stored as 强烈.
        click(arrive, R.id.ca_rb_1);
        click(arrive, R.id.ca_btn_submit_ok);
        // With a photo, the missing visit time is refused next.
        assertEquals("请选择到访时间", toast());
        click(arrive, R.id.tv_sure_date);
        // Confirming the wheel dialog sets a time, after which the form submits.
        click(dialog().findViewById(R.id.wheel_btn_sure));
        click(arrive, R.id.ca_btn_submit_ok);
        waitFor(arrive::isFinishing);
        assertEquals("到访提交成功!", toast());
        back(list, arrive);
        // the result and the list's own refresh both reload it
        waitFor(() -> rows.getAdapter().getCount() > 0 && "下定".equals(((TextView) row(rows, 0).findViewById(R.id.m_tv_event)).getText().toString()));
        // The stored order carries the service person typed on the form.
        assertEquals("陈经理", order(roId).getString("recName"));
        assertEquals("强烈", order(roId).getString("custIntent"));
        // the customer tab counts the visited order as 已到访未下定, and that count opens it
        TabHostActivity host = open(TabHostActivity.class, new Intent().putExtra(TabHostActivity.EXTRA_MENU, TabHostActivity.MENU_CUSTOMER));
        // A fresh tab host reloads the counts after the visit.
        waitFor(() -> host.findViewById(R.id.tv_customer_no_sign_num) != null && "1".equals(text(host, R.id.tv_customer_no_sign_num)));
        // The visit is not overdue, so that count stays at 0.
        assertEquals("0", text(host, R.id.tv_customer_overdue_num));
        opens(host, R.id.ll_customer_no_sign_num, 1);

        // Each pair is the button text expected on the order and the status string the order must
        // reach after applying: 56 for the deposit, 80 for the deal.
        for (String[] step : new String[][]{{"申请下定确认", "56"}, {"申请成交确认", "80"}}) {
            // The detail screen is opened anew each pass so it shows the order's current status.
            OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("roId", roId).putExtra("custId", order(roId).getInt("custId")));
            // the order and its customer come in two answers; the next screen takes the project from both
            waitFor(() -> text(detail, R.id.m_btn_sd_sure).equals(step[0]) && text(detail, R.id.m_tv_sd_num).equals("13820004001"));
            click(detail, R.id.m_btn_sd_sure);
            ApplyConfirmActivity apply = next(detail, ApplyConfirmActivity.class);
            waitFor(() -> text(apply, R.id.ac_tv_project).equals("徐汇学府"));
            // The price is typed before applying; the deal's settlement then appears in the wallet
            // and the paid list.
            type(apply, R.id.ac_et_price, "320");
            click(apply, R.id.ac_btn_ok);
            waitFor(apply::isFinishing);
            // roStatus is read as a string for comparison with the step's text.
            assertEquals(step[1], order(roId).getString("roStatus"));
        }
        JSONObject wallet = new JSONObject(API.getWalletByA(10, 0, null).toBlocking().first());
        // After the deal, the report part of the wallet holds 15000.
        assertEquals(15000, wallet.getDouble("ReportWithdrawMoney"), 0.01);
        OrderDetailActivity settled = open(OrderDetailActivity.class, new Intent().putExtra("roId", roId).putExtra("custId", order(roId).getInt("custId")));
        ListView paid = settled.findViewById(R.id.m_lv_sd_pay);
        // The last row of the paid list shows the settled amount once both answers have loaded.
        waitFor(() -> paid.getAdapter() != null && paid.getAdapter().getCount() > 0 && "已结：15000元".equals(((TextView) row(paid,
                paid.getAdapter().getCount() - 1).findViewById(R.id.m_tv_sd_payed_num)).getText().toString()));
        TabHostActivity deals = open(TabHostActivity.class, new Intent().putExtra(TabHostActivity.EXTRA_MENU, TabHostActivity.MENU_CUSTOMER));
        // The deal and the deposit each count once for this week.
        waitFor(() -> deals.findViewById(R.id.tv_deal_num) != null && "1".equals(text(deals, R.id.tv_deal_num)));
        assertEquals("1", text(deals, R.id.tv_sign_num));
        // the week's 下定 lists the deposited order, as its count does
        opens(deals, R.id.ll_sign, 1);
    }

    /** Job 24: the week's counts of the customer tab open the orders that reached that status in the week. */
    @Test
    public void customerTabCountsOpenOrdersOfThatStatus() throws Exception {
        broker("13820000402");
        // Only this order's id is kept, to backdate and visit it.
        int old = report("吴先生", "13820004021", 1001);
        report("郑女士", "13820004022", 1003);
        TabHostActivity host = open(TabHostActivity.class, new Intent().putExtra(TabHostActivity.EXTRA_MENU, TabHostActivity.MENU_CUSTOMER));
        // Both reports fall in this week at first.
        waitFor(() -> host.findViewById(R.id.tv_report_num) != null && "2".equals(text(host, R.id.tv_report_num)));
        click(host, R.id.ll_arrive);
        // With no visits, tapping the visit count only shows a toast.
        assertEquals("暂无到访", toast());
        // reported last week and visited this week: the week's 到访, not its 报备, in the counts as in their lists
        backdate("reports", "roId", old, 8);
        // The arrival is dated today, so it counts as this week's visit.
        API.updateReportArrive(old, null, "陈经理", "13820004009", "一般", "", LocalDate.now().toString(), "").toBlocking().first();
        // A new tab host loads the counts after the backdating and the visit.
        TabHostActivity week = open(TabHostActivity.class, new Intent().putExtra(TabHostActivity.EXTRA_MENU, TabHostActivity.MENU_CUSTOMER));
        waitFor(() -> week.findViewById(R.id.tv_arrive_num) != null && "1".equals(text(week, R.id.tv_arrive_num)));
        // The backdated report leaves this week's report count, which keeps only the other
        // customer.
        assertEquals("1", text(week, R.id.tv_report_num));
        ListView visited = opens(week, R.id.ll_arrive, 1).findViewById(R.id.pull_listview);
        assertEquals("吴先生", ((TextView) row(visited, 0).findViewById(R.id.m_tv_customer_name)).getText().toString());
        // The report count's list holds the other customer, who has not visited.
        CustomerStatusActivity status = opens(week, R.id.ll_report, 1);
        ListView rows = status.findViewById(R.id.pull_listview);
        assertEquals("郑女士", ((TextView) row(rows, 0).findViewById(R.id.m_tv_customer_name)).getText().toString());
        click(row(rows, 0).findViewById(R.id.m_tv_event)); // 到访 opens the arrival form
        next(status, ConfirmArriveActivity.class);

        // a search by a customer's name lists only his orders
        click(status, R.id.title_right_textview);
        OrderSearchActivity orders = next(status, OrderSearchActivity.class);
        ListView found = orders.findViewById(R.id.m_rv_customer_search_rezult);
        search(orders, "吴");
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1
                && "吴先生".equals(((TextView) row(found, 0).findViewById(R.id.m_tv_customer_name)).getText().toString()));
        // a garden's 客户 (GardenResourceDetailActivity) lists only that garden's customers
        ListView garden = open(OrderSearchActivity.class, new Intent().putExtra("gId", 1003)).findViewById(R.id.m_rv_customer_search_rezult);
        waitFor(() -> garden.getAdapter() != null && garden.getAdapter().getCount() == 1);
    }

    /** Job 25: a customer with a demand is matched to the fitting house and reported to it. */
    @Test
    public void matchCustomerWithDemandToHouseAndReport() throws Exception {
        broker("13820000501");
        // The demand is restricted to area 101 and a top budget of 900, with no building or room
        // limits.
        DemandResultEntity demand = new DemandResultEntity();
        demand.resultBuildList = new ArrayList<>();
        demand.resultRoomList = new ArrayList<>();
        demand.resultAreaList = new ArrayList<>(Arrays.asList("101"));
        demand.budgetEnd = 900;
        API.newCustomer("冯先生", "0", "13820005001", "1", demand).toBlocking().first();
        // A customer without a demand ends up on the unmatched side.
        API.newCustomer("褚女士", "1", "13820005002", "1", null).toBlocking().first();
        GardenMatchCustomerActivity match = open(GardenMatchCustomerActivity.class, new Intent());
        RecyclerView customers = match.findViewById(R.id.recyclerview);
        // Three items: the fitting customer, a line heading the unmatched ones, and the unmatched
        // customer.
        waitFor(() -> customers.getAdapter().getItemCount() == 3);
        assertEquals("冯先生  13820005001", ((TextView) row(customers, 0).findViewById(R.id.tv_name)).getText().toString());
        // The heading counts one unmatched customer.
        assertEquals("以下1位客户与该楼盘不匹配", ((TextView) row(customers, 1).findViewById(R.id.tv_info)).getText().toString());
        click(row(customers, 0).findViewById(R.id.btn_match));

        CustomerMatchGardenActivity houses = next(match, CustomerMatchGardenActivity.class);
        RecyclerView fitting = houses.findViewById(R.id.recyclerview);
        // Only one house fits his demand.
        waitFor(() -> fitting.getAdapter().getItemCount() == 1);
        click(row(fitting, 0));
        assertEquals("滨江雅苑", text(houses, R.id.tv_garden_name));
        // Sending takes three dialogs in order: a confirm, an alert accepted with its positive
        // button, then the notice closed with tv_know.
        click(houses, R.id.btn_sure);
        click(dialog().findViewById(R.id.btn_sure));
        waitFor(() -> dialog() instanceof AlertDialog);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        click(dialog().findViewById(R.id.tv_know));
        // The reported house leaves the fitting list.
        assertEquals(0, fitting.getAdapter().getItemCount());
        // the reported house is no longer chosen, so 确定 again opens nothing
        assertEquals("", text(houses, R.id.tv_garden_name));
        // The latest dialog is kept so a new one would be noticed.
        Dialog last = dialog();
        click(houses, R.id.btn_sure);
        // The same dialog means no new one opened.
        assertTrue(last == dialog());
        JSONObject ro = new JSONObject(API.getReportOrderList(-1, -1, "13820005001", null, null, -1, 0, 10).toBlocking().first())
                .getJSONArray("roList").getJSONObject(0);
        assertEquals("滨江雅苑", ro.getString("gName"));
    }

    /** Job 26: a WeChat user who opened the broker's shared houses shows as his visitor and is made a customer. */
    @Test
    public void visitorOfSharedHousesIsShownAndAddedAsCustomer() throws Exception {
        UserEntity me = broker("13820000601");
        // Two visits to 1001 and one to 1002: three visits over two contents, from one visitor.
        visit(me.shopId, "1001", 35);
        visit(me.shopId, "1001", 20);
        visit(me.shopId, "1002", 10);
        // The entity is built from lenient JSON naming the shared garden 1001.
        WechatShareEntity.ShareListBean share = GsonConvert.fromJson("{srType: 1, srRelationId: '1001', srRelationName: '滨江雅苑'}",
                WechatShareEntity.ShareListBean.class);
        VisitorWechatDetailActivity shared = open(VisitorWechatDetailActivity.class, new Intent().putExtra("data", share));
        // The shared page counts only its own two visits, both made today.
        waitFor(() -> text(shared, R.id.tv_visitor_statistics).equals("共2次访问，今日2次"));
        // Both visits come from one open id, so one visitor row.
        assertEquals(1, ((BaseQuickAdapter) ((RecyclerView) shared.findViewById(R.id.recyclerview)).getAdapter()).getData().size());

        MyVisitorActivity mine = open(MyVisitorActivity.class, new Intent());
        RecyclerView visitors = mine.findViewById(R.id.recyclerview);
        waitFor(() -> ((BaseQuickAdapter) visitors.getAdapter()).getData().size() == 1);
        assertEquals("今日访客：1        累计访客：1", text(mine, R.id.tv_statistics));
        click(row(visitors, 0));
        VisitorRecordActivity record = next(mine, VisitorRecordActivity.class);
        // The record shows all three visits across the two contents.
        waitFor(() -> text(record, R.id.tv_info).equals("访问3次，共2条内容"));
        // He is not a customer yet, so the button offers to add him.
        assertEquals("添加客户", text(record, R.id.tv_detail));
        click(record, R.id.tv_detail);
        ((EditText) dialog().findViewById(R.id.et_mobile)).setText("13820006001");
        click(dialog().findViewById(R.id.tv_sure));
        waitFor(() -> "添加客户成功".equals(toast()));
        // Once added, the button turns to opening his details.
        assertEquals("客户详情", text(record, R.id.tv_detail));
        assertEquals("小林", customers("13820006001").getJSONObject(0).getString("CustName"));
        assertEquals(0, customers("13820006001").getJSONObject(0).getInt("CustSex")); // none sent: the form's default, 男
    }

    /** Job 27: a butler found by scanning his code is added, a customer entrusted to him and followed in the butler tab. */
    @Test
    public void scanButlerAddHimEntrustCustomerAndFollowIt() throws Exception {
        broker("13820000701");
        // The scanner screen needs camera and storage permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        TabButlerActivity tab = open(TabButlerActivity.class, new Intent());
        click(tab, R.id.tv_scan);
        ScanActivity scan = next(tab, ScanActivity.class);
        // Feeds the scan result straight to the callback, as if a code with that content were
        // read.
        scan.onResultCallback("13600000001");
        waitFor(scan::isFinishing);
        // The finished scanner starts the butler's details.
        ButlerDetailActivity butler = next(scan, ButlerDetailActivity.class);
        waitFor(() -> text(butler, R.id.tv_name).equals("管家小周"));
        click(butler, R.id.btn_add);
        waitFor(() -> "添加成功".equals(toast()));
        // The scanner's result goes back to the tab so its butler list reloads.
        back(tab, scan);
        RecyclerView butlers = tab.findViewById(R.id.recyclerview);
        waitFor(() -> ((BaseQuickAdapter) butlers.getAdapter()).getData().size() == 1);

        // The butler row's entrust button opens the form with him preset.
        click(row(butlers, 0).findViewById(R.id.tv_entrust));
        AddCustomActivity entrust = next(tab, AddCustomActivity.class);
        assertEquals("管家小周", text(entrust, R.id.tv_butler_name));
        type(entrust, R.id.m_ac_et_name, "蒋先生");
        type(entrust, R.id.m_ac_et_mobile, "13820007001");
        click(entrust, R.id.m_btn_ac_add_customer);
        // Submitting shows a CommonDialog; its left button opens the entrusted customer's details.
        waitFor(() -> dialog() instanceof CommonDialog);
        click(dialog().findViewById(R.id.btn_left));
        CustomerEntrustDetailActivity entrusted = next(entrust, CustomerEntrustDetailActivity.class);
        waitFor(() -> text(entrusted, R.id.tv_name).equals("蒋先生"));
        assertEquals("管家小周", text(entrusted, R.id.tv_entrust));

        // one entrusted 40 days ago is in 全部, not in 本月: in the tab's counts and in the list they open
        ZRequestRepository.getInstance().addCustomer("沈先生", "13820007003", "上海市", "0", "0", "", null, new ArrayList<>(), null).toBlocking().first();
        // The entrust row is found by the phone under czMobile and dated 40 days back.
        backdate("zcustomers", "czMobile", "13820007003", 40);
        TabLayout period = tab.findViewById(R.id.tablayout);
        // Tab 1 is the month, so the backdated entrust drops out of the count.
        period.getTabAt(1).select();
        waitFor(() -> text(tab, R.id.tv_entrust_number).equals("1"));
        click(tab, R.id.ll_entrust_number);
        ButlerCustomerListActivity list = next(tab, ButlerCustomerListActivity.class);
        // The list opened from the count keeps the tab's period.
        assertEquals("本月", text(list, R.id.title_right_textview));
        waitFor(() -> text(list, R.id.tv_tips).equals("已委托客户1人"));
        // his butler follows him: 跟进中, not 成交
        click(tab, R.id.ll_follow_number);
        ButlerCustomerListActivity following = next(tab, ButlerCustomerListActivity.class);
        waitFor(() -> text(following, R.id.tv_tips).equals("跟进中客户1人"));
        click(tab, R.id.ll_payment_number);
        ButlerCustomerListActivity paying = next(tab, ButlerCustomerListActivity.class);
        waitFor(() -> text(paying, R.id.tv_tips).equals("下定客户0人"));
        click(tab, R.id.ll_deal_number);
        ButlerCustomerListActivity dealt = next(tab, ButlerCustomerListActivity.class);
        // The dealt list's tip already reads zero before loading, so the model's data must arrive
        // before the tip counts.
        CustomerEntrustModel answer = ViewModelProviders.of(dealt).get(CustomerEntrustModel.class);
        waitFor(() -> answer.dataListObserve.getValue() != null);
        assertEquals("成交客户0人", text(dealt, R.id.tv_tips));
        // Tab 0 takes all time, counting both entrusts.
        period.getTabAt(0).select();
        waitFor(() -> text(tab, R.id.tv_entrust_number).equals("2"));
    }

    /** Job 27 rule: a report to a house served by butlers is an entrust, sent to the butler picked from mine. */
    @Test
    public void reportToButlerServedHouseEntrustsToPickedButler() throws Exception {
        broker("13820000702");
        // Adds the butler who appears in the picker below.
        CustomerRepository.getInstance().addFriend("13600000002").toBlocking().first();
        AddCustomActivity add = open(AddCustomActivity.class, new Intent().putExtra("addOrReport", 2));
        click(add, R.id.m_ac_img_add);
        ReportHouseActivity houses = next(add, ReportHouseActivity.class);
        // The 滨江 house is served by butlers, so picking it forces entrusting.
        search(houses, "滨江");
        ListView list = houses.findViewById(R.id.lv_baobei);
        waitFor(() -> list.getAdapter().getCount() == 1);
        click(row(list, 0));
        click(houses, R.id.btn_baobei_sure);
        back(add, houses);
        CheckBox entrust = add.findViewById(R.id.check_entrust);
        // The entrust box is ticked and locked: the broker cannot report this house without
        // entrusting.
        assertTrue(entrust.isChecked() && !entrust.isEnabled());

        click(add, R.id.layout_butler_select);
        ButlerSelectActivity select = next(add, ButlerSelectActivity.class);
        RecyclerView butlers = select.findViewById(R.id.recyclerview);
        waitFor(() -> ((BaseQuickAdapter) butlers.getAdapter()).getData().size() == 1);
        // The only butler is picked and handed back to the form.
        click(row(butlers, 0));
        back(add, select);
        assertEquals("管家小吴", text(add, R.id.tv_butler_select));
        type(add, R.id.m_ac_et_name, "韩女士");
        type(add, R.id.m_ac_et_mobile, "13820007002");
        click(add, R.id.m_ac_rb_female);
        click(add, R.id.m_btn_ac_add_customer);
        // As before, the CommonDialog's left button opens the entrusted customer.
        waitFor(() -> dialog() instanceof CommonDialog);
        click(dialog().findViewById(R.id.btn_left));
        CustomerEntrustDetailActivity entrusted = next(add, CustomerEntrustDetailActivity.class);
        // the customer and his orders come in two answers
        waitFor(() -> text(entrusted, R.id.tv_entrust).equals("管家小吴")
                && text(entrusted, R.id.tv_garden).equals("滨江雅苑"));
        // The female button chosen on the form shows as 女.
        assertEquals("女", text(entrusted, R.id.tv_sex));
        assertEquals("已推荐", text(entrusted, R.id.tv_state_show));
        // the new order's timeline shows its first step
        click(entrusted, R.id.ll_order);
        // The order entry opens its timeline; a new order has one step.
        RecyclerView steps = next(entrusted, ButlerCustomerOrderActivity.class).findViewById(R.id.recyclerview);
        waitFor(() -> steps.getAdapter().getItemCount() == 1);
        // The step tells the report and a validity ending three days from today, written by
        // LocalDate as year-month-day.
        assertTrue(text(row(steps, 0), R.id.tv_info).startsWith("已报备\n报备客户：韩女士\n有效期至：" + LocalDate.now().plusDays(3)));
    }
}

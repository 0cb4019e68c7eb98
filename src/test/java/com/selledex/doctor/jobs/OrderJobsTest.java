/*
 * Robolectric tests that sign in through AppDriver and drive the order-verification and sales
 * screens against AppDriver's in-memory backend. newPaidOrder seeds that backend with an order
 * whose status is "1". The tests then act through visible text and bindings and check that the
 * same order object's status becomes "2", or stays "1". orderTab, tab and count read the screen as
 * AppDriver.screen flattens it, where separate views are joined by " | ", so tab counts are parsed
 * back out of that text. Every UI step is followed by a wait or idle so that queued work and
 * backend replies run before the next assertion.
 */
package com.selledex.doctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.selledex.doctor.AppDriver;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.ui.home.HomeActivity;
import com.selledex.doctor.ui.message.MsgChatDetailActivity;
import com.selledex.doctor.ui.order.ManageOrderDetailActivity;
import com.selledex.doctor.ui.order.OrderVerifyOldActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;
import com.selledex.doctor.ui.personal.ServiceSaleDetailActivity;
import com.selledex.qrcode.CaptureActivity;

import unnamed.ActivityManageOrderBaseBinding;
import unnamed.BaseHomeMenuBinding;
import unnamed.ClearEditFormBindingBase;
import unnamed.ListDataSource;
import unnamed.OrderVerifyViewModel;
import unnamed.ProgressBaseBinding;

/** Orders and sales, jobs 32 to 37: from sign-in through the order tab (and my services) to each screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Never reset, so every order seeded by any test in this JVM gets distinct ids and codes.
     */
    private static int seq;

    /** A new paid order in the backend with its own verification code (and old-style number). */
    static JSONObject newPaidOrder() {
        seq++;
        // The true flag asks fastjson for an insertion-ordered map, so fields keep the order
        // written below.
        JSONObject order = new JSONObject(true);
        order.put("order_id", "20240701" + (1000 + seq));
        // Five fixed digits plus 10000+seq give the 10-digit old-style number, e.g. seq 1 ends in
        // 10001, as long as seq stays below 90000.
        order.put("old_no", "20187" + (10000 + seq));
        order.put("service_id", "s3");
        order.put("user_key", "uk_1001");
        order.put("phone", "13900001001");
        // Eight digits while seq is below 9000, e.g. seq 1 gives a code ending in 1001; the
        // old-style test later keeps only the first six.
        order.put("pwd", "8080" + (1000 + seq));
        order.put("status", "1");
        // Day is 1 + seq/24 and hour is seq%24, so seq 25 lands on day 02 at hour 01 and payment
        // times stay distinct for 24 orders a day.
        order.put("payment_date", String.format("2024-07-%02d %02d:00", 1 + seq / 24, seq % 24));
        order.put("is_doctor_see", false);
        // The tests later read status from the returned object to see what verification did in the
        // backend.
        AppDriver.backend().data().getJSONArray("orders").add(order);
        return order;
    }

    /** Signs in and opens the order tab once its counts and first rows are shown. */
    static HomeActivity orderTab() {
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        ((BaseHomeMenuBinding) home.binding).titleBar.dingdanMenu.performClick();
        // Both waits are needed: the tab labels show once the counts arrive, and the row label
        // shows once the first page of rows is bound.
        AppDriver.waitForText(home, "全部  ");
        AppDriver.waitForText(home, "订单号：");
        return home;
    }

    static ActivityManageOrderBaseBinding orders(HomeActivity home) {
        return (ActivityManageOrderBaseBinding) home.orderFragment.binding;
    }

    /** The label of the tab that starts with this text, as it shows now (e.g. "已验证  3"). */
    static String tab(Activity screen, String start) {
        String s = AppDriver.screen(screen);
        // Cuts from the first occurrence of start up to the next " | " separator, e.g. "...| 已验证
        // 3 | 已退款..." gives "已验证  3". If start is absent, indexOf returns -1 and substring throws.
        return s.substring(s.indexOf(start)).split(" \\| ")[0];
    }

    static int count(Activity screen, String tab) {
        String label = tab(screen, tab);
        // A label with nothing after the tab name counts as 0; otherwise the trimmed remainder is
        // parsed, so "已验证  3" gives 3, and non-numeric text throws NumberFormatException.
        return label.equals(tab) ? 0 : Integer.parseInt(label.substring(tab.length()).trim());
    }

    static void waitForToast(String text) {
        // Only the most recent toast is compared, and it must match exactly, so an earlier toast
        // is overwritten by a later one.
        AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---------------------------------------------------------------- 32

    @Test
    public void ordersAreListedByStatusWithCounts() {
        HomeActivity home = orderTab();
        String screen = AppDriver.screen(home);
        for (String text : new String[]{"全部  ", "已预付  ", "已验证  ", "已退款  ", "订单号：", "付款时间"}) {
            assertTrue(text + " missing: " + screen, screen.contains(text));
        }
        // Tab labels carry their live count, so the exact label is read from the screen before it
        // is clicked.
        AppDriver.clickText(home, tab(home, "已退款"));
        AppDriver.waitForText(home, "退款时间");
        // Each tab swaps the time column's label, so the label from the previous tab must be gone.
        assertFalse(AppDriver.screen(home).contains("付款时间"));
        AppDriver.clickText(home, tab(home, "已验证"));
        AppDriver.waitForText(home, "验证时间");
        assertFalse(AppDriver.screen(home).contains("退款时间"));
    }

    @Test
    public void orderListIsPaged() {
        // Twelve extra orders guarantee more rows than one page of 10 holds.
        for (int i = 0; i < 12; i++) {
            newPaidOrder();
        }
        HomeActivity home = orderTab();
        ListDataSource<?> all = (ListDataSource<?>) ((GMRecyclerFragment)
                home.orderFragment.getChildFragmentManager().findFragmentByTag("allOrderFragment")).viewModel;
        // The first load must fill exactly one page before loadMore is called, or page would not
        // advance from 1 to 2.
        AppDriver.waitFor(() -> all.items.size() == 10);
        all.loadMore();
        AppDriver.waitFor(() -> all.items.size() > 10);
        assertEquals(2, all.page);
    }

    // ---------------------------------------------------------------- 33

    @Test
    public void typedCodeVerifiesTheOrderAfterConfirming() {
        JSONObject order = newPaidOrder();
        HomeActivity home = orderTab();
        // Taken before verifying, so the later wait can expect exactly one more.
        int verified = count(home, "已验证");
        // Surrounding spaces check that the code is trimmed before it is sent.
        orders(home).codeInput.setText(" " + order.getString("pwd") + " ");
        // The first click only opens the confirmation; the second click, on the dialog's button
        // with the same label, sends the request.
        AppDriver.clickText(home, "验证");
        assertTrue(AppDriver.screen(home).contains("确定验证该订单吗？"));
        AppDriver.clickText(home, "验证");
        waitForToast("验证成功");
        assertEquals("2", order.getString("status"));
        // Reopening the tab makes its count refresh to include the newly verified order.
        AppDriver.clickText(home, tab(home, "已验证"));
        AppDriver.waitFor(() -> count(home, "已验证") == verified + 1);
    }

    @Test
    public void emptyUsedAndCancelledCodesAreRefused() {
        JSONObject order = newPaidOrder();
        HomeActivity home = orderTab();
        AppDriver.clickText(home, "验证");
        // With an empty field the refusal toast still comes after the confirmation step.
        AppDriver.clickText(home, "验证");
        waitForToast("请输入验证码");

        orders(home).codeInput.setText("90901212");
        AppDriver.clickText(home, "验证");
        AppDriver.clickText(home, "验证");
        // The toast's wording, with its verification time, comes from the backend's record for
        // this code.
        waitForToast("该订单已于2024-05-28 14:00验证，请勿重复验证");

        orders(home).codeInput.setText("00000000");
        AppDriver.clickText(home, "验证");
        AppDriver.clickText(home, "验证");
        waitForToast("验证码无效，请核对后重试");

        orders(home).codeInput.setText(order.getString("pwd"));
        AppDriver.clickText(home, "验证");
        AppDriver.clickText(home, "取消");
        // Cancel sends nothing, so after half a second the backend must still hold status "1".
        AppDriver.idle(500);
        assertEquals("1", order.getString("status"));
    }

    // ---------------------------------------------------------------- 34

    @Test
    public void scannedCodeComesBackIntoTheFieldAndVerifies() throws Exception {
        JSONObject order = newPaidOrder();
        HomeActivity home = orderTab();
        // Granted first so the scan icon starts the scanner intent directly rather than asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        orders(home).scanIcon.performClick();
        // Runs the main looper so the started intent is recorded before nextIntent reads it.
        AppDriver.idle(0);
        Intent scan = AppDriver.nextIntent();
        assertEquals(Uri.parse("selledex://open_qrcode?mode=normal"), scan.getData());
        Activity scanner = AppDriver.open(new Intent(scan));
        assertTrue(scanner instanceof CaptureActivity);

        // The patient's code, as its QR code holds it, comes back to the order tab.
        String pwd = order.getString("pwd");
        // Spaces and a newline inside the scanned text must be stripped before it reaches the
        // field, which is checked below against the bare code.
        AppDriver.showQrCode(scanner, " " + pwd.substring(0, 4) + " " + pwd.substring(4) + "\n");
        AppDriver.waitFor(scanner::isFinishing);
        // The scanner's result is handed to home by hand, paired with the request intent home
        // started.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        AppDriver.idle(0);
        assertEquals(pwd, ((OrderVerifyViewModel) home.orderFragment.viewModel).codeInput.getValue());
        // A scanned code opens the confirmation by itself, so a single click verifies.
        assertTrue(AppDriver.screen(home).contains("确定验证该订单吗？"));
        AppDriver.clickText(home, "验证");
        waitForToast("验证成功");
        assertEquals("2", order.getString("status"));
    }

    // ---------------------------------------------------------------- 35

    @Test
    public void oldStyleOrderIsVerifiedWithNumberAndCode() {
        JSONObject order = newPaidOrder();
        HomeActivity home = orderTab();
        AppDriver.clickText(home, "验证旧订单");
        Activity old = AppDriver.next();
        assertTrue(old instanceof OrderVerifyOldActivity);
        ClearEditFormBindingBase form = (ClearEditFormBindingBase) ((BaseActivity) old).binding;
        Button submit = form.submitButton;
        // Submit stays disabled until both fields hold complete values.
        assertFalse(submit.isEnabled());

        // phoneInput takes the 10-digit number, codeInput the 6-digit code.
        form.phoneInput.setText(order.getString("old_no"));
        form.codeInput.setText("80801");
        AppDriver.idle(0);
        // A 5-digit code is too short, so submit is still disabled.
        assertFalse(submit.isEnabled());
        String code = order.getString("pwd").substring(0, 6);
        // The backend's stored code is cut to the same six digits so the typed code matches it.
        order.put("pwd", code);
        form.codeInput.setText(code);
        AppDriver.idle(0);
        assertTrue(submit.isEnabled());

        AppDriver.clickText(old, "验证");
        AppDriver.clickText(old, "验证");
        waitForToast("验证成功");
        assertEquals("2", order.getString("status"));
    }

    // ---------------------------------------------------------------- 36

    @Test
    public void orderDetailOpensChatAndCallsTheCustomer() {
        JSONObject order = newPaidOrder();
        // The call button shows for orders the doctor has seen (is_doctor_see); opening the
        // detail marks an order seen.
        order.put("is_doctor_see", true);
        HomeActivity home = orderTab();
        AppDriver.waitForText(home, order.getString("order_id"));
        AppDriver.clickText(home, order.getString("order_id"));
        Activity detail = AppDriver.next();
        assertTrue(detail instanceof ManageOrderDetailActivity);
        AppDriver.waitForText(detail, "待使用");
        assertTrue(AppDriver.screen(detail).contains("双眼皮手术（全切）"));

        AppDriver.clickText(detail, "联系用户");
        Activity chat = AppDriver.next();
        assertTrue(chat instanceof MsgChatDetailActivity);
        assertEquals("uk_1001", chat.getIntent().getStringExtra("user_key"));

        // The first click shows the number in 3-4-4 groups; clicking that grouped text starts the
        // call.
        AppDriver.clickText(detail, "13900001001");
        AppDriver.clickText(detail, "139 0000 1001");
        Intent call = AppDriver.nextIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:13900001001"), call.getData());
    }

    // ---------------------------------------------------------------- 37

    static void swipe(View view, float fromY, float toY) {
        // Only a down and an up event, with no moves between, at a fixed x of 10; the y values
        // alone decide the direction.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, toY, 0));
        // A full second lets the month change and its data load before the caller checks the
        // screen.
        AppDriver.idle(1000);
    }

    @Test
    public void monthlySalesChangeMonthOnSwipe() {
        Activity home = AppDriver.signIn();
        AppDriver.waitForText(home, "我的服务");
        AppDriver.clickText(home, "我的服务");
        Activity services = AppDriver.next();
        AppDriver.clickText(services, "详情");
        Activity sales = AppDriver.next();
        assertTrue(sales instanceof ServiceSaleDetailActivity);
        AppDriver.waitForText(sales, "2024");
        AppDriver.waitForText(sales, "光子嫩肤");
        // The month number and its unit are separate views, so they appear joined by " | ".
        assertTrue(AppDriver.screen(sales), AppDriver.screen(sales).contains("6 | 月"));
        View content = ((ProgressBaseBinding) ((BaseActivity) sales).binding).contentView;

        // Dragging downward, from y 100 to 300, steps back one month.
        swipe(content, 100, 300);
        AppDriver.waitForText(sales, "5 | 月");
        // May 2024 has two paid orders, both verified; the bars count up to them.
        AppDriver.waitForText(sales, "销售数 | 2 | 已验证 | 2 | 退款数 | 0");
        // Each service row counts its orders as the header does.
        assertTrue(AppDriver.screen(sales), AppDriver.screen(sales).contains("光子嫩肤 | 销售数：1 | 验证数：1"));

        // The reverse drag returns to the later month.
        swipe(content, 300, 100);
        AppDriver.waitForText(sales, "6 | 月");
    }
}

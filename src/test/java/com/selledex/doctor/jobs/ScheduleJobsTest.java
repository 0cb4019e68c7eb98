/*
 * Robolectric tests that drive the schedule menu, starting from a fresh sign-in, through
 * reservation lists and details, the week and month calendars, the weekly schedule and its day
 * editor, the template and the work address screens. Each test begins at scheduleMenu. next then
 * checks the class of each activity started and waits for a text, and see turns a timeout into a
 * message holding the screen dump and the latest toast. The activities here are driven by hand, so
 * returnResult, showAgain and resume play the system's part: they deliver a finished screen's
 * result to its caller or replay the lifecycle of a screen shown again. Taps and swipes go through
 * touch, and rows of dialog lists through choose.
 */
package com.selledex.doctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.selledex.doctor.AppDriver;
import com.selledex.doctor.R;
import com.selledex.doctor.ui.home.EditTemplateActivity;
import com.selledex.doctor.ui.home.ReserveDetailActivity;
import com.selledex.doctor.ui.home.ReserveListActivity;
import com.selledex.doctor.ui.home.ReserveRejectReasonActivity;
import com.selledex.doctor.ui.home.ReserveWeekListActivity;
import com.selledex.doctor.ui.home.ScheduleListActivity;
import com.selledex.doctor.ui.home.ScheduleMonthListActivity;
import com.selledex.doctor.ui.home.SetTemplateListActivity;
import com.selledex.doctor.ui.personal.AddressEditActivity;
import com.selledex.doctor.ui.personal.AddressListActivity;
import com.selledex.doctor.ui.personal.AddressSearchActivity;

import unnamed.EditFrameBindingBase;
import unnamed.FormBindingBase;
import unnamed.RecyclerFragmentBinding;

/**
 * Jobs 38 to 47: the "my schedule" menu, reservations, the week and month views, the weekly
 * schedule, its day editor, the template and work addresses. The backend's "today" is 2024-06-12.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp") // tall enough that a week's rows all show without scrolling
public class ScheduleJobsTest {

    // ------------------------------------------------------------------ helpers

    /** Signs in and opens "我的日程" from the Home grid. */
    private static Activity scheduleMenu() {
        Activity home = AppDriver.signIn();
        // Waiting for the grid entry first keeps the click from running before the home screen has
        // loaded.
        see(home, "我的日程");
        AppDriver.clickText(home, "我的日程");
        return AppDriver.next();
    }

    /** The next screen the app started, opened, and given time to load. */
    private static <T extends Activity> T next(Class<T> type, String shows) {
        Activity a = AppDriver.next();
        assertNotNull("no screen started", a);
        // getClass is compared exactly, so a subclass of type fails too. When shows is null, the
        // wait for a text is skipped.
        assertEquals(type, a.getClass());
        if (shows != null) {
            see(a, shows);
        }
        return type.cast(a);
    }

    /** Hands the result that `from` finished with back to `to`, as the system does. */
    private static void returnResult(Activity from, Activity to) {
        // from must already be finishing. Its launch intent, result code and result data are given
        // to the shadow of to, which matches the intent against what to started and calls its
        // onActivityResult. idle(0) then runs the work that was posted.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppDriver.idle(0);
    }

    /** A finger moving across the view from x1 to x2 (a tap when they are equal). */
    private static void touch(View view, float x1, float x2) {
        // All events share the down time t. The move, at t + 20, sits midway between the two
        // points, and the up, at t + 40, ends at x2. For example, on a 1000-wide view going from
        // 990 to 10, the move lands at 500, which makes a quick horizontal fling. Equal x values
        // give a plain down-up tap at the vertical middle.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        if (x1 != x2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, y, 0));
        AppDriver.idle(0);
    }

    /** Waits until the screen shows the text; a failure names what the screen shows. */
    private static void see(Activity a, String text) {
        try {
            AppDriver.waitForText(a, text);
        } catch (AssertionError e) {
            // The AssertionError from the wait is replaced by one naming the expected text, the
            // whole screen dump and the latest toast.
            throw new AssertionError("no \"" + text + "\" on " + AppDriver.screen(a) + " (toast: " + toast() + ")");
        }
    }

    /** The row of the showing dialog's list whose text is this, tapped. */
    private static void choose(Activity a, String text) {
        Dialog dialog = AppDriver.dialogOf(a);
        assertNotNull("no dialog on " + AppDriver.screen(a), dialog);
        // The text is searched for anywhere in the dialog window. The loop then climbs until it
        // reaches the view whose parent is an AdapterView, which is the row itself, so the text
        // must sit inside a list row.
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text + " not in " + AppDriver.screen(a), view);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        // The list's own item click runs with that row's position and id, reaching its
        // OnItemClickListener as a real tap would.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        AppDriver.idle(0);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitForToast(String text) {
        AppDriver.waitFor(() -> text.equals(toast()));
    }

    /** From Home to the detail of the pending reservation whose row shows this date. */
    private static ReserveDetailActivity pendingReservation(String date) {
        AppDriver.clickText(scheduleMenu(), "预约列表");
        ReserveListActivity list = next(ReserveListActivity.class, date);
        // The date picks the row. Waiting for the pending status on the detail means every caller
        // starts from an unhandled reservation.
        AppDriver.clickText(list, date);
        ReserveDetailActivity detail = next(ReserveDetailActivity.class, date);
        see(detail, "待确认");
        return detail;
    }

    // ------------------------------------------------------------------ 38, 39

    @Test
    public void menuOpensReservationsWeekAndSchedule() {
        Activity menu = scheduleMenu();
        // the badge counts the pending reservations
        AppDriver.waitFor(() -> AppDriver.screen(menu).matches(".*预约列表 \\| \\d+ \\| 预约日历.*"));
        AppDriver.clickText(menu, "预约列表");
        // The menu stays open underneath, so each entry is clicked on the same screen. With null,
        // next checks only the class.
        next(ReserveListActivity.class, null);
        AppDriver.clickText(menu, "预约日历");
        next(ReserveWeekListActivity.class, null);
        AppDriver.clickText(menu, "设置日程");
        next(ScheduleListActivity.class, null);
    }

    @Test
    public void reservationTabsShowCountsAndTheirLists() {
        AppDriver.clickText(scheduleMenu(), "预约列表");
        ReserveListActivity list = next(ReserveListActivity.class, "2024-06-13 10:00");
        AppDriver.waitFor(() -> AppDriver.screen(list).contains("待确认  "));
        String screen = AppDriver.screen(list);
        // Each tab shows its label, two spaces and its count. The regex checks all four tabs in
        // order.
        assertTrue(screen, screen.matches(".*待确认  \\d+ \\| 已确认  \\d+ \\| 已取消  \\d+ \\| 已完成  \\d+ .*"));
        // the expired tab: a pending reservation whose day (06-05) has passed
        AppDriver.clickText(list, screen.replaceAll(".*(已完成  \\d+).*", "$1"));
        // Only that tab's rows remain, so the future reservation from the pending tab must be
        // gone.
        see(list, "2024-06-05 10:00");
        assertFalse(AppDriver.screen(list).contains("2024-06-13 10:00"));
    }

    // ------------------------------------------------------------------ 40, 41

    @Test
    public void acceptingAReservationConfirmsIt() {
        ReserveDetailActivity detail = pendingReservation("2024-06-15 09:00");
        AppDriver.clickText(detail, "接受");
        waitForToast("已接受预约");
        see(detail, "已确认");
        // The dump is split on its separator so the accept button's exact text is checked, rather
        // than any longer text that merely contains it.
        assertFalse(Arrays.asList(AppDriver.screen(detail).split(" \\| ")).contains("接受"));
    }

    @Test
    public void rejectingNeedsAReasonAndCancelsTheReservation() {
        ReserveDetailActivity detail = pendingReservation("2024-06-16 14:30");
        AppDriver.clickText(detail, "拒绝");
        ReserveRejectReasonActivity reasons = next(ReserveRejectReasonActivity.class, "医生出诊时间调整");
        AppDriver.clickText(reasons, "提交");
        // Submitting with no reason chosen is caught at once on the client, and the screen stays
        // open.
        assertEquals("请选择拒绝原因", toast());
        assertFalse(reasons.isFinishing());
        AppDriver.clickText(reasons, "医生出诊时间调整");
        AppDriver.clickText(reasons, "提交");
        waitForToast("已拒绝预约");
        assertTrue(reasons.isFinishing());
        // back on the detail screen, which reloads when it shows again
        resume(detail);
        see(detail, "已取消");
    }

    @Test
    public void aReservationAlreadyHandledIsRefusedAndTheReasonScreenStays() {
        Activity home = AppDriver.signIn();
        // rv4 was rejected earlier; a reason screen still open for it sends again
        ReserveRejectReasonActivity reasons = (ReserveRejectReasonActivity) AppDriver.open(
                new Intent(home, ReserveRejectReasonActivity.class).putExtra("reserve_id", "rv4").putExtra("user_key", "uk_1004"));
        see(reasons, "该时段已约满");
        AppDriver.clickText(reasons, "该时段已约满");
        AppDriver.clickText(reasons, "提交");
        waitForToast("该预约已拒绝，无法再处理");
        // The server's refusal leaves the reason screen open rather than finishing it.
        assertFalse(reasons.isFinishing());
    }

    // ------------------------------------------------------------------ 42, 43

    @Test
    public void weekOfReservationsDayByDayAndNextWeek() {
        AppDriver.clickText(scheduleMenu(), "预约日历");
        ReserveWeekListActivity week = next(ReserveWeekListActivity.class, "周三");
        // today (Wednesday the 12th) is selected first, with its reservation
        see(week, "2024-06-12 09:30");
        RecyclerView days = ((RecyclerFragmentBinding) week.binding).recyclerView;
        // tapping Thursday the 13th lists that day's reservations
        View thursday = days.getChildAt(3);
        // Equal x values tap the child's centre. getLeft is relative to the strip, which matches
        // the coordinates that dispatchTouchEvent expects on the strip.
        touch(days, thursday.getLeft() + thursday.getWidth() / 2f, thursday.getLeft() + thursday.getWidth() / 2f);
        see(week, "2024-06-13 10:00");
        assertFalse(AppDriver.screen(week).contains("2024-06-12 09:30"));
        // a swipe to the left moves to the next Monday
        touch(days, days.getWidth() - 10, 10);
        // Day numbers are separate texts in the dump. Monday 17 to Sunday 23 is the next week, so
        // day 23 shows it, and day 12 of the current week must be gone.
        AppDriver.waitFor(() -> AppDriver.screen(week).contains("| 23 |"));
        assertFalse(AppDriver.screen(week).contains("| 12 |"));
    }

    @Test
    public void scheduleMonthChangesMonthAndADayOpensItsWeek() {
        AppDriver.clickText(scheduleMenu(), "预约日历");
        ReserveWeekListActivity week = next(ReserveWeekListActivity.class, "2024-06-12 09:30");
        // the month button of the title bar
        week.findViewById(R.id.titlebar_date_right).performClick();
        ScheduleMonthListActivity month = next(ScheduleMonthListActivity.class, "6月");
        // the 13th has a morning and an afternoon: its dialog, then the week from that day
        AppDriver.clickText(month, "13");
        String dialog = AppDriver.screen(month);
        // The dialog's part of the dump is marked with [dialog], and the type and address are
        // expected alongside that mark.
        assertTrue(dialog, dialog.contains("[dialog]") && dialog.contains("面诊+手术") && dialog.contains("示例第一医院门诊楼3层皮肤科"));
        AppDriver.clickText(month, "查看详情");
        // The details button opens a new week screen, positioned on the tapped day with its
        // reservation.
        next(ReserveWeekListActivity.class, "2024-06-13 10:00");
        // a swipe to the left on the grid shows the next month
        RecyclerView grid = (RecyclerView) month.findViewById(R.id.fragment_recycler).findViewById(R.id.gm_recycler_view);
        touch(grid, grid.getWidth() - 10, 10);
        see(month, "7月");
    }

    // ------------------------------------------------------------------ 44, 45, 46

    /** The schedule list, moved to the week of this calendar cell ("6.24-6.30"). */
    private static ScheduleListActivity scheduleWeek(String cell) {
        AppDriver.clickText(scheduleMenu(), "设置日程");
        // The list opens on the current week, whose first day heading is waited for.
        ScheduleListActivity list = next(ScheduleListActivity.class, "6月10日 周一");
        AppDriver.clickText(list, cell);
        // The regex turns a cell such as "6.24-6.30" into the heading of its first day, "6月24日",
        // which shows that the list moved to that week.
        see(list, cell.replaceAll("(\\d+)\\.(\\d+)-.*", "$1月$2日"));
        return list;
    }

    @Test
    public void weeklyScheduleIsFilledFromTheTemplate() {
        ScheduleListActivity list = scheduleWeek("6.24-6.30");
        // Before the import, that week's morning accepts no reservations. Afterwards the dump
        // shows the first day's heading, edit button, morning slot and type in that order.
        assertTrue(AppDriver.screen(list).contains("上午  不接受预约"));
        assertFalse(AppDriver.screen(list).contains("上午 9:00-12:00"));
        AppDriver.clickText(list, "按模板导入");
        see(list, "6月24日 周一 | 编辑 | 上午 9:00-12:00 | 面诊");
    }

    @Test
    public void editingADaySavesItsTypeTimesAndAddress() {
        ScheduleListActivity list = scheduleWeek("6.17-6.23");
        AppDriver.clickText(list, "编辑");
        EditTemplateActivity edit = next(EditTemplateActivity.class, "接受预约类型");
        AppDriver.clickText(edit, "接受预约类型");
        choose(edit, "面诊");
        // The time rows are waited for after the type is chosen, before any hour is picked.
        see(edit, "开始工作时间");
        AppDriver.clickText(edit, "开始工作时间");
        // Choosing hours 9 and 11 comes back on the list as the zero-padded slot 09:00-11:00.
        choose(edit, "9");
        AppDriver.clickText(edit, "结束工作时间");
        choose(edit, "11");
        AppDriver.clickText(edit, "地点");
        AddressListActivity addresses = next(AddressListActivity.class, "示例第一医院西院2层");
        AppDriver.clickText(addresses, "示例第一医院西院2层");
        AppDriver.clickText(addresses, "保存");
        // The address list finished with the chosen address as its result. returnResult hands that
        // result to the editor.
        returnResult(addresses, edit);
        see(edit, "示例第一医院西院2层");
        AppDriver.clickText(edit, "保存");
        waitForToast("保存成功");
        assertTrue(edit.isFinishing());
        // The editor has closed, so the list is shown again. It then reloads the week, and the
        // saved slot and address appear.
        showAgain(list);
        see(list, "上午 09:00-11:00");
        // The address shows as the area, a space, then the detail text.
        assertTrue(AppDriver.screen(list).contains("北京市海淀区示例科技街1号 示例第一医院西院2层"));
    }

    @Test
    public void theServerRefusesAPastDayAndAnEndBeforeTheStart() {
        AppDriver.clickText(scheduleMenu(), "设置日程");
        ScheduleListActivity list = next(ScheduleListActivity.class, "6月10日 周一");
        AppDriver.clickText(list, "编辑");
        EditTemplateActivity past = next(EditTemplateActivity.class, "接受预约类型");
        // The first week's first day has already passed. The server refuses the save, and the
        // editor stays open.
        AppDriver.clickText(past, "保存");
        waitForToast("不能修改过去日期的排班");
        assertFalse(past.isFinishing());
        // Saturday the 15th: the morning ends at 9 but starts at 11
        View saturday = find(list.getWindow().getDecorView(), "6月15日 周六");
        editButtonOf(saturday).performClick();
        EditTemplateActivity edit = next(EditTemplateActivity.class, "接受预约类型");
        AppDriver.clickText(edit, "接受预约类型");
        choose(edit, "面诊");
        AppDriver.clickText(edit, "开始工作时间");
        // A start of 11 and an end of 9 reach the server, which answers with the toast waited for
        // below. The editor stays open.
        choose(edit, "11");
        AppDriver.clickText(edit, "结束工作时间");
        choose(edit, "9");
        AppDriver.clickText(edit, "保存");
        waitForToast("上午结束时间需晚于开始时间");
        assertFalse(edit.isFinishing());
    }

    @Test
    public void templateRowIsEditedAndSaved() {
        ScheduleListActivity list = scheduleWeek("6.10-6.16");
        AppDriver.clickText(list, "设置模板");
        SetTemplateListActivity template = next(SetTemplateListActivity.class, "周一");
        AppDriver.clickText(template, "编辑");
        EditTemplateActivity edit = next(EditTemplateActivity.class, "接受预约类型");
        // Opened from the template, the editor confirms instead of saving. It finishes with a
        // result that returnResult gives back to the template list, and nothing reaches the server
        // until the list's own save.
        assertTrue(AppDriver.screen(edit).contains("确认"));
        // the afternoon's type (the second list's first row)
        RecyclerView pm = (RecyclerView) ((ViewGroup) edit.binding.getRoot()).getChildAt(4);
        // Child 4 of the binding's root is that second list, and child 0 is its first visible row.
        // idle lets the type dialog appear before choose looks for it.
        pm.getChildAt(0).performClick();
        AppDriver.idle(0);
        choose(edit, "面诊+手术");
        AppDriver.clickText(edit, "确认");
        returnResult(edit, template);
        see(template, "下午 13:00-18:00 | 面诊+手术");
        AppDriver.clickText(template, "保存");
        waitForToast("保存成功");
        // the server has it: the template opened again shows it
        SetTemplateListActivity again = (SetTemplateListActivity) AppDriver.open(new Intent(template, SetTemplateListActivity.class));
        see(again, "下午 13:00-18:00 | 面诊+手术");
    }

    // ------------------------------------------------------------------ 47

    @Test
    public void workAddressIsSearchedAddedEditedAndChosen() {
        ScheduleListActivity list = scheduleWeek("6.17-6.23");
        AppDriver.clickText(list, "编辑");
        EditTemplateActivity edit = next(EditTemplateActivity.class, "接受预约类型");
        AppDriver.clickText(edit, "接受预约类型");
        choose(edit, "手术");
        AppDriver.clickText(edit, "地点");
        AddressListActivity addresses = next(AddressListActivity.class, "示例第一医院西院2层");
        // a place found by search is added under a new detail
        AppDriver.clickText(addresses, "新增地址");
        // The search screen starts with no input, so there is no text to wait for.
        AddressSearchActivity search = next(AddressSearchActivity.class, null);
        ((EditFrameBindingBase) search.binding).inputEdit.setText("示例街");
        see(search, "示例大厦");
        AppDriver.clickText(search, "示例大厦");
        // Picking a result finishes the search at once and opens the edit form filled with that
        // place's area.
        assertTrue(search.isFinishing());
        AddressEditActivity add = next(AddressEditActivity.class, "北京市朝阳区示例街10号");
        ((FormBindingBase) add.binding).descEdit.setText("示例大厦 T1 5层");
        AppDriver.clickText(add, "保存");
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        // The form has closed, so the address list is shown again and reloads, now including the
        // new detail.
        showAgain(addresses);
        see(addresses, "示例大厦 T1 5层");
        // edited from its row
        editButtonOf(find(addresses.getWindow().getDecorView(), "示例大厦 T1 5层")).performClick();
        // Editing from the row opens the same form in edit mode.
        AddressEditActivity change = next(AddressEditActivity.class, "编辑地址");
        ((FormBindingBase) change.binding).descEdit.setText("示例大厦 T1 6层");
        AppDriver.clickText(change, "保存");
        waitForToast("修改成功");
        showAgain(addresses);
        see(addresses, "示例大厦 T1 6层");
        // chosen and handed back to the schedule editor
        AppDriver.clickText(addresses, "示例大厦 T1 6层");
        AppDriver.clickText(addresses, "保存");
        returnResult(addresses, edit);
        see(edit, "示例大厦 T1 6层");
    }

    @Test
    public void aNewAddressNeedsItsDetailAndArea() {
        Activity home = AppDriver.signIn();
        AddressSearchActivity search = (AddressSearchActivity) AppDriver.open(new Intent(home, AddressSearchActivity.class));
        // Manual entry opens an empty form. Saving checks the detail first and the area second,
        // each with an immediate toast, and the form stays open.
        AppDriver.clickText(search, "找不到地址？手动添加");
        AddressEditActivity add = next(AddressEditActivity.class, "新增地址");
        AppDriver.clickText(add, "保存");
        assertEquals("请填写详细地址", toast());
        ((FormBindingBase) add.binding).descEdit.setText("3层");
        AppDriver.clickText(add, "保存");
        assertEquals("请选择所在地区", toast());
        assertFalse(add.isFinishing());
    }

    /** The edit button in the row of the view (an address or a day). */
    private static View editButtonOf(View row) {
        assertNotNull(row);
        // The row's parent must be a ViewGroup. The first Button among its children is returned,
        // and if there is none the assertion names the row.
        ViewGroup parent = (ViewGroup) row.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof Button) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no edit button by " + row);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals text, or null if
     * none does. Buttons are TextViews, so a button's label matches too.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The screen comes back after the one on top of it closed: stop, restart, start, resume. */
    private static void showAgain(Activity a) {
        // The full pause, stop, restart, start and resume sequence, so a reload placed in any of
        // these callbacks runs. resume below runs only pause and resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        AppDriver.idle(0);
    }

    /** The screen shows again (the one on top of it closed): pause and resume run. */
    private static void resume(Activity a) {
        // Pause and resume only, followed by idle so any reload these callbacks post gets to run.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        AppDriver.idle(0);
    }
}

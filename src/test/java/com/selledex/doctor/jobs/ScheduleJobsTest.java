package com.selledex.doctor.jobs;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.selledex.doctor.AppDriver;
import com.selledex.doctor.ui.home.ScheduleMenuActivity;

@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {

    static void dump(android.view.View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static void settle() {
        for (int i = 0; i < 50; i++) { AppDriver.idle(20); try { Thread.sleep(20);} catch (Exception e) {} }
    }

    static Activity show(Activity from, Intent intent, String tag) {
        try {
            Activity a = AppDriver.open(intent);
            settle();
            System.out.println(tag + " " + AppDriver.screen(a));
            dump(a.getWindow().getDecorView(), "");
            return a;
        } catch (Throwable t) {
            System.out.println("FAIL " + tag);
            t.printStackTrace(System.out);
            return null;
        }
    }

    @Test
    public void explore() {
        Activity home = AppDriver.signIn();
        settle();
        String[] names = {"ReserveDetailActivity", "ReserveRejectReasonActivity", "ReserveWeekListActivity", "ScheduleMonthListActivity",
            "ScheduleListActivity", "EditTemplateActivity", "SetTemplateListActivity"};
        for (String n : names) {
            try {
                Intent i = new Intent(home, Class.forName("com.selledex.doctor.ui.home." + n)).putExtra("reserve_id", "rv1").putExtra("user_key", "uk_1001");
                show(home, i, "SCREEN-" + n);
            } catch (ClassNotFoundException e) { throw new RuntimeException(e); }
        }
        for (String n : new String[]{"AddressListActivity", "AddressSearchActivity", "AddressEditActivity"}) {
            try {
                show(home, new Intent(home, Class.forName("com.selledex.doctor.ui.personal." + n)), "SCREEN-" + n);
            } catch (ClassNotFoundException e) { throw new RuntimeException(e); }
        }
    }
}

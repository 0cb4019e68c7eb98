package com.selledex.doctor.jobs;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.selledex.doctor.AppDriver;
import com.selledex.doctor.base.BaseActivity;

import unnamed.BaseHomeMenuBinding;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    static void sleep(long ms) {
        long end = System.currentTimeMillis() + ms;
        AppDriver.waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void explore() {
        Activity home = AppDriver.signIn();
        ((BaseHomeMenuBinding) ((BaseActivity) home).binding).titleBar.msgMenu.performClick();
        sleep(2000);
        System.out.println("MSG1 " + AppDriver.screen(home));
        Class<?>[] cs = {com.selledex.doctor.ui.message.MsgChatHistoryActivity.class, com.selledex.doctor.ui.message.MsgChatDetailActivity.class,
            com.selledex.doctor.ui.message.EditRemarkActivity.class, com.selledex.doctor.ui.message.MsgCommentActivity.class,
            com.selledex.doctor.ui.message.NotiCategoryActivity.class, com.selledex.doctor.ui.message.NotiListActivity.class,
            com.selledex.doctor.ui.message.InviteAnswerListActivity.class, com.selledex.doctor.ui.message.ContentActivity.class};
        for (Class<?> c : cs) {
            try {
                android.content.Intent i = new android.content.Intent(home, c).putExtra("user_key", "uk_1001").putExtra("content_id", "b1")
                    .putExtra("type", "1").putExtra("title", "预约通知");
                Activity a = AppDriver.open(i);
                sleep(1500);
                System.out.println("SCR " + AppDriver.screen(a));
                dump(a.getWindow().getDecorView(), "");
            } catch (Throwable t) {
                System.out.println("SCRFAIL " + c.getSimpleName());
                t.printStackTrace(System.out);
            }
        }
    }

    static void dump(android.view.View v, String ind) {
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-")
                + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
        }
    }
}

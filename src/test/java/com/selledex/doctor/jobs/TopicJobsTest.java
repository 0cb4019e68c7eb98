package com.selledex.doctor.jobs;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.selledex.doctor.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {

    static void dump(android.view.View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t + " tag=" + v.getTag());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void explore() {
        Activity home = AppDriver.signIn();
        Class<?>[] cs = {com.selledex.doctor.ui.home.PatientListActivity.class, com.selledex.doctor.ui.home.DiaryListActivity.class,
            com.selledex.doctor.ui.topic.QuestionsListActivity.class, com.selledex.doctor.ui.home.DoctorDiaryActivity.class, com.selledex.doctor.ui.home.DoctorTopicActivity.class};
        for (Class<?> c : cs) {
            try {
                Activity a = AppDriver.open(new android.content.Intent(home, c));
                for (int i = 0; i < 100; i++) { AppDriver.idle(20); try { Thread.sleep(20);} catch (Exception e) {} }
                System.out.println("SCREEN " + AppDriver.screen(a));
                dump(a.getWindow().getDecorView(), "");
            } catch (Throwable t) {
                System.out.println("FAIL " + c);
                t.printStackTrace(System.out);
            }
        }
    }
}

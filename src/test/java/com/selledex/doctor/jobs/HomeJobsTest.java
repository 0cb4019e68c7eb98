package com.selledex.doctor.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.selledex.doctor.AppDriver;
import com.selledex.doctor.ui.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void probe() {
        try {
            java.lang.reflect.Field f = Class.forName("com.squareup.picasso.PicassoProvider").getDeclaredField("context");
            f.setAccessible(true);
            System.out.println("P picasso ctx " + f.get(null));
            android.content.pm.PackageInfo pi = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo("com.selledex.doctor", android.content.pm.PackageManager.GET_PROVIDERS);
            System.out.println("P providers " + java.util.Arrays.toString(pi.providers));
        } catch (Throwable t) { t.printStackTrace(); }
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        AppDriver.idle(1000);
        System.out.println("P1 " + AppDriver.screen(home));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) System.out.println("P frag " + f);
        Intent i;
        while ((i = AppDriver.nextIntent()) != null) System.out.println("P started " + i);
        RecyclerView rv = home.homeFragment.binding.recyclerView;
        System.out.println("P grid count " + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " children " + rv.getChildCount());
        for (int k = 0; k < 8; k++) {
            try {
                home.homeFragment.viewModel.onItemClick(rv, k);
                AppDriver.idle(0);
                i = AppDriver.nextIntent();
                System.out.println("P cell " + k + " -> " + i);
            } catch (Throwable t) { t.printStackTrace(); }
        }
        for (String tab : new String[]{"dingdan", "msg", "personal", "zixun"}) {
            try {
                home.viewModel.getClass();
                ((unnamed.MainTabViewModel) home.viewModel).trackEvent.setValue(tab);
                AppDriver.idle(500);
                System.out.println("P tab " + tab + " " + AppDriver.screen(home));
            } catch (Throwable t) { t.printStackTrace(); }
        }
        for (String cls : new String[]{"com.selledex.doctor.ui.home.WorkReportActivity", "com.selledex.doctor.ui.home.DoctorServiceActivity"}) {
            try {
                Activity a = AppDriver.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), cls));
                AppDriver.idle(2000);
                AppDriver.waitFor(() -> false == false);
                Thread.sleep(1500);
                AppDriver.idle(100);
                System.out.println("P screen " + AppDriver.screen(a));
            } catch (Throwable t) { t.printStackTrace(); }
        }
        try {
            Activity a = AppDriver.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.selledex.doctor.ui.order.ServiceInfoActivity").putExtra("service_id", "s1"));
            Thread.sleep(1500);
            AppDriver.idle(100);
            System.out.println("P screen " + AppDriver.screen(a));
        } catch (Throwable t) { t.printStackTrace(); }
    }
}

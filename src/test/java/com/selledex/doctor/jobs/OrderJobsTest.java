package com.selledex.doctor.jobs;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.selledex.doctor.AppDriver;

import unnamed.BaseHomeMenuBinding;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    static void sleep(Activity a, long ms) {
        long end = System.currentTimeMillis() + ms;
        try { AppDriver.waitFor(() -> System.currentTimeMillis() > end); } catch (Throwable t) {}
    }

    @Test
    public void explore() {
        Activity home = AppDriver.signIn();
        ((BaseHomeMenuBinding) ((com.selledex.doctor.base.BaseActivity) home).binding).titleBar.dingdanMenu.performClick();
        sleep(home, 2000);
        System.out.println("ORD1 " + AppDriver.screen(home));
        com.selledex.doctor.ui.home.HomeActivity h = (com.selledex.doctor.ui.home.HomeActivity) home;
        for (android.support.v4.app.Fragment f : h.getSupportFragmentManager().getFragments()) {
            System.out.println("F " + f + " " + f.isAdded() + " " + f.getView());
            for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                System.out.println(" C " + c + " " + c.getView());
                if (c instanceof com.selledex.doctor.recyclerview.GMRecyclerFragment) {
                    com.selledex.doctor.recyclerview.GMRecyclerFragment g = (com.selledex.doctor.recyclerview.GMRecyclerFragment) c;
                    unnamed.ListDataSource ds = (unnamed.ListDataSource) g.viewModel;
                    System.out.println(" items " + ds.items.size() + " state " + ds.loadState.get());
                    android.support.v7.widget.RecyclerView rv = ((unnamed.FragmentRecyclerBinding3) g.binding).recyclerView;
                    System.out.println(" rv " + rv.getWidth() + "x" + rv.getHeight() + " children " + rv.getChildCount() + " adapter " + rv.getAdapter().getItemCount() + " parent " + ((android.view.View) c.getView().getParent()).getHeight());
                }
            }
        }
        ((BaseHomeMenuBinding) ((com.selledex.doctor.base.BaseActivity) home).binding).titleBar.personalMenu.performClick();
        sleep(home, 2000);
        System.out.println("PER1 " + AppDriver.screen(home));
    }
}

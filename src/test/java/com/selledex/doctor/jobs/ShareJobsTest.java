package com.selledex.doctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;

import com.selledex.doctor.AppDriver;
import com.selledex.doctor.ui.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    @Test
    public void explore() {
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        home.homeFragment.viewModel.onItemClick(home.homeFragment.binding.recyclerView, 3);
        Activity services = AppDriver.next();
        AppDriver.waitForText(services, "光子嫩肤");
        System.out.println("EXPLORE " + AppDriver.screen(services));
    }
}

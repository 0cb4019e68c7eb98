package com.selledex.doctor.jobs;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.selledex.doctor.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    @Test
    public void explore() {
        Activity home = AppDriver.signIn();
        AppDriver.waitForText(home, "精彩回答");
        System.out.println("EXPLORE " + AppDriver.screen(home));
        AppDriver.clickText(home, "精彩回答");
        Activity list = AppDriver.next();
        AppDriver.idle(500);
        AppDriver.waitFor(() -> AppDriver.screen(list).length() > 60);
        AppDriver.idle(1000);
        System.out.println("EXPLORE " + AppDriver.screen(list));
        AppDriver.clickText(home, "我的服务");
        Activity services = AppDriver.next();
        AppDriver.idle(1000);
        System.out.println("EXPLORE " + AppDriver.screen(services));
        System.out.println("EXPLORE graphics " + android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888).getClass());
        System.out.println("EXPLORE mode " + org.robolectric.shadows.ShadowView.class + " " + org.robolectric.annotation.GraphicsMode.Mode.class);
    }
}

/*
 * Starts the app from its launcher and walks the first screens in order. Each step takes the
 * activity that the previous one started through AppDriver.next, so launch, idle and the clicks
 * must run in this order; every reached screen is checked by class name and its dump is printed.
 */
package com.selledex.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher (splash) runs its timers and moves on to Welcome, whose login button
 * opens the sign-in screen. Each screen reached is printed, which makes this the start command too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashMovesOnToWelcomeWhoseLoginButtonOpensSignIn() {
        Activity splash = AppDriver.launch();
        System.out.println(AppDriver.screen(splash));
        assertEquals("SplashActivity", splash.getClass().getSimpleName());

        // The splash's timers must fire within these 2000 ms of idling, or next() finds no Welcome
        // to return.
        AppDriver.idle(2000);
        Activity welcome = AppDriver.next();
        System.out.println(AppDriver.screen(welcome));
        assertEquals("WelcomeActivity", welcome.getClass().getSimpleName());
        assertTrue(splash.isFinishing());

        // The privacy dialog is accepted first, so the 登录 click that follows reaches the button
        // under it.
        AppDriver.clickText(welcome, "同意");
        AppDriver.clickText(welcome, "登录");
        Activity login = AppDriver.next();
        System.out.println(AppDriver.screen(login));
        assertEquals("LoginActivity", login.getClass().getSimpleName());
    }
}

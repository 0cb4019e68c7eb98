package com.selledex.doctor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void passwordSignInReachesHome() {
        Activity home = AppDriver.signIn();
        System.out.println(AppDriver.screen(home));
        assertEquals("HomeActivity", home.getClass().getSimpleName());
    }
}

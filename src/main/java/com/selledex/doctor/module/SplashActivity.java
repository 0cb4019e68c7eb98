/*
 * Shows a splash layout and, two seconds after each onStart, runs a SplashTask bound to this
 * activity. onStop cancels that timer. goToWelcome stops the timer, opens WelcomeActivity with
 * CLEAR_TOP and closes the splash.
 */
package com.selledex.doctor.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMActivity;
import com.selledex.doctor.module.personal.ui.WelcomeActivity;

import java.util.Timer;

import unnamed.SplashTask;
import unnamed.ScreenUtils;

public class SplashActivity extends GMActivity {

	/**
	 * Created up front so the first onStart can schedule on it.
	 */
	private Timer timer = new Timer();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_splash);
		ScreenUtils.applyWindowStyle(this);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key's release is consumed, so it cannot dismiss the splash.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	public void goToWelcome() {
        cancelTimer();
        startActivity(new Intent(this, WelcomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
	
	 @Override
	protected void onStart() {
	        startTimer();
	        super.onStart();
	    }

	    @Override
	protected void onStop() {
	        cancelTimer();
	        super.onStop();
	    }

	    /*定时方法*/
	    public void startTimer(){
	        // A cancelled Timer cannot accept new tasks, so a fresh one is made after cancelTimer
	        // has nulled the field.
	        if(timer==null){
	            timer = new Timer();
	        }
	        /*2秒后进入首界面*/
	        timer.schedule(new SplashTask(this), 2000);
	    }

	    public void cancelTimer(){
	        if(timer!=null){
	        	// purge drops the cancelled tasks; nulling the field lets startTimer and repeated
	        	// cancels tell it is gone.
	        	timer.cancel();
	            timer.purge();
	            timer = null;
	        }
	    }
}

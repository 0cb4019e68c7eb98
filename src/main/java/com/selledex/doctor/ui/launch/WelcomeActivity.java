/*
 * Each time the screen resumes, it shows the DialogForSecretRecommed dialog until the user picks
 * choice 1. That choice stores a false flag in the "show_dialog" preferences and opens
 * HomeActivity when the cached "islogin" flag is true. Choice 0 shows a second dialog, where 0
 * finishes the activity and 1 reopens the first dialog. The static finishOnResume flag makes the
 * next onResume finish instead.
 */
package com.selledex.doctor.ui.launch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.ui.home.HomeActivity;

import unnamed.WelcomePresenter;
import unnamed.CacheManager;
import unnamed.BaseViewModel;
import unnamed.AppConfig2;

public class WelcomeActivity extends BaseActivity {
	
	/**
	 * Static and checked at the next onResume of any instance, which resets it.
	 */
	public static boolean finishOnResume;
	private DialogForSecretRecommed secretRecommendDialog;
	private DialogForSecretRecommedDoubleCheck secretRecommendConfirmDialog;
	
	@Override
	public BaseViewModel createViewModel() {
		return createPresenterImpl();
	}
	
	protected WelcomePresenter createPresenterImpl() {
		return new WelcomePresenter();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_welcome;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Reset before finishing, so only one resume is consumed.
		if (finishOnResume) {
			finishOnResume = false;
			finish();
			return;
		}
		// While the preference stays true, the dialog returns on every resume and the login check
		// is skipped.
		if (shouldShowSecretRecommend()) {
			showSecretRecommendDialog();
		} else if (CacheManager.get(AppConfig2.appContext).getBoolean("islogin", false)) {
			startActivity(new Intent(this, HomeActivity.class));
		}
	}
	
	private void showSecretRecommendDialog() {
		// onResume can run again while the dialog is open, so a second copy is not created.
		if (secretRecommendDialog != null && secretRecommendDialog.isShowing()) return;
		secretRecommendDialog = new DialogForSecretRecommed(this);
		secretRecommendDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Choice values other than 0 and 1 do nothing after dismissal.
				if (secretRecommendDialog.choice == 0) {
					showConfirmDialog();
				} else if (1 == secretRecommendDialog.choice) {
					markSecretRecommendShown();
					if (CacheManager.get(AppConfig2.appContext).getBoolean("islogin", false)) {
						startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
					}
				}
			}
		});
		secretRecommendDialog.show();
	}
	
	private void dismissSecretRecommendDialog() {
		if (secretRecommendDialog != null && secretRecommendDialog.isShowing()) {
			secretRecommendDialog.dismiss();
		}
	}
	
	private void showConfirmDialog() {
		secretRecommendConfirmDialog = new DialogForSecretRecommedDoubleCheck(this);
		secretRecommendConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (secretRecommendConfirmDialog.choice == 0) {
					finish();
				} else if (1 == secretRecommendConfirmDialog.choice) {
					showSecretRecommendDialog();
				}
			}
		});
		secretRecommendConfirmDialog.show();
	}
	
	private void dismissConfirmDialog() {
		if (secretRecommendConfirmDialog != null && secretRecommendConfirmDialog.isShowing()) {
			secretRecommendConfirmDialog.dismiss();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both dialogs are dismissed here so neither outlives the activity's window.
		dismissSecretRecommendDialog();
		dismissConfirmDialog();
	}
	
	@Override
	public void initData() {
	
	}
	
	private void markSecretRecommendShown() {
		SharedPreferences.Editor editor = getSharedPreferences("show_dialog", Context.MODE_PRIVATE).edit();
		editor.putBoolean("key_show_secret_rcmd_dialog", false);
		// commit() writes synchronously, so the flag is stored before HomeActivity starts.
		editor.commit();
	}
	
	private boolean shouldShowSecretRecommend() {
		SharedPreferences sp = getSharedPreferences("show_dialog", Context.MODE_PRIVATE);
		// Defaults to true, so the dialog appears on every resume until the flag has been written.
		return sp.getBoolean("key_show_secret_rcmd_dialog", true);
	}
}

/*
 * Shows the launch screen, runs the view model's init2(), and opens WelcomeActivity 2000 ms later.
 * Alongside that, two worker threads each ask the server for an available domain. Each thread
 * posts its result, or an empty string, to LaunchHandler. On the handler's thread, reportStartApp
 * caches the session id and the domain, sets the API base URL and adds the session cookie for that
 * host. A separate permission path requests runtime permissions, lists the still-missing ones in a
 * dialog, and opens a settings page whose result in onActivityResult either resumes the splash
 * flow or asks again.
 */
package com.selledex.doctor.ui.launch;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.DomainBean;
import com.selledex.doctor.domain.PersistentCookieStore;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiManager;
import unnamed.MiuiPermissionPage;
import unnamed.PermissionConfig;
import unnamed.AppInitializer2;
import unnamed.PermissionResult;
import unnamed.PermissionRequester;
import unnamed.PermissionUtils;
import unnamed.RequestHandle;
import unnamed.ResultCallback;
import unnamed.JsonUtils;
import unnamed.EmotionImageSpan;
import unnamed.PermissionDialog;
import unnamed.CacheManager;
import unnamed.BaseViewModel;
import unnamed.AppConfig2;

public class SplashActivity extends BaseActivity {
	
	@Override
	public BaseViewModel createViewModel() {
		return createPresenterImpl();
	}
	
	/**
	 * The returned object must be an AppInitializer2, because startSplashFlow casts viewModel to
	 * that type.
	 */
	protected AppInitializer2 createPresenterImpl() {
		return new AppInitializer2();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void initData() {
		// The handler must exist before startSplashFlow, since the fetch threads it starts post to
		// it; the no-argument Handler constructor binds it to the looper of the thread running
		// initData.
		handler = new LaunchHandler(this);
		startSplashFlow();
	}
	
	/**
	 * Chooses the permission set by PermissionConfig.withoutCallPhone(). If every permission is
	 * granted, it restarts the splash flow. Otherwise it shows a dialog naming the missing
	 * permissions, whose confirm button opens a settings screen with request code 10241;
	 * onActivityResult handles the return.
	 */
	private void requestPermissions() {
		// Dismissing any earlier dialog keeps repeated requests from stacking two dialogs.
		if (permissionDialog != null && permissionDialog.isShowing())
			permissionDialog.dismiss();
		PermissionRequester rxPermissions = new PermissionRequester(this);
		if (PermissionConfig.withoutCallPhone()) {
			permissionTask = rxPermissions.requestAll(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA)
				.subscribe(new ResultCallback<PermissionResult>() {
					@Override
					public void onResult(PermissionResult permission) throws Exception {
						List<String> re = new ArrayList<String>();
						if (!permission.granted) {
							// permission.name is split on commas and each name is rechecked on its
							// own, so only permissions still not held are listed; e.g. "CAMERA,
							// CALL_PHONE" with the camera now allowed yields just CALL_PHONE.
							for (String item : permission.name.split(",")) {
								boolean hasPermission = PermissionUtils.hasPermissions(SplashActivity.this, item.trim());
								if (!hasPermission)
									re.add(item.trim());
							}
						}
						if (permission.granted) {
							startSplashFlow();
						} else {
							SpannableStringBuilder message = buildPermissionMessage(re);
							permissionDialog = new PermissionDialog(SplashActivity.this, 1);
							permissionDialog.setContent(message);
							permissionDialog.setOnConfirmListener(new PermissionDialog.OnConfirmListener() {
								@Override
								public void onConfirm() {
									// The settings screen depends on Build.MANUFACTURER: one value
									// opens a dedicated page, a second opens the standard
									// app-details screen, and any other uses the PermissionUtils
									// settings page; all use request code 10241.
									if (Build.MANUFACTURER.equals("Xiaomi")) {
										MiuiPermissionPage.open(SplashActivity.this, 10241);
									} else {
										if (Build.MANUFACTURER.equals("vivo")) {
											Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
											Uri uri = Uri.fromParts("package", SplashActivity.this.getPackageName(), null);
											intent.setData(uri);
											// If no activity can be started, the exception is only
											// printed and no result comes back to
											// onActivityResult.
											try {
												startActivityForResult(intent, 10241);
											} catch (Exception e) {
												e.printStackTrace();
											}
										} else {
											PermissionUtils.from(SplashActivity.this)
												.runtime()
												.settingPage()
												.start(10241);
										}
									}
								}
							});
							permissionDialog.show();
						}
					}
				});
		} else {
			// Same handling as the branch above, except that CALL_PHONE is also requested and may
			// appear among the missing names.
			permissionTask = rxPermissions
				.requestAll(Manifest.permission.READ_PHONE_STATE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.CALL_PHONE,
					Manifest.permission.CAMERA
				)
				.subscribe(new ResultCallback<PermissionResult>() {
					@Override
					public void onResult(PermissionResult permission) throws Exception {
						//没有的权限
						List<String> re = new ArrayList<String>();
						if (!permission.granted) {
							for (String item : permission.name.split(",")) {
								boolean hasPermission = PermissionUtils.hasPermissions(SplashActivity.this, item.trim());
								if (!hasPermission)
									re.add(item.trim());
							}
						}
						if (permission.granted) {
							startSplashFlow();
						} else {
							SpannableStringBuilder message = buildPermissionMessage(re);
							permissionDialog = new PermissionDialog(SplashActivity.this, 1);
							permissionDialog.setContent(message);
							permissionDialog.setOnConfirmListener(new PermissionDialog.OnConfirmListener() {
								@Override
								public void onConfirm() {
									if (Build.MANUFACTURER.equals("Xiaomi")) {
										MiuiPermissionPage.open(SplashActivity.this, 10241);
									} else {
										if (Build.MANUFACTURER.equals("vivo")) {
											Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
											Uri uri = Uri.fromParts("package", SplashActivity.this.getPackageName(), null);
											intent.setData(uri);
											try {
												startActivityForResult(intent, 10241);
											} catch (Exception e) {
												e.printStackTrace();
											}
										} else {
											PermissionUtils.from(SplashActivity.this)
												.runtime()
												.settingPage()
												.start(10241);
										}
									}
								}
							});
							permissionDialog.show();
						}
					}
				});
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the permission task and removing every queued message means a late permission
		// result or domain message is not handled by this destroyed instance.
		if (permissionTask != null)
			permissionTask.cancel();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
	
	@NonNull
	private SpannableStringBuilder buildPermissionMessage(List<String> re) {
		SpannableStringBuilder message = new SpannableStringBuilder();
		for (int i = 0; i < re.size(); i++) {
			switch (re.get(i).trim()) {
				case Manifest.permission.ACCESS_FINE_LOCATION:
					message.append(buildIconText(" 1 " + getString(R.string.permission_request_location) + "   "));
					break;
				case Manifest.permission.WRITE_EXTERNAL_STORAGE:
					message.append(buildIconText(" 1 " + getString(R.string.permission_request_storage) + "   "));
					break;
				case Manifest.permission.READ_PHONE_STATE:
				case Manifest.permission.CALL_PHONE:
					if (re.get(i).equals(Manifest.permission.READ_PHONE_STATE)) {
						message.append(buildIconText(" 1 " + getString(R.string.permission_request_phone_state) + "   "));
					} else if (re.get(i).equals(Manifest.permission.CALL_PHONE)) {
						if (!message.toString().contains(getString(R.string.permission_request_phone_state))) {
							message.append(buildIconText(" 1 " + getString(R.string.permission_request_call_phone) + "   "));
						}
					}
					break;
				case Manifest.permission.CAMERA:
					message.append(buildIconText(" 1 " + getString(R.string.permission_camera) + "   "));
					break;
				default:
					break;
			}
		}
		return message;
	}
	
	/**
	 * Starts the domain lookups and then moves on after 2000 ms whether or not they have answered,
	 * so the welcome screen can open before reportStartApp runs.
	 */
	private void startSplashFlow() {
		((AppInitializer2) viewModel).init2();
		fetchDomainsConcurrently();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				goToWelcome();
			}
		}, 2000);
	}
	
	/**
	 * The span covers index 1 to 2, so the icon is drawn in place of the second character; every
	 * caller passes " 1 ..." so that the "1" is the placeholder.
	 */
	private CharSequence buildIconText(CharSequence text) {
		SpannableString spanText = new SpannableString(text);
		Bitmap b = BitmapFactory
			.decodeResource(context.getResources(),
				R.drawable.icon_permission_dot);
		EmotionImageSpan icon = new EmotionImageSpan(context, b,
			ImageSpan.ALIGN_BASELINE);
		spanText.setSpan(icon, 1, 2,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanText;
	}
	
	public void goToWelcome() {
		// Finishing removes the splash screen from the back stack, so Back from the welcome screen
		// does not return here.
		startActivity(new Intent(this, WelcomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 10241 is the request code of every settings launch above. The recheck leaves out CAMERA
		// and ACCESS_COARSE_LOCATION, and any other request code asks for permissions again.
		if (requestCode == 10241) {
			if (PermissionConfig.withoutCallPhone()) {
				if (PermissionUtils.hasPermissions(SplashActivity.this,
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_PHONE_STATE)) {
					startSplashFlow();
				} else {
					requestPermissions();
				}
			} else {
				if (PermissionUtils.hasPermissions(SplashActivity.this,
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_PHONE_STATE,
					Manifest.permission.CALL_PHONE)) {
					startSplashFlow();
				} else {
					requestPermissions();
				}
			}
		} else {
			requestPermissions();
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back key-up events are consumed and not passed on, so the splash screen cannot be left
		// with Back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_splash;
	}
	
	@Override
	public boolean isTransparentStatusBar() {
		return true;
	}
	
	@Override
	public boolean needsStatusBarSetup() {
		return true;
	}
	
	private final String apiHost = AppConfig2.server("https://service.example");
	/**
	 * One lookup thread is started per count, so reportStartApp receives this many messages.
	 */
	private final int threadCount = 2;
	
	/**
	 * Requests the available domain on several threads at once; each thread posts its result to the handler.
	 */
	private void fetchDomainsConcurrently() {
		for (int i = 0; i < threadCount; i++) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					SplashActivity.this.fetchAvailableDomain();
				}
			}).start();
		}
	}
	
	public void fetchAvailableDomain() {
		String domain = "";
		StringBuilder receiveStr = new StringBuilder();
		HttpURLConnection con = null;
		try {
			URL obtainUrl = new URL(apiHost + "/api/client/available_domain");
			con = (HttpURLConnection) obtainUrl.openConnection();
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
			con.connect();
			if (con.getResponseCode() == 200) {
				InputStream is = con.getInputStream();
				byte[] b = new byte[1024];
				int len;
				while ((len = is.read(b)) != -1) {
					receiveStr.append(new String(b, 0, len, "utf-8"));
				}
				String result = receiveStr.toString();
				if (!TextUtils.isEmpty(result)) {
					DomainBean domainResponse = JsonUtils.parse(result, DomainBean.class);
					if (domainResponse != null && domainResponse.data != null && domainResponse.data.domain != null) {
						domain = domainResponse.data.schema + "://" + domainResponse.data.domain;
					}
				}
				is.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
		// Sent after the finally block even on failure, with what = 1, so the handler always
		// receives one message per thread.
		handler.sendMessage(handler.obtainMessage(1, domain));
	}
	
	
	private PermissionDialog permissionDialog;
	private LaunchHandler handler;
	private RequestHandle permissionTask;
	
	/**
	 * Holds the activity only weakly, so a queued message does not keep it alive; once it has been
	 * collected, messages are dropped.
	 */
	static class LaunchHandler extends Handler {
		
		WeakReference<SplashActivity> activityRef;
		
		public LaunchHandler(SplashActivity activity) {
			activityRef = new WeakReference<>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1 && activityRef.get() != null) {
				activityRef.get().reportStartApp((String) msg.obj);
			}
		}
	}
	
	/**
	 * Runs on the handler's thread once per lookup. It first copies the "sessionid" cookie from
	 * ApiManager into the cache as "my_session_id". It then stores the domain, sets it as the API
	 * base URL and adds a sessionid cookie scoped to the domain's host.
	 */
	private void reportStartApp(String domain) {
		
		if (ApiManager.getInstance().getCookies() != null) {//保存sessionid
			for (int i = 0; i < ApiManager.getInstance().getCookies().size(); i++) {
				if ("sessionid".equals(ApiManager.getInstance().getCookies().get(i).getName())) {
					String sessionId = ApiManager.getInstance().getCookies().get(i).getValue();
					if (sessionId != null && !"".equals(sessionId)) {
						CacheManager.get(AppConfig2.appContext).putString("my_session_id", sessionId).apply();
					}
				}
			}
		}
		// An empty or null result overwrites the cached "domain" instead of keeping the previous
		// value, and it stops before the base URL is changed.
		if (domain == null || "".equals(domain)) {
			CacheManager.get(AppConfig2.appContext).putString("domain", domain).apply();
			return;
		}
		String oldDomain = CacheManager.get(AppConfig2.appContext).getString("domain", "");
		String sessionId = CacheManager.get(AppConfig2.appContext).getString("my_session_id", "");
		if (!domain.equals(oldDomain)) {
			CacheManager.get(AppConfig2.appContext).putString("domain", domain).apply();
		}
		if (!TextUtils.isEmpty(domain)) {
			ApiManager.setBaseUrl(domain);
			if (sessionId != null && !"".equals(sessionId)) {
				// The session cookie is attached to the host of the new domain.
				URI uri = URI.create(domain);
				HttpCookie httpCookie = new HttpCookie("sessionid", sessionId);
				httpCookie.setDomain(uri.getHost());
				httpCookie.setPath("/");
				// 365 * 24 * 60 * 60 = 31,536,000 seconds, one 365-day year.
				httpCookie.setMaxAge(365 * 24 * 60 * 60);
				PersistentCookieStore cookieStore = new PersistentCookieStore(BaseApp.context);
				ApiManager.getInstance().syncCookies(cookieStore).add(uri, httpCookie);
			}
		}
	}
}

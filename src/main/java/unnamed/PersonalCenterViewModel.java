/*
 * Backs the personal tab. The constructor fills the avatar, nickname and hospital name from the
 * user cache and the version from app info, and loadUserInfo later fetches basic info into
 * userInfo. Most click handlers open another screen or a web page; the manage entry waits until
 * userInfo has arrived so it can pass the hospital agent flag. Cache-size work runs on AsyncTasks
 * that measure the HTTP cache directory off the main thread and post the megabyte figure to
 * cacheSizeText. ClearCacheTask also deletes the cache first and sets loading around the work.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.UserBasicInfo;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.personal.DoctorProtocolListActivity;
import com.selledex.doctor.ui.personal.PersonManageActivity;
import com.selledex.doctor.ui.personal.PersonRefundActivity;
import com.selledex.doctor.ui.personal.PersonalBindPhoneActivity;
import com.selledex.doctor.ui.personal.PersonalModifyPwdActivity;
import com.selledex.doctor.ui.personal.PersonalProfileActivity;
import com.selledex.doctor.webview.CommonWebViewActivity;
import com.selledex.uikit.view.WMDialog;

import java.io.File;

public class PersonalCenterViewModel extends BaseViewModel implements MenuTabViewModel {

    public final ObservableValue<String> title = new ObservableValue<>(ResourceUtils.getString(R.string.menu_bar_personal));
    public ObservableValue<String> avatarUrl = new ObservableValue<>();
    public ObservableValue<String> nickname = new ObservableValue<>();
    public ObservableValue<String> hospitalName = new ObservableValue<>();
    public ObservableValue<String> version = new ObservableValue<>();
    public ObservableValue<String> cacheSizeText = new ObservableValue<>();
    /**
     * Basic info from the server, loaded silently each time the tab resumes; the manage entry
     * needs its current hospital agent flag.
     */
    public final ObservableValue<UserBasicInfo> userInfo = new ObservableValue<>();

    /**
     * An empty cached value is skipped, so that observable stays unset instead of holding an empty
     * string.
     */
    public PersonalCenterViewModel() {
        KeyValueCache cache = CacheManager.getCache(AppConfig2.CACHE_USER);
        String portrait = cache.getString("potrait", "");
        String nickname = cache.getString("nickname", "");
        String hospitalName = cache.getString("hospital_name", "");
        if (!TextUtils.isEmpty(portrait)) {
            avatarUrl.setValue(portrait);
        }
        if (!TextUtils.isEmpty(nickname)) {
            this.nickname.setValue(nickname);
        }
        if (!TextUtils.isEmpty(hospitalName)) {
            this.hospitalName.setValue(hospitalName);
        }
        version.setValue(AppInfo.getVersionName());
    }

    public void loadUserInfo() {
        // Sends tag 0 with true as the base request's third argument; this is the only request
        // this class sends.
        request(0, ApiManager.getApiService().getUserBasicInfo(), true);
    }

    @Override
    public void onResponse(int tag, Object data, GMResponse response) {
        // Every response is stored as user basic info whatever the tag, so any other payload type
        // would fail this cast.
        userInfo.setValue((UserBasicInfo) data);
    }

    public void onProfileClick(View view) {
        startActivity(new Intent(view.getContext(), PersonalProfileActivity.class));
    }

    public void onModifyPasswordClick(View view) {
        startActivity(new Intent(view.getContext(), PersonalModifyPwdActivity.class));
    }

    public void onBindPhoneClick(View view) {
        startActivity(new Intent(view.getContext(), PersonalBindPhoneActivity.class));
    }

    public void onManageClick(View view) {
        // userInfo is null until loadUserInfo has been answered, so an earlier click does nothing.
        if (userInfo.getValue() != null) {
            Intent intent = new Intent(view.getContext(), PersonManageActivity.class);
            intent.putExtra("allow_hospital_agent",userInfo.getValue().allow_hospital_agent);
            startActivity(intent);
        }

    }

    public void onActivityListClick(View view) {
        // If no doctor id is cached, the literal "my" is used instead, and the path segment
        // becomes "my".
        String doctorId = CacheManager.getCache(AppConfig2.CACHE_USER)
                .getString("doctor_id", "my");
        Intent intent = new Intent(view.getContext(), CommonWebViewActivity.class);
        intent.putExtra("url", StringUtils.format("api/client/hybrid/doctor/%1$s/activity_list", doctorId));
        startActivity(intent);
    }

    public void onRefundClick(View view) {
        startActivity(new Intent(view.getContext(), PersonRefundActivity.class));
    }

    public void onProtocolClick(View view) {
        Intent intent = new Intent(view.getContext(), DoctorProtocolListActivity.class);
        startActivity(intent);
    }

    public void onInviteClick(View view) {
        Intent intent = new Intent(view.getContext(), CommonWebViewActivity.class);
        intent.putExtra("url", StringUtils.format("api/client/hybrid/invitation"));
        startActivity(intent);
    }

    public void onContactClick(View view) {
        showContactDialog(view.getContext());

    }

    public void onClearCacheClick(View view) {
        showClearCacheDialog(view.getContext());
    }

    public void onCheckUpdateClick(View view) {
        AppConfigHelper.fetchConfig(view.getContext(), false);
    }

    public void onAboutClick(View view) {
        Intent intent = new Intent(view.getContext(), CommonWebViewActivity.class);
        intent.putExtra("url", StringUtils.format("api/client/pages/about"));
        startActivity(intent);
    }

    public void onUserAgreementClick(View view) {
        Intent intent = new Intent(view.getContext(), CommonWebViewActivity.class);
        intent.putExtra("url", "https://m.doctor-app.example/victor/about_doctor/user_agreement");
        startActivity(intent);
    }

    public void onPrivacyClick(View view) {
        Intent intent = new Intent(view.getContext(), CommonWebViewActivity.class);
        intent.putExtra("url", "https://m.doctor-app.example/victor/about_doctor/privacy_agreement");
        startActivity(intent);
    }

    @Override
    public ObservableValue<String> getTitle() {
        return title;
    }

    /**
     * Reads the service number from the config cache, falling back to a built-in default, and
     * shows no dialog only when the stored value is empty. The number is appended to the subtitle.
     * Choosing the first item passes it to ACTION_DIAL, which opens the dialer without placing the
     * call. Either choice dismisses the dialog.
     */
    private void showContactDialog(Context context) {
        final String kefuPhone = CacheManager.getCache(AppConfig2.CACHE_CONFIG)
                .getString("kefu_phone", "4000000000,,0000#");
        if (TextUtils.isEmpty(kefuPhone)) return;
        final WMDialog dialog = new WMDialog(context);
        dialog.setDialogTitle(R.string.dialog_contact_service_title);
        dialog.setSubtitle(context.getResources().getString(R.string.dialog_contact_service_sub_title
        ) + kefuPhone);
        // The second item reuses the clear-cache "no" string as its label.
        dialog.setItemStrings(new int[]{R.string.dialog_contact_service_yes, R.string.dialog_clear_cache_no});
        dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int selectedIndex) {
                if (selectedIndex == 0) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + kefuPhone));
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private void showClearCacheDialog(Context context) {
        final WMDialog dialog = new WMDialog(context, R.string.dialog_clear_cache_title,
                R.string.dialog_clear_cache_sub_title);
        dialog.setItemStrings(new int[]{R.string.dialog_clear_cache_yes, R.string.dialog_clear_cache_no});
        dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int selectedIndex) {
                // Index 0 is the "yes" item and the only one that starts clearing; the dialog is
                // dismissed in every case.
                if (selectedIndex == 0) {
                    // Click yes
                    new ClearCacheTask().execute();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Adds up the lengths of the entries directly inside the cache directory, without descending
     * into subfolders. It divides by 1048576 (1024 × 1024) to get megabytes, so 3,145,728 bytes
     * gives 3.0. A null directory or a failed listing yields 0.
     */
    private float calculateCacheSize() {
        File cacheDir = HttpClientHolder.getInstance().getCacheDir();
        float translatedSize = 0f;
        if (cacheDir != null) {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                long totalSize = 0L;
                for (File file : files) {
                    totalSize += file.length();
                }
                translatedSize = totalSize / 1048576f;
            }
        }
        return translatedSize;
    }

    private void showCacheSize(float translatedSize) {
        // The float fills a format string resource, whose pattern decides how many decimals are
        // shown.
        cacheSizeText.setValue(ResourceUtils.getFormattedString(R.string.personal_item_clear_cache, translatedSize));
    }

    public void refreshCacheSize() {
        // AsyncTask.execute must be called on the main thread, so refreshCacheSize has the same
        // requirement.
        new CacheSizeTask().execute();
    }

    /**
     * {@link AsyncTask} for cache cleaning
     */
    class ClearCacheTask extends AsyncTask<Void, Void, Float> {
        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground, so the loading indicator
            // is up before clearing starts.
            loading.set(true);
        }

        @Override
        protected Float doInBackground(Void... voids) {
            // Clearing comes before measuring, so the size reported afterwards is the one left
            // after the clear.
            HttpClientHolder.getInstance().clearCache();
            return calculateCacheSize();
        }

        @Override
        protected void onPostExecute(Float aFloat) {
            // onPostExecute runs on the main thread, where the observables are updated; loading is
            // reset only after the size and the toast.
            showCacheSize(aFloat);
            ToastUtils.show(ResourceUtils.getString(R.string.toast_clear_cache_success));
            loading.set(false);
        }
    }

    /**
     * Measures only, with no loading indicator; refreshCacheSize starts it.
     */
    class CacheSizeTask extends AsyncTask<Void, Void, Float> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Float doInBackground(Void... voids) {
            return calculateCacheSize();
        }

        @Override
        protected void onPostExecute(Float aFloat) {
            showCacheSize(aFloat);
        }
    }
}

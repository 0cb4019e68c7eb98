/*
 * Backs a personal info screen. The cached avatar, nickname and hospital name show at once.
 * createCall supplies the user basic info request to the list base class. onResponse routes by
 * tag: -1 fills the profile fields, 1 stores an apply-modify result and sets applyShown, and 2
 * handles the logout answer. Logout clears the user cache and cookies, stops push and opens the
 * welcome screen. The raw introduction kept from the profile is handed on when the intro entry is
 * clicked.
 */
package unnamed;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.ApplyModifyResult;
import com.selledex.doctor.bean.UserBasicInfo;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.launch.WelcomeActivity;
import com.selledex.doctor.ui.personal.PersonalShowInfoActivity;

import retrofit2.Call;

public class PersonalInfoViewModel extends ListViewModel{
    /**
     * final with constant initializers, which lets these fields serve as case labels in
     * onResponse's switch.
     */
    private final int userInfoRequestCode = -1;
    private final int applyModifyRequestCode = 1;
    private final int logoutRequestCode = 2;

    /**
     * The introduction as received, line breaks included, which onIntroClick passes on. The shown
     * introduction observable has its "\r\n" pairs replaced.
     */
    private String introductionText;

    public ApplyModifyResult applyResult;

    public ObservableValue<String> avatarUrl;
    public ObservableValue<String> nickname;
    public ObservableValue<String> hospitalName;
    public ObservableValue<String> department;
    public ObservableValue<String> city;
    public ObservableValue<String> phone;
    public ObservableValue<String> title;
    public ObservableValue<String> introduction;
    public ObservableBoolean applyShown;

    /**
     * Kept so that logout clears the same user cache this constructor read from.
     */
    private KeyValueCache cache;
    private String portraitUrl;
    private String nicknameValue;
    private String hospitalNameValue;

    public PersonalInfoViewModel() {
        avatarUrl = new ObservableValue<>();
        nickname = new ObservableValue<>();
        hospitalName = new ObservableValue<>();
        department = new ObservableValue<>();
        city = new ObservableValue<>();
        phone = new ObservableValue<>();
        title = new ObservableValue<>();
        introduction = new ObservableValue<>();
        applyShown = new ObservableBoolean();
        // Load from cache
        cache = CacheManager.getCache(AppConfig2.CACHE_USER);
        portraitUrl = cache.getString("potrait", "");
        nicknameValue = cache.getString("nickname", "");
        hospitalNameValue = cache.getString("hospital_name", "");
        if (!TextUtils.isEmpty(portraitUrl)) {
            avatarUrl.setValue(portraitUrl);
        }
        if (!TextUtils.isEmpty(nicknameValue)) {
            nickname.setValue(nicknameValue);
        }
        if (!TextUtils.isEmpty(hospitalNameValue)) {
            hospitalName.setValue(hospitalNameValue);
        }
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getUserBasicInfo();
    }

    public void onLogoutClick(View view) {
        request(logoutRequestCode, ApiManager.getApiService().logout());
    }

    @Override
    public void onResponse(int requestCode, Object data, GMResponse response) {
        super.onResponse(requestCode, data, response);
        switch (requestCode) {
            case userInfoRequestCode:
                showUserInfo((UserBasicInfo) data);
                break;
            case applyModifyRequestCode:
                applyResult = (ApplyModifyResult) data;
                this.applyShown.set(true);
                break;
            case logoutRequestCode:
                // The steps run in this order: clear the local user cache, clear cookies, stop
                // push, toast, then open the welcome screen with BaseApp.context rather than a
                // view's context.
                cache.clear();
                ApiManager.getInstance().clearCookies();
                PushManager.getInstance(BaseApp.context).stopPush();
                ToastUtils.showRes(R.string.logout_success);
                startActivity(new Intent(BaseApp.context, WelcomeActivity.class));
                break;
        }
    }

    /**
     * Both getters dereference data directly, so they need a non-null result, such as applyResult
     * after tag 1 has arrived.
     */
    public String getApplyTitle(ApplyModifyResult data) {
        return data.title;
    }

    public String getApplyContent(ApplyModifyResult data) {
        return data.content;
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onIntroClick(View view) {
        startActivity(new Intent(view.getContext(), PersonalShowInfoActivity.class)
                .putExtra("introduction", introductionText));
    }

    /**
     * info is dereferenced directly, so a null payload for tag -1 throws. Only the fields below
     * are refreshed; the avatar, nickname and hospital name keep their cached values.
     */
    private void showUserInfo(UserBasicInfo info) {
        this.introductionText = info.introduction;
        city.setValue(info.city);
        phone.setValue(info.phone);
        title.setValue(info.title);
        department.setValue(info.department);
        // Only "\r\n" pairs become "。"; a lone "\n" stays. A null introduction shows as empty.
        introduction.setValue(info.introduction == null ? "" : info.introduction.replaceAll("\\r\\n", "。"));
    }
}

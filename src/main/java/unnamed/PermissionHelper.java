/*
 * Requests runtime permissions through RxPermissions, reporting to a callback, and shows a dialog
 * that lists denied permissions with a button to the system settings page. requestEach emits one
 * result per permission, so the callback may run several times for one request, once with each
 * outcome. A permanent denial reports the names that are still missing; showPermissionDialog can
 * then turn them into a dotted list. Confirming opens a settings page picked by device maker,
 * using request code 10241.
 */
package unnamed;

import android.provider.Settings;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.selledex.base.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.TuSdkContext;

/**
 * 获取权限
 */
public class PermissionHelper {

    /**
     * A single static slot: each call to showPermissionDialog replaces it with the newest dialog.
     */
    private static PermissionDialog dialog;

    /**
     * 请求权限
     *
     * @param activity
     * @param callback 回调接口
     * @param all      请求的权限
     */
    @SuppressLint("CheckResult")
    public static void requestPermissions(final Activity activity, final PermissionCallback callback, String... all) {
        //调用检查权限的方法
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        rxPermissions.requestEach(all)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // A new list is built for each result; it is filled only in the
                        // permanent-denial branch.
                        List<String> denied = new ArrayList<>();
                        if (permission.granted) {
                            callback.onGranted();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //用户拒绝了该权限，没有选中『不再询问』
                            callback.onRationale();
                        } else {
                            // permission.name is split on commas and each part trimmed, so a
                            // combined name is checked part by part. Only parts that are still not
                            // granted are reported.
                            String[] names = permission.name.split(",");
                            for (String t : names) {
                                if (!PermissionUtils.hasPermissions(activity, t.trim())) {
                                    denied.add(t.trim());
                                }
                            }
                            callback.onDenied(denied);
                        }
                    }
                });
    }


    public interface PermissionCallback {
        void onRationale();

        void onDenied(List<String> deniedPermissions);
        void onGranted();
    }


    public static void showPermissionDialog(final Activity activity, List<String> permissionList) {

        SpannableStringBuilder spanText = buildPermissionMessage(permissionList, activity);
        dialog = new PermissionDialog(activity, 1);
        dialog.setContent(spanText);

        dialog.setOnConfirmListener(new PermissionDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Both maker checks compare Build.MANUFACTURER exactly, case included; any other
                // value goes to the generic settings page.
                if (Build.MANUFACTURER.equals("Xiaomi")) {// 小米手机
                    MiuiPermissionPage.open(activity, 10241);
                } else if (Build.MANUFACTURER.equals("vivo")) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package name comes from TuSdkContext, not from the activity.
                    Uri uri = Uri.fromParts("package", TuSdkContext.getPackageName(), null);
                    intent.setData(uri);
                    try {
                        // Opening the settings screen may throw on some devices, so the exception
                        // is printed and the dialog simply closes.
                        activity.startActivityForResult(intent, 10241);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    PermissionUtils.from(activity).runtime().settingPage().start(10241);
                }
            }
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @NonNull
    private static SpannableStringBuilder buildPermissionMessage(List<String> permissionList, Activity activity) {
        SpannableStringBuilder spanText = new SpannableStringBuilder();
        // Permissions are matched after trimming; names not in the switch add nothing, so a list
        // of only such names gives an empty message.
        for (int i = 0; i < permissionList.size(); i++) {
            switch (permissionList.get(i).trim()) {
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    spanText.append(buildPermissionItem(" 1 " + ResourceUtils.getString(R.string.permission_request_location) + "   ", activity));
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                case Manifest.permission.CALL_PHONE:
                    // This check uses the untrimmed name. The call-phone line is added only when
                    // the phone-state line is not already in the text, so when both are requested
                    // with phone state first, one line appears for the two.
                    if (permissionList.get(i).equals(Manifest.permission.READ_PHONE_STATE)) {
                        spanText.append(buildPermissionItem(" 1 " + ResourceUtils.getString(R.string.permission_request_phone_state) + "   ", activity));
                    } else if (permissionList.get(i).equals(Manifest.permission.CALL_PHONE) && !spanText.toString().contains(ResourceUtils.getString(R.string.permission_request_phone_state))) {
                        spanText.append(buildPermissionItem(" 1 " + ResourceUtils.getString(R.string.permission_request_call_phone) + "   ", activity));
                    }
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    spanText.append(buildPermissionItem(" 1 " + ResourceUtils.getString(R.string.permission_request_storage) + "   ", activity));
                    break;

                case Manifest.permission.CAMERA:
                    spanText.append(buildPermissionItem(" 1 " + ResourceUtils.getString(com.selledex.doctor.R.string.permission_camera) + "   ", activity));
                    break;
            }
        }
        return spanText;
    }

    /**
     * Each item starts with " 1 ", and the span covers index 1 to 2, which is the "1", drawing the
     * dot bitmap in its place. The other characters stay as text.
     */
    private static CharSequence buildPermissionItem(CharSequence c, Activity activity) {
        CharSequence source = c;
        SpannableString spanText = new SpannableString(source);
        Bitmap stamp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_permission_dot);
        spanText.setSpan(new EmotionImageSpan(activity, stamp, 1), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }


}

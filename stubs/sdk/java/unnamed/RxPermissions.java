// Stand-in for RxPermissions: asks Android for runtime permissions and reports each result as a
// Permission through an RxJava 2 Observable. requestEach(names...) emits, on subscription, one
// Permission per name: at once for those already granted, the rest after the user answers the
// system dialog (requested through a headless support Fragment added to the activity, which gets
// onRequestPermissionsResult). It then completes. Call it on the main thread.
package unnamed;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> toAsk = new ArrayList<>();
                for (String name : permissions) {
                    // Already granted names are emitted here before the others, while
                    // RxPermissions keeps the order in which the names were given.
                    if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                        emitter.onNext(new Permission(name, true, false));
                    } else {
                        toAsk.add(name);
                    }
                }
                // With no names given this just completes; RxPermissions instead fails with
                // IllegalArgumentException.
                if (toAsk.isEmpty()) {
                    emitter.onComplete();
                } else {
                    fragment().request(toAsk.toArray(new String[0]), emitter);
                }
            }
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment that asks for permissions and receives the answers. */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<ObservableEmitter<Permission>> pending = new SparseArray<>();
        private final SparseArray<String[]> asked = new SparseArray<>();
        private int nextCode = 1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void request(String[] permissions, ObservableEmitter<Permission> emitter) {
            int code = nextCode;
            nextCode = nextCode >= 0xff ? 1 : nextCode + 1;
            pending.put(code, emitter);
            asked.put(code, permissions);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Permission> emitter = pending.get(requestCode);
            if (emitter == null) {
                return;
            }
            String[] names = asked.get(requestCode);
            pending.remove(requestCode);
            asked.remove(requestCode);
            // An interrupted request comes back with no answers: each name counts as denied.
            if (permissions.length == 0 && names != null) {
                permissions = names;
                grantResults = new int[0];
            }
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                boolean rationale = !granted && shouldShowRequestPermissionRationale(permissions[i]);
                emitter.onNext(new Permission(permissions[i], granted, rationale));
            }
            emitter.onComplete();
        }
    }
}

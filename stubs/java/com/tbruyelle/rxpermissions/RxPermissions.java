// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions.RxPermissions) over RxJava 1, written
// from the app's calls: request(...) checks the permissions and, when some are missing, asks Android
// for them through a headless fragment added to the activity, then emits whether all are granted.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    /** The activity must be a FragmentActivity (every screen of the app is an AppCompatActivity). */
    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * On subscribe: emits true at once if every permission is already granted; otherwise asks for
     * the missing ones and, when the answer comes, emits true only if all of them were granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }
                PermissionsFragment fragment = new PermissionsFragment();
                fragment.subscriber = subscriber;
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
                fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            }
        });
    }

    /** Receives the answer to one request, passes it on and removes itself. */
    public static class PermissionsFragment extends Fragment {

        Subscriber<? super Boolean> subscriber;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty answer means the request was dismissed.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) granted = false;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
    }
}

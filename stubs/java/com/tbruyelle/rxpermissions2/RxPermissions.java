// Stand-in for RxPermissions written for this project: asks the activity for runtime permissions
// through a headless support fragment and emits whether all of them are granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {

    private static final String TAG = RxPermissions.class.getName();

    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On subscription, emits true at once when every permission is already granted; otherwise asks
     * for the missing ones and emits true only if the user grants them all. Must be subscribed on
     * the main thread.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
            } else {
                permissionsFragment().request(missing.toArray(new String[0]), emitter);
            }
        });
    }

    private PermissionsFragment permissionsFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * Headless fragment that receives the activity's permission results.
     */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<ObservableEmitter<Boolean>> emitters = new SparseArray<>();
        private int nextRequestCode;

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // Support fragments accept request codes in the lower 16 bits only.
            int requestCode = nextRequestCode++ & 0xffff;
            emitters.put(requestCode, emitter);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ObservableEmitter<Boolean> emitter = emitters.get(requestCode);
            if (emitter == null) {
                return;
            }
            emitters.remove(requestCode);
            // An interrupted request comes back with no results and counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}

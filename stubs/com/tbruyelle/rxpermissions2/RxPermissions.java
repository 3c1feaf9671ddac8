// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2): checks runtime permissions and asks
// the system for the missing ones through ActivityCompat.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {

    static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits true at once when every permission is already granted; otherwise asks the system for
     * them and emits false (the answer arrives later through the activity's
     * onRequestPermissionsResult, and a later request sees it).
     */
    public Observable<Boolean> request(final String... permissions) {
        // RxPermissions waits for the user's answer and then emits it, whereas this stub emits
        // false as soon as it asks.
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                    return false;
                }
            }
            return true;
        });
    }
}

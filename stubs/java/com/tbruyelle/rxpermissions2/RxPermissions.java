// Stands in for RxPermissions 0.9.x: asks through the activity's ActivityResultRegistry and emits true only when every permission is granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

public class RxPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            boolean granted = true;
            for (String p : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            }
            // With no permissions the loop checks nothing and this emits true; RxPermissions
            // throws an IllegalArgumentException for a request with no permissions.
            if (granted) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
                // The activity must be a ComponentActivity for this cast, while RxPermissions
                // accepts any Activity and asks through a headless fragment.
                launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                        "rxpermissions#" + NEXT_KEY.getAndIncrement(),
                        new ActivityResultContracts.RequestMultiplePermissions(),
                        result -> {
                            launcher[0].unregister();
                            emitter.onNext(!result.isEmpty() && !result.containsValue(false));
                            emitter.onComplete();
                        });
                launcher[0].launch(permissions);
            });
        });
    }
}

/*
 * Wraps the platform fingerprint and keyguard services in one shared instance: isHardFinger and
 * isSupportFingerprint report what the device offers, authenticate starts a scan with the caller's
 * callback, and cannelFinger stops it through the same signal.
 */
package com.calvolia.common.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;

/**
 * The device's fingerprint reader (FingerprintManager).
 */
public class FingerprintUtils {
    private static FingerprintUtils instance;
    private final FingerprintManager manager;
    private final KeyguardManager keyguardManager;

    private FingerprintUtils(Context context) {
        manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    public static synchronized FingerprintUtils getInstance(Context context) {
        // Keeps the application context, so the shared instance does not hold on to the activity
        // that first asked for it.
        if (instance == null) instance = new FingerprintUtils(context.getApplicationContext());
        return instance;
    }

    /** A fingerprint reader is present. */
    public boolean isHardFinger() {
        return manager != null && manager.isHardwareDetected();
    }

    /** The reader can be used: a secure lock screen with at least one enrolled finger. */
    public boolean isSupportFingerprint() {
        // Short-circuit order makes sure manager is not null before hasEnrolledFingerprints is
        // called.
        return isHardFinger() && keyguardManager != null && keyguardManager.isKeyguardSecure()
                && manager.hasEnrolledFingerprints();
    }

    public void authenticate(FingerprintManager.CryptoObject crypto, CancellationSignal cancel, int flags,
                             FingerprintManager.AuthenticationCallback callback, Handler handler) {
        // manager is used without a null check, so call this only once isHardFinger() is true.
        manager.authenticate(crypto, cancel, flags, callback, handler);
    }

    public void cannelFinger(CancellationSignal cancel) {
        // A cancelled signal stays cancelled, so each new authenticate call needs a fresh
        // CancellationSignal.
        cancel.cancel();
    }
}

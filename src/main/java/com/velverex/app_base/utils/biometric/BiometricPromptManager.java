/*
 * Shows a dialog that cannot be cancelled and starts a fingerprint scan with the system
 * FingerprintManager. Each outcome goes to one method of OnBiometricIdentifyCallback. The caller's
 * CancellationSignal is shared by the dialog buttons and the scan: cancel and use-password both
 * cancel the scan, dismiss the dialog and then report. A failed match leaves the dialog open and
 * only changes its text. Success, a missing FingerprintManager and any error other than a cancel
 * dismiss the dialog first.
 */
package com.velverex.app_base.utils.biometric;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.velverex.app_base.databinding.LayoutBiometricPromptDialogBinding;

/**
 * Asks for a fingerprint in a small dialog (state text, cancel, use password) and reports the outcome.
 */
public class BiometricPromptManager {
    private final Activity activity;

    private BiometricPromptManager(Activity activity) {
        this.activity = activity;
    }

    public static BiometricPromptManager from(Activity activity) {
        return new BiometricPromptManager(activity);
    }

    @SuppressWarnings("deprecation")
    public void authenticate(CancellationSignal cancel, OnBiometricIdentifyCallback callback) {
        LayoutBiometricPromptDialogBinding binding = LayoutBiometricPromptDialogBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        // Back presses and outside taps cannot close the dialog, so it closes only through its
        // buttons or a scan outcome, and each of those also reports to the callback.
        dialog.setCancelable(false);
        binding.stateTv.setText("请验证指纹");
        binding.cancelBtn.setOnClickListener(v -> {
            cancel.cancel();
            dialog.dismiss();
            callback.onCancel();
        });
        binding.usePasswordBtn.setOnClickListener(v -> {
            cancel.cancel();
            dialog.dismiss();
            callback.onUsePassword();
        });
        dialog.show();
        FingerprintManager manager = activity.getSystemService(FingerprintManager.class);
        if (manager == null) {
            dialog.dismiss();
            callback.onError(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, "不支持指纹");
            return;
        }
        manager.authenticate(null, cancel, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Cancelling the signal from a button makes the system report a cancel error.
                // Ignoring that error keeps the callback from getting onError after onCancel or
                // onUsePassword has already been called.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) return;
                dialog.dismiss();
                callback.onError(errorCode, String.valueOf(errString));
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialog.dismiss();
                callback.onSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                // A mismatch does not end the scan, so the dialog stays up with a retry prompt,
                // and onFailed can fire several times before any final outcome.
                binding.stateTv.setText("指纹不匹配，请重试");
                callback.onFailed();
            }
        }, null);
    }

    public interface OnBiometricIdentifyCallback {
        void onUsePassword();

        void onSucceeded();

        void onFailed();

        void onError(int code, String reason);

        void onCancel();
    }
}

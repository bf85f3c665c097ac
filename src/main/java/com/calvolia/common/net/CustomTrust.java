/*
 * Builds the trust set for the HTTPS clients once per process and keeps it in a static field;
 * later callers get the same object, so certificate files added to the assets are only picked up
 * by a new process.
 */
package com.calvolia.common.net;

import android.content.res.AssetManager;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import okhttp3.tls.HandshakeCertificates;

/**
 * TLS trust for the app's clients: the platform's CAs plus the servers' own certificates
 * (PEM or DER files in the assets folder "certs").
 */
public class CustomTrust {
    private static final String CERT_DIR = "certs";
    private static HandshakeCertificates certificates;

    public static synchronized HandshakeCertificates getCertificates() {
        // Lazy creation under the class lock, so concurrent first callers build the set only once.
        if (certificates == null) {
            HandshakeCertificates.Builder builder = new HandshakeCertificates.Builder()
                    .addPlatformTrustedCertificates();
            try {
                AssetManager assets = Utils.getApp().getAssets();
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                for (String name : assets.list(CERT_DIR)) {
                    try (InputStream in = assets.open(CERT_DIR + "/" + name)) {
                        builder.addTrustedCertificate((X509Certificate) factory.generateCertificate(in));
                    }
                }
            } catch (IOException | CertificateException e) {
                // An unreadable or unparsable file ends the loop: certificates added before it
                // stay, the remaining files are skipped, and the partial set is still built and
                // cached.
                e.printStackTrace();
            }
            certificates = builder.build();
        }
        return certificates;
    }
}

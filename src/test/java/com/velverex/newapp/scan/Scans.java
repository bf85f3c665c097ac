package com.velverex.newapp.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calvolia.common.utils.SpUtils;
import com.google.gson.JsonParser;
import com.king.zxing.util.CodeUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.velverex.newapp.activity.nfc.ScanCodeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import stubserver.ApiServer;

/** Test helper: the server's code content for a parameter, a QR picture of a text, and the gallery's answer to the scan screen. */
final class Scans {
    private Scans() {
    }

    /** genQrcode of the API stand-in, asked with the logged-in user's token as the app asks it. */
    static String code(String modelId, String param) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ApiServer.PORT + "/api/blade-qrcode/qrcode/genQrcode").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("Blade-Auth", "bearer " + SpUtils.getString("gc_portal_user", "user_access_token", ""));
        try (OutputStream out = c.getOutputStream()) {
            out.write(("modelId=" + modelId + "&param=" + java.net.URLEncoder.encode(param, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("data").getAsString();
    }

    /** The gallery picks a PNG of the QR code of text for the scan screen. */
    static void pick(ScanCodeActivity scan, String text) throws Exception {
        File png = File.createTempFile("code", ".png", scan.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(png)) {
            CodeUtils.createQRCode(text, 400).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(png.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        scan.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
    }

    /** The first fragment of the class in the activity, at any depth. */
    static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        return find(a.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}

package com.velverex.newapp.file;

import android.content.Intent;
import android.view.View;

import com.calvolia.common.utils.SpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velverex.newapp.Screen;
import com.velverex.newapp.contact.ContactTab;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.ui.activity.yfile.FileChooseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

/** Test helper: the user's cloud drive in FileChooseActivity, taps on what a screen shows by its text, the server's view of the drive. */
final class Drive {
    private Drive() {
    }

    /** lisi (1002, who holds the seeded drive) logs in, opens the chooser with the flag and turns to its drive tab. */
    static FileChooseActivity open(String flag) throws Exception {
        Main.login("lisi", "654321", false);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FileChooseActivity.class).putExtra("file_flag", flag);
        FileChooseActivity a = Robolectric.buildActivity(FileChooseActivity.class, i).setup().get();
        tap(a.getWindow().getDecorView(), "本机存储");
        Screen.settle(1_500);
        return a;
    }

    /** Taps the text (or the row holding it). */
    static void tap(View root, String text) {
        View v = ContactTab.find(root, text);
        if (v == null) throw new AssertionError("not shown: " + text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        Screen.settle(500);
    }

    /** Holds a finger on the row that shows the text. */
    static void hold(View root, String text) {
        View v = ContactTab.find(root, text);
        if (v == null) throw new AssertionError("not shown: " + text);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        Screen.settle(500);
    }

    /** A file on the device's storage, where the pickers' "本机存储" tab lists it. */
    static File local(String name, byte[] content) throws IOException {
        File f = new File(android.os.Environment.getExternalStorageDirectory(), name);
        Files.write(f.toPath(), content);
        return f;
    }

    static String md5(byte[] content) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(content)));
    }

    /** The entry of that name in the signed-in user's server folder, as the server lists it; null when not listed. */
    static com.google.gson.JsonObject listed(String folder, String name) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ApiServer.PORT + "/oss/endpoint/openDirectory?fileId=" + folder).openConnection();
        c.setRequestProperty("Blade-Auth", "bearer " + SpUtils.getString("gc_portal_user", "user_access_token", ""));
        try (InputStream in = c.getInputStream()) {
            JsonArray all = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data");
            for (JsonElement e : all) if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
            return null;
        }
    }
}

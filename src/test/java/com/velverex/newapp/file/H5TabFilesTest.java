/*
 * Exercises the H5 tab's two file bridges through the JavaScript interface registered as "android"
 * on the tab's WebView. openFile goes through a system GET_CONTENT pick, and openLocalFile goes
 * through the LocalFileFragment dialog. For each, the test waits for a javascript: call to the
 * page, decodes its argument with pageGot, and compares the returned yFileId with the server's
 * listing of root folder 0.
 */
package com.velverex.newapp.file;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolia.common.utils.SpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velverex.app_base.utils.TbsInterface;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.chat.ChatApp;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.apache.commons.text.StringEscapeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Random;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen's H5 tab (TbsFragment): a file its page asks for with openFile (system picker) or openLocalFile (local picker) is uploaded and the server's answer reaches the page. */
@RunWith(RobolectricTestRunner.class)
public class H5TabFilesTest {
    @Test
    public void pickedFilesReachTheH5TabsPage() throws Exception {
        // The portal URL is pointed at the local stub server before login so the H5 tab's page
        // comes from it.
        SpUtils.putString("portal_url", "http://127.0.0.1:" + ApiServer.PORT + "/portal/#/");
        PadMainActivity m = Main.open("lisi", "654321");
        ((RecyclerView) m.findViewById(R.id.rv_tab)).findViewHolderForAdapterPosition(3).itemView.performClick();
        Screen.settle(500);
        // The tab's fragment is tagged 210; its view holds the SDK WebView wrapper, whose getView
        // gives the Android WebView that Robolectric can shadow.
        WebView w = (WebView) ((com.tencent.smtt.sdk.WebView) m.getSupportFragmentManager().findFragmentByTag("210").requireView().findViewById(com.velverex.app_base.R.id.webView)).getView();
        TbsInterface android = (TbsInterface) Shadows.shadowOf(w).getJavascriptInterface("android");

        // Random bytes and a nanoTime suffix make each upload's content and name new, so the md5
        // and listing checks cannot match an earlier file.
        byte[] content = new byte[2000];
        new Random().nextBytes(content);
        File file = new File(m.getCacheDir(), "值班表" + System.nanoTime() + ".xlsx");
        java.nio.file.Files.write(file.toPath(), content);
        android.openFile();
        Screen.settle(500);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(m).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Shadows.shadowOf(m).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        JsonObject answer = JsonParser.parseString(pageGot(w, "resultUploadFile")).getAsJsonObject().getAsJsonObject("data");
        // Root folder 0 must list the file with the md5 of the random content, and the page must
        // be given that entry's yFileId.
        JsonObject listed = Drive.listed("0", file.getName());
        assertEquals(Drive.md5(content), listed.get("fileMd5").getAsString());
        assertEquals(listed.get("yFileId").getAsString(), answer.get("yFileId").getAsString());

        new Random().nextBytes(content);
        // The name holds a single quote inside the page call's single-quoted argument; comparing
        // the decoded name shows it comes back whole.
        file = Drive.local("巡查'记录" + System.nanoTime() + ".txt", content);
        android.openLocalFile();
        Screen.settle(1_000);
        View picker = ((DialogFragment) m.getSupportFragmentManager().findFragmentByTag("LocalFileFragment")).getDialog().getWindow().getDecorView();
        Drive.tap(picker, "本机存储");
        Drive.tap(picker, file.getName());
        Drive.tap(picker, "提交");
        JsonObject local = JsonParser.parseString(pageGot(w, "resultLocalFile")).getAsJsonObject();
        assertEquals(file.getName(), local.get("name").getAsString());
        assertEquals(Drive.listed("0", file.getName()).get("yFileId").getAsString(), local.get("yFileId").getAsString());
    }

    /** The text the page's function was called with, as the script reads its single-quoted argument. */
    private static String pageGot(WebView w, String function) {
        String call = "javascript:" + function + "('";
        // The call counts as made once the last loaded URL starts with javascript:, the function
        // name and an opening parenthesis and quote.
        assertTrue(function + " is called", ChatApp.until(8_000, () -> Shadows.shadowOf(w).getLastLoadedUrl().startsWith(call)));
        String js = Shadows.shadowOf(w).getLastLoadedUrl();
        // The argument is the text between that prefix and the final two characters (the closing
        // quote and parenthesis), then JSON-unescaped; for example javascript:f('{\"a\":1}') gives
        // {"a":1}.
        return StringEscapeUtils.unescapeJson(js.substring(call.length(), js.length() - 2));
    }
}

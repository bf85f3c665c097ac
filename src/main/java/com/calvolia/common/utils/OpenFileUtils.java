/*
 * Opens a local file in an installed app that can view it: a missing file only shows a toast;
 * otherwise the MIME type is looked up from the lower-cased extension, the file is shared as a
 * FileProvider content Uri, and a view intent is started.
 */
package com.calvolia.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fy.baselibrary.utils.AppUtils;

import java.io.File;
import java.util.Locale;

/** Opens a local file in an app that views its type. */
public class OpenFileUtils {

    public static void openFile(Context context, File file) {
        if (!file.exists()) {
            ToastUtils.showShort("文件不存在");
            return;
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                FileUtils.getFileExtension(file).toLowerCase(Locale.ROOT));
        Uri uri = FileProvider.getUriForFile(context, AppUtils.getFileProviderName(), file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type != null ? type : "*/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可以打开该文件的应用");
        }
    }
}

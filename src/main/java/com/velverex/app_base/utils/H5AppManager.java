/*
 * Fetches, verifies, unpacks and opens locally stored H5 mini-app packages, keeping one version
 * directory per app id. Entry points either take an H5AppInfo directly or first fetch it from the
 * app-store endpoint by app id. Some of them write the fetched record to the app database, and the
 * static URL builders read it back from there, so that insert must come before any URL lookup.
 * downloadApp checks an existing zip against the record's MD5 or downloads a new one, and the
 * listener wrapper then unzips it into the version directory, posts an EventBus event chosen by
 * typeEvent and can open the page. openApp logs usage on the server first, then jumps to the local
 * index file or starts a download, while deleteRedundancy prunes other version directories.
 */
package com.velverex.app_base.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.calvolia.common.net.DownloadProgressListener;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.utils.LogUtils;
import com.velverex.app_base.MainApplication;
import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.event.app.H5AppDownloadEvent;
import com.velverex.app_base.event.app.H5AppFollowEvent;
import com.velverex.app_base.oldnet.HttpUtils;
import com.velverex.app_base.pojo.H5AppInfo;
import com.google.gson.JsonElement;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class H5AppManager {
    /**
     * Volatile so that a thread that reads a non-null instance outside the lock in getInstance
     * sees a fully constructed object.
     */
    private static volatile H5AppManager instance = null;

    public static H5AppManager getInstance() {
        if (instance == null) {
            synchronized (H5AppManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new H5AppManager();
                }
            }
        }
        return instance;
    }

    private H5AppManager() {

    }

    /**
     * 下载，如果发现已有压缩包 判断md5，相同则解压，不相同提示损毁；没有压缩包则下载
     */
    public void downloadApp(final H5AppInfo h5AppInfo, final DownloadProgressListener listener) {
        // There are three outcomes. An existing zip with a matching MD5 reports success. An
        // existing zip with a different MD5 wipes both the unpacked directory and the zip. No zip
        // starts a download whose MD5 is checked in the callback. The listener is dereferenced on
        // the success paths, so it must be non-null.
        final String proPath = h5AppInfo.getProPath();// 应用路径目录
        final String proFile = h5AppInfo.getProFile();// 应用路径指定文件，如vue地址为index.html
        final String zipPath = h5AppInfo.getZipPath();
        final String zipFile = h5AppInfo.getZipFile();
        // Makes sure the zip directory exists before any check or download writes into it.
        FileUtils.createOrExistsDir(zipPath);
        //文件存在
        if (FileUtils.isFileExists(zipFile)) {
            //文件存在，校验完整性
            if (h5AppInfo.getMd5() == null) {
                // A zip already on disk cannot be verified without an expected MD5, so the call
                // stops here with a toast and the listener gets no callback.
                ToastUtils.showShort(String.format("小程序%s完整性缺失,请联系管理员", h5AppInfo.getAppName()));
                return;
            }
            // 验证md5是否相同
            String s = FileUtils.getFileMD5ToString(zipFile);
            // The comparison ignores case, so an upper- or lower-case hex digest in the record
            // matches the computed one.
            if (s.equalsIgnoreCase(h5AppInfo.getMd5())) {
                //文件相同
                LogUtils.d("H5APP", zipPath + "文件已下载");
                // 删除多余文件
                deleteRedundancy(h5AppInfo);
                // The listener runs before the fallback unzip below. The wrapper from the
                // four-argument overload already unzips when the index file is missing, so this
                // unzip only happens if the index file is still absent afterwards.
                listener.onSuccess();
                if (!FileUtils.isFileExists(proFile)) {
                    //不存在说明，文件md5相同但是解压文件不完整
                    try {
                        ZipUtils.unzipFile(new File(zipFile), new File(proPath));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                //文件不同
                ToastUtils.showShort("小程序损毁，请联系管理员");
                // Removing both the unpacked files and the zip means the next call finds no zip
                // and downloads a fresh copy instead of failing the same check again.
                FileUtils.deleteAllInDir(proPath);
                FileUtils.delete(zipFile);
            }

        } else {
            //不存在，下载
            HttpUtils.downloadFile(h5AppInfo.getDownloadUrl(), H5AppManager.this, new FileCallback(zipPath, "vue.zip") {
                // The download is saved as vue.zip in the zip directory. In onSuccess the received
                // file's digest must match the record's MD5; a null MD5 also counts as a mismatch.
                // On a mismatch the file is deleted and the listener is not told of success.
                @Override
                public void onSuccess(Response<File> response) {
                    File file = response.body();
                    String md5 = h5AppInfo.getMd5();
                    if (md5 == null || file == null || !md5.equalsIgnoreCase(FileUtils.getFileMD5ToString(file))) {
                        if (file != null) {
                            file.delete();
                        }
                        ToastUtils.showShort("小程序损毁，请联系管理员");
                        return;
                    }
                    listener.onSuccess();
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    // Only transport failures reach listener.onError; a checksum mismatch in
                    // onSuccess just shows a toast.
                    listener.onError(response.code(), response.message());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Forwarded after success or error alike, so the caller can end its progress
                    // display in both cases.
                    listener.onFinish();
                }

                @Override
                public void downloadProgress(Progress progress) {
                    super.downloadProgress(progress);
                    // The last argument marks completion and is true only when the reported
                    // fraction is exactly 1.
                    listener.update(progress.currentSize, progress.totalSize, progress.fraction == 1);
                }
            });
        }
    }

    /**
     * 下载应用，下载成功后解压并发送事件
     */
    public void downloadApp(final H5AppInfo h5AppInfo, boolean isOpen, String typeEvent) {
        // Passes no params, so when isOpen is true the wrapper shows a retry toast instead of
        // opening the app after unpacking.
        downloadApp(h5AppInfo, null, isOpen, typeEvent);
    }
    public void downloadApp(final H5AppInfo h5AppInfo, final String params, boolean isOpen, String typeEvent) {
        // update is left empty and only onSuccess carries logic. A checksum mismatch, which never
        // reaches onSuccess, therefore produces no event and no jump.
        downloadApp(h5AppInfo, new DownloadProgressListener() {
            @Override
            public void update(long currentSize, long totalSize, boolean fraction) {

            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                // Stored before the jump below because getAppIdLocalUrl reads the record back from
                // the database by app id.
                AppDatabase.getInstance(MainApplication.getMainInstance()).h5AppInfoDao().insert(h5AppInfo);
                // Unpacks and notifies only when the zip is present and the index file is not. An
                // app that is already unpacked gets no event and no page.
                if (FileUtils.isFileExists(h5AppInfo.getZipFile()) && !FileUtils.isFileExists(h5AppInfo.getProFile())) {
                    try {
                        ZipUtils.unzipFile(new File(h5AppInfo.getZipFile()), new File(h5AppInfo.getProPath()));
                        // typeEvent must be non-null; values other than the two handled here post
                        // no event.
                        if (typeEvent.equals("IS_FOLLOW")){
                            EventBus.getDefault().post(new H5AppFollowEvent(h5AppInfo.getAppId()));
                        }else if (typeEvent.equals("IS_THOUTHS")) {
                            EventBus.getDefault().post(new H5AppDownloadEvent(h5AppInfo.getAppId()));
                        }
                        if (isOpen){
                            if (params != null) {
                                h5AppInfo.setParams(params);
                                // 跳转到小程序页面
                                LogUtils.d(LogCat.LOG_COMMONON + " url " + H5AppManager.getAppIdLocalUrl(h5AppInfo.getAppId(), params) + " params " + params);
                                JumpHelper.INSTANCE.gotoH5Activity(MainApplication.Companion.getInstance(), H5AppManager.getAppIdLocalUrl(h5AppInfo.getAppId(), params), true, h5AppInfo.getAppName(), h5AppInfo);
                            } else {
                                ToastUtils.showLong("下载中...稍后重试");
                            }

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed unpack skips both the event and the jump.
                        ToastUtils.showShort("小程序解压失败，请联系管理员");
                    }
                }
            }
        });
    }

    /**
     * 根据appId下载应用
     */
    public void downloadAppByAppId(String appId, String typeEvent) {
        // Null or empty ids make no request.
        if (TextUtils.isEmpty(appId)) return;
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-app/Store/selectAppByAppId", Collections.singletonMap("appId", appId), new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {

                final H5AppInfo h5AppInfo = (H5AppInfo) GsonUtils.covertObject(t, H5AppInfo.class).getData();
                // The record is stored before the id check, so a record with id -1 is still
                // written to the database.
                AppDatabase.getInstance(MainApplication.getMainInstance()).h5AppInfoDao().insert(h5AppInfo);
                // A record id of -1 is treated as unusable: the call stops with a toast and
                // nothing is downloaded.
                if (h5AppInfo.getId() == -1) {
                    LogUtils.i("毁坏的小程序是 appId " + h5AppInfo.getAppId());
                    ToastUtils.showShort("小程序需要上传，请联系管理员");
                    return;
                }
                final String zipFile = h5AppInfo.getZipFile();
                LogUtils.d(LogCat.LOG_COMMONON + " downloadAppByAppId 小程序的版本路径--- " + zipFile);

                // An existing zip's MD5 is not checked on this path. Older version directories are
                // pruned, and the event is posted after a successful unpack or when the index file
                // already exists.
                if (FileUtils.isFileExists(h5AppInfo.getZipFile())) {
                    //文件存在
                    //同一个appid,删除其他的版本，只保留一个版本
                    deleteRedundancy(h5AppInfo);
                    if (!FileUtils.isFileExists(h5AppInfo.getProFile())) {
                        //解压文件不存在，重新解压
                        try {

                            ZipUtils.unzipFile(new File(h5AppInfo.getZipFile()), new File(h5AppInfo.getProPath()));
                            LogUtils.d(LogCat.LOG_COMMONON + " downloadAppByAppId 文件存在 压缩---- " + appId);
                            if (typeEvent.equals("IS_FOLLOW")){
                                EventBus.getDefault().post(new H5AppFollowEvent(h5AppInfo.getAppId()));
                            }else if (typeEvent.equals("IS_THOUTHS")) {
                                EventBus.getDefault().post(new H5AppDownloadEvent(h5AppInfo.getAppId()));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtils.d(LogCat.LOG_COMMONON + " downloadAppByAppId 解压小程序出现错误---- " + e.getMessage());
                            ToastUtils.showShort("小程序解压失败，请联系管理员");
                        }
                    }else {
                        LogUtils.d(LogCat.LOG_COMMONON + "  //存在 ，不压缩 直接取---- " + appId);
                        if (typeEvent.equals("IS_FOLLOW")){
                            EventBus.getDefault().post(new H5AppFollowEvent(h5AppInfo.getAppId()));
                        }else if (typeEvent.equals("IS_THOUTHS")) {
                            EventBus.getDefault().post(new H5AppDownloadEvent(h5AppInfo.getAppId()));
                        }
                    }
                } else {
                    //不存在，下载
                    deleteRedundancy(h5AppInfo);
                    // Pruning first leaves only the current version's directory. downloadApp with
                    // isOpen false then unpacks and posts the event but never opens the page.
                    LogUtils.d(LogCat.LOG_COMMONON + " downloadAppByAppId 文件不存在 重新下载 appId " + appId);
                    downloadApp(h5AppInfo, false, typeEvent);

                }
            }
        });
    }

    public void openApp(H5AppInfo h5AppInfo) {
        openApp(h5AppInfo, "");
    }

    public void openApp(final H5AppInfo h5AppInfo, String url) {

        // An app id of "-1" is rejected before any network call.
        if (h5AppInfo.getAppId().equals("-1")) {
            ToastUtils.showShort("小程序不存在");
            return;
        }

        // 记录小程序使用日志
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", h5AppInfo.getAppId());
        map.put("appName", h5AppInfo.getAppName());

        // The usage log is posted first. The open logic runs from both onSuccess and onFail, so a
        // failed log request does not block opening.
        HttpClient.get().postBody(AppConstant.getApiAddress() + "/api/blade-log/app_use/saveLogin", map, new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {
                //如果应用已存在，直接跳转，如果不存在，下载
                final String proFile = h5AppInfo.getProFile();
                final String zipFile = h5AppInfo.getZipFile();
                // The direct jump needs both the unpacked index file and the zip, and it falls
                // back to the stored local URL when url is empty. If either file is missing, the
                // app is downloaded again with isOpen true. That overload passes no params, so the
                // user sees a retry toast rather than the page, and url is not used on that path.
                if (FileUtils.isFileExists(proFile)) {
                    //vue文件存在
                    if (FileUtils.isFileExists(zipFile)) {
                        //文件存在, 跳转页面
                        JumpHelper.INSTANCE.gotoH5Activity(MainApplication.Companion.getInstance(), TextUtils.isEmpty(url) ? H5AppManager.getAppIdLocalUrl(h5AppInfo.getAppId()) : url, true, h5AppInfo.getAppName(), h5AppInfo);
                    } else {
                        //下载vue
                        H5AppManager.this.downloadApp(h5AppInfo, true, "IS_THOUTHS");
                    }
                } else {
                    //需要重新下载vue文件
                    H5AppManager.this.downloadApp(h5AppInfo, true, "IS_THOUTHS");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // onSuccess never reads its argument, so passing null just reuses the open logic.
                onSuccess(null);
            }
        });
    }

    public void openAppByUrl(String linkUrl) {
        //http:// 远程加载页面
        //file:/// 准备跳转的小程序
        if (linkUrl.startsWith("http://") || linkUrl.startsWith("https://")) {
            // Remote pages open directly, without an app record and with an empty title.
            JumpHelper.INSTANCE.gotoH5Activity(MainApplication.getMainInstance(), linkUrl, false, "");
        } else if (linkUrl.startsWith("file:///")) {
            // 小程序下载目录之后为 应用id/版本名字/index.html
            String appId = linkUrl.substring(("file://" + GlobalConstants.H5_APP_DOWNLOAD_DIR + "/").length()).split("/")[0];
            openAppByAppId(appId, linkUrl);
        } else {
            ToastUtils.showShort("未知链接,请检查配置");
        }
    }

    public void openAppByAppId(String appId) {
        this.openAppByAppId(appId, "");
    }

    public void openAppByAppId(final String appId, final String url) {
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-app/Store/selectAppByAppId", Collections.singletonMap("appId", appId), new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {

                final H5AppInfo h5AppInfo = (H5AppInfo) GsonUtils.covertObject(t, H5AppInfo.class).getData();
                // A response without data opens nothing and shows no message.
                if (h5AppInfo != null) {
                    H5AppManager.this.openApp(h5AppInfo, url);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShort("获取小程序信息失败");
            }
        });
    }
    public void openAppByAppIdWithParam(final String appId, final String params) {
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-app/Store/selectAppByAppId", Collections.singletonMap("appId", appId), new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {

                final H5AppInfo h5AppInfo = (H5AppInfo) GsonUtils.covertObject(t, H5AppInfo.class).getData();
                // Inserted before getAppIdLocalUrl below, which looks the record up in the
                // database. A record with id -1 is stored but not opened.
                AppDatabase.getInstance(MainApplication.getMainInstance()).h5AppInfoDao().insert(h5AppInfo);
                if (h5AppInfo.getId() == -1) {
                    return;
                }
                // params is appended to the local index file URL and passed as the explicit url,
                // which openApp uses when both files are present.
                H5AppManager.this.openApp(h5AppInfo,H5AppManager.getAppIdLocalUrl(appId, params));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShort("获取小程序信息失败");
            }
        });
    }
    /**
     * 只会保留一个版本
     */
    public void deleteRedundancy(final H5AppInfo h5AppInfo) {
        // Lists the entries under the app's folder except the current version directory, matched
        // by exact path string, and deletes each one. An app folder /d/42 holding v1 and v2, with
        // /d/42/v2 current, loses /d/42/v1.
        List<File> files = FileUtils.listFilesInDirWithFilter(h5AppInfo.getAppPath(), new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                //保留当前版本目录，其余删除
                return !pathname.getPath().equals(h5AppInfo.getProPath());
            }
        });
        LogUtils.d(LogCat.LOG_COMMONON + " h5AppInfo " + h5AppInfo.getAppPath());
        for (int i = 0; i < files.size(); i++) {
            LogUtils.d(LogCat.LOG_COMMONON + " fileList.get(i).getPath() " + files.get(i).getPath());
            FileUtils.delete(files.get(i).getPath());
        }

    }

    public boolean isExistApp(String appId) {
        H5AppInfo h5AppInfo = AppDatabase.getInstance(MainApplication.getMainInstance())
                .h5AppInfoDao().getH5AppInfoByAppId(appId);
        if (h5AppInfo == null){
            return false;
        }
        // A stored record with an empty last version counts as not installed.
        if (h5AppInfo.getLastVersion().isEmpty()){
            LogUtils.d(LogCat.LOG_COMMONON + " isExistApp " + "数据库存储的LastVersion为空...");
            return false;
        }

        // Installed means index.html exists under download dir/appId/lastVersion; app 42 with last
        // version v1 checks .../42/v1/index.html.
        String path = GlobalConstants.H5_APP_DOWNLOAD_DIR + "/" + appId + "/" + h5AppInfo.getLastVersion() + "/index.html";
        boolean fileExists = FileUtils.isFileExists(
                GlobalConstants.H5_APP_DOWNLOAD_DIR + "/" + appId + "/" + h5AppInfo.getLastVersion() + "/index.html");
        LogUtils.d(LogCat.LOG_COMMONON + " isExistApp " + "path... " + path + " fileExists " + fileExists);
        return fileExists;
    }

    public static String getAppIdLocalUrl(String appId) {
        return getAppIdLocalUrl(appId, "");
    }

    public static String getAppIdLocalUrl(String appId, String url) {


        // A record for appId must already be in the database, since its proFile is read directly.
        H5AppInfo h5AppInfo = AppDatabase.getInstance(MainApplication.getMainInstance()).h5AppInfoDao().getH5AppInfoByAppId(appId);


        // file:///mnt/sdcard/velverex/app/租户id/应用id/版本名字/index.html
        String path = "file://" + h5AppInfo.getProFile() + url;
        // url is appended unchanged, so it must carry its own ? or #. An empty url yields just the
        // file URL of the index file.
        LogUtils.d(LogCat.LOG_COMMONON + " path getAppIdLocalUrl---- " + path);
        return path;
    }

    public static String getAppIdWebLocalUrl(String appId, String url) {
        H5AppInfo h5AppInfo =  AppDatabase.getInstance(MainApplication.getMainInstance()).h5AppInfoDao().getH5AppInfoByAppId(appId);
        String path = "file://" + h5AppInfo.getProFile();
        LogUtils.d(LogCat.LOG_COMMONON + " path getAppIdWebLocalUrl---- " + path + " params " + url);
        // A non-empty url becomes the active query parameter, so /list gives the index file URL
        // plus ?active=/list. An empty url returns the bare file URL.
        if (!url.isEmpty()){
            LogUtils.d(LogCat.LOG_COMMONON + " path getAppIdWebLocalUrl---- " + path + "?active=" + url);
            return path + "?active=" + url;
        }
        LogUtils.d(LogCat.LOG_COMMONON + " path getAppIdWebLocalUrl---- " + path + url);
        return path + url;
    }

    public static String getFilePreview(String fileId) {
        // 文件预览小程序的本地地址
        H5AppInfo h5AppInfo = AppDatabase.getInstance(MainApplication.getMainInstance()).h5AppInfoDao().getH5AppInfoByAppId("20");
        // Reads the stored record for app id "20", which must exist, and appends fileId as given
        // after the fixed active path.
        String previewUrl = "file://" + h5AppInfo.getProFile() + "?active=/index" + "&fileId=" + fileId;
        return previewUrl;
    }

}

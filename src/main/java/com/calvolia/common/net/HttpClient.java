/*
 * Wraps the shared Retrofit API service so callers can send GET, form POST, JSON body POST and
 * multipart upload requests that return Gson JsonElement streams. Each method that builds a
 * request passes its Observable to request(), which does the network work on the IO scheduler and
 * delivers results on the Android main thread. The overloads taking an RxObserver only subscribe
 * that observer to the matching Observable version. Image uploads first compress the files with
 * Luban. File uploads over the split limit are cut into slices, sent as separate part requests and
 * merged by zipArray into one result. Downloads go through OkGo instead and report progress and
 * outcome to a listener.
 */
package com.calvolia.common.net;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calvolia.common.BaseApplication;
import com.calvolia.common.bean.SplitFileBean;
import com.calvolia.common.bean.SplitResBean;
import com.calvolia.common.utils.FileUploadSplitUtil;
import com.calvolia.common.utils.MD5Util;
import com.calvolia.common.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * 封装rxJava+Retrofit
 */

@SuppressWarnings("ALL")
public class HttpClient {
    /**
     * Created by the first get() call and returned on every later call.
     */
    private static HttpClient instance = null;

    public static HttpClient get() {
        if (instance != null) {
            return instance;
        }
        instance = new HttpClient();
        return instance;
    }

    private HttpClient() {
    }

    /**
     * Sets the shared threading: subscription and disposal happen on the IO scheduler and
     * emissions are observed on the main thread, so RxObserver callbacks can update the UI. The
     * slice requests inside uploadSplitFile are not passed through here one by one; uploadFile
     * threads the whole zipped stream once.
     */
    private Observable<JsonElement> request(Observable<JsonElement> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //get method with URL's params
    public void get(String url, Map<String, Object> req, RxObserver observer) {
        get(url, req).subscribe(observer);
    }

    //get method with URL's params
    public void get(String url, Map<String, Object> req, Map<String, Object> headers, RxObserver observer) {
        get(url, req, headers).subscribe(observer);
    }

    //post method with Method's params
    public void post(String url, Map<String, Object> req, RxObserver observer) {
        // Subscribing starts the request straight away, and the observer's onStart runs from its
        // onSubscribe.
        post(url, req).subscribe(observer);
    }

    //post method with Method's params
    public void post(String url, Map<String, Object> req, Map<String, Object> headers, RxObserver observer) {
        post(url, req, headers).subscribe(observer);
    }

    //post method with @Body
    public void postBody(String url, Object req, RxObserver observer) {
        postBody(url, req).subscribe(observer);
    }

    //post method with @Body
    public void postBody(String url, Object req, Map<String, Object> headers, RxObserver observer) {
        postBody(url, req, headers).subscribe(observer);
    }

    //post method with @Body
    public void postBody(String url, String req, RxObserver observer) {
        postBody(url, req).subscribe(observer);
    }

    //post method with @Body
    public void postBody(String url, String req, Map<String, Object> headers, RxObserver observer) {
        postBody(url, req, headers).subscribe(observer);
    }

    // 上传图片Luban android图片压缩库
    public void uploadPic(String url, Map<String, Object> map, List<String> pathList, RxObserver observer) {
        uploadPic(url, map, pathList).subscribe(observer);
    }

    // 上传图片Luban android图片压缩库
    public void uploadPic(String url, Map<String, Object> map, Map<String, Object> headers, List<String> pathList, RxObserver observer) {
        // Note the argument order: here headers come before pathList, while the Observable version
        // takes pathList before headers.
        uploadPic(url, map, pathList, headers).subscribe(observer);
    }

    // 上传文件
    public void uploadFile(String url, Map<String, Object> map, List<String> pathList, RxObserver observer) {
        // The Observable version picks between a single multipart request and sliced upload, so
        // large files are handled here too.
        uploadFile(url, map, pathList).subscribe(observer);
    }

    // 上传文件（fire）
    public void uploadFireFile(String url, Map<String, Object> map, List<String> pathList, RxObserver observer) {
        uploadFireFile(url, map, pathList).subscribe(observer);
    }

    // 上传文件
    public void uploadFile(String url, Map<String, Object> map, Map<String, Object> headers, List<String> pathList, RxObserver observer) {
        uploadFile(url, map, pathList, headers).subscribe(observer);
    }

    //get method with URL's params
    public Observable<JsonElement> get(String url, Map<String, Object> req) {
        // The query map is handed with the url to the API service, and request() then applies the
        // threading.
        return request(RetrofitManager.getInstance().createApiService().get(url, req));
    }

    //get method with URL's params
    public Observable<JsonElement> get(String url, Map<String, Object> req, Map<String, Object> headers) {
        return request(RetrofitManager.getInstance().createApiService().get(url, req, headers));
    }

    //post method with Method's params
    public Observable<JsonElement> post(String url, Map<String, Object> req) {
        return request(RetrofitManager.getInstance().createApiService().post(url, req));
    }

    //post method with Method's params
    public Observable<JsonElement> post(String url, Map<String, Object> req, Map<String, Object> headers) {
        return request(RetrofitManager.getInstance().createApiService().post(url, req, headers));
    }

    //post method with @Body
    public Observable<JsonElement> postBody(String url, String req) {
        // The string is sent unchanged as a UTF-8 JSON body, so the caller must pass JSON that is
        // already serialized.
        return request(RetrofitManager.getInstance().createApiService().post(url, RequestBody.create(MediaType.parse("application/json;charset=utf-8"), req)));
    }

    //post method with @Body
    public Observable<JsonElement> postBody(String url, String req, Map<String, Object> headers) {
        return request(RetrofitManager.getInstance().createApiService().post(url, RequestBody.create(MediaType.parse("application/json;charset=utf-8"), req), headers));
    }

    //post method with @Body
    public Observable<JsonElement> postBody(String url, Object req) {
        // Serializes req with a new Gson instance. A String whose static type is Object lands here
        // and is sent as a quoted JSON string, not as raw JSON.
        return request(RetrofitManager.getInstance().createApiService().post(url, RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(req))));
    }

    //post method with @Body
    public Observable<JsonElement> postBody(String url, Object req, Map<String, Object> headers) {
        return request(RetrofitManager.getInstance().createApiService().post(url, RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(req)), headers));
    }

    // 上传图片Luban android图片压缩库
    public Observable<JsonElement> uploadPic(String url, Map<String, Object> map, List<String> pathList) {
        // An empty header map lets both uploadPic variants share one pipeline.
        return uploadPic(url, map, pathList, Collections.emptyMap());
    }

    //异步上传图片及参数（文件压缩）
    public Observable<JsonElement> uploadPic(String url, Map<String, Object> map, List<String> pathList, Map<String, Object> headers) {
        // Steps run in order: compress on the IO scheduler, turn the compressed files back into
        // paths, then flatMap into the multipart upload. The upload uses parts fileName1,
        // fileName2 and so on, typed image/jpeg, with the given headers.
        return Observable.just(pathList).observeOn(Schedulers.io()).map(new Function<List<String>, List<File>>() {
            @Override
            public List<File> apply(List<String> list) throws Exception {
                // Luban's get() blocks, which is why the step runs after observeOn(io). Images of
                // 100 KB or less are left uncompressed. The captured pathList is the same list
                // that just() emitted.
                return Luban.with(BaseApplication.Companion.getInstance()).load(pathList).ignoreBy(100).get();
            }
        }).map(new Function<List<File>, List<String>>() {
            @Override
            public List<String> apply(List<File> list) throws Exception {
                // Converted back to path strings because covertFilePath builds parts from paths,
                // not File objects.
                ArrayList<String> newPathList = new ArrayList<String>();
                for (int i = 0; i < list.size(); i++) {
                    newPathList.add(list.get(i).getPath());
                }
                return newPathList;
            }
        }).flatMap(new Function<List<String>, ObservableSource<JsonElement>>() {
            @Override
            public ObservableSource<JsonElement> apply(List<String> list) throws Exception {
                return request(RetrofitManager.getInstance().createApiService().upload(url, map, covertFilePath(list, MediaType.parse("image/jpeg")).build().parts(), headers));
            }
        });
    }

    // 上传文件
    public Observable<JsonElement> uploadFile(String url, Map<String, Object> map, List<String> pathList) {
        // When FileUploadSplitUtil reports the files as over its limit, every "/upload" in the url
        // is replaced with "/v2/uploadSlice". For example, ".../file/upload" becomes
        // ".../file/v2/uploadSlice".
        if (FileUploadSplitUtil.fileOverLimit(pathList)) {//上传大文件
            String sliceUrl = url.replace("/upload", "/v2/uploadSlice");
            // defer postpones reading and splitting the files until subscription. That work then
            // runs on the IO scheduler that request() applies rather than on the caller's thread.
            return request(Observable.defer(() -> uploadSplitFile(sliceUrl, map, pathList)));
        }
        // Below the limit, all files go in one request as parts fileName1 to fileNameN, typed
        // multipart/form-data.
        return request(RetrofitManager.getInstance().createApiService().upload(url, map, covertFilePath(pathList, MediaType.parse("multipart/form-data")).build().parts()));
    }

    // 上传文件（fire）
    public Observable<JsonElement> uploadFireFile(String url, Map<String, Object> map, List<String> pathList) {
        return request(RetrofitManager.getInstance().createApiService().upload(url, map, covertFireFilePath(pathList, MediaType.parse("multipart/form-data")).build().parts()));
    }

    // 上传Y文件
    public Observable<JsonElement> uploadYFile(String url, Map<String, Object> map, List<String> pathList, String parentId) {
        // covertYFilePath reads only the first path, so pathList must hold at least one entry.
        return request(RetrofitManager.getInstance().createApiService().upload(url, map, covertYFilePath(pathList, parentId, MediaType.parse("multipart/form-data")).build().parts()));
    }

    // 上传文件
    public Observable<JsonElement> uploadFile(String url, Map<String, Object> map, List<String> pathList, Map<String, Object> headers) {
        // Unlike the three-argument version, this one never takes the sliced path: every file goes
        // in one request with the given headers.
        return request(RetrofitManager.getInstance().createApiService().upload(url, map, covertFilePath(pathList, MediaType.parse("multipart/form-data")).build().parts(), headers));
    }

    //把文件转换成RequestBody
    private MultipartBody.Builder covertFilePath(List<String> pathList, MediaType mediaType) {
        // Parts are named by 1-based position, each carrying the file's own name as its filename.
        // For example, paths a.pdf and b.png give part fileName1 with a.pdf and part fileName2
        // with b.png. The RequestBody reads the file only when the body is written, so a bad path
        // fails at send time, not here.
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < pathList.size(); i++) {
            File file = new File(pathList.get(i));
            RequestBody requestFile = RequestBody.create(mediaType, file);
            multipartBody.addFormDataPart("fileName" + (i + 1), file.getName(), requestFile);
        }
        return multipartBody;
    }

    //把文件转换成RequestBody
    private MultipartBody.Builder covertYFilePath(List<String> pathList, String parentId, MediaType mediaType) {
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Takes only index 0 and throws IndexOutOfBoundsException on an empty list. Besides the
        // file part, it adds fileName and parentId as plain text fields.
        File file = new File(pathList.get(0));
        RequestBody requestFile = RequestBody.create(mediaType, file);
        multipartBody.addFormDataPart("file", file.getName(), requestFile);
        multipartBody.addFormDataPart("fileName", file.getName());
        multipartBody.addFormDataPart("parentId", parentId);
        return multipartBody;
    }

    //把文件转换成RequestBody
    private MultipartBody.Builder covertFireFilePath(List<String> pathList, MediaType mediaType) {
        // Each file adds two parts: a numbered binary part and a repeated text field fileList
        // holding the file name. For example, two files give file1, fileList, file2, fileList.
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < pathList.size(); i++) {
            File file = new File(pathList.get(i));
            RequestBody requestFile = RequestBody.create(mediaType, file);
            multipartBody.addFormDataPart("file" + (i + 1), file.getName(), requestFile);
            multipartBody.addFormDataPart("fileList", file.getName());
        }
        return multipartBody;
    }

    //byte转换成RequestBody
    private MultipartBody.Builder coverBytes(String fileName, byte[] data, int index, MediaType mediaType) {
        // Wraps one slice's bytes as a single part named file. uploadSplitFile sends the slice's
        // position in the sliceCurr form field, not in this body.
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestFile = RequestBody.create(mediaType, data);
        multipartBody.addFormDataPart("file", fileName, requestFile);
        return multipartBody;
    }

    /**
     * Creates targetDir first so FileCallback can write targetDir/fileName, then forwards OkGo's
     * callbacks to listener.
     */
    public void downloadFile(String url, String fileName, String targetDir, DownloadProgressListener listener) {
        FileUtils.createOrExistsDir(targetDir);

        // The Blade-Auth header is the stored token type and access token joined by a space; for
        // example, "bearer" and "abc" give "bearer abc". Tagging the request with this HttpClient
        // lets OkGo find or cancel it by that tag.
        OkGo.<File>get(url)
                .headers("Blade-Auth", SpUtils.getString("gc_portal_user", "user_token_type", "") + " " + SpUtils.getString("gc_portal_user", "user_access_token", ""))
                .tag(this)
                .execute(new FileCallback(targetDir, fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Calls super first. The listener then gets the HTTP code and message, and
                        // a toast shows the exception's message.
                        super.onError(response);
                        listener.onError(response.code(), response.message());
                        ToastUtils.showShort(String.format("下载失败:%s", response.getException().getMessage()));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        listener.onFinish();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // The last argument tells the listener the download is complete only when
                        // fraction is exactly 1.
                        listener.update(progress.currentSize, progress.totalSize, progress.fraction == 1);
                    }
                });
    }

    /**
     * Splits the files into slices and builds one upload Observable per slice, each with its own
     * copy of the form fields. It zips them so every slice request must emit before a single
     * merged result comes out.
     */
    private Observable<JsonElement> uploadSplitFile(String url, Map<String, Object> map, List<String> pathList) {
        Observable<JsonElement> allSource = null;
        ArrayList<SplitFileBean> splitFiles = new FileUploadSplitUtil().getSpiltFiles(pathList);
        ArrayList<Observable> pathPartObservables = new ArrayList<Observable>(splitFiles.size());
        for (int i = 0; i < splitFiles.size(); i++) {
            SplitFileBean item = splitFiles.get(i);
            // Copying the map gives each slice its own slice fields without changing the caller's
            // map or the other slices.
            Map<String, Object> map_ = new HashMap<>(map);
            map_.put("sliceTotal", item.getPartCount());
            map_.put("sliceCurr", item.getIndex());
            // digitalSign is the MD5 of tenantId, the slice's time and its file name joined as one
            // string, computed for each slice.
            map_.put("digitalSign", MD5Util.md5(SpUtils.getString("tenantId") + item.getTime() + item.getFileName()));
            map_.put("fileName", item.getFileName());
            map_.put("uploadTime", item.getTime());
            // These part Observables get no threading of their own; uploadFile applies request()
            // to the whole zipped stream.
            Observable<JsonElement> partObservable = RetrofitManager.getInstance().createApiService()
                    .upload(url, map_, coverBytes(item.getFileName(), item.getData(), i, MediaType.parse("multipart/form-data")).build().parts());
            pathPartObservables.add(partObservable);
        }
        // Collects the data of slices whose response reports isFull. The zipper fills it during
        // its single run.
        List<SplitResBean> resData = new ArrayList<SplitResBean>(pathList.size());
        // zipArray waits for one emission from every slice request. With delayError false, the
        // first slice that errors fails the whole upload. The prefetch equals the slice count.
        allSource = Observable.zipArray(new Function<Object[], JsonElement>() {
            @Override
            public JsonElement apply(Object[] objects) throws Exception {
                // Each emitted object is a JsonElement parsed as HttpResult<SplitResBean>. The
                // first unsuccessful one is returned unchanged, so the caller sees that server
                // response. Only the last slice sets res, with its code and msg and the collected
                // list as data. For example, with three slices where only the third reports full,
                // data holds one entry.
                JsonElement[] element_ = Arrays.stream(objects).toArray(JsonElement[]::new);
                JsonElement res = null;
                for (int i = 0; i < element_.length; i++) {
                    JsonElement element_item = element_[i];
                    Type type = new TypeToken<HttpResult<SplitResBean>>() {
                    }.getType();
                    HttpResult<SplitResBean> resBean = new Gson().fromJson(element_[i], type);
                    if (!resBean.isSuccess()) {
                        return element_item;
                    }
                    // Slices that are not full add nothing to the list but still have to succeed.
                    if (resBean.getData().isFull()) {
                        resData.add(resBean.getData());
                    }
                    if (i + 1 == element_.length) {
                        Map<String, Object> map = new HashMap<>(3);
                        map.put("code", resBean.getCode());
                        map.put("msg", resBean.getMsg());
                        map.put("data", resData);
                        // The map is built as a plain map and turned into a JsonElement by going
                        // through Gson text.
                        res = JsonParser.parseString(new Gson().toJson(map));// JsonElement 不能直接new
                    }
                }
                return res;
            }
        }, false, splitFiles.size(), pathPartObservables.toArray(new Observable[0]));

        return allSource;
    }
}

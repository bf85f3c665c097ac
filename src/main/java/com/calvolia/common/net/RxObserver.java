/*
 * Base subscriber for HttpClient's JsonElement streams. It turns each response into success,
 * failure or re-login handling and reports the lifecycle through hooks subclasses can override.
 * onNext reads the code field with fastjson: 401 sends the user to the login route and clears
 * stored session data, codes 0, 200 and 20000 count as success, and any other code is a failure
 * whose msg is shown in a toast. Transport errors are mapped to a toast message and reported with
 * ERROR_NET. Subclasses must implement onSuccess, and onFinish runs after either completion or
 * error.
 */
package com.calvolia.common.net;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.calvolia.common.utils.LogUtils;
import com.calvolia.common.utils.SpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 网络请求的Retrofit+RxJava的封装
 */

public abstract class RxObserver implements Observer<JsonElement> {

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onNext(JsonElement jsonElement) {
        // onH5Success gets every raw response before its code is checked, including 401 and
        // failure responses.
        onH5Success(jsonElement);
        HttpResult resChatBean = JSON.parseObject(jsonElement.toString(), HttpResult.class);
        // On 401 neither onSuccess nor onFail is called. The login route opens as a new task, and
        // both the named and default preferences are cleared before login status is stored as
        // false.
        if (resChatBean.getCode()==401){
            ARouter.getInstance().build("/pad/app/login")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
            SpUtils.clear("gc_portal_user");
            SpUtils.clear();
            SpUtils.putBoolean("gc_portal_user","user_login_status",false);
        }else if (resChatBean.getCode()==0||resChatBean.getCode()==200||resChatBean.getCode()==20000){
            if (resChatBean.getData() == null){
                ToastUtils.showShort("接口数据结果为空");
            }else {
                Object dto = resChatBean.getData();
                // A data value without braces or brackets, such as the plain string "saved", is
                // shown as a toast before onSuccess still runs. Success with null data shows a
                // toast and calls no hook.
                if (!dto.toString().contains("{") && !dto.toString().contains("[")){
                    ToastUtils.showShort(dto.toString());
                }
                onSuccess(jsonElement);
            }
        }else {
            String msg = resChatBean.getMsg() == null?"接口数据信息为空":resChatBean.getMsg();
            ToastUtils.showShort(msg);
            onFail(resChatBean.getCode(), msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Exception types not listed here leave message empty, but onFail and onFinish still run.
        String message = "";
        if (e instanceof HttpException) {
            message = "网络错误:" + ((HttpException) e).code();
            ToastUtils.showShort(message);
        } else if (e instanceof ServerException) {
            message = "服务器错误";
            ToastUtils.showShort(message);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            message = "解析错误";
            ToastUtils.showShort(message);
        } else if (e instanceof ConnectException) {
            message = "连接失败";
            ToastUtils.showShort(message);
        } else if (e instanceof SocketTimeoutException) {
            message = "连接超时";
            ToastUtils.showShort(message);
        } else if (e instanceof IllegalArgumentException) {
            message = "接口地址错误";
            ToastUtils.showShort(message);
        }
        e.printStackTrace();
        LogUtils.d(" "+"it $it----------------------------");
        // The code passed is ERROR_NET for every error; an HttpException's status appears only in
        // the message.
        onFail(NetConfig.ERROR_NET, message);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onSuccess(JsonElement result);

    public void onH5Success(JsonElement result) {

    }

    public void onFail() {

    }

    /**
     * By default this forwards to the no-argument onFail, so subclasses can override either form.
     */
    public void onFail(int code, String msg) {
        onFail();
    }

    public void onFinish() {

    }

    public void onStart() {

    }

}

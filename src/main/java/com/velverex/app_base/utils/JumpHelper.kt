/*
 * Starts screens in this app and in other installed apps, and keeps no state between calls. The
 * jump overloads build either an explicit intent from a class or an implicit one from an action
 * string. They copy any bundle into the intent's extras and start it from a Fragment or an
 * Activity, some of them for a result. Most goto helpers give ARouter a route path plus string or
 * boolean extras, and ARouter resolves and starts the target. A few build intents for WebActivity
 * or VideoPlayerActivity directly. jumpPackageName and gotoChatActivity first check that the
 * target exists, and show a short toast and return when it does not.
 */
package com.velverex.app_base.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.velverex.app_base.MainApplication
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.msg.ChatMsgManager
import com.velverex.app_base.pojo.H5AppInfo
import com.velverex.app_base.ui.VideoPlayerActivity
import com.velverex.app_base.web.WebActivity
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object JumpHelper {

    /**
     * Explicit launch from a fragment. The component is built from fragment.context, so call this
     * while the fragment is attached to a host. A null bundle leaves the intent without extras.
     */
    fun jump(fragment: Fragment, actClass: Class<*>?, bundle: Bundle?) {
        val intent = Intent(fragment.context, actClass)
        bundle?.let {
            intent.putExtras(it)
        }
        fragment.startActivity(intent)
    }

    /**
     * Implicit launch: no component is set, so the system picks an activity whose intent filter
     * declares this action.
     */
    fun jump(fragment: Fragment, action: String?, bundle: Bundle?) {
        val intent = Intent(action)
        bundle?.let {
            intent.putExtras(it)
        }
        fragment.startActivity(intent)
    }

    fun jump(act: Activity, actClass: Class<*>?, bundle: Bundle?) {
        val intent = Intent(act, actClass)
        bundle?.let {
            intent.putExtras(it)
        }
        act.startActivity(intent)
    }

    fun jump(act: Activity, action: String?, bundle: Bundle?) {
        val intent = Intent(action)
        bundle?.let {
            intent.putExtras(it)
        }
        act.startActivity(intent)
    }

    /**
     * The target's result comes back to act.onActivityResult under requestCode, so the caller must
     * handle that code there; the same holds for the Class overload below.
     */
    fun jump(act: Activity, action: String?, bundle: Bundle?, requestCode: Int) {
        val intent = Intent(action)
        bundle?.let {
            intent.putExtras(it)
        }
        act.startActivityForResult(intent, requestCode)
    }

    fun jump(act: Activity, actClass: Class<*>?, bundle: Bundle?, requestCode: Int) {
        val intent = Intent(act, actClass)
        bundle?.let {
            intent.putExtras(it)
        }
        act.startActivityForResult(intent, requestCode)
    }

    /**
     * 跳转到指定路径的界面
     */
    @JvmStatic
    fun jumpUrl(act: Activity, url: String?, bundle: Bundle?) {
        // The intent carries only this data URI, with no action or component, so which activity
        // opens depends on intent filters that match the URI.
        val uri = Uri.parse(url)
        val intent = Intent().apply {
            data = uri
        }
        bundle?.let {
            intent.putExtras(it)
        }
        act.startActivity(intent)
    }

    /**
     * 跳转到指定包名的应用
     */
    @JvmStatic
    fun jumpPackageName(context: Context, packageName: String?) {
        // packageInfo stays null when the package is not installed (NameNotFoundException). It
        // also stays null when packageName is null, because the !! throws a NullPointerException
        // that the generic Exception catch absorbs. Both cases end at the toast below.
        var packageInfo: PackageInfo? = null
        try {
            val packageManager = context.packageManager;
            // 获取指定包名对应的应用信息（如果此应用未安装则抛出异常）
            packageInfo = packageManager.getPackageInfo(packageName!!, 0);
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace();
        } catch (ex: Exception) {
            ex.printStackTrace();
        }
        // 如果没有安装指定的应用则进行提示
        if (packageInfo == null) {
            ToastUtils.showShort("还未集成该模块，敬请期待")
            return
        }
        // 先创建一个Intent（可以理解为动作，蓝图），用于指定要匹配的应用程序信息
        val resolveIntent = Intent(Intent.ACTION_MAIN, null);
        // 给资源分类（指定为启动器类别）
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // 设置要跳转到第三方应用程序的包名
        resolveIntent.setPackage(packageInfo.packageName);
        // 根据Intent（蓝图）去找对应的第三方应用程序
        val resolveInfoList = context.packageManager.queryIntentActivities(resolveIntent, 0);
        // 拿到需要跳转的第三方应用程序的界面信息，并取第一个界面进行跳转
        val resolveInfo = resolveInfoList.firstOrNull();
        // 如果没有可启动的界面就会返回null
        if (resolveInfo != null) {
            // 获取该应用程序的包名
            val activityPackage = resolveInfo.activityInfo.packageName;
            // 拿到要跳转的第一个界面的类名（可能有多个界面）
            val className = resolveInfo.activityInfo.name;
            // Reached only when the query found at least one launcher activity; an installed app
            // without one falls through silently, with no toast. FLAG_ACTIVITY_NEW_TASK lets a
            // non-Activity context start it, and the app runs in its own task.
            val launchIntent = Intent(Intent.ACTION_MAIN);
            // 给资源分类（指定为启动器类别）
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // 使用FLAG_ACTIVITY_NEW_TASK模式
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            val component = ComponentName(activityPackage, className);
            // 通过设置ComponentName和Intent来绑定内部activity
            launchIntent.setComponent(component);
            // 启动该activity
            context.startActivity(launchIntent);
        }
    }

    /**
     * 根据包下的类路径跳转页面，用于反射模块下内部页面用
     */
    @JvmStatic
    fun jumpReflex(act: Activity, bundle: Bundle?, classPath: String?) {
        // The class is loaded by name at runtime, so the target need not be a compile-time
        // dependency of this module. An unknown name is printed and nothing is started.
        try {
            val cla = Class.forName(classPath)
            jump(act, cla, bundle)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun gotoLoginActivity() {
        // FLAG_ACTIVITY_CLEAR_TASK works only together with NEW_TASK. The pair clears the existing
        // task before login starts, so Back cannot return to earlier screens.
        ARouter.getInstance().build("/pad/app/login")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
    }

    @JvmStatic
    fun gotoMainActivity(context: Context?) {
        // CLEAR_TOP: if the main screen is already in the task, every activity above it is
        // finished and it comes to the front, instead of a new copy being stacked.
        ARouter.getInstance().build("/func/pad/main")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation(context)
    }

    @JvmStatic
    fun gotoH5ReportActivity(context: Context?) {
        // Started for a result with request code 20002, so the calling Activity's onActivityResult
        // receives it under that code; this is why the context is cast to Activity.
        ARouter.getInstance().build("/func/h5/report")
            .navigation(context as Activity?, 20002)
    }

    /** Opens the url (an H5 app's page, with the app's info) in WebActivity. */
    @JvmOverloads
    fun gotoH5Activity(
        context: Context?,
        url: String?,
        hasTitle: Boolean,
        title: String?,
        h5AppInfo: H5AppInfo? = null
    ) {
        // NEW_TASK is added only when the context is not an Activity, since a non-Activity context
        // needs it to start an activity. A null context makes the call do nothing. @JvmOverloads
        // gives Java callers a four-argument form in which h5app is null.
        context?.startActivity(Intent(context, WebActivity::class.java).putExtra("hasTitle", hasTitle).putExtra("title", title)
            .putExtra("url", url).putExtra("h5app", h5AppInfo).addFlags(if (context is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Result-returning variant. It sends no h5app extra and no flags, and the cast below requires
     * the context to be an Activity.
     */
    fun gotoH5Activity(context: Context, url: String?, hasTitle: Boolean, title: String?, request: Int) {
        val intent = Intent(context, WebActivity::class.java).apply {
            putExtra("hasTitle", hasTitle)
            putExtra("title", title)
            putExtra("url", url)
        }
        (context as Activity).startActivityForResult(intent, request);
    }

    @JvmStatic
    fun gotoChatActivity(chatType: String, chatId: String?) {
        // "G" opens a group chat and "S" a single-person chat. Each must exist in the local
        // database before a conversation entry is inserted. Any other type skips the lookup and
        // only posts the event.
        if (chatType == "G") {
            val groupInfo = AppDatabase.getInstance(MainApplication.mainApplication).chatGroupInfoDao()
                .queryByGroupId(chatId)
            if (groupInfo == null) {
                ToastUtils.showShort("该群不存在")
                return
            }
            ChatMsgManager.getInstance().insertConversationInfoGroup(groupInfo)
        } else if (chatType == "S") {
            val personInfo = AppDatabase.getInstance(MainApplication.mainApplication).personInfoDao()
                .queryByUserId(chatId)
            if (personInfo == null) {
                ToastUtils.showShort("该用户不存在")
                return
            }
            ChatMsgManager.getInstance().insertConversationInfoPserson(chatId)
        }
        // This method starts no screen itself; observers of this LiveEventBus channel receive the
        // chat id as the payload.
        LiveEventBus.get<Any>(EventChannel.EVENT_CHANNEL_CONNACT_JUMP).post(chatId)
    }

    /**
     * The chosen location comes back to the activity's onActivityResult under requestCode.
     */
    fun gotoLocationSelectActivity(activity: Activity?, requestCode: Int) {
        ARouter.getInstance().build("/newapp/map/selectActivity")
            .navigation(activity, requestCode)
    }

    @JvmStatic
    fun gotoLocationShowActivity(
        activity: Activity?,
        latitude: String?,
        longitude: String?,
        name: String?
    ) {
        // longitude goes under ads_longitude and latitude under ads_latitude, in the reverse order
        // of the parameters, so keep the keys paired with the right values.
        ARouter.getInstance().build("/newapp/map/showActivity")
            .withString("ads_longitude", longitude)
            .withString("ads_latitude", latitude)
            .withString("ads_name", name)
            .navigation(activity)
    }

    @JvmStatic
    fun gotoH5MapActivity(activity: Activity?, h5MapBean: String?) {
        ARouter.getInstance().build("/func/h5/map")
            .withString("H5MAP", h5MapBean)
            .navigation(activity)
    }

    fun gotoShakeResultActivity(activity: Activity?) {
        ARouter.getInstance().build("/map/func/app/shake/result")
            .navigation()
    }

    @JvmStatic
    fun gotoPoliceSign(activity: Activity?, caseId: String?, workflowStep: String?) {
        // isGivePoliceSign is always sent as false from this helper.
        ARouter.getInstance().build("/newapp/police/sign")
            .withString("caseId", caseId)
            .withString("workflowStep", workflowStep)
            .withBoolean("isGivePoliceSign", false)
            .navigation(activity)
    }

    fun gotoNusdkMainActivity(){
        ARouter.getInstance()
            .build("/nusdk/mainActivity")
            .navigation()
    }

    /**
     *呼叫接听页面
     */
    fun gotoXyMainActivity(inviteNo:String?){
        ARouter.getInstance()
            .build("/xysdk/mainActivity")
            .withString("inviteNo",inviteNo)
            .navigation()
    }

    fun gotoXyReceiveCallActivity(name:String?,meetingNo:String?){
        ARouter.getInstance().build("/sysdk/ReceiveCallActivity")
            .withString("name",name)
            .withString("meetingNo",meetingNo)
            .navigation()
    }
    /**
     * 去发起呼叫界面
     */
    fun gotoSendReceiveCallActivity(sendUserName:String?,sendUserId:String?,receiveUserName:String?,receiveUserId:String?,meetingNo:String?,isSend:Boolean){
        // Uses the same route path as gotoXyReceiveCallActivity but a different extra set: both
        // parties' names and ids, the meeting number and isSend.
        ARouter.getInstance().build("/sysdk/ReceiveCallActivity")
            .withString("sendUserName",sendUserName)
            .withString("sendUserId",sendUserId)
            .withString("receiveUserName",receiveUserName)
            .withString("receiveUserId",receiveUserId)
            .withString("meetingNo",meetingNo)
            .withBoolean("isSend",isSend)
            .navigation()
    }

    /**
     * 发起 邀请
     */
    fun gotoSendMeetingInvitationActivity(receiveUserName:String?,receiveUserId:String?,isVideo:Boolean){
        ARouter.getInstance().build("/xysdk/sendInvitations")
            .withString("receiveUserName",receiveUserName)
            .withString("receiveUserId",receiveUserId)
            .withBoolean("isVideo",isVideo)
            .navigation()
    }

    /**
     * 接听会议邀请
     */
    fun gotoReceiveInvitationActivity(sendUserName:String?,sendUserId:String?,meetingNo:String?,isVideo: Boolean){
        ARouter.getInstance().build("/xysdk/receiveInvitations")
            .withString("sendUserName",sendUserName)
            .withString("sendUserId",sendUserId)
            .withString("meetingNo",meetingNo)
            .withBoolean("isVideo",isVideo)
            .navigation()
    }

    @JvmStatic
    fun gotoPlayVideoActivity(activity: Activity, url: String?) {
        // Started with a direct explicit intent rather than an ARouter path; the target receives
        // the url in the videoPath extra.
        val intent = Intent(activity, VideoPlayerActivity::class.java).apply {
            putExtra("videoPath", url)
        }
        activity.startActivity(intent)
    }

    fun gotoPlayVideoRtspActivity(activity: Activity?, url: String?) {
        ARouter.getInstance().build("/func/play/video/rtsp")
            .withString("video_rtsp", url)
            .navigation(activity)
    }

    fun gotoScanCardActivity() {
        ARouter.getInstance().build("/func/app/scan/card")
            .navigation()
    }

    fun gotoScanCodeActivity() {
        ARouter.getInstance().build("/func/app/scan/code")
            .navigation()
    }

    /**
     * All three values travel as string extras under code_show_* keys; a null argument is passed
     * on as a null extra.
     */
    fun gotoCodeShowActivity(name: String?, photo: String?, content: String?) {
        ARouter.getInstance().build("/func/app/code/show")
            .withString("code_show_name", name)
            .withString("code_show_photo", photo)
            .withString("code_show_content", content)
            .navigation()
    }
}

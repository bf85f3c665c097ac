/*
 * Shows a floating card with a caller's stored details while the phone rings, and removes it when
 * the call is answered, ends or changes state. onReceive registers a PhoneStateListener. When the
 * phone rings, the listener looks the number up in the local database on an IO thread, then on the
 * main thread shows a toast if there is no match or calls showWindow to add an overlay. The view
 * and windowManager fields are the shared state. showWindow fills them, and the idle, offhook,
 * other-state, 15-second timer and tap paths each remove the view and set it to null. Every path
 * except the tap checks both fields before removing.
 */
package com.velverex.newapp.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.velverex.app_base.MainApplication
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.database.bean.PersonInfo
import com.velverex.newapp.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BootBroadcastReceiver : BroadcastReceiver() {

    /**
     * Holds the overlay currently added to the window, or null when none is shown. The null checks
     * in the removal paths keep removeView from running on a view that is already gone.
     */
    private var view: View? = null
    /**
     * Assigned on the first showWindow call and never reset; only view returns to null.
     */
    private var windowManager: WindowManager? = null
    override fun onReceive(context: Context, intent: Intent?) {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The work happens in this listener's callbacks, which run on later call-state changes
        // after onReceive has returned.
        tm.listen(object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                // When the number is null, nothing in the block runs: no lookup and no removal.
                incomingNumber?.apply {
                    try {
                        when (state) {
                            TelephonyManager.CALL_STATE_IDLE -> { // no call
                                if (windowManager != null && view != null) {
                                    windowManager!!.removeView(view)
                                    view = null
                                }
                            }
                            // Answering the call removes the card in the same way as hanging up.
                            TelephonyManager.CALL_STATE_OFFHOOK -> { // call in progress
                                if (windowManager != null && view != null) {
                                    windowManager!!.removeView(view)
                                    view = null
                                }
                            }
                            TelephonyManager.CALL_STATE_RINGING -> { //ring
                                // just(this) emits the incoming number; the map lambda's parameter
                                // shadows the outer incomingNumber with the same value.
                                Observable.just(this)
                                    .map { incomingNumber ->
                                        var info: PersonInfo
                                        AppDatabase.getInstance(MainApplication.getMainInstance())
                                            .personInfoDao()
                                            .queryByPhone(incomingNumber).also {
                                                // A missing record becomes an empty PersonInfo, so
                                                // map emits a value instead of null, which RxJava 3
                                                // rejects.
                                                info = it ?: PersonInfo()
                                            }
                                        info
                                    }
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        // An empty PersonInfo is recognised by its null userId.
                                        if (it.userId == null) {
                                            ToastUtils.showShort("未匹配到该用户")
                                        } else {
                                            // The phone number fills the job slot and tenantName
                                            // the department slot; the belong slot always gets an
                                            // empty string.
                                            showWindow(it.realName,it.phone,it.tenantName,"",context)
                                        }
                                    }
                            }
                            else -> {
                                if (windowManager != null && view != null) {
                                    windowManager!!.removeView(view)
                                    view = null
                                }
                            }
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
                super.onCallStateChanged(state, incomingNumber)
            }
        }, PhoneStateListener.LISTEN_CALL_STATE)
    }

    private fun showWindow(
        realname: String,
        job: String,
        department: String,
        belong: String,
        context: Context
    ) {
        // Uses the application context's window manager, so the overlay is not tied to any
        // activity.
        windowManager =
            context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutParams = WindowManager.LayoutParams()
        // From Android O onward, apps must use TYPE_APPLICATION_OVERLAY instead of TYPE_PHONE;
        // both types require the draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        // FLAG_NOT_FOCUSABLE sends key input to the window underneath, and FLAG_SHOW_WHEN_LOCKED
        // lets the card appear over the lock screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LOCAL_FOCUS_MODE or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.format = PixelFormat.RGBA_8888

        // Inflated with a null parent, so the XML root's layout params are dropped and the size
        // comes from the wrap-content layoutParams.
        view = LayoutInflater.from(context).inflate(R.layout.pop_broadcast_callmsg, null)
        val tv_realname = view!!.findViewById<TextView>(R.id.tv_realname)!!
        val tv_job = view!!.findViewById<TextView>(R.id.tv_job)!!
        val tv_department = view!!.findViewById<TextView>(R.id.tv_department)!!
        val tv_belong = view!!.findViewById<TextView>(R.id.tv_belong)!!
        val rootview = view!!.findViewById<LinearLayout>(R.id.rootview)!!
        tv_realname.setText(realname)
        tv_job.setText(job)
        tv_department.setText(department)
        tv_belong.setText(belong)
        windowManager!!.addView(view, layoutParams)
        // dismiss the caller window automatically after 15 seconds
        Observable.timer(15, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Observable.timer emits a single 0L, so the check on it always passes. What stops
                // a second removal is the pair of null checks, because view is already null if the
                // card was dismissed earlier.
                if (it != null && it == 0L && windowManager != null && view != null) {
                    windowManager!!.removeView(view)
                    view = null
                }
            }
        // Tapping the card closes it at once, and setting view to null makes the timer and
        // call-state paths skip their removal afterwards.
        rootview.setOnClickListener {
            windowManager!!.removeView(view)
            view = null
        }
    }
}

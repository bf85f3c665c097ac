/*
 * Runs every login path through one chain: requestLogin and qrLogin build form fields for
 * requestToken, which stores the token and then either shows the post list through requestUserList
 * or goes to getUserInfo, which signs the user in and records the login. Account, password and
 * remember choice wait in fields between these calls because only the last step writes them.
 * loadingShowLD spans the whole chain, and any step of it that does not reach its success point
 * ends in loginFailed.
 */
package com.velverex.newapp.pad.viewmodel

import androidx.lifecycle.MutableLiveData
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.utils.MD5Util
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.bean.pad.QRCodeInfo
import com.velverex.app_base.pojo.LoginHistoryInfo
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.pojo.UserInfo
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.utils.VUtils
import com.velverex.newapp.pad.base.BaseViewModel
import com.velverex.newapp.pad.model.QrListenerBean
import com.google.gson.JsonElement

/**
 * Login: token (password, SMS code, QR code or switch to another post of the same user), the
 * user's post list, then the user info. Writes the session ("gc_portal_user") and the login
 * history.
 */
class LoginViewModel : BaseViewModel() {

    /** 1 password, 2 SMS code, 3 switching to another post of the logged-in user. */
    val loginMode = MutableLiveData(1)
    /**
     * true after getUserInfo has stored the user; false from loginFailed at any step of the chain.
     */
    val loginState = MutableLiveData<Boolean>()
    val code = MutableLiveData<String>()
    /**
     * null when the code could not be created.
     */
    val qrCode = MutableLiveData<QRCodeInfo?>()
    val qrListenerBean = MutableLiveData<QrListenerBean>()
    /**
     * Set only when the post list is not empty; the screen then lets the user pick a post.
     */
    val userList = MutableLiveData<List<UserInfo>>()

    val isPasswordLogin: Boolean
        get() = loginMode.value == 1
    val isShortMsgLogin: Boolean
        get() = loginMode.value == 2

    /**
     * Kept from requestLogin or qrLogin until getUserInfo saves them; null after a QR login, where
     * the account comes from the user info.
     */
    private var account: String? = null
    private var password: String? = null
    private var isRemember = false
    /**
     * The QR uid already sent for login; loginFailed clears it so the same code can be tried
     * again.
     */
    private var qrLoginUid: String? = null

    /**
     * userId set means switching posts: account is the chosen post's account and userId the post
     * logged in before. Otherwise code set means SMS login, else password login.
     */
    fun requestLogin(
        isRemember: Boolean, account: String, password: String?, code: String? = null,
        isEncrypted: Boolean = false, userId: String? = null
    ) {
        val params = HashMap<String, Any>()
        params["tenantId"] = SpUtils.getString(AppConstant.tenantId)
        params["username"] = account
        // The switch_post branch keeps account, password and remember choice from the earlier
        // login. requestToken picks its next step from loginMode, not from grant_type.
        if (userId != null) {
            params["grant_type"] = "switch_post"
            params["userId"] = userId
        } else {
            this.isRemember = isRemember
            this.account = account
            this.password = password
            if (code != null) {
                params["grant_type"] = "sms_code"
                params["code"] = code
            } else {
                params["grant_type"] = "password"
                // A password already in digest form, for instance taken from login history, is
                // sent unchanged; otherwise its MD5 digest is sent. A null password counts as
                // empty.
                params["password"] = if (isEncrypted) password.orEmpty() else MD5Util.md5(password.orEmpty())
            }
        }
        requestToken(params)
    }

    fun requestCode(phone: String) {
        val params = HashMap<String, Any>()
        params["tenantId"] = SpUtils.getString(AppConstant.tenantId)
        params["phone"] = phone
        HttpClient.get().post(AppConstant.getApiAddress() + "/api/blade-auth/oauth/sms/send", params, object : RxObserver() {
            override fun onSuccess(t: JsonElement) {
                // The phone number is posted as the signal that the code was sent.
                code.value = phone
            }
        })
    }

    fun createQrCode() {
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-auth/oauth/qrcode/create",
            mapOf<String, Any>("tenantId" to SpUtils.getString(AppConstant.tenantId)), object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    qrCode.value = GsonUtils.covertObject(t, QRCodeInfo::class.java).data
                }

                override fun onFail() {
                    qrCode.value = null
                }
            })
    }

    fun listenerQrCode(uid: String) {
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-auth/oauth/qrcode/status",
            mapOf<String, Any>("uid" to uid), object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    qrListenerBean.value = GsonUtils.covertObject(t, QrListenerBean::class.java).data
                }
            })
    }

    /** Polling may report the same confirmed code more than once; it is logged in only once. */
    fun qrLogin(uid: String, userId: String?) {
        if (uid == qrLoginUid) return
        qrLoginUid = uid
        // Clearing these makes getUserInfo take the account from the user info and store no
        // password.
        account = null
        password = null
        isRemember = false
        val params = HashMap<String, Any>()
        params["tenantId"] = SpUtils.getString(AppConstant.tenantId)
        params["grant_type"] = "qrcode"
        params["uid"] = uid
        // Empty when the status reply named no user.
        params["userId"] = userId.orEmpty()
        requestToken(params)
    }

    private fun requestToken(params: Map<String, Any>) {
        loadingShowLD.value = true
        HttpClient.get().post(AppConstant.getApiAddress() + "/api/blade-auth/oauth/token", params, object : RxObserver() {
            // loginFailed runs from onFinish unless onSuccess got as far as setting ok; a reply
            // missing one of the three fields throws before that.
            var ok = false
            override fun onSuccess(t: JsonElement) {
                val data = t.asJsonObject.getAsJsonObject("data")
                SpUtils.putString(USER, "user_id", data.get("user_id").asString)
                SpUtils.putString(USER, "user_access_token", data.get("access_token").asString)
                SpUtils.putString(USER, "user_token_type", data.get("token_type").asString)
                ok = true
                // a picked post (mode 3) is the choice already made: no second post list
                if (loginMode.value == 3) getUserInfo() else requestUserList()
            }

            override fun onFinish() {
                if (!ok) loginFailed()
            }
        })
    }

    /** The posts of the logged-in user, that post first. */
    private fun requestUserList() {
        // Uses the user_id that requestToken has just stored.
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-user/getVirtualUserList",
            mapOf<String, Any>("userId" to SpUtils.getString(USER, "user_id", "")), object : RxObserver() {
                var ok = false
                override fun onSuccess(t: JsonElement) {
                    val list = GsonUtils.covertArray(t, UserInfo::class.java).data
                    ok = true
                    // With no posts there is nothing to pick, so the chain goes on to getUserInfo
                    // with the loader still on.
                    if (list.isNullOrEmpty()) {
                        getUserInfo()
                    } else {
                        // The chain pauses here for the user's pick, so the loader is hidden.
                        loadingShowLD.value = false
                        userList.value = list
                    }
                }

                override fun onFinish() {
                    if (!ok) loginFailed()
                }
            })
    }

    fun getUserInfo() {
        loadingShowLD.value = true
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-user/getUserInfo",
            mapOf<String, Any>("userId" to SpUtils.getString(USER, "user_id", "")), object : RxObserver() {
                var ok = false
                override fun onSuccess(t: JsonElement) {
                    // Null data returns before ok is set, so onFinish reports the login as failed.
                    val userInfo = GsonUtils.covertObject(t, UserInfo::class.java).data ?: return
                    UserHelper.instance().loginInUser(userInfo)
                    if (account == null) account = userInfo.account
                    SpUtils.putString(USER, "user_account", account)
                    // A password stored earlier is kept when this login had none.
                    if (password != null) SpUtils.putString(USER, "user_password", password)
                    saveLoginHistory(userInfo.avatar)
                    ok = true
                    loadingShowLD.value = false
                    loginState.value = true
                }

                override fun onFinish() {
                    if (!ok) loginFailed()
                }
            })
    }

    private fun loginFailed() {
        qrLoginUid = null
        loadingShowLD.value = false
        loginState.value = false
    }

    /** Newest first, one entry per account, at most HISTORY_SIZE (read by VUtils.getLoginHistory). */
    private fun saveLoginHistory(picture: String?) {
        // Drops any older entry of the same account, puts this one first and keeps five: with
        // history A, B, C, D, E, logging in as C gives C, A, B, D, E, and a new account F gives F,
        // A, B, C, D.
        val history = VUtils.getLoginHistory().filter { it.account != account }.toMutableList()
        history.add(0, LoginHistoryInfo(account, password, picture, isRemember))
        SpUtils.putString("login_history", GsonUtils.listToJson(history.take(HISTORY_SIZE)))
    }

    companion object {
        private const val USER = "gc_portal_user"
        private const val HISTORY_SIZE = 5
    }
}

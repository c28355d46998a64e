/*
 * Checks the login input from the Compose login screen and passes the credentials to UserPresenter
 * as an email or phone login. onLoginClick checks the agreement box, the chosen account field and
 * the password, then disables the submit button through the loading state. It then logs in
 * directly or after a warning dialog. A presenter message with what 824, or choosing the
 * official-site link, enables the button again. A "finish_activity" event closes the screen, and
 * first asks the bookshelf to refresh if the posted user is logged in.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.user

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter
import com.lanmelor.AppTheme
import com.dallafen.novelmatthew.utils.AppUtils
import com.dallafen.novelmatthew.utils.ConfigUtils2
import web.view.BrowserUtils
import app.dialog.ResourceUtils
import eventbus.AppEventBus
import me.jessyan.art.mvp.Message
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode
import java.util.regex.Pattern

class LoginActivity : BaseLoginActivity() {
    /**
     * Sends the email and then the password as the message payload; nothing happens if mPresenter
     * is null.
     */
    fun loginWithEmail(email: String, user_pwd: String) {
        (mPresenter as UserPresenter?)?.loginByEmail(Message.obtain(this, arrayOf(email, user_pwd)))
    }

    fun dispatchLogin(isEmailLogin: Boolean, email: String, phone: String, user_pwd: String) {
        if (isEmailLogin) loginWithEmail(email, user_pwd) else loginWithPhone(phone, user_pwd)
    }

    /**
     * The payload order is phone, password, then the area code's tel, or an empty string when no
     * area code is set.
     */
    fun loginWithPhone(phone: String, user_pwd: String) {
        (mPresenter as UserPresenter?)?.loginByPhone(Message.obtain(this, arrayOf(phone, user_pwd, areaCode?.tel ?: "")))
    }

    fun onLoginClick(isEmailMode: Boolean, email: String, phone: String, user_pwd: String, isChecked: Boolean) {
        if (!isChecked) {
            showToast("请点击同意用户协议及隐私政策！")
            // Goes up on each refused attempt; LoginScreenContent passes this count to the screen
            // as shakeTrigger.
            agreementPolicyInvalidCount.value++
            return
        }
        if (isEmailMode) {
            if (email.isEmpty()) {
                showMessage("请输入邮箱")
                return
            }
            if (!AppUtils.isEmail(email)) {
                showMessage("邮箱格式不正确~")
                return
            }
        } else {
            if (phone.isEmpty()) {
                showMessage("请输入手机号")
                return
            }
            // Phone mode requires currentAreaCode to be set, or this reports a format error;
            // loginWithPhone tolerates a null tel by sending "".
            if (areaCode?.let { AppUtils.matches(it.regexp_literal, phone) } != true) {
                showMessage("手机号格式不正确~")
                return
            }
        }
        if (user_pwd.isEmpty()) {
            showMessage("请输入密码")
            return
        }
        // Any 6 to 20 characters pass, so "abc12" is rejected and "abc123" is accepted.
        if (!Pattern.compile("^.{6,20}$").matcher(user_pwd).matches()) {
            showMessage("密码由6-20位字母、数字或特殊字符组成")
            return
        }
        // This state feeds the button's enabled flag, so false disables the button until something
        // sets it back to true.
        getLoadingState().value = false
        // On affected devices, warn before logging in and offer the official download instead
        if (AppUtils.needsLoginWarning()) {
            AppUtils.hideSoftKeyboard(this)
            ResourceUtils.showConfirmDialog(
                currentActivity,
                "立即登录",
                "去官网下载",
                "提示",
                "如果登录出现闪退问题，请点击“去官网下载”，下载完成后再卸载本app，然后重新安装即可！",
                { dispatchLogin(isEmailMode, email, phone, user_pwd) },
                {
                    // Going to the site means no login runs, so the button is enabled again.
                    getLoadingState().value = true
                    BrowserUtils.startActivity(currentActivity, ConfigUtils2.getOfficialSiteUrl())
                }
            )
        } else {
            dispatchLogin(isEmailMode, email, phone, user_pwd)
        }
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        // Every message reaches the base handler first; only code 824 enables the button again.
        if (message.what == 824) getLoadingState().value = true
    }

    @Subscriber(tag = "finish_activity", mode = ThreadMode.POST)
    private fun finishShelf(artUser: ArtUser?) {
        // A null user is ignored and the activity stays open.
        if (artUser != null) {
            if (artUser.isLogin()) {
                AppEventBus.getInstance().post(artUser, "refreshingBookShelf")
            }
            finish()
        }
    }

    override fun getCustomContentView(): ViewGroup =
        ComposeView(this).apply {
            setContent {
                AppTheme {
                    LoginScreenContent(this@LoginActivity).renderContent()
                }
            }
        }
}

/*
 * Shows a Compose password-recovery form on top of BaseLoginActivity and sends the reset request
 * through UserPresenter. An intent flag sets the mode: with it, the account is prefilled from the
 * stored user and locked; without it, the user types it freely. validateAndSubmit disables the
 * button before it sends a request. handleMessage later either closes the screen, logging the user
 * out first in locked mode, or bumps retryCount and turns the button back on.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.user

import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter
import com.dallafen.novelmatthew.utils.ActivityUtils
import com.dallafen.novelmatthew.utils.AppUtils
import com.lanmelor.AppTheme
import manager.ActivityStack
import me.jessyan.art.mvp.Message
import java.util.regex.Pattern

class FindPasswordActivity : BaseLoginActivity() {

    @JvmField
    var isToLogin: Boolean = false
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
    }

    override fun getCustomContentView(): ViewGroup {
        isToLogin = intent.getBooleanExtra("find_pwd_to_login", false)
        // Only the locked flow reads the stored user; with no user the form opens in phone mode
        // with empty fields.
        val user = if (isToLogin) AppUtils.getUser() else null
        // An email account starts in email mode (1), anything else in phone mode (0)
        val initLoginType = if (user != null) (if (AppUtils.isEmail(user.user)) 1 else 0) else 0
        val initPhoneNum = if (user != null && !AppUtils.isEmail(user.user)) user.user else null
        val initEmail = if (user != null && AppUtils.isEmail(user.user)) user.user else null
        // In locked mode the tabs are hidden, the fields are read-only and the country-code picker
        // does nothing.
        val showTypeSwitch = !isToLogin
        val forceInput = !isToLogin
        return ComposeView(this).apply {
            setContent {
                AppTheme {
                    LoginScreen(
                        countryCode = phoneCodeState.value,
                        title = "找回后可不要再忘了哦~",
                        buttonText = "找回密码",
                        buttonEnabled = getLoadingState().value,
                        showSmsCode = true,
                        showRegister = false,
                        showPolicy = false,
                        shakeTrigger = agreementPolicyInvalidCount.value,
                        countdownTrigger = retryCount.value,
                        showTabs = showTypeSwitch,
                        initialPage = initLoginType,
                        initialPhoneNumber = initPhoneNum,
                        initialEmail = initEmail,
                        enabled = forceInput,
                        onBack = { finish() },
                        onSubmit = { isEmailMode, email, phone, pwd, smsCode, _ ->
                            validateAndSubmit(isEmailMode, email, phone, pwd, smsCode)
                        },
                        onSendCode = { isEmailMode, account -> sendVerificationCode(isEmailMode, account, 5) },
                        onCountryCode = { if (forceInput) openAreaCodePicker() },
                    )
                }
            }
        }
    }

    /**
     * The checks run in order; the first failure shows a message and returns before any request is
     * sent.
     */
    fun validateAndSubmit(
        isEmailMode: Boolean,
        email: String,
        phone: String,
        userPwd: String,
        smsCode: String,
    ) {
        if (isEmailMode) {
            if (email.isEmpty()) { showMessage("请输入邮箱"); return }
            if (!AppUtils.isEmail(email)) { showMessage("邮箱格式不正确~"); return }
        } else {
            if (phone.isEmpty()) { showMessage("请输入手机号"); return }
            // Phone mode requires an area code to be set; a null one is reported as a format
            // error before any request is sent.
            if (areaCode?.let { AppUtils.matches(it.regexp_literal, phone) } != true) {
                showMessage("手机号格式不正确~"); return
            }
        }
        if (smsCode.isEmpty()) { showMessage("请输入验证码"); return }
        if (userPwd.isEmpty()) { showMessage("请输入密码"); return }
        // Accepts any 6 to 20 characters other than line breaks; "abc12" has 5 and is rejected.
        if (!Pattern.compile("^.{6,20}$").matcher(userPwd).matches()) {
            showMessage("密码由6-20位字母、数字或特殊字符组成"); return
        }
        // buttonEnabled is bound to this value, so the button stays off until branch 856 turns it
        // back on.
        getLoadingState().value = false
        if (isEmailMode) {
            (mPresenter as UserPresenter).resetPasswordByEmail(Message.h(this, arrayOf<Any>(email, smsCode, userPwd)))
        } else {
            (mPresenter as UserPresenter).resetPasswordByPhone(
                Message.h(this, arrayOf<Any>(phone, smsCode, userPwd, areaCode?.tel ?: ""))
            )
        }
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        // Codes other than 858 and 856 get only the base class's handling.
        when (message.a) {
            858 -> if (isToLogin) {
                if (AppUtils.getUser() != null) {
                    ActivityStack.getInstance().finishActivities(
                        ArtModifyUserActivity::class.java,
                        FindPasswordActivity::class.java,
                        ArtUpdatePwdActivity::class.java
                    )
                    // A result above zero counts as a successful logout, and only then does the
                    // login screen open.
                    if (AppUtils.logoutUser() > 0) {
                        showMessage("成功退出账号，请重新登录")
                        ActivityUtils.startLogin(currentActivity)
                    } else {
                        showMessage("账号退出异常，请重试！")
                    }
                } else {
                    showMessage("登录参数异常，请退出重新登录!")
                }
                finish()
            } else {
                // Outside locked mode, code 858 just closes the screen.
                finish()
            }
            856 -> {
                // Raising retryCount changes countdownTrigger, so LoginScreen restarts its
                // countdown.
                retryCount.value = retryCount.value + 1
                getLoadingState().value = true
            }
        }
    }
}

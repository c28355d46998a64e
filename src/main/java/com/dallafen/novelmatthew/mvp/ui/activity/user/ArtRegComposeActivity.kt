/*
 * Drives a registration screen built in Compose, where the user signs up by email or by phone with
 * a verification code, a password and an accepted agreement. Values entered in LoginScreen go
 * through validateAndRegister, which checks them in a fixed order, gathers the ids of books being
 * read and then calls register. That call may come straight away or from a confirm dialog.
 * register hands an array of strings to the presenter, and presenter replies come back through
 * handleMessage. The shared loading state is false while a request is running and true when the
 * button may be pressed again.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.user

import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource

import com.dallafen.novelmatthew.R
import com.dallafen.novelmatthew.mvp.database.AppDatabase
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser
import com.dallafen.novelmatthew.utils.ConfigUtils2
import com.lanmelor.AppTheme
import com.dallafen.novelmatthew.utils.AppUtils
import app.dialog.ResourceUtils
import web.view.BrowserUtils

import java.util.regex.Pattern

import me.jessyan.art.mvp.Message

class ArtRegComposeActivity : BaseLoginActivity() {

    /**
     * Holds the button-enabled flag for this screen. Because getLoadingState is overridden to
     * return it, the base class's handleMessage also updates this state and not its own.
     */
    private val registerLoadingState = mutableStateOf(false)

    override fun getCustomContentView(): ViewGroup {
        return ComposeView(this).apply {
            setContent {
                AppTheme {
                    LoginScreen(
                        countryCode = phoneCodeState.value,
                        title = "欢迎注册使用${stringResource(R.string.app_name)}",
                        buttonText = "立即注册",
                        buttonEnabled = getLoadingState().value,
                        showSmsCode = true,
                        showRegister = false,
                        showPolicy = true,
                        shakeTrigger = agreementPolicyInvalidCount.value,
                        countdownTrigger = retryCount.value,
                        onBack = { finish() },
                        onSubmit = { isEmailMode: Boolean, email: String, phone: String, userPwd: String, smsCode: String, checked: Boolean ->
                            validateAndRegister(
                                isEmailMode = isEmailMode,
                                email = email,
                                phone = phone,
                                userPwd = userPwd,
                                smsCode = smsCode,
                                isChecked = checked
                            )
                        },
                        onSendCode = { mode, acc ->
                            sendVerificationCode(mode, acc, 2)
                        },
                        onCountryCode = {
                            openAreaCodePicker()
                        },
                        onAgreement = {
                            openUserAgreement()
                        },
                        onPrivacy = {
                            openPrivacyPolicy()
                        }
                    )
                }
            }
        }
    }

    override fun getLoadingState(): MutableState<Boolean> = registerLoadingState

    /**
     * The base handler runs first, so message 856 still bumps the countdown before these cases are
     * checked.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            824 -> {
                getLoadingState().value = true
            }

            // Re-enables the button for any 823 reply, but the screen closes only when the payload
            // is an ArtUser.
            823 -> {
                getLoadingState().value = true
                if (msg.obj is ArtUser) {
                    finish()
                }
            }
        }
    }

    /**
     * Returns at the first failing check, so only one message is shown per press. The checks run
     * in this order: agreement, email or phone, code, password. A failed agreement check also
     * increments agreementPolicyInvalidCount, and LoginScreen receives that count as shakeTrigger.
     */
    fun validateAndRegister(
        isEmailMode: Boolean,
        email: String,
        phone: String,
        userPwd: String,
        smsCode: String,
        isChecked: Boolean
    ) {
        if (!isChecked) {
            showToast("请点击同意用户协议及隐私政策！")
            agreementPolicyInvalidCount.value += 1
            return
        }

        when {
            // The email checks apply only in email mode and the phone checks only in phone mode,
            // so the field for the other mode is never looked at.
            isEmailMode && email.isEmpty() -> {
                showMessage("请输入邮箱")
                return
            }

            isEmailMode && !AppUtils.isEmail(email) -> {
                showMessage("邮箱格式不正确~")
                return
            }

            else -> {}
        }

        when {
            !isEmailMode && phone.isEmpty() -> {
                showMessage("请输入手机号")
                return
            }

            // Phone mode needs areaCode set, because its regexp_literal supplies the number
            // pattern; a null areaCode is reported as a format error.
            !isEmailMode && areaCode?.let { AppUtils.matches(it.regexp_literal, phone) } != true -> {
                showMessage("手机号格式不正确~")
                return
            }

            else -> {}
        }

        when {
            // The code is required in both modes.
            smsCode.isEmpty() -> {
                showMessage("请输入验证码")
                return
            }

            userPwd.isEmpty() -> {
                showMessage("请输入密码")
                return
            }

            // Any character counts toward the length; "abc12" (5) fails, "abc123" (6) passes, and
            // 21 characters fail. Because '.' does not match line terminators by default, a
            // password containing a newline is rejected.
            !Pattern.compile("^.{6,20}$").matcher(userPwd).matches() -> {
                showMessage("密码由6-20位字母、数字或特殊字符组成")
                return
            }

            else -> {}
        }

        // 一切妥当，准备注册
        getLoadingState().value = false

        // For reading books with ids 12 and 34, bookIds becomes "12,34". With no such books it
        // stays an empty string.
        var bookIds = ""
        val checks = AppDatabase.getInstance().bookDao().getAllBooksByReading()
        if (checks.isNotEmpty()) {
            bookIds = checks.map { it.book_id }.joinToString(",")
        }

        // The button has already been disabled above, so both dialog choices lead somewhere. The
        // first one registers, and the second one re-enables the button and opens the site.
        if (AppUtils.needsLoginWarning()) {
            AppUtils.hideSoftKeyboard(this)
            ResourceUtils.showConfirmDialog(
                currentActivity,
                "立即注册", "去官网下载", "提示",
                "如果注册出现闪退问题，请点击“去官网下载”，下载完成后再卸载本app，然后重新安装即可！",
                View.OnClickListener {
                    this.register(
                        isEmailMode,
                        email,
                        phone,
                        userPwd,
                        smsCode,
                        bookIds
                    )
                },
                View.OnClickListener {
                    getLoadingState().value = true
                    BrowserUtils.startActivity(currentActivity, ConfigUtils2.getOfficialSiteUrl())
                }
            )
        } else {
            this.register(isEmailMode, email, phone, userPwd, smsCode, bookIds)
        }
    }

    /**
     * Email and phone requests differ in layout. The phone array has eight entries because the
     * area code's tel is inserted at index 5, which pushes the device id and device info back one
     * place. The email array has seven. Index 4 is an empty string in both.
     */
    fun register(
        isEmailMode: Boolean,
        email: String,
        phone: String,
        userPwd: String,
        smsCode: String,
        bookIds: String
    ) {
        if (isEmailMode) {
            mPresenter.registerByEmail(
                Message.obtain(
                    this,
                    arrayOf<String>(
                        email,
                        userPwd,
                        smsCode,
                        bookIds,
                        "",
                        AppUtils.getDeviceId(),
                        AppUtils.getDeviceInfo()
                    )
                )
            )
        } else {
            // A null areaCode sends an empty tel, but phone-mode validation already rejects that
            // case before this point.
            mPresenter.registerByPhone(
                Message.obtain(
                    this,
                    arrayOf<String>(
                        phone,
                        userPwd,
                        smsCode,
                        bookIds,
                        "",
                        areaCode?.tel.orEmpty(),
                        AppUtils.getDeviceId(),
                        AppUtils.getDeviceInfo()
                    )
                )
            )
        }
    }

}

package com.dallafen.novelmatthew.mvp.ui.activity.user

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dallafen.novelmatthew.R
import com.lanmelor.UserRouter

internal class LoginScreenContent(
    private val activity: LoginActivity,
) {
    @Composable
    fun renderContent() {
        val phoneCode = activity.phoneCodeState.value
        val welcome = "欢迎来到" + stringResource(R.string.app_name)
        val loading = activity.loadingState.value
        val triggerLogin = activity.agreementAttempts.value

        LoginScreen(
            phoneCode = phoneCode,
            welcome = welcome,
            actionText = "立即登录",
            isLoading = loading,
            isHideLoginModels = false,
            isHidePhoneLogin = true,
            isHideEmailLogin = true,
            triggerLoginLogic = triggerLogin,
            onFinish = { activity.finish() },
            onLogin = { isEmailMode, email, phone, userPwd, sendMsg, isChecked ->
                activity.onLoginClick(isEmailMode, email, phone, userPwd, isChecked)
            },
            onPhoneCode = { activity.openAreaCodePicker() },
            onPrivacyPolicy = { activity.openPrivacyPolicy() },
            onUserProtocol = { activity.openUserAgreement() },
            onForgetPassword = { UserRouter.openForgetPassword(activity) },
            onRegister = { UserRouter.openRegister(activity, Bundle()) }
        )
    }
}

/*
 * Builds the login screen's composable content for LoginActivity. It reads the area code, the
 * loading flag and the count of refused attempts from the activity. It sends each screen action
 * back to the activity or opens the password-recovery or registration activity.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.user

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dallafen.novelmatthew.R
import com.dallafen.novelmatthew.utils.ActivityUtils

internal class LoginScreenContent(
    private val activity: LoginActivity,
) {
    @Composable
    fun renderContent() {
        val phoneCode = activity.phoneCodeState.value
        val welcome = "欢迎来到" + stringResource(R.string.app_name)
        // Passed as buttonEnabled: onLoginClick sets it false before logging in, so the button
        // stays disabled until the activity sets it true again.
        val loading = activity.getLoadingState().value
        val triggerLogin = activity.agreementPolicyInvalidCount.value

        LoginScreen(
            countryCode = phoneCode,
            title = welcome,
            buttonText = "立即登录",
            buttonEnabled = loading,
            showSmsCode = false,
            showRegister = true,
            showPolicy = true,
            shakeTrigger = triggerLogin,
            onBack = { activity.finish() },
            onSubmit = { isEmailMode, email, phone, userPwd, sendMsg, isChecked ->
                activity.onLoginClick(isEmailMode, email, phone, userPwd, isChecked)
            },
            onCountryCode = { activity.openAreaCodePicker() },
            onPrivacy = { activity.openPrivacyPolicy() },
            onAgreement = { activity.openUserAgreement() },
            onFindPassword = { ActivityUtils.startActivity(activity, FindPasswordActivity::class.java) },
            onRegister = { ActivityUtils.startActivity(activity, Bundle(), ArtRegComposeActivity::class.java) }
        )
    }
}

/*
 * Gives the login and registration screens their shared state and actions, and builds the
 * UserPresenter. Compose-readable states hold the shown dial code, a button-enabled flag, a shake
 * counter and a countdown counter. Subclasses read these states and the base handler updates them.
 * Verification codes go to the presenter by email or SMS. The area-code picker returns a result
 * that updates both areaCode and the shown dial code.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.user

import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.dallafen.novelmatthew.R
import com.dallafen.novelmatthew.helper.activitylauncher.ActivityLauncher
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity
import com.dallafen.novelmatthew.mvp.model.entity.other.AreaCodeBean
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter
import com.dallafen.novelmatthew.utils.ActivityUtils
import com.dallafen.novelmatthew.utils.AppUtils
import app.util.ModelFactory

import me.jessyan.art.mvp.Message

/**
 * 登录界面
 */
abstract class BaseLoginActivity : BaseTitleBarActivity<UserPresenter>() {

    // 国家区号
    var areaCode: AreaCodeBean? = AppUtils.getDefaultAreaCode()
        /**
         * The setter is private, so after the default is applied only onAreaCodeResult changes
         * areaCode.
         */
        private set

    /**
     * 电话区号
     */
    val phoneCodeState = mutableStateOf("+86")

    /**
     * True means the submit button is enabled. Subclasses can override getLoadingState to supply
     * their own flag.
     */
    private val loadingState = mutableStateOf(true)

    /**
     * Only changes to the value matter. Each failed agreement check adds one, which gives the UI a
     * fresh trigger every time.
     */
    val agreementPolicyInvalidCount = mutableStateOf(0)

    /**
     * Used as the countdown trigger, so it goes up by one for each 856 message.
     */
    val retryCount = mutableStateOf(0)

    override fun initView(savedInstanceState: Bundle?): Int = 0

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            856 -> {
                retryCount.value++
                getLoadingState().value = true
            }
        }
    }

    /**
     * The type value is passed through unchanged, and the registration screen passes 2. Phone mode
     * also sends the area code's tel, or an empty string when no area code is set.
     */
    fun sendVerificationCode(isEmailMode: Boolean, acc: String, type: Int) {
        if (isEmailMode) {
            mPresenter.sendEmailCode(Message.obtain(this, arrayOf<Any>(acc, type)))
        } else {
            mPresenter.sendSmsCode(Message.obtain(this, arrayOf<Any>(acc, type, areaCode?.tel.orEmpty())))
        }
    }

    /**
     * Called through this method rather than through the field, so a subclass override also
     * changes what handleMessage here updates.
     */
    open fun getLoadingState(): MutableState<Boolean> = loadingState

    /**
     * resultCode is not checked. A null intent leaves the current selection and dial code
     * unchanged.
     */
    private fun onAreaCodeResult(resultCode: Int, data: Intent?) {
        if (data == null) return

        // If the extra is missing or of another type, areaCode becomes null and phoneCodeState
        // keeps its old text. Phone-mode checks then fail until a later pick succeeds.
        areaCode = data.getSerializableExtra("AreaCodeBean") as? AreaCodeBean

        if (areaCode != null) {
            phoneCodeState.value = "+${areaCode!!.tel}"
            showMessage("已选择\u201C${areaCode!!.name}\u201D")
        } else {
            showMessage(AppUtils.getString(R.string.set_areacode_error))
        }

    }

    override fun obtainPresenter(): UserPresenter {
        return UserPresenter(ModelFactory.obtainAppComponent(this))
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 公用方法
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun getCurrentActivity(): BaseTitleBarActivity<*> = this

    /**
     * 选择国家区号
     */
    fun openAreaCodePicker() {
        val intent = Intent(mContext, ArtAreaCodeActivity::class.java)
        // The result is delivered through the callback, so no onActivityResult override is needed.
        ActivityLauncher.fromActivity(this).startActivityForResult(intent) { resultCode, data ->
            onAreaCodeResult(resultCode, data)
        }
    }

    fun openPrivacyPolicy() {
        ActivityUtils.openWebPage(mContext, AppUtils.getPrivacyPolicyUrl())
    }

    fun openUserAgreement() {
        ActivityUtils.openWebPage(mContext, AppUtils.getUserAgreementUrl())
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish, so every screen that inherits this class closes with no
        // enter animation and the from_top_to_bottom exit animation.
        overridePendingTransition(0, R.anim.from_top_to_bottom)
    }

    override fun getTitleText(): String? = null

    override fun useBaseLayout(): Boolean = false

    override fun isTabMode(): Boolean = false
}

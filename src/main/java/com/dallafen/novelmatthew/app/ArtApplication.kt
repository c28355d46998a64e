/*
 * Application entry point. It keeps the static instance, builds and injects the AppComponent, runs
 * the startup initializer and registers the toolbar lifecycle callbacks. It also holds
 * process-wide state shared between screens. Key preparation and device-id creation wait until the
 * privacy policy is accepted, because they are separate methods called later.
 */
package com.dallafen.novelmatthew.app

import ad.protect.CryptoUtils
import android.app.Application
import android.graphics.Bitmap
import android.util.SparseIntArray
import app.di.AppComponent
import app.di.AppComponentImpl
import app.lifecycle.LifecycleTarget
import app.module.AppModule
import app.startup.AppInitializer
import app.startup.NoOpErrorHandler
import app.startup.ToolbarLifecycleCallbacks
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAdList
import com.dallafen.novelmatthew.utils.SpHelper
import com.tencent.mmkv.MMKV
import java.util.UUID

/**
 * 应用入口：保存全局实例并完成启动初始化。
 */
class ArtApplication : Application(), LifecycleTarget {

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException; only
     * this class can set it.
     */
    lateinit var appComponent: AppComponent
        private set

    /**
     * 正在缓存的书：书籍 id 对应它自己
     */
    @JvmField
    val downloadArray = SparseIntArray()

    /**
     * 同书推荐位的广告
     */
    var newApiAd: NewApiAd? = null

    var newApiAdList: NewApiAdList? = null

    /**
     * 我的页头像，用作页头背景
     */
    var avatarBitmap: Bitmap? = null

    /**
     * 书籍超过几天未更新时在书架提醒
     */
    var updateDay: Int = 3

    override fun onCreate() {
        super.onCreate()
        // Set first so getAppContext() already works for anything that onCreate starts below.
        instance = this
        // Reset on every process start, so a fresh or rebuilt process always begins at -1.
        killFlag = -1
        // MMKV has to be initialized before any store is opened, so this runs before the component
        // and the initializer.
        MMKV.initialize(this)
        appComponent = AppComponentImpl.builder()
            .setApplication(this)
            .setAppModule(AppModule("https://config.placeholder-host.example/", NoOpErrorHandler()))
            .build()
        // Injection needs the built component, so it follows build().
        appComponent.inject(this)
        AppInitializer.INSTANCE.init(this)
        registerActivityLifecycleCallbacks(ToolbarLifecycleCallbacks())
    }

    /**
     * 同意隐私政策后准备本地数据加密的密钥
     */
    fun initSpAes256Util() {
        CryptoUtils.init(this)
    }

    /**
     * 同意隐私政策后生成本机标识（只生成一次）
     */
    fun initDeviceIdentifier() {
        val sp = SpHelper.getInstance()
        // A new UUID is written only while the stored value is empty, so later calls keep the
        // first id.
        if (sp.getString("device_id").isEmpty()) {
            sp.putString("device_id", UUID.randomUUID().toString())
        }
    }

    companion object {

        private lateinit var instance: ArtApplication

        /**
         * -1：进程刚启动或被系统回收后重建，还没有经过启动页；启动页把它置为 0。
         */
        @JvmField
        var killFlag = -1

        @JvmStatic
        fun getAppContext(): ArtApplication = instance
    }
}

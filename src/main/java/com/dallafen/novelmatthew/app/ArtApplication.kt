package com.dallafen.novelmatthew.app

import android.app.Application
import android.content.Context
import app.di.AppComponent
import app.di.AppComponentImpl
import app.lifecycle.LifecycleTarget
import app.module.AppModule
import app.startup.NoOpErrorHandler

/**
 * 应用入口：保存全局 Context 并完成启动初始化。
 */
class ArtApplication : Application(), LifecycleTarget {

    lateinit var appComponent: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        killFlag = -1
        appComponent = AppComponentImpl.builder()
            .setApplication(this)
            .setAppModule(AppModule("https://config.placeholder-host.example/", NoOpErrorHandler()))
            .build()
        appComponent.inject(this)
    }

    companion object {

        private lateinit var appContext: Context

        /**
         * -1：进程刚启动或被系统回收后重建，还没有经过启动页；启动页把它置为 0。
         */
        @JvmField
        var killFlag = -1

        @JvmStatic
        fun getAppContext(): Context = appContext
    }
}

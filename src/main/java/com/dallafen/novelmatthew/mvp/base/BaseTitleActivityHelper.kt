/*
 * Runs the in-app update and data-migration flow for a BaseTitleBarActivity. The update listener
 * receives events from the updater: when migrate is called, the bean is stored and startBack
 * checks on the IO dispatcher whether there is a user or local data to save. If there is,
 * getJsonData offers a document-create picker, or falls back to the guide screen; if not,
 * dispatchSafBean runs at once. The guide screen's result goes to handleBackupResult, which writes
 * the data and then calls dispatchSafBean. Both safBean and updater must be set first, or
 * dispatchSafBean does nothing.
 */
package com.dallafen.novelmatthew.mvp.base

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.coroutineScope
import com.dallafen.novelmatthew.app.ArtApplication
import com.dallafen.novelmatthew.helper.activitylauncher.ActivityLauncher
import com.dallafen.novelmatthew.mvp.database.AppDatabase
import com.dallafen.novelmatthew.mvp.model.entity.migrate.DaoliuBook
import com.dallafen.novelmatthew.mvp.model.entity.migrate.DaoliuData
import com.dallafen.novelmatthew.mvp.model.entity.migrate.DaoLiuUser
import com.dallafen.novelmatthew.mvp.presenter.ConfigPresenter
import com.dallafen.novelmatthew.mvp.presenter.TrackPresenter
import com.dallafen.novelmatthew.mvp.ui.activity.feedback.ArtFeedBackActivity
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtGuiderDaoliuActivity
import com.dallafen.novelmatthew.utils.ActivityUtils
import com.dallafen.novelmatthew.utils.AppUtils
import com.dallafen.novelmatthew.utils.CacheFileUtils
import com.dallafen.novelmatthew.utils.ConfigUtils2
import com.dallafen.novelmatthew.utils.FileUtils
import com.dallafen.novelmatthew.utils.JsonUtils
import com.open.hule.library.entity.SafBean
import com.open.hule.library.entity.UpdaterErrorCode
import com.umeng.analytics.MobclickAgent
import app.dialog.ResourceUtils
import app.util.ModelFactory
import appupdate.AppUpdater
import appupdate.HashUtils
import appupdate.listener.UpdateListener
import dispatch.LaunchDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.system.exitProcess
import log.AppLogger
import toast.ToastHelper
import web.view.BrowserUtils
import java.io.File

class BaseTitleActivityHelper(
    private val activity: BaseTitleBarActivity
) {
    @JvmField
    var safBean: SafBean? = null
    @JvmField
    var installFile: File? = null
    @JvmField
    var updater: AppUpdater? = null
    @JvmField
    var safMode: Boolean = false
    @JvmField
    var themePath: String? = null
    @JvmField
    var title: String? = null

    /**
     * Both lazy values are built on first access, after the activity exists, because their
     * factories read the activity.
     */
    val configPresenter by lazy { createConfigPresenter() }
    val updateListener by lazy { createUpdateListener() }

    private fun createConfigPresenter(): ConfigPresenter {
        return ConfigPresenter(ModelFactory.obtain(activity))
    }

    private fun createUpdateListener(): UpdateListener {
        return object : UpdateListener {
            override fun feedback() {
                ActivityUtils.startActivity(activity, ArtFeedBackActivity::class.java)
            }

            /**
             * Shows a notice, waits 2000 ms on the activity's lifecycle scope, reports the kill to
             * analytics, finishes the activity and ends the process with status 0.
             */
            override fun forceExit() {
                ResourceUtils.showToast("即将退出应用")
                activity.lifecycle.coroutineScope.launch(LaunchDispatcher.get()) {
                    kotlinx.coroutines.delay(2000)
                    MobclickAgent.onKillProcess(activity)
                    activity.finish()
                    exitProcess(0)
                }
            }

            /**
             * The file goes into installFile before the request, because the answer arrives later
             * in a separate permission callback with request code 1112.
             */
            override fun requestInstallPermission(file: File) {
                installFile = file
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES),
                    1112
                )
            }

            /**
             * Stores the bean first, because every later step of the flow reads it through
             * safBean.
             */
            override fun migrate(bean: SafBean) {
                safBean = bean
                startBack()
            }

            override fun installFailed() {
                ResourceUtils.showToast("安装失败，请访问app官网重新下载安装！")
                val site = ConfigUtils2.getOfficialSiteUrl()
                BrowserUtils.startActivity(activity, site)
            }

            /**
             * With code description "X" and s "y" the report is "X\n Extra Info:\n y", and trim
             * only strips the ends; with s null or empty only the description is sent.
             */
            override fun onError(code: UpdaterErrorCode, s: String?) {
                val trackPresenter = TrackPresenter(ModelFactory.obtain(activity))
                val errorMessage = if (!s.isNullOrEmpty()) {
                    "${code.description}\n Extra Info:\n $s".trim()
                } else {
                    code.description
                }
                trackPresenter.reportError(
                    AppUtils.getUserId(),
                    code.code,
                    errorMessage,
                    Build.BRAND,
                    Build.MODEL,
                    Build.VERSION.RELEASE
                )
            }
        }
    }

    /**
     * Returns silently when either safBean or updater is null, so the updater must be assigned
     * before the flow reaches this point.
     */
    private fun dispatchSafBean() {
        val bean = safBean ?: return
        val appUpdater = updater ?: return

        when (bean.type) {
            // Type 1 installs the bean's file if it is still on disk. If the file is missing, it
            // downloads again.
            1 -> {
                val file = bean.file
                if (file == null || !file.exists()) {
                    showToast("安装文件不存在，正在重新下载！")
                    appUpdater.download(false)
                } else {
                    appUpdater.install(file)
                }
            }
            // Type 2 only opens the given package and does nothing when the package name is null
            // or blank.
            2 -> {
                val migrationPackage = bean.migration_package
                if (!migrationPackage.isNullOrBlank()) {
                    HashUtils.openApp(activity, migrationPackage)
                }
            }
            // Type 3 and every unknown type download the update.
            3 -> {
                appUpdater.download(false)
            }
            else -> {
                appUpdater.download(false)
            }
        }
    }

    private fun getJsonData() {
        // Reads the backup JSON off the main path with Dispatchers.IO, then goes back to the
        // lifecycle coroutine to show messages and start activities.
        activity.lifecycle.coroutineScope.launch(LaunchDispatcher.get()) {
            val jsonData = withContext(Dispatchers.IO) {
                AppUtils.getBackupJson()
            }

            // Nothing to back up, so the flow skips the picker and goes straight to install or
            // download.
            if (jsonData.isNullOrBlank()) {
                showMessage("无需备份！请点击下载！")
                dispatchSafBean()
            } else {
                try {
                    showMessage("请选择一个方便好记的文件夹后进行保存备份!")
                    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "text/plain"
                    intent.putExtra("android.content.extra.SHOW_ADVANCED", true)
                    intent.putExtra("android.content.extra.FANCY", true)
                    intent.putExtra("android.content.extra.SHOW_FILESIZE", true)
                    intent.putExtra(Intent.EXTRA_TITLE, CacheFileUtils.getBackupFileName())
                    // The picker result arrives through the activity with WRITE_REQUEST_CODE, not
                    // through this helper.
                    activity.startActivityForResult(intent, BaseTitleBarActivity.WRITE_REQUEST_CODE)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showErrorToast("无法启动备份组件，备份失败！")
                    AppLogger.error(activity.logTag, e.stackTraceToString())
                    // If the picker can't start, safMode is cleared so the guide screen takes the
                    // non-picker path. It is opened with a null uri, since no document was chosen.
                    safMode = false
                    launchGuiderActivity(null)
                }
            }
        }
    }

    private fun handleBackupResult(uri: Uri?, resultCode: Int, intent: Intent?) {
        // Only results carrying result code 836 are handled. Any other result from the guide
        // screen is ignored, and nothing is copied or dispatched.
        if (resultCode == 836) {
            FileUtils.reset(activity)

            // In safMode the chosen document uri is copied as a string; otherwise a DaoliuData
            // JSON is built and copied instead.
            if (safMode) {
                uri?.let {
                    AppLogger.info(activity.logTag, "这里拷贝uri路径，方便用户恢复数据时，直接跳转到对应目录")
                    FileUtils.copy(activity, it.toString())
                }
            } else {
                val data = DaoliuData().apply {
                    // The let block ends in an if without else, so it yields Unit rather than
                    // null. Because of that, the run branch with the book list only runs when
                    // there is no logged-in user, and a user's data never includes books.
                    AppUtils.getUser()?.let { user ->
                        val daoliuUser = DaoLiuUser().apply {
                            // The stored id is the fixed constant minus the user's id, so an id of
                            // 1 gives 9827991128660.
                            user_id = 9827991128661L - user.user_id
                            token = user.token
                        }
                        val userJson = JsonUtils.toJson(daoliuUser)
                        // The package name, channel and user JSON are set only when the user
                        // serialises to non-empty text. Otherwise those fields stay at their
                        // defaults.
                        if (!TextUtils.isEmpty(userJson)) {
                            AppLogger.info(activity.logTag, "gotoGuiderDaoliuActivity")
                            package_name = AppUtils.getPackageName()
                            channel = AppUtils.getChannel()
                            json_user = userJson
                        }
                    } ?: run {
                        val bookList = AppDatabase.getInstance().bookDao().getAllBooksByReading()
                        bookList?.let {
                            val daoliuBooks = mutableListOf<DaoliuBook>()
                            // Null entries in the reading list are skipped. If no books remain,
                            // json_book is left unset.
                            it.forEach { book ->
                                if (book != null) {
                                    daoliuBooks.add(
                                        DaoliuBook(
                                            book.book_id,
                                            book.reading_site_id,
                                            book.reading_chapter_key,
                                            book.read_begin,
                                            book.last_read_chapterName,
                                            book.reading_datetime
                                        )
                                    )
                                }
                            }
                            if (daoliuBooks.isNotEmpty()) {
                                val bookListJson = JsonUtils.toJson(daoliuBooks)
                                if (!bookListJson.isNullOrBlank()) {
                                    json_book = bookListJson
                                }
                            }
                        }
                    }
                }

                val finalJson = JsonUtils.toJson(data)
                if (!finalJson.isNullOrBlank()) {
                    AppLogger.info(activity.logTag, "开始复制数据")
                    FileUtils.copy(activity, finalJson)
                }
            }
            // Runs after either copy branch, so install or download goes ahead even when nothing
            // was copied.
            dispatchSafBean()
        }
    }

    fun showToast(text: String, gravity: Int = Gravity.CENTER) {
        // Uses the application context, so the toast does not hold a reference to the activity.
        ToastHelper.show(ArtApplication.getAppContext(), gravity, text, 1, 3)
    }

    fun showErrorToast(text: String) {
        showToast(text, Gravity.BOTTOM)
    }

    fun showMessage(text: String) {
        // Goes through a coroutine on the lifecycle scope, so a message posted after the activity
        // is destroyed is dropped.
        activity.lifecycle.coroutineScope.launch(LaunchDispatcher.get()) {
            ResourceUtils.showToast(text)
        }
    }

    private fun startBack() {
        // Logs the failure and shows an error toast instead of letting it crash. It only covers
        // failures inside the coroutine launched below, since getJsonData starts its own coroutine
        // on the lifecycle scope.
        val baseExceptionHandler = object : CoroutineExceptionHandler {
            override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                AppLogger.error("baseExceptionHandler", exception.stackTraceToString())
                showErrorToast("备份失败，请反馈给客服！")
            }
        }

        activity.lifecycle.coroutineScope.launch(baseExceptionHandler) {
            val noData = withContext(Dispatchers.IO) {
                val userInfo = AppUtils.getUser()
                val isLocalDataEmpty = AppUtils.isEmpty(AppUtils.getLocalData())
                // Only when there is no local data and also no user is there nothing to save, so
                // the flow goes straight to dispatch.
                isLocalDataEmpty && userInfo == null
            }

            if (noData) {
                dispatchSafBean()
            } else {
                getJsonData()
            }
        }
    }

    /**
     * Opens the migration guide screen and handles its result.
     */
    fun launchGuiderActivity(uri: Uri?) {
        val intent = Intent(activity, ArtGuiderDaoliuActivity::class.java)
        intent.putExtra("theme_path", themePath)
        intent.putExtra("title", title)
        // The "SafBean" extra carries the safMode flag, not the bean itself.
        intent.putExtra("SafBean", safMode)

        // The uri given here is captured by the callback and passed through to handleBackupResult,
        // together with the result code and the returned intent.
        ActivityLauncher.fromActivity(activity)
            .startActivityForResult(intent) { resultCode, intentNullable ->
                handleBackupResult(uri, resultCode, intentNullable)
            }
    }
}

/*
 * Wraps UserService for three jobs: binding an invitation code, fetching the user's own invitation
 * info, and uploading recent log files. bindInvitation updates the MMKV user store and may call
 * InvitationManager.reward, depending on login state and on whether the call is a replay.
 * autoBindInvitation replays a code saved by an earlier logged-out bind. The log upload zips the
 * last five days' logs from the cache directory, posts the zip as multipart, and then deletes it.
 * One timestamp names the zip in both the build and the delete steps.
 */
package com.dallafen.novelmatthew.mvp.model.repository

import com.dallafen.novelmatthew.app.ArtApplication
import com.dallafen.novelmatthew.mvp.model.entity.fission3.MyInvitation
import com.dallafen.novelmatthew.mvp.model.entity.other.Base64Bean
import com.dallafen.novelmatthew.utils.AppUtils
import app.util.ModelFactory
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager
import com.lanmelor.InvitationManager
import com.dallafen.novelmatthew.utils.JsonUtils
import com.lanmelor.MmkvUtils
import com.lanmelor.RxObservableLogger
import com.lanmelor.UserService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class UserRepositoryKt(private var manager: IRepositoryManager) : IModel {

    companion object {
        /**
         * Lazily created UserRepository, a different class from this one, taken from the app
         * component's repository manager.
         */
        val instance: UserRepository by lazy {
            ModelFactory.obtainAppComponent(ArtApplication.getAppContext())
                .appManager
                .createRepository(UserRepository::class.java)
        }
    }

    private val userService: UserService by lazy {
        manager.obtainRetrofitService(UserService::class.java)
    }

    // 裂变相关接口


    /**
     * 绑定邀请码
     *
     * @param code 邀请码
     * @return 返回消息
     */
    @JvmOverloads
    fun bindInvitation(code: String, autoBind: Boolean = false): Observable<String> {
        // The map runs on the IO thread; only downstream observers are moved to the main thread.
        return userService.bindInvitation(code)
            .map {
                // Replay path: after a successful bind while logged in, the saved code is cleared
                // and invitation_bound is set. No reward is given here, so a replayed code is not
                // rewarded a second time.
                if (autoBind) {
                    if (AppUtils.isLogin()) {
                        MmkvUtils.userStore().remove("invitation_code")
                        MmkvUtils.userStore().encode("invitation_bound", true)
                    }
                } else {
                    if (AppUtils.isLogin()) {
                        // Reward only when fttg is non-empty.
                        if (it.fttg.isNotEmpty()) {
                            // 已登录
                            InvitationManager.reward()
                        }
                    } else {
                        // 记录，登录后绑定
                        if (it.fttg.isNotEmpty()) {
                            // Logged out: reward now and keep the code so autoBindInvitation can
                            // submit it after login.
                            InvitationManager.reward()
                            MmkvUtils.userStore().encode("invitation_code", code)
                        }
                    }
                }
                // A null message becomes an empty string.
                it.msg ?: ""
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun autoBindInvitation() {
        RxObservableLogger.subscribe(
            Observable.fromCallable {
                // With no saved code, an empty Observable is emitted, so nothing is sent.
                MmkvUtils.userStore().decodeString("invitation_code")?.let {
                    return@fromCallable bindInvitation(it, true)
                }
                return@fromCallable Observable.empty<String>()
            }
                .flatMap {
                    // Flattens the inner bind Observable so it is subscribed too.
                    it
                }
        )
    }

    /**
     * 获取我的邀请码信息
     *
     * @return 返回邀请码信息
     */
    fun getInvitationCode(): Observable<MyInvitation> {
        // A bad cast, a parse failure or a network error all end in an empty MyInvitation rather
        // than an error.
        return userService.invitationCode
            .map {
                return@map JsonUtils.fromJson(it.data as Base64Bean, MyInvitation::class.java)
            }
            .onErrorReturn {
                return@onErrorReturn MyInvitation()
            }
            .subscribeOn(Schedulers.io())
    }

    override fun onDestroy() {

    }

    // 上传日志
    fun uploadLogData() {
        // Captured once so buildLogZip and deleteLogZip work out the same zip path.
        val time = System.currentTimeMillis()
        // fromCallable defers building the zip until subscription, and any IOException it throws
        // becomes onError.
        RxObservableLogger.subscribe(
            Observable.fromCallable { buildLogZip(time) }
                .flatMap { logZip ->
                    val requestBody = logZip.asRequestBody("application/zip".toMediaTypeOrNull())
                    // Form field "log_file", with the zip's own file name.
                    val part = MultipartBody.Part.createFormData("log_file", logZip.name, requestBody)
                    userService.uploadLogFile(part)
                }
                .doOnTerminate { deleteLogZip(time) }
        )
    }

    @Throws(IOException::class)
    private fun buildLogZip(time: Long): File {
        val logDir = File(ArtApplication.getAppContext().cacheDir, "log")
        // Precondition: without the log folder the upload fails as a stream error.
        if (!logDir.exists() || !logDir.isDirectory) {
            throw IOException("Log directory does not exist.")
        }

        val logFiles = ArrayList<File>()
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val today = LocalDate.now()

        // Collect logs for the past 5 days
        for (i in 0..4) {
            // Covers i = 0 to 4: today and the four days before it, matched by file-name prefix.
            val prefix = "mylog_" + today.minusDays(i.toLong()).format(formatter)
            // listFiles may return null, which is skipped.
            val files = logDir.listFiles { _, universeName -> universeName.startsWith(prefix) }
            files?.let {
                logFiles.addAll(it)
            }
        }

        if (logFiles.isEmpty()) {
            throw IOException("No log files found for the last 5 days.")
        }

        // Create a single zip file containing all logs
        val zipFile = File(logDir.parent, "log_upload_$time.zip")
        // The zip goes in the cache directory, next to the log folder rather than inside it.
        if (zipFile.exists()) {
            zipFile.delete()
        }

        // use closes the zip stream, which completes the archive before it is uploaded.
        ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zos ->
            logFiles.forEach { file ->
                FileInputStream(file).use { fis ->
                    BufferedInputStream(fis).use { bis ->
                        val entry = ZipEntry(file.name)
                        // Entries carry bare file names, so the archive is flat. All files come
                        // from one folder, so names cannot clash.
                        zos.putNextEntry(entry)
                        bis.copyTo(zos)
                        zos.closeEntry()
                    }
                }
            }
        }

        return zipFile
    }

    private fun deleteLogZip(time: Long) {
        // Rebuilds the same path from time. It does nothing if the zip was never created, for
        // example when buildLogZip failed early.
        val logDir = File(ArtApplication.getAppContext().cacheDir, "log")
        val zipFile = File(logDir.parent, "log_upload_$time.zip")
        if (zipFile.exists()) {
            zipFile.delete()
        }
    }
}

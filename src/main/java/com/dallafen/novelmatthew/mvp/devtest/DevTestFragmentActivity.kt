/*
 * A Compose developer-tools screen: the activity sets DevTestContainer as its content under
 * AppTheme, and the container lays out a scrolling column of rows that each run one diagnostic on
 * tap. Rows toggle a stored test-domain flag and refetch domains, replace the domain with a random
 * one, request app config, and read VPN, charging and time-since-first-open state. Other rows
 * launch ad formats through builders or ad activities, swap test fragments over
 * android.R.id.content, and export ad control info and today's log file. Displayed values live in
 * remembered mutableStateOf holders, so they survive recomposition but are refreshed only by taps.
 */
package com.dallafen.novelmatthew.mvp.devtest

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import app.ui.compose.AboutSection
import app.ui.compose.ClickCounterItem
import app.ui.compose.SourceTypeItem
import app.ui.compose.SwitchRow
import app.util.ModelFactory
import app.dialog.AppState
import app.dialog.DomainConfig
import app.dialog.ResourceUtils
import ad.protect.AdProtectManager
import com.ad.entry.AdPositionInfo
import com.ad.util.reward.RewardBuilder
import com.ad.util.splash.SplashBuilder
import com.ad.view.InterstitialFullActivity
import com.ad.view.MediationBannerActivity
import com.ad.view.MediationDrawActivity
import com.ad.view.MediationFeedActivity
import com.ad.view.MediationGridActivity
import com.dallafen.novelmatthew.app.ArtApplication
import com.dallafen.novelmatthew.app.utils.AdPosition
import com.dallafen.novelmatthew.mvp.model.repository.ConfigRepository
import com.dallafen.novelmatthew.mvp.presenter.ConfigPresenter
import com.dallafen.novelmatthew.mvp.ui.fragment.MineFragment
import com.dallafen.novelmatthew.utils.AdControlManager
import com.dallafen.novelmatthew.utils.AppUtils
import com.dallafen.novelmatthew.utils.ChargingUtils
import com.dallafen.novelmatthew.utils.ConfigUtils2
import com.dallafen.novelmatthew.utils.RemoteConfigUtils
import com.dallafen.novelmatthew.utils.SpHelper
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.art.mvp.Message
import log.AppLogger
import com.lanmelor.AppTheme
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * 开发者测试页
 */
class DevTestFragmentActivity : RxAppCompatActivity() {
    /**
     * The activity itself is passed down so rows can start activities, request permissions and use
     * its fragment manager, lifecycle and cache directory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                DevTestContainer(this)
            }
        }
    }
}

/**
 * Every row reads from or acts on the given activity, so it must be the live host activity.
 */
@Composable
fun DevTestContainer(activity: AppCompatActivity) {
    // Padding comes after verticalScroll, so it applies inside the scrolled content and scrolls
    // with it.
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight()
            .verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Read once when first composed; later changed only by the switch's fetch callback and by
        // the random-domain row.
        var trackDomain by remember { mutableStateOf(AppUtils.getDefaultDomain()) }
        // Starts from the persisted "test_domain" flag, so the switch reflects the last stored
        // choice.
        var testDomain by remember { mutableStateOf(SpHelper.getInstance().readBoolean("test_domain")) }
        AboutSection()
        // Flipping the switch persists the flag first, then fetches available domains on the io
        // scheduler; errors are only printed.
        SwitchRow(
            "切换测试环境",testDomain,
            onCheckedChange = {
                testDomain = it
                if (testDomain) {
                    SpHelper.getInstance().writeBoolean("test_domain", true)
                } else {
                    SpHelper.getInstance().writeBoolean("test_domain", false)
                }
                val component = ModelFactory.getAppComponent(activity)
                val configRepository = component.repositoryManager().createRepository(ConfigRepository::class.java)
                val updateDomain = configRepository.getAvailableDomain()
                    .subscribeOn(Schedulers.io())
                updateDomain.subscribe({
                    // Re-reads the default domain once the fetch succeeds, so the domain row
                    // updates.
                    trackDomain = AppUtils.getDefaultDomain()
                }, { it.printStackTrace() })
            })
        // Builds ten random lowercase letters, such as "qwhzkdmabe", from the shared file-level
        // random. It shows them and pushes them to DomainConfig and AppUtils, then calls
        // ConfigUtils2.resetTrackDomain with an empty string.
        ClickCounterItem(
            onClick = {
                val charPool : List<Char> = ('a'..'z').toList()

                val randomString = (1..10)
                    .map { random.nextInt(charPool.size).let { charPool[it] } }
                    .joinToString("")
                trackDomain = randomString
                DomainConfig.INSTANCE.setDomains(trackDomain)
                AppUtils.updateTrackDomain(trackDomain)
                ConfigUtils2.resetTrackDomain( "")
            },
            title = "当前domain",
            title_right = trackDomain
        )
        // Same domain fetch as the switch, but nothing on screen is updated from the result.
        ClickCounterItem(
            onClick = {
                val component = ModelFactory.getAppComponent(activity)
                val configRepository =
                    component.repositoryManager().createRepository(ConfigRepository::class.java)
                val updateDomain = configRepository.getAvailableDomain()
                    .subscribeOn(Schedulers.io())
                updateDomain.subscribe({}, { it.printStackTrace() })
            },
            title = "轮询拉取域名",
            title_right = ""
        )
        SourceTypeItem(activity)
        // Builds a ConfigPresenter over the app component and requests config with a Message whose
        // only argument is true.
        ClickCounterItem(
            onClick = {
                val component = ModelFactory.getAppComponent(activity)
                val appConfig = ConfigPresenter(component)
                appConfig.requestAppConfig(Message.obtain(null, arrayOf<Any>(true)))
            },
            title = "拉取appconfig"
        )
        // Sampled at first composition; tapping the row re-reads it.
        var vpnConnected by remember { mutableStateOf(ModelFactory.isVpnConnected(activity)) }
        ClickCounterItem(
            onClick = {
                vpnConnected = ModelFactory.isVpnConnected(activity)
            },
            title = "VPN状态",
            title_right = vpnConnected
        )
        // Same pattern as the VPN row: sampled once, refreshed on tap.
        var powerConnected by remember { mutableStateOf(ChargingUtils.isCharging(activity)) }
        ClickCounterItem(
            onClick = {
                powerConnected = ChargingUtils.isCharging(activity)
            },
            title = "充电状态",
            title_right = powerConnected
        )
        // 自首次打开以来经过的秒数
        val startTime = remember {
            // A stored value below zero means no first-open time, giving 0; a time stored 90 000
            // ms ago gives 90. Computed once inside remember, so the value shown does not tick.
            val time: Long = RemoteConfigUtils.getLong("first_open_time", -1L)
            if (time >= 0) (System.currentTimeMillis() - time) / 1000 else 0L
        }
        // Tapping stores -1 but leaves the shown value unchanged until the screen is recreated,
        // after which it reads 0.
        ClickCounterItem(
            onClick = {
                RemoteConfigUtils.put("first_open_time", -1L)
            },
            title = "已启动时间",
            title_right = startTime
        )
        // The returned value is not used, so only the call's own effects matter here.
        ClickCounterItem(
            onClick = {
                AdProtectManager.isNoviceProtected()
            },
            title = "点击检查新手保护"
        )

        // Shows a splash ad only when the protected splash position has info; its ad list feeds
        // the builder, and build ties the ad to the activity's lifecycle.
        ClickCounterItem(
            onClick = {
                // 获取Application上下文
                val applicationContext = ArtApplication.getAppContext()
                val split_position = AdPosition.Splash.SPLASH
                val split_pos_info: AdPositionInfo? = AdProtectManager.getProtectedAdPosition(split_position)
                if (split_pos_info == null) {
                    // Returns from the click lambda only, so nothing is shown when there is no
                    // position info.
                    return@ClickCounterItem
                }
                SplashBuilder()
                // 设置Context
                    .setContext(applicationContext)
                    // 设置Activity
                    .setActivity(activity)
                    // 添加广告信息列表
                    .addAdInfos(split_pos_info.ads)
                    // 设置广告关闭回调
                    .setCallback {
                        AppLogger.log("启动页广告关闭")
                    }
                    .build(activity.lifecycle)

            },
            title = "启动页广告页面"
        )
        // Same flow as the splash row for a reward position, additionally passing the position's
        // own id as the placement id.
        ClickCounterItem(
            onClick = {
                val applicationContext = ArtApplication.getAppContext()
                val reward_position = AdPosition.Reward.CACHE_BOOKS_CONTENT
                val reward_pos_info: AdPositionInfo? = AdProtectManager.getProtectedAdPosition(reward_position)
                if (reward_pos_info == null) {
                    return@ClickCounterItem
                }
                RewardBuilder()
                    // 设置Context
                    .setContext(applicationContext)
                    // 设置Activity
                    .setActivity(activity)
                    // 添加广告信息列表
                    .addAdInfos(reward_pos_info.ads)
                    // 设置广告位置ID
                    .setPlacementId(reward_pos_info.position)
                    // 设置激励广告关闭回调
                    .setCloseCallback {
                        AppLogger.log("激励广告成功获得奖励")
                    }
                    // 设置激励广告展示失败回调
                    .setShowCallback {
                        AppLogger.log("激励广告失败")
                    }
                    .build(activity.lifecycle)
            },
            title = "激励广告页面"
        )
        // This row and the next four each start one ad-format activity with an explicit intent.
        ClickCounterItem(
            onClick = {
                // 切换到新的Activity
                activity.startActivity(Intent(activity, MediationBannerActivity::class.java))
            },
            title = "banner广告页面"
        )
        ClickCounterItem(
            onClick = {
                // 切换到新的Activity
                activity.startActivity(Intent(activity, MediationGridActivity::class.java))
            },
            title = "grid广告页面"
        )
        ClickCounterItem(
            onClick = {
                // 切换到新的Activity
                activity.startActivity(Intent(activity, MediationDrawActivity::class.java))
            },
            title = "draw广告页面"
        )
        ClickCounterItem(
            onClick = {
                // 切换到新的Activity
                activity.startActivity(Intent(activity, MediationFeedActivity::class.java))
            },
            title = "信息流广告页面"
        )
        ClickCounterItem(
            onClick = {
                // 切换到新的Activity
                activity.startActivity(Intent(activity, InterstitialFullActivity::class.java))
            },
            title = "插全屏广告页面"
        )

        // The fragment goes into the same root container as the Compose content; the back-stack
        // entry lets Back pop it and return to this list.
        ClickCounterItem(
            onClick = {

                // 使用FragmentManager的事务API
                val fragmentManager = activity.supportFragmentManager // 获取FragmentManager

                // 1. 创建Fragment事务
                val transaction = fragmentManager.beginTransaction()

                // 2. 将新Fragment添加到容器（replace会移除原有Fragment）
                transaction.replace(android.R.id.content, MineFragment())

                // 3. 加入返回栈
                transaction.addToBackStack(null)

                // 4. 提交事务
                transaction.commit() // 非阻塞提交（异步）
            },
            title = "跳转新界面"
        )
        // This row and the next two use the same replace-and-back-stack pattern for the other test
        // fragments.
        ClickCounterItem(
            onClick = {
                activity.supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, DevMembershipTestFragment()).addToBackStack(null).commit()
            },
            title = "会员测试"
        )
        ClickCounterItem(
            onClick = {
                activity.supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, DevPullRefreshTestFragment()).addToBackStack(null).commit()
            },
            title = "下拉刷新测试"
        )
        ClickCounterItem(
            onClick = {
                activity.supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, DevAdTestFragment())
                    .addToBackStack(null)
                    .commit()
            },
            title = "广告测试页面"
        )
        // Without the permission, it requests it with code 1025 and stops, so the export runs only
        // on a later tap once the permission is granted.
        ClickCounterItem(
            onClick = {
                // 打印广告控制信息
                try {
                    // 检查 WRITE_EXTERNAL_STORAGE 权限
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            1025
                        )
                        return@ClickCounterItem
                    }

                    // The same string is both logged and handed to ResourceUtils for saving.
                    AppLogger.logDebug(AppState.INSTANCE.adControlInfo.toString())
                    // 保存广告控制信息
                    ResourceUtils.saveAdControlInfo(AppState.INSTANCE.adControlInfo.toString())

                    // 提取日志
                    activity.lifecycle.coroutineScope.launch(Dispatchers.IO) {
                        // Waits one second off the main thread before copying;
                        // lifecycle.coroutineScope cancels this if the activity is destroyed.
                        delay(1000)
                        try {
                        val logDir = activity.cacheDir.absolutePath + File.separator + "log"
                        // Today's local date in year-month-day form picks the file name
                        // mylog_<date>.log under cacheDir/log.
                        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                        val logFile = File("$logDir${File.separator}mylog_$today.log")
                        // The target is a fixed path; it is created if missing, then replaced by
                        // the copy.
                        val targetFile = File("/sdcard/Download/mylog.log")
                        if (!targetFile.exists()) {
                            targetFile.createNewFile()
                        }
                        // copyTo throws when today's log does not exist; the catch below absorbs
                        // that.
                        logFile.copyTo(targetFile, overwrite = true)
                        } catch (e: Exception) {
                            // Copy failures are only printed.
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    // This outer catch covers only the permission check and saving; errors inside
                    // the coroutine are handled by the inner catch.
                    e.printStackTrace()
                }


            },
            title = "广告控制信息"
        )
        // Clears the saved ad control info with an empty string, then fetches ad info again; the
        // result is discarded and errors are printed.
        ClickCounterItem(
            onClick = {
                AdControlManager.INSTANCE.saveAdControlInfo("")
                val component = ModelFactory.getAppComponent(activity)
                val configRepository = component.repositoryManager().createRepository(ConfigRepository::class.java)
                val ad_info = configRepository.adInfo
                ad_info.subscribe({}, { it.printStackTrace() })

            },
            title = "点击测试功能"
        )

    }
}

/**
 * Seeded with the time when first used and shared by every tap of the random-domain row.
 */
private val random: Random = Random(System.currentTimeMillis())

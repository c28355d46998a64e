/*
 * Wraps each self-rendered ad composable in a new ComposeView so a caller can add it as a plain
 * Android view. The view's content is the composable for the given config.
 */
package alranor

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import app.alranor.AlraNorBannerConfig
import app.alranor.AlraNorFeedConfig
import app.alranor.AlraNorForceConfig
import app.alranor.AlraNorGrid
import app.alranor.AlraNorGridConfig
import app.alranor.AlraNorSplashConfig
import com.ad.view.alranor.AlraNorBanner
import com.ad.view.alranor.AlraNorFeedView
import com.ad.view.alranor.AlraNorSplashView
import com.ad.view.alranor.SelfForceAdView

/**
 * Android views hosting the self-rendered (AlraNor) ad composables.
 */
object AlraNorViewFactory {

    /**
     * Splash and force views come back as View, banner and feed as ComposeView. The grid view
     * takes a Compose Color directly, not a packed Long.
     */
    fun createView(context: Context, config: AlraNorSplashConfig): View =
        ComposeView(context).apply { setContent { AlraNorSplashView(config) } }

    /**
     * color is a Compose colour in its packed form (Color.value), drawn behind the banner.
     */
    fun create(activity: Activity, config: AlraNorBannerConfig, color: Long): ComposeView =
        ComposeView(activity).apply { setContent { AlraNorBanner(config, Color(color.toULong())) } }

    fun create(context: Context, config: AlraNorFeedConfig): ComposeView =
        ComposeView(context).apply { setContent { AlraNorFeedView(config) } }

    fun createView(context: Context, config: AlraNorForceConfig): View =
        ComposeView(context).apply { setContent { SelfForceAdView(config) } }

    /**
     * color tints the grid's close button.
     */
    fun createView(activity: Activity, config: AlraNorGridConfig, color: Color): View =
        ComposeView(activity).apply { setContent { AlraNorGrid(config, color) } }
}

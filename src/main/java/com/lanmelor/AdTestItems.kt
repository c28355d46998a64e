package com.lanmelor

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.ui.compose.ClickCounterItem
import com.dallafen.novelmatthew.utils.AdControlManager
import display.ScreenUtils

/**
 * The rows of the ad test page: a test button, a section title, the card separator and the view
 * that holds a loaded ad.
 */
@Composable
fun addTest(onClick: () -> Unit, title: String) {
    ClickCounterItem(onClick = onClick, title = title)
}

@Composable
fun divider(title: String) {
    Text(title, fontSize = 22.sp)
}

@Composable
fun prepareAdTest() {
    HorizontalDivider()
}

/**
 * Shows the group (a new FrameLayout when null) and hands it over once it is made.
 */
@Composable
fun AdViewContainer(group: ViewGroup?, modifier: Modifier = Modifier, onGroup: (ViewGroup) -> Unit) {
    AndroidView(factory = { (group ?: FrameLayout(it)).also(onGroup) }, modifier = modifier)
}

fun screenWidth(activity: Activity): Float = ScreenUtils.getScreenWidth(activity).toFloat()

/**
 * Shows the text on the main thread, as the ad callbacks come on the builders' own threads.
 */
fun Context.toast(text: String) {
    ContextCompat.getMainExecutor(this).execute { Toast.makeText(this, text, Toast.LENGTH_SHORT).show() }
}

fun adControlInfo(): AdControlManager = AdControlManager.INSTANCE

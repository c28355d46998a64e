/*
 * Lays a full-screen splash mask over an activity's decor view, finds it again by its tag, and
 * removes it. While the mask is shown, back presses are swallowed. addMask creates the FrameLayout
 * mask if none exists, attaches it and registers a no-op back callback. It then passes the mask
 * and a match-parent FrameLayout.LayoutParams to the caller, which adds its content. removeMask
 * drops the callback and detaches the mask. This object keeps a single backCallback for the whole
 * process, so each new registration replaces the previous one.
 */
package com.ad.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.dallafen.novelmatthew.R

object FullScreenMask {

    /**
     * Kept so the callback can be removed later. It is shared by every activity that uses the
     * mask.
     */
    private var backCallback: OnBackPressedCallback? = null

    fun removeMask(context: Context?, action: (() -> Unit)?) {
        backCallback?.remove()
        backCallback = null
        // Returns early when the context is not an Activity. In that case action is never invoked.
        val group = findDecorGroup(context) ?: return
        val maskView = group.findViewWithTag<View>("splash_mask_view_tag")
        if (maskView != null) {
            group.removeView(maskView)
            action?.invoke()
            return
        }
        // When no mask is attached, action still runs, so callers get their continuation either
        // way.
        action?.invoke()
    }

    fun addMask(context: Context?, action: (ViewGroup, FrameLayout.LayoutParams) -> Unit) {
        if (context == null) {
            return
        }
        val group = findDecorGroup(context) ?: return
        // A tagged view that is not a ViewGroup counts as absent, and a fresh mask is built.
        var maskView: ViewGroup? = group.findViewWithTag<View>("splash_mask_view_tag") as? ViewGroup
        blockBack(context)
        if (maskView == null) {
            maskView = FrameLayout(context)
            maskView.removeAllViews()
            maskView.background = ContextCompat.getDrawable(context, R.drawable.top_splash)
            maskView.tag = "splash_mask_view_tag"
            maskView.isClickable = true
        }
        // Skips adding the mask again when it was found already attached to the decor group.
        if (group.indexOfChild(maskView) == -1) {
            group.addView(
                maskView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        val param = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        action.invoke(maskView, param)
    }

    private fun findDecorGroup(context: Context?): ViewGroup? {
        // Any context that is not an Activity, such as the application context, yields null. This
        // turns both addMask and removeMask into no-ops.
        val activity = context as? Activity ?: return null
        return activity.window.decorView as? ViewGroup
    }

    // Swallows back presses while the mask is shown
    private fun blockBack(context: Context?) {
        backCallback?.remove()
        backCallback = null
        // The previous callback is removed even when the owner is not a ComponentActivity, but
        // then nothing blocks back.
        val owner = context as? ComponentActivity ?: return
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        }
        backCallback = callback
        // The callback is tied to the owner's lifecycle, so the dispatcher drops it when that
        // activity is destroyed.
        owner.onBackPressedDispatcher.addCallback(owner, callback)
    }

    internal class BlockBack2 : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {

        }
    }
}

/*
 * A DialogFragment base whose view is a ComposeView running the subclass's DialogContent inside a
 * title-less dialog. In onStart the window gets a transparent background and is sized to wrap its
 * content. The cancel-on-touch-outside choice is kept in a field, so it applies whether it is set
 * before or after the dialog exists.
 */
package com.dallafen.novelmatthew.view.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment

/**
 * 内容用 Compose 绘制的 DialogFragment：窗口透明无标题，子类实现 DialogContent。
 */
abstract class BaseDialogFragment : DialogFragment() {
    private var cancelOnTouchOutside = true

    fun setCancelOnTouchOutside(cancel: Boolean) {
        cancelOnTouchOutside = cancel
        // If the dialog already exists it is updated now; otherwise onCreateDialog applies the
        // stored value.
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    @Composable
    abstract fun DialogContent()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { DialogContent() }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The transparent drawable removes the default dialog frame, so only what
            // DialogContent draws is visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}

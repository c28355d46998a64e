/*
 * Base for confirm dialogs: subclasses draw the dialog and report a yes/no result through a
 * callback set with setOnResult. Until that is called, results are ignored.
 */
package com.dallafen.novelmatthew.view.confirm

import androidx.compose.runtime.Composable
import com.dallafen.novelmatthew.view.dialog.BaseDialogFragment

abstract class BaseConfirmDialogFragment : BaseDialogFragment() {
    private var onResult: (resultOk: Boolean) -> Unit = ::noOp;

    fun setOnResult(onResult: (resultOk: Boolean) -> Unit) {
        this.onResult = onResult
    }

    @Composable
    override fun DialogContent() {
        renderDialog(onResult = onResult)
    }

    @Composable
    abstract fun renderDialog(onResult: (resultOk: Boolean) -> Unit)

    companion object {
        private fun noOp(resultOk: Boolean) {}
    }
}

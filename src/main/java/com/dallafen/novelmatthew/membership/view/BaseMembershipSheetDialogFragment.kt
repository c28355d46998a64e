/*
 * Provides an abstract bottom sheet whose body is a Compose UI supplied by subclasses through
 * DialogContent. onCreateDialog builds a BottomSheetDialog with the CustomBottomSheetDialog style
 * and sets its behavior to expanded. onCreateView then returns a ComposeView that wraps
 * DialogContent in BottomSheetContainer, and onViewCreated sets the expanded state again once the
 * view exists.
 */
package com.dallafen.novelmatthew.membership.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallafen.novelmatthew.R
import com.lanmelor.BottomSheetContainer

abstract class BaseMembershipSheetDialogFragment : BottomSheetDialogFragment() {

    @Composable
    abstract fun DialogContent()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(),R.style.CustomBottomSheetDialog).apply {
            behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BottomSheetContainer {
                    DialogContent()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 确保初始展开
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

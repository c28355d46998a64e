/*
 * Three click modifiers here use a short lockout: on a click, a state flag is set false, which
 * disables the clickable, and a LaunchedEffect keyed on that flag waits debounceTime before
 * setting it true again. rememberDebouncedClick instead compares wall-clock timestamps and drops
 * calls that fall inside the window. The remaining extension functions convert between dp and
 * pixels using the display density, and differ in whether they round or truncate.
 */
package com.core

import android.content.Context
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.delay

fun Modifier.debouncedClickable(
    onClickLabel: String? = null,
    role: Role? = null,
    debounceTime: Long = 1000L,
    onClick: () -> Unit
): Modifier = composed {
    // Kept per call site by composed, so each element using the modifier has its own lockout.
    var isEnabled by remember { mutableStateOf(true) }

    // Re-enables the click after the debounce time has passed
    LaunchedEffect(isEnabled) {
        // The effect restarts whenever isEnabled changes, so setting it false starts the delay,
        // while the run for true does nothing.
        if (!isEnabled) {
            delay(debounceTime)
            isEnabled = true
        }
    }

    // Keyed on onClick, so a new callback passed on recomposition replaces the old one.
    val onClickWithDebounce = remember(onClick) {
        {
            isEnabled = false
            onClick()
        }
    }

    // While isEnabled is false the clickable ignores presses, so a double tap within the default
    // 1000 ms runs onClick once.
    Modifier.clickable(
        enabled = isEnabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = onClickWithDebounce
    )
}
fun Modifier.debouncedClickable(
    interactionSource: MutableInteractionSource,
    indication: Indication,
    onClickLabel: String? = null,
    role: Role? = null,
    debounceTime: Long = 1000L,
    onClick: () -> Unit
): Modifier = composed {
    var isEnabled by remember { mutableStateOf(true) }

    // Re-enables the click after the debounce time has passed
    LaunchedEffect(isEnabled) {
        if (!isEnabled) {
            delay(debounceTime)
            isEnabled = true
        }
    }

    val onClickWithDebounce = remember(onClick) {
        {
            isEnabled = false
            onClick()
        }
    }

    // Same lockout as above, but the caller supplies the interaction source and indication, for
    // example to share press state with another element.
    Modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = isEnabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = onClickWithDebounce
    )
}

/**
 * debouncedClickable with an indication that may be null (no ripple).
 */
fun Modifier.debouncedClickableWithIndication(
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    debounceTime: Long = 1000L,
    onClick: () -> Unit
): Modifier = composed {
    var isEnabled by remember { mutableStateOf(true) }

    LaunchedEffect(isEnabled) {
        if (!isEnabled) {
            delay(debounceTime)
            isEnabled = true
        }
    }

    // The wrapper lambda here is built anew on each recomposition rather than remembered.
    Modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = isEnabled,
        onClick = {
            isEnabled = false
            onClick()
        }
    )
}

fun Context.dpToPxRounded(dp: Float): Int {
    val density = resources.displayMetrics.density
    // Adding 0.5 before toInt rounds non-negative values to the nearest pixel: 10 dp at density
    // 2.75 gives 27.5 + 0.5 = 28.
    return (dp * density + 0.5f).toInt()
}

fun Int.pxToDp(context: Context): Float {
    // Wrapping in Dp and reading value returns the same float as the plain division.
    return Dp(this / context.resources.displayMetrics.density).value
}

fun Context.pxToDpFloat(px: Int): Float {
    // The result stays a float with 0.5 added: 3 px at density 2.0 gives 2.0.
    return (px / resources.displayMetrics.density) + 0.5f
}
fun Int.dpToPxInt(context: Context): Int {
    // toInt truncates toward zero: 10 at density 2.75 gives 27, one less than dpToPxRounded.
    return (this * context.resources.displayMetrics.density).toInt()
}
fun Float.dpToPx(context: Context): Int {
    return (this * context.resources.displayMetrics.density).toInt()
}


@Composable
fun rememberDebouncedClick(
    debounceTime: Long = 1000L,
    onClick: () -> Unit
): () -> Unit {
    // Starts at 0, so the first click passes for any debounceTime below the current epoch time in
    // milliseconds.
    var lastClickTime by remember { mutableLongStateOf(0L) }

    // The lambda is rebuilt when debounceTime or onClick changes, but lastClickTime lives outside
    // it and survives that.
    return remember(debounceTime, onClick) {
        {
            val currentTime = System.currentTimeMillis()
            // Strictly greater: with 1000 ms, a click 1000 ms after the last accepted one is
            // dropped and one at 1001 ms runs; dropped clicks do not move lastClickTime.
            if (currentTime - lastClickTime > debounceTime) {
                lastClickTime = currentTime
                onClick()
            }
        }
    }
}

/*
 * Builds two settings-menu rows on top of ItemRow: a customer-service entry and a night-mode entry
 * that holds a DayNightToggle. Each passes the caller's type through as ItemRow's style and
 * enabled as its clickable flag.
 */
package app.daynight

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.dallafen.novelmatthew.R

/**
 * A null title falls back to the fixed literal and a null subtitle to a string resource. The
 * subtitle is ignored when type is 1.
 */
@Composable
fun customerServiceItem(
    type: Int = 0,
    title: String? = null,
    subtitle: String? = null,
    enabled: Boolean = false,
    onClick: () -> Unit = remember { {} },
) {
    // Type 1 renders the bare row. Every other type, including the default 0, adds end-aligned
    // 15sp subtitle text.
    if (type == 1) {
        ItemRow(
            style = type,
            iconRes = R.drawable.icon_unlogin_men,
            title = title ?: "联系客服",
            clickable = enabled,
            showDivider = true,
            onClick = onClick,
        )
    } else {
        ItemRow(
            style = type,
            iconRes = R.drawable.icon_unlogin_men,
            title = title ?: "联系客服",
            clickable = enabled,
            showDivider = true,
            onClick = onClick,
            rowContent = {
                Text(
                    text = subtitle ?: stringResource(R.string.constructA),
                    color = colorResource(R.color.text_66),
                    fontSize = 15.sp,
                    modifier = Modifier.wrapContentWidth(Alignment.End),
                )
            },
        )
    }
}

@Composable
fun nightModeItem(
    type: Int = 0,
    checked: Boolean = false,
    enabled: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = remember { { _: Boolean -> } },
) {
    // No onClick reaches ItemRow here, so changes arrive only through the toggle. Its wrapper
    // lambda is remembered per onCheckedChange, so it keeps its identity across recompositions
    // until the callback changes.
    ItemRow(
        style = type,
        iconRes = R.drawable.icon_night_normal,
        title = "夜间模式",
        clickable = enabled,
        showDivider = false,
        rowContent = {
            DayNightToggle(
                checked = checked,
                onCheckedChange = remember(onCheckedChange) { { value: Boolean -> onCheckedChange(value) } },
            )
        },
    )
}

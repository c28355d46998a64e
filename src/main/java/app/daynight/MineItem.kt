/*
 * Wraps ItemRow for a settings-style list row, forwarding the label, icon resource, text, subtitle
 * and both click callbacks. It also supplies trailing row content: a start-aligned, vertically
 * centred Row that holds the join icon only when showJoin is true. By default showJoin is false,
 * so that slot stays empty.
 */
package app.daynight

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dallafen.novelmatthew.R

@Composable
fun MineItem(
    labelRes: Int = 0,
    valueRes: Int,
    text: String,
    showJoin: Boolean = false,
    // arrow
    showArrow: Boolean = true,
    // subtitle
    subtitle: String? = null,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    // Parameters are renamed on the way: labelRes becomes style, valueRes becomes iconRes, text
    // becomes title and subtitle becomes badge.
    ItemRow(
        style = labelRes,
        iconRes = valueRes,
        title = text,
        badge = subtitle,
        onClick = onClick,
        onLongClick = onLongClick,
        rowContent = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (showJoin) {
                    // wrapContentSize keeps the drawable at its own size, and the 10dp start
                    // padding spaces it from content before it.
                    Image(
                        painter = painterResource(id = R.drawable.icon_mine_join),
                        contentDescription = "More",
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 10.dp)
                    )
                }
            }
        }
    )
}

/*
 * Draws one fixed-height list row made of an icon, a title with an optional red count badge, and
 * two caller-supplied slots, over a white background with an optional bottom divider. Parameters
 * feed straight into modifiers, so no state is kept between recompositions. columnContent is
 * placed under the title and rowContent at the trailing edge, which lets callers add subtitles,
 * arrows or switches without a new component.
 */
package app.daynight

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dallafen.novelmatthew.R

/**
 * style 1 gives rounded 10dp corners and any other value a square background; when clickable is
 * false both click lambdas are never attached.
 */
@Composable
fun ItemRow(
    style: Int = 0,
    iconRes: Int,
    title: String,
    showDivider: Boolean = true,
    badge: String? = null,
    clickable: Boolean = true,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    rowContent: @Composable RowScope.() -> Unit = {},
    columnContent: @Composable ColumnScope.() -> Unit = {}
) {
    // The Box stacks the row and the divider, so the divider overlaps the row's bottom edge
    // instead of adding height, keeping the item at 60dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .then(if (style == 1) Modifier.background(Color.White, RoundedCornerShape(10.dp)) else Modifier.background(Color.White))
            .then(if (clickable) Modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick) else Modifier),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "Item Icon",
                modifier = Modifier.size(20.dp))

            Spacer(modifier = Modifier.width(15.dp))

            // The weighted column is measured after the unweighted children, so it takes whatever
            // width the icon, spacer and rowContent leave, pushing rowContent to the end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = title,
                        color = colorResource(R.color.text_66),
                        fontSize = 14.sp
                    )
                    // Only null hides the badge; the 5dp gap is inside the check, so no stray
                    // space follows the title without one.
                    if (badge != null) {
                        Spacer(modifier = Modifier.width(5.dp))

                        // With minimum 15dp on both sides and CircleShape, short text gives a
                        // circle; longer text widens the box and the shape stretches into a pill.
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .heightIn(min = 15.dp)
                                .widthIn(min = 15.dp)
                                .background(colorResource(R.color.ee2a2a), CircleShape)
                                .padding(horizontal = 4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = badge,
                                color = Color.White,
                                fontSize = 10.sp)
                        }
                    }
                }

                // Extra column content must fit within the 60dp row height together with the
                // title.
                columnContent()
            }

            rowContent()
        }

        // The divider's start padding is applied after fillMaxWidth, so the line is inset from the
        // left by dimen20dp and still reaches the right edge.
        if (showDivider) {
            val dimenRes = dimensionResource(id = R.dimen.dimen20dp)
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(start = dimenRes),
                thickness = 0.5.dp,
                color = colorResource(R.color.color_f1)
            )
        }
    }
}

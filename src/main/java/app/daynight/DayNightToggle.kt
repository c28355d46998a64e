/*
 * Draws a 40 by 20 dp pill-shaped switch. Its disc slides from the left end to the right end as
 * the state changes, and background and disc colours animate over settings.duration milliseconds.
 * One transition, keyed on a local copy of the checked flag, drives four animated values. The draw
 * block reads those values every frame to build the background path and the disc path. A click
 * flips the local copy and passes the new value to onCheckedChange.
 */
package app.daynight

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

@Composable
fun DayNightToggle(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    settings: ToggleSettings = ToggleSettings.createDefault(),
) {
    // Seeded from checked and reseeded whenever checked changes; between changes, clicks flip
    // this copy.
    val checkedState = remember(checked) { mutableStateOf(checked) }
    // The target follows the local copy rather than checked, so a click starts the animation
    // without waiting for the caller to pass a new value back.
    val transition = updateTransition(checkedState.value, label = "dayNightTransition")

    val sunCenterX by transition.animateFloat(
        transitionSpec = {
            tween(durationMillis = settings.duration)
        },
        label = "sunCenterX"
    ) { isChecked ->
        if (isChecked) 1f else 0f
    }

    // This fraction later scales the offset of the cut-out circle: 1 gives 1.5 sun radii and 0.5
    // gives 0.75 sun radii.
    val centerDistance by transition.animateFloat(
        transitionSpec = {
            tween(durationMillis = settings.duration)
        },
        label = "centerDistance"
    ) { isChecked ->
        if (isChecked) 0.5f else 1f
    }

    val backgroundColor by transition.animateColor(
        transitionSpec = {
            tween(durationMillis = settings.duration)
        },
        label = "backgroundColor"
    ) { isChecked ->
        if (isChecked) {
            settings.backgroundCheckedColor
        } else {
            settings.backgroundUncheckedColor
        }
    }

    val toggleColor by transition.animateColor(
        transitionSpec = {
            tween(durationMillis = settings.duration)
        },
        label = "toggleColor"
    ) { isChecked ->
        if (isChecked) {
            settings.toggleCheckedColor
        } else {
            settings.toggleUncheckedColor
        }
    }
    Box(
        modifier = modifier
            .size(width = 40.dp, height = 20.dp)
            .clickable {
                // The local state is flipped before notifying the caller. If the caller then
                // passes the same value as checked, remember reseeds with it and the state stays
                // unchanged.
                checkedState.value = !checkedState.value
                onCheckedChange(checkedState.value)
            }
            .drawWithContent {
                val width = size.width
                val height = size.height
                val radius = height / 2f
                // For example, a 20 dp height gives a radius of 10 dp, and a padding of 2 dp would
                // leave an 8 dp disc.
                val sunRadius = radius - settings.padding.toPx()

                // Two 180 degree arcs of radius height/2 at each end, joined by straight top and
                // bottom edges, fill a stadium shape.
                val background = Path()
                background.addArc(
                    Rect(0f, 0f, 2 * radius, height),
                    90f,
                    180f
                )
                background.lineTo(width - radius, 0f)
                background.addArc(
                    Rect(width - 2 * radius, 0f, width, height),
                    270f,
                    180f
                )
                background.lineTo(radius, height)
                drawPath(
                    path = background,
                    color = backgroundColor,
                    style = Fill
                )

                // The centre stays at least one radius from either end, so the disc never
                // overflows the end caps. At 40 by 20 dp it moves from 10 dp to 30 dp.
                val sunX = lerp(
                    start = radius,
                    stop = width - radius,
                    fraction = sunCenterX
                )
                val centerDis = lerp(
                    start = 0f,
                    stop = 1.5f * sunRadius,
                    fraction = centerDistance
                )

                val sun = Path()
                sun.addArc(
                    Rect(sunX - sunRadius, radius - sunRadius, sunX + sunRadius, radius + sunRadius),
                    0f,
                    360f
                )

                // The cut-out appears or vanishes at once when the state flips. While checked, its
                // offset shrinks from 1.5 to 0.75 sun radii, so more of the disc is removed and
                // the crescent thins.
                if (checkedState.value) {
                    // Cut a diagonally shifted circle out of the sun to form a crescent moon.
                    val moon = Path()
                    // 0.707 is about 1/√2, so the offset centerDis is split equally between x and
                    // y. This moves the circle up and to the left along a 45 degree diagonal by
                    // exactly centerDis.
                    moon.addArc(
                        Rect(sunX - centerDis * 0.707f - sunRadius, radius - centerDis * 0.707f - sunRadius, sunX - centerDis * 0.707f + sunRadius, radius - centerDis * 0.707f + sunRadius),
                        0f,
                        360f
                    )
                    // The difference of sun minus moon is written back into sun.
                    sun.op(sun, moon, PathOperation.Difference)
                }
                drawPath(
                    path = sun,
                    color = toggleColor,
                    style = Fill
                )
            }
    )
}

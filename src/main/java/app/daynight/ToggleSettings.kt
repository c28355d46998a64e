/*
 * Groups the colours, padding and duration for a toggle in checked and unchecked states, and a
 * companion factory builds one default set.
 */
package app.daynight

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ToggleSettings(
    val toggleUncheckedColor: Color,
    val toggleCheckedColor: Color,
    val backgroundUncheckedColor: Color,
    val backgroundCheckedColor: Color,
    val padding: Dp,
    val duration: Int
) {
    companion object {
        /**
         * In the default set, the same 0xFFE3E3E3 colour serves as the checked toggle colour and
         * the unchecked background.
         */
        fun createDefault(): ToggleSettings {
            return ToggleSettings(
                toggleUncheckedColor = Color.White,
                toggleCheckedColor = Color(0xFFE3E3E3),
                backgroundUncheckedColor = Color(0xFFE3E3E3),
                backgroundCheckedColor = Color.Blue,
                padding = 2.dp,
                duration = 600
            )
        }
    }
}

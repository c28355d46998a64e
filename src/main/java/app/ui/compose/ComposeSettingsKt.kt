/*
 * Compose building blocks for a settings screen: a tappable counter row, a title-and-switch row,
 * an about row, and a row that shows and refreshes a source type. Each composable either keeps its
 * own remembered state or hands user input to a caller-supplied callback. SourceTypeItem reads its
 * first value from remote config and replaces it after a presenter request emits.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dialog.AppState
import app.util.ModelFactory
import com.dallafen.novelmatthew.mvp.presenter.ConfigPresenter
import com.dallafen.novelmatthew.utils.AppUtils
import com.dallafen.novelmatthew.utils.RemoteConfigUtils
import kotlin.random.Random

private val random = Random(System.currentTimeMillis())

@Composable
fun ClickCounterItem(
    onClick: () -> Unit,
    title: String = "点击次数",
    title_right: Any? = null
) {
    // The count survives recomposition but resets to 0 when the item leaves composition.
    var clickCount by remember { mutableStateOf(0) }
    val interactionSource = remember { MutableInteractionSource() }
    val indication = LocalIndication.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = indication
            ) {
                // The caller's callback runs before the local count increments.
                onClick()
                clickCount++
            }
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // A non-null title_right replaces the count, though taps still increment it unseen; with
        // title_right null and three taps the text reads "title : 3".
        Text(
            "$title : ${title_right ?: clickCount}",
            fontSize = 20.sp
        )
    }
}

@Composable
fun SwitchRow(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, style = MaterialTheme.typography.bodyLarge)
        // The switch is controlled: it only shows the passed checked value, so it moves only if
        // the caller updates that value in onCheckedChange.
        Switch(
            checked = checked,
            onCheckedChange = { onCheckedChange(it) },
            modifier = Modifier.scale(0.7f)
        )
    }
}

@Composable
fun AboutSection() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(AppUtils.aboutPrimaryText(), fontSize = 18.sp)
        Text(AppUtils.aboutSecondaryText(), fontSize = 18.sp)
        Text("1.6.8", fontSize = 18.sp)
    }
}

@Composable
fun SourceTypeItem(context: Context) {
    // Read from the "source_type" remote config key, defaulting to 0, and only on first
    // composition because of remember.
    var type by remember { mutableStateOf(RemoteConfigUtils.getInt("source_type", 0)) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Reload the source type from the server, then show the updated value
                ConfigPresenter(ModelFactory.provide(context))
                    .getAppSourceType2()
                    .subscribe {
                        // The shown value is read from AppState rather than from the emitted item,
                        // and each click builds a new presenter and subscription.
                        type = AppState.INSTANCE.getSourceType()
                    }
            }
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            "当前类型 : $type",
            fontSize = 20.sp
        )
    }
}

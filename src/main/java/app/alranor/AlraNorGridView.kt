/*
 * Draws a grid ad as a Compose column: a header row with AdBadge at the start and CloseButton at
 * the end, then the cells from config.imageUrls laid out by AlraNorRows. Nothing is stored here;
 * every tap and cell event is forwarded straight to config.listener, with the cell's row and
 * column for cell events.
 */
package app.alranor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ad.view.alranor.AdBadge
import com.ad.view.alranor.CloseButton
import com.ad.view.alranor.AlraNorRows

@Composable
fun AlraNorGrid(
  config: AlraNorGridConfig,
  color: Color = Color.White,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      modifier = Modifier.padding(horizontal = 16.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      AdBadge()
      // The weight-1 spacer takes all leftover width, so CloseButton sits at the row's end.
      Spacer(modifier = Modifier.weight(1F))
      // The color parameter reaches only CloseButton; a tap calls onAdClose.
      CloseButton(onClick = { config.listener.onAdClose() }, color = color)
    }

    // A cell load reports onExposure and a load error reports onDismiss, so the listener hears
    // about failed cells too.
    AlraNorRows(
      rows = config.imageUrls,
      onRowClick = { row, column -> config.listener.onClick(row, column) },
      onRowLoaded = { row, column -> config.listener.onExposure(row, column) },
      onRowError = { row, column -> config.listener.onDismiss(row, column) },
    )
  }
}

/*
 * Shows the charge or coin record list for the given RecordType, using the RecordViewModel of the
 * hosting activity. A LaunchedEffect asks the view model to load the matching list, and the screen
 * collects that list's state, so rows appear once the load fills it. The top bar holds a back text
 * that calls onBack and a title. Below it is either a centred placeholder for an empty list or a
 * LazyColumn of RecordRow lines, each followed by a divider.
 */
package com.dallafen.novelmatthew.membership.view

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.dallafen.novelmatthew.membership.model.entry.OrderInfo
import com.dallafen.novelmatthew.membership.model.entry.Transaction

/**
 * 充值记录或金币记录的列表页
 */
@Composable
fun RecordScreen(type: RecordType, onBack: () -> Unit) {
    // The host must be a ComponentActivity; any other context fails this cast.
    val activity = LocalContext.current as ComponentActivity
    // Scoped to the activity, so both record types and any other screen in that activity share one
    // RecordViewModel; remember keeps the lookup across recompositions.
    val viewModel = remember { ViewModelProvider(activity)[RecordViewModel::class.java] }
    // Keyed on type: it runs on first composition and again whenever type changes, not on every
    // recomposition.
    LaunchedEffect(type) {
        if (type == RecordType.CHARGE) viewModel.loadChargeRecords() else viewModel.loadCoinRecords()
    }
    // The flow is picked by the same type test as the load, so a CHARGE screen collects only
    // chargeRecords and a COIN screen only coinRecords.
    val records by (if (type == RecordType.CHARGE) viewModel.chargeRecords else viewModel.coinRecords).collectAsState()

    Column(modifier = Modifier.fillMaxSize().background(Color.White).statusBarsPadding()) {
        Box(modifier = Modifier.fillMaxWidth().height(48.dp)) {
            // clickable comes before padding in the chain, so the 16dp side padding is part of the
            // tap area.
            Text(
                "返回",
                fontSize = 15.sp,
                color = Color(0xFF333333),
                modifier = Modifier.align(Alignment.CenterStart).clickable { onBack() }.padding(horizontal = 16.dp)
            )
            Text(
                if (type == RecordType.CHARGE) "充值记录" else "金币记录",
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.align(Alignment.Center)
            )
        }
        if (records.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("暂无记录", fontSize = 14.sp, color = Color(0xFF999999))
            }
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // OrderInfo rows show only the order number, with empty time and amount;
                // Transaction rows show remark, created_at and signed coins: 50 becomes +50, -20
                // stays -20, 0 shows 0. An item of any other type draws no row, though its divider
                // still appears.
                items(records) { record ->
                    when (record) {
                        is OrderInfo -> RecordRow("订单号：${record.order_no}", "", "")
                        is Transaction -> RecordRow(
                            record.remark,
                            record.created_at,
                            (if (record.coins > 0) "+" else "") + record.coins
                        )
                    }
                    // Drawn after every item, the last one included.
                    HorizontalDivider(color = Color(0xFFEEEEEE))
                }
            }
        }
    }
}

@Composable
private fun RecordRow(title: String, time: String, amount: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted column takes all the width left after the amount text, which stays at the
        // row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, fontSize = 15.sp, color = Color(0xFF333333))
            // Order rows pass an empty time, so they render as a single line with no spacer.
            if (time.isNotEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(time, fontSize = 12.sp, color = Color(0xFF999999))
            }
        }
        Text(amount, fontSize = 15.sp, color = Color(0xFFF9703D))
    }
}

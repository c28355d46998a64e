/*
 * Draws the content of the VIP tip panel in Compose: an orange gradient box with the
 * remaining-time line and the time an ad grants, topped by an overlapping icon. It collects the
 * two state flows and the optional view model state that ReaderVIPTips exposes, so updates made
 * there recompose this content. A tap anywhere on the box calls back into
 * ReaderVIPTips.showRewardAd through the companion helper.
 */
package com.dallafen.novelmatthew.view.readermenu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.core.debouncedClickable
import com.dallafen.novelmatthew.R
import com.dallafen.novelmatthew.membership.model.entry.UnLoginFreeVIPInfo
import com.lanmelor.MembershipManager

class ReaderVIPTipsContent(var tips: ReaderVIPTips) {
    @Composable
    fun composeContent() {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // Only the left corners are rounded, because the panel sits against the right edge of
            // the parent.
            val shape = RoundedCornerShape(topStart = 6.dp, bottomStart = 6.dp)
            // The 22 dp top padding leaves room for the icon, which is drawn over the top of the
            // box.
            Box(
                modifier = Modifier
                    .padding(top = 22.dp)
                    .shadow(elevation = 16.dp, shape = shape)
                    .clip(shape)
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color(0xFFEA792A),
                                Color(0xFFF45B23)
                            )
                        )
                    )
                    .debouncedClickable {
                        onCloseClicked(tips)
                    },
                contentAlignment = Alignment.TopStart
            ) {

                Column(
                    modifier = Modifier
                        .padding(horizontal = 6.dp)
                        .padding(top = 17.dp, bottom = 7.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Null until ReaderVIPTips.setViewModel runs, so uiState below is null and the
                    // logged-in suffix is empty.
                    val viewModelState = tips.viewModelState.collectAsStateWithLifecycle().value
                    val model = viewModelState
                    val uiState = model?.uiState?.collectAsStateWithLifecycle()
                    val unLoginVipInfo = MembershipManager.unLoginFreeVipInfo() ?: UnLoginFreeVIPInfo()

                    // The text comes from ReaderVIPTips.updateRemainText and recomposes when that
                    // method changes it.
                    val remainTime = tips.remainTimeText.collectAsStateWithLifecycle().value
                    Text(
                        text = remainTime,
                        color = Color.White,
                        fontSize = 10.sp,
                        lineHeight = 15.sp
                    )

                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = "看广告得时长" + (if (MembershipManager.isLoggedIn()) {
                            (uiState?.value as? Int ?: 0).let { (if (it / 60 > 0) " ${it / 60} 分钟" else "") }
                        } else {
                            // Logged-out users see the activity's pseconds, using the same
                            // whole-minute rule.
                            unLoginVipInfo.pseconds.let { (if (it / 60 > 0) " ${it / 60} 分钟" else "") }
                        }),
                        color = Color.White,
                        fontSize = 10.sp,
                        lineHeight = 15.sp
                    )
                }
            }
            // Aligned to the top centre of the outer box, so it overlaps the padded area above the
            // gradient.
            Icon(
                modifier = Modifier.align(Alignment.TopCenter),
                painter = painterResource(id = R.mipmap.no_ad),
                contentDescription = "去广告",
                tint = Color.Unspecified
            )
        }
    }

    companion object {
        fun onCloseClicked(
            tips: ReaderVIPTips
        ) {
            // Despite the name, a tap starts the rewarded-ad flow and does not close the panel.
            tips.showRewardAd()
        }
    }
}

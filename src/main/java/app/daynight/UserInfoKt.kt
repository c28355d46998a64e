/*
 * Draws the header card of a user's profile: a full-width gradient band, an optional white strip
 * with rounded top corners across its bottom edge, and a row holding the avatar and the greeting
 * text. One `style` value, passed from the card down to each child, sets the band height (150dp
 * when 1, 200dp otherwise), the side the avatar sits on, and how the text is labelled. The whole
 * card runs one click callback and shows no press indication.
 */
package app.daynight

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.dallafen.novelmatthew.R
import com.dallafen.novelmatthew.style.AppStyle
import com.dallafen.novelmatthew.utils.AppUtils

/**
 * Children are stacked from the top-left of the outer Box. The gradient and strip are emitted
 * first, so the text row is drawn on top of them.
 */
@Composable
fun UserInfoCard(
    style: Int = AppStyle.bitsFor(AppStyle.mine_user_info),
    cover: String? = null,
    nickname: String? = null,
    username: String? = null,
    onClick: () -> Unit = {},
    showPlaceholder: Boolean = true
) {
    // Remembered so the same interaction source survives recomposition. It is handed to
    // `clickable` with a null indication, so taps give no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // 顶层容器
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Must stay equal to the height in UserInfoGradientBox so the row centres vertically over
        // the band.
        val headerHeight = if (style == 1) 150.dp else 200.dp

        // 背景渐变框
        UserInfoGradientBox(style, showPlaceholder)

        // 内容区
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(headerHeight)
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // With style 1 the avatar leads and the text takes the remaining width after a 20dp
            // gap. Any other style puts the text first and pushes the avatar to the end edge.
            if (style == 1) {
                UserAvatar(cover)
                WelcomeText(
                    style = style,
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .weight(1f),
                    nickname = nickname,
                    username = username
                )
            } else {
                WelcomeText(
                    style = style,
                    modifier = Modifier.weight(1f),
                    nickname = nickname,
                    username = username
                )
                UserAvatar(cover)
            }
        }
    }
}

/**
 * Has no layout of its own, so both the band and the strip become children of the caller's Box and
 * overlap at its top-left.
 */
@Composable
private fun UserInfoGradientBox(style: Int = 0, showPlaceholder: Boolean = true) {
    val height = if (style == 1) 150.dp else 200.dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        colorResource(R.color.mine_user_info_gradient_1),
                        colorResource(R.color.mine_user_info_gradient_2),
                        colorResource(R.color.mine_user_info_gradient_3)
                    ),
                    start = Offset(0f, 0f),
                    end = Offset.Infinite
                )
            )
    )
    // The strip's top padding is the band height minus the strip's own 20dp. For example, 130 + 20
    // = 150, so it covers exactly the band's bottom edge in either style.
    if (showPlaceholder) {
        val paddingAmount = if (style == 1) 130.dp else 180.dp
        PlaceholderBar(modifier = Modifier.padding(top = paddingAmount))
    }
}

/**
 * Labels differ by style. For nickname "Ann", style 0 shows it with the welcome prefix and style 1
 * shows "Ann" alone. A null nickname falls back to the register/login label in both styles.
 */
@Composable
private fun WelcomeText(style: Int = 0, modifier: Modifier = Modifier, nickname: String?, username: String?) {
    // 处理文本
    var nickname1 = if (nickname != null) "欢迎：$nickname" else "注册/登录"
    // A null username stays null in both styles, and that drops the second line below.
    var username1 = if (username != null) "用户名：$username" else null
    if (style == 1) {
        nickname1 = nickname ?: "注册/登录"
        username1 = username
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = nickname1,
            color = Color.White,
            fontSize = 21.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The nickname line is capped at one line with an ellipsis, but the username line is not.
        if (username1 != null) {
            Text(
                text = username1,
                color = Color.White,
                fontSize = 13.sp,
                modifier = Modifier.padding(top = 10.dp)
            )
        }
    }
}

/**
 * Both branches draw a 70dp circle, so the layout does not shift between a loaded image and the
 * default one.
 */
@Composable
private fun UserAvatar(cover: String?) {
    // A null, empty or whitespace-only cover skips loading and shows the local default icon
    // straight away.
    if (cover != null && !cover.isBlank()) {
        val avatarUrl = AppUtils.getImageUrl(cover)

        // The same default icon stands in while the image loads and if loading fails.
        AsyncImage(
            model = avatarUrl,
            contentDescription = "用户头像",
            modifier = Modifier
                .size(70.dp)
                .clip(CircleShape),
            placeholder = painterResource(R.drawable.icon_unlogin_men),
            error = painterResource(R.drawable.icon_unlogin_men)
        )
    } else {
        Image(
            painter = painterResource(R.drawable.icon_unlogin_men),
            contentDescription = "用户头像",
            modifier = Modifier
                .size(70.dp)
                .clip(CircleShape)
        )
    }
}

/**
 * A 20dp white strip with only its top corners rounded. Its width comes from `fillMaxWidth` and
 * its position from the caller's modifier.
 */
@Composable
fun PlaceholderBar(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(20.dp)
            .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
    )
}

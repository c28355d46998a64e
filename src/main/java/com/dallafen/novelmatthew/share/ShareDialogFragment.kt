/*
 * Shows a full-screen share dialog built with Compose. ShareDialogFragment hosts a ComposeView
 * whose ShareSheetContent draws a poster card (SharePoster, ShareDetail, APPInfo) above a
 * side-scrolling row of ShareItem buttons. A tap on a button hands its ShareAction back to the
 * fragment's onShare, which acts by action type. A platform share calls ShareHelper.shareTo and
 * closes the dialog. Save captures the card through the CaptureController that both sides share
 * and passes the bitmap to ShareHelper.savePoster. Copy puts shareLink on the clipboard. The
 * fragment starts with ShareDefaults.defaultInfo(); the companion show replaces it before the
 * dialog is shown.
 */
package com.dallafen.novelmatthew.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dialog.ResourceUtils
import com.lanmelor.ShareDefaults
import log.AppLogger
import kotlinx.coroutines.launch

import coil3.compose.AsyncImage
import com.core.debouncedClickable
import com.core.debouncedClickableWithIndication
import com.core.dpToPxInt
import com.google.zxing.EncodeHintType
import com.dallafen.novelmatthew.R
import dev.shreyaspatil.capturable.controller.CaptureController
import com.lanmelor.QrCodeGenerator
import com.lanmelor.QrCodeSetup
import com.lanmelor.ShareAction
import com.lanmelor.ShareHelper
import com.lanmelor.ShareInfo
import com.lanmelor.rememberDrawablePainter

import dev.shreyaspatil.capturable.capturable

@Composable
fun ShareSheetContent(
    shareInfo: ShareInfo,
    captureState: CaptureController,
    onShare: (ShareAction) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // The list is rebuilt each time this composable recomposes: first the platform actions from
    // ShareHelper, then Save and Copy, so those two are always the last two buttons in the row.
    val platforms = ArrayList<ShareAction>().apply {
        addAll(ShareHelper.getPlatformActions(context))
        add(
            ShareAction(
                actionType = ShareActionType.Save,
                label = "保存海报",
                drawableRes = R.drawable.share_download
            )
        )
        add(
            ShareAction(
                actionType = ShareActionType.Copy,
                label = "复制链接",
                drawableRes = R.mipmap.share_link
            )
        )
    }
    val dismissInteraction = remember { MutableInteractionSource() }
    val sheetInteraction = remember { MutableInteractionSource() }
    // A tap anywhere on the dimmed backdrop outside the sheet runs onDismiss; indication is null,
    // so the tap shows no ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .debouncedClickableWithIndication(
                interactionSource = dismissInteraction,
                indication = null,
            ) { onDismiss() }
            .background(Color(0xCC000000))
            .padding(horizontal = 44.dp)
            , contentAlignment = Alignment.Center
            ) {
        // The empty click handler takes taps that land on the sheet, so they never reach the
        // backdrop's dismiss handler behind it.
        Column(
            modifier = Modifier.fillMaxWidth()
                .debouncedClickableWithIndication(
                    interactionSource = sheetInteraction,
                    indication = null,
                ) { }
        ) {
            // The card is 66% of the screen height, for example 528dp on an 800dp-tall screen. Its
            // captureState is the controller that the Save action captures, so only this card goes
            // into the saved poster; the hint text and the buttons below it do not.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .height((LocalConfiguration.current.screenHeightDp * 0.66f).dp)
                    .background(Color.White, shape = RoundedCornerShape(20.dp))
                    .clip(shape = RoundedCornerShape(20.dp))
                    .capturable(captureState)
            ) {

                // weight(1f) gives the poster whatever height is left after ShareDetail and
                // APPInfo are measured, so a longer description makes the image shorter.
                SharePoster(
                    shareInfo,
                    Modifier.fillMaxWidth()
                        .weight(1f)
                )
                ShareDetail(shareInfo)
                APPInfo(shareInfo)
            }
            Text(
                text = "保存位置: App【相册/图集】也可直接截图分享",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 32.dp),
                color = Color.Gray,
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                val listState = rememberLazyListState()
                // derivedStateOf only invalidates readers when the Boolean flips, not on every
                // scroll offset change.
                val canScrollRight by remember {
                    derivedStateOf { listState.canScrollForward }
                }
                LazyRow(
                    modifier = Modifier.fillMaxWidth()
                        .drawWithContent {
                        drawContent()
                        // Fade hint on the right edge while more items can be scrolled in
                        if (canScrollRight) {
                            // For example, a row 300px wide at density 2 gives gradWidth 32px, so
                            // the fade covers x from 268 to 300 over the full row height.
                            val gradWidth = 16.dp.toPx()
                            drawRect(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(
                                        Color.Transparent,
                                        Color(0x33FFFFFF)
                                    ),
                                    startX = size.width - gradWidth,
                                    endX = size.width
                                ),
                                topLeft = Offset(size.width - gradWidth, 0f),
                                size = Size(gradWidth, size.height)
                            )
                        }

                    },
                    state = listState,
                    horizontalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    // Each button forwards its whole ShareAction, so onShare can read actionType,
                    // packageName and the other fields.
                    items(platforms.size) { index ->
                        val item = platforms[index]
                        ShareItem(item.label, item.drawableRes, item.drawable, onClick = { onShare(item) })
                    }
                }
            }
        }
    }
}
/**
 * Stacks three layers in one box: the poster image cropped to fill it, a darkening gradient, and
 * the title and subtitle pinned to the bottom over the dark part.
 */
@Composable
fun SharePoster(
    shareInfo: ShareInfo,
    modifier: Modifier,
) {
    BoxWithConstraints(
        modifier = modifier
    ) {
        val density = LocalDensity.current
        // The gradient covers only the bottom 100dp. For example, maxHeight 400dp at density 3
        // gives boxHeightPx 1200, startY 900 and endY 1200. A box shorter than 100dp gives a
        // negative startY, so the gradient starts above the top edge.
        val gradientLengthPx = with(density) { 100.dp.toPx() }
        val boxHeightPx = with(density) { maxHeight.toPx() }
        val startY = boxHeightPx - gradientLengthPx
        val endY = boxHeightPx

        val gradient = Brush.verticalGradient(
            colors = listOf(
                Color.Transparent, // 上方透明
                Color.Black.copy(alpha = 0.5f) // 下方半透明黑色
            ),
            startY = startY,
            endY = endY
        )
        AsyncImage(
            model = shareInfo.posterUrl,
            contentDescription = "Book Poster",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(gradient)
        )

        // Arrangement.Bottom pushes the text down into the darkened area so white text stays
        // readable.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            val textDensity = LocalDensity.current
            Text(
                text = shareInfo.title,
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                style = TextStyle(
                    shadow = Shadow(
                        color = Color.Black.copy(alpha = 0.64f),
                        offset = Offset(0f, with(textDensity) { 2.dp.toPx() }),
                        blurRadius = with(textDensity) { 4.dp.toPx() }
                    )
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = shareInfo.subtitle,
                color = Color.White,
                fontSize = 10.sp
            )
        }
    }
}
@Composable
fun ShareDetail(shareInfo: ShareInfo) {
    // padding comes before heightIn, so the 60dp cap applies to the text inside the 16dp padding.
    // Three lines at 18sp line height need 54sp, which fits under 60dp at the default font scale.
    val modifier = Modifier
        .background(Color.White)
        .padding(16.dp)
        .heightIn(max = 60.dp)
    Text(
        text = shareInfo.description,
        modifier = modifier,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )
}
/**
 * Shows the app name and intro on the left and a QR code for shareUrl on the right. The code is
 * generated inside LaunchedEffect, which runs again whenever shareUrl changes. A progress
 * indicator shows while the bitmap is null, both before generation finishes and after it fails.
 */
@Composable
fun APPInfo(shareInfo: ShareInfo) {
    val context = LocalContext.current
    val qrBitmap = remember { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(shareInfo.shareUrl) {
        QrCodeSetup.prepare()
        try {
            // The bitmap is made at the pixel size of 75dp so it matches the 75dp Image below.
            // MARGIN 0 tells ZXing to add no quiet-zone border.
            qrBitmap.value = QrCodeGenerator.from(shareInfo.shareUrl)
                .withSize(75.dpToPxInt(context), 75.dpToPxInt(context))
                .withHint(EncodeHintType.MARGIN, 0)
                .bitmap()
        } catch (e: Throwable) {
            // Any Throwable from generation is caught here, and the null leaves the progress
            // indicator in place.
            qrBitmap.value = null
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
        , contentAlignment = Alignment.TopStart
    ) {
        val info = shareInfo
        Row(
            modifier = Modifier
                .background(colorResource(R.color.f5f5f5), RoundedCornerShape(8.dp))
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(modifier = Modifier
                .weight(1f)) {
                Text(
                    text = info.appName,
                    color = Color.Black,
                    fontWeight = FontWeight.Medium,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = info.appIntro,
                    color = Color(0xFFADADAD),
                    fontSize = 10.sp,
                    lineHeight = 12.sp
                )
            }
            // A non-null bitmap shows the QR image; otherwise the run branch shows the spinner.
            qrBitmap.value?.let { bitmap ->
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = "QR Code",
                    modifier = Modifier.size(75.dp)
                )
            } ?: run {
                // 可以显示一个 Loading 或者占位图
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                )
            }

        }

    }

}

/**
 * Draws one icon-and-label button. An action with neither a resource id nor a Drawable emits
 * nothing.
 */
@Composable
fun ShareItem(
    label: String,
    drawableRes: Int?,
    drawable: Drawable?,
    onClick: () -> Unit
) {
    if ( drawableRes == null && drawable == null) {
        return
    }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(54.dp)
                .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                .debouncedClickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            // A resource id takes priority over a Drawable when both are set. Color.Unspecified
            // keeps the icon's own colors instead of tinting it.
            if (drawableRes != null) {
                Icon(
                    painter = painterResource(id = drawableRes),
                    contentDescription = label,
                    modifier = Modifier.size(28.dp),
                    tint = Color.Unspecified,
                )
            } else if (drawable != null) {
                Icon(
                    painter = rememberDrawablePainter(drawable),
                    contentDescription = label,
                    modifier = Modifier.size(28.dp),
                    tint = Color.Unspecified,
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = label,
            color = Color(0xFFD0D0D0),
            fontSize = 12.sp,

            )
    }
}

/**
 * 分享面板：海报（可保存）、分享到应用、复制链接
 */
class ShareDialogFragment : DialogFragment() {

    /**
     * Stays at the default unless show sets it; onCreateView reads it when it builds the content.
     */
    private var shareInfo: ShareInfo = ShareDefaults.defaultInfo()
    /**
     * Shared between the composable, which attaches it to the poster card, and onShare, which
     * captures through it.
     */
    private val captureController = CaptureController()

    companion object {
        // Sets shareInfo on the new instance before show adds it with the tag
        // "ShareDialogFragment", so the composition sees the caller's data.
        fun show(activity: FragmentActivity, shareInfo: ShareInfo) {
            val dialog = ShareDialogFragment()
            dialog.shareInfo = shareInfo
            dialog.show(activity.supportFragmentManager, "ShareDialogFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame and a translucent, title-less theme let the Compose backdrop cover the whole
        // window.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // onShare is passed as a bound function reference; the trailing lambda is the
                // onDismiss that the backdrop tap triggers.
                ShareSheetContent(shareInfo, captureController, ::onShare) { dismiss() }
            }
        }
    }

    /**
     * Of the three action types, only Platform closes the dialog; after Save or Copy it stays
     * open.
     */
    private fun onShare(action: ShareAction) {
        when (action.actionType) {
            ShareActionType.Platform -> {
                ShareHelper.shareTo(requireActivity(), action.packageName, shareInfo)
                dismiss()
            }
            // Runs in lifecycleScope because captureAsync().await() suspends until the card has
            // been drawn and captured. Any Exception from the capture or the save is logged and
            // shows a failure toast instead of the success toast.
            ShareActionType.Save -> lifecycleScope.launch {
                try {
                    ShareHelper.savePoster(requireContext(), captureController.captureAsync().await().asAndroidBitmap())
                    ResourceUtils.showToast("海报已保存")
                } catch (e: Exception) {
                    AppLogger.error("ShareDialogFragment", "savePoster failed:$e")
                    ResourceUtils.showToast("保存失败")
                }
            }
            // Copies shareLink, which is a separate field from the shareUrl encoded in the QR
            // code.
            ShareActionType.Copy -> ResourceUtils.copyText(requireContext(), shareInfo.shareLink, "已复制到剪贴板")
        }
    }
}

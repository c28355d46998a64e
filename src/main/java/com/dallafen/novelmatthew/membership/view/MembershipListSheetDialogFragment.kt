/*
 * Shows a bottom sheet that lists products in a horizontal row, lets the user select one, and
 * reports the choice when the confirm button is pressed. The membershipMode flag drives every
 * variant. It picks the header and record-link texts, which record screen opens, whether cards
 * show a price or a coin amount, and which pay type goes to onProductSelected. The selected index
 * lives in Compose state inside DialogContent. Item taps update it, and onPurchaseClick reads it
 * when the confirm button fires.
 */
package com.dallafen.novelmatthew.membership.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.onSizeChanged
import com.dallafen.novelmatthew.R
import com.dallafen.novelmatthew.membership.model.MembershipPayType
import com.dallafen.novelmatthew.membership.model.entry.Product
import com.core.debouncedClickable

/**
 * The list order fixes both the on-screen order and the indexes passed to onProductSelected. A
 * fragment recreated after a rotation has no products, as its siblings fall back to their defaults.
 */
class MembershipListSheetDialogFragment (
    private val products: List<Product> = emptyList()
) : BaseMembershipSheetDialogFragment() {

    /**
     * This is a plain var, not Compose state, so changing it after the content has composed does
     * not recompose the texts. Click handlers still read the current value. It should be set
     * before the sheet is shown.
     */
    var membershipMode: Boolean = true
    /**
     * The Int argument is the type value of a MembershipPayType, not a list index. It is THIRD in
     * membership mode and COIN otherwise. The default is a no-op, so nothing happens on confirm
     * unless the caller assigns a handler.
     */
    var onProductSelected: (Product, Int) -> Unit = { _, _ -> }

    /**
     * Builds the whole sheet: a header row with the title and the record link, the product row,
     * and the confirm button.
     */
    @Composable
    override fun DialogContent() {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = Color.White
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 32.dp,
                        bottom = 24.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        if (membershipMode) "开通会员/会员续费" else "兑换会员",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The weighted spacer takes all leftover width, which pushes the record link
                    // to the far end of the header.
                    Spacer(Modifier.weight(1f))
                    // The whole inner row, text and arrow together, is the tap target for opening
                    // the record list.
                    Row(
                        modifier = Modifier
                            .debouncedClickable {
                                onRecordClick()
                            }
                    ) {
                        Text(
                            if (membershipMode) "充值记录" else "金币记录",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            color = Color(0xFF7C7C7C),
                            modifier = Modifier.padding(end = 2.dp)
                        )
                        // An unspecified tint draws the arrow with the drawable's own colors
                        // instead of the default content color.
                        Icon(
                            painter = painterResource(id = R.mipmap.icon_arrow_little_right),
                            contentDescription = "右箭头",
                            modifier = Modifier.align(Alignment.CenterVertically),
                            tint = Color.Unspecified
                        )
                    }
                }//头部标题和充值记录

                // The selection starts at 0, so the first product is preselected. It uses remember
                // rather than rememberSaveable, so it resets to 0 whenever this composition is
                // recreated.
                var selectedIndex by remember {
                    mutableIntStateOf(0)
                }

                var defaultItemSize by remember {
                    mutableStateOf(0.dp)
                }

                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = 28.dp
                    ),
                    horizontalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    // indexOf returns the first equal element. If two products compare equal, both
                    // resolve to the earlier index, and both are highlighted together when that
                    // index is selected. Each lookup scans the list, so the cost grows with the
                    // number of products.
                    items(
                        items = products
                    ) { product ->
                        SubscriptionItem(
                            product = product,
                            isSelected = products.indexOf(product) == selectedIndex,
                            showPrice = membershipMode,
                            onClick = {
                                selectedIndex = products.indexOf(product)
                            },
                            onSizeChange = {
                                defaultItemSize = it
                            }
                        )
                    }//可购买项目
                }//底部可购买区域

                // Passes the current selection index, not the product. onPurchaseClick resolves it
                // against products.
                Button(
                    onClick = {
                        onPurchaseClick(selectedIndex)
                    },
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFF9703D),
                        contentColor = Color.White
                    )
                ) {
                    Text("确认")
                }

            }
        }
    }

    /**
     * The sheet is dismissed before the callback runs, so the caller's handler executes with the
     * sheet already closing. With an empty products list, products[index] throws an
     * IndexOutOfBoundsException. This happens, for example, after a recreation with the default
     * empty list.
     */
    private fun onPurchaseClick(index: Int) {
        dismiss()

        // Membership mode pays through THIRD and exchange mode through COIN. The same selected
        // product is sent in both cases.
        if (membershipMode) {
            onProductSelected(products[index], MembershipPayType.THIRD.type)
        } else {
            onProductSelected(products[index], MembershipPayType.COIN.type)
        }
    }

    /**
     * Opens the charge records in membership mode and the coin records otherwise. requireActivity
     * throws an IllegalStateException if the fragment is no longer attached.
     */
    private fun onRecordClick() {
        if (membershipMode) {
            RecordListActivity.start(
                requireActivity(),
                RecordType.CHARGE
            )
        } else {
            RecordListActivity.start(
                requireActivity(),
                RecordType.COIN
            )
        }
    }

    /**
     * Draws one fixed-width product card. isSelected switches the text colors, the border, the
     * shadow and the background between the highlighted and the plain look. showPrice chooses
     * between cash and coin wording.
     */
    @Composable
    private fun SubscriptionItem(
        product: Product,
        isSelected: Boolean,
        showPrice: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        onSizeChange: (Dp) -> Unit
    ) {
        val density = LocalDensity.current
        // An unselected card gets a zero-width border, so only the selected card shows the orange
        // outline.
        val borderWidth = if (isSelected) 1.dp else 0.dp
        val borderColor = if (isSelected) Color(0xFFF9703D) else Color(0xFFF5F5F5)
        // This value is used as the shadow elevation below, not as a corner radius. Only the
        // selected card casts a 4dp shadow.
        val borderRadius = if (isSelected) 4.dp else 0.dp
        val textColor = if (isSelected) Color(0xFFF9703D) else Color.Black
        val descriptionTextColor = Color(if (isSelected) 0xFFF9703D else 0xFF7C7C7C)

        // Remembered so the same gradient brush is reused across recompositions. It does not
        // depend on any parameter.
        val selectedBorderGradient = remember {
            Brush.linearGradient(
                colors = listOf(
                    Color(0xFFFFFAF7),
                    Color(0xFFFFEAE2)
                )
            )
        }

        // The 12dp rounded shape is repeated in border, shadow and background so that all three
        // follow the same outline.
        Box(
            modifier = modifier
                .width(172.dp)
                .clickable {
                    onClick()
                }
                .border(
                    width = borderWidth,
                    color = borderColor,
                    shape = RoundedCornerShape(12.dp)
                )
                .shadow(
                    elevation = borderRadius,
                    shape = RoundedCornerShape(12.dp),
                    clip = true
                )
                // Reports the measured item height in dp
                .onSizeChanged {
                    // onSizeChanged reports pixels. LocalDensity converts them to dp; for example,
                    // 480px at density 3.0 becomes 160dp.
                    onSizeChange(with(density) { it.height.toDp() })
                }
                .let {
                    if (isSelected) {
                        it.background(brush = selectedBorderGradient, shape = RoundedCornerShape(12.dp))
                    } else {
                        it.background(color = Color(0xFFF5F5F5), shape = RoundedCornerShape(12.dp))
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    product.name,
                    color = textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.height(16.dp))
                // In membership mode a price of 30.0 shows as "30元". In coin mode a product with
                // 500 coins shows "500币".
                val priceText = if (showPrice) "${formatPrice(product.price)}元" else "${product.coins}币"
                Text(
                    priceText,
                    color = textColor,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(8.dp))
                // When prices are hidden, or no discount exists, the line shows the duration; a
                // 30-day product shows "30天". Equal prices, 30 and 30, also take this branch.
                val originalPrice = if (!showPrice || product.original_price <= product.price) {
                    buildAnnotatedString {
                        append("${product.duration}天")
                    }
                } else {
                    // With price 18 and original_price 30, this builds "原价30元" with only the "30"
                    // struck through. The 原价 prefix and the 元 suffix stay undecorated.
                    buildAnnotatedString {
                        append("原价")
                        withStyle(
                            style = SpanStyle(textDecoration = TextDecoration.LineThrough)
                        ) {
                            append(formatPrice(product.original_price))
                        }
                        append("元")
                    }
                }
                Text(
                    originalPrice,
                    color = descriptionTextColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    product.description,
                    color = descriptionTextColor,
                    fontSize = 12.sp,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }//基本信息
        }
    }

    /**
     * Whole values drop the fraction and fractional values keep Float's text form. For example,
     * 30.0 gives "30" and 19.9 gives "19.9".
     */
    private fun formatPrice(price: Float): String {
        // price % 1 is 0 only when there is no fractional part. For such values, toInt loses
        // nothing below the Int range.
        return if (price % 1 == 0f) {
            price.toInt().toString()
        } else {
            price.toString()
        }
    }

}

/*
 * Supplies the cancel and confirm labels as RowScope content lambdas, the slot type that Material
 * buttons take.
 */
package com.lanmelor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * 支付确认弹窗两个按钮的文字
 */
class PayConfirmButtonContents {

    fun cancelContent(): @Composable RowScope.() -> Unit = { Text("取消", fontSize = 16.sp) }

    fun confirmContent(): @Composable RowScope.() -> Unit = { Text("已完成支付", fontSize = 16.sp) }

    companion object {
        @JvmField
        val INSTANCE = PayConfirmButtonContents()
    }
}

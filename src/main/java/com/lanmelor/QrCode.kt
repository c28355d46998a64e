/*
 * Turns text into a QR code bitmap with ZXing through a mutable builder, and converts a Drawable
 * into a Compose painter. All generators share one lazily built QRCodeWriter held by QrCodeSetup;
 * prepare() only forces it to be built early.
 */
package com.lanmelor

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.core.graphics.drawable.toBitmap
import android.graphics.drawable.Drawable
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * 二维码图片：QrCodeGenerator.from(text).withSize(w, h).withHint(..).bitmap()
 */
class QrCodeGenerator private constructor(private val text: String) {
    private var width = 200
    private var height = 200
    /**
     * Hints stay across bitmap() calls on the same generator; withHint with a key that is already
     * present replaces its value.
     */
    private val hints = HashMap<EncodeHintType, Any>()

    companion object {
        fun from(text: String) = QrCodeGenerator(text)
    }

    fun withSize(width: Int, height: Int) = apply {
        this.width = width
        this.height = height
    }

    fun withHint(type: EncodeHintType, value: Any) = apply { hints[type] = value }

    fun bitmap(): Bitmap {
        val matrix = QrCodeSetup.writer.encode(text, BarcodeFormat.QR_CODE, width, height, hints)
        val pixels = IntArray(matrix.width * matrix.height) {
            // The array is row-major: index it maps to x = it % width and y = it / width, so with
            // width 200, index 401 is (1, 2). The sizes come from the matrix, so the array length
            // always matches it.
            if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}

object QrCodeSetup {
    internal val writer by lazy { QRCodeWriter() }

    /** 先建好编码器 */
    fun prepare() {
        writer
    }
}

/**
 * Converts the drawable once and reuses the painter until a different drawable instance is passed.
 */
@Composable
fun rememberDrawablePainter(drawable: Drawable): Painter =
    remember(drawable) { BitmapPainter(drawable.toBitmap().asImageBitmap()) }

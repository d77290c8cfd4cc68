/*
 * Renders the stored QR payload into a square, black-on-white bitmap whose side is given in dp and
 * converted to device pixels.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.ussdqr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.TypedValue
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

internal data class QrData(val rawQRData: String) {

    /** Draws the QR code, [size] dp wide, black on white. */
    fun getQrCodeImage(context: Context, size: Int): Bitmap {
        // Scales dp by screen density, so 200 dp at density 2.0 gives a 400-pixel matrix.
        val pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.toFloat(), context.resources.displayMetrics).toInt()
        val matrix = QRCodeWriter().encode(rawQRData, BarcodeFormat.QR_CODE, pixels, pixels)
        // Fills pixels row by row: index i maps to column i % width and row i / width.
        val colors = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
            setPixels(colors, 0, matrix.width, 0, 0, matrix.width, matrix.height)
        }
    }
}

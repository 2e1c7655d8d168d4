/*
 * Renders the string in the "qr" extra as a QR code image: zxing encodes it to a bit matrix, each
 * module becomes a black or white pixel, and Glide shows the bitmap in ivQRAQ.
 */
package com.tormelio.asistenciaulima.presentation.views

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import com.bumptech.glide.Glide
import com.tormelio.asistenciaulima.R
import com.tormelio.asistenciaulima.presentation.BaseActivity
import com.tormelio.asistenciaulima.presentation.BasePresenter
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import kotlinx.android.synthetic.main.activity_qr.*

class QrActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_qr
    }

    override fun getPresenter(): BasePresenter? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val qr = intent.getStringExtra("qr")
        textToImage(qr, 500, 500)
    }

    @Throws(WriterException::class, NullPointerException::class)
    fun textToImage(text: String, width: Int, height: Int) {
        // Width and height are requested sizes; the pixel loops use the matrix's own dimensions,
        // so the bitmap always matches what was encoded.
        val bitMatrix = MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, height, null)
        val bitMatrixWidth = bitMatrix.width

        val bitMatrixHeight = bitMatrix.height

        val pixels = IntArray(bitMatrixWidth * bitMatrixHeight)

        for (y in 0 until bitMatrixHeight) {
            // Pixels are row-major: with a 500-wide matrix, x 3 on row 2 lands at index 2 * 500 +
            // 3 = 1003.
            val offset = y * bitMatrixWidth
            for (x in 0 until bitMatrixWidth) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        // ARGB_4444 is enough here since only pure black and white are stored.
        val bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444)
        bitmap.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight)

        Glide.with(applicationContext)
                .load(bitmap)
                .into(ivQRAQ)
    }
}

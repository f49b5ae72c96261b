/*
 * Bitmap helpers for picked images. loadBitmap decodes a content Uri and turns it upright from its
 * EXIF orientation through rotateByExif. compressToSize shrinks a bitmap step by step until its
 * quality-100 JPEG encoding, measured by toJpegBytes, fits a kilobyte limit.
 */
package app.pray.picker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream

object ImageUtils {
    fun Bitmap.rotateByExif(exif: ExifInterface): Bitmap {
        // A missing tag reads as ORIENTATION_UNDEFINED, which falls to else and returns this
        // unchanged; only the listed transforms create a new bitmap.
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        AppLog.logChunked(javaClass.simpleName, "normalizeWith", "$orientation")
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_NORMAL -> return this
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1F, 1F)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180F)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180F)
                matrix.postScale(-1F, 1F)
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90F)
                matrix.postScale(-1F, 1F)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90F)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90F)
                matrix.postScale(-1F, 1F)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90F)
            else -> return this
        }
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }

    fun Uri.loadBitmap(context: Context): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Load image
            bitmap = context.contentResolver.openInputStream(this)?.use {
                return@use BitmapFactory.decodeStream(it)
            }

            // Rotate By Exif
            context.contentResolver.openInputStream(this)?.use {
                val exif = ExifInterface(it)
                bitmap = bitmap?.rotateByExif(exif)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    fun Bitmap.compressToSize(maxKb: Int): Bitmap {
        // maxKb counts kilobytes of 1024 bytes, e.g. 200 gives 204800.
        val maxSize = 1024 * maxKb
        if (toJpegBytes().size < maxSize) {
            return this
        }

        val matrix = Matrix().apply {
            // Each pass scales both sides by 0.9, so 1000×800 becomes 900×720 and the pixel count
            // drops to 81%.
            postScale(0.9F, 0.9F)
        }

        var newBitmap = this
        do {
            newBitmap = Bitmap.createBitmap(
                newBitmap,
                0,
                0,
                newBitmap.width,
                newBitmap.height,
                matrix,
                true
            )
        } while (newBitmap.toJpegBytes().size > maxSize)
        return newBitmap
    }

    fun Bitmap.toJpegBytes(): ByteArray {
        val baos = ByteArrayOutputStream()
        this.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        return baos.toByteArray()
    }
}

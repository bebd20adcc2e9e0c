package app.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri

/**
 * Decodes a picture scaled down near a target size and turns it upright as its EXIF orientation
 * says.
 */
object BitmapDecoder {

    class Result(val bitmap: Bitmap)

    /**
     * Reads the bounds first, then decodes with the largest power-of-two sample size that keeps
     * both sides at or above the target.
     */
    fun decodeSampledBitmap(context: Context, uri: Uri?, reqWidth: Int, reqHeight: Int): Result {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        /**
         * With inJustDecodeBounds the decoder returns null and only fills outWidth and outHeight.
         */
        resolver.openInputStream(uri!!).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sampleSize = 1
        /**
         * A 4000x3000 picture with a 1000x700 target stops at 4, because halving again gives 500
         * wide, below the target.
         */
        while (bounds.outWidth / (sampleSize * 2) >= reqWidth && bounds.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        /**
         * A second stream is needed because the bounds pass read and closed the first.
         */
        val bitmap = resolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IllegalArgumentException("Cannot decode $uri")
        return Result(bitmap)
    }

    /** Rotates (and mirrors) the bitmap as the picture's EXIF data says; recycles the source if asked. */
    fun rotateBitmapByExif(bitmap: Bitmap, context: Context, uri: Uri?, recycleSource: Boolean): Result {
        val orientation = context.contentResolver.openInputStream(uri!!).use {
            // A picture without an orientation tag counts as normal and is returned untouched.
            ExifInterface(it!!).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        }
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            else -> return Result(bitmap)
        }
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // createBitmap can hand back the source itself, and recycling it then would destroy the
        // result.
        if (recycleSource && rotated != bitmap) {
            bitmap.recycle()
        }
        return Result(rotated)
    }
}

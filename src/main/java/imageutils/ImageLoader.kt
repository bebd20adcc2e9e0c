package imageutils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import com.ixrovel.themelibrary.ThemeSharedPreferences
import java.io.File
import java.io.FileOutputStream

/** Reads the custom theme's picture from a file. */
object ImageLoader {
    /**
     * A missing file gives null, and decodeFile also gives null for a file it cannot decode.
     */
    fun loadBitmap(file: File): Bitmap? = if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
}

fun Bitmap.resizeBitmap(width: Int, height: Int): Bitmap? = Bitmap.createScaledBitmap(this, width, height, true)

/**
 * A box blur of the given radius in pixels (0 gives a copy), on the picture scaled by scale
 * first.
 */
fun Bitmap.blurBitmap(scale: Float, radius: Int): Bitmap? {
    // At least one pixel each way, so a tiny scale still gives a bitmap: 1000 x 600 at 0.25 gives
    // 250 x 150.
    val w = (width * scale).toInt().coerceAtLeast(1)
    val h = (height * scale).toInt().coerceAtLeast(1)
    // Copied as mutable ARGB_8888 so setPixels works and every pixel packs as ARGB.
    val out = Bitmap.createScaledBitmap(this, w, h, true).copy(Bitmap.Config.ARGB_8888, true)
    if (radius < 1) return out
    val px = IntArray(w * h)
    out.getPixels(px, 0, w, 0, 0, w, h)
    // Rows go first, then columns over the row-blurred pixels; the two passes together make a
    // square box.
    boxPass(px, w, h, radius, 1, w)
    boxPass(px, h, w, radius, w, 1)
    out.setPixels(px, 0, w, 0, 0, w, h)
    return out
}

/** Averages each pixel with radius neighbours along lines of len pixels, step apart. */
private fun boxPass(px: IntArray, len: Int, lines: Int, radius: Int, step: Int, lineStep: Int) {
    val line = IntArray(len)
    for (l in 0 until lines) {
        val base = l * lineStep
        for (i in 0 until len) line[i] = px[base + i * step]
        for (i in 0 until len) {
            var a = 0; var r = 0; var g = 0; var b = 0
            // The window is clipped at the edges and averaged over only the pixels it holds, so
            // edges do not darken.
            val from = (i - radius).coerceAtLeast(0)
            val to = (i + radius).coerceAtMost(len - 1)
            for (j in from..to) {
                val c = line[j]
                a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
            }
            val n = to - from + 1
            px[base + i * step] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
        }
    }
}

/** Lowers the alpha by -opacity out of 255: 0 keeps the picture opaque, -255 makes it clear. */
fun Bitmap.changeOpacity(opacity: Int): Bitmap? {
    val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // Alpha is 255 plus opacity, clamped to 0..255: -100 gives 155.
    val paint = Paint().apply { alpha = (255 + opacity).coerceIn(0, 255) }
    Canvas(out).drawBitmap(this, 0f, 0f, paint)
    return out
}

/** Saves the picture as the custom theme's image and stores its path. */
fun Bitmap.saveAsThemeImage(activity: Activity) {
    val file = File(activity.filesDir, "custom_theme.png")
    FileOutputStream(file).use { compress(Bitmap.CompressFormat.PNG, 100, it) }
    ThemeSharedPreferences.setCustomThemeImagePath(activity, file.absolutePath)
}

/*
 * Saves bitmaps to app-specific storage so other screens can open them by path.
 */
package tai.mengzhu.circle.util

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File

object BitmapSaveUtils {

    /**
     * Writes the bitmap as a JPEG file in the app's pictures folder and returns the file's path.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap): String {
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${System.currentTimeMillis()}.jpg")
        // 90 is the quality on JPEG's 0 to 100 scale, and use closes the stream even if compress
        // throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }
}

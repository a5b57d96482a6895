/*
 * Copies an image file into the shared MediaStore image collection and reports success as a
 * Boolean. On Android Q and later, the entry goes under Pictures/Taltedex and is marked pending
 * while the bytes are written. After the write it is marked not pending.
 */
package taltedex.eh.com.ehpremomapp.screenshot

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import java.io.File

internal class ScreenshotStorage(private val context: Context) {

    fun saveToAlbum(file: File): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // RELATIVE_PATH and IS_PENDING are set only on Q and later, so older versions insert
            // the row without them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/Taltedex"
                )
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        val resolver = context.contentResolver
        // If the resolver cannot create a row, the method returns false before any bytes are
        // copied.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        return try {
            val output = resolver.openOutputStream(uri) ?: return false
            output.use { out ->
                file.inputStream().use { input -> input.copyTo(out) }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Clearing first means the update changes only IS_PENDING and does not write the
                // name, type or path again.
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            }
            true
        } catch (e: Exception) {
            // Any exception during the copy or the update removes the inserted row, so no
            // half-written entry stays in the collection.
            resolver.delete(uri, null, null)
            false
        }
    }
}

/*
 * Builds its layout in code: a preview image decoded from the file, a row of Save and Share text
 * buttons below it, and a dimmed window behind. The owner passes in every callback. The dialog
 * only reports a Save click, the start of a share, a share that could not start, and dismissal.
 * Share gives the file to the receiving app through the app's FileProvider and grants it read
 * access.
 */
package taltedex.eh.com.ehpremomapp.screenshot

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import taltedex.eh.com.datalibrary.util.ProviderUtil
import java.io.File

/**
 * Shows the composed screenshot with Save and Share. Share hands the file to the system share sheet;
 * the coordinator learns of the return when the activity resumes.
 */
internal class ScreenshotPreviewDialog(
    private val activity: Activity,
    private val file: File,
    private val onSave: () -> Unit,
    private val onShareStarted: () -> Unit,
    private val onShareReturned: () -> Unit,
    private val onDismissed: () -> Unit,
) : Dialog(activity) {

    init {
        val density = activity.resources.displayMetrics.density
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // The preview is 240 dp wide, for example 720 px at density 3, and adjustViewBounds keeps
        // its height in proportion to the image.
        root.addView(ImageView(activity).apply {
            adjustViewBounds = true
            // A null result from decodeFile leaves the image view empty and does not throw.
            setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
        }, LinearLayout.LayoutParams((240 * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))
        val buttons = LinearLayout(activity).apply { orientation = LinearLayout.HORIZONTAL }
        buttons.addView(button("Save") { onSave() })
        buttons.addView(button("Share") { share() })
        root.addView(buttons)
        setContentView(root)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setDimAmount(ScreenshotPreviewAppearance.OVERLAY_DIM_AMOUNT)
        // Every dismissal is reported to the owner, whatever caused it.
        setOnDismissListener { onDismissed() }
    }

    private fun button(text: String, click: () -> Unit) = TextView(activity).apply {
        this.text = text
        // Each side gets 16 dp of padding, for example 48 px at density 3.
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        setOnClickListener { click() }
    }

    private fun share() {
        val uri = FileProvider.getUriForFile(activity, ProviderUtil.getFileProviderName(activity), file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // This is reported before the chooser starts, so the owner already knows a share is under
        // way.
        onShareStarted()
        try {
            activity.startActivity(Intent.createChooser(intent, null))
        } catch (e: Exception) {
            // When the chooser cannot start, onShareReturned is called at once to pair with the
            // onShareStarted call made just before.
            onShareReturned()
        }
    }
}

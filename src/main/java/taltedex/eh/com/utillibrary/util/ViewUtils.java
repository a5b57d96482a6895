/*
 * Captures the window's decor view through its drawing cache and writes it as a PNG to the given
 * path. It then inserts the file into the MediaStore images collection and broadcasts a media-scan
 * intent for the returned URI. A failure while registering with MediaStore is only printed, so the
 * return value reflects only whether the file was written.
 */
package taltedex.eh.com.utillibrary.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * View工具类
 */
public class ViewUtils {


	/**
	 * Saving the drawingCache of the root View in the Activity to the
	 * specified path
	 *
	 * @param desFilePath The path of the file will be saved.
	 * @return true or false. Whether has saved success.
	 */
	public static boolean saveDecorViewDrawingCacheToFile(Activity activity,
														  String desFilePath) {
		activity.getWindowManager().getDefaultDisplay();

		// 得到当前界面的装饰视图
		View view = activity.getWindow().getDecorView();

		// Enabling the cache lets getDrawingCache build a bitmap of the current view tree; the
		// cache is destroyed once the file is written.
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = view.getDrawingCache();

		FileOutputStream fileOS = null;
		try {
			File file = new File(desFilePath);
			if (!file.exists()) {
				file.createNewFile();
			}
			fileOS = new FileOutputStream(file);

			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOS);

			try {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

				// insertImage returns the new MediaStore entry's URI as a string, and the scan
				// broadcast below targets that URI.
				String url = MediaStore.Images.Media.insertImage(
						activity.getContentResolver(), file.getAbsolutePath(),
						file.getName(), file.getName());
				Intent intent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(Uri.parse(url));
				activity.sendBroadcast(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

			view.destroyDrawingCache();

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Flushing and closing in finally releases the stream on both success and failure. A
			// close error is printed and does not change the return value.
			if (fileOS != null) {
				try {
					fileOS.flush();
					fileOS.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}

	}

}

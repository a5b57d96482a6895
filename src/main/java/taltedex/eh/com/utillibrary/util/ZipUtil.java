/*
 * Extracts zip archives with zip4j, decoding entry names as GBK. It creates password-protected
 * archives with zip4j's standard zip encryption. It also compresses a single file into a one-entry
 * zip with java.util.zip. Extraction and encryption catch ZipException and report failure as false
 * or null, while zipFile passes IOExceptions on to its caller.
 */
package taltedex.eh.com.utillibrary.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 文件压缩
 */
public class ZipUtil {
	public static final String TAG = "ZipUtil";

	private static File getRealFileName(String outputDir, String zipfilename) {
		String[] dirs = zipfilename.split("/");
		File ret = new File(outputDir);
		if(dirs.length == 0) {
			return ret;
		} else if (dirs.length <= 1) {
			Log.d(TAG, "一个文件" + dirs[0]);
			ret = new File(ret, dirs[0]);
			return ret;
		}

		for (int i = 0; i < dirs.length - 1; i++) {
			String substr = dirs[i];
			try {
				substr = new String(substr.getBytes("8859_1"), "GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			ret = new File(ret, substr);

		}
		Log.d(TAG, "1ret = " + ret);
		if (!ret.exists())
			ret.mkdirs();
		String substr = dirs[dirs.length - 1];
		try {
			substr = new String(substr.getBytes("8859_1"), "GB2312");
			Log.d(TAG, "substr = " + substr);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		ret = new File(ret, substr);
		Log.d(TAG, "2ret = " + ret);
		return ret;
	}

	/**
	 * 解压 zip 文件 到指定地址。
	 *
	 * @param f
	 * @param desFolderPath
	 * @return
	 */
	public static boolean upZipFile(File f, String desFolderPath) {
		try {
			ZipFile zipFile = new ZipFile(f);
			// GBK is set before extraction so that entry names stored in that encoding map to the
			// correct file names.
			zipFile.setCharset(Charset.forName("gbk"));
			File path = new File(desFolderPath);
			// The destination folder and any missing parents are created before extractAll writes
			// into them.
			if (!path.exists()) {
				path.mkdirs();
			}
			zipFile.extractAll(desFolderPath);
			return true;
		} catch (ZipException e) {
			// Only ZipException is caught; it is printed, logged with both paths, and reported as
			// false.
			e.printStackTrace();
			AppLog.e("解压文件【" + f.getAbsolutePath() + "】到路径【" + desFolderPath + "】失败：\n" + e.getMessage());
			return false;
		}
	}


	/**
	 * Encrypts every file it adds to output. The password must not be null, since toCharArray is
	 * called on it. Returns the archive file, or null when addFiles throws.
	 */
	public static File zipAndEncrypt(List<File> filesToAdd, String password, File output) {

		ZipParameters zipParameters = new ZipParameters();
		// set encryption flag to true
		zipParameters.setEncryptFiles(true);
		// set the encryption method to standard Zip Encryption
		zipParameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);

		// Uses ZIP_STANDARD encryption. A failed add is printed and null is returned.
		ZipFile zipFile = new ZipFile(output, password.toCharArray());
		try {
			zipFile.addFiles(filesToAdd, zipParameters);
		} catch (ZipException e) {
			e.printStackTrace();
			return null;
		}

		return zipFile.getFile();

	}

	public static void zipFile(File sourceLog, File targetFile) throws IOException {
		AppLog.devLog("压缩日志 : " + sourceLog.getAbsolutePath() + "  ,到路径: " + targetFile.getAbsolutePath());
		// The target is opened before the try block, so if opening the source fails, the finally
		// block still closes zos and the stream it wraps.
		FileOutputStream fos = new FileOutputStream(targetFile);
		ZipOutputStream zos = new ZipOutputStream(fos);
		FileInputStream fis = null;
		try {
		fis = new FileInputStream(sourceLog);
		ZipEntry ze = new ZipEntry(sourceLog.getName());
		zos.putNextEntry(ze);
		byte[] buffer = new byte[1024];
		int len;
		// Copies in chunks of up to 1024 bytes until read returns -1 at end of file.
		while ((len = fis.read(buffer)) >= 0) {
			zos.write(buffer, 0, len);
		}
		zos.closeEntry();
		} finally {
			try {
				// The nested finally closes the source even when closing the zip stream throws.
				// Closing zos also finishes the archive and closes fos.
				zos.close();
			} finally {
				if (fis != null) {
					fis.close();
				}
			}
		}
	}
}

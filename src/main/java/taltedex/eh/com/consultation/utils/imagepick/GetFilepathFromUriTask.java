/*
 * onPreExecute shows the loading dialog, doInBackground copies the Uri's stream into a new cache
 * file, and onPostExecute dismisses the dialog and reports either the file or the stored failure.
 * The error field carries that failure from the background thread to the main thread, where it is
 * read only after doInBackground has returned. The picker's result Intent is passed to execute as
 * the first argument.
 */
package taltedex.eh.com.consultation.utils.imagepick;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;

/**
 * Copies the picked content (the result Intent's data Uri) into a file in the cache folder off the
 * main thread, with the loading dialog up meanwhile, and hands the file to the listener.
 */
@SuppressWarnings("deprecation")
public class GetFilepathFromUriTask extends AsyncTask<Intent, Void, File> {

    private final LoadingDialog loadingDialog;
    /**
     * Held weakly so a finished screen is not kept alive by the task; once it is collected, the
     * result is dropped.
     */
    private final WeakReference<OnImagePickedListener> listenerRef;
    private final int requestCode;
    private final Context context;
    private Exception error;

    public GetFilepathFromUriTask(LoadingDialog loadingDialog, OnImagePickedListener listener, int requestCode) {
        this.loadingDialog = loadingDialog;
        this.listenerRef = new WeakReference<>(listener);
        this.requestCode = requestCode;
        // The listener must itself be a Context, or this cast throws; only the application context
        // is kept.
        this.context = ((Context) listener).getApplicationContext();
    }

    @Override
    protected void onPreExecute() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    protected File doInBackground(Intent... intents) {
        // A null Intent or one without data ends as an IOException reported through
        // onImagePickError.
        Uri uri = intents[0] == null ? null : intents[0].getData();
        if (uri == null) {
            error = new IOException("no picked content");
            return null;
        }
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        // If openInputStream returns null, the read throws NullPointerException, which the
        // RuntimeException branch records as the error.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KiB chunks until read signals end of stream with -1.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file;
        } catch (IOException | RuntimeException e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        OnImagePickedListener listener = listenerRef.get();
        // With the listener gone, neither callback runs, but the dialog is still dismissed above.
        if (listener == null) {
            return;
        }
        if (file != null) {
            listener.onImagePicked(requestCode, file);
        } else {
            listener.onImagePickError(requestCode, error);
        }
    }
}

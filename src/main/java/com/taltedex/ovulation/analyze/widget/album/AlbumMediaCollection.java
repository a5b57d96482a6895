package com.taltedex.ovulation.analyze.widget.album;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.zhihu.matisse.internal.entity.Album;

/**
 * Loads the JPEG images of one album through the activity's loaders. The callbacks get the cursor
 * once it is loaded and the reset when the loader goes away.
 */
public class AlbumMediaCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * The album list uses the activity's loaders too, so this id must differ from its id.
     */
    private static final int LOADER_ID = 2;
    private static final String ARGS_ALBUM_ID = "args_album_id";
    private static final String[] PROJECTION = {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DURATION};

    private FragmentActivity activity;
    private LoaderManager loaderManager;
    private AlbumMediaCallbacks callbacks;

    public void onCreate(FragmentActivity activity, AlbumMediaCallbacks callbacks) {
        this.activity = activity;
        this.loaderManager = LoaderManager.getInstance(activity);
        this.callbacks = callbacks;
    }

    /**
     * Safe to call before onCreate. The activity is let go, so a later load needs onCreate again.
     */
    public void onDestroy() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(LOADER_ID);
        }
        callbacks = null;
        activity = null;
    }

    /**
     * The "all" album loads every JPEG; any other album only the images of its bucket.
     */
    public void load(Album album) {
        Bundle args = new Bundle();
        args.putString(ARGS_ALBUM_ID, album.isAll() ? null : album.getId());
        loaderManager.initLoader(LOADER_ID, args, this);
    }

    public void setAlbumMediaCallbacks(AlbumMediaCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String albumId = args.getString(ARGS_ALBUM_ID);
        String selection = MediaStore.MediaColumns.MIME_TYPE + "=?";
        String[] selectionArgs = {"image/jpeg"};
        if (albumId != null) {
            selection += " AND " + MediaStore.Images.ImageColumns.BUCKET_ID + "=?";
            selectionArgs = new String[]{"image/jpeg", albumId};
        }
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                selection, selectionArgs, MediaStore.MediaColumns.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (callbacks != null) {
            callbacks.onAlbumMediaLoad(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        if (callbacks != null) {
            callbacks.onAlbumMediaReset();
        }
    }

    public interface AlbumMediaCallbacks {
        void onAlbumMediaLoad(Cursor cursor);

        void onAlbumMediaReset();
    }
}

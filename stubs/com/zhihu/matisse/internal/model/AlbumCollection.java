// Stand-in for Matisse (com.zhihu.matisse): loads the image albums through the activity's loaders: an "all" row first, then one
// row per media bucket (bucket_id, bucket_display_name, count), listing only the selection spec's MIME types.
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.LinkedHashMap;
import java.util.Map;

public class AlbumCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int LOADER_ID = 1;

    private Context context;
    private LoaderManager loaderManager;
    private AlbumCallbacks callbacks;
    private int currentSelection;

    public void onCreate(FragmentActivity activity, AlbumCallbacks callbacks) {
        this.context = activity;
        this.loaderManager = LoaderManager.getInstance(activity);
        this.callbacks = callbacks;
    }

    public void onDestroy() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(LOADER_ID);
        }
        callbacks = null;
    }

    public void loadAlbums() {
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    public int getCurrentSelection() {
        return currentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        this.currentSelection = currentSelection;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        StringBuilder selection = new StringBuilder();
        String[] selectionArgs = new String[SelectionSpec.getInstance().mimeTypeSet.size()];
        int i = 0;
        for (MimeType type : SelectionSpec.getInstance().mimeTypeSet) {
            selection.append(i == 0 ? "" : " OR ").append(MediaStore.MediaColumns.MIME_TYPE).append("=?");
            selectionArgs[i++] = type.toString();
        }
        return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{Album.COLUMN_ID, Album.COLUMN_NAME}, selection.toString(), selectionArgs,
                MediaStore.MediaColumns.DATE_ADDED + " DESC") {
            @Override
            public Cursor loadInBackground() {
                return toAlbums(super.loadInBackground());
            }
        };
    }

    /** Folds the image rows into album rows, in the order each bucket is first met. */
    private static Cursor toAlbums(Cursor images) {
        Map<String, String> names = new LinkedHashMap<>();
        Map<String, Long> counts = new LinkedHashMap<>();
        long total = 0;
        if (images != null) {
            while (images.moveToNext()) {
                String bucket = images.getString(0);
                names.put(bucket, images.getString(1));
                counts.put(bucket, counts.containsKey(bucket) ? counts.get(bucket) + 1 : 1L);
                total++;
            }
            images.close();
        }
        MatrixCursor albums = new MatrixCursor(new String[]{Album.COLUMN_ID, Album.COLUMN_NAME, Album.COLUMN_COUNT});
        albums.addRow(new Object[]{Album.ALBUM_ID_ALL, "All", total});
        for (Map.Entry<String, String> e : names.entrySet()) {
            albums.addRow(new Object[]{e.getKey(), e.getValue(), counts.get(e.getKey())});
        }
        return albums;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (callbacks != null) {
            callbacks.onAlbumLoad(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        if (callbacks != null) {
            callbacks.onAlbumReset();
        }
    }

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }
}

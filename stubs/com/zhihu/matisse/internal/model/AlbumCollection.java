// Stand-in for Matisse (com.zhihu.matisse.internal.model): loads, off the main thread, the
// albums (media buckets) holding the media types of SelectionSpec, with an "all" album first,
// and hands the album cursor to the callbacks on the main thread.
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlbumCollection {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private AlbumCallbacks mCallbacks;
    private boolean mLoaded;
    private int mLoad;
    private int mCurrentSelection;

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }

    public void onCreate(FragmentActivity activity, AlbumCallbacks callbacks) {
        mContext = activity.getApplicationContext();
        mCallbacks = callbacks;
    }

    public void onDestroy() {
        mLoad++;
        if (mCallbacks != null && mLoaded) mCallbacks.onAlbumReset();
        mCallbacks = null;
        mLoaded = false;
    }

    public void loadAlbums() {
        final int load = ++mLoad;
        final Context context = mContext;
        // Each call starts a fresh query on a plain thread and delivers one cursor, whereas
        // Matisse's Loader-based collection keeps its result across calls and reloads by itself
        // when MediaStore content changes.
        new Thread(() -> {
            Cursor albums = queryAlbums(context);
            mHandler.post(() -> {
                if (load == mLoad && mCallbacks != null) {
                    mLoaded = true;
                    mCallbacks.onAlbumLoad(albums);
                }
            });
        }).start();
    }

    public int getCurrentSelection() {
        return mCurrentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        mCurrentSelection = currentSelection;
    }

    private static Cursor queryAlbums(Context context) {
        List<String> args = new ArrayList<>();
        StringBuilder in = new StringBuilder();
        for (MimeType type : SelectionSpec.mimeTypeSet) {
            in.append(in.length() == 0 ? "?" : ",?");
            args.add(type.toString());
        }
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        String allCover = null;
        long total = 0;
        Cursor media = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                MediaStore.MediaColumns.MIME_TYPE + " IN (" + in + ")", args.toArray(new String[0]),
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (media != null) {
            while (media.moveToNext()) {
                String cover = Item.valueOf(media).getContentUri().toString();
                String bucketId = media.getString(2);
                Object[] bucket = buckets.get(bucketId);
                if (bucket == null) {
                    bucket = new Object[]{bucketId, media.getString(3), cover, 0L};
                    buckets.put(bucketId, bucket);
                }
                bucket[3] = (Long) bucket[3] + 1;
                if (allCover == null) allCover = cover;
                total++;
            }
            media.close();
        }
        MatrixCursor albums = new MatrixCursor(new String[]{"_id", Album.COLUMN_ID, Album.COLUMN_NAME, Album.COLUMN_URI, Album.COLUMN_COUNT});
        albums.addRow(new Object[]{0, Album.ALBUM_ID_ALL, null, allCover, total});
        int row = 1;
        for (Object[] bucket : buckets.values()) {
            albums.addRow(new Object[]{row++, bucket[0], bucket[1], bucket[2], bucket[3]});
        }
        return albums;
    }
}

// Stand-in for Matisse (com.zhihu.matisse.internal.entity): one row of AlbumCollection's album
// cursor: a media bucket (or, with id "-1", all media), its cover and its item count.
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class Album {
    public static final String ALBUM_ID_ALL = "-1";
    public static final String COLUMN_ID = "bucket_id";
    public static final String COLUMN_NAME = "bucket_display_name";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_COUNT = "count";

    private final String mId;
    private final String mDisplayName;
    private final Uri mCoverUri;
    private final long mCount;

    private Album(String id, String displayName, Uri coverUri, long count) {
        mId = id;
        mDisplayName = displayName;
        mCoverUri = coverUri;
        mCount = count;
    }

    public static Album valueOf(Cursor cursor) {
        String uri = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URI));
        return new Album(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)),
                uri == null ? null : Uri.parse(uri),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_COUNT)));
    }

    public String getId() {
        return mId;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(mId);
    }

    public Uri getCoverUri() {
        return mCoverUri;
    }

    public long getCount() {
        return mCount;
    }

    public String getDisplayName(Context context) {
        // The all-media album gets the fixed English name "All" and the context is ignored in this
        // stub, unlike Matisse, which reads a localized string resource.
        return ALBUM_ID_ALL.equals(mId) ? "All" : mDisplayName;
    }
}

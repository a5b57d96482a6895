// Stand-in for Matisse (com.zhihu.matisse.internal.entity): one media row (its _id and
// mime_type) and the content Uri it is read from.
package com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class Item {
    private final long mId;
    private final String mMimeType;

    private Item(long id, String mimeType) {
        mId = id;
        mMimeType = mimeType;
    }

    public static Item valueOf(Cursor cursor) {
        return new Item(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
    }

    public Uri getContentUri() {
        Uri base = mMimeType != null && mMimeType.startsWith("image/")
                ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
        return ContentUris.withAppendedId(base, mId);
    }
}

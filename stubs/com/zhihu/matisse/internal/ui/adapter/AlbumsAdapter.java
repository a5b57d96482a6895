// Stand-in for Matisse (com.zhihu.matisse): the album list adapter over AlbumCollection's cursor; each row shows the album's name
// and image count in its android.R.id.text1 view.
package com.zhihu.matisse.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.zhihu.matisse.internal.entity.Album;

public class AlbumsAdapter extends CursorAdapter {

    public AlbumsAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        TextView row = new TextView(context);
        row.setId(android.R.id.text1);
        return row;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Album album = Album.valueOf(cursor);
        TextView name = view.findViewById(android.R.id.text1);
        if (name != null) {
            name.setText(album.getDisplayName(context) + " (" + album.getCount() + ")");
        }
    }
}

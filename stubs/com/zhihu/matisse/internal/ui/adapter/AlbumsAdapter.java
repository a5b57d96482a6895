// Stand-in for Matisse (com.zhihu.matisse.internal.ui.adapter): the album list over
// AlbumCollection's cursor; each row shows the album's name and item count in its first two
// TextViews and its cover in its first ImageView.
package com.zhihu.matisse.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.internal.entity.Album;

import java.util.ArrayList;
import java.util.List;

public class AlbumsAdapter extends CursorAdapter {
    public AlbumsAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // This stub inflates the platform's one-line list item, unlike Matisse, which inflates its
        // own album row layout with dedicated name, count and cover views.
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Album album = Album.valueOf(cursor);
        List<View> views = new ArrayList<>();
        collect(view, views);
        List<TextView> texts = new ArrayList<>();
        ImageView cover = null;
        for (View v : views) {
            if (v instanceof TextView) texts.add((TextView) v);
            else if (v instanceof ImageView && cover == null) cover = (ImageView) v;
        }
        if (texts.size() == 1) {
            texts.get(0).setText(album.getDisplayName(context) + " (" + album.getCount() + ")");
        } else if (texts.size() > 1) {
            texts.get(0).setText(album.getDisplayName(context));
            texts.get(1).setText(String.valueOf(album.getCount()));
        }
        if (cover != null) Glide.with(context).load(album.getCoverUri()).centerCrop().into(cover);
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}

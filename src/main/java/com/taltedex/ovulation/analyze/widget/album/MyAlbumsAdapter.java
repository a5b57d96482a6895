/*
 * Album list adapter that keeps Matisse's AlbumsAdapter row binding but inflates this app's album
 * row layout.
 */
package com.taltedex.ovulation.analyze.widget.album;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltedex.ovulation.analyze.AppResourceIds;
import com.zhihu.matisse.internal.ui.adapter.AlbumsAdapter;

public class MyAlbumsAdapter extends AlbumsAdapter {
    public MyAlbumsAdapter(Context context, Cursor cursor, boolean autoQuery) {
        super(context, cursor, autoQuery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the ListView attaches the row itself; parent only supplies
        // layout params.
        return LayoutInflater.from(context).inflate(AppResourceIds.layout.ovulation_album_item, parent, false);
    }
}

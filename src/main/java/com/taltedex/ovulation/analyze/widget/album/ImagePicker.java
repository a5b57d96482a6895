/*
 * Single-image gallery chooser built on Matisse's album loaders. loadAlbum fetches the album list,
 * opens the album at the stored selection and loads its images into a grid. Tapping the title
 * switches between list and grid, and picking an album reloads the grid. The chosen URI reaches
 * callers through OnImageSelectedListener, which is handed to each new MyImageAdapter. The context
 * must be a FragmentActivity, and the child views are resolved in onFinishInflate, so loadAlbum
 * and the setters need a finished inflate.
 */
package com.taltedex.ovulation.analyze.widget.album;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.taltedex.ovulation.analyze.AppResourceIds;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.model.AlbumCollection;

public class ImagePicker extends LinearLayout {
    private final AlbumCollection albumCollection = new AlbumCollection();
    private final AlbumMediaCollection albumMediaCollection = new AlbumMediaCollection();
    private CursorAdapter albumAdapter;
    private TextView albumName;
    private ListView albumList;
    private GridView imageGrid;
    private OnImageSelectedListener onImageSelectedListener;
    private OnTrackListener onTrackListener;

    public ImagePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private void initAlbumAdapter(Cursor cursor) {
        albumAdapter = new MyAlbumsAdapter(getContext(), cursor, false);

        albumList.setAdapter(albumAdapter);
    }

    private void onAlbumSelected(Album album) {
        // Tears down the previous album's loader before registering a new one for this album.
        albumMediaCollection.onDestroy();
        albumMediaCollection.onCreate((FragmentActivity) getContext(), new AlbumMediaCollection.AlbumMediaCallbacks() {
            @Override
            public void onAlbumMediaLoad(Cursor cursor) {
                albumMediaCollection.setAlbumMediaCallbacks(null);

                albumName.setSelected(true);
                albumName.setText(album.getDisplayName(getContext()));

                albumList.setVisibility(View.GONE);
                imageGrid.setVisibility(View.VISIBLE);

                setGridView(cursor);
            }

            @Override
            public void onAlbumMediaReset() {
            }
        });
        albumMediaCollection.load(album);
    }

    private void setGridView(Cursor cursor) {
        MyImageAdapter imageAdapter = new MyImageAdapter(getContext(), cursor, false);
        imageAdapter.setOnItemSelectedListener(onImageSelectedListener);

        imageGrid.setAdapter(imageAdapter);
    }

    public void loadAlbum() {
        albumCollection.onDestroy();
        albumCollection.onCreate((FragmentActivity) getContext(), new AlbumCollection.AlbumCallbacks() {
            @Override
            public void onAlbumLoad(Cursor cursor) {
                // Moves to the stored album position first, because Album.valueOf reads the
                // cursor's current row.
                cursor.moveToPosition(albumCollection.getCurrentSelection());
                initAlbumAdapter(cursor);

                onAlbumSelected(Album.valueOf(cursor));
            }

            @Override
            public void onAlbumReset() {
            }
        });
        albumCollection.loadAlbums();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Without an Activity context, neither the selection setup nor any click listener below is
        // installed.
        if (!(getContext() instanceof Activity)) {
            return;
        }

        // Restricts choice to JPEG only and sets a capture strategy with this file provider
        // authority; the returned builder is not kept.
        Matisse.from((Activity) getContext())
                .choose(MimeType.of(MimeType.JPEG))
                .showSingleMediaType(true)
                .captureStrategy(new CaptureStrategy(false, "com.taltedex.ovulation.analyze.matissefileprovider"));

        albumName.setOnClickListener(view -> {
            // Toggle: a selected title shows the grid and hides the list, while an unselected one
            // shows the list and makes the grid INVISIBLE, keeping its layout space. Every toggle
            // also reports to onTrackListener if one is set.
            albumName.setSelected(!albumName.isSelected());

            albumList.setVisibility(albumName.isSelected() ? View.GONE : View.VISIBLE);
            imageGrid.setVisibility(!albumName.isSelected() ? View.INVISIBLE : View.VISIBLE);

            if (null != onTrackListener) {
                onTrackListener.onTrack();
            }
        });
        ((View) albumName.getParent()).setOnClickListener(v -> {
            // Tapping the title's parent closes the list and shows the grid without changing the
            // title's selected flag.
            albumList.setVisibility(View.GONE);
            imageGrid.setVisibility(View.VISIBLE);
        });
        albumList.setOnItemClickListener((parent, view, position, id) -> {
            // Records the new position, then moves the adapter's cursor there, since Album.valueOf
            // reads the current row.
            albumCollection.setStateCurrentSelection(position);
            albumAdapter.getCursor().moveToPosition(position);

            onAlbumSelected(Album.valueOf(albumAdapter.getCursor()));
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops both loaders; nothing reloads on reattach unless loadAlbum is called again.
        albumCollection.onDestroy();
        albumMediaCollection.onDestroy();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        albumName = findViewById(AppResourceIds.id.albumName);
        albumList = findViewById(AppResourceIds.id.albumList);
        imageGrid = findViewById(AppResourceIds.id.imageGrid);
    }

    public void setOnImageSelectedListener(OnImageSelectedListener onImageSelectedListener) {
        this.onImageSelectedListener = onImageSelectedListener;

        // An existing grid adapter gets the new listener too; otherwise setGridView applies the
        // stored one when it builds the adapter.
        if (null != imageGrid.getAdapter()) {
            ((MyImageAdapter) imageGrid.getAdapter()).setOnItemSelectedListener(onImageSelectedListener);
        }
    }

    public void setOnTrackListener(OnTrackListener onTrackListener) {
        this.onTrackListener = onTrackListener;
    }

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    public interface OnTrackListener {
        void onTrack();
    }
}

/*
 * Cursor adapter for the image grid that tracks one selected image by URI. Before anything is
 * selected, the first bound cell becomes the selection and is reported. After that, clicks change
 * it, and notifyDataSetChanged rebinds every cell so each one compares its URI with
 * selectedImageUri.
 */
package com.taltedex.ovulation.analyze.widget.album;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.taltedex.ovulation.analyze.AppResourceIds;
import com.zhihu.matisse.internal.entity.Item;

public class MyImageAdapter extends CursorAdapter {
    private Uri selectedImageUri;

    private ImagePicker.OnImageSelectedListener onImageSelectedListener;

    public MyImageAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    private void selectImage(GridImage gridImage) {
        if (!gridImage.isSelected()) {
            selectedImageUri = gridImage.getImageUri();

            // The cell's status view is not set here; the rebind triggered by notifyDataSetChanged
            // sets it from selectedImageUri.
            notifyDataSetChanged();

            if (null != onImageSelectedListener) {
                onImageSelectedListener.onImageSelected(gridImage.getImageUri());
            }
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Item item = Item.valueOf(cursor);

        GridImage gridImage = (GridImage) view;

        gridImage.setImageUri(item.getContentUri());
        // With no selection yet, the first bound cell is auto-selected and the listener fires, so
        // each new adapter (one per album) starts with an image chosen.
        if (null == selectedImageUri) {
            selectImage(gridImage);
        } else {
            gridImage.selected(gridImage.getImageUri().equals(selectedImageUri));
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        GridImage gridImage = (GridImage) LayoutInflater.from(context).inflate(AppResourceIds.layout.ovulation_album_image_item, parent, false);

        gridImage.setOnClickListener(view -> {
            // Clicks on the already selected cell are ignored, so the listener fires only on a
            // change.
            if (!gridImage.isSelected()) {
                selectImage(gridImage);
            }
        });

        return gridImage;
    }

    public void setOnItemSelectedListener(ImagePicker.OnImageSelectedListener listener) {
        onImageSelectedListener = listener;
    }
}

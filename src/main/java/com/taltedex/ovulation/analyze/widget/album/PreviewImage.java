/*
 * Image view that loads a picture from a URI with Glide, scaled FIT_CENTER so none of it is
 * cropped, and keeps that URI for getImageUri.
 */
package com.taltedex.ovulation.analyze.widget.album;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class PreviewImage extends AppCompatImageView {
    private Uri imageUri;

    public PreviewImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        setScaleType(ScaleType.FIT_CENTER);
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;

        Glide.with(this).load(imageUri).into(this);
    }
}

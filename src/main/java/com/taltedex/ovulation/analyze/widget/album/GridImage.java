/*
 * A square grid cell that shows a Glide-loaded image and keeps its selected state on a second
 * status view. Its layout must supply the image as child 0 and the status icon as child 1.
 */
package com.taltedex.ovulation.analyze.widget.album;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GridImage extends FrameLayout {
    private ImageView image;

    private ImageView status;

    private Uri contentUri;

    public GridImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Uri getImageUri() {
        return contentUri;
    }

    @Override
    public boolean isSelected() {
        // Selection lives on the status view, not on this frame, so selected() and isSelected()
        // always agree.
        return status.isSelected();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        image = (ImageView) getChildAt(0);
        status = (ImageView) getChildAt(1);

        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height makes every cell as tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void selected(boolean selected) {
        status.setSelected(selected);
    }

    public void setImageUri(Uri imageUri) {
        this.contentUri = imageUri;

        Glide.with(image).load(imageUri).into(image);
    }
}

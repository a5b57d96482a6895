/*
 * Glide bitmap target that switches the ImageView's scale type: placeholder and error drawables
 * show with CENTER_CROP, while a loaded bitmap is stretched with FIT_XY. Each override changes the
 * scale type before delegating to BitmapImageViewTarget, so the superclass displays its drawable
 * or bitmap with the new type.
 */
package taltedex.eh.com.maincalendar.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class MyBitmapImageViewTarget extends BitmapImageViewTarget {

  public MyBitmapImageViewTarget(ImageView view) {
    super(view);
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    // Only a non-null placeholder changes the scale type; a null one leaves the previous type in
    // place.
    if (placeholder != null && view != null && view.getScaleType() != ImageView.ScaleType.CENTER_CROP) {
      this.view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
    super.onLoadCleared(placeholder);
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    if (errorDrawable != null && view != null && view.getScaleType() != ImageView.ScaleType.CENTER_CROP) {
      this.view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
    super.onLoadFailed(errorDrawable);
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    if (placeholder != null && view != null && view.getScaleType() != ImageView.ScaleType.CENTER_CROP) {
      this.view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
    super.onLoadStarted(placeholder);
  }

  @Override
  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
    // A null resource leaves whatever scale type an earlier callback set.
    if (resource != null) {
      if (view.getScaleType() != ImageView.ScaleType.FIT_XY) {
        view.setScaleType(ImageView.ScaleType.FIT_XY);
      }
    }
    super.onResourceReady(resource, transition);
  }

  @Override
  protected void setResource(Bitmap resource) {
    // Adds nothing beyond the superclass behavior.
    super.setResource(resource);
  }

}

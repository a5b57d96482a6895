/*
 * Binds home_common_slide, whose root view is itself the Slide, so no child lookup is done. bind
 * only null-checks and casts the view, and getRoot and slide return the same object.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.home.adapter.video.Slide;

public final class HomeCommonSlideBinding implements ViewBinding {
  private final Slide rootView;

  public final Slide slide;

  private HomeCommonSlideBinding(Slide rootView, Slide slide) {
    this.rootView = rootView;
    this.slide = slide;
  }

  @Override
  public Slide getRoot() {
    return rootView;
  }

  public static HomeCommonSlideBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException. The null check above
    // turns a null argument into a NullPointerException with the message rootView.
    Slide slide = (Slide) rootView;
    return new HomeCommonSlideBinding((Slide) rootView, slide);
  }

  public static HomeCommonSlideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeCommonSlideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.home_common_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

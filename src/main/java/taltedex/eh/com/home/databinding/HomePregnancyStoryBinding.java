/*
 * Binds the pregnancy story layout, an RLinearLayout root containing a DanmuLayout under ID fl, to
 * a typed object. Either inflate overload produces the view tree and hands it to bind. bind finds
 * the child, casts the root, and throws an exception naming fl if the child is absent.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.home.adapter1.pregnancy_story.DanmuLayout;

/**
 * 孕期-故事
 */
public final class HomePregnancyStoryBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  /**
   * Only a non-null DanmuLayout found by bind is stored here.
   */
  @NonNull
  public final DanmuLayout fl;

  private HomePregnancyStoryBinding(@NonNull RLinearLayout rootView, @NonNull DanmuLayout fl) {
    this.rootView = rootView;
    this.fl = fl;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePregnancyStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePregnancyStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the root is added to it afterwards only
    // if attachToParent is true.
    View root = inflater.inflate(AppResources.layout.home_pregnancy_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePregnancyStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = AppResources.id.fl;
      // findChildViewById returns whatever type the variable expects, so a view with ID fl that is
      // not a DanmuLayout fails with ClassCastException here rather than at the null check.
      DanmuLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      return new HomePregnancyStoryBinding((RLinearLayout) rootView, fl);
    }
    // There is a single lookup, so reaching this line always means the view with ID fl was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

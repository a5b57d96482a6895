/*
 * Wraps the pregnancy content layout, an RLinearLayout root holding one RecyclerView, in a typed
 * binding. Inflation goes through bind, which finds the list by ID and casts the root. If the list
 * is absent, bind throws an exception naming its ID.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;

/**
 * 孕期
 */
public final class HomePregnancyContentBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  /**
   * Only bind calls the private constructor, so once an instance exists this list is non-null.
   */
  @NonNull
  public final RecyclerView rv;

  private HomePregnancyContentBinding(@NonNull RLinearLayout rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePregnancyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePregnancyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the layout params derived from the
    // parent while letting the flag decide whether the root is attached.
    View root = inflater.inflate(AppResources.layout.home_pregnancy_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePregnancyContentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = AppResources.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast throws ClassCastException rather than the null-path exception if the layout's
      // root is not an RLinearLayout.
      return new HomePregnancyContentBinding((RLinearLayout) rootView, rv);
    }
    // This is reached only through the break above, so id is always rv at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

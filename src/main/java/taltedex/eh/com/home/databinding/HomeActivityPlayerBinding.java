/*
 * Binds the home_activity_player layout: a FrameLayout root with a back button, a top container
 * and a title text. inflate creates the layout and passes its root to bind. bind looks up the
 * three children by id and either returns the binding or throws, naming the id it did not find.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeActivityPlayerBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so any other root type fails with ClassCastException.
   */
  private final FrameLayout rootView;

  public final AutoMirroredImageView playBackBtn;

  public final LinearLayout topContainer;

  public final TextView tvTitle;

  private HomeActivityPlayerBinding(FrameLayout rootView, AutoMirroredImageView playBackBtn,
      LinearLayout topContainer, TextView tvTitle) {
    this.rootView = rootView;
    this.playBackBtn = playBackBtn;
    this.topContainer = topContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeActivityPlayerBinding bind(View rootView) {
    // Each lookup keeps its id so that the error can name the first missing view.
    int id;
    // Lookups run back button, top container, then title. The first null breaks out of this block
    // and goes to the throw, with id still naming that view.
    missingId: {
      // These ids use camelCase names such as playBackBtn and topContainer, which the layout must
      // declare in the same form.
      id = AppResources.id.playBackBtn;
      AutoMirroredImageView playBackBtn =
          (AutoMirroredImageView) ViewBindings.findChildViewById(rootView, id);
      if (playBackBtn == null) {
        break missingId;
      }

      id = AppResources.id.topContainer;
      LinearLayout topContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeActivityPlayerBinding((FrameLayout) rootView, playBackBtn, topContainer,
          tvTitle);
    }
    // getResourceName turns the numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeActivityPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attaching, when requested, is
    // done next and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.home_activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

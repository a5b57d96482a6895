/*
 * Binds the home_bbt_table_item2 layout, whose LinearLayout root holds one required child found by
 * id. inflate builds the tree, and bind checks that child and wraps it with the root in an
 * immutable binding.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.home.AppResources;

public final class HomeBbtTableItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvYear;

  private HomeBbtTableItem2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBbtTableItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBbtTableItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(AppResources.layout.home_bbt_table_item2, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBbtTableItem2Binding bind(@NonNull View rootView) {
    // Looks up the required child; its id is reported when missing.
    int id;
    // With one lookup the block has a single exit: break reaches the throw with id equal to
    // tv_year's id.
    missingId: {
      id = AppResources.id.tv_year;
      TextView tvYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after tv_year is found.
      return new HomeBbtTableItem2Binding((LinearLayout) rootView, tvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home_bbt_table_item32 layout, whose LinearLayout root has a single required child,
 * ll_add_reading. The inflate overloads create the tree and delegate to bind, which returns a
 * binding only when that child is found.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.home.R;

public final class HomeBbtTableItem32Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddReading;

  private HomeBbtTableItem32Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddReading) {
    this.rootView = rootView;
    this.llAddReading = llAddReading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBbtTableItem32Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBbtTableItem32Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below, not by the inflater, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.home_bbt_table_item32, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBbtTableItem32Binding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labelled block has a single exit: a missing ll_add_reading breaks out
    // and its resource name goes into the NullPointerException message.
    missingId: {
      id = R.id.ll_add_reading;
      LinearLayout llAddReading = ViewBindings.findChildViewById(rootView, id);
      if (llAddReading == null) {
        break missingId;
      }

      return new HomeBbtTableItem32Binding((LinearLayout) rootView, llAddReading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

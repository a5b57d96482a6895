/*
 * Binds the item_language layout, a LinearLayout root with one TextView, tv_language; inflate
 * builds it, and bind returns a binding holding both or throws a NullPointerException naming the
 * missing id.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.ehpremomapp.AppResources;

public final class ItemLanguageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvLanguage;

  private ItemLanguageBinding(LinearLayout rootView, TextView tvLanguage) {
    this.rootView = rootView;
    this.tvLanguage = tvLanguage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemLanguageBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams; a container that
    // will hold the row can pass itself through the three-argument form instead.
    return inflate(inflater, null, false);
  }

  public static ItemLanguageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLanguageBinding bind(View rootView) {
    // The id is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.id.tv_language;
      TextView tvLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if item_language's root is not a LinearLayout,
      // even when tv_language was found.
      return new ItemLanguageBinding((LinearLayout) rootView, tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home_activity_mood_list layout, a LinearLayout root holding a RecyclerView and a done
 * label, into one object. inflate builds the tree and passes it to bind, which throws unless both
 * children are present, so a constructed binding always has both references set.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.home.R;

public final class HomeActivityMoodListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMoodList;

  @NonNull
  public final TextView tvDone;

  private HomeActivityMoodListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMoodList, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.rvMoodList = rvMoodList;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityMoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout params, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.home_activity_mood_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityMoodListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; id then holds that view's ID, so if
    // rv_mood_list is missing, tv_done is never looked up.
    missingId: {
      id = R.id.rv_mood_list;
      RecyclerView rvMoodList = ViewBindings.findChildViewById(rootView, id);
      if (rvMoodList == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      return new HomeActivityMoodListBinding((LinearLayout) rootView, rvMoodList, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

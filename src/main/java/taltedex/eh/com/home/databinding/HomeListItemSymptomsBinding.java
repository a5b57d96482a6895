/*
 * Binds the home_list_item_symptoms layout: a LinearLayout root with a header container, an
 * IndicatorSeekBar, five text views and a plain View, all found by ID. inflate hands the tree to
 * bind, which resolves the children in a fixed order. It creates the holder only if all eight are
 * present; otherwise it throws a NullPointerException naming the first missing ID. Callers then
 * reach the seek bar and labels through the public final fields.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.warkiz.widget.IndicatorSeekBar;

import taltedex.eh.com.home.R;

public final class HomeListItemSymptomsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * The view with ID sb_degree must be an IndicatorSeekBar, or assigning the lookup result fails
   * with ClassCastException.
   */
  @NonNull
  public final IndicatorSeekBar sbDegree;

  @NonNull
  public final TextView tvLabelMild;

  @NonNull
  public final TextView tvLabelModerate;

  @NonNull
  public final TextView tvLabelSevere;

  @NonNull
  public final TextView tvSymptom;

  @NonNull
  public final TextView tvType;

  /**
   * Typed as a plain View, so any widget under the view_line ID satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private HomeListItemSymptomsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHeader, @NonNull IndicatorSeekBar sbDegree,
      @NonNull TextView tvLabelMild, @NonNull TextView tvLabelModerate,
      @NonNull TextView tvLabelSevere, @NonNull TextView tvSymptom, @NonNull TextView tvType,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.sbDegree = sbDegree;
    this.tvLabelMild = tvLabelMild;
    this.tvLabelModerate = tvLabelModerate;
    this.tvLabelSevere = tvLabelSevere;
    this.tvSymptom = tvSymptom;
    this.tvType = tvType;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemSymptomsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the item root itself. A given parent
    // still supplies the type of layout params the root gets.
    View root = inflater.inflate(R.layout.home_list_item_symptoms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemSymptomsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // Because id is set before each lookup, a layout lacking only tv_type breaks out with id equal
    // to R.id.tv_type and skips the view_line lookup.
    missingId: {
      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.sb_degree;
      IndicatorSeekBar sbDegree = ViewBindings.findChildViewById(rootView, id);
      if (sbDegree == null) {
        break missingId;
      }

      id = R.id.tv_label_mild;
      TextView tvLabelMild = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMild == null) {
        break missingId;
      }

      id = R.id.tv_label_moderate;
      TextView tvLabelModerate = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelModerate == null) {
        break missingId;
      }

      id = R.id.tv_label_severe;
      TextView tvLabelSevere = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSevere == null) {
        break missingId;
      }

      id = R.id.tv_symptom;
      TextView tvSymptom = ViewBindings.findChildViewById(rootView, id);
      if (tvSymptom == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout, or it throws
      // ClassCastException.
      return new HomeListItemSymptomsBinding((LinearLayout) rootView, llHeader, sbDegree,
          tvLabelMild, tvLabelModerate, tvLabelSevere, tvSymptom, tvType, viewLine);
    }
    // The resource name rather than the raw integer goes into the message, so the missing view can
    // be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

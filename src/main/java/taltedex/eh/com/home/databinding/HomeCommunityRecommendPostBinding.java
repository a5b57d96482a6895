package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding for one home_community_recommend_post card, included twice in
 * home_community_recommend. HomeCommunityRecommendPostBinder reaches the card's views by id.
 */
public final class HomeCommunityRecommendPostBinding implements ViewBinding {
  private final LinearLayout rootView;

  private HomeCommunityRecommendPostBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeCommunityRecommendPostBinding bind(View rootView) {
    return new HomeCommunityRecommendPostBinding((LinearLayout) rootView);
  }
}

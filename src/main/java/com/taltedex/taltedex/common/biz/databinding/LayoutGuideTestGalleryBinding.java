/*
 * Holds direct references to the views of the test-gallery guide layout so callers reach them
 * without repeated searches. An instance comes from inflate, which builds
 * R.layout.layout_guide_test_gallery, or from bind, which wraps a view tree that already exists;
 * both paths end in bind. bind looks up all eight child views by ID before calling the private
 * constructor, so every public field of a returned instance refers to a found view.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.dialog.guide.TestGalleryGuideMaskView;

public final class LayoutGuideTestGalleryBinding implements ViewBinding {
  /**
   * The FrameLayout at the top of the bound tree, exposed only through getRoot while the public
   * fields hold views inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView galleryGuideBody;

  @NonNull
  public final FrameLayout galleryGuideBubble;

  @NonNull
  public final TextView galleryGuideGotIt;

  @NonNull
  public final ImageView galleryGuideIllustration;

  @NonNull
  public final TestGalleryGuideMaskView galleryGuideMask;

  @NonNull
  public final View galleryGuideTarget;

  @NonNull
  public final LinearLayout galleryGuideTextBox;

  @NonNull
  public final TextView galleryGuideTitle;

  /**
   * Private so that instances are built only through bind, which has already null-checked every
   * view.
   */
  private LayoutGuideTestGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView galleryGuideBody, @NonNull FrameLayout galleryGuideBubble,
      @NonNull TextView galleryGuideGotIt, @NonNull ImageView galleryGuideIllustration,
      @NonNull TestGalleryGuideMaskView galleryGuideMask, @NonNull View galleryGuideTarget,
      @NonNull LinearLayout galleryGuideTextBox, @NonNull TextView galleryGuideTitle) {
    this.rootView = rootView;
    this.galleryGuideBody = galleryGuideBody;
    this.galleryGuideBubble = galleryGuideBubble;
    this.galleryGuideGotIt = galleryGuideGotIt;
    this.galleryGuideIllustration = galleryGuideIllustration;
    this.galleryGuideMask = galleryGuideMask;
    this.galleryGuideTarget = galleryGuideTarget;
    this.galleryGuideTextBox = galleryGuideTextBox;
    this.galleryGuideTitle = galleryGuideTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutGuideTestGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideTestGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent is passed so the inflater can build matching
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_guide_test_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideTestGalleryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Leaving this block by break skips the return and falls through to the exception, with id
    // still set to the failed lookup; if gallery_guide_body is found but gallery_guide_bubble is
    // not, the message names gallery_guide_bubble and the last six IDs are never searched.
    missingId: {
      id = R.id.gallery_guide_body;
      TextView galleryGuideBody = ViewBindings.findChildViewById(rootView, id);
      if (galleryGuideBody == null) {
        break missingId;
      }

      id = R.id.gallery_guide_bubble;
      FrameLayout galleryGuideBubble = ViewBindings.findChildViewById(rootView, id);
      if (galleryGuideBubble == null) {
        break missingId;
      }

      id = R.id.gallery_guide_got_it;
      TextView galleryGuideGotIt = ViewBindings.findChildViewById(rootView, id);
      if (galleryGuideGotIt == null) {
        break missingId;
      }

      id = R.id.gallery_guide_illustration;
      ImageView galleryGuideIllustration = ViewBindings.findChildViewById(rootView, id);
      if (galleryGuideIllustration == null) {
        break missingId;
      }

      id = R.id.gallery_guide_mask;
      TestGalleryGuideMaskView galleryGuideMask = ViewBindings.findChildViewById(rootView, id);
      if (galleryGuideMask == null) {
        break missingId;
      }

      id = R.id.gallery_guide_target;
      View galleryGuideTarget = ViewBindings.findChildViewById(rootView, id);
      if (galleryGuideTarget == null) {
        break missingId;
      }

      id = R.id.gallery_guide_text_box;
      LinearLayout galleryGuideTextBox = ViewBindings.findChildViewById(rootView, id);
      if (galleryGuideTextBox == null) {
        break missingId;
      }

      id = R.id.gallery_guide_title;
      TextView galleryGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryGuideTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type makes bind
      // throw ClassCastException instead.
      return new LayoutGuideTestGalleryBinding((FrameLayout) rootView, galleryGuideBody,
          galleryGuideBubble, galleryGuideGotIt, galleryGuideIllustration, galleryGuideMask,
          galleryGuideTarget, galleryGuideTextBox, galleryGuideTitle);
    }
    // Turns the numeric ID into its resource name so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

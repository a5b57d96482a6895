/*
 * Gives typed access to the profile_reminder_edit layout, whose root is a RelativeLayout holding
 * two EditTexts, several plain views and four included rows that each get their own
 * ProfileReminderEditItemBinding. bind walks the IDs in a fixed order. For each of the four rows
 * it finds the row's root view and binds it at once with the item binding, so a row whose inner
 * views are incomplete fails inside that nested call before the remaining IDs here are checked.
 * The instance is built only after all lookups and nested binds succeed; a missing ID ends in a
 * NullPointerException naming it.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taltedex.eh.com.profile.ProfileResourceIds;

public final class ProfileReminderEditBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EditText etAddANote;

  public final EditText etReminderName;

  /**
   * The four item fields share one binding class and differ only by the row root each was bound
   * from: item_reminder_end, item_reminder_start, item_reminder_time or item_repeat.
   */
  public final ProfileReminderEditItemBinding itemReminderEnd;

  public final ProfileReminderEditItemBinding itemReminderStart;

  public final ProfileReminderEditItemBinding itemReminderTime;

  public final ProfileReminderEditItemBinding itemRepeat;

  public final ImageView ivReminderName;

  public final LinearLayout llSave;

  public final TextView tvDelete;

  public final TextView tvNoteCount;

  public final TextView tvSave;

  private ProfileReminderEditBinding(RelativeLayout rootView, EditText etAddANote,
      EditText etReminderName, ProfileReminderEditItemBinding itemReminderEnd,
      ProfileReminderEditItemBinding itemReminderStart,
      ProfileReminderEditItemBinding itemReminderTime, ProfileReminderEditItemBinding itemRepeat,
      ImageView ivReminderName, LinearLayout llSave, TextView tvDelete, TextView tvNoteCount,
      TextView tvSave) {
    this.rootView = rootView;
    this.etAddANote = etAddANote;
    this.etReminderName = etReminderName;
    this.itemReminderEnd = itemReminderEnd;
    this.itemReminderStart = itemReminderStart;
    this.itemReminderTime = itemReminderTime;
    this.itemRepeat = itemRepeat;
    this.ivReminderName = ivReminderName;
    this.llSave = llSave;
    this.tvDelete = tvDelete;
    this.tvNoteCount = tvNoteCount;
    this.tvSave = tvSave;
  }

  public static ProfileReminderEditBinding bind(View rootView) {
    int id;
    missingId: {
      id = ProfileResourceIds.id.et_add_a_note;;
      EditText etAddANote = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etAddANote == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.et_reminder_name;;
      EditText etReminderName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etReminderName == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.item_reminder_end;;
      // Looked up as a plain View because the item binding, not this class, decides what type the
      // row's root must be.
      View itemReminderEnd = ViewBindings.findChildViewById(rootView, id);
      if (itemReminderEnd == null) {
        break missingId;
      }
      // Binding the row right after finding it means any failure inside the row comes from
      // ProfileReminderEditItemBinding.bind itself, not from the missing-view throw below.
      ProfileReminderEditItemBinding itemReminderEndBinding = ProfileReminderEditItemBinding.bind(itemReminderEnd);
      id = ProfileResourceIds.id.item_reminder_start;;
      View itemReminderStart = ViewBindings.findChildViewById(rootView, id);
      if (itemReminderStart == null) {
        break missingId;
      }
      ProfileReminderEditItemBinding itemReminderStartBinding = ProfileReminderEditItemBinding.bind(itemReminderStart);
      id = ProfileResourceIds.id.item_reminder_time;;
      View itemReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (itemReminderTime == null) {
        break missingId;
      }
      ProfileReminderEditItemBinding itemReminderTimeBinding = ProfileReminderEditItemBinding.bind(itemReminderTime);
      id = ProfileResourceIds.id.item_repeat;;
      View itemRepeat = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeat == null) {
        break missingId;
      }
      ProfileReminderEditItemBinding itemRepeatBinding = ProfileReminderEditItemBinding.bind(itemRepeat);
      id = ProfileResourceIds.id.iv_reminder_name;;
      ImageView ivReminderName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReminderName == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.ll_save;;
      LinearLayout llSave = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.tv_delete;;
      TextView tvDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.tv_note_count;;
      TextView tvNoteCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoteCount == null) {
        break missingId;
      }
      id = ProfileResourceIds.id.tv_save;;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }
      // The cast requires the layout root to be a RelativeLayout, matching getRoot's return type.
      return new ProfileReminderEditBinding((RelativeLayout) rootView, etAddANote, etReminderName,
          itemReminderEndBinding, itemReminderStartBinding, itemReminderTimeBinding,
          itemRepeatBinding, ivReminderName, llSave, tvDelete, tvNoteCount, tvSave);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null. For example,
    // if ll_save alone is absent, every earlier lookup and all four rows have already bound and
    // the message names ll_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileReminderEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileReminderEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs; addView
    // then attaches it when asked, and a true flag with a null parent throws there.
    View root = inflater.inflate(ProfileResourceIds.layout.profile_reminder_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}

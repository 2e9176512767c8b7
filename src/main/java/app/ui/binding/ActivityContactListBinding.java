package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityContactListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button contactListAddContactButton;

  @NonNull
  public final TextView contactListOtherContactsEmptyDegradedTextView;

  @NonNull
  public final RecyclerView contactListOtherContactsRecyclerView;

  /**
   * contactListPrimaryContactContainer is a nested binding, not a view.
   */
  @NonNull
  public final ContactCardBinding2 contactListPrimaryContactContainer;

  @NonNull
  public final TextView contactListPrimaryContactDegradedTextView;

  public ActivityContactListBinding(@NonNull ConstraintLayout rootView, @NonNull Button contactListAddContactButton,
                         @NonNull TextView contactListOtherContactsEmptyDegradedTextView, @NonNull RecyclerView contactListOtherContactsRecyclerView,
                         @NonNull TextView contactListOtherContactsTitleTextView, @NonNull ContactCardBinding2 contactListPrimaryContactContainer,
                         @NonNull TextView contactListPrimaryContactDegradedTextView, @NonNull TextView contactListPrimaryContactTitleTextView) {
    this.rootView = rootView;
    this.contactListAddContactButton = contactListAddContactButton;
    this.contactListOtherContactsEmptyDegradedTextView = contactListOtherContactsEmptyDegradedTextView;
    this.contactListOtherContactsRecyclerView = contactListOtherContactsRecyclerView;
    this.contactListPrimaryContactContainer = contactListPrimaryContactContainer;
    // contactListPrimaryContactDegradedTextView holds the view passed as contactListPrimaryContactDegradedTextView; contactListOtherContactsTitleTextView and contactListPrimaryContactTitleTextView are not kept.
    this.contactListPrimaryContactDegradedTextView = contactListPrimaryContactDegradedTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Binding for the profile settings layout, whose root must be a ConstraintLayout. inflate finds
 * every view by ID and throws if any is absent. The phone number section is a nested
 * CountryCodePhoneBinding built from its own view.
 */
public final class FragmentProfileSettingsBinding implements s2.f0.a {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CircularImageView avatarImageView;

  @NonNull
  public final ConstraintLayout driveSettingsSection;

  @NonNull
  public final View driveSettingsDivider;

  @NonNull
  public final SwitchCompat driveSwitch;

  @NonNull
  public final View driveSwitchDivider;

  @NonNull
  public final ConstraintLayout occupantTypeLayout;

  /** The same view as occupantTypeLayout, under the name of its id. */
  public final ConstraintLayout layoutOccupantType;

  @NonNull
  public final ConstraintLayout profileTypeLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView occupantTypeOptionTextView;

  @NonNull
  public final ImageView occupantTypeValueImageView;

  @NonNull
  public final TextView occupantTypeValueTextView;

  @NonNull
  public final FrameLayout phoneNumberLayout;

  @NonNull
  public final View profileManagementDivider;

  @NonNull
  public final View profileSettingsDivider;

  @NonNull
  public final View profileTypeDivider;

  @NonNull
  public final ImageView profileTypeValueImageView;

  @NonNull
  public final TextView profileTypeValueTextView;

  @NonNull
  public final SwitchCompat ownPushSwitch;

  /** The same view as ownPushSwitch, under the name of its id. */
  public final SwitchCompat receiveOwnPushNotificationsSwitch;

  @NonNull
  public final View pushFromOtherDivider;

  @NonNull
  public final SwitchCompat pushFromOtherSwitch;

  @NonNull
  public final TextView removeProfileText;

  @NonNull
  public final View shareMyLocationDeviderView;

  @NonNull
  public final SwitchCompat shareMyLocationSwitch;

  @NonNull
  public final CountryCodePhoneBinding phoneNumberSection;

  /**
   * Takes views in exactly the order inflate passes them. Many neighbouring parameters share a
   * type, such as View dividers, TextViews and SwitchCompats. A reordering on one side alone would
   * still compile and would bind the wrong views, so this list and the call in inflate must change
   * together.
   */
  public FragmentProfileSettingsBinding(@NonNull final ConstraintLayout root,
      @NonNull final CircularImageView avatarImageView, @NonNull final ConstraintLayout driveSettingsSection,
      @NonNull final View driveSettingsDivider, @NonNull final TextView driveSettingsSectionText,
      @NonNull final SwitchCompat driveSwitch, @NonNull final View driveSwitchDivider,
      @NonNull final ImageView editAvatarImage, @NonNull final ConstraintLayout occupantTypeLayout,
      @NonNull final ConstraintLayout profileTypeLayout, @NonNull final ImageView nameEditImage,
      @NonNull final TextView nameTextView, @NonNull final TextView occupantTypeOptionTextView,
      @NonNull final ImageView occupantTypeValueImageView, @NonNull final TextView occupantTypeValueTextView,
      @NonNull final FrameLayout phoneNumberLayout, @NonNull final View profileManagementDivider,
      @NonNull final TextView profileManagementText, @NonNull final View profileSettingsDivider,
      @NonNull final TextView profileSettingsText, @NonNull final TextView profileTypeOptionText,
      @NonNull final View profileTypeDivider, @NonNull final ImageView profileTypeValueImageView,
      @NonNull final TextView profileTypeValueTextView, @NonNull final SwitchCompat ownPushSwitch,
      @NonNull final View pushFromOtherDivider, @NonNull final SwitchCompat pushFromOtherSwitch,
      @NonNull final TextView removeProfileText, @NonNull final ScrollView scrollView,
      @NonNull final View shareMyLocationDeviderView, @NonNull final SwitchCompat shareMyLocationSwitch,
      @NonNull final CountryCodePhoneBinding phoneNumberSection) {
    this.root = root;
    this.avatarImageView = avatarImageView;
    this.driveSettingsSection = driveSettingsSection;
    this.driveSettingsDivider = driveSettingsDivider;
    this.driveSwitch = driveSwitch;
    this.driveSwitchDivider = driveSwitchDivider;
    this.occupantTypeLayout = occupantTypeLayout;
    this.layoutOccupantType = occupantTypeLayout;
    this.profileTypeLayout = profileTypeLayout;
    this.nameTextView = nameTextView;
    this.occupantTypeOptionTextView = occupantTypeOptionTextView;
    this.occupantTypeValueImageView = occupantTypeValueImageView;
    this.occupantTypeValueTextView = occupantTypeValueTextView;
    this.phoneNumberLayout = phoneNumberLayout;
    this.profileManagementDivider = profileManagementDivider;
    this.profileSettingsDivider = profileSettingsDivider;
    this.profileTypeDivider = profileTypeDivider;
    this.profileTypeValueImageView = profileTypeValueImageView;
    this.profileTypeValueTextView = profileTypeValueTextView;
    this.ownPushSwitch = ownPushSwitch;
    this.receiveOwnPushNotificationsSwitch = ownPushSwitch;
    this.pushFromOtherDivider = pushFromOtherDivider;
    this.pushFromOtherSwitch = pushFromOtherSwitch;
    this.removeProfileText = removeProfileText;
    this.shareMyLocationDeviderView = shareMyLocationDeviderView;
    this.shareMyLocationSwitch = shareMyLocationSwitch;
    this.phoneNumberSection = phoneNumberSection;
  }

  /**
   * Inflates the layout and binds all its views. parent may be null only when attachToParent is
   * false; with true and a null parent, addView throws a NullPointerException. No binding is
   * returned unless every required view is found.
   */
  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which the
    // lookups and the cast below rely on. parent is still used to build the root's layout params.
    View root = inflater.inflate(LayoutIds.fragment_profile_settings, parent, false);
    // The view is added before any lookup. If a lookup then fails, root stays attached to parent
    // when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the ID of the first missing view. Every failing branch assigns it, and the success
    // path returns before it is read.
    int id;
    // Lookups run in a fixed nested order and stop at the first null. If both drive_switch and
    // name_text_view are absent, only drive_switch is reported. findViewById searches root and all
    // its descendants. Because of the typed assignment, a view with a matching ID but another
    // class throws ClassCastException here rather than returning null.
    CircularImageView avatarImageView = root.findViewById(ViewIds.avatar_image_view);
    if (avatarImageView != null) {
      ConstraintLayout driveSettingsSection = root.findViewById(ViewIds.drive_settings_section);
      if (driveSettingsSection != null) {
        View driveSettingsDivider = root.findViewById(ViewIds.drive_settings_section_divider_view);
        if (driveSettingsDivider != null) {
          TextView driveSettingsSectionText = root.findViewById(ViewIds.drive_settings_section_text_view);
          if (driveSettingsSectionText != null) {
            SwitchCompat driveSwitch = root.findViewById(ViewIds.drive_switch);
            if (driveSwitch != null) {
              View driveSwitchDivider = root.findViewById(ViewIds.drive_switch_divider_view);
              if (driveSwitchDivider != null) {
                ImageView editAvatarImage = root.findViewById(ViewIds.edit_avatar_image_view);
                if (editAvatarImage != null) {
                  ConstraintLayout occupantTypeLayout = root.findViewById(ViewIds.layout_occupant_type);
                  if (occupantTypeLayout != null) {
                    ConstraintLayout profileTypeLayout = root.findViewById(ViewIds.layout_profile_type);
                    if (profileTypeLayout != null) {
                      ImageView nameEditImage = root.findViewById(ViewIds.name_edit_image_view);
                      if (nameEditImage != null) {
                        TextView nameTextView = root.findViewById(ViewIds.name_text_view);
                        if (nameTextView != null) {
                          TextView occupantTypeOptionTextView = root.findViewById(
                              ViewIds.occupant_type_option_text_view);
                          if (occupantTypeOptionTextView != null) {
                            ImageView occupantTypeValueImageView = root.findViewById(
                                ViewIds.occupant_type_value_image_view);
                            if (occupantTypeValueImageView != null) {
                              TextView occupantTypeValueTextView = root.findViewById(
                                  ViewIds.occupant_type_value_text_view);
                              if (occupantTypeValueTextView != null) {
                                // phone_number_layout is the FrameLayout container. The bound
                                // phone section comes from the separate view_phone_number ID
                                // looked up last.
                                FrameLayout phoneNumberLayout = root.findViewById(ViewIds.phone_number_layout);
                                if (phoneNumberLayout != null) {
                                  View profileManagementDivider = root.findViewById(
                                      ViewIds.profile_management_section_divider_view);
                                  if (profileManagementDivider != null) {
                                    TextView profileManagementText = root.findViewById(
                                        ViewIds.profile_management_section_text_view);
                                    if (profileManagementText != null) {
                                      View profileSettingsDivider = root.findViewById(
                                          ViewIds.profile_settings_section_divider_view);
                                      if (profileSettingsDivider != null) {
                                        TextView profileSettingsText = root.findViewById(
                                            ViewIds.profile_settings_section_text_view);
                                        if (profileSettingsText != null) {
                                          TextView profileTypeOptionText = root.findViewById(
                                              ViewIds.profile_type_option_text_view);
                                          if (profileTypeOptionText != null) {
                                            View profileTypeDivider = root.findViewById(
                                                ViewIds.profile_type_section_divider_view);
                                            if (profileTypeDivider != null) {
                                              ImageView profileTypeValueImageView = root.findViewById(
                                                  ViewIds.profile_type_value_image_view);
                                              if (profileTypeValueImageView != null) {
                                                TextView profileTypeValueTextView = root.findViewById(
                                                    ViewIds.profile_type_value_text_view);
                                                if (profileTypeValueTextView != null) {
                                                  SwitchCompat ownPushSwitch = root.findViewById(
                                                      ViewIds.receive_own_push_notifications_switch);
                                                  if (ownPushSwitch != null) {
                                                    View pushFromOtherDivider = root.findViewById(
                                                        ViewIds.receive_push_notifications_from_other_divider_view);
                                                    if (pushFromOtherDivider != null) {
                                                      SwitchCompat pushFromOtherSwitch = root.findViewById(
                                                          ViewIds.receive_push_notifications_from_other_switch);
                                                      if (pushFromOtherSwitch != null) {
                                                        TextView removeProfileText = root.findViewById(
                                                            ViewIds.remove_profile_text_view);
                                                        if (removeProfileText != null) {
                                                          // The scroll view is required like every other view
                                                          // here; if it is absent, inflate throws.
                                                          ScrollView scrollView = root.findViewById(ViewIds.scroll_view);
                                                          if (scrollView != null) {
                                                            View shareMyLocationDeviderView = root.findViewById(
                                                                ViewIds.share_my_location_devider_view);
                                                            if (shareMyLocationDeviderView != null) {
                                                              SwitchCompat shareMyLocationSwitch = root.findViewById(
                                                                  ViewIds.share_my_location_switch);
                                                              if (shareMyLocationSwitch != null) {
                                                                // Looked up as a plain View and handed to
                                                                // CountryCodePhoneBinding.bind. Its children are
                                                                // bound there, not by this method.
                                                                View phoneNumberView = root.findViewById(
                                                                    ViewIds.view_phone_number);
                                                                if (phoneNumberView != null) {
                                                                  CountryCodePhoneBinding phoneNumberSection =
                                                                      CountryCodePhoneBinding.bind(phoneNumberView);
                                                                  // The cast requires the layout's root element to be
                                                                  // a ConstraintLayout. Any other root throws
                                                                  // ClassCastException, and only after every lookup
                                                                  // has succeeded.
                                                                  return new FragmentProfileSettingsBinding((ConstraintLayout) root,
                                                                      avatarImageView, driveSettingsSection, driveSettingsDivider,
                                                                      driveSettingsSectionText, driveSwitch, driveSwitchDivider,
                                                                      editAvatarImage, occupantTypeLayout, profileTypeLayout,
                                                                      nameEditImage, nameTextView, occupantTypeOptionTextView,
                                                                      occupantTypeValueImageView, occupantTypeValueTextView, phoneNumberLayout,
                                                                      profileManagementDivider, profileManagementText,
                                                                      profileSettingsDivider, profileSettingsText,
                                                                      profileTypeOptionText, profileTypeDivider, profileTypeValueImageView,
                                                                      profileTypeValueTextView, ownPushSwitch, pushFromOtherDivider,
                                                                      pushFromOtherSwitch, removeProfileText, scrollView,
                                                                      shareMyLocationDeviderView, shareMyLocationSwitch,
                                                                      phoneNumberSection);
                                                                }
                                                                // Reached when every view except the phone number
                                                                // view was found.
                                                                id = ViewIds.view_phone_number;
                                                              } else {
                                                                id = ViewIds.share_my_location_switch;
                                                              }
                                                            } else {
                                                              id = ViewIds.share_my_location_devider_view;
                                                            }
                                                          } else {
                                                            id = ViewIds.scroll_view;
                                                          }
                                                        } else {
                                                          id = ViewIds.remove_profile_text_view;
                                                        }
                                                      } else {
                                                        id = ViewIds.receive_push_notifications_from_other_switch;
                                                      }
                                                    } else {
                                                      id = ViewIds.receive_push_notifications_from_other_divider_view;
                                                    }
                                                  } else {
                                                    id = ViewIds.receive_own_push_notifications_switch;
                                                  }
                                                } else {
                                                  id = ViewIds.profile_type_value_text_view;
                                                }
                                              } else {
                                                id = ViewIds.profile_type_value_image_view;
                                              }
                                            } else {
                                              id = ViewIds.profile_type_section_divider_view;
                                            }
                                          } else {
                                            id = ViewIds.profile_type_option_text_view;
                                          }
                                        } else {
                                          id = ViewIds.profile_settings_section_text_view;
                                        }
                                      } else {
                                        id = ViewIds.profile_settings_section_divider_view;
                                      }
                                    } else {
                                      id = ViewIds.profile_management_section_text_view;
                                    }
                                  } else {
                                    id = ViewIds.profile_management_section_divider_view;
                                  }
                                } else {
                                  id = ViewIds.phone_number_layout;
                                }
                              } else {
                                id = ViewIds.occupant_type_value_text_view;
                              }
                            } else {
                              id = ViewIds.occupant_type_value_image_view;
                            }
                          } else {
                            id = ViewIds.occupant_type_option_text_view;
                          }
                        } else {
                          id = ViewIds.name_text_view;
                        }
                      } else {
                        id = ViewIds.name_edit_image_view;
                      }
                    } else {
                      id = ViewIds.layout_profile_type;
                    }
                  } else {
                    id = ViewIds.layout_occupant_type;
                  }
                } else {
                  id = ViewIds.edit_avatar_image_view;
                }
              } else {
                id = ViewIds.drive_switch_divider_view;
              }
            } else {
              id = ViewIds.drive_switch;
            }
          } else {
            id = ViewIds.drive_settings_section_text_view;
          }
        } else {
          id = ViewIds.drive_settings_section_divider_view;
        }
      } else {
        id = ViewIds.drive_settings_section;
      }
    } else {
      // Reached when the very first lookup fails; no later view is looked up.
      id = ViewIds.avatar_image_view;
    }
    // getResourceName gives the full package:type/entry name for the message. An ID absent from
    // the resources would make it throw Resources.NotFoundException instead.
    String missingId = root.getResources().getResourceName(id);
    // Missing views surface as NullPointerException rather than a null binding. With drive_switch
    // absent, the message is the fixed prefix followed by the full resource name of drive_switch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the ConstraintLayout root, not scrollView.
   */
  @Override
  @NonNull
  public View a() {
    return root;
  }
}

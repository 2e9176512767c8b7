/*
 * Shows parental-control categories in a RecyclerView, one row per entry of categories, with the
 * row kind taken from each entry's view type: 0 a description, 1 a header, 2 an icon row with a
 * state button, 3 a badge row with a state button, 4 a badge row with a switch. onCreateViewHolder
 * inflates and checks each layout, and onBindViewHolder fills it and styles the state control
 * through applyStateStyle. When a control changes, onStateToggled enables the listener's save
 * button, may log an analytics event, moves the entry to its next state and restyles it.
 * selectedPosition decides which row shows its detail text, and onAttachedToRecyclerView must
 * capture context before binding.
 */
package app.parentalcontrol.category;

import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils.getIconRequestBuilder;
import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils.isCategory;
import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils.isCategoryPlatform;
import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils.isGoogleSafeSearchCategory;
import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils.isPrivacyAndSafetyCategory;
import static com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils.isYouTubeRestrictedCategory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import activitybase.BaseActivity;
import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.EventParams;
import app.analytics.userprops.FirebaseEventLogger;
import app.ui.adapter.holder.FooterViewHolder;
import app.ui.adapter.holder.ItemViewHolder;
import app.ui.adapter.holder.TextViewHolder;
import app.ui.binding.ProfileSwitchBinding;
import app.ui.binding.RowLabelBinding;
import app.ui.binding.TwoLabelBinding;
import app.ui.util.WearHelper;

import b.g.a.i;
import b.g.a.j;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileBlockableState;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements b.g.a.f.a,
        ItemViewHolder.ItemActionCallback {

  // region Fields
  public final int iconSize;
  /**
   * Null until onAttachedToRecyclerView runs; applyStateStyle reads it without a check, so rows
   * must not be bound before the adapter is attached.
   */
  public Context context;
  /**
   * Optional; when set, onStateToggled casts it to ParentalControlCategoryListActivity to reach
   * its save button, so it must be that activity.
   */
  public StateChangeListener listener;
  /**
   * Passed with iconSize into getIconRequestBuilder when an icon row is bound.
   */
  public final String profileId;
  public final j requestManager;
  /**
   * -1 means no row is expanded; otherwise the row at this position shows its detail text and its
   * badge is rotated.
   */
  public int selectedPosition = -1;
  public AnalyticsTracker analytics;
  /**
   * Starts empty, so getItemCount is 0 until the list is replaced; CategoryDiffCallback reads this
   * list as the old side of its comparison.
   */
  public List<ParentalControlCategory> categories = new ArrayList<>();
  // endregion

  // region Constructor / Interface
  public CategoryAdapter(
      Profile profile,
      j requestManager,
      String profileId,
      int iconSize,
      AnalyticsTracker analytics
  ) {
    this.requestManager = requestManager;
    this.profileId = profileId;
    this.iconSize = iconSize;
    this.analytics = analytics;
  }

  /**
   * Has no methods; the adapter only reaches the activity's save button through a cast of the
   * stored listener.
   */
  public interface StateChangeListener {
  }
  // endregion

  // region Implemented methods
  @Override
  public int getItemCount() {
    return categories.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Each category picks its own row kind; onCreateViewHolder and onBindViewHolder accept only 0
    // to 4 and throw for any other value.
    return categories.get(position).getViewType();
  }

  @Override
  public List<ParentalControlCategory> i(int position) {
    // Wraps only the item at position in a one-element list.
    return Collections.singletonList(categories.get(position));
  }

  @Override
  public i j(Object item) {
    return null;
  }
  // endregion

  // region Helper methods
  private void updateSelectionView(ItemViewHolder holder, int position) {
    // Evaluated on every bind, so after clearSelection only the previously expanded row has to be
    // rebound.
    boolean isSelected = selectedPosition == position;
    holder.detailView.setVisibility(isSelected ? View.VISIBLE : View.GONE);

    WearHelper.animateRotationToggle(holder.badgeView, isSelected, false);
  }
  // endregion

  // region State handling
  public void onStateToggled(Button button, int position, boolean isChecked) {
    // Any toggle, pressed or not, marks the screen as having unsaved changes by enabling the save
    // button.
    StateChangeListener tmpListener = listener;
    if (tmpListener != null) {
      ((ParentalControlCategoryListActivity) tmpListener).binding.saveButton.setEnabled(true);
    }
    // Announces focus on the changed control to accessibility services after each change.
    button.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
    ParentalControlCategory category = categories.get(position);

    // Events are logged only while the control reports itself pressed, so state changes applied
    // without a touch in progress produce no event.
    if (button.isPressed()) {
      // Checks run in this order and the first match wins; SafeSearch and YouTube events follow
      // isChecked, the new switch value, while platform and category events follow the state
      // ordinal.
      if (isGoogleSafeSearchCategory(category.getId())) {
        analytics.logEvent(isChecked
            ? "FilterSafeSearchEnabled"
            : "FilterSafeSearchDisabled");
      } else if (isYouTubeRestrictedCategory(category.getId())) {
        analytics.logEvent(isChecked
            ? "FilterYouTubeEnabled"
            : "FilterYouTubeDisabled");
      } else if (isCategoryPlatform(category.getId())) {
        // App entries log their name under NameOfApp; for example an entry whose state ordinal is
        // 1 logs SetAppAsNotAllowedBtn.
        EventParams eventParams = new EventParams();
        eventParams.bundle.putString("NameOfApp", category.getName());
        // The event is chosen by the state before it is toggled
        switch (category.getState().ordinal()) {
          case 0: {
            AnalyticsTracker tracker = analytics;
            // ensureLogger runs before getLogger, and the event is dropped when no logger is
            // returned.
            tracker.ensureLogger();
            AnalyticsTracker.Logger logger = tracker.getLogger();
            if (logger != null) {
              ((FirebaseEventLogger) logger).logEvent("SetAppAsAllowedBtn", eventParams);
            }
            break;
          }
          case 1: {
            AnalyticsTracker tracker = analytics;
            tracker.ensureLogger();
            AnalyticsTracker.Logger logger = tracker.getLogger();
            if (logger != null) {
              ((FirebaseEventLogger) logger).logEvent("SetAppAsNotAllowedBtn", eventParams);
            }
            break;
          }
          case 2: {
            AnalyticsTracker tracker = analytics;
            tracker.ensureLogger();
            AnalyticsTracker.Logger logger = tracker.getLogger();
            if (logger != null) {
              ((FirebaseEventLogger) logger).logEvent("SetAppAsUnmanagedBtn", eventParams);
            }
            break;
          }
          default:
            break;
        }
      } else if (isCategory(category.getId())) {
        // Same pattern as the app branch, but the name goes under CategoryType and the events use
        // category names.
        EventParams eventParams = new EventParams();
        eventParams.bundle.putString("CategoryType", category.getName());
        switch (category.getState().ordinal()) {
          case 0: {
            AnalyticsTracker tracker = analytics;
            tracker.ensureLogger();
            AnalyticsTracker.Logger logger = tracker.getLogger();
            if (logger != null) {
              ((FirebaseEventLogger) logger).logEvent("SetCategoryAsAllowedBtn", eventParams);
            }
            break;
          }
          case 1: {
            AnalyticsTracker tracker = analytics;
            tracker.ensureLogger();
            AnalyticsTracker.Logger logger = tracker.getLogger();
            if (logger != null) {
              ((FirebaseEventLogger) logger).logEvent("SetCategoryAsNotAllowedBtn", eventParams);
            }
            break;
          }
          case 2: {
            AnalyticsTracker tracker = analytics;
            tracker.ensureLogger();
            AnalyticsTracker.Logger logger = tracker.getLogger();
            if (logger != null) {
              ((FirebaseEventLogger) logger).logEvent("SetCategoryAsUnmangedBtn", eventParams);
            }
            break;
          }
          default:
            break;
        }
      }
    }

    // Privacy-and-safety entries are two-state: checked sets On, unchecked sets Off, and no
    // restyle follows because the switch already shows the new value.
    if (isPrivacyAndSafetyCategory(category.getId())) {
      if (isChecked) {
        category.setState(ProfileBlockableState.On);
        // Turning SafeSearch on also opens a dialog set up by SafeSearchDialogConfigurer, only
        // when a context was captured, which is cast to BaseActivity.
        if (isGoogleSafeSearchCategory(category.getId())) {
          Context tmpContext = context;
          if (tmpContext != null) {
            ((BaseActivity) tmpContext).transform(SafeSearchDialogConfigurer.INSTANCE);
          }
        }
      } else {
        category.setState(ProfileBlockableState.Off);
      }
    } else {
      // Other entries cycle On, Off, Unmanaged and back to On, so three changes on an On entry
      // return it to On; any state other than On or Off becomes On.
      if (category.getState() == ProfileBlockableState.On) {
        category.setState(ProfileBlockableState.Off);
      } else if (category.getState() == ProfileBlockableState.Off) {
        category.setState(ProfileBlockableState.Unmanaged);
      } else {
        category.setState(ProfileBlockableState.On);
      }
      // The button text and colors show the new state only after this restyle.
      applyStateStyle(button, category);
    }
  }

  public void clearSelection() {
    // Does nothing when no row is expanded; otherwise resets the selection first so the rebind of
    // that one row collapses it.
    if (selectedPosition != -1) {
      int last = selectedPosition;
      selectedPosition = -1;
      notifyItemChanged(last);
    }
  }

  private void applyStateStyle(Button button, ParentalControlCategory category) {
    int nightStyle;
    // Styling follows the state ordinal: 0 shows as allowed, 1 as not allowed and 2 as unmanaged;
    // any other ordinal leaves the control as it was.
    switch (category.getState().ordinal()) {
      case 1:
        // For privacy-and-safety entries the control must be a SwitchCompat, which view type 4
        // supplies; ordinal 1 unchecks it and ordinal 0 checks it.
        if (isPrivacyAndSafetyCategory(category.getId())) {
          ((SwitchCompat) button).setChecked(false);
        } else {
          button.setText(context.getString(R.string.parental_control_category_state_not_allowed));
          button.setBackgroundResource(R.drawable.selector_button_background_solid_a);
          nightStyle = R.color.H;
          button.setTextColor(context.getResources().getColor(nightStyle, null));
        }
        break;
      case 0:
        if (isPrivacyAndSafetyCategory(category.getId())) {
          ((SwitchCompat) button).setChecked(true);
        } else {
          button.setText(context.getString(R.string.parental_control_category_state_allowed));
          button.setBackgroundResource(R.drawable.selector_button_background_stroke_a_thick);
          nightStyle = R.color.C;
          button.setTextColor(context.getResources().getColor(nightStyle, null));
        }
        break;
      // Unmanaged is styled with text and background for every entry, switch or button alike.
      case 2:
        button.setText(context.getString(R.string.parental_control_category_state_unmanaged));
        button.setBackgroundResource(R.drawable.shape_round_solid_b);
        nightStyle = R.color.H;
        button.setTextColor(context.getResources().getColor(nightStyle, null));
        break;
      default:
        break;
    }
  }
  // endregion

  // region Base override
  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    // The only place context is set; it serves the string, color and dialog lookups of later binds
    // and toggles.
    context = recyclerView.getContext();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ParentalControlCategory category = categories.get(position);

    // The view type decides both which holder class the cast expects and which of the icon, badge,
    // button and switch are visible.
    switch (category.getViewType()) {
      case 0:
        ((TextViewHolder) holder).label.setText(category.getName());
        break;
      case 2:
        ItemViewHolder categoryViewHolder = (ItemViewHolder) holder;
        categoryViewHolder.titleView.setText(category.getName());
        categoryViewHolder.iconView.setVisibility(View.VISIBLE);
        categoryViewHolder.badgeView.setVisibility(View.INVISIBLE);
        categoryViewHolder.actionButton.setVisibility(View.VISIBLE);
        categoryViewHolder.toggleSwitch.setVisibility(View.INVISIBLE);
        categoryViewHolder.detailView.setText(category.getDescription());

        // A null builder means no icon request was formed for this id.
        i<Drawable> builder = getIconRequestBuilder(requestManager,
            profileId,
            String.valueOf(category.getId()),
            iconSize);

        if (builder != null) {
          builder.O(categoryViewHolder.iconView);
        } else {
          // Clearing the drawable keeps a reused holder from showing an earlier row's icon.
          requestManager.p(categoryViewHolder.iconView);
          categoryViewHolder.iconView.setImageDrawable(null);
        }

        // State styling and selection are reapplied on every bind because holders move between
        // positions.
        applyStateStyle(categoryViewHolder.actionButton, category);
        updateSelectionView(categoryViewHolder, position);
        break;
      // Type 3 swaps the icon for the badge but keeps the state button.
      case 3:
        categoryViewHolder = (ItemViewHolder) holder;
        categoryViewHolder.titleView.setText(category.getName());
        categoryViewHolder.iconView.setVisibility(View.INVISIBLE);
        categoryViewHolder.badgeView.setVisibility(View.VISIBLE);
        categoryViewHolder.actionButton.setVisibility(View.VISIBLE);
        categoryViewHolder.toggleSwitch.setVisibility(View.INVISIBLE);
        categoryViewHolder.detailView.setText(category.getDescription());

        applyStateStyle(categoryViewHolder.actionButton, category);
        updateSelectionView(categoryViewHolder, position);
        break;
      // Type 4 shows the switch instead of the button, so styling goes to toggleSwitch.
      case 4:
        categoryViewHolder = (ItemViewHolder) holder;
        categoryViewHolder.titleView.setText(category.getName());
        categoryViewHolder.iconView.setVisibility(View.INVISIBLE);
        categoryViewHolder.badgeView.setVisibility(View.VISIBLE);
        categoryViewHolder.actionButton.setVisibility(View.INVISIBLE);
        categoryViewHolder.toggleSwitch.setVisibility(View.VISIBLE);
        categoryViewHolder.detailView.setText(category.getDescription());

        applyStateStyle(categoryViewHolder.toggleSwitch, category);
        updateSelectionView(categoryViewHolder, position);
        break;
      case 1:
        ((FooterViewHolder) holder).label.setText(category.getName());
        break;
      default:
        throw new IllegalStateException("Unexpected value: " + category);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    RecyclerView.ViewHolder holder;
    switch (viewType) {
      case 0: {
        View view = inflater.inflate(R.layout.cell_parental_control_filter_description, parent, false);
        // The inflated root is itself the TextView, so it fills both slots of the binding.
        Objects.requireNonNull(view, "rootView");
        TextView descriptionView = (TextView) view;
        holder = new TextViewHolder(
            new TwoLabelBinding(descriptionView, descriptionView));
        break;
      }
      case 2:
      case 3:
      case 4: {
        // Types 2, 3 and 4 share one layout and differ only in what onBindViewHolder shows or
        // hides.
        View view = inflater.inflate(R.layout.cell_parental_control_category, parent, false);
        // Tracks the id being looked up so a missing view can be reported by name
        int id = R.id.description_text_view;
        TextView descriptionView = (TextView) view.findViewById(id);
        // Each lookup nests in the one before; the break on full success leaves the switch with
        // holder set, and any null falls through to the throw.
        if (descriptionView != null) {
          id = R.id.filter_category_chevron_image_view;
          ImageView chevronView = (ImageView) view.findViewById(id);
          if (chevronView != null) {
            id = R.id.filter_category_icon_image_view;
            CircularImageView iconView = (CircularImageView) view.findViewById(id);
            if (iconView != null) {
              id = R.id.filter_category_name_text_view;
              TextView nameView = (TextView) view.findViewById(id);
              if (nameView != null) {
                id = R.id.filter_category_state_button;
                Button stateButton = (Button) view.findViewById(id);
                if (stateButton != null) {
                  id = R.id.filter_category_switch_button;
                  SwitchCompat stateSwitch = (SwitchCompat) view.findViewById(id);
                  if (stateSwitch != null) {
                    ProfileSwitchBinding binding = new ProfileSwitchBinding(
                        (ConstraintLayout) view, descriptionView, chevronView, iconView, nameView,
                        stateButton, stateSwitch);
                    // The adapter passes itself as the holder's action callback.
                    holder = new ItemViewHolder(this, binding);
                    break;
                  }
                }
              }
            }
          }
        }
        // Reached only when a lookup returned null; id then names that view, for example
        // filter_category_switch_button when the layout has no switch.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      case 1: {
        View view = inflater.inflate(R.layout.cell_parental_control_category_header, parent, false);
        // Same nested lookup as the item layout, for the divider and the header text.
        int id = R.id.divider;
        View dividerView = view.findViewById(id);
        if (dividerView != null) {
          id = R.id.header_text_view;
          TextView headerView = (TextView) view.findViewById(id);
          if (headerView != null) {
            RowLabelBinding binding =
                new RowLabelBinding((LinearLayout) view, dividerView, headerView);
            holder = new FooterViewHolder(binding);
            break;
          }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      default:
        throw new IllegalStateException("Unexpected value: " + viewType);
    }

    return holder;
  }
  // endregion
}

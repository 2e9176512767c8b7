/*
 * Lists time limit rows of three view types, taken from each TimeLimitItem: 1 for the user's daily
 * limit, 2 for a section title and 3 for a category or app limit. A tap goes through
 * itemClickListener, which records the row in pendingExpandPosition or pickerPosition and calls
 * notifyItemChanged. The rebind in onBindViewHolder then opens or closes that row's NumberPicker
 * and updates expandedPosition. bindPickerValues narrows the fixed 50-entry minute table to the
 * values a row may take, based on the limits of related rows, and stores the result in the shared
 * timeLimitValues and displayedValues arrays. valueChangeListener maps a picked index back through
 * timeLimitValues and writes the minutes into the item.
 */
package app.ui.lists;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.NumberPickerBinding;
import app.ui.binding.TimeLimitBinding;
import app.ui.binding.TimeLimitsSectionBinding;

import app.ui.util.DeviceUtils;
import app.ui.util.WearHelper;
import app.family.devicetracking.AvatarHelper;

import app.resources.ColorResources;
import app.resources.DimenRes;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;
import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.TimeLimitItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Lists the time limit rows (the user's daily limit, section titles and category or app
 * limits), each limit row with a number picker that expands below it.
 */
public class TimeLimitsAdapter extends RecyclerView.Adapter {

    public final TimeLimitsActivity activity;
    public final RecyclerView recyclerView;
    public final LayoutInflater inflater;

    public final b.g.a.j imageLoader;
    /**
     * Key passed to getIconRequestBuilder, together with iconSize in pixels, when loading icons
     * for platform categories.
     */
    public final String iconKey;
    public final int iconSize;
    /**
     * 16 dp converted to whole pixels, used as the top offset when an expanded row is scrolled
     * into view.
     */
    public final int paddingPx;
    /**
     * Fixed, ascending table of the minute values any picker can offer, with valueLabels holding
     * the text for the same index; the ascending order is what lets bindPickerValues binary search
     * it.
     */
    public final int[] valueMinutes = new int[50];
    public final String[] valueLabels = new String[50];
    /**
     * Values of the most recently bound picker: either the full table itself or a trimmed copy.
     * All rows share this field, and valueChangeListener reads it to turn a picker index into
     * minutes.
     */
    public int[] timeLimitValues;
    /**
     * When no trimming happens this is valueLabels itself, so the slot 0 label written in
     * bindPickerValues is stored in valueLabels as well.
     */
    public String[] displayedValues;
    /**
     * Row order and content; each item's view type picks its holder and layout.
     */
    public final ArrayList<TimeLimitItem> items = new ArrayList<>();
    /**
     * Rows keyed by main category name; findParentCategoryItem looks up a row's parent here.
     */
    public final HashMap<String, TimeLimitItem> itemsByCategory = new HashMap<>();
    /**
     * May be null; the user row then shows an empty name and passes null to the profile image
     * loader.
     */
    public Profile profile;

    /**
     * Row whose picker is open, or NO_POSITION; only binds of that row show a picker.
     */
    public int expandedPosition = RecyclerView.NO_POSITION;
    /**
     * Row that a tap asked to open; the next bind of that row expands it with animation and clears
     * this field.
     */
    public int pendingExpandPosition = RecyclerView.NO_POSITION;
    /**
     * Row that a tap asked to close; the next bind of that row collapses it with animation and
     * clears this field.
     */
    public int pickerPosition = RecyclerView.NO_POSITION;

    public TimeLimitsAdapter(TimeLimitsActivity activity, RecyclerView recyclerView,
            b.g.a.j imageLoader, String iconKey, int iconSize) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.imageLoader = imageLoader;
        this.iconKey = iconKey;
        this.iconSize = iconSize;
        this.inflater = activity.getLayoutInflater();
        this.paddingPx = (int) WearHelper.dpToPx(activity.getApplicationContext(), 16f);

        // 0 and 1 minute, then 15 to 720 minutes in 15 minute steps
        valueMinutes[0] = 0;
        valueLabels[0] = DeviceUtils.formatTimeLimit(activity, valueMinutes[0]);
        valueMinutes[1] = 1;
        valueLabels[1] = DeviceUtils.formatTimeLimit(activity, valueMinutes[1]);
        for (int ii = 2; ii < valueMinutes.length; ++ii) {
            // For ii = 2 this gives 15, and for the last index, 49, it gives (49 - 1) * 15 = 720,
            // the 12-hour ceiling that bindPickerValues checks.
            final int minute = (ii - 1) * 15;
            valueMinutes[ii] = minute;
            valueLabels[ii] = DeviceUtils.formatTimeLimit(activity, valueMinutes[ii]);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        final TimeLimitItem obj = items.get(position);
        // Types 1, 2 and 3 select the user, section and item holders; onCreateViewHolder treats
        // any other type as 3.
        return obj.getViewType();
    }

    /**
     * An inner class, so each holder reads the adapter's items and value tables directly.
     * Subclasses supply the row view, the picker and the value text, and section rows return null
     * for the first two.
     */
    public abstract class BaseTimeLimitHolder extends RecyclerView.ViewHolder {

        public static final int defaultViewType = 0;

        public abstract View getRowView();

        public abstract NumberPicker getNumberPicker();

        public abstract void setValueText(String value);

        public BaseTimeLimitHolder(ViewBinding binding) {
            super(binding.getRoot());
        }

        public void animateExpansion(boolean expanded, boolean animate) {
            WearHelper.animateRotationToggle(getRowView(), expanded, animate);
        }

        /**
         * Sets up this row's picker. The lower bound comes from the limits of the rows it must
         * cover, and the upper bound from 720 minutes and from the user and parent limits. It then
         * selects the item's current value and reattaches valueChangeListener.
         */
        public final void bindPickerValues() {

            final NumberPicker picker = getNumberPicker();
            // Valid only while the holder is bound; a NO_POSITION index of -1 would make items.get
            // throw.
            final TimeLimitItem item = items.get(getAdapterPosition());
            // the user's daily limit row, whose limit caps the values of the other rows
            TimeLimitItem limitTypeUserItem = null;
            // the parent category row of this item
            TimeLimitItem limitTypeParentItem = null;
            // The user row itself gets no user or parent cap. Every other row is capped by the
            // first type 1 row and by its parent category row, and either of these may be absent.
            if (item.getViewType() != 1) {
                limitTypeUserItem = items.stream()
                        .filter(candidate -> candidate.getViewType() == 1)
                        .findFirst()
                        .orElse(null);
                limitTypeParentItem = findParentCategoryItem(item);
            }
            // Section rows have no picker and stop here, after the lookups above.
            if (picker == null) {
                return;
            }
            // category id whose rows bound the values from below; null when every other row does
            String parentCategoryBase = null;
            // whether the values are bounded from below by the limits of other rows
            boolean boundedByOtherItems = false;

            int maxTimeLimit = 0;
            // The daily limit must be at least every other row's limit, so all rows bound it. A
            // non-platform category row is bounded only by rows whose main category equals its id.
            // Platform categories and all other rows keep a lower bound of 0.
            if (item.getViewType() == 1) {
                boundedByOtherItems = true;
            } else if (item.getViewType() == 3) {
                final ParentalControlCategory category = item.getCategory();
                if (category != null) {
                    final int baseCategory = category.getId();
                    if (!ParentalControlCategoryUtils.isCategoryPlatform(baseCategory)) {
                        parentCategoryBase = String.valueOf(baseCategory);
                        boundedByOtherItems = true;
                    }
                }
            }
            if (boundedByOtherItems) {
                // find the max time limit
                for (TimeLimitItem otherItem : items) {
                    // Skips the row being bound, compared by reference.
                    if (otherItem == item) {
                        continue;
                    }
                    // exclude items that are not in the same category
                    if (parentCategoryBase != null) {
                        final ParentalControlCategory category = otherItem.getCategory();
                        if (category == null ||
                                !TextUtils.equals(category.getMainCategory(), parentCategoryBase)) {
                            continue;
                        }
                    }
                    // For example, bounding rows at 30 and 40 minutes give maxTimeLimit 40.
                    maxTimeLimit = Math.max(maxTimeLimit, otherItem.getTimeLimit());
                }
            }

            int maxValueIndex = -1;
            int minValueIndex = -1;
            int dayValue;
            int limitTypeUserTimeLimit;
            int limitTypeParentTimeLimit;
            for (int ii = 0; ii < valueMinutes.length; ++ii) {
                dayValue = valueMinutes[ii];

                // the first value not below the largest limit of the bounding rows
                if (minValueIndex == -1 && dayValue >= maxTimeLimit) {
                    // With maxTimeLimit 40 the table runs 0, 1, 15, 30, 45, so minValueIndex
                    // becomes 4; with maxTimeLimit 0 it is index 0.
                    minValueIndex = ii;
                }
                // up to 12 hours (720 minutes), and no more than the user and parent limits, if set
                boolean withinMax = dayValue <= 720;
                if (withinMax && limitTypeUserItem != null) {
                    limitTypeUserTimeLimit = limitTypeUserItem.getTimeLimit();
                    // A limit of 0 or less means no cap. With a user limit of 60, the last allowed
                    // value is 60 at index 5, so maxValueIndex ends at 5. Index 0 always passes,
                    // so maxValueIndex is never left at -1.
                    withinMax = limitTypeUserTimeLimit <= 0 || dayValue <= limitTypeUserTimeLimit;
                }
                if (withinMax && limitTypeParentItem != null) {
                    limitTypeParentTimeLimit = limitTypeParentItem.getTimeLimit();
                    withinMax = limitTypeParentTimeLimit <= 0 || dayValue <= limitTypeParentTimeLimit;
                }
                if (withinMax) {
                    maxValueIndex = ii;
                }
            }

            int valueIndex;
            // Trimming happens only when the lower bound lies above 15 minutes; otherwise the full
            // tables are used with maxValueIndex as found above.
            if (minValueIndex > 2) {
                // slot 0 stays for the zero or parent limit entry, followed by the allowed values
                final int newArrayLength = maxValueIndex - minValueIndex + 2;
                timeLimitValues = new int[newArrayLength];
                displayedValues = new String[newArrayLength];
                // With minValueIndex 4 and maxValueIndex 5 the length is 3: slot 0 keeps the int
                // default 0, slots 1 and 2 get 45 and 60, and maxValueIndex becomes 2, which is
                // also the number of values copied.
                maxValueIndex = newArrayLength - 1;
                System.arraycopy(valueMinutes, minValueIndex, timeLimitValues, 1, maxValueIndex);
                System.arraycopy(valueLabels, minValueIndex, displayedValues, 1,
                        displayedValues.length - 1);
            } else {
                // These share the table arrays rather than copying them.
                timeLimitValues = valueMinutes;
                displayedValues = valueLabels;
            }

            String parentCategoryName = null;
            // A row that has a parent category row labels slot 0 with that parent's title;
            // otherwise slot 0 shows the formatted zero limit.
            if (item.getCategory() != null) {
                final TimeLimitItem parentCategoryObj = findParentCategoryItem(item);
                if (parentCategoryObj != null) {
                    parentCategoryName = parentCategoryObj.getTitle();
                }
            }
            if (TextUtils.isEmpty(parentCategoryName)) {
                displayedValues[0] = DeviceUtils.formatTimeLimit(activity, 0);
            } else {
                displayedValues[0] = activity.getString(
                        StringResources.timelimits_parent_category_limit, parentCategoryName);
            }

            // clear the old values and listener before changing the range
            picker.setDisplayedValues(null);
            // The listener stays detached while the range and value change, and it is attached
            // again only once the new value is set.
            picker.setOnValueChangedListener(null);
            picker.setMinValue(0);
            picker.setMaxValue(maxValueIndex);
            picker.setWrapSelectorWheel(false);
            picker.setDisplayedValues(displayedValues);
            // Binary search works because the arrays ascend, with the trimmed slot 0 holding 0. A
            // limit not in the table, such as 50 minutes, or one past maxValueIndex leaves the
            // picker's previous value in place.
            valueIndex = Arrays.binarySearch(timeLimitValues, item.getTimeLimit());
            if (valueIndex >= 0 && valueIndex <= maxValueIndex) {
                picker.setValue(valueIndex);
            }
            picker.setOnValueChangedListener(valueChangeListener);

            // Keeps the picker's text field from taking focus, so its value cannot be typed in.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the row for the item's main category from itemsByCategory. It returns null for a
     * null item or category, an empty main category or the literal "None".
     */
    public final TimeLimitItem findParentCategoryItem(TimeLimitItem item) {
        if (item == null || item.getCategory() == null) {
            return null;
        }
        final String mainCategory = item.getCategory().getMainCategory();
        if (TextUtils.isEmpty(mainCategory) || "None".equals(mainCategory)) {
            return null;
        }
        return itemsByCategory.get(mainCategory);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Expansion state is applied before content. The checks run in order, so a row marked for
        // collapse is collapsed even if it is also pending expansion.
        BaseTimeLimitHolder baseHolder = ((BaseTimeLimitHolder) holder);
        final int itemViewType = items.get(position).getViewType();
        final TimeLimitItem item = items.get(position);

        // A tap on the open row sets pickerPosition; expandedPosition is cleared here only if it
        // still names this row.
        if (position == pickerPosition) {
            // collapse the picker of this row
            NumberPicker currPickerView = baseHolder.getNumberPicker();
            if (currPickerView != null) {
                currPickerView.setVisibility(View.GONE);
            }
            baseHolder.animateExpansion(false, true);
            if (expandedPosition == pickerPosition) {
                expandedPosition = RecyclerView.NO_POSITION;
            }
            pickerPosition = RecyclerView.NO_POSITION;
        } else if (position == pendingExpandPosition) {
            // expand the row and fill in its picker
            baseHolder.bindPickerValues();
            baseHolder.animateExpansion(true, true);
            expandedPosition = position;
            // Clearing the pending mark makes later binds of this row take the non-animated
            // expanded branch.
            pendingExpandPosition = RecyclerView.NO_POSITION;
            // scroll the expanded row near the top
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, paddingPx);
            }
        } else if (position == expandedPosition) {
            // When an open row is bound again, for example after scrolling back into view, its
            // picker is rebuilt without animation.
            baseHolder.bindPickerValues();
            // already expanded, so show it without animating
            baseHolder.animateExpansion(true, false);
        } else {
            // Every other row is forced closed, because a recycled holder may still show an open
            // picker from the row it held before.
            NumberPicker currPickerView = baseHolder.getNumberPicker();
            if (currPickerView != null) {
                currPickerView.setVisibility(View.GONE);
            }
            baseHolder.animateExpansion(false, false);
        }

        // The casts below hold because onCreateViewHolder returns a UserHolder for type 1, a
        // SectionTitleHolder for type 2 and an ItemHolder for type 3.
        switch (itemViewType) {
            case 1:
                // the user's daily limit
                UserHolder userHolder = ((UserHolder) holder);
                final String limitText = DeviceUtils.formatTimeLimit(
                        activity, item.getTimeLimit());
                userHolder.setValueText(limitText);
                final String name = profile != null ? profile.getName() : "";
                userHolder.binding.title.setText(activity.getString(
                        StringResources.timelimits_set_user_limit, name));
                final String imageUrl = (profile != null && profile.getImageUrl()
                        != null) ? profile.getImageUrl() : "";
                final NumberPickerBinding binding = userHolder.binding;
                // A non-empty image URL loads an avatar built from it. A null profile or URL falls
                // back to loadProfileImage with the profile, two color resources and sizes read
                // from dimension resources.
                if (!imageUrl.isEmpty()) {
                    Avatar avatar = AvatarHelper.createAvatar(activity, imageUrl);
                    AvatarHelper.loadAvatar(imageLoader, binding.title3, avatar);
                } else {
                    final Context context = binding.title3.getContext();
                    AvatarHelper.loadProfileImage(context, imageLoader,
                            null, binding.title3, profile, ColorResources.H,
                            ColorResources.A,
                            context.getResources().getDimension(
                                    DimenRes.avatar_time_limit_circle_size),
                            context.getResources().getDimension(DimenRes.text_headline));
                }
                break;
            case 3:
                // a category or app limit
                ItemHolder itemHolder = ((ItemHolder) holder);
                itemHolder.binding.itemLabel.setText(item.getTitle());
                final int timeLimit = item.getTimeLimit();
                final String value;
                // A limit of 0 or less leaves the subtitle without text.
                if (timeLimit <= 0) {
                    value = null;
                } else {
                    value = DeviceUtils.formatTimeLimit(activity, timeLimit);
                }
                itemHolder.setValueText(value);
                b.g.a.i requestBuilder = null;
                final ParentalControlCategory category = item.getCategory();
                // Only platform categories get an icon. Every other row hides the image view and
                // clears its drawable, so a recycled row shows no stale icon.
                if (category != null && ParentalControlCategoryUtils.isCategoryPlatform(
                        category.getId())) {
                    requestBuilder = ParentalControlCategoryUtils.getIconRequestBuilder(imageLoader,
                            iconKey, String.valueOf(category.getId()), iconSize);
                }
                if (requestBuilder != null) {
                    itemHolder.binding.itemImageView.setVisibility(View.VISIBLE);
                    requestBuilder.O(itemHolder.binding.itemImageView);
                } else {
                    imageLoader.p(itemHolder.binding.itemImageView);
                    itemHolder.binding.itemImageView.setVisibility(View.GONE);
                    itemHolder.binding.itemImageView.setImageDrawable(null);
                }
                break;
            case 2:
                // a section title
                final SectionTitleHolder sectionHolder = ((SectionTitleHolder) holder);
                // The title goes into the binding's bottomSpaceView text view.
                sectionHolder.binding.bottomSpaceView.setText(item.getTitle());
                break;
            default:
        }
    }

    /**
     * Type 1 wires its views by hand and throws when one is absent. Type 2 and 3 layouts go
     * through their binding's bind method, and any unknown type gets the type 3 layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder newHolder;
        switch (viewType) {
            case 1:
                View itemView = inflater.inflate(
                        LayoutIds.cell_timelimits_user_daily, parent, false);
                // missingId follows each lookup, so the exception names the first view that was
                // not found.
                int missingId = ViewIds.timelimits_chevron;
                ImageView chevron = itemView.findViewById(missingId);
                if (chevron != null) {
                    missingId = ViewIds.timelimits_container_daily_limit_value;
                    LinearLayout container = itemView.findViewById(missingId);
                    if (container != null) {
                        missingId = ViewIds.timelimits_daily_limit_desc;
                        TextView descText = itemView.findViewById(missingId);
                        if (descText != null) {
                            missingId = ViewIds.timelimits_daily_limit_value;
                            TextView valueText = itemView.findViewById(missingId);
                            if (valueText != null) {
                                missingId = ViewIds.timelimits_profile_photo;
                                CircularImageView profilePhoto = itemView.findViewById(missingId);
                                if (profilePhoto != null) {
                                    missingId = ViewIds.timelimits_timepicker;
                                    NumberPicker timePicker = itemView.findViewById(missingId);
                                    if (timePicker != null) {
                                        NumberPickerBinding binding = new NumberPickerBinding(
                                                (ConstraintLayout) itemView, chevron, container,
                                                descText, valueText, profilePhoto, timePicker);
                                        return new UserHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(itemView.getResources().getResourceName(missingId)));
            case 2:
                itemView = inflater.inflate(
                        LayoutIds.cell_timelimits_section_title, parent, false);
                TimeLimitsSectionBinding sectionBinding = TimeLimitsSectionBinding.bind(itemView);
                newHolder = new SectionTitleHolder(sectionBinding);
                break;
            case 3:
            default:
                itemView = inflater.inflate(
                        LayoutIds.cell_timelimits_item, parent, false);
                TimeLimitBinding timelimitbinding = TimeLimitBinding.bind(itemView);
                newHolder = new ItemHolder(timelimitbinding);
                break;
        }
        return newHolder;
    }

    public class UserHolder extends BaseTimeLimitHolder {

        public NumberPickerBinding binding;

        public UserHolder(NumberPickerBinding binding) {
            super(binding);
            this.binding = binding;

            // The tags let valueChangeListener and itemClickListener get this holder back from the
            // view that fired.
            binding.title4.setTag(this);
            binding.modifiedMessage.setTag(this);
            // Taps on this view open or close the user row's picker.
            binding.modifiedMessage.setOnClickListener(itemClickListener);
        }

        @Override
        public View getRowView() {
            return binding.rootView;
        }

        @Override
        public NumberPicker getNumberPicker() {
            return binding.title4;
        }

        @Override
        public void setValueText(String value) {
            binding.title2.setText(value);
        }
    }

    public class ItemHolder extends BaseTimeLimitHolder {

        public TimeLimitBinding binding;

        public ItemHolder(TimeLimitBinding binding) {
            super(binding);
            this.binding = binding;

            binding.numberPickerLimitMinutesPerday.setTag(this);
            // The item container is the tap target; the picker's tag is what valueChangeListener
            // checks.
            binding.itemContainer.setTag(this);
            binding.itemContainer.setOnClickListener(itemClickListener);
        }

        @Override
        public View getRowView() {
            return binding.rootView;
        }

        @Override
        public NumberPicker getNumberPicker() {
            return binding.numberPickerLimitMinutesPerday;
        }

        @Override
        public void setValueText(String value) {
            binding.itemSubtitle.setText(value);
        }
    }

    /**
     * Sections return null for the row view and the picker, get no click listener and so never
     * open; bindPickerValues returns early for them.
     */
    public class SectionTitleHolder extends BaseTimeLimitHolder {

        public TimeLimitsSectionBinding binding;

        public SectionTitleHolder(TimeLimitsSectionBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        public View getRowView() {
            return null;
        }

        @Override
        public NumberPicker getNumberPicker() {
            return null;
        }

        @Override
        public void setValueText(String value) {
        }
    }

    /**
     * Handles a tap on a user or item row. Tapping row B while row A is open clears A, rebinds
     * both and marks B pending, so A closes and B opens. Tapping the open row clears
     * expandedPosition, rebinds it and records it in pickerPosition, so its bind collapses it with
     * animation.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final BaseTimeLimitHolder holder = ((BaseTimeLimitHolder) v.getTag());
            final int position = holder.getAdapterPosition();
            boolean collapse;
            // The holder is no longer tied to an adapter position, so the tap is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            } else if (position != expandedPosition) {
                collapse = false;
            } else {
                collapse = true;
                expandedPosition = RecyclerView.NO_POSITION;
            }
            // collapse the currently expanded item, if any
            if (expandedPosition != RecyclerView.NO_POSITION) {
                final int previousExpandedPosition = expandedPosition;
                expandedPosition = RecyclerView.NO_POSITION;
                notifyItemChanged(previousExpandedPosition);
                notifyItemChanged(position);
            } else {
                // just toggle the expand/collapse on the item being expanded
                notifyItemChanged(position);
                // The list scrolls only when a row opens; a collapse stays in place.
                if (!collapse) {
                    // scroll the expanded row near the top
                    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, paddingPx);
                    }
                }
            }
            // notifyItemChanged only schedules a rebind for a later layout pass, so setting these
            // marks after those calls still reaches onBindViewHolder.
            if (collapse) {
                // collapse the time picker
                pickerPosition = position;
            } else {
                // trigger the creation of the time picker for the newly selected item
                pendingExpandPosition = position;
            }
        }
    };

    /**
     * Writes the picked value into the item. For a trimmed table of 0, 45 and 60, moving the wheel
     * to index 2 stores 60 minutes and shows its formatted text in the row.
     */
    public final NumberPicker.OnValueChangeListener valueChangeListener =
            new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                    final BaseTimeLimitHolder holder = ((BaseTimeLimitHolder) picker.getTag());
                    if (holder == null) {
                        return;
                    }

                    final int position = holder.getAdapterPosition();
                    // Skips pickers whose tagged holder now exposes a different picker, and
                    // holders that have no position.
                    if (holder.getNumberPicker() != picker
                            || position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    final TimeLimitItem item = items.get(position);
                    // The item is changed in place and no notify is sent; the visible text is
                    // updated directly below.
                    item.setTimeLimit(timeLimitValues[newVal]);

                    holder.setValueText(DeviceUtils.formatTimeLimit(activity, item.getTimeLimit()));
                }
            };

}

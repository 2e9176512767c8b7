/*
 * Shows and edits a profile's filter level and per-category settings, reading the categories
 * response cached by `AppUtils`. `parseResponse` builds `categoryList` through `ResponseParser`
 * and attaches a fresh `RecyclerView` whose inner adapter flattens that list into rows: headers, a
 * level selector, descriptions, category and platform rows, and one optional expanded description.
 * Tapping a level ring rebuilds `categoryList` for that age category and resets each state in
 * `refreshListForNewFilterLevel`. Tapping a state button cycles one setting; either change sets
 * the dirty flag, which swaps Skip for Save. Saving writes the list into the editable
 * `CircleProfile`, then either continues onboarding or runs the sync commands. The adapter and
 * activity share `categoryList`, `ageCategory`, `categoriesResponse` and the dirty flag.
 */
package com.telleria.circlehome.filter.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telleria.circlehome.filter.model.AgeCategoryDescription;
import com.telleria.circlehome.filter.model.CategoryDescription;
import com.telleria.circlehome.filter.model.CategoryInfo;
import com.telleria.circlehome.filter.model.FilterSetting;
import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.logic.SyncTaskFactory;
import com.telleria.circlehome.logic.tasks.RewardSendTask;
import com.telleria.circlehome.logic.sync.BaseSyncActivity;
import com.telleria.circlehome.logic.sync.FilterSettingsSyncTask;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.analytics.events.AnalyticsTracker;
import com.telleria.circlehome.model.reward.TimeLimitRewardInfo;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.BedTimeSummaryActivity;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.telleria.circlehome.ui.ConfirmActivity;
import com.telleria.circlehome.ui.FeatureComponent;
import com.telleria.circlehome.ui.FilterTourModalActivity;
import com.telleria.circlehome.ui.PlatformIconMap;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.ui.timelimits.TimeLimitsActivity;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.DialogUtils;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import effects.common.view.animation.AnimationUtils2;
import lib.common.async.task.SyncCommand;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Lets the parent pick a filter level and per-category filter settings for a profile,
 * both while a new profile is being added and afterwards.
 */
public class FilterSettingsActivity extends BaseSyncActivity {

	private static final String TAG = FilterSettingsActivity.class.getCanonicalName();

	/**
	 * Renders `categoryData` as `flatItems`, where an expanded row's description appears as one
	 * extra row directly after it. At most one row is expanded at a time; `expandedId` and
	 * `expandedPosition` track it, and -1 in both means nothing is expanded.
	 */
	public class FilterSettingsAdapter extends RecyclerView.Adapter<FilterSettingsAdapter.FilterViewHolder> {
		ArrayList<CategoryInfo> categoryData;
		ArrayList<FilterListItem> flatItems;
		Context context;
		/**
		 * Holder whose chevron was last rotated open, so it can be rotated back when a different
		 * row expands.
		 */
		private FilterSettingViewHolder expandedHolder = null;
		/**
		 * Adapter position of the expanded row, used to find the child row to remove (the position
		 * after it) when another row expands.
		 */
		private int expandedPosition = -1;
		/**
		 * Id of the setting whose description child `flattenData` inserts; kept as an id rather
		 * than a position so it survives list rebuilds.
		 */
		private int expandedId = -1;

		/**
		 * Assigned only when a level-selector row (view type 5) is created, and replaced if
		 * another such holder is created; the ring handlers in `FilterLevelsViewHolder` read these
		 * shared fields.
		 */
		protected ToggleButton kidToggle, teenToggle, adultToggle, noneToggle;

		/**
		 * Sets the filter level to the current level. Used during initialization.
		 *
		 * @param ageCategory Current age filter setting.
		 */
		private void clickCurrentFilterLevel(String ageCategory) {
			// Passes `customPlatforms` as false; this is the path `parseResponse` takes for a
			// profile being added.
			clickCurrentFilterLevel(ageCategory, false);
		}

		/**
		 * Clears the existing list in place when there is one, so `flatItems` stays the same
		 * object across rebuilds.
		 */
		private void initializeList() {
			if (flatItems == null) {
				flatItems = new ArrayList<>();
			} else {
				flatItems.clear();
			}
		}

		/**
		 * Sets the text label and colors of a filter state button based on the state of the filter setting.
		 * Regular categories show 'On' as allowed and 'Off' as not allowed; privacy/safety categories
		 * show 'On' in the filtered style and 'Off' in the allowed style.
		 */
		private void setButtonStyleBasedOnFilterSetting(Button bt, FilterSetting fs, boolean privacySafety) {

			final StringBuilder sbText = new StringBuilder();

			// A state matching none of the three cases leaves the text empty and keeps whatever
			// colors and background the recycled button already had.
			String setting = fs.getState();
			switch(setting) {
				case "Off":
					if (privacySafety) {
						sbText.append(getString(R.string.off));
						bt.setTextColor(getResources().getColor(R.color.secondary));
						bt.setBackgroundResource(R.drawable.ripple_filter_allowed);
					} else {
						sbText.append(getString(R.string.notallowed));
						bt.setTextColor(getResources().getColor(R.color.white));
						bt.setBackgroundResource(R.drawable.ripple_filter_filtered);
					}
					break;
				case "On":
					if (privacySafety) {
						sbText.append(getString(R.string.on));
						bt.setTextColor(getResources().getColor(R.color.white));
						bt.setBackgroundResource(R.drawable.ripple_filter_filtered);
					} else {
						sbText.append(getString(R.string.allowed));
						bt.setTextColor(getResources().getColor(R.color.secondary));
						bt.setBackgroundResource(R.drawable.ripple_filter_allowed);
					}
					break;
				case "Unmanaged":
					sbText.append(getString(R.string.unmanaged));
					bt.setTextColor(getResources().getColor(R.color.white));
					bt.setBackgroundResource(R.drawable.ripple_filter_unmanaged);
					break;
			}

			// The content description joins the setting name, the word "state" and the shown
			// label, so screen readers hear which row the label belongs to.
			bt.setText(sbText.toString());
			bt.setContentDescription(fs.getName() + " state " + sbText.toString());

		}

		/**
		 * Rebuilds `flatItems` from `categoryData`: one row per non-null entry, plus a view-type-4
		 * `CategoryDescription` child right after the row whose id equals `expandedId`. For
		 * example, entries A (id 5) and B (id 7) with `expandedId` 7 give rows A, B,
		 * B-description; with `expandedId` -1 they give only A, B.
		 */
		protected void flattenData() {
			Logger2.d(TAG, "flattenData");

			FilterListItem addMe;

			initializeList();

			for(CategoryInfo info : categoryData) {
				if (info == null) {
					continue;
				}

				int viewType = info.getViewType();

				addMe = new FilterListItem();

				Logger2.d(TAG, "flattenData " + info.getName());
				// view type 1 is a platform row, which shows the platform icon
				if(viewType == 1) {
					// The icon is resolved once per rebuild and stored on the item, so binding can
					// compare drawables by reference instead of resolving again.
					addMe.icon = PlatformIconMap.getDrawableForPlatform(getApplicationContext(), info.getId());
				}

				addMe.info = info;
				// Only `FilterSetting` entries get a description; other rows keep the empty
				// default, which the row click treats as not expandable.
				if(info instanceof FilterSetting) {
					addMe.description = ((FilterSetting)info).getDescription();
				}

				flatItems.add(addMe);

				Logger2.d(TAG, "flattenData addMe=" + addMe.toString());

				// Only view types 1 and 2 are `FilterSetting` rows; headers, level rows and
				// descriptions never get a child and are not cast below.
				if(!(viewType == 1 || viewType == 2)) {
					continue;
				}

				FilterSetting setting = (FilterSetting)info;

				if (info.getId() == expandedId) {
					Logger2.d(TAG, "flattenData " + info.getName() + " mExpandedId: " + expandedId);
					// A setting with a null description gets no child row even when its id matches
					// `expandedId`.
					if (setting.getDescription() != null){
						addMe = new FilterListItem();

						// The child reuses the parent's id but has a fixed name, so `getItemId`,
						// which hashes id plus name, gives parent and child different stable ids.
						CategoryInfo desc = new CategoryDescription(setting.getId(),
								FILTERITEMNAME_CATEGORYDESCRIPTION,
								setting.getDescription());
						desc.setViewType(4);
						addMe.info = desc;
						flatItems.add(addMe);
						Logger2.d(TAG, "flattenData adding description as child");
					}
					else {
						Logger2.d(TAG, "flattenData null description: " + setting.getName());
					}
				}

			}
			Logger2.d(TAG, "flattenData mData.size():" + categoryData.size());
			Logger2.d(TAG, "flattenData mFlatData.size():" + flatItems.size());
		}


		/* RecyclerView.Adapter methods */

		// Return the size of your dataset (invoked by the layout manager)
		@Override
		public int getItemCount() {
			return flatItems.size();
		}

		// Return the stable ID for the item at position. This needs to be used if notify*() will get used!
		@Override
		public long getItemId(int position) {
			CategoryInfo info = flatItems.get(position).info;
			// Hashes the id and name joined as one string; for example, id 12 with name "News"
			// hashes "12News". Stable ids matter because `parseResponse` enables them before
			// attaching the adapter.
			return (info.getId() + info.getName()).hashCode();
		}

		// Return the view type of the item at position for the purposes of view recycling.
		@Override
		public int getItemViewType(int position) {
			// The view type comes from the data itself, so `flattenData` controls the layout of
			// each row by setting it on the `CategoryInfo`.
			return flatItems.get(position).info.getViewType();
		}

		// Create new views (invoked by the layout manager)
		@Override
		public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			LayoutInflater inflater = getLayoutInflater();
			View v;
			FilterViewHolder vh;

			// Unknown view types fall back to the category row layout; `onBindViewHolder`'s
			// default branch then hides its contents.
			switch (viewType) {
				case 5: // filter levels
					v = inflater.inflate(R.layout.item_filterlevels, parent, false);
					vh = new FilterLevelsViewHolder(v);
					Logger2.d(TAG, "onCreateViewHolder VIEWTYPE_FILTERLEVELS");
					break;
				case 0: // list header
					v = inflater.inflate(R.layout.item_filterlistheader, parent, false);
					vh = new TitleViewHolder(v);
					break;
				case 3: // level description, blue
					v = inflater.inflate(R.layout.item_filterdescriptionblue, parent, false);
					vh = new DescriptionViewHolder(v);
					break;
				case 6: // level description, white
					v = inflater.inflate(R.layout.item_filterdescriptionwhite, parent, false);
					vh = new DescriptionViewHolder(v);
					break;
				case 1: // platform
				case 2: // category setting
					v = inflater.inflate(R.layout.item_filtercategory, parent, false);
					vh = new FilterSettingViewHolder(v);
					break;
				case 4: // category description
					v = inflater.inflate(R.layout.item_filtercategorydescription, parent, false);
					vh = new CategoryDescriptionViewHolder(v);
					break;
				default:
					v = inflater.inflate(R.layout.item_filtercategory, parent, false);
					vh = new FilterSettingViewHolder(v);
			}

			return vh;
		}

		// Replace the contents of a view (invoked by the layout manager)
		@Override
		public void onBindViewHolder(FilterViewHolder holder, int position) {

			int viewType = getItemViewType(position);
			FilterListItem filterListItemInfo = flatItems.get(position);

			Logger2.d(TAG, "onBindViewHolder: " + filterListItemInfo.info.getName());

			switch (viewType) {
				case 5:
					FilterLevelsViewHolder flVH = (FilterLevelsViewHolder)holder;
					// The ring is lit only when onboarding is complete and no profile is being
					// added; otherwise the rings stay as cleared by the holder constructor.
					if (preselectFilterLevel()) {
						flVH.selectFilterLevelRing();
					}
					break;
				case 0:
					TitleViewHolder holderTitle = (TitleViewHolder)holder;
					holderTitle.titleText.setText(filterListItemInfo.info.getName());
					holderTitle.titleText.setContentDescription(filterListItemInfo.info.getName());

					break;
				case 3:
				case 6:
					DescriptionViewHolder holderDesc = (DescriptionViewHolder)holder;
					// Types 3 and 6 require the row's info to be an `AgeCategoryDescription`; any
					// other class fails this cast.
					AgeCategoryDescription ad = (AgeCategoryDescription)filterListItemInfo.info;
					holderDesc.descriptionText.setText(ad.getDescription());
					break;
				case 4:
				{
					CategoryDescriptionViewHolder catDescriptHolder = (CategoryDescriptionViewHolder)holder;
					CategoryDescription cd = (CategoryDescription)filterListItemInfo.info;
					// An empty description hides the whole row rather than showing a blank strip.
					if((catDescriptHolder == null) ||
							(catDescriptHolder.descriptionText == null) ||
							(cd.getDescription().isEmpty())) {

						catDescriptHolder.itemView.setVisibility(View.GONE);

					}
					else {
						catDescriptHolder.descriptionText.setText(cd.getDescription());
					}
					break;
				}
				case 1:
				case 2:
					FilterSetting filterSetting = (FilterSetting)filterListItemInfo.info;
					FilterSettingViewHolder holderPlatform = (FilterSettingViewHolder)holder;

					// categories 192-255 (privacy/safety) use the on/off button style
					holderPlatform.nameText.setText(filterSetting.getName());
					holderPlatform.nameText.setContentDescription(filterSetting.getName());
					// On screen, ids 192 to 255 use the on/off style.
					if (filterSetting.getId() >= 192 && filterSetting.getId() <= 255) {
						Logger2.d(TAG, String.format(Locale.US,
								"Privacy/Safety Category: getState=%s, getId=%d, getName=%s, getParentCatId=%d viewType=%d",
								filterSetting.getState(), filterSetting.getId(), filterSetting.getName(), filterSetting.getParentCatId(), filterSetting.getViewType()));
						setButtonStyleBasedOnFilterSetting(holderPlatform.stateButton, filterSetting, true);
					} else {
						setButtonStyleBasedOnFilterSetting(holderPlatform.stateButton, filterSetting, false);
					}
					if(viewType == 1) {

						// Glide loads with a circle crop only when this holder's last drawable
						// differs by reference from the item's icon, so rebinding the same row
						// doesn't restart the load.
						if(holderPlatform.currentIcon != filterListItemInfo.icon) {

							holderPlatform.currentIcon = filterListItemInfo.icon;

							Glide.with(context)
									.load(holderPlatform.currentIcon)
									.circleCrop()
									.into(holderPlatform.iconView);

							// Opacity here is replaced by `rowAlpha` a few lines below, so the
							// final value depends only on whether the setting is unmanaged.
							holderPlatform.iconView.setAlpha(1.0f);
							holderPlatform.iconView.setVisibility(View.VISIBLE);
							holderPlatform.chevronView.setVisibility(View.GONE);
						}
					}
					// Unmanaged rows stay dimmed when rebound, as the click dims them.
					float rowAlpha = filterSetting.isUnmanaged() ? 0.5f : 1.0f;
					if (holderPlatform.iconView != null) {
						holderPlatform.iconView.setAlpha(rowAlpha);
					}
					holderPlatform.nameText.setAlpha(rowAlpha);
					break;
				default:
					// Fallback for unknown view types: the row stays in the list but its name,
					// icon and button are made invisible.
					FilterSettingViewHolder holderDefault = (FilterSettingViewHolder)holder;
					holderDefault.nameText.setVisibility(View.INVISIBLE);
					if(holderDefault.iconView != null)
						holderDefault.iconView.setVisibility(View.INVISIBLE);
					holderDefault.stateButton.setVisibility(View.INVISIBLE);
			}
		}



		/* ViewHolder classes */

		public class FilterListItem {
			/**
			 * Set only for view type 1 rows in `flattenData`; null otherwise.
			 */
			public Drawable icon = null;
			public int indent = 0;
			public CategoryInfo info = new CategoryInfo();
			/**
			 * Defaults to empty; the row click treats null or empty as a row with nothing to
			 * expand.
			 */
			public String description = "";

			@Override
			public String toString() {
				// Used only for debug logging of the flattened rows.
				return String.format("FilterListItem (%s, %d, %d, %s) %s", info.getId(), info.getViewType(), indent, description, info.getName());
			}
		}

		/**
		 * Common base type so one adapter can return several holder classes.
		 */
		public class FilterViewHolder extends RecyclerView.ViewHolder {

			public FilterViewHolder(View itemView) {
				super(itemView);
			}
		}

		public class TitleViewHolder extends FilterViewHolder {
			public TextView titleText;

			public TitleViewHolder(View itemView) {
				super(itemView);
				titleText = itemView.findViewById(R.id.txtItemString);
				itemView.findViewById(R.id.itemdivider);

			}
		}

		/**
		 * Used for both platform (1) and category (2) rows. The row click expands or collapses the
		 * setting's description, and the state button cycles the setting's state.
		 */
		public class FilterSettingViewHolder extends FilterViewHolder {
			public TextView nameText;
			public Button stateButton;
			public ImageView iconView;
			public ImageView chevronView;
			/**
			 * Last drawable given to Glide; `onBindViewHolder` compares against it by reference.
			 */
			public Drawable currentIcon;

			/**
			 * Per-holder flag that only drives `nameText`'s selected state; the adapter's
			 * `expandedId` decides which row actually shows a description.
			 */
			private boolean expanded = false;

			public FilterSettingViewHolder(View itemView) {
				super(itemView);

				nameText = itemView.findViewById(R.id.txtFilterSettingName);
				stateButton = itemView.findViewById(R.id.btnFilterSettingState);
				iconView = itemView.findViewById(R.id.filterSettingIcon);
				chevronView = itemView.findViewById(R.id.filterSettingChevron);
				currentIcon = null;

				// Listeners are set once here and read `getAdapterPosition()` at click time, so a
				// recycled holder always acts on the row it currently shows.
				stateButton.setOnClickListener(stateClickListener);
				itemView.setOnClickListener(rowClickListener);
			}

			/**
			 * Expands or collapses this row's description child. If this row is already expanded,
			 * the child after it is removed and the trackers reset to -1. Otherwise, any earlier
			 * child is removed and one is inserted after this row. For example, tapping A at 0
			 * while B at 1 is expanded notifies a removal at 2 and an insertion at 1;
			 * `flattenData` then rebuilds A, A-description, B.
			 */
			private View.OnClickListener rowClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = getAdapterPosition();
					Logger2.d(TAG, "container onClick pos=" + position);

					expanded= !expanded;
					nameText.setSelected(expanded);

					FilterListItem filterListItemInfo = flatItems.get(position);

					String desc = filterListItemInfo.description;

					//rows expand to show their description, if there is one
					if (desc != null && !desc.equalsIgnoreCase("")) {

						FilterListItem itemToCollapse = null;
						if(expandedPosition >= 0) {
							itemToCollapse = flatItems.get(expandedPosition);
							Logger2.d(TAG, "container onClick itemToCollapse=" + itemToCollapse);
						}

						Logger2.d(TAG, "container onClick itemToExpand=" + filterListItemInfo);

						//has any row been toggled earlier?
						if((expandedHolder != null) && !FilterSettingViewHolder.this.equals(expandedHolder)) {
							UiHelper.rotateChevron(expandedHolder.chevronView, false);
						}

						// Collapse is decided by comparing ids, not by the holder's `expanded`
						// flag.
						boolean turnOff = filterListItemInfo.info.getId() == expandedId;
						UiHelper.rotateChevron(chevronView, !turnOff);
						if(turnOff) {
							//an item is being collapsed
							Logger2.d(TAG, "container onClick notifyItemRangeRemoved=" + (position + 1) + "-" + filterListItemInfo.info.getName());

							notifyItemRangeRemoved(position + 1, 1);
							expandedId = -1;
							expandedPosition = -1;
						}
						else {
							//an item is being expanded
							//was there an earlier item that was expanded? remove it
							if((expandedPosition >= 0) && (itemToCollapse != null)) {
								Logger2.d(TAG, "container onClick notifyItemRangeRemoved=" + (position + 1) + "-" + filterListItemInfo.info.getName());
								notifyItemRangeRemoved(expandedPosition + 1, 1);
							}
							expandedId = filterListItemInfo.info.getId();
							// Read again after the removal notice rather than reusing `position`.
							expandedPosition = getAdapterPosition();
							expandedHolder = FilterSettingViewHolder.this;
							notifyItemRangeInserted(expandedPosition + 1, 1);
							Logger2.d(TAG, "container onClick notifyItemRangeInserted=" + (position + 1) + "-" + filterListItemInfo.info.getName());

						}

						// The click sound plays only when the row actually expands or collapses,
						// not for rows without a description.
						AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
						audio.playSoundEffect(AudioManager.FX_KEY_CLICK);

						// Runs after the notifications; it rebuilds `flatItems` around the new
						// `expandedId` so the list holds the rows just announced.
						flattenData();
					}
					else {
							Logger2.d(TAG, "Don't expand platform with empty desc");
					}

				}
			};

			/**
			 * Cycles the tapped setting's state, restyles its button and marks the screen dirty.
			 * Ids 192–255 flip between On and Off. Other ids go On to Off, Off to Unmanaged (row
			 * dimmed to 0.5) and Unmanaged back to On. For example, a category at Off becomes
			 * Unmanaged with the label and colors of the unmanaged style.
			 */
			private View.OnClickListener stateClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = getAdapterPosition();
					Logger2.d(TAG, "mBtnState onClick pos=" + position);

					Button b = (Button)view;

					FilterSetting filterSetting = (FilterSetting)flatItems.get(position).info;

					// Stays 1.0 for every result except Unmanaged, so leaving Unmanaged restores
					// full opacity.
					float alpha = 1.0f;
					Resources resources = getResources();

					b.setSelected(true);

					//the category ID range 192-255 only toggles between on and off
					if (filterSetting.getId() >= 192 && filterSetting.getId() <= 255) {

						if (filterSetting.isOn()) {
							filterSetting.setState("Off");
						} else {
							filterSetting.setState("On");
							// Turning id 193 on also opens `ConfirmActivity` with the safe-search
							// warning; its result only sets `returnedFromSafeSearch`, and the
							// state stays On either way.
							if (193 == filterSetting.getId()) {

								Intent intent = new Intent();
								intent.setClass(FilterSettingsActivity.this, ConfirmActivity.class);
								intent.putExtra("com.telleria.circlehome.EXTRA_MESSAGE", resources.getString(R.string.googlesafesearchwarning));
								intent.putExtra("com.telleria.circlehome.EXTRA_TITLE", resources.getString(R.string.safesearch));
								startActivityForResult(intent, REQUEST_GOOGLE_SAFESEARCH);
							}
						}

						setButtonStyleBasedOnFilterSetting(b, filterSetting, true);
					}
					else {
						// For id 64 in the On state, the change waits for the alert; only its
						// Continue button sets Off.
						if (filterSetting.isOn() && filterSetting.getId() == 64) {
							showFacebookAlert(filterSetting, b);
						}
						else if (filterSetting.isOn()) {
							filterSetting.setState("Off");
						}
						else if(filterSetting.isOff()) {
							filterSetting.setState("Unmanaged");
							alpha = 0.5f;
						}
						else {
							// Its UnManaged, User wants to allow the service.
							filterSetting.setState("On");
						}
						setButtonStyleBasedOnFilterSetting(b, filterSetting, false);
					}

					if (iconView != null) {
						iconView.setAlpha(alpha);
					}

					nameText.setAlpha(alpha);
					AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
					audio.playSoundEffect(AudioManager.FX_KEY_CLICK);

					// A dirty screen shows an enabled Save button and hides Skip; `onBackPressed`
					// then asks before leaving.
					setFilterSettingsDirty(true);
				}
			};

			/**
			 * Confirms before setting 64 goes Off. The message has the editable profile's name
			 * substituted in. Continue sets Off and restyles the button, while Cancel only
			 * dismisses and leaves the setting On.
			 */
			private void showFacebookAlert(FilterSetting filterSetting, Button b) {
				DialogInterface.OnClickListener okClick = (dialogInterface, i) -> {
					filterSetting.setState("Off");
					setButtonStyleBasedOnFilterSetting(b, filterSetting, false);
				};

				DialogInterface.OnClickListener cancelClick = (dialogInterface, i) -> dialogInterface.dismiss();

				String childName = CircleProfile.getEditableInstance(getApplicationContext()).getName();
				String msg = UiHelper.getReplacedString(getApplicationContext(),
						R.string.filter_facebook_alert,
						R.string.textreplace_name,
						childName);

				DialogUtils.showModalAlert(FilterSettingsActivity.this,
						getString(R.string.filter),
						msg,
						R.string.continue_txt,
						R.string.cancel,
						okClick,
						cancelClick);
			}

		}

		/**
		 * Owns the four level rings. Its constructor stores them in the adapter's shared toggle
		 * fields and starts with all of them unchecked.
		 */
		private class FilterLevelsViewHolder extends FilterViewHolder {

			public FilterLevelsViewHolder(View itemView) {
				super(itemView);
				Logger2.d(TAG, "FilterLevelsViewHolder ctr");
				kidToggle = itemView.findViewById(R.id.filterlevelkid);
				teenToggle = itemView.findViewById(R.id.filterlevelteen);
				adultToggle = itemView.findViewById(R.id.filterleveladult);
				noneToggle = itemView.findViewById(R.id.filterlevelnone);

				// Rings are cleared before the listeners are attached, so the row starts with no
				// level shown until `selectFilterLevelRing` runs.
				deselectFilterLevels();
				Logger2.d(TAG, "FilterLevelsViewHolder set click listeners");
				kidToggle.setOnClickListener(filterLevelClickListener);
				teenToggle.setOnClickListener(filterLevelClickListener);
				adultToggle.setOnClickListener(filterLevelClickListener);
				noneToggle.setOnClickListener(filterLevelClickListener);
			}

			/**
			 * Unchecks all four rings and drops the "is selected" suffix from their spoken
			 * descriptions.
			 */
			private void deselectFilterLevels() {

				Logger2.d(TAG, "deselectFilterLevels");

				hideFilterRings();

				resetContentDescription();
			}

			private void resetContentDescription() {
				kidToggle.setContentDescription(getString(R.string.filterkid));
				teenToggle.setContentDescription(getString(R.string.filterteen));
				adultToggle.setContentDescription(getString(R.string.filteradult));
				noneToggle.setContentDescription(getString(R.string.filternone));
			}

			/**
			 * A tap marks the screen dirty and rebuilds `categoryList` for the tapped ring's view
			 * id. It passes `useCustomFilters` as false, so age defaults replace saved switches.
			 * It then lights the matching ring. `setFilterLevel` must run first, because the ring
			 * is chosen from `ageCategory`, which it updates.
			 */
			public View.OnClickListener filterLevelClickListener = viewLevel -> {

				Logger2.d(TAG, "mFilterLevel onClick " + viewLevel);
				setFilterSettingsDirty(true);

				int levelResourceId = viewLevel.getId();
				Logger2.d(TAG, "mFilterLevel id: " + levelResourceId);

				deselectFilterLevels();

				setFilterLevel(levelResourceId, false);

				selectFilterLevelRing();
			};


			/**
			 * Checks one ring based on the activity's `ageCategory`, with null treated as the None
			 * string. Any value other than Kid, Teen or Adult (case-insensitive) lights None and
			 * also shows the None empty state. It hides the empty view for the other levels,
			 * records that a level is selected and logs click events.
			 */
			private void selectFilterLevelRing() {
				Logger2.d(TAG, "selectFilterLevelRing");
				deselectFilterLevels();
				emptyViewContainer.setVisibility(View.GONE);
				setLevelSelected(true);
				String newAgeCategory = ageCategory;

				if (newAgeCategory == null) {
					newAgeCategory = getString(R.string.filternone_notranslate);
				}

				Context applicationContext = getApplicationContext();
				AppEventLogger.onEvent(AbsAppEventProxy.EventType.CLICK_FILTER_LEVEL, applicationContext);
				if (!"None".equalsIgnoreCase(newAgeCategory)) {
					AppEventLogger.onEvent(AbsAppEventProxy.EventType.CLICK_FILTER_LEVEL_WITH_PLATFORMS, applicationContext);
				}
				Logger2.d(TAG, "selectFilterLevelRing ageLevel: " + newAgeCategory);
				if ("Kid".equalsIgnoreCase(newAgeCategory)) {
					if (kidToggle != null) {
						// `toggle()` flips the checked state; it lands on checked because
						// `deselectFilterLevels` cleared every ring at the start of this method.
						kidToggle.toggle();
						kidToggle.setContentDescription(context.getString(R.string.filterkid) + context.getString(R.string.access_is_selected));
					}
				} else if ("Teen".equalsIgnoreCase(newAgeCategory)) {
					if (teenToggle != null) {
						teenToggle.toggle();
						teenToggle.setContentDescription(context.getString(R.string.filterteen) + context.getString(R.string.access_is_selected));
					}
				} else if ("Adult".equalsIgnoreCase(newAgeCategory)) {
					if (adultToggle != null) {
						adultToggle.toggle();
						adultToggle.setContentDescription(context.getString(R.string.filteradult) + context.getString(R.string.access_is_selected));
					}
				} else {
					if (noneToggle != null) {
						noneToggle.toggle();
						noneToggle.setContentDescription(context.getString(R.string.filternone) + context.getString(R.string.access_is_selected));
						emptyViewContainer.setVisibility(View.VISIBLE);
						addNoneEmptyState();

					}
				}
			}

			/**
			 * Unlike `selectFilterLevelRing`, this does not null-check the toggles; it is only
			 * called after the constructor has assigned them.
			 */
			protected void hideFilterRings() {

				kidToggle.setChecked(false);
				teenToggle.setChecked(false);
				adultToggle.setChecked(false);
				noneToggle.setChecked(false);
			}

		}

		public class DescriptionViewHolder extends FilterViewHolder {
			public TextView descriptionText;

			public DescriptionViewHolder(View itemView) {
				super(itemView);

				descriptionText = itemView.findViewById(R.id.txtFilterLevelDescription);
			}
		}

		public class CategoryDescriptionViewHolder extends FilterViewHolder {
			public TextView descriptionText;

			public CategoryDescriptionViewHolder(View itemView) {
				super(itemView);

				descriptionText = itemView.findViewById(R.id.txtFilterCategoryDescription);
			}
		}

		/**
		 * Context used for Glide loads and ring descriptions; it must be set before rows are
		 * bound.
		 */
		public void setContext(Context c) {
			context = c;
		}

		/**
		 * Resets the expansion trackers because ids and positions from the old data no longer
		 * apply, then reflattens. Callers still notify the adapter themselves.
		 */
		public void setData(ArrayList<CategoryInfo> myDataset) {
			categoryData = myDataset;
			expandedPosition = -1;
			expandedId = -1;
			flattenData();
		}

		public void setRecyclerView(RecyclerView rv) {
		}

		/**
		 * Sets the filter level to the current level. Used during initialization.
		 *
		 * @param ageCategory Current age filter setting.
		 */
		private void clickCurrentFilterLevel(String ageCategory, boolean customPlatforms) {

			Logger2.d(TAG, "clickCurrentFilterLevel ageLevel=" + ageCategory + ", customPlatforms=" + customPlatforms);

			// A null category does nothing, leaving the rings unchecked and `categoryList` as
			// built by `parseResponse`.
			if (ageCategory != null) {
				Logger2.d(TAG, "clickCurrentFilterLevel ageLevel: " + ageCategory);

				int filterLevelId;
				// Matches against the untranslated level strings case-insensitively; anything
				// unrecognized is treated as the None level.
				if (getString(R.string.filterkid_notranslate).equalsIgnoreCase(ageCategory)) {
					filterLevelId = R.id.filterlevelkid;
				} else if (getString(R.string.filterteen_notranslate).equalsIgnoreCase(ageCategory)) {
					Logger2.d(TAG, "clickCurrentFilterLevel teen profile");
					filterLevelId = R.id.filterlevelteen;
				} else if (getString(R.string.filteradult_notranslate).equalsIgnoreCase(ageCategory)) {
					filterLevelId = R.id.filterleveladult;
				} else {
					Logger2.d(TAG, "unrecognized age category: " + ageCategory);
					filterLevelId = R.id.filterlevelnone;
				}

				// `useCustomFilters` is true here, so the refresh applies the profile's saved
				// switches instead of age defaults.
				setFilterLevel(filterLevelId, true, customPlatforms);
			}
		}

		private void setFilterLevel(int filterLevelResourceId, boolean useCustomFilters) {
			// Overload that builds the list without custom platforms.
			setFilterLevel(filterLevelResourceId, useCustomFilters, false);

		}

		/**
		 * Rebuilds the category list for the clicked filter level, stores the new age
		 * category and refreshes the list.
		 *
		 * @param filterLevelResourceId Resource Id for the Filter Level button that was clicked
		 */
		private void setFilterLevel(int filterLevelResourceId, boolean useCustomFilters, boolean customPlatforms) {
			Logger2.d(TAG, "setFilterLevel customPlatforms=" + customPlatforms);
			Resources resources = getResources();

			boolean profileManagement = hasManyProfiles;

			// Each level rebuilds `categoryList` from the same cached `categoriesResponse`. Only
			// None passes true as the fourth argument, and the default branch also catches any
			// unknown id.
			switch (filterLevelResourceId) {
				case R.id.filterleveladult:
					categoryList = ResponseParser.makeFilterSettingList(categoriesResponse,
							resources.getString(R.string.filteradult_notranslate), context, false, customPlatforms);
					ageCategory = resources.getString(R.string.filteradult_notranslate);
					break;
				case R.id.filterlevelkid:
					categoryList = ResponseParser.makeFilterSettingList(categoriesResponse,
							resources.getString(R.string.filterkid_notranslate), context, false, customPlatforms);
					ageCategory = resources.getString(R.string.filterkid_notranslate);
					break;
				case R.id.filterlevelteen:
					Logger2.d(TAG, "setFilterLevel filterlevelteen");
					categoryList = ResponseParser.makeFilterSettingList(categoriesResponse,
							resources.getString(R.string.filterteen_notranslate), context, false, customPlatforms);
					ageCategory = resources.getString(R.string.filterteen_notranslate);
					break;
				case R.id.filterlevelnone:
					/* fall through */
				default:
					categoryList = ResponseParser.makeFilterSettingList(categoriesResponse,
							resources.getString(R.string.filternone_notranslate), context, true, customPlatforms);
					ageCategory = resources.getString(R.string.filternone_notranslate);
					break;
			}

			// The custom filter entry is offered only for levels other than None.
			if (filterLevelResourceId == R.id.filterlevelnone) {
				customFilterContainer.setVisibility(View.GONE);
			}
			else {
				customFilterContainer.setVisibility(View.VISIBLE);
			}

			// `useCustomFilters` is inverted into `setDefaults`: a user tap (false) resets to age
			// defaults, while initialization (true) keeps saved switches.
			refreshListForNewFilterLevel(!useCustomFilters);
		}
	}



	/* FilterSettingsActivity members */


	/* protected members */
	protected ArrayList<CategoryInfo> categoryList;
	/**
	 * Cached categories JSON; every level change rebuilds `categoryList` from it, so it must be
	 * set by `parseResponse` first.
	 */
	protected JSONObject categoriesResponse;
	/**
	 * Current level in untranslated form; `onCreate` sets it to None. Refresh, saving and
	 * onboarding routing all read it.
	 */
	protected String ageCategory;

	protected RecyclerView recyclerView;
	/**
	 * Holds the replaced list until the UI-thread step in `parseResponse` removes it from the
	 * container.
	 */
	protected RecyclerView oldRecyclerView;
	protected RelativeLayout filterListContainer;
	protected FrameLayout emptyViewContainer;
	protected FilterSettingsAdapter adapter;
	protected boolean levelSelected;
	protected Button saveButton, skipButton;
	/**
	 * When set, replaces the level-based target chosen in `continueOnboarding`.
	 */
	protected Class nextClass;
	protected boolean filterSettingsDirty;
	protected boolean addingNewUser;
	/**
	 * Set when the safe-search confirmation returns, so the next `onResume` only restores the
	 * custom filter entry and skips the empty state.
	 */
	protected boolean returnedFromSafeSearch;
	/**
	 * True when more than two profiles are cached.
	 */
	protected boolean hasManyProfiles;


	/* private members */

	private static final int REQUEST_GOOGLE_SAFESEARCH = 28;
	private static final int REQUEST_CONFIRM_ACTIVITY = 44;

	/**
	 * Fixed name for description child rows; combined with the parent's id in `getItemId` to keep
	 * child ids distinct.
	 */
	private static final String FILTERITEMNAME_CATEGORYDESCRIPTION = "FILTERITEMNAME_CATEGORYDESCRIPTION";

	@Override
	protected int getContentLayoutResId() {
		return R.layout.activity_filtersettings;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// `super.onCreate` runs first because the views and `customFilterContainer` used below are
		// looked up after it.
		super.onCreate(savedInstanceState);

		CacheMediator.getInstance().getListViewCache().clear();

		CacheMediator.getInstance().getCachedProfileCount();

		Intent intent = getIntent();
		addingNewUser = intent.getBooleanExtra("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", false);
		intent.getStringExtra("com.telleria.circlehome.EXTRA_CATEGORYID");
		setLevelSelected(false);

		getResources();

		saveButton = findViewById(R.id.btnSaveFilter);
		// Save and Skip both save with the clash check; `setFilterSettingsDirty` decides which of
		// the two is visible.
		saveButton.setOnClickListener((view) -> saveChanges(true));

		skipButton = findViewById(R.id.btnSkipFilter);
		skipButton.setOnClickListener((view) -> saveChanges(true));

		if(addingNewUser) {
			Logger2.d(TAG, "Overriding setup complete flag, adding new profile");
		}

		// Must come after both buttons are found, since it changes their visibility and enabled
		// state.
		setFilterSettingsDirty(false);

		Context context = getApplicationContext();
		int size = CacheMediator.getInstance().getCachedProfileCount();
		// For example, three cached profiles set `hasManyProfiles`; two do not.
		if (size > 2) {
			hasManyProfiles = true;
		}

		oldRecyclerView = null;
		categoriesResponse = null;
		categoryList = null;
		ageCategory = getString(R.string.filternone_notranslate);

		filterListContainer = findViewById(R.id.filteroptionslistcontainer);

		emptyViewContainer = findViewById(R.id.emptyViewContainer);

		AppEventLogger.onEvent(AbsAppEventProxy.EventType.CREATE_ACTIVITY_FILTER, context);
		boolean isOnboardingComplete = AppUtils.isOnBoardingComplete(this);

		// While a profile is being added or onboarding is unfinished, the custom filter entry
		// starts hidden.
		if (addingNewUser || !isOnboardingComplete) {
			customFilterContainer.setVisibility(View.GONE);
		}

		if (!isOnboardingComplete) {
			if (size <= 3) {
				AppEventLogger.onEvent(AbsAppEventProxy.EventType.SHOW_FILTER_FIRST_TIME, context);
			}
		}

		JSONObject catResponse = AppUtils.getCachedCategoriesResponse(context);

		Logger2.d(TAG, "onCreate cache sNewAdmin=" + CircleHomeApplication.ready);
		// Both branches parse the same cached response; the first also clears the application-wide
		// `ready` flag.
		if(CircleHomeApplication.ready) {
			//whatever the case, reset the static notification flag
			CircleHomeApplication.ready = false;
			parseResponse(catResponse);
		}
		else {
			parseResponse(catResponse);
		}

		// Shown last, after the list is set up underneath it.
		showFilterModal(context);
	}


	@Override
	protected void initViews() {
		// Sets the toolbar and back handling. The custom filter entry opens `CustomFilterActivity`
		// and starts hidden until a level other than None is applied.
		setToolbar(new BaseToolbarActivity.ToolbarBuilder()
				.setTitle(R.string.filter).setActionImgResId(R.drawable.ic_add_customfilter));

		backButton.setOnClickListener(view -> onBackPressed());


		customFilterContainer.setOnClickListener((view) -> {
			Logger2.d(TAG, "onClick mCustomFilterContainer");
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), CustomFilterActivity.class);
			startActivity(intent);
		});

		customFilterContainer.setVisibility(View.GONE);
	}

	@Override
	protected void initFeatureComponentList() {
		super.initFeatureComponentList();
		// Adds this screen's feature to the base list; `customizeUX` then lets every feature
		// adjust the activity.
		featureComponents.add(new FilterSettingsFeature());
	}

	@Override
	public void customizeUX() {
		for (FeatureComponent feature : featureComponents) {
			feature.setUXForActivity(this);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		UiHelper.hideSoftIME(this, filterListContainer);
		// Coming back from the safe-search confirmation only resyncs the custom filter entry with
		// the current level and returns, so the empty state isn't re-added over the list.
		if (returnedFromSafeSearch) {
			returnedFromSafeSearch = false;

			if (ageCategory.equals(getString(R.string.filternone_notranslate))) {
				customFilterContainer.setVisibility(View.GONE);
			} else {
				customFilterContainer.setVisibility(View.VISIBLE);
			}
			return;
		}

		// The empty state is shown only when no level is preselected and nothing has been changed
		// yet.
		if (!preselectFilterLevel() && getFilterSettingsDirty() == false) {
			//add empty state view
			addEmptyState();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Logs once per gesture, on the down event, and always passes the event on unchanged.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			AppEventLogger.onEvent(AbsAppEventProxy.EventType.TOUCH_DOWN_ACTIVITY, getApplicationContext());
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onBackPressed() {
		Logger2.d(TAG, "onBackPressed dirty? " + filterSettingsDirty);

		if (addingNewUser) {
			deleteUser();
		} else if (getFilterSettingsDirty()) {
			Logger2.d(TAG, "mFilterSettingsDirty");
			//prompt for save changes and exit confirmation
			int col = AnimationUtils2.getStatusBarColor(this);
			startConfirmCancelChangesForResult(REQUEST_CONFIRM_ACTIVITY, col);
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == REQUEST_GOOGLE_SAFESEARCH) {
			returnedFromSafeSearch = true;
		}
		else if(requestCode == REQUEST_CONFIRM_ACTIVITY) {
			// Confirming saves with the clash check, which may still show the clash alert before
			// saving.
			if(resultCode == RESULT_OK) {
				Logger2.d(TAG, "Filter Settings SAVE changes");
				saveChanges(true);
			}
			else {
				// A missing result intent or a missing cancel extra counts as cancel. The dirty
				// flag is cleared, so the repeated `onBackPressed` finishes, or deletes the
				// profile being added.
				if (intent == null || intent.getBooleanExtra("com.telleria.circlehome.EXTRA_CANCELCLICKED", true)) {
					Logger2.d(TAG, "Filter Settings DON'T SAVE changes");
					setFilterSettingsDirty(false);
					onBackPressed();
				}
			}
		}
	}

	/**
	 * Draws line dividers between rows except after the first row, after a row directly above a
	 * header (view type 0), and after the last two rows. For example, in a 10-row list, positions
	 * 8 and 9 get no divider because each is at least 10 − 2.
	 */
	private void addRvDecoration() {
		final Context context = getApplicationContext();
		DividerItemDecoration itemDecor = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// The adapter is fetched from the parent at layout time, so this works even though
				// the decoration is added before `setAdapter`.
				int position = parent.getChildAdapterPosition(view);
				FilterSettingsAdapter myAdapter = (FilterSettingsAdapter) parent.getAdapter();
				boolean isFirst = position == 0;
				// view type 0 is a list header
				boolean underTitle = position + 1 < myAdapter.getItemCount()
						&& myAdapter.getItemViewType(position + 1) == 0;
				boolean isLast = position >= myAdapter.getItemCount() -2;
				if( isFirst || underTitle || isLast) {
					outRect.setEmpty();

				} else {
					super.getItemOffsets(outRect, view, parent, state);
				}
			}
		};

		Drawable dividerLine = ContextCompat.getDrawable(context, R.drawable.line_divider);
		itemDecor.setDrawable(dividerLine);
		recyclerView.addItemDecoration(itemDecor);

	}
	/**
	 * Replaces the empty view's content with the generic empty message, with the editable
	 * profile's name filled in.
	 */
	private void addEmptyState() {
		Context context = getApplicationContext();
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.item_empty_state, null);

		TextView textView = view.findViewById(R.id.txtEmptyHeader);
		TextView textMsg = view.findViewById(R.id.txtEmptyMessage);
		ImageView imageView = view.findViewById(R.id.imgEmpty);

		CircleProfile circleProfile = CircleProfile.getEditableInstance(context);
		String profileName = circleProfile.getName();
		textView.setText(getString(R.string.filter_empty_title));
		textMsg.setText(UiHelper.getReplacedString(context,
				R.string.filter_empty_msg,
				R.string.textreplace_name,
				profileName));
		imageView.setImageDrawable(getResources().getDrawable(R.drawable.image_filter_empty));
		emptyViewContainer.removeAllViews();
		emptyViewContainer.addView(view);
	}


	/**
	 * Replaces the empty view's content with the None level's title, description and image.
	 */
	private void addNoneEmptyState() {
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.item_empty_state, null);

		TextView textView = view.findViewById(R.id.txtEmptyHeader);
		TextView textMsg = view.findViewById(R.id.txtEmptyMessage);
		ImageView imageView = view.findViewById(R.id.imgEmpty);

		textView.setText(getString(R.string.filternone));
		textMsg.setText(getString(R.string.filternone_desc));
		imageView.setImageDrawable(getResources().getDrawable(R.drawable.image_filter_none));
		emptyViewContainer.removeAllViews();
		emptyViewContainer.addView(view);

	}


	/**
	 * With `checkForClash` false, this saves straight away; the clash alert's OK uses that to
	 * avoid asking again.
	 */
	protected final void saveChanges(boolean checkForClash) {
		if (!checkForClash || !checkForInstaFbClash()) {
			handleSavingProfile();
		} else { // Facebook and Instagram are set differently, ask before saving
			showInstaFbClashAlert();
		}
	}

	/**
	 * Reports a clash when exactly one of settings 64 and 66 is blocked, meaning neither On nor
	 * Unmanaged. For example, 64 Off with 66 On gives true XOR false, a clash; both Off, or one
	 * Off and the other absent, behave as XOR of the two flags. Only platform ids are checked, and
	 * a null `categoryList` gives no clash.
	 */
	private boolean checkForInstaFbClash() {
		boolean facebookDBState = false;
		boolean instagramDBState = false;

		if(categoryList != null) {
			for(CategoryInfo info : categoryList) {

				if(!UiHelper.isPlatformId(info.getId())) {
					continue;
				}

				FilterSetting setting = (FilterSetting)info;

				// 64 is Facebook, 66 is Instagram
				if(setting.getId() == 64)
					facebookDBState = !setting.isOn() && !setting.isUnmanaged();
				if(setting.getId() == 66)
					instagramDBState = !setting.isOn() && !setting.isUnmanaged();
			}
		}

		boolean foundClash = facebookDBState ^ instagramDBState;

		Logger2.d(TAG, "checkForInstaFbClash " + foundClash);
		return foundClash;
	}

	/**
	 * OK saves without the check; Cancel leaves everything unsaved and the screen open.
	 */
	private void showInstaFbClashAlert() {

		DialogInterface.OnClickListener okClick = (dialogInterface, i) -> saveChanges(false);

		DialogInterface.OnClickListener cancelClick = (dialogInterface, i) -> dialogInterface.dismiss();

		DialogUtils.showModalAlert(this,
				getString(R.string.filter_fbInsta_alert_title),
				getString(R.string.filter_fbInsta_alert_msg),
				R.string.ok,
				R.string.cancel,
				okClick,
				cancelClick);
	}

	/**
	 * @param setDefaults whether categories that are default off for the age category are turned off,
	 *                    instead of applying the profile's custom settings
	 */
	protected void refreshListForNewFilterLevel(boolean setDefaults) {
		Logger2.d(TAG, "refreshListForNewFilterLevel setDefaults: " + setDefaults);
		FilterSetting cat;

		// Any list rebuild ends the safe-search return state.
		returnedFromSafeSearch = false;

		//add/merge custom filters
		Context context = getApplicationContext();
		CircleProfile currentProfile = CircleProfile.getEditableInstance(context);

		// Key sets are copied from the profile's maps so lookups below need only `contains`.
		Set<String> catStateSet = new HashSet<>();
		Set<String> platformStateSet = new HashSet<>();

		Map<String, String> catStateSwitches = currentProfile.getCategoryStateMap();
		Map<String, String> platformSwitches = currentProfile.getPlatformStateMap();

		if (catStateSwitches != null && catStateSwitches.size() > 0) {
			Logger2.d(TAG, "refreshListForNewFilterLevel catStateSwitches count " + catStateSwitches.size());
			Set<String> catSwitchSet = catStateSwitches.keySet();
			for (String key : catSwitchSet) {
				Logger2.d(TAG, "catStateSet add " + key);
				catStateSet.add(key);
			}
		} else {
			Logger2.d(TAG, "refreshListForNewFilterLevel category switch count=0");
		}
		if (platformSwitches != null && platformSwitches.size() > 0) {
			Logger2.d(TAG, "refreshListForNewFilterLevel platformSwitches count " + platformSwitches.size());
			Set<String> platformSwitchSet = platformSwitches.keySet();
			for (String key : platformSwitchSet) {
				Logger2.d(TAG, "platformStateSet add " + key);
				platformStateSet.add(key);
			}
		} else {
			Logger2.d(TAG, "refreshListForNewFilterLevel platformSwitches count=0");
		}

		//iterate through categories, turn on or off based on age group
		for (int i = 0; i < categoryList.size(); i++) {
			CategoryInfo catInfo = categoryList.get(i);
			// Description rows and negative ids are skipped before the cast to `FilterSetting`.
			if (catInfo.getViewType() == 4 || catInfo.getId() < 0) {
				; //don't do anything here, this is a description item, not a category
			} else {
				cat = (FilterSetting) catInfo;
				int catID = cat.getId();

				//default
				if (setDefaults && cat.isDefaultOffForFilterLevel(ageCategory)) {
					Logger2.d(TAG, "refreshListForNewFilterLevel category off, default off for age level " + catInfo.getName());

					//the category ID range 192-255 uses inverted states
					if (catID >= 192 && catID <= 255) {
						cat.setState("On");
					} else {
						cat.setState("Off");
					}
				} else {

					//the category ID range 192-255 uses inverted states
					if (catID >= 192 && catID <= 255) {
						cat.setState("Off");
					} else {
						cat.setState("On");
					}
				}

				//custom settings for category
				if (!setDefaults && catStateSet.contains(String.valueOf(catInfo.getId()))) {
					Logger2.d(TAG, "refreshListForNewFilterLevel category custom user setting" + catInfo.getName());
					cat.setState(catStateSwitches.get(String.valueOf(catInfo.getId())));
				}
				//custom settings for platform
				else if (!setDefaults && platformStateSet.contains(String.valueOf(catInfo.getId()))) {
					Logger2.d(TAG, "refreshListForNewFilterLevel platform custom user setting" + catInfo.getName());
					cat.setState(platformSwitches.get(String.valueOf(catInfo.getId())));
				} else {
					Logger2.d(TAG, "refreshListForNewFilterLevel unknown category " + catInfo.getName());
				}
			}
		}

		//set everything up again (on a cached RecyclerView)
		if(adapter == null) {
			Logger2.d(TAG, "refreshListForNewFilterLevel mFilterSettingsRVAdapter null");
		}
		else {
			Logger2.d(TAG, "refreshListForNewFilterLevel mFilterSettingsRVAdapter notifyDataSetChanged");
			adapter.setData(categoryList);
			adapter.notifyDataSetChanged();
		}
	}

	protected boolean isLevelSelected() {
		Logger2.d(TAG, "isLevelSelected:" + levelSelected);
		return levelSelected;
	}


	/**
	 * Re-reads the cached response and rebuilds the list for the current `ageCategory`. It returns
	 * whether the response succeeded, and leaves the list untouched when it did not.
	 */
	private boolean updateFilterList() {
		Context context = getApplicationContext();
		boolean categories = false;
		//try to get the cached categories
		categoriesResponse = AppUtils.getCachedCategoriesResponse(context);
		categories = ResponseParser.checkResponseSuccess(categoriesResponse);

		if(categories) {
			categoryList = ResponseParser.makeFilterSettingList(categoriesResponse, ageCategory,  context);
			adapter.setData(categoryList);
			adapter.notifyDataSetChanged();
		}

		return categories;
	}


	/**
	 * Writes the current list into the editable profile first. A clean screen then goes on to
	 * onboarding without syncing, while a dirty one syncs. The cache-updated notice is sent in
	 * both cases.
	 */
	protected void handleSavingProfile() {
		handleSavingPlatformsCategories();

		Context applicationContext = getApplicationContext();


		if (getFilterSettingsDirty() == false) {
			continueOnboarding();
		} else {
			handleProfileSync();
		}

		// notify that the cache was updated after the profile is saved
		AppUtils.notifyCacheUpdated(applicationContext);
	}

	/**
	 * Splits `categoryList` into the profile's platform switch map and its custom filter settings
	 * list. When default platforms are enabled, settings visible for this level or by default go
	 * to the list, and on-request settings with id ≥ 0 go to the map. Anything else is only
	 * logged. Otherwise platform ids go to the map and all other settings go to the list.
	 */
	protected void handleSavingPlatformsCategories() {
		Logger2.d(TAG, "handleSavingPlatformsCategories");

		Context context = getApplicationContext();
		CircleProfile editProfile = CircleProfile.getEditableInstance(context);

		List<CategoryInfo> customFilterSettings = new ArrayList<>();
		Map<String, String> platformSwitches = editProfile.getPlatformStateMap();
		platformSwitches.clear();

		if (categoryList != null) {
			boolean defaultPlatformsEnabled = editProfile.areDefaultPlatformsEnabled();
			Logger2.d(TAG, "handleSavingPlatformsCategories defaultPlatformsEnabled=" + defaultPlatformsEnabled);

			for (CategoryInfo catInfo : categoryList) {
				if (!(catInfo instanceof FilterSetting)) {
					continue;
				}

				FilterSetting fs = (FilterSetting)catInfo;

				int id = catInfo.getId();
				String state = fs.getState();
				String idString = String.valueOf(id);

				if (defaultPlatformsEnabled) {
					boolean ageGroupIsDefault = fs.isVisibleForFilterLevel(ageCategory);

					boolean isVisibleOnRequest = fs.isVisibleOnRequest();

					// On-request settings never count as default here, so each setting falls into
					// only one branch below.
					boolean platformIsDefaultForAnyLevel = !isVisibleOnRequest && id >= 0 && fs.isVisibleByDefault();

					Logger2.d(TAG, "isDefaultForAnyLevel=" + platformIsDefaultForAnyLevel);

					if (ageGroupIsDefault || platformIsDefaultForAnyLevel) {
						customFilterSettings.add(catInfo);
					} else if (isVisibleOnRequest && id >= 0) {
						platformSwitches.put(idString, state);
					} else {
						Logger2.d(TAG, "platform is not default or platformSwitch " + id);
					}
				} else {
					boolean isPlatform = UiHelper.isPlatformId(id);
					Logger2.d(TAG,"handleSavingPlatformsCategories " + idString + ", isPlatform=" + isPlatform);

					if (isPlatform) {
						platformSwitches.put(idString, state);
					} else {
						customFilterSettings.add(catInfo);
					}
				}
			}
		}

		// The level and the settings list are written together at the end, after the loop has
		// finished sorting.
		editProfile.setAgeCategory(ageCategory);
		editProfile.setFilterSettingsList(customFilterSettings);
	}

	/**
	 * None continues to the bedtime summary, and any other level to time limits, unless
	 * `nextClass` overrides it. The add-profile flag is always passed, and this screen is not
	 * finished.
	 */
	private void continueOnboarding() {

		Intent intent = new Intent();

		if ("None".equalsIgnoreCase(ageCategory)) {
			intent.setClass(this, BedTimeSummaryActivity.class);
		} else {
			intent.setClass(this, TimeLimitsActivity.class);
		}
		if (nextClass != null) {
			intent.setClass(this, nextClass);
		}

		intent.putExtra("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", true);

		startActivity(intent);
	}


	@Override
	protected void handleSyncSuccess() {
		Context context = getApplicationContext();
		AnalyticsTracker.Analytics.logFilterSetEvent(context);
		if (addingNewUser) {
			continueOnboarding();
		} else {
			super.handleSyncSuccess();
		}
	}


	private boolean getFilterSettingsDirty() {
		return filterSettingsDirty;
	}


	/**
	 * Does nothing when the response is not successful, so `categoryList` and the list view stay
	 * as they were. On success it builds a new `RecyclerView` and adapter for each call. The
	 * previous view is kept in `oldRecyclerView` until the UI-thread step swaps them.
	 */
	private void parseResponse(JSONObject object) {
		Logger2.d(TAG, "Query categories response: " + object);

		if (ResponseParser.checkResponseSuccess(object)) {
			categoriesResponse = object;
			Context applicationContext = getApplicationContext();
			// Platforms are hidden whenever no level is preselected, that is, during onboarding or
			// while adding a profile.
			boolean platformsHidden = !preselectFilterLevel();
			categoryList = ResponseParser.makeFilterSettingList(
					categoriesResponse, applicationContext, platformsHidden);

			oldRecyclerView = recyclerView;

			recyclerView = new RecyclerView(applicationContext);
			recyclerView.setId(R.id.filterRecyclerView);

			//create a new adapter
			adapter = new FilterSettingsAdapter();
			// Set before `setAdapter`, since `RecyclerView` does not allow changing stable ids
			// once the adapter has observers.
			adapter.setHasStableIds(true);
			adapter.setContext(applicationContext);
			adapter.setRecyclerView(recyclerView);
			adapter.setData(categoryList);

			recyclerView.setVerticalFadingEdgeEnabled(true);
			int fadingEdgeLength = getResources().getDimensionPixelOffset(R.dimen.view_fade_h);
			recyclerView.setFadingEdgeLength(fadingEdgeLength);
			addRvDecoration();
			recyclerView.setAdapter(adapter);

			//use a linear layout manager
			recyclerView.setLayoutManager(new LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false));

			// The view swap and the initial level click run on the UI thread. Applying the
			// profile's saved level here rebuilds `categoryList` and refreshes the new list with
			// saved switches.
			runOnUiThread(() -> {
				//remove the recycler view being replaced
				if (oldRecyclerView != null) {
					filterListContainer.removeView(oldRecyclerView);
					oldRecyclerView = null;
				}

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT
				);
				filterListContainer.addView(recyclerView, params);
				// Keeps the custom filter entry above the list view just added to the same
				// container.
				customFilterContainer.bringToFront();
				filterListContainer.invalidate();
				if (!platformsHidden) {
					CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
					String category = profile.getAgeCategory();
					Logger2.d(TAG, "parseResponse mAddingNewUser");
					if (addingNewUser) {
						adapter.clickCurrentFilterLevel(category);
					} else {
						adapter.clickCurrentFilterLevel(category, true);
					}
				}
				else {
					Logger2.d(TAG, "parseResponse hidePlatformsCategories");
				}
			});

		}
	}


	@Override
	protected List<SyncCommand<Boolean>> getSyncCommands(Context context) {
		List<SyncCommand<Boolean>> syncTasks = SyncTaskFactory.createFilterTasks(context);

		CircleProfile currentProfile = CircleProfile.getEditableInstance(context);

		List<SyncCommand<Boolean>> syncFilterTasks;
		if(currentProfile.isNoneFilterLevel()) {
			handleNoneFilterChanges(currentProfile);
			syncFilterTasks = SyncTaskFactory.createTimeLimitsTasks(context);
		}
		else {
			syncFilterTasks = new ArrayList<>();
			syncFilterTasks.add(new FilterSettingsSyncTask(context));
			syncFilterTasks.add(new RewardSendTask(context));
		}
		syncTasks.addAll(syncFilterTasks);

		return syncTasks;
	}

	/**
	 * Replaces the profile's time limits and rewards with empty collections and disables time
	 * limits.
	 */
	private void handleNoneFilterChanges(CircleProfile currentProfile) {

		Logger2.d(TAG, "handleNoneFilterChanges " + currentProfile.getName());

		ArrayList<TimeLimitInfo> timeLimitsList = new ArrayList<>();
		HashMap<String, List<TimeLimitRewardInfo>> timeLimitsRewards = new HashMap<>();
		currentProfile.setTimeLimitsList(timeLimitsList);
		currentProfile.setTimeLimitsEnabled(false);
		currentProfile.setTimeLimitsRewardsMap(timeLimitsRewards);
	}


	protected void setLevelSelected(boolean levSel) {
		Logger2.d(TAG, "setLevelSelected " + levSel);
		levelSelected = levSel;
	}


	private void showFilterModal(Context context) {
		// True when the stored value is "false" or missing, since "false" is the default; this
		// method only reads the value and never writes it.
		boolean filterModalDisplayed = CircleDbHelper.instance(context).getValue("filterModalDisplayed", "false").equals("false");
		if (filterModalDisplayed) {//this is first time
			Intent intent = new Intent();
			intent.setClass(context, FilterTourModalActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, 0);
		}

	}

	/**
	 * Dirty shows an enabled Save and hides Skip. Clean disables Save, and only while adding a
	 * profile swaps it back for Skip, so an existing profile keeps a visible but disabled Save.
	 */
	private void setFilterSettingsDirty(boolean dirty) {
		Logger2.d(TAG, "setFilterSettingsDirty dirty? " + dirty);
		if (dirty) {
			saveButton.setVisibility(View.VISIBLE);
			saveButton.setEnabled(true);
			skipButton.setVisibility(View.GONE);
		} else {
			saveButton.setEnabled(false);
			if (addingNewUser) {
				saveButton.setVisibility(View.GONE);
				skipButton.setVisibility(View.VISIBLE);
			}
		}
		filterSettingsDirty = dirty;
	}

	protected boolean preselectFilterLevel() {
		// Preselecting requires finished onboarding and no profile being added; `parseResponse`,
		// `onResume` and level binding all depend on it.
		boolean select = AppUtils.isOnBoardingComplete(getApplicationContext()) && !addingNewUser;
		Logger2.d(TAG, "preselectFilterLevel: " + select);
		return select;
	}


	public void setNextClass(Class nextClass) {
		this.nextClass = nextClass;
	}

	/**
	 * The screen finishes only after a successful delete; on failure it stays open.
	 */
	private void deleteUser() {
		Logger2.d(TAG, "Deleting added user, user canceled add process");
		AppUtils.deleteUser(getApplicationContext(), this, success -> {
			if (success) {
				finish();
			}
		});
	}


}

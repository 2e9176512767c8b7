/*
 * Shows one on/off switch for each notification the cached overall status offers, and writes the
 * chosen set back to that status when the toolbar's done button is pressed. onCreate copies the
 * cached status's id-to-name map into availableNotifications and its active ids into
 * activeNotifications. RowAdapter draws each entry, and each switch's listener adds or removes
 * that row's id in activeNotifications. The done handler replaces the cached status's active ids
 * with that set, asks CircleMediator to send them, and leaves the screen without waiting for the
 * reply. The back button leaves without touching the cached status, so unsaved toggles are
 * dropped.
 */
package com.telleria.circlehome.settings.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.OverallCircleStatus;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.ui.AccessibilityUtils;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class NotificationSettingsActivity extends BaseToolbarActivity {
	private static final String TAG = NotificationSettingsActivity.class.getCanonicalName();
	/**
	 * Filled by iterating a HashMap's key set, so the row order is whatever that map yields, not a
	 * sorted order.
	 */
	private ArrayList<NotificationEntry> availableNotifications;
	/**
	 * Working copy of the active ids that the switches edit; the cached status is not changed
	 * until done is pressed.
	 */
	private HashSet<String> activeNotifications;
	private ListView listView;
	private FrameLayout listContainer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		availableNotifications = new ArrayList<NotificationEntry>();
		activeNotifications = new HashSet<String>();

		OverallCircleStatus status = CacheMediator.getInstance().getCachedOverallStatus();

		HashMap<String, String> availableStatusMap = status.getAvailableNotifications();
		Set<String> keys = availableStatusMap.keySet();
		if (keys != null)
			for (String key : keys) {
				// Each entry pairs a notification id (the map key) with the name shown in its row.
				NotificationEntry entry = new NotificationEntry(key, availableStatusMap.get(key));
				availableNotifications.add(entry);

			}

		ArrayList<String> activeNotificationIds = status.getActiveNotifications();
		// With no active list, the set stays empty and every switch starts off.
		if (activeNotificationIds != null)
			for (String id : activeNotificationIds) {
				// Being a set, repeated ids from the status collapse into one.
				activeNotifications.add(id);
			}

		listContainer = (FrameLayout) findViewById(R.id.notificationListContainer);
		// The list is built in code and added to the layout's container, with the adapter attached
		// before it is shown.
		listView = new ListView(this);
		listView.setAdapter(new RowAdapter());
		listContainer.addView(listView);
	}

	@Override
	protected int getContentLayoutResId() {
		return R.layout.activity_notificationsettings;
	}

	@Override
	protected void initViews() {
		setToolbar(new ToolbarBuilder().setTitle(R.string.manage_pushnotifications).setDoneStr(R.string.save));
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				onBackPressed();
			}
		});
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Update the overall status
				OverallCircleStatus status = CacheMediator.getInstance().getCachedOverallStatus();
				// Clearing first makes the status end up with exactly the set's ids, so ids
				// switched off are removed rather than kept.
				status.clearActiveNotificationIds();
				for (String id : activeNotifications) {
					status.addActiveNotificationId(id);
					Logger2.d(TAG, "adding notification: " + id);
				}

				// The request runs asynchronously and both callbacks only log, so a failure is not
				// shown to the user and the cached status keeps the new ids either way.
				CircleMediator.updateActiveNotifications(getApplicationContext(), new ResponseCallback() {
					@Override
					public void onSuccess(String arg) {
						Logger2.d(TAG, "updateNotificationToggles onSuccess: " + arg);
					}

					@Override
					public void onFailure(String arg) {
						Logger2.d(TAG, "updateNotificationToggles onFailure: " + arg);
					}
				});
				// Switch back
				onBackPressed();
			}
		});
		AccessibilityUtils.addCustomAction(doneButton, getString(R.string.access_savechanges));
	}

	/**
	 * The list's adapter. An Activity can't be a ListAdapter on API 29+ (Context and Adapter both
	 * declare getAutofillOptions() with different return types).
	 */
	private final class RowAdapter implements ListAdapter {
	@Override
	public int getCount() {
		return availableNotifications.size();
	}

	@Override
	public Object getItem(final int index) {
		return availableNotifications.get(index);
	}

	@Override
	public long getItemId(final int index) {
		// The position doubles as the id; this holds steady because the list is never changed
		// after onCreate.
		return index;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(final int index, final View oldView,
						final ViewGroup parent) {
		final NotificationEntry availableNotification = availableNotifications.get(index);
		ViewHolder holder;
		View v = oldView;
		// Only a freshly inflated row gets a holder and a listener; a recycled row reuses the
		// holder stored in its tag.
		if (v == null) {
			final LayoutInflater layoutInflator = (LayoutInflater) parent
					.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = layoutInflator.inflate(R.layout.item_notificationtoggle, parent,
					false);
			holder = new ViewHolder();
			holder.nameView = v.findViewById(R.id.txtNotificationToggleName);
			holder.nameView.setSelected(true);
			holder.toggle = v.findViewById(R.id.imgNotificationToggleSwitch);
			// The switch is set before its listener is attached, so this first setChecked does not
			// touch activeNotifications.
			final boolean toggleOn = activeNotifications.contains(availableNotification.getId());
			holder.toggle.setChecked(toggleOn);
			holder.toggle
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						// The listener keeps the holder rather than an index, because
						// holder.position is rewritten on every bind, so a recycled row's switch
						// always acts on the entry it currently shows.
						private ViewHolder holder;

						public CompoundButton.OnCheckedChangeListener init(final ViewHolder holder) {
							this.holder = holder;
							return this;
						}

						@Override
						public void onCheckedChanged(final CompoundButton buttonView,
													 final boolean isChecked) {
							// Reads the id through holder.position, which the bind code sets to
							// the row's current index.
							String id = availableNotifications.get(holder.position).getId();
							// Update active notifications based on
							// the new preference
							if (isChecked) {
								activeNotifications.add(id);
							} else {
								activeNotifications.remove(id);
							}
							Logger2.d(TAG, "onCheckedChanged mActiveOverallNotifications: " + activeNotifications.toString());
						}
					}.init(holder));
			// Save view holder
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// Updated on every bind, before the null check, so the listener never points at the entry
		// a recycled row showed before.
		holder.position = index;
		if (availableNotification == null) {
			Logger2.w(TAG, "mAvailableNotifications[" + index + "] == null!");
			return v;
		}
		// Redraw view
		final String displayName = availableNotification.getName();
		holder.nameView.setText(displayName);
		holder.toggle.setContentDescription(displayName);
		// On a recycled row this can fire the listener, but holder.position is already this index
		// and the state comes from the set, so the add or remove leaves the set unchanged.
		holder.toggle.setChecked(activeNotifications.contains(availableNotification.getId()));
		return v;
	}

	@Override
	public int getItemViewType(final int index) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean isEmpty() {
		return getCount() <= 0;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Rows are not enabled, so the list treats none of them as clickable or selectable.
		return false;
	}

	@Override
	public boolean isEnabled(final int position) {
		return false;
	}

	@Override
	public void registerDataSetObserver(final DataSetObserver observer) { }

	@Override
	public void unregisterDataSetObserver(final DataSetObserver observer) { }
	}

	/**
	 * Caches a row's views and the index it currently shows, stored in the row's tag.
	 */
	private static class ViewHolder {
		int position;
		TextView nameView;
		SwitchCompat toggle;
	}

	/**
	 * Immutable pair of notification id and display name.
	 */
	private static class NotificationEntry {
		private String id;
		private String name;
		NotificationEntry(String id, String name) {
			this.id = id;
			this.name = name;
		}
		public String getId() {
			return id;
		}
		public String getName() {
			return name;
		}
	}
}

/*
 * Shows the cached profiles in a one-choice list so the user can pick which profile owns this
 * device, and returns the pick to the caller as an activity result. initViews finds the current
 * owner for the editable device. onCreate builds a RecyclerView in code, fills a
 * ProfileListAdapter with the cached profiles and puts it in the container. Binding marks the
 * owner's row and remembers its checkbox. Tapping any row's checkbox returns RESULT_OK with the
 * picked pid when it differs from the owner, or RESULT_CANCELED otherwise, then finishes; back
 * also returns RESULT_CANCELED.
 */
package com.telleria.circlehome.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the profiles so that the owner of the device can be picked
 */
public class ProfileListActivity extends BaseToolbarActivity {
	private static final String LOG_TAG = ProfileListActivity.class.getCanonicalName();

	/**
	 * Owner of the device as found by the cache for deviceInfo. It is compared by numeric pid,
	 * both in binding and in the click handler, to decide which row is checked and whether a pick
	 * changed anything.
	 */
	private CircleProfile ownerProfile;
	private FrameLayout listContainer;
	private RecyclerView recyclerView;
	private ProfileListAdapter profileAdapter;
	private DeviceInfo deviceInfo;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_profilelist;
    }

    @Override
    protected void initViews() {
        final Context context = getApplicationContext();
        deviceInfo = DeviceInfo.getEditableInstance(context);
        final CacheMediator cx = CacheMediator.getInstance();
        // onBindViewHolder and the click handler dereference this field, so it must be set before
        // the list draws or handles rows.
        ownerProfile = cx.getDeviceOwner(deviceInfo);

        backButton.setOnClickListener(v -> onBackPressed());
        ToolbarBuilder tbb = new ToolbarBuilder()
                .setTitle(R.string.profiles);
        setToolbar(tbb);
    }

	@Override
	public void onBackPressed() {
		// Sets the result before leaving, so a caller waiting on a result sees that no owner was
		// chosen.
		setResult(Activity.RESULT_CANCELED);
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        final Context context = getApplicationContext();

		listContainer = (FrameLayout) findViewById(R.id.profilesListContainer);
		
		List<CircleProfile> profiles = CacheMediator.getInstance().getCachedProfiles();
		
		// setup recyclerview
        recyclerView = new RecyclerView(context);
        profileAdapter = new ProfileListAdapter();
        profileAdapter.setRecyclerView(recyclerView);
        // setData may drop home profiles, so the list can be shorter than the cache.
        profileAdapter.setData(profiles);

        recyclerView.setAdapter(profileAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listContainer.addView(recyclerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

	}
	
	public class ProfileListAdapter extends RecyclerView.Adapter<ProfileListAdapter.ProfileViewHolder> {
		
		/**
		 * Filtered list the rows come from. It is null only before setData, and the count and bind
		 * steps treat that as empty.
		 */
		List<CircleProfile> profiles;
		/**
		 * Checkbox of the row last bound as the owner. It is unchecked when a different profile is
		 * picked, so two boxes do not show checked while the activity finishes.
		 */
		CheckBox selectedCheckBox;

		public void setRecyclerView(RecyclerView recyclerView) {
		    return;
        }

		/**
		 * Null input becomes an empty list. Without hardware, every home profile is skipped while
		 * copying into a new list, keeping order: [home, A, B] becomes [A, B]. With hardware, the
		 * given list is kept as is.
		 */
		public void setData(List<CircleProfile> data) {
			if (data == null) {
				data = new ArrayList<>();
			}
            // need to remove home profile as well if hardware not installed
            if (!CacheMediator.getInstance().hasHardware()) {
                List<CircleProfile> sData = new ArrayList<>();
                for (int i = 0 ; i < data.size(); i++) {
                    CircleProfile profile = data.get(i);
                    if (profile.isHomeProfile()) {
                        Logger2.d(LOG_TAG, "skipping home profile");
                        continue;
                    }
                    sData.add(profile);
                }
                data = sData;
            }

			profiles = data;
		}
		
		@NonNull
		@Override
		public ProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.item_list, parent, false);
            // Replaces the inflated params so each row spans the full width and is only as tall as
            // its content.
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return new ProfileViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull ProfileViewHolder holder, int position) {
			if (profiles == null) {
				Logger2.w(LOG_TAG, "mProfiles == null!");
				return;
			}
			CircleProfile profile = profiles.get(position);
			if (profile == null) {
				Logger2.w(LOG_TAG, "profile == null!");
				return;
			}

			final Context context = getApplicationContext();

			holder.initialView.setText(profile.getInitial());
			// The tag carries the profile to the click listener set in the view holder, which
			// reads it back instead of using the adapter position.
			holder.checkBox.setTag(profile);

			UiHelper.setImgDrawableHelper(context, profile, holder.iconView, holder.initialView);

			String deviceName = profile.getName();
			// A null name clears the label.
			if (deviceName != null) {
				holder.labelView.setText(deviceName);
			} else {
				holder.labelView.setText("");
			}

			// Rows are matched by numeric pid: with owner pid 12, only the row whose pid is 12 is
			// checked. Every bind sets the box either way, so a recycled row does not keep an old
			// check.
			boolean isPrimary = profile.getPidAsInt() == ownerProfile.getPidAsInt();
			if (isPrimary) {
				selectedCheckBox = holder.checkBox;
			}
			holder.checkBox.setChecked(isPrimary);
            holder.itemView.setFocusable(true);
            // Gives the checkbox the profile name as its spoken label; the initial letter view is
            // excluded from accessibility below.
            holder.checkBox.setContentDescription(profile.getName());
		}
		
		@Override
		public int getItemCount() {
			return (profiles == null) ? 0 : profiles.size();
		}
		
		/**
		 * Looks up and sets up a row's views once, when the view is created. The click listener is
		 * attached here and reads the tag set on each bind, so it always acts on the profile the
		 * row currently shows.
		 */
		public class ProfileViewHolder extends RecyclerView.ViewHolder {
			View itemView;
			ImageView iconView;
			TextView initialView;
			CheckBox checkBox;
			View separatorView;

			LinearLayout listItem;
			TextView labelView;
			TextView descriptionView;

			public ProfileViewHolder(View itemView) {
				super(itemView);
				this.itemView = itemView;

				iconView = (ImageView)itemView.findViewById(com.google.firebase.R.id.icon);
				initialView = (TextView)itemView.findViewById(R.id.initial);
				listItem = (LinearLayout)itemView.findViewById(R.id.listitem);
				labelView = (TextView)listItem.findViewById(R.id.label);
				descriptionView = (TextView)listItem.findViewById(R.id.description);
				checkBox = (CheckBox)itemView.findViewById(R.id.chkbox);
				separatorView = (View)itemView.findViewById(R.id.separator);

				// Rows show the label, checkbox and separator but never the description.
				descriptionView.setVisibility(View.GONE);
				checkBox.setVisibility(View.VISIBLE);
				separatorView.setVisibility(View.VISIBLE);
				checkBox.setChecked(false);
				checkBox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						CheckBox cb = (CheckBox)view;
						CircleProfile profile = (CircleProfile)cb.getTag();
						// Forces the box to stay checked even if the tap toggled it off.
						cb.setChecked(true);
						String profilePid = (profile == null)
								? getString(R.string.unknown) : profile.getPid();

						Intent saveIntent = new Intent();
						saveIntent.putExtra("com.telleria.circlehome.EXTRA_PROFILE_PID", profilePid);

						// picked profile already owns the device: nothing changed
						if (ownerProfile.getPidAsInt() == profile.getPidAsInt()) {
							setResult(RESULT_CANCELED, saveIntent);
						} else {
							// Only a new owner unchecks the old owner's box and returns RESULT_OK;
							// the pid extra is sent in both branches.
							if (selectedCheckBox != null) {
								selectedCheckBox.setChecked(false);
							}
							setResult(RESULT_OK, saveIntent);
						}
						// Any pick closes the screen, so the list works as a one-tap chooser.
						finish();
					}
				});
				initialView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			}
		}

		@Override
		public int getItemViewType(int position) {
			return super.getItemViewType(position);
		}
	}
}

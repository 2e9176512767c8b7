/*
 * Filter settings step for the home profile during setup. Each resume installs the profile cached
 * under "0" as the editable profile. Saving first runs the parent's platform and category
 * handling, then syncs that profile. On a true result it logs a HOME_FILTER_SET event and forwards
 * the intent to HomeDevicesActivity. No filter level is preselected and back just finishes.
 */
package com.telleria.circlehome.hw.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telleria.circlehome.filter.ui.FilterSettingsActivity;
import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.utils.Logger2;

import lib.common.core.async.AsyncCallback;
public class HomeFilterSettingsActivity extends FilterSettingsActivity 
{
	@SuppressWarnings("unused")
	private static final String LOG_TAG = HomeFilterSettingsActivity.class.getCanonicalName();

	@Override
	protected boolean preselectFilterLevel() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// disable the save button
		saveButton.setEnabled(false);
	}

	@Override
    protected void onResume() 
    {
	    // Assumes a profile is cached under "0", since its age category is read at once for
	    // logging; installing it before super.onResume() means anything the parent reads from the
	    // editable instance during resume already sees it.
	    CircleProfile home = CacheMediator.getInstance().getCachedProfile("0");
        Logger2.d(LOG_TAG, "onResume home age category: " + home.getAgeCategory());
        CircleProfile.setEditableInstance(home, this);
	    super.onResume();
    }

    @Override
	protected void initViews() {
		super.initViews();
		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void handleSavingProfile() {
		handleSavingPlatformsCategories();
		Logger2.d(LOG_TAG, "handleSavingProfile");
		final Context context = getApplicationContext();
		AsyncCallback<Boolean> callback = new AsyncCallback<Boolean>()
		{
			@Override
			public void onSuccess(Boolean success)
			{
				// Only a non-null true counts as success; false, null or onFailure just log,
				// leaving the user on this screen.
				if (success != null && success.booleanValue()) {
					AppEventLogger.onEvent(AbsAppEventProxy.EventType.HOME_FILTER_SET, context);
					// The incoming intent is reused so its extras carry over to
					// HomeDevicesActivity.
					Intent intent = getIntent();
					intent.setClass(getApplicationContext(), HomeDevicesActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				} else {
					Logger2.d(LOG_TAG, "Update home filter request fail");
				}
			}

			@Override
			public void onFailure(Throwable throwable)
			{
				Logger2.d(LOG_TAG, "Update home filter request fail");
			}
		};
		CircleProfile.getEditableInstance(context).syncProfile(this, callback);
	}


    
}

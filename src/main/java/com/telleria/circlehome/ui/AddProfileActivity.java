/*
 * Collects a new profile's photo and name, then runs the parent activity's sync with an add-user
 * task placed ahead of the usual profile-edit tasks. The form works on the shared editable
 * CircleProfile: initAddProfile resets it on create and on each new intent, and the photo button
 * hands off to PhotoOptionsActivity. The name field's editor action validates the name, stores it
 * on the profile and starts handleProfileSync. The add-user result either writes the profile
 * through ProfileRepository or shows a toast and stays put. After a successful sync the first
 * profile goes to the setup intro while later ones open the filter feature, and backing out
 * removes the half-built profile from the cache.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telleria.circlehome.db.CircleDatabase;
import com.telleria.circlehome.hw.ui.HomeProfileActivity;
import com.telleria.circlehome.logic.SyncTaskFactory;
import com.telleria.circlehome.logic.tasks.AddUserTask;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.tracking.events.store.Analytics;
import com.telleria.circlehome.repositories.ProfileRepository;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.DialogUtils;
import com.telleria.circlehome.utils.FeatureLauncher;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import lib.common.async.task.SyncCommand;
import lib.common.async.task.PreSaveTask;
import lib.common.async.task.ResultListener;
import java.util.ArrayList;
import java.util.List;

public class AddProfileActivity extends EditProfileActivity {
	
	/**
	 * The suffix is the instance hash code modulo 10000, so log lines from separate instances can
	 * be told apart; a negative hash gives a negative suffix.
	 */
	private final String logTag = AddProfileActivity.class.getCanonicalName() +
      " " + (hashCode()%10000);
	
	/**
	 * Created in onCreate and asked first in onBackPressed.
	 */
	private PreSaveTask backPressHandler;
	/**
	 * One toast is reused for every message and created on first need; each message sets its text
	 * and shows it again.
	 */
	private Toast toast;

  private ImageView photoImage;
  private TextView photoLabel;
  private EditText nameField;

	//----------------------------------------------------------------------------
	private SyncCommand<Boolean> initAddUserTask() {
		// Builds the add-user command around the current editable profile and attaches a listener
		// that routes its Boolean result to the success or failure handler.
		Context app = getApplicationContext();
    CircleProfile profile = CircleProfile.getEditableInstance(app);

    SyncCommand<Boolean> addUser = new AddUserTask(app, profile);

    addUser.addComponent(new ResultListener<Boolean>() {
			@Override
			public void handleResult(Boolean success) {
				Logger2.d(logTag, "addUser handleResult success? " + success);
				if (success) {
					handleAddUserSuccess();
				} else {
					handleAddUserFailure();
				}
			}
		});
		return addUser;
	}

	@Override
	protected List<SyncCommand<Boolean>> getSyncCommands(Context app) {
    List<SyncCommand<Boolean>> ret = new ArrayList<>();
		// The add-user task is placed first in the list, before the edit-profile tasks from
		// SyncTaskFactory.
		ret.add(initAddUserTask());
    ret.addAll(SyncTaskFactory.createEditProfileTasks(app));
    return ret;
	}

	private void handleAddUserSuccess() {
		// Tells listeners the cache changed, logs each cached profile with its bitmap, then writes
		// the editable profile through ProfileRepository; when CircleDatabase.getInstance returns
		// null that write is skipped.
		AppUtils.notifyCacheUpdated(this);
		for (CircleProfile p : CacheMediator.getInstance().getCachedProfiles()) {
			Logger2.d(logTag, "AddUser now profile " + p + " bmp: " + p.getPhotoBitmap());
		}
    Context app = getApplicationContext();
    CircleDatabase db = CircleDatabase.getInstance(app);
    if (db != null) {
        ProfileRepository repo = new ProfileRepository(getApplication(), db.profileDao());
        repo.updateProfile(CircleProfile.getEditableInstance(app));
    }
	}

 	private void handleAddUserFailure() {
 		// The activity stays open so the user can try again; a crash report is raised and the
 		// can't-connect message is shown.
 		Logger2.w(logTag, "sync failed, staying in activity");
 		AppUtils.triggerCrashReport(new Exception ("Failed to add user"));
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
		}
		toast.setText(R.string.cantconnecttocircle);
		toast.show();
	}

	@Override
	protected void handleSyncSuccess() {
		Context app = getApplicationContext();
		int numProfiles = CacheMediator.getInstance().getUserProfileCount();
		// A count of exactly 1 after the sync means the profile just added is the only one; a
		// count of 1 leads to the setup intro, while 3 leads to the filter feature.
		boolean isFirstProfileAdd = (numProfiles == 1);
		if (isFirstProfileAdd) {
			// The first-profile creation time is recorded only in that case.
			Analytics.storeTimestamp(app, "firstProfileCreatedDate");
		}
    Bundle extras = new Bundle();
		// Both destinations receive this flag set to true.
		extras.putBoolean("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", true);
		if (!isFirstProfileAdd) {
			FeatureLauncher.startFeature(app, "com.telleria.circlehome.ACTION_STARTFILTER", extras);
		} else {
			Intent setupIntent = new Intent(this, ProfileSetupIntroActivity.class);
			setupIntent.putExtras(extras);
			startActivity(setupIntent);
		}
	}

  // ---------------------------------------------------------------------------
  @Override
  protected void initViews() {
		// The toolbar back button goes through onBackPressed so it gets the same chain of checks
		// as the hardware key.
		setToolbar(new ToolbarBuilder().setTitle(R.string.addprofile));
    toolbarBackButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
  }

  @Override
  public void onBackPressed() {
	  // Three handlers are asked in order: PreSaveTask, the inherited edit handler, then the
	  // onboarding check. Any one that returns true consumes the press, and the profile is kept.
	  if (!backPressHandler.handleBackPress()) {
	    if (!editBackPressHandler.handleBackPress()) {
        if (handleBackPress()) {
          return;
        }

    		// When no handler takes the press, the new profile is discarded: its photo is cleared
    		// on the profile and in the cache, the profile is removed from the cache, and the
    		// activity finishes.
    		CacheMediator cache = CacheMediator.getInstance();
				// clear the photo we just set with cancel
  	    Context app = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(app);
  	    profile.setPhotoBitmap(null);
  	    profile.setBitmapFromPhotoData(app, null);
    		cache.clearCachedPhotoForProfile(profile);
    		cache.removeProfile(app, profile.getPid());
    		Logger2.d(logTag, "Cleared photo cache now it's " +
    		    cache.getCachedPhotoBitmap(null));
  	    finish();
	    }
	  }
	}

  /**
   * Returns true while onboarding is incomplete, after showing a Skip/Cancel dialog; Skip leaves
   * via handleSkipAddUser and Cancel only dismisses, keeping the user here.
   */
  private boolean handleBackPress() {
    boolean isOnBoardingComplete = AppUtils.isOnBoardingComplete(getApplicationContext());
    if (!isOnBoardingComplete) {
      DialogUtils.showModalAlert(this, R.string.skipusersetup_title, R.string.skipusersetup_msg,
          R.string.skip, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              handleSkipAddUser();
            }
          }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });
      return true;
    }
    return false;
  }

  private void handleSkipAddUser() {
    CacheMediator cache = CacheMediator.getInstance();
    // With hardware present the user goes to HomeProfileActivity, otherwise to the home screen;
    // either way this activity finishes.
    if (cache.hasHardware()) {
      startActivity(new Intent(this, HomeProfileActivity.class));
    } else {
      UiHelper.startHomeActivity(this, new Intent());
    }
    finish();
  }

	@Override
  protected void onCreate(Bundle savedInstanceState) {
		Logger2.d(logTag, "onCreate");
		super.onCreate(savedInstanceState);
		Logger2.d(logTag, "savedInstanceState is: " + savedInstanceState);
		
		backPressHandler = new PreSaveTask();

		// Views must be found before initAddProfile, which writes to them.
		photoImage = (ImageView) findViewById(R.id.imgEditProfilePhoto);
		photoLabel = (TextView) findViewById(R.id.txtEditPhoto);
		nameField = (EditText) findViewById(R.id.etProfileName);
		Button nextButton = (Button) findViewById(R.id.btnEditNext);
		Button deleteButton = (Button) findViewById(R.id.btnEditDelete);

    initAddProfile();
		
		nextButton.setVisibility(View.VISIBLE);
		deleteButton.setVisibility(View.GONE);
		
  	nextButton.setOnClickListener(new View.OnClickListener() {
  		@Override
  		public void onClick(View v) {
  			// Next feeds a Done action into the name field, so it goes through the same validation
  			// and commit as the keyboard's Done key; that listener is installed in onResume, which
  			// runs before the user can tap.
  			nameField.onEditorAction(EditorInfo.IME_ACTION_DONE);
  		}
  	});
	}
	
	@Override
  protected void onDestroy() {
		Logger2.d(logTag, "onDestroy");
		super.onDestroy();
	}
	
	@Override
  protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger2.d(logTag, "onNewIntent");
		// A reused activity gets a fresh editable profile and a blank form for each new intent.
		initAddProfile();
	}
	
	@Override
	protected boolean disableBgRefreshInThisActivity() {
		return true;
	}
	
	//----------------------------------------------------------------------------
	private void initAddProfile() {
		Context app = getApplicationContext();
		// Takes the editable profile through resetEditableInstance rather than
		// getEditableInstance, then clears its cached photo and sets the form back to the
		// placeholder avatar, the add-photo label and an empty name.
		CircleProfile profile = CircleProfile.resetEditableInstance(app);
		
    // make sure cache is cleared in case not already, so that we
		// don't show old photo by accident
		CacheMediator.getInstance().clearCachedPhotoForProfile(profile);
		photoImage.setImageDrawable(null);
		photoImage.setBackgroundResource(R.drawable.homeavatarbg_unpaused);
		photoLabel.setVisibility(View.VISIBLE);
		photoLabel.setText(R.string.addphoto);
		nameField.setText(R.string.empty);
	}

	//----------------------------------------------------------------------------
	@Override
	protected void onPause() {
		Logger2.d(logTag, "onPause");
		super.onPause();
		
	  // The keyboard is hidden whenever the activity leaves the foreground; onResume opens it
	  // again.
	  UiHelper.hideSoftIME(this, photoLabel);
	}

  //----------------------------------------------------------------------------
  @Override
  protected void onResume() {
    super.onResume();

    Context app = getApplicationContext();
    CircleProfile profile = CircleProfile.getEditableInstance(app);
    Logger2.d(logTag, "onResume: current profile bmp " + profile.getPhotoBitmap() + ", "
        + profile);
    for (CircleProfile p : CacheMediator.getInstance().getCachedProfiles()) {
      Logger2.d(logTag, "onResume profile " + p + " bmp " + p.getPhotoBitmap());
    }

    // Listeners are set again on every resume, replacing the earlier ones on the same views.
    initOptionListeners();

    // Opens the keyboard and focuses the name field so typing can start at once.
    UiHelper.openSoftIME(this, nameField);
    nameField.requestFocus();

    // set some padding on the default image
    UiHelper.setScaledProfilePhotoPadding(app, photoImage);
  }

  private void initOptionListeners() {
    Context app = getApplicationContext();

    photoImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens the photo chooser with request code 22 and the secondary colour as an extra, then
        // hides the keyboard.
        Intent intent = new Intent();
        intent.setClass(AddProfileActivity.this, PhotoOptionsActivity.class);
        intent.putExtra("com.telleria.circlehome.EXTRA_COLOR", getResources()
            .getColor(R.color.secondary));
        startActivityForResult(intent, 22);
        UiHelper.hideSoftIME(app, photoLabel);
      }
    });

    nameField.setEnabled(true);
    nameField.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clears the field when it holds only the placeholder name, compared trimmed and ignoring
        // case; " Name " matches a placeholder of "name".
        if (getString(R.string.name).trim()
            .equalsIgnoreCase(nameField.getText().toString().trim())) {
          nameField.setText(R.string.empty);
        }
      }
    });

    nameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String name = nameField.getText().toString().trim();
        // Validation runs on every editor action, not only Done, so an invalid or duplicate name
        // shows a toast whichever action fired.
        Validation.Error error = Validation.isValidName(name);
        if (error != Validation.Error.OK) {
          if (toast == null) {
            toast = Toast.makeText(AddProfileActivity.this, "", Toast.LENGTH_SHORT);
          }
          // A name that is too long is also cleared from the field; other errors keep the text for
          // correction.
          if (error == Validation.Error.TOO_LONG) {
            toast.setText(R.string.toast_nametoolong);
            nameField.setText(R.string.empty);
          } else {
            toast.setText(R.string.toast_entervalidname);
          }
          toast.show();
          // Returning false leaves the event to the default editor handling.
          return false;
        }

        // A name that is already taken is refused and cleared.
        if (CacheMediator.getInstance().profileNameIsTaken(name, "")) {
          if (toast == null) {
            toast = Toast.makeText(app, "", Toast.LENGTH_SHORT);
          }
          toast.setText(R.string.toast_namealreadytaken);
          toast.show();
          nameField.setText(R.string.empty);
          return false;
        }

        // Only Done commits: the keyboard is hidden, the trimmed name is stored on the editable
        // profile and the inherited sync is started; returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          InputMethodManager imm = (InputMethodManager)getSystemService(
              Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(nameField.getWindowToken(), 0);

          nameField.requestLayout();

          CircleProfile updProf = CircleProfile.getEditableInstance(AddProfileActivity.this);
          updProf.setName(name);

          handleProfileSync();
          return true;
        }
        return false; // continue
      }
    });
  }


}

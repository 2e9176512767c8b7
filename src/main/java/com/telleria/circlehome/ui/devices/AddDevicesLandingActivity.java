/*
 * Landing screen for adding devices to the profile being edited, built on BaseSyncActivity. It
 * shows text with the profile's name and a continue button that opens the QR-scan instructions.
 * The skip button goes to device assignment when hardware is present or devices are cached;
 * otherwise it asks for confirmation, and yes starts handleProfileSync. The skip path marks this
 * activity's own intent with EXTRA_SHOWMACRAND and reuses that intent to start
 * AssignDevicesActivity. When the sync succeeds, listeners are told the cache changed, the
 * editable profile is reset, and UiHelper runs the onboarding-complete flow.
 */
package com.telleria.circlehome.ui.devices;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.feature.qr.scan.QrScanLauncher;
import com.telleria.circlehome.logic.sync.BaseSyncActivity;
import com.telleria.circlehome.logic.SyncTaskFactory;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.ui.HelpActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.DialogUtils;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import lib.common.async.task.SyncCommand;
import java.util.List;

public class AddDevicesLandingActivity extends BaseSyncActivity {
	private static final String LOG_TAG = AddDevicesLandingActivity.class.getCanonicalName();

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_adminob_abs1;
    }

    @Override
    protected void initViews() {
        ToolbarBuilder tbb = new ToolbarBuilder().setTitle(R.string.add_device_title);
        setToolbar(tbb);
        backButton.setOnClickListener(v -> onBackPressed());
        helpButton.setVisibility(View.VISIBLE);
        // The help screen gets string resource ids for its header and body, not the text itself.
        helpButton.setOnClickListener(v -> {
            Intent helpIntent = new Intent();
            helpIntent.setClass(getApplicationContext(), HelpActivity.class);
            helpIntent.putExtra("com.telleria.circlehome.EXTRA_HELPHEADERRESID", R.string.unbundleddevices_help_header);
            helpIntent.putExtra("com.telleria.circlehome.EXTRA_HELPBODYRESID", R.string.unbundleddevices_help_body);
            startActivity(helpIntent);
        });
    }

	//region Lifecycle

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger2.d(LOG_TAG, "onCreate");
		super.onCreate(savedInstanceState);

        // Name of the profile being edited; it fills the name placeholder in the title, the
        // message and the skip dialog.
        String kidName = CircleProfile.getEditableInstance(this).getName();

        Button continueButton = (Button)findViewById(R.id.btnAdminObContinue);
        Button secondButton = (Button)findViewById(R.id.btnAdminObSecondary);
        ImageView mainImg = (ImageView)findViewById(R.id.imgAdminObMain);
        TextView title = (TextView)findViewById(R.id.txtAdminObTitle);
        TextView msg = (TextView)findViewById(R.id.txtAdminObMsg);

        String mainTitle = UiHelper.getReplacedString(AddDevicesLandingActivity.this,
                R.string.unbundleddevices_title, R.string.textreplace_name, kidName);
        title.setText(mainTitle);
        mainImg.setImageResource(R.drawable.adddevice_landing);

        String msg1 = UiHelper.getReplacedString(this, R.string.unbundleddevices_msg1, R.string.textreplace_name, kidName);
        String msg2 = getString(R.string.unbundleddevices_msg2);
        // Two paragraphs separated by a blank line.
        String mainMsg = new StringBuilder().append(msg1).append("\n\n").append(msg2).toString();
        msg.setText(mainMsg);

        continueButton.setText(R.string.continue_txt);
        continueButton.setOnClickListener(v -> QrScanLauncher.startQRScanInstructionsActivity(AddDevicesLandingActivity.this));

        secondButton.setText(R.string.unbundleddevices_skipbtn);
        secondButton.setVisibility(View.VISIBLE);
        secondButton.setOnClickListener(v -> {
            // Set before branching because startAssignDevicesActivity forwards this same intent;
            // the dialog's no button removes it again.
            getIntent().putExtra("com.telleria.circlehome.EXTRA_SHOWMACRAND", true);
            if (CacheMediator.getInstance().hasHardware()) {
                startAssignDevicesActivity();
            } else {
                // Without hardware, skipping goes straight through only if at least one device is
                // cached; a count of 0 shows the confirmation instead.
                if (CacheMediator.getInstance().getCachedDeviceCount() > 0) {
                    startAssignDevicesActivity();
                } else {
                    showConfirmSkipAlert();
                }
            }
        });
	}

	private void startAssignDevicesActivity() {
		// Reuses the launching intent, so every extra it carries, including the skip flag, reaches
		// AssignDevicesActivity.
		Intent intent = getIntent();
		intent.setClass( AddDevicesLandingActivity.this, AssignDevicesActivity.class );
		startActivity(intent);
	}

	//endregion

	//region Sync

	@Override
	protected List<SyncCommand<Boolean>> getSyncCommands(Context context) {
		// The sync runs every task the factory returns, not a subset chosen for this screen.
		return SyncTaskFactory.getAllTasks(context);
	}

	@Override
	protected void handleSyncSuccess() {
        handleUpdateSuccess(getApplicationContext());
    }

    /**
     * Listeners are told first that the cache changed. The editable profile is then reset, and the
     * photo cleared is the one for the profile the reset returns. The entry stored under an empty
     * pid is removed before the remaining profiles are logged and the completion flow starts.
     */
    private void handleUpdateSuccess(Context context) {
        AppUtils.notifyCacheUpdated(context);

        CacheMediator cx = CacheMediator.getInstance();
        final CircleProfile profile = CircleProfile.resetEditableInstance(context);

        // invalidate photo
        cx.clearCachedPhotoForProfile(profile);
        // remove new blank one
        cx.removeProfileCacheWithPid("");

        List<CircleProfile> profiles = cx.getCachedProfiles();
        // Logging only; the profiles are not changed.
        for (int i = 0; i < profiles.size(); i++) {
            CircleProfile tempProfile = profiles.get(i);
            Logger2.d(LOG_TAG, "profiles now profile " + tempProfile
                    + " name: " + tempProfile.getName()
                    + " pid " + tempProfile.getPid()
                    + " bmp " + tempProfile.getPhotoBitmap());
        }

        UiHelper.handleObCompleteFlow(AddDevicesLandingActivity.this);
    }

    //endregion

    //region Actions

    private void showConfirmSkipAlert() {
		DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Yes syncs the profile instead of opening device assignment.
				handleProfileSync();
				dialog.dismiss();
			}
		};
		DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// stay on this screen and drop the skip flag
				getIntent().removeExtra("com.telleria.circlehome.EXTRA_SHOWMACRAND");
				dialog.dismiss();
			}
		};

		String message = UiHelper.getReplacedString(this, R.string.unbundleddevicesskipconfirm_msg,
                R.string.textreplace_name, CircleProfile.getEditableInstance(this).getName());
        DialogUtils.showModalAlert(this, R.string.areyousure, message,
				R.string.yes, R.string.no, yesListener, noListener);
	}
}

/*
 * Base screen for the app's activities. onCreate first shows any error passed in the launching
 * intent, then checks the security provider and Play Services. Every setContentView call ends by
 * running the subclass's setupViews. Shared helpers cover the rest: logging each lifecycle step
 * under the subclass's name, swapping between an error view and the regular view, building
 * MaterialDialog instances that are never shown while finishing, a single reusable progress
 * dialog, and launching activities with -1 as the "not set" value for flags and request codes.
 * onActivityResult routes the two request codes used here back into the location hook and the Play
 * Services check.
 */
package activitybase;

import android.app.Dialog;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.resources.BaseApplication;
import app.resources.BoolRes;
import app.resources.StringResources;
import app.di.component.ActivityComponent;
import app.permission.prompts.TransparentProgressDialog;
import app.network.api.error.ErrorType;
import app.family.devicetracking.SettingsActionListener;
import app.family.devicetracking.ToolbarBuilder;
import app.base.BaseFragment.BaseFragmentListener;
import app.ui.util.WearHelper;

import kotlin.jvm.functions.Function1;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.security.ProviderInstaller;
import com.dallenia.safepath.family.core.activity.main.MainActivity;

public abstract class BaseActivity extends s2.b.k.f implements BaseFragmentListener {
    /**
     * Request code for the location settings resolution started in resolveApiException;
     * onActivityResult matches it to call onLocationSettingsChanged.
     */
    private static final int REQUEST_CHECK_LOCATION_SETTINGS = 1510;
    /**
     * Request code for the Play Services error dialog. checkGooglePlayServices passes the same
     * value as a literal, so both must change together.
     */
    private static final int REQUEST_CHECK_PLAY_SERVICES = 2603;
    // Private, so that Kotlin's activityComponent reads getActivityComponent(), which builds it.
    private ActivityComponent activityComponent;
    /**
     * errorView and regularView are swapped by checkErrorContentView and showRegularView. Both
     * must be set through their setters before either swap does anything.
     */
    public View errorView;
    /**
     * Kept so onDestroy can cancel the Play Services error dialog if it is still showing.
     */
    public Dialog googleApiDialog;
    public final String logTag = getClass().getSimpleName();
    /**
     * When set, onOptionsItemSelected hands every item to this listener instead of the default
     * handling.
     */
    public Toolbar.OnMenuItemClickListener menuItemListener;
    /**
     * When set, onCreateOptionsMenu casts it to SettingsActionListener, so any other
     * implementation fails there.
     */
    public MenuProvider menuProvider;
    /**
     * Created on the first setProgressVisible call and reused for every later one.
     */
    public TransparentProgressDialog progressDialog;
    public View regularView;

    public interface MenuProvider {
    }

    /**
     * Tries to install the security provider; only a failure leads to the availability check. A
     * status of 0 then ends quietly, a user-resolvable status shows the error dialog, and any
     * other status logs and finishes the activity. Example: a resolvable status shows the dialog,
     * and its result comes back to onActivityResult under 2603, which calls this method again, so
     * the check repeats until the provider installs or the status is 0.
     */
    public void checkGooglePlayServices() {
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            timber.log.Timber.tag(this.logTag).e(e);
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int statusCode = googleApiAvailability.isGooglePlayServicesAvailable(this, b.l.a.b.e.e.a_4);
            if (statusCode != 0) {
                if (googleApiAvailability.isUserResolvableError(statusCode)) {
                    // 2603 here must equal REQUEST_CHECK_PLAY_SERVICES, or the dialog's result
                    // falls through to the superclass instead of re-running this check.
                    Dialog errorDialog = googleApiAvailability.getErrorDialog(this, statusCode, 2603, new CancelFinishListener(this));
                    // Stored before showing so onDestroy can still cancel it if the activity goes
                    // away first.
                    this.googleApiDialog = errorDialog;
                    errorDialog.show();
                    return;
                }
                timber.log.Timber.tag(this.logTag).e("This device does not support Google Play Services.");
                finish();
            }
        }
    }

    /**
     * Runs from onCreate, so the error dialog appears as the screen opens. An intent without
     * EXTRA_ERROR_TYPE, or with a null value for it, shows nothing.
     */
    public void handleErrorIntent() {
        ErrorType errorType;
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("EXTRA_ERROR_TYPE") && (errorType = (ErrorType) intent.getSerializableExtra("EXTRA_ERROR_TYPE")) != null) {
            timber.log.Timber.tag(this.logTag).i("intent error: %s", errorType);
            showErrorDialog(errorType, null);
        }
    }

    public boolean isErrorViewShown() {
        View view = this.errorView;
        // Visibility 0 is View.VISIBLE; a null errorView counts as not shown.
        return view != null && view.getVisibility() == 0;
    }

    /**
     * Builds a dialog with one OK button and str2 as the message. The title is set only when str
     * is non-null, and the dismiss listener only when one is given. While the activity is
     * finishing the dialog is built and returned but never shown.
     */
    public MaterialDialog createDialog(String str, String str2, OnDismissListener onDismissListener) {
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.cornerRadius(6.0F, null);
        dialog.message(null, str2, null);
        dialog.positiveButton(StringResources.ok, null, null);
        if (str != null) {
            dialog.title(null, str);
        }
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Called with true only when the location settings request returned -1 (RESULT_OK). The base
     * version only logs, and subclasses override it to react.
     */
    public void onLocationSettingsChanged(boolean z) {
        timber.log.Timber.tag(this.logTag).i("onLocationSettingsChanged: %s", Boolean.valueOf(z));
    }

    public void setErrorView(View view) {
        this.errorView = view;
    }

    public void setRegularView(View view) {
        this.regularView = view;
    }

    /**
     * Starts a resolution only for an ApiException with status code 6. Any other exception, and
     * any failure while starting the resolution, is ignored. The user's answer arrives in
     * onActivityResult under REQUEST_CHECK_LOCATION_SETTINGS.
     */
    public void resolveApiException(Exception exc) {
        if (!(exc instanceof ApiException) || ((ApiException) exc).getStatusCode() != 6) {
            return;
        }
        try {
            ((ResolvableApiException) exc).startResolutionForResult(this, REQUEST_CHECK_LOCATION_SETTINGS);
        } catch (Exception e) {
        }
    }

    /**
     * Hides the regular view (8, View.GONE) and shows the error view. Nothing happens if either
     * view is missing or the error view is already visible, so repeated calls do no harm.
     */
    public void checkErrorContentView() {
        if (this.errorView != null && this.regularView != null && !isErrorViewShown()) {
            this.regularView.setVisibility(8);
            this.errorView.setVisibility(0);
        }
    }

    @Override
    public MaterialDialog findById(String str) {
        return createDialog(getString(StringResources.app_name), str, null);
    }

    @Override
    public MaterialDialog findByPair(String str, String str2) {
        return createDialog(str, str2, null);
    }

    @Override
    public MaterialDialog findByRequest(ErrorType errorType) {
        return showErrorDialog(errorType, null);
    }

    /**
     * Builds the component on the first call and returns the cached one afterwards, so
     * BaseApplication.instance and its appComponent must exist by then.
     */
    public ActivityComponent getActivityComponent() {
        if (this.activityComponent == null) {
            this.activityComponent = BaseApplication.instance.appComponent.getActivityComponentBuilder().withActivity(this).build();
        }
        return this.activityComponent;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        timber.log.Timber.tag(this.logTag).d("onActivityResult requestCode: %s, resultCode: %s, data: %s", Integer.valueOf(i), Integer.valueOf(i2), intent);
        if (REQUEST_CHECK_LOCATION_SETTINGS == i) {
            onLocationSettingsChanged(i2 == -1);
        } else if (REQUEST_CHECK_PLAY_SERVICES == i) {
            checkGooglePlayServices();
        } else {
            super.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        timber.log.Timber.tag(this.logTag).d("onAttachFragment: %s", fragment.toString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        timber.log.Timber.i("onBackPressed", new Object[0]);
    }

    @Override
    public void onCreate(Bundle bundle) {
        getWindow().getDecorView().setSystemUiVisibility(1280);
        super.onCreate(bundle);
        timber.log.Timber.tag(this.logTag).d("onCreate", new Object[0]);
        handleErrorIntent();
        checkGooglePlayServices();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        timber.log.Timber.tag(this.logTag).d("onCreateOptionsMenu", new Object[0]);
        MenuProvider menuProvider2 = this.menuProvider;
        if (menuProvider2 != null) {
            ToolbarBuilder toolbarBuilder = ((SettingsActionListener) menuProvider2).toolbarBuilder;
            if (toolbarBuilder.menuRes > 0) {
                toolbarBuilder.activity.getMenuInflater().inflate(toolbarBuilder.menuRes, menu);
            }
            if (toolbarBuilder.activity.getResources().getBoolean(BoolRes.logging_to_file_enabled)) {
                menu.addSubMenu("Send Logs");
            }
            if (WearHelper.isDebugEnabled(toolbarBuilder.activity)) {
                menu.addSubMenu("Debug View");
            }
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timber.log.Timber.tag(this.logTag).d("onDestroy", new Object[0]);
        Dialog dialog = this.googleApiDialog;
        if (dialog != null && dialog.isShowing()) {
            this.googleApiDialog.cancel();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        timber.log.Timber.tag(this.logTag).d("onNewIntent: %s", intent.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Toolbar.OnMenuItemClickListener listener = this.menuItemListener;
        if (listener != null) {
            return listener.onMenuItemClick(menuItem);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        timber.log.Timber.tag(this.logTag).d("onPause", new Object[0]);
    }

    @Override
    public void onResume() {
        super.onResume();
        timber.log.Timber.tag(this.logTag).d("onResume", new Object[0]);
    }

    @Override
    public void onStart() {
        super.onStart();
        timber.log.Timber.tag(this.logTag).d("onStart", new Object[0]);
    }

    @Override
    public void onStop() {
        super.onStop();
        timber.log.Timber.tag(this.logTag).d("onStop", new Object[0]);
        setProgressVisible(false, null);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        setupViews();
    }

    /**
     * Runs after every setContentView and again from showRegularView, so it must cope with running
     * more than once.
     */
    public abstract void setupViews();

    /**
     * The app name is the title. The message is the result of b.l.e.x.h.j0 for this activity and
     * the error type.
     */
    public MaterialDialog showErrorDialog(ErrorType errorType, OnDismissListener onDismissListener) {
        return createDialog(getString(StringResources.app_name), b.l.e.x.h.j0(this, errorType), onDismissListener);
    }

    /** The form the password screens call: a dialog with the given title and message. */
    public MaterialDialog showErrorDialog(String title, String message) {
        return findByPair(title, message);
    }

    public MaterialDialog showMessageDialog(String str, OnDismissListener onDismissListener) {
        return createDialog(getString(StringResources.app_name), str, onDismissListener);
    }

    /**
     * Shows or hides the shared progress dialog, creating it on first use with outside touches
     * unable to cancel it. Each call resets cancelling: a null listener makes it non-cancelable,
     * while a listener makes it cancelable and calls the listener on cancel. Show and dismiss act
     * only when the state differs. Example: (true, l) shows a cancelable dialog, and a later
     * (false, null) dismisses it and leaves it non-cancelable.
     */
    public void setProgressVisible(boolean z, OnCancelListener onCancelListener) {
        if (this.progressDialog == null) {
            TransparentProgressDialog transparentProgressDialog = new TransparentProgressDialog(this);
            this.progressDialog = transparentProgressDialog;
            transparentProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (onCancelListener == null) {
            this.progressDialog.setCancelable(false);
            this.progressDialog.setOnCancelListener(null);
        } else {
            this.progressDialog.setCancelable(true);
            this.progressDialog.setOnCancelListener(onCancelListener);
        }
        if (z) {
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
        } else if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void setProgressVisible(boolean z) {
        setProgressVisible(z, null);
    }

    /** The name most screens call setProgressVisible by. */
    public void showProgressDialog(boolean show, OnCancelListener onCancelListener) {
        setProgressVisible(show, onCancelListener);
    }

    /** The name the account and safe zone handlers call setProgressVisible by. */
    public void showProgress(boolean show, OnCancelListener onCancelListener) {
        setProgressVisible(show, onCancelListener);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupViews();
    }

    /**
     * Reverse of checkErrorContentView: it hides the error view, runs setupViews again to rebuild
     * the content, then shows the regular view. It acts only when both views are set and the
     * regular view is not visible.
     */
    public void showRegularView() {
        if (this.errorView != null && this.regularView != null && this.regularView.getVisibility() != 0) {
            this.errorView.setVisibility(8);
            setupViews();
            this.regularView.setVisibility(0);
        }
    }

    @Override
    public MaterialDialog transform(x2.o.b.l<MaterialDialog, MaterialDialog> dialogFunction) {
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.cornerRadius(6.0F, null);
        MaterialDialog apply = dialogFunction.invoke(dialog);
        if (!isFinishing()) {
            apply.show();
        }
        return apply;
    }

    /** The name most screens call transform by. */
    public MaterialDialog showDialog(x2.o.b.l<MaterialDialog, MaterialDialog> dialogFunction) {
        return transform(dialogFunction);
    }

    /** transform for Kotlin dialog functions ((MaterialDialog) -> MaterialDialog lambdas and classes). */
    public MaterialDialog transform(kotlin.jvm.functions.Function1<? super MaterialDialog, ? extends MaterialDialog> dialogFunction) {
        return showDialog(dialogFunction);
    }

    /**
     * The same for Kotlin functions (the dialogs of app/account/homebase): the function fills
     * the dialog, which is shown unless finishing.
     */
    public MaterialDialog showDialog(kotlin.jvm.functions.Function1<? super MaterialDialog, ? extends MaterialDialog> dialogFunction) {
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.cornerRadius(6.0F, null);
        // The function's return value is discarded; the dialog built above is the one shown and
        // returned.
        dialogFunction.invoke(dialog);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The form Kotlin screens call: fills a new material dialog through the given function and
     * shows it unless the activity is finishing.
     */
    public com.afollestad.materialdialogs.MaterialDialog dialog(
            kotlin.jvm.functions.Function1<? super com.afollestad.materialdialogs.MaterialDialog, ?> dialogFunction) {
        // Unlike showDialog, no corner radius is set, and the function may return anything because
        // its result is ignored.
        com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog(this,
                com.afollestad.materialdialogs.MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialogFunction.invoke(dialog);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /** The name Kotlin screens call findByRequest by. */
    public void showError(ErrorType errorType) {
        findByRequest(errorType);
    }

    /** The name Kotlin screens call findByPair by. */
    public MaterialDialog showAlert(String title, String message) {
        return findByPair(title, message);
    }

    /**
     * No extras, no flags and a plain startActivity, since the request code is -1.
     */
    public void startActivityById(int i) {
        startActivityWithExtras(i, null, -1);
    }

    /**
     * Launches the Class returned by b.l.e.x.h.a0 for the id. asSubclass throws if that class is
     * not an AppCompatActivity. No flags are set, and i2 is the request code.
     */
    public void startActivityForResultById(int i, Bundle bundle, int i2) {
        startActivityWithOptions(b.l.e.x.h.a0(this, i).asSubclass(AppCompatActivity.class), bundle, -1, i2);
    }

    public void startActivityWithExtras(int i, Bundle bundle, int i2) {
        startActivityWithOptions(b.l.e.x.h.a0(this, i).asSubclass(AppCompatActivity.class), bundle, i2, -1);
    }

    /**
     * -1 means "not set" for both the flags (i) and the request code (i2), and a null class does
     * nothing. Example: (cls, null, -1, 5) sets no flags and calls startActivityForResult with 5.
     */
    public void startActivityWithOptions(Class<? extends AppCompatActivity> cls, Bundle bundle, int i, int i2) {
        if (cls != null) {
            Intent intent = new Intent(this, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (i != -1) {
                intent.setFlags(i);
            }
            if (i2 != -1) {
                startActivityForResult(intent, i2);
            } else {
                startActivity(intent);
            }
        }
    }

    public void openMainActivity() {
        // Chooses one of two flag values by EXTRA_FROM_MAIN in the current intent; a missing
        // intent or extra takes the second value.
        int i = (getIntent() != null && getIntent().getBooleanExtra("EXTRA_FROM_MAIN", false)) ? 603979776 : 268468224;
        startActivityWithOptions(MainActivity.class, null, i, -1);
    }
}

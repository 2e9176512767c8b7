/*
 * Shows the fingerprint prompt as a dialog and reports its outcome to the hosting `FpActivity`.
 * `onCreateDialog` builds a themed dialog, which can appear over the lock screen. `onCreateView`
 * either shows a "no fingerprint template" state when `cryptoObject` is null, or wires the buttons
 * and starts `FingerprintManager.authenticate` with a `FingerprintUiCallback` that writes `result`
 * and `authResult` back here. `onPause` cancels any running sensor request, passes `result` and
 * `authResult` to `finishWithResult` and dismisses. Callers must set `cryptoObject` and
 * `fallbackText` before the view is created.
 */
package nnl.fps.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.Logger2;
import app.fingerprint.config.FingerprintConfig;
import app.fingerprint.result.AuthStatus;

import com.dorrotro.android.client.asm.authui.fps.FpActivity;

import java.util.Objects;

/*
 * Dialog UI for the FPS authentication.
 */

public class FpAuthUiFragment extends b.l.a.c.s.e implements TextView.OnEditorActionListener, FingerprintUiCallback.FpDialogHost {
    /**
     * Loaded in `onCreate`; the later lifecycle methods require it to be non-null.
     */
    public FingerprintConfig authManager;
    /**
     * Stays null unless `fallbackText` is non-blank; `FingerprintUiCallback` checks for null
     * before showing it.
     */
    public Button fallbackbutton = null;
    public ImageView fingerprintIcon = null;
    /**
     * Null when `cryptoObject` is null, in which case no sensor request is made and `onPause`
     * skips the cancel.
     */
    public FingerprintUiCallback controller = null;
    public FingerprintManager.CryptoObject cryptoObject = null;
    public String errorDescription = null;
    public String fallbackText = null;
    /**
     * Starts as `CANCEL`, so a pause before any sensor event or button press reports a cancel.
     */
    public AuthStatus result = AuthStatus.CANCEL;
    /**
     * Set only by a successful match; otherwise `finishWithResult` receives null.
     */
    public FingerprintManager.AuthenticationResult authResult = null;

   @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // `onCreateView` has already run by now, so `getView()` is set. Its parent is made
        // transparent so only the inflated layout's own background shows.
        View layout = (View) getView().getParent();
        layout.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
   public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authManager = FingerprintConfig.getInstance(getContext());
        // Retaining the instance keeps `result`, `controller` and `cryptoObject` across
        // configuration changes instead of recreating the fragment.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Objects.requireNonNull(authManager);
        Dialog dialog;
        // 0: normal dialog style
        setStyle(0, FpStyles.NNLFPDialogTheme);
        // getTheme() is the theme set by setStyle just above, so setStyle must come first.
        dialog = new Dialog(getActivity(), getTheme());
        FpActivity activity = ((FpActivity) getActivity());
        // The keyguard flags are added only when the activity asks for it and the device is
        // actually locked.
        if (activity.showWhenLocked && activity.isDeviceLocked()) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(FpLayouts.nnl_asm_native_fps_dialog_container, container, false);
        View fpview = v.findViewById(FpViewIds.fingerprint_container);
        Button cBtn = (Button)v.findViewById(FpViewIds.ok_cancel_button);

        cBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // In the no-template state the button reads OK, and pressing it keeps
                // `USER_NOT_ENROLLED` instead of turning it into `CANCEL`.
                if (result != AuthStatus.USER_NOT_ENROLLED) {
                    result = AuthStatus.CANCEL;
                }
                dismiss();
            }
        });

        fingerprintIcon = fpview.findViewById(FpViewIds.fingerprint_icon);
        // With no crypto object there is nothing to authenticate with. The status shows the
        // no-template text, the button becomes OK and the description explains the error.
        if(cryptoObject == null) {
            result = AuthStatus.USER_NOT_ENROLLED;
            ((TextView) fpview.findViewById(FpViewIds.fingerprint_status)).setText(FpStrings.nnl_asm_native_fps_no_fp_template);
            cBtn.setText(FpStrings.nnl_asm_native_fps_ok);
            errorDescription = getString(FpStrings.nnl_asm_native_fps_error_description);
        } else {
            // Text made only of spaces counts as absent after `trim()`, so no fallback button is
            // wired.
            if (fallbackText != null && !fallbackText.trim().isEmpty()) {
                fallbackbutton = (Button)v.findViewById(FpViewIds.fallback_button);
                fallbackbutton.setText(fallbackText);
                fallbackbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        result = AuthStatus.FALLBACK;
                        dismiss();
                    }
                });
            }
            cBtn.setText(FpStrings.nnl_asm_native_fps_cancel);
            controller = new FingerprintUiCallback(fingerprintIcon, (TextView) v.findViewById(FpViewIds.fingerprint_status), this);
            // Start listening only when a sensor is present and a fingerprint is enrolled
            if (controller.fingerprintManager.isHardwareDetected() && controller.fingerprintManager.hasEnrolledFingerprints()) {
                // Each request gets a fresh signal, and `cancelled` is reset so that errors from
                // this request are acted on.
                controller.cancellationSignal = new CancellationSignal();
                controller.cancelled = false;
                controller.fingerprintManager.authenticate(cryptoObject, controller.cancellationSignal, 0, controller, null);
                controller.iconView.setImageResource(FpDrawables.nnl_asm_native_fps_ic);
            }
        }

        // getDialog() is the dialog returned by onCreateDialog, which runs before onCreateView.
        getDialog().setTitle(getString(FpStrings.nnl_asm_native_fps_title));
        TextView description = fpview.findViewById(FpViewIds.fingerprint_description);
        // `errorDescription` is set only in the no-template branch; otherwise the description is
        // left empty.
        description.setText(errorDescription);
        return v;
    }

   @Override
    public void onViewCreated(View v,  Bundle savedInstanceState)
    {
        super.onViewCreated(v, savedInstanceState);
        Objects.requireNonNull(authManager);
    }

    @Override
    public void onPause(){
        Logger2.log(2, "FpAuthUiFragment", "onPause");
        super.onPause();
        // If the activity is not attached, the fragment neither cancels the sensor nor reports a
        // result.
        if (!((FpActivity) getActivity()).attached)
            return;
        if (controller != null) {
            if (controller.cancellationSignal != null) {
                // The flag must be set before `cancel()` so that the callback ignores the
                // resulting cancel error. The signal is then nulled so a second pause does not
                // cancel again.
                controller.cancelled = true;

                controller.cancellationSignal.cancel();
                controller.cancellationSignal = null;
            }
        }
        ((FpActivity) getActivity()).finishWithResult(result, authResult);
        dismiss();
    }

    @Override
    public void onStart(){
        super.onStart();
        Context context = getContext();
        Objects.requireNonNull(authManager);
        FingerprintConfig.getInstance(context);
        Objects.requireNonNull(FingerprintConfig.instance);
        String iconMode = FingerprintConfig.IconMode.not_found.name();
        if(iconMode.equalsIgnoreCase(FingerprintConfig.IconMode.hide.name())) {
            getDialog().hide();
            return;
        } else if (iconMode.equalsIgnoreCase(FingerprintConfig.IconMode.no_icon.name()))
            fingerprintIcon.findViewById(FpViewIds.fingerprint_icon).setVisibility(View.INVISIBLE);

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionCode, KeyEvent keyEvent){
        // The Go action is consumed; every other editor action returns false so default handling
        // still runs.
        if(actionCode == EditorInfo.IME_ACTION_GO)
            return true;
        return false;
    }
}

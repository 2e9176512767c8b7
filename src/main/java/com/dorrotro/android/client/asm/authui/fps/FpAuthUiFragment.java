/*
 * Shows a fingerprint dialog hosted by FpActivity, built on the older FingerprintManager API. It
 * is either a Material bottom sheet or a plain themed dialog, as FingerprintUIConfig selects.
 * Callers set the crypto object, description and optional fallback title before the view is
 * created; with no crypto object, the dialog only reports that no fingerprint is enrolled.
 * FpUiHandler is started with the crypto object and reports back through onAuthenticated, onError
 * and onAuthenticationFailed, which set mResult and dismiss the dialog. On pause the fragment
 * stops listening and hands mResult and any AuthenticationResult to FpActivity.onCompleted.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorrotro.android.client.asm.json.FingerprintUIConfig;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.utils.Logger;

/**
 * Implementation of Fingerprint Authentication Fragment
 */
public class FpAuthUiFragment extends BottomSheetDialogFragment implements TextView.OnEditorActionListener, FpUiHandler.Callback {

    private static final String TAG = FpAuthUiFragment.class.getSimpleName();

    // UI elements
    private Button mFallback = null;
    private ImageView mFingerprintIcon = null;
    private FpUiHandler mUiHandler = null;
    private FingerprintManager.CryptoObject mCryptoObject = null;
    private String mDescription = null;
    private String mFallbackTitle = null;
    private FingerprintUIConfig mConfig = null;
    /**
     * Starts as CANCEL, so closing the dialog without any callback reports a cancellation.
     */
    private IMatcher.RESULT mResult = IMatcher.RESULT.CANCEL;
    /**
     * Set only on success; in every other case null is passed to onCompleted.
     */
    private FingerprintManager.AuthenticationResult mAuthResult = null;

    /**
     * Must be called before onCreateView, which chooses the enrolled or not-enrolled layout based
     * on whether this is null.
     */
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        mCryptoObject = cryptoObject;
    }

    public void setDescriptionText(String description) {
        mDescription = description;
    }

    public void setFallbackTitle(String title) {
        mFallbackTitle = title;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((View)getView().getParent()).setBackgroundColor(0);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Consumes the Go action without doing anything else; other actions fall through to
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            return true;
        }
        return false;
    }

    @Override
    public void onAuthenticated(FingerprintManager.AuthenticationResult result) {

        // Each fingerprint event resets the host activity's inactivity timer while the fragment is
        // still attached.
        if(FpAuthUiFragment.this.getActivity() != null) {
            ((FpActivity) FpAuthUiFragment.this.getActivity()).resetInactivityTimer();
        }

        mResult = IMatcher.RESULT.SUCCESS;
        mAuthResult = result;
        // The result is not reported here; onPause passes mResult and mAuthResult on.
        dismiss();
    }

    @Override
    public void onError(int errorCode) {
        Logger.e(TAG, "Fingerprint returned error code: " + errorCode);

        if(FpAuthUiFragment.this.getActivity() != null) {
            ((FpActivity) FpAuthUiFragment.this.getActivity()).resetInactivityTimer();
        }

        // E.g. FINGERPRINT_ERROR_LOCKOUT_PERMANENT gives USER_LOCKOUT, while unlisted codes such
        // as FINGERPRINT_ERROR_TIMEOUT give ERRORAUTH.
        switch (errorCode) {
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT:
                mResult = IMatcher.RESULT.USER_LOCKOUT;
                break;

            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
            case FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED:
                mResult = IMatcher.RESULT.CANCEL;
                break;

            default:
                mResult = IMatcher.RESULT.ERRORAUTH;
                break;
        }
        dismiss();
    }

    @Override
    public void onAuthenticationFailed() {

        if(FpAuthUiFragment.this.getActivity() != null) {
            ((FpActivity) FpAuthUiFragment.this.getActivity()).resetInactivityTimer();
        }

        // Showing fallback button - if available
        if (mFallback != null) {
            // The fallback button appears only after a rejected finger, and only if a non-blank
            // fallback title was set, since mFallback stays null otherwise.
            mFallback.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = FingerprintUIConfig.getConfig(getContext());
        // Retaining the instance keeps the setter-supplied fields across configuration changes, as
        // they are not saved in a Bundle.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        if(mConfig.useBottomSheetDialog) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.NNLFPDialogTheme);
            dialog = new Dialog(getActivity(), getTheme());
        }

        FpActivity activity = (FpActivity) getActivity();
        // On a locked screen with show-when-locked enabled, these window flags let the dialog
        // appear over the keyguard and dismiss it.
        if (activity.isScreenLocked() && activity.isShowWhenLockedEnabled()) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.nnl_asm_native_fps_dialog_container, container, false);

        final View fingerprintSection = v.findViewById(R.id.fingerprint_container);
        final Button mOkCancelBtn = (Button)v.findViewById(R.id.ok_cancel_button); // Default OK/Cancel button
        mOkCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps USER_NOT_ENROLLED so the OK button in the not-enrolled case does not
                // overwrite it with CANCEL.
                if (mResult != IMatcher.RESULT.USER_NOT_ENROLLED) {
                    mResult = IMatcher.RESULT.CANCEL;
                }
                dismiss();
            }
        });


        mFingerprintIcon = (ImageView)fingerprintSection.findViewById(R.id.fingerprint_icon);

        if (mCryptoObject == null) {
            // There are no FP templates configured. Dialog will display "No FP enrolled" notice with "OK" button.
            mResult = IMatcher.RESULT.USER_NOT_ENROLLED;

            final TextView fingerprintStatus =
                    (TextView) fingerprintSection.findViewById(R.id.fingerprint_status);
            fingerprintStatus.setText(R.string.nnl_asm_native_fps_no_fp_template);

            mOkCancelBtn.setText(R.string.nnl_asm_native_fps_ok);

            // Show FP description specific for "No FP enrolled" case
            mDescription = getString(R.string.nnl_asm_native_fps_error_description);
        } else {
            // There are configured FP templates
            // Setting Fallback button (if available)
            if ((mFallbackTitle != null) && (!mFallbackTitle.trim().isEmpty())) {
                mFallback = (Button) v.findViewById(R.id.fallback_button);
                mFallback.setText(mFallbackTitle);
                mFallback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mResult = IMatcher.RESULT.FALLBACK;
                        dismiss();
                    }
                });
            }

            // FPS operation with the current CryptoObject - set in "setCryptoObject()"
            mOkCancelBtn.setText(R.string.nnl_asm_native_fps_cancel);
            mUiHandler = new FpUiHandler(mFingerprintIcon,
                    (TextView) v.findViewById(R.id.fingerprint_status),
                    this);
            // Listening starts when the view is created and is stopped in onPause.
            mUiHandler.startListening(mCryptoObject);
        }

        getDialog().setTitle(getString(R.string.nnl_asm_native_fps_title));
        final TextView fingerprintDescription =
                (TextView) fingerprintSection.findViewById(R.id.fingerprint_description);
        // In the not-enrolled case this shows the error description set above, replacing any text
        // the caller supplied.
        fingerprintDescription.setText(mDescription);

        return v;
    }

    // Stopping anything associated with FPS authentication
    @Override
    public void onPause() {
        Logger.v(TAG, "onPause");
        super.onPause();

        // When the activity is not attached to its window, nothing is stopped or reported here.
        if(!(((FpActivity)getActivity()).mAttachedToWindow)) {
            return;
        }

        if (mUiHandler != null) {
            mUiHandler.stopListening();
        }
        ((FpActivity)getActivity()).onCompleted(mResult, mAuthResult);
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        // hide keeps the dialog alive but invisible, while no_icon hides only the icon and leaves
        // its space in the layout.
        String mode = mConfig.getModeForDeviceIfExists(getContext());
        if(mode.equalsIgnoreCase(FingerprintUIConfig.Mode.hide.name())) {
            getDialog().hide();
        } else if(mode.equalsIgnoreCase(FingerprintUIConfig.Mode.no_icon.name())) {
            mFingerprintIcon.findViewById(R.id.fingerprint_icon).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(mConfig.useBottomSheetDialog) {
            // Runs on every layout pass, forcing the sheet fully expanded with zero peek height so
            // it never rests half-collapsed.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    BottomSheetDialog d = (BottomSheetDialog) getDialog();
                    FrameLayout bottomSheet = (FrameLayout) d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setPeekHeight(0);
                }
            });
        }
    }
}

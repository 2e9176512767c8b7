/*
 * Offers a button that starts a QR scan to join an invite, handled by a click listener that
 * receives this fragment. A result delivered back with request code 2 carrying EXTRA_SHARED_SECRET
 * is passed to the host through StringResultCallback. Host callbacks are picked up in onAttach,
 * each only if the host implements it, and are all dropped in onDetach. Subscriptions in the
 * shared CompositeDisposable are cleared when the view goes away.
 */
package app.invite.join;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseFragment;
import app.analytics.userprops.AnalyticsTracker;
import app.core.PermissionChecker;
import app.family.invite.callbacks.StringResultCallback;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.mikhaellopez.circularimageview.CircularImageView;

public class JoinInviteQrFragment extends BaseInviteFragment {
    /**
     * dagger.Lazy defers creating the instance until the first get() and returns that same
     * instance afterwards.
     */
    public dagger.Lazy<b.u.a.f> cameraProvider;
    public PermissionChecker repository;
    public AnalyticsTracker viewModel;
    @Nullable
    public StringResultCallback inviteListener;
    /**
     * Cleared in onDestroyView. clear() disposes the current subscriptions but keeps the container
     * usable when the view is recreated.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public QrCameraListener cameraListener = null;
    /** The host, when it wants to hear that the camera permission for the scan was refused. */
    @Nullable
    public QrJoinListener qrJoinListener;

    @Override
    public void clearState() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with data for request code 2 are handled. The extra is forwarded as read,
        // and nothing is sent if no host callback is set.
        if (data != null && requestCode == 2) {
            if (data.hasExtra("EXTRA_SHARED_SECRET")) {
                String secret = data.getStringExtra("EXTRA_SHARED_SECRET");
                if (inviteListener != null) inviteListener.onResult(secret);
            }

        }
    }


    @Override
    public void onAttach(Context context) {
        getDaggerComponent().inject(this);
        if (context instanceof StringResultCallback) {
            inviteListener = (StringResultCallback) context;
        }
        if (context instanceof QrJoinListener) {
            qrJoinListener = (QrJoinListener) context;
        }

        // Uses a cast rather than instanceof: a host that does not implement the interface only
        // logs a warning and leaves cameraListener null.
        try {
            cameraListener = (QrCameraListener) context;
        } catch (ClassCastException e) {
            timber.log.Timber.w("Activity doesn't implement  QrCodeCameraResponseListener",
                    new Object[0]);
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_join_invite_qr, container, false);
        int id;
        // The image_scan and text views are checked for presence only and not kept.
        if (view.findViewById(id = ViewIds.image_scan) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        if (view.findViewById(id = ViewIds.join_invite_qr_scan_button) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        CircularImageView joinInviteQrScanButton = (CircularImageView) view.findViewById(id);
        if (view.findViewById(id = ViewIds.join_invite_qr_text_view) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The layout root must be a ConstraintLayout for this cast to succeed.
        ConstraintLayout rootView = (ConstraintLayout) view;
        joinInviteQrScanButton.setOnClickListener(new QrJoinClickListener(
                this
        ));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    @Override
    public void onDetach() {
        // Dropping the host references stops a detached fragment from calling into the old
        // activity or holding on to it.
        cameraListener = null;
        qrJoinListener = null;
        inviteListener = null;

        super.onDetach();
    }

    /**
     * Host callback cast in onAttach and held in cameraListener until onDetach.
     */
    public interface QrCameraListener {

        void onQrScanned();
    }

    /**
     * Picked up in onAttach only when the host implements it, and cleared in onDetach.
     */
    public interface QrJoinListener {

        void onCameraPermissionDenied();
    }
}

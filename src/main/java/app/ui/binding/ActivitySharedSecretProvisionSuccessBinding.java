package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

import com.dallenia.safepath.family.core.R;

/**
 * Views of the pairing success screen (layout activity_shared_secret_provision_success).
 */
public final class ActivitySharedSecretProvisionSuccessBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView descriptionTextView;
    @NonNull
    public final ImageView resultImage;
    @NonNull
    public final CircularImageView deviceImage;
    @NonNull
    public final Button doneButton;

    public ActivitySharedSecretProvisionSuccessBinding(@NonNull LinearLayout root,
            @NonNull TextView titleTextView, @NonNull TextView descriptionTextView,
            @NonNull ImageView resultImage, @NonNull CircularImageView deviceImage, @NonNull Button doneButton) {
        this.root = root;
        this.titleTextView = titleTextView;
        this.descriptionTextView = descriptionTextView;
        this.resultImage = resultImage;
        this.deviceImage = deviceImage;
        this.doneButton = doneButton;
    }

    @NonNull
    public static ActivitySharedSecretProvisionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_shared_secret_provision_success, null, false);
        return new ActivitySharedSecretProvisionSuccessBinding((LinearLayout) root,
                (TextView) root.findViewById(R.id.title_text_view),
                (TextView) root.findViewById(R.id.description_text_view),
                (ImageView) root.findViewById(R.id.result_image),
                (CircularImageView) root.findViewById(R.id.device_image),
                (Button) root.findViewById(R.id.done_button));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

/*
 * Shows a profile's invite as a QR code. The code is drawn into the binding's image view at its
 * measured size and tinted with the theme background and a QR colour. setQrContent stores the text
 * and redraws only while a view exists. onCreateView always schedules a draw, so content set
 * earlier is drawn once layout finishes. The binding field is the shared state: onCreateView sets
 * it, onDestroyView clears it, and renderQrCode must only run while it is non-null. While the
 * fragment is resumed, the host window is forced to full brightness.
 */
package app.invite.join;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import app.resources.ColorResources;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.family.devices.ProfileRepository;
import app.ui.binding.ScrollFormBinding5;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.EnumMap;

public class InviteQrFragment extends BaseInviteFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Filled by the component injection at the start of onCreate and read in onCreateView to look
     * up the profile whose name goes into the texts.
     */
    public ProfileRepository profileRepository;
    /**
     * Read from the arguments in onCreate: -1 when the argument bundle lacks the extra, and still
     * null when there are no arguments at all.
     */
    public Long profileId;
    public ScrollFormBinding5 binding;

    @Override
    public void clearState() {

    }

    /** The invite content drawn as the QR code; null or empty draws nothing. */
    public String content;

    /**
     * Stores the content, then schedules a redraw once the view exists. Drawing waits for the next
     * pre-draw pass, so content set before layout is still drawn at the measured size.
     */
    @Override
    public void setQrContent(String content) {
        this.content = content;
        if (binding != null) {
            renderQrCode();
        }
    }

    /**
     * Needs a non-null binding, so callers check it first. Encoding is deferred to a one-shot
     * pre-draw listener because measured sizes are only known after layout. Each call adds its own
     * listener.
     */
    public final void renderQrCode() {
        // The pending draw keeps this view's binding, as onDestroyView clears the field.
        final ScrollFormBinding5 binding = this.binding;
        binding.nameClearImage
                .getViewTreeObserver()
                .addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Removing the listener first makes each scheduled draw run once;
                                // left in place, the code would be re-encoded before every frame.
                                binding.nameClearImage
                                        .getViewTreeObserver()
                                        .removeOnPreDrawListener(this);

                                // The content is read when the draw runs, not when it was
                                // scheduled, so the latest value set before the frame is the one
                                // drawn.
                                String content = InviteQrFragment.this.content;

                                // getContext() is null once the fragment is detached. With null or
                                // empty content the image is left as it was.
                                if (getContext() != null && !TextUtils.isEmpty(content)) {

                                    // Resolves the theme's colorBackground attribute to a resource
                                    // id so the light modules match the screen background.
                                    final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                                            StyleIds.SafePathTheme,
                                            new int[]{android.R.attr.colorBackground});
                                    int backgroundColor = getContext().getColor(typedArray.getResourceId(0, 0));
                                    // A TypedArray must be recycled after use, and the colour has
                                    // already been extracted.
                                    typedArray.recycle();
                                    int foregroundColor = getContext().getColor(ColorResources.qr_code_color);

                                    int imageWidth = binding.nameClearImage.getMeasuredWidth();
                                    int imageHeight = binding.nameClearImage.getMeasuredHeight();

                                    // This check cannot fail here, because empty and null content
                                    // were excluded above.
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(content, "content");
                                    EnumMap<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
                                    hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                                    // Level H is the strongest QR error correction, recovering
                                    // roughly 30% of damaged codewords at the cost of denser
                                    // codes.
                                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                                    // With no quiet zone requested, the code fills the image. The
                                    // background colour is the only light border around it.
                                    hints.put(EncodeHintType.MARGIN, Integer.valueOf(0));

                                    Bitmap bmp = null;
                                    try {
                                        // QRCodeWriter scales modules by a whole factor and
                                        // centres them. For example, a 29-module code in 300 by
                                        // 300 gets factor 300/29 = 10, which is 290 px plus 5 px
                                        // of padding on each side, even with margin 0. The matrix
                                        // is never smaller than the requested size.
                                        BitMatrix bitMatrix = new QRCodeWriter()
                                                .encode(content, BarcodeFormat.QR_CODE, imageWidth, imageHeight, hints);
                                        // Row-major layout: at width 300, pixel (x=5, y=2) lands
                                        // at index 2 * 300 + 5 = 605.
                                        int[] pixels = new int[imageWidth * imageHeight];
                                        for (int y = 0; y < imageHeight; y++) {
                                            for (int x = 0; x < imageWidth; x++) {
                                                // Set bits are dark modules and get the foreground
                                                // colour; every other pixel gets the background
                                                // colour.
                                                if (bitMatrix.get(x, y)) {
                                                    pixels[y * imageWidth + x] = foregroundColor;
                                                } else {
                                                    pixels[y * imageWidth + x] = backgroundColor;
                                                }
                                            }
                                        }
                                        bmp = Bitmap.createBitmap(pixels, imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                                    } catch (WriterException e) {
                                        timber.log.Timber.e(e);
                                    }
                                    binding.nameClearImage.setImageBitmap(bmp);
                                }
                                // Returning true lets the current frame go ahead.
                                return true;
                            }
                        });
        // Requests a draw pass so the pre-draw listener fires even if nothing else on screen
        // changes.
        binding.nameClearImage.invalidate();

    }

    /**
     * Values run from 0 to 1 for a fixed brightness, and a negative value hands control back to
     * the user's setting. The change applies only to this window, and only once the attributes are
     * written back. The call does nothing while detached.
     */
    public final void setScreenBrightness(float brightnessPercent) {
        if (getActivity() != null) {

            Window mywindow = getActivity().getWindow();

            WindowManager.LayoutParams lp = mywindow.getAttributes();
            lp.screenBrightness = brightnessPercent;
            mywindow.setAttributes(lp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields such as profileRepository are injected before the rest of creation and before
        // onCreateView reads them.
        getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            profileId = getArguments().getLong("EXTRA_PROFILE_ID", -1L);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_invite_qr, container, false);
        int id;
        // Each required view is checked first; a missing one throws at inflation with the resource
        // name. The id variable is reassigned per view so that the message names the one that
        // failed.
        if (view.findViewById(id = ViewIds.first_description_text_view) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView firstDescriptionTextView = (TextView) view.findViewById(id);
        if (view.findViewById(id = ViewIds.first_image_view) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ImageView firstImageView = (ImageView) view.findViewById(id);
        if (view.findViewById(id = ViewIds.first_text_view) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView firstTextView = (TextView) view.findViewById(id);
        if (view.findViewById(id = ViewIds.fourth_description_text_view) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView fourthDescriptionTextView = (TextView) view.findViewById(id);
        if (view.findViewById(id = ViewIds.fourth_image_view) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ImageView fourthImageView = (ImageView) view.findViewById(id);
        if (view.findViewById(id = ViewIds.fourth_text_view) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView fourthTextView = (TextView) view.findViewById(id);
        if (view.findViewById(id = ViewIds.leftGuideline) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        Guideline leftGuideline = (Guideline) view.findViewById(id);
        if (view.findViewById(id = ViewIds.qr_image_view) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ImageView qrImageView = (ImageView) view.findViewById(id);
        if (view.findViewById(id = ViewIds.qr_title_text_view) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView qrTitleTextView = (TextView) view.findViewById(id);
        if (view.findViewById(id = ViewIds.rightGuideline) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        Guideline rightGuideline = (Guideline) view.findViewById(id);
        if (view.findViewById(id = ViewIds.second_description_text_view) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView secondDescriptionTextView = (TextView) view.findViewById(id);
        if (view.findViewById(id = ViewIds.second_image_view) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ImageView secondImageView = (ImageView) view.findViewById(id);
        if (view.findViewById(id = ViewIds.second_text_view) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView secondTextView = (TextView) view.findViewById(id);
        if (view.findViewById(id = ViewIds.third_description_text_view) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView thirdDescriptionTextView = (TextView) view.findViewById(id);
        if (view.findViewById(id = ViewIds.third_image_view) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ImageView thirdImageView = (ImageView) view.findViewById(id);
        if (view.findViewById(id = ViewIds.third_text_view) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView thirdTextView = (TextView) view.findViewById(id);
        // The layout root must be a ScrollView, or this cast throws.
        ScrollView rootView = (ScrollView) view;
        this.binding = new ScrollFormBinding5(
                rootView, firstDescriptionTextView, firstImageView, firstTextView,
                fourthDescriptionTextView, fourthImageView, fourthTextView,
                leftGuideline, qrImageView, qrTitleTextView, rightGuideline,
                secondDescriptionTextView, secondImageView, secondTextView,
                thirdDescriptionTextView, thirdImageView, thirdTextView
        );

        // Draws whatever content is already set. If it is still null, a later setQrContent call
        // draws it.
        renderQrCode();

        if (getActivity() != null) {
            // The texts are filled only when a profile with a name is found; otherwise the
            // layout's own texts remain.
            Profile profile = profileRepository.getProfile(profileId);
            if (profile != null && profile.getName() != null) {
                String name = profile.getName();
                Context context = getActivity();
                // The profile name is substituted into the formatted string resources.
                binding.hintText.setText(context.getString(StringResources.invite_qr_fragment_title, name));
                binding.nameLabel.setText(context.getString(StringResources.invite_qr_fragment_fourth_description, name));
            }
        }
        return binding.scrollRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, setQrContent only stores content until the next onCreateView, and calling
        // renderQrCode directly would fail.
        binding = null;
    }

    /**
     * The brightness override set in onResume lives on the host window, so it is undone here or it
     * would outlast this screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        setScreenBrightness(-1f); // set brightness to the default
    }

    @Override
    public void onResume() {
        super.onResume();
        setScreenBrightness(1f); // set brightness to full bright
    }
}

/*
 * Compound explanation screen that inflates a fixed layout into itself, binds its ten required
 * children and then applies its XML attributes to them. The attributes set the image area (type,
 * size, margin), title and description text, appearance, margins and width percent, the button
 * guideline, and the text, style and visibility of the continue and skip buttons. A missing child
 * throws a NullPointerException naming its id. An error while applying attributes is logged and
 * stops the remaining steps, but the view is still built. The public setters afterward change only
 * the description text or the image that is visible.
 */
package com.dallenia.safepath.family.core.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.DimenRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.ui.binding.DrawableButtonBinding;

import app.res.i;

import com.mikhaellopez.circularimageview.CircularImageView;

public class ExplanationView extends ConstraintLayout {

    /**
     * Set only when all ten children are found; every later method reads its children through it.
     */
    public DrawableButtonBinding binding;

    public ExplanationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates with this view as root, so the children attach directly to it and findViewById
        // can reach them.
        LayoutInflater.from(context).inflate(LayoutIds.view_compound_explanation, this);
        // i always holds the id being looked up, so the exception at the end names the first
        // missing view.
        int i = ViewIds.button_guideline;
        Guideline buttonGuideline = (Guideline) findViewById(i);
        if (buttonGuideline != null) {
            i = ViewIds.explanation_circular_image_view;
            CircularImageView circularImageView = (CircularImageView) findViewById(i);
            if (circularImageView != null) {
                i = ViewIds.explanation_continue_button;
                DrawableAlignedButton continueButton = (DrawableAlignedButton) findViewById(i);
                if (continueButton != null) {
                    i = ViewIds.explanation_description_text_view;
                    TextView descriptionTextView = (TextView) findViewById(i);
                    if (descriptionTextView != null) {
                        i = ViewIds.explanation_image_view;
                        ImageView imageView = (ImageView) findViewById(i);
                        if (imageView != null) {
                            i = ViewIds.explanation_skip_button;
                            TextView skipButton = (TextView) findViewById(i);
                            if (skipButton != null) {
                                i = ViewIds.explanation_title_text_view;
                                TextView titleTextView = (TextView) findViewById(i);
                                if (titleTextView != null) {
                                    i = ViewIds.explanation_view_image_container;
                                    FrameLayout imageContainer = (FrameLayout) findViewById(i);
                                    if (imageContainer != null) {
                                        i = ViewIds.image_guideline;
                                        Guideline imageGuideline = (Guideline) findViewById(i);
                                        if (imageGuideline != null) {
                                            binding = new DrawableButtonBinding(this, buttonGuideline,
                                                    circularImageView, continueButton, descriptionTextView, imageView,
                                                    skipButton, titleTextView, imageContainer, imageGuideline);
                                            // The try/finally recycles the TypedArray even when a
                                            // step throws.
                                            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.ExplanationView);
                                            try {
                                                View view = binding.frame;
                                                // Falls back to a dimension resource when the
                                                // attribute is absent; the margin goes on the image
                                                // container's layout params.
                                                int n = a.getDimensionPixelSize(ResourceIds.ExplanationView_imageTopMargin, getDimensionSize(DimenRes.explanation_view_title_side_margin));
                                                final ConstraintLayout.LayoutParams b = (ConstraintLayout.LayoutParams)view.getLayoutParams();
                                                b.topMargin = n;
                                                view.setLayoutParams(b);
                                                applyImageType(context, a);
                                                // A resource id of -1 means the attribute is absent;
                                                // the helper then logs instead of setting text.
                                                setTextResource(binding.caption, a.getResourceId(ResourceIds.ExplanationView_titleText, -1));
                                                applyTextAppearance(binding.caption, a.getResourceId(ResourceIds.ExplanationView_titleTextAppearance, -1));
                                                final View view2 = binding.caption;
                                                n = a.getDimensionPixelSize(ResourceIds.ExplanationView_titleTopMargin, getDimensionSize(DimenRes.explanation_view_title_top_margin));
                                                // One side margin is applied to both the left and
                                                // right edges.
                                                final int dimensionPixelSize = a.getDimensionPixelSize(ResourceIds.ExplanationView_titleSideMargin, getDimensionSize(DimenRes.explanation_view_title_side_margin));
                                                final ConstraintLayout.LayoutParams view3 = (ConstraintLayout.LayoutParams)view2.getLayoutParams();
                                                view3.topMargin = n;
                                                view3.leftMargin = dimensionPixelSize;
                                                view3.rightMargin = dimensionPixelSize;
                                                view2.setLayoutParams(view3);
                                                final TextView textView = binding.caption;
                                                // The default of 1.0 allows the full constrained
                                                // width; per ConstraintLayout, the percent only acts
                                                // when the width is match-constraint.
                                                final float float1 = a.getFloat(ResourceIds.ExplanationView_titleWidthPercent, 1.0f);
                                                final ConstraintLayout.LayoutParams view4 = (ConstraintLayout.LayoutParams)textView.getLayoutParams();
                                                ((ConstraintLayout.LayoutParams)view4).matchConstraintPercentWidth = float1;
                                                textView.setLayoutParams((ViewGroup.LayoutParams)view4);
                                                setTextResource(binding.title, a.getResourceId(ResourceIds.ExplanationView_descriptionText, -1));
                                                applyTextAppearance(binding.title, a.getResourceId(ResourceIds.ExplanationView_descriptionTextAppearance, -1));
                                                final View view5 = binding.title;
                                                n = a.getDimensionPixelSize(ResourceIds.ExplanationView_descriptionTopMargin, getDimensionSize(DimenRes.explanation_view_description_top_margin));
                                                final int dimensionPixelSize2 = a.getDimensionPixelSize(ResourceIds.ExplanationView_descriptionSideMargin, getDimensionSize(DimenRes.explanation_view_description_side_margin));
                                                final ConstraintLayout.LayoutParams view6 = (ConstraintLayout.LayoutParams)view5.getLayoutParams();
                                                view6.topMargin = n;
                                                view6.leftMargin = dimensionPixelSize2;
                                                view6.rightMargin = dimensionPixelSize2;
                                                view5.setLayoutParams((ViewGroup.LayoutParams)view6);
                                                final TextView textView2 = binding.title;
                                                final float float2 = a.getFloat(ResourceIds.ExplanationView_descriptionWidthPercent, 1.0f);
                                                final ConstraintLayout.LayoutParams view7 = (ConstraintLayout.LayoutParams)textView2.getLayoutParams();
                                                ((ConstraintLayout.LayoutParams)view7).matchConstraintPercentWidth = float2;
                                                textView2.setLayoutParams((ViewGroup.LayoutParams)view7);
                                                // The default places the button guideline at 80%
                                                // along its axis.
                                                this.binding.topGuide.setGuidelinePercent(a.getFloat(ResourceIds.ExplanationView_buttonGuideline, 0.8f));
                                                this.setButtonText(context, this.binding.actionButton, a.getResourceId(ResourceIds.ExplanationView_continueButtonText, -1));
                                                this.applyStyle((View)this.binding.actionButton, a.getResourceId(ResourceIds.ExplanationView_continueButtonStyle, -1));
                                                // Visibility codes 0, 1 and 2 are mapped in
                                                // applyVisibility; the default of -1 leaves the
                                                // current visibility.
                                                this.applyVisibility(this.binding.actionButton,a.getInteger(ResourceIds.ExplanationView_continueButtonVisibility, -1));
                                                this.setTextResource(this.binding.subtitle, a.getResourceId(ResourceIds.ExplanationView_skipButtonText, -1));
                                                this.applyTextAppearance(this.binding.subtitle, a.getResourceId(ResourceIds.ExplanationView_skipButtonTextAppearance, -1));
                                                this.applyStyle((View)this.binding.subtitle, a.getResourceId(ResourceIds.ExplanationView_skipButtonStyle, -1));
                                                final View view8 = (View)this.binding.subtitle;
                                                n = a.getDimensionPixelSize(ResourceIds.ExplanationView_skipButtonTopMargin, getDimensionSize(DimenRes.explanation_view_skip_top_margin));
                                                final ConstraintLayout.LayoutParams view9 = (ConstraintLayout.LayoutParams)view8.getLayoutParams();
                                                view9.topMargin = n;
                                                view8.setLayoutParams((ViewGroup.LayoutParams)view9);
                                                this.applyVisibility((View)this.binding.subtitle, a.getInteger(ResourceIds.ExplanationView_skipButtonVisibility, -1));
                                            }
                                            catch (Exception throwable) {
                                                timber.log.Timber.w(throwable);
                                            }
                                            finally {
                                                a.recycle();
                                            }
                                            // Returning here skips the missing-view exception
                                            // below, which only the failed checks reach.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + this.getResources().getResourceName(i));
    }

    public DrawableButtonBinding getBinding() {
        return this.binding;
    }

    /**
     * Sets text only for a real resource id; -1 logs a warning with the button's view id.
     */
    public final void setButtonText(final Context context, final DrawableAlignedButton drawableAlignedButton, final int n) {
        if (n != -1) {
            drawableAlignedButton.setText((CharSequence)context.getString(n));
        }
        else {
            timber.log.Timber.w("Unknown resource id for button %s", new Object[]{drawableAlignedButton.getId()});
        }
    }

    /**
     * Type 0 shows binding.icon and hides binding.avatar, 1 does the reverse, and 2 hides both and
     * inflates a custom layout into binding.frame. Any other value, including an absent attribute,
     * hides the frame. A caught failure in cases 0 to 2 also hides the frame and logs the
     * exception.
     */
    public final void applyImageType(final Context context, final TypedArray typedArray) {
        final int integer = typedArray.getInteger(ResourceIds.ExplanationView_imageType, -1);
        RuntimeException exception;
        switch (integer) {
            case 0: {
                try {
                    this.binding.avatar.setVisibility(8);
                    this.applyImageLayout(typedArray);
                    this.binding.icon.setImageDrawable(typedArray.getDrawable(ResourceIds.ExplanationView_imageSrc));
                    return;
                } catch (Resources.NotFoundException | InflateException | UnsupportedOperationException ex) {
                    exception = ex;
                }
                break;
            }
            case 1: {
                try {
                    this.binding.icon.setVisibility(8);
                    this.applyImageLayout(typedArray);
                    this.binding.avatar.setImageDrawable(typedArray.getDrawable(ResourceIds.ExplanationView_imageSrc));
                    return;
                } catch (Resources.NotFoundException | InflateException | UnsupportedOperationException ex) {
                    exception = ex;
                }
                break;
            }
            case 2: {
                try {
                    this.binding.avatar.setVisibility(8);
                    this.binding.icon.setVisibility(8);
                    this.applyImageLayout(typedArray);
                    // An absent customViewLayout gives -1, which makes the inflate throw
                    // Resources.NotFoundException; that is caught and the frame hidden.
                    LayoutInflater.from(context).inflate(typedArray.getResourceId(ResourceIds.ExplanationView_customViewLayout, -1), (ViewGroup)this.binding.frame, true);
                    return;
                } catch (Resources.NotFoundException | InflateException | UnsupportedOperationException ex) {
                    exception = ex;
                }
                break;
            }
            default: {
                this.binding.frame.setVisibility(8);
                timber.log.Timber.d("Unknown image type: %s", new Object[] { integer });
                return;
            }
        }
        // Reached only through a break after an exception was caught in one of the cases above.
        this.binding.frame.setVisibility(8);
        timber.log.Timber.w(exception);
    }

    /**
     * Only attributes that are present override the container's current params; dimensionRatio
     * takes a ConstraintLayout ratio string such as "16:9".
     */
    public final void applyImageLayout(final TypedArray typedArray) {
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.binding.frame.getLayoutParams();
        final int index = ResourceIds.ExplanationView_imageHeightPercent;
        if (typedArray.hasValue(index)) {
            layoutParams.matchConstraintPercentHeight = typedArray.getFloat(ResourceIds.ExplanationView_imageHeightPercent, 0.0f);
        }
        final int index2 = ResourceIds.ExplanationView_imageWidthPercent;
        if (typedArray.hasValue(index2)) {
            layoutParams.matchConstraintPercentWidth = typedArray.getFloat(ResourceIds.ExplanationView_imageWidthPercent, 0.0f);
        }
        final int index3 = ResourceIds.ExplanationView_imageDimensionRation;
        if (typedArray.hasValue(index3)) {
            layoutParams.dimensionRatio = typedArray.getString(ResourceIds.ExplanationView_imageDimensionRation);
        }
        this.binding.frame.setLayoutParams(layoutParams);
    }

    /**
     * When n is -1, only a debug log is written and the view is left unchanged.
     */
    public final void applyStyle(final View view, final int n) {
        if (n != -1) {
            i<r2.b.b_2.b_3, r2.b.b_2> styleBuilder = new r2.b.b_2.b_3(new r2.b.b_2(view));
            styleBuilder.a(n);
            styleBuilder.b();
        }
        else {
            timber.log.Timber.d("Unknown style resource id for view: %s", new Object[]{view.getId()});
        }
    }

    /**
     * When n is -1, a warning is logged; the logged resource id is then always -1.
     */
    public final void setTextResource(final TextView textView, final int n) {
        if (n != -1) {
            textView.setText(n);
        }
        else {
            timber.log.Timber.w("Unknown resource id=%s for text id: %s", new Object[]{n, textView.getId()});
        }
    }

    /**
     * Uses the single-argument setTextAppearance, available from API level 23.
     */
    public final void applyTextAppearance(final TextView textView, final int textAppearance) {
        if (textAppearance != -1) {
            textView.setTextAppearance(textAppearance);
        }
        else {
            timber.log.Timber.d("Unknown style resource id for view id: %s", new Object[]{textView.getId()});
        }
    }

    /**
     * Maps 0 to VISIBLE (0), 1 to INVISIBLE (4) and 2 to GONE (8); any other code, including the
     * -1 default, leaves visibility unchanged.
     */
    public final void applyVisibility(final View view, final int n) {
        if (n == 0) {
            view.setVisibility(0);
            return;
        }
        if (n == 1) {
            view.setVisibility(4);
            return;
        }
        if (n == 2) {
            view.setVisibility(8);
            return;
        }
        timber.log.Timber.d("Unknown visibilityType: %s", new Object[]{n});
    }

    /**
     * getDimensionPixelSize rounds the dimension to whole pixels, with at least 1 for a non-zero
     * size.
     */
    public final int getDimensionSize(final int n) {
        return this.getResources().getDimensionPixelSize(n);
    }

    /**
     * The text is applied only while the description view is VISIBLE (0); otherwise it is dropped
     * without notice.
     */
    public void setDescriptionText(final CharSequence text) {
        if (this.binding.title.getVisibility() == 0) {
            this.binding.title.setText(text);
        }
    }

    /**
     * binding.icon takes precedence when visible; if neither image view is visible, as with type 2
     * or an unknown type, the call does nothing.
     */
    public void setImageResource(final int imageResource) {
        if (this.binding.icon.getVisibility() == 0) {
            this.binding.icon.setImageResource(imageResource);
        }
        else if (this.binding.avatar.getVisibility() == 0) {
            this.binding.avatar.setImageResource(imageResource);
        }
    }

}

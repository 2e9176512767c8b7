/*
 * Holds typed references to the safe-zone editor on a ConstraintLayout: address edit and search
 * fields, marker, cancel and search images, a map frame and a nested MediaPlayerBinding stored as
 * map, with a() returning the root. searchProgress alone is not final and holds null until
 * assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneAutoCompleteTextView;

import s2.f0.a;

public final class SafeZoneBinding implements a {
    public final SafeZoneAutoCompleteTextView editAddressView;
    public final ImageView imageViewAddress2;
    public final ImageView imageViewAddressCancel;
    public final ImageView imageViewMarker2;
    public final ImageView imageViewSearch;
    public final MediaPlayerBinding map;
    public final FrameLayout mapFrame;
    public final ConstraintLayout rootView;
    public final SafeZoneAutoCompleteTextView searchAddressView;
    /** The address search spinner; the activity sets it after building the binding. */
    public ProgressBar searchProgress;

    @Override
    public View a() {
        return this.rootView;
    }

    public SafeZoneBinding(ConstraintLayout constraintLayout, SafeZoneAutoCompleteTextView editAddressView2, ConstraintLayout containerAddress, ImageView imageView, ConstraintLayout containerSearch, SafeZoneAutoCompleteTextView searchAddressView2, MediaPlayerBinding mediaPlayerBinding, ImageView imageView2, ImageView imageView3, FrameLayout frameLayout, ImageView imageView4, ToolbarBinding toolbarBinding) {
        this.rootView = constraintLayout;
        this.editAddressView = editAddressView2;
        // imageViewAddress2 takes the ImageView between the two container layouts, which sit at
        // the third and fifth positions.
        this.imageViewAddress2 = imageView;
        this.searchAddressView = searchAddressView2;
        this.map = mediaPlayerBinding;
        // The marker, cancel and search images follow the map binding as the eighth, ninth and
        // eleventh arguments, with the map frame tenth.
        this.imageViewMarker2 = imageView2;
        this.imageViewAddressCancel = imageView3;
        this.mapFrame = frameLayout;
        this.imageViewSearch = imageView4;
    }
}

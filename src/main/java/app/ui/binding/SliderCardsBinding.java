/*
 * Holds a dashboard-style layout under a ConstraintLayout root. It has eleven slider-card views
 * spread over several ConstraintLayout containers, plus icons, a title and a constraint Barrier.
 * Callers set up each card through its field, and a() returns the root. Field names number the
 * cards, icons and containers in the order they are declared; some numbers, such as the second
 * slider and the first container, have no field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallenia.safepath.family.core.component.SliderCardView;

public final class SliderCardsBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Barrier moves to the edge of whichever referenced view extends furthest,
     * so views constrained to it shift when that view changes size.
     */
    public final Barrier barrier;

    /**
     * First of the custom slider-card views; its position within the layout is fixed by the XML,
     * not by this class.
     */
    public final SliderCardView firstSlider;

    public final ConstraintLayout secondContainer;

    public final SliderCardView thirdSlider;

    public final SliderCardView fourthSlider;

    public final SliderCardView fifthSlider;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ConstraintLayout thirdContainer;

    public final TextView titleText;

    public final SliderCardView sixthSlider;

    public final SliderCardView seventhSlider;

    public final ImageView iconFour;

    public final ConstraintLayout fourthContainer;

    public final SliderCardView eighthSlider;

    public final SliderCardView ninthSlider;

    public final SliderCardView tenthSlider;

    public final ConstraintLayout fifthContainer;

    public final SliderCardView eleventhSlider;

    /**
     * Takes twenty-five arguments and stores twenty of them; the extra image views, the trend
     * text, the spacer and the fifth title are accepted but not stored. Argument order must match
     * exactly, since many neighbouring parameters share a type, for example several SliderCardView
     * arguments in a row, and a swap would still compile.
     */
    public SliderCardsBinding(ConstraintLayout rootView, Barrier barrier, SliderCardView firstSlider, ConstraintLayout secondContainer, SliderCardView thirdSlider, SliderCardView fourthSlider, SliderCardView fifthSlider, ImageView firstIcon, ImageView secondIcon, ConstraintLayout thirdContainer, TextView titleText, SliderCardView sixthSlider, SliderCardView seventhSlider, ImageView iconFour, ImageView imageView, ConstraintLayout fourthContainer, TextView trendIcon, SliderCardView eighthSlider, SliderCardView ninthSlider, Space spacer, SliderCardView tenthSlider, ImageView imageView5, ConstraintLayout fifthContainer, TextView titleTextFive, SliderCardView eleventhSlider) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.firstSlider = firstSlider;
        this.secondContainer = secondContainer;
        this.thirdSlider = thirdSlider;
        this.fourthSlider = fourthSlider;
        this.fifthSlider = fifthSlider;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdContainer = thirdContainer;
        this.titleText = titleText;
        this.sixthSlider = sixthSlider;
        this.seventhSlider = seventhSlider;
        this.iconFour = iconFour;
        this.fourthContainer = fourthContainer;
        this.eighthSlider = eighthSlider;
        this.ninthSlider = ninthSlider;
        this.tenthSlider = tenthSlider;
        this.fifthContainer = fifthContainer;
        this.eleventhSlider = eleventhSlider;
    }

    @Override
    public View a() {
        return rootView;
    }
}

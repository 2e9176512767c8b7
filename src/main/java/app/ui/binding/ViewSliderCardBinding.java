package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

import com.dallenia.safepath.family.core.component.ScoresSliderCardView;

/**
 * One slider card (view_slider_card, inflated into the SliderCardView): its header, the score and
 * ranking blocks, the recent events list or the no-events note, and the details button.
 */
public final class ViewSliderCardBinding implements ViewBinding {
    public final View root;

    public final ConstraintLayout main;

    public final ConstraintLayout headerContainer;

    public final ImageView sliderCardIcon;

    public final TextView sliderCardDescription;

    public final TextView sliderCardDetails;

    public final ImageView imageViewWarning;

    public final ImageView sliderCardArrow;

    public final ScoresSliderCardView scoreView;

    public final View scoreLine;

    public final ScoresSliderCardView rankingView;

    public final RecyclerView historyList;

    public final ConstraintLayout noEvents;

    public final TextView noEventsText;

    public final ConstraintLayout sliderCardDetailButton;

    private ViewSliderCardBinding(View root) {
        this.root = root;
        this.main = find(root, R.id.slider_card_main);
        this.headerContainer = find(root, R.id.slider_card_header_container);
        this.sliderCardIcon = find(root, R.id.slider_card_icon);
        this.sliderCardDescription = find(root, R.id.slider_card_description);
        this.sliderCardDetails = find(root, R.id.slider_card_details);
        this.imageViewWarning = find(root, R.id.image_view_warning);
        this.sliderCardArrow = find(root, R.id.slider_card_arrow);
        this.scoreView = find(root, R.id.score_view);
        this.scoreLine = find(root, R.id.score_line);
        this.rankingView = find(root, R.id.ranking_view);
        this.historyList = find(root, R.id.history_list);
        this.noEvents = find(root, R.id.no_events);
        this.noEventsText = find(root, R.id.no_events_text);
        this.sliderCardDetailButton = find(root, R.id.slider_card_detail_button);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /** The card view the layout was inflated into, or the layout's own root. */
    public static ViewSliderCardBinding bind(View root) {
        return new ViewSliderCardBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

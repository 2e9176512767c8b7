/*
 * Binds a settings page wrapped in a swipe-refresh layout: a search input, two switches, two
 * indicator seek bars with label and value texts, and a recycler list inside an inner
 * swipe-refresh layout. It also holds a separator view and a nested avatar-edit toolbar binding.
 * a() returns the outer swipe-refresh layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;

public final class SettingsPageBinding implements s2.f0.a {
    public final EditText searchInput;
    public final IndicatorSeekBar seekBarOne, seekBarTwo;
    public final SwipeRefreshLayout root, innerRefreshLayout;

    public final SwitchCompat switchOne;
    public final SwitchCompat switchTwo;
    public final RecyclerView itemList;
    public final TextView footerText, labelOne, labelTwo, labelThree, labelFour, labelFive;
    public final TextView labelSix, valueOne, valueTwo, valueThree, valueFour, valueFive;

    public final AvatarEditBinding toolbar;
    public final View separator;


    /**
     * Thirty-two positional arguments come in and twenty-two are kept. The first swipe-refresh
     * layout becomes root and the second-to-last becomes the inner layout. separatorOne,
     * separatorTwo, guidelineOne, layoutOne, both indicator stay layouts, valueSix, valueSeven,
     * labelEight and listLayout are not kept.
     */
    public SettingsPageBinding(SwipeRefreshLayout swipeRefreshLayout, EditText searchInput, AvatarEditBinding toolbar,
                               View separator, ConstraintLayout separatorOne,
                               ConstraintLayout separatorTwo, TextView labelOne,
                               Guideline guidelineOne, ConstraintLayout layoutOne, TextView labelTwo, SwitchCompat swipeSwitchOne,
                               TextView labelThree, SwitchCompat swipeSwitchTwo, TextView minusOne, TextView plusOne,
                               TextView labelFour,
                               IndicatorSeekBar seekBarOne, IndicatorStayLayout indicatorStayLayoutOne, TextView valueOne,TextView valueTwo
            ,TextView valueThree,IndicatorSeekBar seekBarTwo, IndicatorStayLayout indicatorStayLayoutTwo,TextView labelFive
            ,TextView valueSix,TextView labelSix, RecyclerView byItemRecyclerView,
                               TextView labelSeven, TextView valueSeven, TextView labelEight,
                               SwipeRefreshLayout swipeRefreshLayoutInnerRecyclerView,
                               LinearLayout listLayout) {
        this.root = swipeRefreshLayout;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
        this.separator = separator;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        // The switch fields take swipeSwitchOne and swipeSwitchTwo, the eleventh and thirteenth
        // arguments. Each switch follows its own label text in the argument order.
        this.switchOne = swipeSwitchOne;
        this.labelThree = labelThree;
        this.switchTwo = swipeSwitchTwo;
        this.labelFour=labelFour;
        this.labelFive=labelFive;
        this.labelSix=labelSix;
        this.seekBarOne = seekBarOne;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.seekBarTwo = seekBarTwo;
        // valueFour and valueFive come from minusOne and plusOne, the fourteenth and fifteenth
        // arguments. They do not come from the value texts that follow seekBarOne, which fill
        // valueOne to valueThree.
        this.valueFour = minusOne;
        this.valueFive = plusOne;
        // itemList takes byItemRecyclerView and footerText takes labelSeven, the twenty-seventh
        // and twenty-eighth arguments, so near the end the field names no longer match the
        // argument names.
        this.itemList = byItemRecyclerView;
        this.footerText=labelSeven;
        this.innerRefreshLayout = swipeRefreshLayoutInnerRecyclerView;
    }

    @Override
    public View a() {
        return root;
    }
}

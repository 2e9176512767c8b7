/*
 * Shows one of three explanation layouts, chosen by a resource id passed in the arguments, with an
 * optional toolbar title. newInstance writes the arguments, and onCreate reads them back and picks
 * an analytics screen name. onCreateView then inflates the matching layout, binds its views and
 * wires the continue button, and onResume reports the screen. The host activity receives continue
 * clicks by implementing ExplanationListener; the reference is taken in onAttach and dropped in
 * onDetach.
 */
package app.explanation.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.analytics.userprops.AnalyticsTracker;
import app.base.BaseFragment;
import app.family.devicetracking.ToolbarBuilder;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.FragmentCameraDeniedExplanationBinding;
import app.ui.binding.FragmentFamilyProfileExplanationBinding;
import app.ui.binding.FragmentOwnProfileExplanationBinding;

import com.dallenia.safepath.family.core.component.ExplanationView;

public class ExplanationFragment extends BaseFragment {

    /**
     * Injected in onAttach through the Dagger component and used in onResume to report the screen.
     */
    public AnalyticsTracker analytics;
    /**
     * Set by onCreateView to the binding for whichever layout was inflated; its a() gives the root
     * view returned to the framework.
     */
    public s2.f0.a binding;
    public boolean showTitle;
    public String title;
    public int layoutRes;
    public String screenName;
    /**
     * Stays null unless the attached host implements ExplanationListener, and both click handlers
     * check for null before calling it.
     */
    public ExplanationListener listener = null;

    public interface ExplanationListener {
        void onContinue();
    }

    /**
     * Stores layoutRes, title and showTitle in the arguments bundle so the fragment can rebuild
     * itself from them when it is recreated.
     */
    public static ExplanationFragment newInstance(int layoutRes, String title, boolean showTitle) {
        Bundle args = new Bundle();
        // Stored as a serializable Integer; onCreate reads the same entry back with getInt, which
        // unboxes it.
        args.putSerializable("EXTRA_EXPLANATION_LAYOUT_RES", Integer.valueOf(layoutRes));
        args.putBoolean("EXTRA_EXPLANATION_SHOW_TITLE", showTitle);
        args.putString("EXTRA_EXPLANATION_TITLE", title);
        ExplanationFragment fragment = new ExplanationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override // app.base.BaseFragment
    public void setupContent() {
        // With showTitle set, the toolbar gets the given title and title display is enabled;
        // otherwise the toolbar is applied with the defaults from ToolbarBuilder.from.
        if (this.showTitle) {
            ToolbarBuilder toolbarBuilder = ToolbarBuilder.from(getActivity());
            toolbarBuilder.title = this.title;
            toolbarBuilder.showTitle = true;
            toolbarBuilder.setTitleEnabled(true);
            toolbarBuilder.apply();
        } else {
            ToolbarBuilder.from(getActivity()).apply();
        }
    }

    @Override // app.base.BaseFragment, androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so analytics is set before any later lifecycle
        // call uses it.
        getDaggerComponent().inject(this);
        // Only a host that implements ExplanationListener is kept; any other host leaves listener
        // null, and continue clicks then do nothing.
        if (context instanceof ExplanationListener) {
            this.listener = (ExplanationListener) context;
        }
        super.onAttach(context);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: layoutRes 0, showTitle false and title
        // null.
        if (getArguments() != null) {
            Bundle args = getArguments();
            this.layoutRes = args.getInt("EXTRA_EXPLANATION_LAYOUT_RES");
            this.showTitle = args.getBoolean("EXTRA_EXPLANATION_SHOW_TITLE");
            this.title = args.getString("EXTRA_EXPLANATION_TITLE");
        }
        // Only the two profile layouts get a screen name; any other layout leaves screenName null.
        int layoutRes = this.layoutRes;
        int ownProfileLayout = LayoutIds.fragment_own_profile_explanation;
        if (layoutRes == ownProfileLayout) {
            this.screenName = "ProfileExplanation";
        } else if (layoutRes == LayoutIds.fragment_family_profile_explanation) {
            this.screenName = "ProfileExplanationFamily";
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each lookup first records its id in missingId, so the exception names the first view not
        // found. For example, if the guideline exists but the continue button does not, the
        // message names continueButton's resource.
        if (this.layoutRes == LayoutIds.fragment_own_profile_explanation) {
            View rootView = inflater.inflate(LayoutIds.fragment_own_profile_explanation, container, false);
            int missingId = ViewIds.button_guideline;
            Guideline guideline = (Guideline) rootView.findViewById(missingId);
            if (guideline != null) {
                missingId = ViewIds.continueButton;
                Button button = (Button) rootView.findViewById(missingId);
                if (button != null) {
                    missingId = ViewIds.explanation_view;
                    ExplanationView explanationView = (ExplanationView) rootView.findViewById(missingId);
                    if (explanationView != null) {
                        // The root is cast to ConstraintLayout, so the layout's top element must
                        // be one.
                        this.binding = new FragmentOwnProfileExplanationBinding((ConstraintLayout) rootView, guideline, button, explanationView);
                        button.setOnClickListener(new ContinueClickListener(this));
                        return this.binding.a();
                    }
                }
            }
            // Reached only when one of the three required views is missing from the inflated
            // layout.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        if (this.layoutRes == LayoutIds.fragment_family_profile_explanation) {
            View rootView = inflater.inflate(LayoutIds.fragment_family_profile_explanation, container, false);
            int missingId = ViewIds.button_guideline;
            Guideline guideline = (Guideline) rootView.findViewById(missingId);
            if (guideline != null) {
                missingId = ViewIds.continueButton;
                Button button = (Button) rootView.findViewById(missingId);
                if (button != null) {
                    missingId = ViewIds.explanation_view;
                    ExplanationView explanationView = (ExplanationView) rootView.findViewById(missingId);
                    if (explanationView != null) {
                        this.binding = new FragmentFamilyProfileExplanationBinding((ConstraintLayout) rootView, guideline, button, explanationView);
                        // Follows the same lookup order as the own-profile branch, but puts
                        // FamilyContinueClickListener on the button.
                        button.setOnClickListener(new FamilyContinueClickListener(this));
                        return this.binding.a();
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        // The camera-denied layout needs only the explanation view and gets no continue-button
        // listener.
        if (this.layoutRes == LayoutIds.fragment_camera_denied_explanation) {
            View rootView = inflater.inflate(LayoutIds.fragment_camera_denied_explanation, container, false);
            int missingId = ViewIds.explanation_view;
            ExplanationView explanationView = (ExplanationView) rootView.findViewById(missingId);
            if (explanationView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            }
            this.binding = new FragmentCameraDeniedExplanationBinding((ConstraintLayout) rootView, explanationView);
        }
        // Reached by the camera-denied branch, which falls through to here to return its root
        // view.
        return this.binding.a();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // screenName was chosen in onCreate from the layout id.
        this.analytics.trackScreen(getActivity(), this.screenName, null);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        // Clearing the listener keeps the fragment from calling into a host it is no longer
        // attached to.
        this.listener = null;
        super.onDetach();
    }
}

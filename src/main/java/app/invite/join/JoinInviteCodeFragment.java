/*
 * Lets the user type an invite code and submit it. The join button is enabled only while the
 * trimmed input is non-empty. The fragment is its own TextWatcher, so it can re-check the input
 * after each edit. Clicks go to listener objects built with this fragment: one for submitting the
 * code and one for the info image. A host implementing StringResultCallback is kept as
 * joinListener when attached.
 */
package app.invite.join;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseFragment;
import app.analytics.userprops.AnalyticsTracker;
import app.family.invite.callbacks.StringResultCallback;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.SearchBinding;

public class JoinInviteCodeFragment extends BaseInviteFragment implements
        TextWatcher {
    public static final int DEFAULT_VALUE = 0;
    public AnalyticsTracker viewModel;
    /**
     * Null when the host does not implement StringResultCallback.
     */
    @Nullable
    public StringResultCallback joinListener;
    public SearchBinding binding;

    @Override
    public void clearState() {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Trimming keeps whitespace-only input from enabling the button. "  " trims to empty and
     * disables it, while " AB12 " enables it. The button's state before the first edit comes from
     * the layout.
     */
    @Override
    public void afterTextChanged(Editable s) {
        binding.searchButton.setEnabled(!binding.searchInput.getText().toString().trim().isEmpty());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onAttach(Context context) {
        // Injection and the host check happen before super.onAttach, so the fields are set by the
        // time creation continues.
        getDaggerComponent().inject(this);
        if (context instanceof StringResultCallback) {
            joinListener = (StringResultCallback) context;
        }

        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_join_invite_code, container, false);
        int id;
        // Each required view is checked for presence; a missing one fails inflation with its
        // resource name.
        if (view.findViewById(id = ViewIds.invite_code_edit_text) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        EditText searchInput = (EditText) view.findViewById(id);
        if (view.findViewById(id = ViewIds.join_invite_button) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        Button searchButton = (Button) view.findViewById(id);
        if (view.findViewById(id = ViewIds.join_invite_code_text_view) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView joinInviteCodeTextView = (TextView) view.findViewById(id);
        if (view.findViewById(id = ViewIds.join_invite_hint_image_view) == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ImageView joinInviteHintImageView = (ImageView) view.findViewById(id);

        // The layout root must be a ConstraintLayout for this cast to succeed.
        ConstraintLayout rootView = (ConstraintLayout) view;
        this.binding = new SearchBinding(
                rootView, searchInput, searchButton, joinInviteCodeTextView, joinInviteHintImageView
        );

        searchButton.setOnClickListener(new JoinCodeSubmitClickListener(
                this
        ));

        // Resize mode shrinks the window above the soft keyboard so the input and button stay
        // reachable. This setting is on the activity's window, not the fragment's.
        if (getActivity() != null && getActivity().getWindow() != null) {
            // Using the Window instance from the Activity instance
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        binding.clearImage.setOnClickListener(new InviteCodeInfoClickListener(this));
        // Registered after the binding is assigned, because afterTextChanged reads it.
        binding.searchInput.addTextChangedListener(this);

        return binding.rootLayout;
    }
}

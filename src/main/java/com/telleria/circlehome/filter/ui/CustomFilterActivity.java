/*
 * Lets a user build a list of custom website switches for the editable profile, cycle each one
 * between on, off and unmanaged, delete entries, and save the list. onCreate fills a RecyclerView
 * from the profile's stored list and then starts a background task that queries the server for the
 * current switches. That query replaces the adapter's list and shows an empty-state view when
 * nothing comes back. Adding, toggling or deleting marks the screen dirty, which makes closing ask
 * for confirmation; saving runs SaveCustomSwitchesTask and leaves the screen only when it reports
 * success.
 */
package com.telleria.circlehome.filter.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.filter.logic.SaveCustomSwitchesTask;
import com.telleria.circlehome.filter.model.CustomSwitch;
import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.ui.utils.SimpleTextWatcher;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.Logger;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import lib.common.async.task.PreSaveTask;
import lib.common.async.task.ResultListener;
import effects.common.view.animation.AnimationUtils2;
import lib.common.async.task.SyncCommand;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Controller class for user to add custom site switches to the filter list.
 */
public class CustomFilterActivity extends BaseToolbarActivity {

    private static final String TAG = CustomFilterActivity.class.getCanonicalName();

    private EditText websiteEditText;
    /**
     * Holds the working list of switches; adding, toggling, deleting and saving all go through it.
     */
    private SwitchListAdapter adapter;
    private FrameLayout listContainer;
    private Button saveButton;

    /**
     * Assigned by injection, then replaced in onCreate with the editable instance, so code after
     * onCreate sees the editable profile.
     */
    @Inject CircleProfile profile;

    private RecyclerView recyclerView;

    /**
     * Set true by adding, toggling or deleting and never reset here; decides whether closing shows
     * the confirm prompt.
     */
    private boolean hasUnsavedChanges;

    /**
     * Inflated lazily by addEmptyState and reused; its tag records the container it was added to
     * so removeEmptyState can detach it.
     */
    private View emptyView;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_customfilter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CircleHomeApplication.component(getApplication()).inject(this);
        // Must follow inject(this), or injection would overwrite the editable instance.
        profile = CircleProfile.getEditableInstance(this);

        // The cast requires the profile's list to be an ArrayList at runtime.
        ArrayList<CustomSwitch> customSwitchList = (ArrayList<CustomSwitch>) profile.getCustomSwitchList();

        CacheMediator.getInstance().getListViewCache().clear();

        // Set up list
        listContainer = (FrameLayout) findViewById(R.id.customswitchlistcontainer);
        // Built in code and added to the FrameLayout so the empty-state view can be layered in the
        // same container.
        recyclerView = new RecyclerView(this);

        adapter = new SwitchListAdapter(this);
        adapter.setSwitches(customSwitchList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setVerticalFadingEdgeEnabled(true);
        // The dimension is already in pixels and is truncated to int, e.g. 24.6 becomes 24.
        final int fadePx = (int) (getResources().getDimension(R.dimen.view_fade_h));
        recyclerView.setFadingEdgeLength(fadePx);
        listContainer.addView(recyclerView);

        // Savebutton disabled until done
        saveButton = (Button) findViewById(R.id.customFilterSaveBtn);
        saveButton.setText(getString(R.string.save));
        // Disabling leaves the button visible; only addEmptyState hides it.
        setSaveEnabled(false);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCustomFiltersState();
            }
        });

        websiteEditText = (EditText) findViewById(R.id.etCustomFilter);
        websiteEditText.setText("");
        websiteEditText.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text is only logged; adding happens solely on an editor action.
                String website = websiteEditText.getText().toString().trim();
                Logger.d(TAG, "onTextChanged website=" + website);
            }
        });
        websiteEditText.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView view, int actionId, KeyEvent event) {
                // Any of these five IME actions submits the entry; other actions return false so
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String website = websiteEditText.getText().toString().toLowerCase().trim()
                            .replace("www.", "");
                    if (Validation.isValidURL(website)) {
                        // New entries always start in the "On" state.
                        CustomSwitch newSwitch = new CustomSwitch(website, "On");
                        // Duplicate detection depends on CustomSwitch equality, not on the row
                        // text.
                        if (!adapter.getSwitches().contains(newSwitch)) {
                            Logger.d(TAG, "Add website: " + website);
                            adapter.addSwitch(newSwitch);
                            websiteEditText.setText(getString(R.string.empty));
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.customfilterexisting_msg, Toast.LENGTH_LONG).show();
                        }

                        UiHelper.hideSoftIME(getApplicationContext(), view);
                        // Reached for both added and duplicate entries; marks the screen dirty but
                        // leaves Save's enabled state unchanged.
                        hasUnsavedChanges = true;
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.couldntaddwebsite_msg, Toast.LENGTH_LONG).show();
                        // Returning false for invalid input leaves the event unconsumed, so the
                        // keyboard's default action still runs.
                        return false;
                    }
                    return true;
                }
                return false;
            }

        });

        // Will show empty state if list is empty
        AppUtils.addTaskAndExecute(this, new LoadSwitchesTask(this));
    }

    // Will call resultListener's onSuccess() if success
    private void queryCustomSwitches(final ResponseCallback resultListener) {
        // Wraps the caller's callback: success swaps the adapter's list and updates the views,
        // then forwards to resultListener; failure shows a toast and does not reach the caller.
        ResponseCallback resultListener2 = new ResponseCallback() {

            @Override
            public void onFailure(String errmsg) {
                Toast.makeText(CustomFilterActivity.this, R.string.cantconnecttocircle, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                Logger.d(TAG, "onSuccess queryCustomSwitches result=" + result);

                // Get custom switches from the response
                Object response = getData();
                if(response != null && (response instanceof ArrayList<?>)){
                    Logger.d(TAG, "onSuccess queryCustomSwitches updated backing list");
                    @SuppressWarnings("unchecked")
                    ArrayList<CustomSwitch> customSwitches = (ArrayList<CustomSwitch>)response;
                    // The list is swapped on whichever thread delivers the callback, while the
                    // notify and view changes are posted to the UI thread.
                    adapter.setSwitches(customSwitches);
                    CacheMediator.getInstance().getListViewCache().clear();

                    CustomFilterActivity.this.runOnUiThread(new Runnable() {
                       @Override
                        public void run() {
                           Logger.d(TAG, "queryCustomSwitches Replacing with new list");
                            adapter.notifyDataSetChanged();
                            // The list now matches the server, so there is nothing to save.
                            setSaveEnabled(false); // success so disable save button

                            // With 0 items the empty state is added and the list is hidden by
                            // alpha 0 rather than removed from the container.
                            if((adapter.getItemCount()) <= 0) {
                                // empty response
                                Logger.d(TAG, "queryCustomSwitches EMPTY");
                                addEmptyState();
                                recyclerView.setAlpha(0);
                            }
                            else{
                                Logger.d(TAG, "queryCustomSwitches NOT empty, customSwitches exist");
                                removeEmptyState();
                                recyclerView.setAlpha(1);
                            }
                        }});
                }


                // Propagate success to the caller
                Logger.d(TAG, "queryCustomSwitches success resultListener=" + resultListener);
                // LoadSwitchesTask passes null, so on that path nothing is forwarded.
                if(resultListener != null){
                    Logger.d(TAG, "queryCustomSwitches propagating result success");
                    resultListener.onSuccess(result);
                }
            }
        };

        Context context = getApplicationContext();
        // Uses the application context and a freshly fetched editable profile instead of the
        // activity's profile field.
        CircleMediator.queryCustomSwitches(context, resultListener2,
                CircleProfile.getEditableInstance(context));
    }

    /**
     * Posts to the UI thread: makes Save visible, shows Edit unless the adapter is in edit mode,
     * then detaches emptyView if it exists. The button updates happen even when emptyView was
     * never inflated.
     */
    public void removeEmptyState() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveButton.setVisibility(View.VISIBLE);
                if(adapter.isInEditMode())
                    editButton.setVisibility(View.GONE);
                else
                    editButton.setVisibility(View.VISIBLE);

                if (emptyView == null) {
                    Logger.w(TAG, "Tried to remove null mEmptyView layout");
                    return;
                }

                if (listContainer != null) {
                    Logger.d(TAG, "Removing mEmptyView from mListContainer");
                    listContainer.removeView(emptyView);
                    // The tag is the container addEmptyState attached the view to; list alpha
                    // returns to 1 only when a tag is present.
                    ViewGroup parent = (ViewGroup) emptyView.getTag();
                    if (parent != null) {
                        Logger.d(TAG, "Removing mEmptyView from parent");
                        parent.removeView(emptyView);
                        recyclerView.setAlpha(1);
                    }
                }
            }
        });
    }

    /**
     * Runs on the UI thread: inflates the empty view once, detaches it from any earlier
     * attachment, attaches it to fill the container, and hides the Save and Edit buttons.
     */
    private void addEmptyState() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (emptyView == null) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // attachToRoot is false so the view is attached explicitly below with
                    // MATCH_PARENT layout params.
                    emptyView = inflater.inflate(R.layout.item_empty_state, listContainer, false);
                    final TextView txtHeader = (TextView) emptyView
                            .findViewById(R.id.txtEmptyHeader);
                    final TextView txtMsg = (TextView) emptyView
                            .findViewById(R.id.txtEmptyMessage);
                    final ImageView imgEmpty = (ImageView) emptyView
                            .findViewById(R.id.imgEmpty);
                    txtHeader.setText(getString(R.string.customfilterempty_instructions));
                    txtMsg.setText(getString(R.string.customfilterempty_msg));
                    imgEmpty.setImageDrawable(getResources().getDrawable(R.drawable.image_filter_custom_empty));
                }
                // Runs synchronously here because runOnUiThread executes immediately on the UI
                // thread; this keeps addView from failing on a view that already has a parent. It
                // also makes Save visible, which the lines below undo.
                removeEmptyState();
                listContainer.addView(emptyView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Read back by removeEmptyState to find the parent to detach from.
                emptyView.setTag(listContainer);
                saveButton.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
            }
        });
    }

    private void saveCustomFiltersState() {
        Context context = this.getApplicationContext();
        // Uses a fresh editable profile rather than the injected field.
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        updateCustomSwitches(context, profile, new PreSaveTask());
    }

    /**
     * Enabling also makes the button visible; disabling only disables it and leaves visibility as
     * it is.
     */
    public void setSaveEnabled(boolean isEnabled) {
        saveButton.setEnabled(isEnabled);
        if (isEnabled) {
            saveButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Saves the adapter's switches for the profile and closes the screen on success.
     */
    private void updateCustomSwitches(final Context context, final CircleProfile profile,
                                     final PreSaveTask preTask) {
        // Saves exactly the list returned by adapter.getSwitches(), including any toggles made in
        // the rows.
        final SyncCommand<Boolean> cmd = new SaveCustomSwitchesTask(context, profile, adapter.getSwitches());
        cmd.addComponent(new ResultListener<Boolean>() {

            @Override
            public void handleResult(Boolean result) {
                Logger.d(TAG, "addCustomSwitch handleResult " + result);
                // A null or false result keeps the screen open with a toast. A true result calls
                // the base back handling directly, skipping this class's dirty-check prompt.
                if (result != null && result) {
                    Logger.d(TAG, "Save custom filters success");
                    CustomFilterActivity.super.onBackPressed();
                } else {
                    Toast.makeText(CustomFilterActivity.this, R.string.cantconnecttocircle, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The PreSaveTask and the save command are handed to AppUtils.addTaskAndExecute together.
        AppUtils.addTaskAndExecute(this, preTask, cmd);
    }

    @Override
    protected void initViews() {
        // editButton, doneButton and closeButton come from the base toolbar activity; Edit stays
        // hidden until removeEmptyState shows it.
        setToolbar(new ToolbarBuilder()
                .setTitle(R.string.customfilter)
                .setEditStr(R.string.edit)
                .setDoneStr(R.string.done)
                .setIconResId(R.drawable.ic_close_white_24dp));

        editButton.setVisibility(View.GONE);
        editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // switch to Edit mode
                adapter.toggleEditMode();
                editButton.setVisibility(View.GONE);
                doneButton.setVisibility(View.VISIBLE);
                // Save is disabled while editing; leaving edit mode enables it again even when
                // nothing changed.
                setSaveEnabled(false);
            }
        });
        doneButton.setVisibility(View.GONE);
        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // leave Edit mode
                doneButton.setVisibility(View.GONE);
                adapter.toggleEditMode();
                setSaveEnabled(true);

                // Edit comes back only when at least one switch remains.
                if (adapter.getSwitches().size() > 0)
                    editButton.setVisibility(View.VISIBLE);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing and the back key both go through the same dirty check.
                checkCustomFiltersDirty();
            }
        });
    }

    @Override
    public void onBackPressed() {
        checkCustomFiltersDirty();
    }


    private void checkCustomFiltersDirty() {
        if (hasUnsavedChanges) {
            // Request code 44 is matched in onActivityResult.
            startConfirmCancelChangesForResult(44, AnimationUtils2.getStatusBarColor(CustomFilterActivity.this));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 44) {
            // Any result other than RESULT_OK discards changes and closes. RESULT_OK saves, and
            // the screen closes only if the save succeeds.
            if (resultCode != RESULT_OK) {
                super.onBackPressed();
            } else {
                saveCustomFiltersState();
            }
        }
    }

    public CustomSwitchViewHolder createViewHolder(View view) {
        // CustomSwitchViewHolder is an inner class, so each holder is tied to this activity's
        // adapter and dirty flag.
        return new CustomSwitchViewHolder(view);
    }

    class CustomSwitchViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        /**
         * Not set in this class; both click handlers use it to find the adapter entry for the row.
         */
        public int position;
        ImageView deleteButton = null;
        Button toggleButton = null;
        TextView siteText = null;
        boolean highlighted = false;

        public CustomSwitchViewHolder(View v) {
            super(v);
            siteText = (TextView) v.findViewById(R.id.txtCustomSwitchSite);
            deleteButton = (ImageView) v.findViewById(R.id.imgCustomSwitchDelete);
            toggleButton = (Button) v.findViewById(R.id.btnCustomSwitchToggle);

            // Tint the delete icon red
            deleteButton.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);

            // Click listener for switch
            toggleButton.setOnClickListener(new View.OnClickListener() {

                // Stores the owning holder in the anonymous listener and returns it, so the
                // listener can be created and bound in one expression.
                View.OnClickListener init(CustomSwitchViewHolder holder) {
                    this.holder = holder;
                    return this;
                }

                CustomSwitchViewHolder holder = null;

                @Override
                public void onClick(View v) {
                    hasUnsavedChanges = true;
                    // The hash modulo 1000 only gives a short id for the log.
                    Logger.d(TAG, "onClick v=" + v.hashCode() % 1000);

                    CustomSwitch cs = adapter.getSwitch(holder.position);

                    if (!adapter.isInEditMode()) {
                        setSaveEnabled(true);
                    }
                    // Marks the button selected on every click; nothing here clears it.
                    toggleButton.setSelected(true);

                    // Cycle allowed -> not allowed -> unmanaged
                    final Resources res = getResources();
                    int txtColor;
                    int tagDrawable;
                    String displayText;
                    float alpha = 1.0f;

                    // Cycle: On becomes Off (not allowed, white text, filtered background); Off
                    // becomes Unmanaged (half alpha); any other state becomes On. A switch with an
                    // unrecognised state therefore resets to On.
                    if (cs.isOn()) {
                        cs.setToggle("Off");
                        displayText = res.getString(R.string.notallowed);
                        txtColor = res.getColor(R.color.white);
                        tagDrawable = R.drawable.ripple_filter_filtered;
                    } else if (cs.isOff()) {
                        cs.setToggle("Unmanaged");
                        displayText = res.getString(R.string.unmanaged);
                        txtColor = res.getColor(R.color.white);
                        tagDrawable = R.drawable.ripple_filter_unmanaged;
                        alpha = 0.5f;
                    } else {
                        cs.setToggle("On");
                        displayText = res.getString(R.string.allowed);
                        txtColor = res.getColor(R.color.secondary);
                        tagDrawable = R.drawable.ripple_filter_allowed;
                    }
                    String siteName = holder.siteText.getText().toString();
                    // The content description carries the site name and the new state, e.g.
                    // "Toggle example.com" followed by the allowed text.
                    toggleButton.setContentDescription("Toggle " + siteName + " " + displayText);
                    toggleButton.setText(displayText);
                    toggleButton.setTextColor(txtColor);
                    toggleButton.setBackgroundResource(tagDrawable);
                    toggleButton.setAlpha(alpha);

                }
            }.init(this));

            // Click listener for deleteButton
            deleteButton.setOnClickListener(new View.OnClickListener() {

                View.OnClickListener init(CustomSwitchViewHolder holder) {
                    this.holder = holder;
                    return this;
                }

                CustomSwitchViewHolder holder = null;

                @Override
                public void onClick(View v) {

                    hasUnsavedChanges = true;
                    // Removes by the holder's stored position; outside edit mode this also enables
                    // Save.
                    adapter.removeSwitch(holder.position);
                    if (!adapter.isInEditMode()) {
                        setSaveEnabled(true);
                    }
                }
            }.init(this));
        }
    }

    /**
     * Holds the activity through a WeakReference so the queued task keeps no strong reference to
     * it. Its callback is always null, so the query's result reaches only the activity's own
     * views.
     */
    private static class LoadSwitchesTask extends SyncCommand {

        private WeakReference<CustomFilterActivity> activityRef;
        private ResponseCallback callback;

        @Override
        protected Object doInBackground(Object[] params) {
            activityRef.get().queryCustomSwitches(callback);
            return null;
        }

        private LoadSwitchesTask(CustomFilterActivity activity) {
            activityRef = new WeakReference<CustomFilterActivity>(activity);
            callback = null;
        }
    }
}

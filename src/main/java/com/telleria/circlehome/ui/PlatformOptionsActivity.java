/*
 * Shows a bottom-sheet list of options for one platform in the editable profile and runs the
 * chosen change as background commands. onCreate reads the platform name and id from the launching
 * intent, resolves a PlatformOptionHandler for that id and builds the delegate list that the
 * adapter later consults. The adapter starts with a title row, lets each delegate contribute while
 * it initialises, and adds an "add" row when the platform has no state. Row clicks call back into
 * the activity, and every task is queued through executeTask onto one shared PreSaveTask runner. A
 * successful state change opens ConfirmActivity and finishes this screen.
 */
package com.telleria.circlehome.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.filter.logic.UpdatePlatformStateTask;
import com.telleria.circlehome.filter.model.handler.PlatformOptionHandler;
import com.telleria.circlehome.filter.model.handler.PlatformSwitchHandler;
import com.telleria.circlehome.logic.timelimit.CheckTimeLimitTask;
import com.telleria.circlehome.logic.timelimit.ClearTimeLimitTask;
import com.telleria.circlehome.logic.timelimit.EnableTimeLimitsTask;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.analytics.events.AnalyticsTracker;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;
import com.telleria.circlehome.ui.timelimits.TimeLimitsLauncher;
import com.telleria.circlehome.ui.v3.ExtraPlatformOptionHandler;
import com.telleria.circlehome.utils.DialogUtils;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import lib.common.async.task.PreSaveTask;
import lib.common.async.task.ResultListener;
import lib.shared.base.app.RecyclerBaseActivity;
import lib.common.async.task.SyncCommand;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Provides platform filter management and time limit management
 * options for a single platform
 */

public class PlatformOptionsActivity extends RecyclerBaseActivity {

    /**
     * Canonical class name used as the log tag for every Logger2 call in the activity.
     */
    private static final String TAG = PlatformOptionsActivity.class.getCanonicalName();
    /**
     * Editable profile loaded in onCreate; when it is null the activity finishes before anything
     * else is set up.
     */
    private CircleProfile profile;
    private String platformName;
    private String platformId;
    /**
     * Runner shared by every executeTask call. It is replaced only when none exists or the
     * previous one has stopped, and back presses go to it while it runs.
     */
    private PreSaveTask taskRunner;
    /**
     * Resolved from R.color.insights in onCreate and passed to ConfirmActivity as its colour
     * extra.
     */
    private int accentColor;
    /**
     * Resolved from platformId and the profile. The adapter reads the platform state from it, and
     * each update or clear task receives it.
     */
    private PlatformOptionHandler platformOptionHandler;
    /**
     * Delegates the adapter attaches itself to during initData, in the order they were added: time
     * limits first, then extra options.
     */
    private List<PlatformOptionsDelegate> optionHandlers;

    /**
     * Same instance that sits in optionHandlers, kept in its own field so
     * startSetTimeLimitActivity can reach it directly.
     */
    private TimeLimitsLauncher timeLimitsLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();
        Intent intent = getIntent();
        // The name is only used for display and may be null; later code substitutes an empty
        // string or prints it as is.
        platformName = intent.getStringExtra("com.telleria.circlehome.EXTRA_PLATFORM");
        platformId = intent.getStringExtra("com.telleria.circlehome.EXTRA_PLATFORMID");

        // The profile is fetched before the checks, so a missing profile and a missing id both end
        // the screen early.
        profile = CircleProfile.getEditableInstance(context);
        accentColor = ContextCompat.getColor(context,R.color.insights);

        // finish() alone would not stop the method, so the return keeps setup from running with no
        // profile.
        if (profile == null ) {
            Logger2.w(TAG,"onCreate null profile");
            finish();
            return;
        }
        // Validation.isNotNullOrEmpty is negated, so both a null id and an empty id end the
        // activity here.
        if (!Validation.isNotNullOrEmpty(platformId)) {
            Logger2.w(TAG, "onCreate platform id str null/empty " + platformId);
            finish();
            return;
        }
        platformOptionHandler = PlatformOptionHandler
                .getHandler(platformId, profile);
        if (platformOptionHandler == null) {
            Logger2.w(TAG, "mPlatformOptionHandler null");
            finish();
        }
        // Delegates are created after the handler lookup, and the adapter that iterates over them
        // is requested separately through getRVAdapter.
        optionHandlers = new ArrayList<>();
        // The assignment inside add stores the same launcher in the field and in the list.
        optionHandlers.add(timeLimitsLauncher = new TimeLimitsLauncher());
        optionHandlers.add(new ExtraPlatformOptionHandler());
    }

    @Override
    protected int getContentLayoutResId() {
        // Layout resource handed to RecyclerBaseActivity as the screen content.
        return R.layout.activity_bottomsheet;
    }

    @Override
    protected int getRVResId() {
        // Id of the RecyclerView inside activity_bottomsheet that receives the adapter.
        return R.id.rvBottomSheetOptions;
    }

    @Override
    protected RecyclerView.Adapter<?> getRVAdapter() {
        // Each call builds a new adapter, whose constructor reads the profile and handler state at
        // that moment.
        Logger2.d(TAG,"getRVAdapter");
        Context context = getApplicationContext();
        return new PlatformOptionsAdapter(context, platformId);
    }

    /**
     * Runs CheckTimeLimitTask for this platform and opens the time-limit screen only on a true
     * result; null or false shows a general error toast. It is reached from the time-limit row
     * directly, or after time limits have been enabled.
     */
    private void handleSetTimeLimit() {
        Logger2.d(TAG,"handleSetTimeLimit");
        final Context context = getApplicationContext();
        ResultListener<Boolean> onTimeLimitChecked = new ResultListener<Boolean>() {
            @Override
            public void handleResult(Boolean checkResult) {
                // Checking for null first avoids a NullPointerException when the Boolean is
                // unboxed.
                if (checkResult != null && checkResult) {
                    startSetTimeLimitActivity();
                } else {
                    UiHelper.toastGeneralError(context);
                }
            }
        };
        SyncCommand<Boolean> task =
                new CheckTimeLimitTask(context, platformOptionHandler);
        task.addComponent(onTimeLimitChecked);
        executeTask(task);
    }

    /**
     * Fills the message template by swapping the user placeholder for the profile name and the
     * platform placeholder for the platform name. For example, a template "P allowed for U" with
     * placeholders U and P, profile "Kid1" and platform "Chat" gives "Chat allowed for Kid1".
     */
    private String getConfirmMsg(int resId) {
        String str = getString(resId);
        String confirmMsg = str.replace(getString(R.string.textreplace_user), profile.getName())
                .replace(getString(R.string.textreplace_platform), platformName == null ? "" : platformName);
        return confirmMsg;
    }

    /**
     * Maps a state string to a confirmation template. "Unmanaged" must match exactly, while "Off"
     * and "On" ignore case, and added only matters for "On". For example, ("on", true) gives
     * platformedaddedforuser, while "unmanaged" in lower case is logged as invalid and gives
     * R.string.empty.
     */
    private int getMsgResId(String newstate, boolean added) {
        int resId = R.string.empty;
        if (!Validation.isNotNullOrEmpty(newstate)) {
            Logger2.d(TAG, "getMsgResId state null/empty");
            //no need to update resId
        } else if ("Unmanaged".equals(newstate)) { // do not internationalize
            resId = R.string.platformunmanagedforuser;
        } else if ("Off".equalsIgnoreCase(newstate)) { // do not internationalize
            resId = R.string.platformnotallowedforuser;
        } else if ("On".equalsIgnoreCase(newstate)) {
            resId = added ? R.string.platformedaddedforuser : R.string.platformallowedforuser;
        } else {
            Logger2.w(TAG, "getMsgResId invalid state=" + newstate);
        }
        return resId;
    }

    /**
     * Used for platforms already in the profile, so the confirmation never uses the "added"
     * wording.
     */
    private void handlePlatformUpdate(String newState) {
        handlePlatformUpdate(newState, false);
    }

    private void handlePlatformUpdate(String newState, boolean added) {
        Context context = getApplicationContext();
        // The listener keeps the requested state and the added flag so the confirmation text
        // matches the change that was made.
        ResultListener<Boolean> onPlatformUpdated = new PlatformUpdateCallback(newState, added);
        SyncCommand<Boolean> task =
                new UpdatePlatformStateTask(context, platformOptionHandler, newState);
        task.addComponent(onPlatformUpdated);
        executeTask(task);
    }

    /**
     * Chains message selection, placeholder substitution and the hand-off to ConfirmActivity.
     */
    private void showStateConfirmationAndFinish(String newState, boolean added) {
        int resId = getMsgResId(newState, added);
        String msg = getConfirmMsg(resId);
        showConfirmationMsgAndFinish(msg);
    }

    /**
     * Sets RESULT_OK carrying the same intent, starts ConfirmActivity with the message, accent
     * colour and fade animations as extras, then closes this sheet.
     */
    private void showConfirmationMsgAndFinish(String msg) {
        Logger2.d(TAG, "showConfirmationMsgAndFinish msg=" + msg);

        Intent intent = new Intent();
        intent.setClass(this, ConfirmActivity.class);
        intent.putExtra("com.telleria.circlehome.EXTRA_MESSAGE", msg);
        intent.putExtra("com.telleria.circlehome.EXTRA_COLOR", accentColor);
        intent.putExtra("com.telleria.circlehome.EXTRA_INANIM", R.anim.fadein);
        intent.putExtra("com.telleria.circlehome.EXTRA_OUTANIM", R.anim.fadeout);
        setResult(Activity.RESULT_OK, intent);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // No request codes are handled here; the result is only logged after the base class has
        // processed it.
        super.onActivityResult(reqCode, resultCode, data);
        Logger2.d(TAG,"onActivityResult reqCode: " + reqCode + ", resultCode: " + resultCode);
    }

    @Override
    public void onBackPressed() {
        // While a batch is running, back presses go to the runner instead of closing the activity.
        if (taskRunner != null && taskRunner.isRunning()) {
            taskRunner.handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A null task is logged and ignored. A fresh PreSaveTask is created only when none exists or
     * the last one has stopped; otherwise the task is added to the runner already in progress, and
     * execute is called only when that runner is not yet running, so two runners are never started
     * at once.
     */
    public void executeTask(SyncCommand task) {
        if (task == null) {
            Logger2.w(TAG, "executeTask task null");
            return;
        }
        if (taskRunner == null || !taskRunner.isRunning()) {
            taskRunner = new PreSaveTask();
        }
        taskRunner.add(task);
        if (!taskRunner.isRunning()) {
            taskRunner.execute(this);
        }
    }

    /**
     * Result listener for UpdatePlatformStateTask. On a true result it shows the state
     * confirmation and finishes; on null or false it toasts an error and leaves the sheet open.
     */
    private class PlatformUpdateCallback implements ResultListener<Boolean> {
        private String platformState;
        private boolean added;

        PlatformUpdateCallback(String platformState, boolean added) {
            this.platformState = platformState;
            this.added = added;
        }

        @Override
        public void handleResult(Boolean updateResult) {
            if (updateResult != null && updateResult) {
                showStateConfirmationAndFinish(platformState, added);
            } else {
                UiHelper.toastGeneralError(getApplicationContext());
            }
        }
    }

    private void startSetTimeLimitActivity() {
        Logger2.d(TAG,"startSetTimeLimitActivity");

        // Launching is delegated to TimeLimitsLauncher, which receives both the display name and
        // the id.
        timeLimitsLauncher.startSetTimeLimits(getApplicationContext(), platformName, platformId);
    }

    /**
     * Builds the option rows for the platform. Each OptionItem supplies a view type that selects a
     * holder in onCreateViewHolder, plus the text and click listener used when binding.
     */
    public class PlatformOptionsAdapter extends RecyclerView.Adapter<OptionViewHolder> {
        private final String logTag = PlatformOptionsAdapter.class.getCanonicalName();
        Context context;
        /**
         * Row models in display order; the adapter position indexes straight into this list.
         */
        List<OptionItem> items;
        /**
         * Copied from the profile in initData; the time-limit row uses it to decide whether to ask
         * first to enable time limits.
         */
        private boolean timeLimitsEnabled;
        /**
         * True when the profile holds a positive limit for this platform; the block and unmanage
         * rows then ask to clear it first.
         */
        private boolean timeLimitSetForPlatform;
        PlatformOptionsAdapter(Context context, String platformId) {
            this.context = context;
            initData(platformId);
        }
        /**
         * Reuses or creates the item list, then scans the profile's time limits. The flag is set
         * only for an entry whose id equals platformId ignoring case and whose minutes are above
         * zero. For example, entries ("chat", 0) and ("Chat", 30) with id "chat" skip the first,
         * match the second and break.
         */
        private void initData(String platformId) {
            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            // A local profile is loaded from the context here; it shadows the activity field for
            // the rest of this method.
            CircleProfile profile = CircleProfile.getEditableInstance(context);
            timeLimitsEnabled = profile.getTimeLimitsEnabled();
            List<TimeLimitInfo> timeLimitsList = profile.getTimeLimitsList();
            timeLimitSetForPlatform = false;
            Logger2.d(logTag, "initData going thru profile time limits");
            for (TimeLimitInfo timeLimitInfo : timeLimitsList) {
                String timeLimitId = timeLimitInfo.getTimeLimitId();
                int timeLimitMinutes = timeLimitInfo.getTimeLimitMinutesInt();
                Logger2.d(logTag, "initData profile timelimitid=" + timeLimitId);
                if (timeLimitId.equalsIgnoreCase(platformId) && timeLimitMinutes > 0) {
                    timeLimitSetForPlatform = true;
                    Logger2.d(logTag, "initData profile timelimit matched=" + platformId);
                    break;
                }
            }
            // The type string only feeds the log line below and has no effect on the rows.
            String type = "Unknown";
            if (platformOptionHandler instanceof PlatformSwitchHandler) {
                type = "platformSwitch";
            } else {
                Logger2.w(logTag, "Unknown platform, platformOptionHandler not set correctly");
            }
            // A null state drives the add row at the end of this method, and delegates receive the
            // same value.
            String platformState = platformOptionHandler.getPlatformState();
            Logger2.d(logTag, String.format(Locale.ENGLISH,
                  "initData platformName=%s, platformId=%s, platformState=%s, mTimeLimitsEnabled=%b, mTimeLimitSetForPlatform=%b, type=%s",
                  platformName, platformId, platformState, timeLimitsEnabled,
                  timeLimitSetForPlatform, type)
            );

            String title = platformName == null ? "" : platformName;
            // The title row always comes first, with view type 0 and the platform name or an empty
            // string.
            items.add(new OptionItem(title, 0));
            for (PlatformOptionsDelegate optionHandler : optionHandlers) {
                // Each delegate gets this adapter before handleInitData runs, so it can reach the
                // live list through getData.
                optionHandler.setAdapter(this);
                optionHandler.handleInitData(platformState);
            }

            // platform not in the profile's list: offer to add it
            if (platformState == null) {
                items.add(new OptionItem(R.string.addtoplatforms, 1));
            }
        }

        /**
         * View types: 0 title, 1 add, 2 time limit, 3 unmanaged, 4 block, 5 allow. Type 0 uses the
         * title layout and every other type the shared option layout. The icon starts as an
         * unchecked radio button, so unmanaged keeps it with a tint while the other types swap it.
         * An unrecognised type returns null.
         */
        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            int layoutRes = R.layout.item_bottomsheet_option;
            if (viewType == 0) {
                layoutRes = R.layout.item_bottomsheet_option_title;
            }
            View row = inflater.inflate(layoutRes, parent, false);
            int iconRes = R.drawable.ic_radio_button_unchecked_black_24dp;
            OptionViewHolder viewHolder = null;
            switch (viewType) {
                case 0: {
                    // Returns before the icon step, so the title row keeps whatever its layout
                    // defines.
                    return new TitleViewHolder(row);
                }
                case 1: {
                    viewHolder = new AddHiddenViewHolder(row);
                    iconRes = R.drawable.ic_add_black_24dp;
                    // The colour filter stays on the ImageView when the add icon is set further
                    // down.
                    viewHolder.getIcon().setColorFilter(Color.LTGRAY);
                    // accessibility: add as a custom action
                    AccessibilityUtils.addCustomAction(viewHolder.itemView, String.format(Locale.ENGLISH, context.getString(R.string.access_addplatform), platformName));
                    break;
                }
                case 2: {
                    viewHolder = new TimeLimitViewHolder(row);
                    iconRes = R.drawable.ic_timelimits;
                    // accessibility: add as a custom action
                    AccessibilityUtils.addCustomAction(viewHolder.itemView, context.getString(R.string.access_settimelimit) + " " + platformName);
                    break;
                }
                case 3: {
                    viewHolder = new UnmanagedViewHolder(row);
                    int color = ContextCompat.getColor(row.getContext(), R.color.filterunmanaged);
                    viewHolder.getIcon().setColorFilter(color);
                    // accessibility: add as a custom action
                    AccessibilityUtils.addCustomAction(viewHolder.itemView, context.getString(R.string.access_unmanage) + " " + platformName);
                    break;
                }
                case 4: {
                    viewHolder = new BlockViewHolder(row);
                    iconRes = R.drawable.ic_block_black_24dp;
                    // Opaque red in ARGB form, tinting the block icon.
                    viewHolder.getIcon().setColorFilter(0xFFFF0000);
                    // accessibility: add as a custom action
                    AccessibilityUtils.addCustomAction(viewHolder.itemView, context.getString(R.string.access_notallow) + " " + platformName);
                    break;
                }
                case 5: {
                    viewHolder = new AllowViewHolder(row);
                    iconRes = R.drawable.ic_done_black_24dp;
                    // The allow icon is drawn at half opacity.
                    viewHolder.getIcon().setAlpha(0.5f);
                    // accessibility: add as a custom action
                    AccessibilityUtils.addCustomAction(viewHolder.itemView, context.getString(R.string.access_allow) + " " + platformName);
                    break;
                }
                default: {
                    Logger2.w(logTag, "onCreateViewHolder unrecognized viewtype");
                    break;
                }
            }
            // Guards the unrecognised-type case, where no holder exists to receive an icon.
            if (viewHolder != null) {
                viewHolder.getIcon().setImageResource(iconRes);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(OptionViewHolder viewHolder, int position) {
            // The text prefers the item's literal string and falls back to its string resource. A
            // listener is attached only when the item provides one, as the title row does not.
            OptionItem optionItem = items.get(position);
            View.OnClickListener clickListener = optionItem.getClickListener();
            String displayStr = optionItem.getDisplayStr();
            if (displayStr != null) {
                viewHolder.getTxtName().setText(displayStr);
            } else {
                viewHolder.getTxtName().setText(optionItem.getStrResId());
            }
            if (clickListener != null) {
                viewHolder.itemView.setOnClickListener(clickListener);
            }
        }

        @Override
        public int getItemCount() {
            // Guards calls made before initData has created the list.
            return (items == null) ? 0 : items.size();
        }

        public List<OptionItem> getData() {
            // Returns the adapter's own list rather than a copy, so changes made through it show
            // up in the rows.
            return items;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type comes from the item at that position, which keeps binding and holder
            // creation in step.
            return items.get(position).getViewType();
        }

        /**
         * Shows a modal alert before a limited platform is blocked or unmanaged. Continue clears
         * the limit and applies the state; cancel only dismisses the dialog, so nothing changes.
         */
        public void showClearTimeLimitConfirmation(final String platformState) {
            String clearTimeLimitMsg = getClearTimeLimitMsg(platformState);

            DialogInterface.OnClickListener onConfirm = new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                clearTimeLimitAndSetPlatformState(platformState);
              }
            };
            DialogInterface.OnClickListener onCancel = new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
              }
            };

            DialogUtils.showModalAlert(PlatformOptionsActivity.this, R.string.cleartimelimit,
                clearTimeLimitMsg, R.string.continue_txt, R.string.cancel, onConfirm, onCancel);

        }

        /**
         * Replaces the state placeholder with the "unmanaged" text when the state equals
         * "Unmanaged" ignoring case, and with the "not allowed" text otherwise. For example, "Off"
         * gives notallowed.
         */
        public String getClearTimeLimitMsg(String platformState) {
            String msg = getString(R.string.cleartimelimit_msg);
            String resToReplace = getString(R.string.platformstate_replace);
            int resId = R.string.notallowed;
            if (platformState.equalsIgnoreCase("Unmanaged")) {
              resId = R.string.unmanaged;
            }
            String replaceText = getString(resId);
            return msg.replace(resToReplace, replaceText);
        }

        /**
         * A null state is logged and nothing happens. Otherwise the matching limits are removed
         * from the profile list right away, before the task runs, and are passed to
         * ClearTimeLimitTask. Success shows the state confirmation without the added wording.
         */
        public void clearTimeLimitAndSetPlatformState(final String platformState) {
            if (platformState == null) {
                Logger2.w(logTag, "clearTimeLimitAndSetPlatformState state null");
                return;
            }
            List<TimeLimitInfo> clearTimeLimitsList = clearTimeLimitForPlatform(platformId);
            final Context appContext = getApplicationContext();
            ResultListener<Boolean> onClearTimeLimitDone = new ResultListener<Boolean>() {
                @Override
                public void handleResult(Boolean updateResult) {
                    if (updateResult != null && updateResult) {
                        showStateConfirmationAndFinish(platformState, false);
                    } else {
                        UiHelper.toastGeneralError(appContext);
                    }
                }
            };
            SyncCommand<Boolean> task = new ClearTimeLimitTask(appContext,
                    platformOptionHandler, platformState, clearTimeLimitsList);
            task.addComponent(onClearTimeLimitDone);
            executeTask(task);

        }

        /**
         * Walks the profile's time-limit list with an iterator so matches can be removed during
         * the loop. Ids are compared ignoring case, with no minutes check. For example, id "chat"
         * removes both ("Chat", 30) and ("chat", 0) and returns those two entries. The parameter
         * shadows the activity's platformId.
         */
        public List<TimeLimitInfo> clearTimeLimitForPlatform(String platformId) {
            Logger2.d(logTag, "cTLFP " + platformId);
            Iterator<TimeLimitInfo> iterator = profile.getTimeLimitsList().iterator();
            List<TimeLimitInfo> clearTimeLimitList = new ArrayList<>();
            while (iterator.hasNext()) {
                TimeLimitInfo timeLimitInfo = iterator.next();
                Logger2.d(logTag, "cTLFP tlInfo=" + timeLimitInfo.toString());
                if (platformId.equalsIgnoreCase(timeLimitInfo.getTimeLimitId())) {
                    iterator.remove();
                    Logger2.d(logTag, "cTLFP removed " + timeLimitInfo.toString());
                    clearTimeLimitList.add(timeLimitInfo);
                }
            }
            return clearTimeLimitList;


        }

        /**
         * Holder for the allow row; its listener requests "On" without the added wording.
         */
        private final class AllowViewHolder extends OptionViewHolder {

            private AllowViewHolder(View row) {
                super(row);
            }

            @Override
            public View.OnClickListener getClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // update the controller and show the result
                        handlePlatformUpdate("On");
                    }
                };
            }
        }

        /**
         * Holder for the block row. When a limit exists it asks to clear it first; otherwise it
         * sends "Off" straight away.
         */
        private final class BlockViewHolder extends OptionViewHolder {

            private BlockViewHolder(View row) {
                super(row);
            }

            @Override
            public View.OnClickListener getClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // update the controller and show the result
                        if (timeLimitSetForPlatform) {
                          showClearTimeLimitConfirmation("Off");
                        } else {
                          handlePlatformUpdate("Off");
                        }
                    }
                };
            }
        }

        /**
         * Holder for the unmanaged row, with the same clear-first rule as blocking but for the
         * "Unmanaged" state.
         */
        private final class UnmanagedViewHolder extends OptionViewHolder {

            private UnmanagedViewHolder(View row) {
                super(row);
            }

            @Override
            public View.OnClickListener getClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // update the controller and show the result
                        if (timeLimitSetForPlatform) {
                          showClearTimeLimitConfirmation("Unmanaged");
                        } else {
                          handlePlatformUpdate("Unmanaged");
                        }
                    }
                };
            }
        }

        /**
         * Holder for the time-limit row. It either sets a limit directly or first enables time
         * limits for the profile.
         */
        private final class TimeLimitViewHolder extends OptionViewHolder {

            private TimeLimitViewHolder(View row) {
                super(row);
            }

            /**
             * Runs EnableTimeLimitsTask and, on a true result, goes on to handleSetTimeLimit,
             * which forms the chain enable, check and launch. A null or false result toasts an
             * error. timeLimitsEnabled is not updated here.
             */
            public void enableTimeLimits(final Context context) {
                ResultListener<Boolean> onTimeLimitsEnabled = new ResultListener<Boolean>() {
                    @Override
                    public void handleResult(Boolean enableResult) {
                        Logger2.d(logTag, "enableTimeLimits");
                        if (enableResult != null && enableResult) {
                            handleSetTimeLimit();
                        } else {
                            UiHelper.toastGeneralError(context);
                        }
                    }
                };
                SyncCommand<Boolean> task = new EnableTimeLimitsTask(context);
                task.addComponent(onTimeLimitsEnabled);
                executeTask(task);
            }

            @Override
            public View.OnClickListener getClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // time limits must be enabled for the profile before one can be set
                        if (!timeLimitsEnabled) {
                            showEnableTimeLimitAlert();
                        } else {
                            handleSetTimeLimit();
                        }
                    }
                };
            }

            /**
             * Modal prompt shown when the profile has time limits off. Continue dismisses the
             * dialog and enables them using the activity as context; cancel just dismisses.
             */
            public void showEnableTimeLimitAlert() {
                DialogInterface.OnClickListener onConfirm = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        enableTimeLimits(PlatformOptionsActivity.this);
                    }
                };
                DialogInterface.OnClickListener onCancel = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                };

                DialogUtils.showModalAlert(PlatformOptionsActivity.this,
                    R.string.usage_enabletimelimits, R.string.usage_enabletimelimits_msg, R.string.continue_txt,
                    R.string.cancel, onConfirm, onCancel);
            }
        }

        /**
         * Holder for the title row; its null listener leaves the header without a click action.
         */
        private final class TitleViewHolder extends OptionViewHolder {

            private TitleViewHolder(View row) {
                super(row);
            }

            @Override
            public View.OnClickListener getClickListener() {
                return null;
            }
        }


        /**
         * Holder for the add row offered when the platform has no state. A click logs the
         * analytics event, then requests "On" with added set to true, so the confirmation uses the
         * "added" text.
         */
        private final class AddHiddenViewHolder extends OptionViewHolder {

            private AddHiddenViewHolder(View row) {
                super(row);
            }

            @Override
            public View.OnClickListener getClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // handles update via not found in available data
                        AnalyticsTracker.instance.logAddHiddenPlatform(context, platformName);
                        handlePlatformUpdate("On", true);
                    }
                };
            }
        }
    }
}

/*
 * Shows a bottom sheet that asks a parent to allow or deny a request to unfilter a site or a
 * platform category for a profile, with the target taken from intent extras. onCreate resolves the
 * profile and category from CacheMediator and decides whether the request is for a platform. The
 * adapter then builds a fixed list of title, message and four options from those fields. Allow
 * runs one of two filter tasks, and both report to handleUnfilterResult. That method either
 * re-enables the rows and shows an error, or collapses the sheet, fades the list and shows a
 * success dialog whose OK finishes the activity. Deny closes at once, Chat opens another app or
 * its store page, and Visit opens the domain in a browser.
 */
package com.telleria.circlehome.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telleria.circlehome.filter.logic.FilterUpdateTask;
import com.telleria.circlehome.logic.FilterTaskBase;
import com.telleria.circlehome.logic.ProfileFilterTask;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.utils.AppLog;
import com.telleria.circlehome.utils.EnvConfig;
import com.valsaro.pr.androidcommon.string.StringUtils;
import com.tornevan.core.task.TaskCallback;
import com.tornevan.core.ui.BottomSheetListActivity;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lint's static-field-leak check is suppressed for the inner task and listener classes, which hold
 * implicit references to this activity.
 */
@SuppressLint("StaticFieldLeak")
public class MyCircleUnfilterRequestActivity extends BottomSheetListActivity {

    private static final String TAG = MyCircleUnfilterRequestActivity.class.getCanonicalName();

    /**
     * Kept so a fade that is still running can be cancelled before the next one starts.
     */
    private transient ValueAnimator animator;
    /**
     * Progress dialog shown while the platform task runs; the current one is passed back to
     * UiHelper when a new dialog is shown.
     */
    private TaskProgressDialog dialog;
    /**
     * Most recent platform unfilter task, created on each Allow tap in platform mode.
     */
    private FilterTaskBase filterTask;

    protected CircleProfile profile;
    /**
     * True when categoryIdValue is a platform category according to UiHelper; it picks
     * platformName or filteredDomain as the target in both the message and the success dialog.
     */
    protected boolean isPlatform;
    protected String profilePid;
    protected String profileName;
    protected String categoryId;
    /**
     * Numeric form of categoryId, or -1 when the extra is missing or not a number.
     */
    protected int categoryIdValue;
    protected String platformName;
    protected String filteredDomain;
    protected String filterUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bottomsheet;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rvBottomSheetOptions;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new BottomSheetAdapter();
    }

    /**
     * Common end point of both Allow paths. On failure it re-enables the rows disabled by the
     * platform path so the user can retry. On success it moves the sheet to state 4, fades the
     * list out (animateContentAlpha(false) goes from 1 to 0), and shows the success dialog.
     */
    private void handleUnfilterResult(boolean success) {
        if (!success) {
            setItemsClickable(true);
            UiHelper.showErrorDialog((Activity) this, R.string.unfilterrequesterror_msg);
        } else {
            bottomSheet.setState(4);
            animateContentAlpha(false);
            showSuccessDialog();
        }
    }

    private void showSuccessDialog() {
        String name = profileName;
        // Same choice as buildItems, so the success text names the same target as the request
        // message.
        String item = isPlatform ? platformName : filteredDomain;
        String pattern = getString(R.string.mycirclerequestunfiltersuccess_msg);
        // String.replace swaps every occurrence of each token, so a template that uses the name
        // token twice gets the name twice.
        pattern = pattern.replace(getString(R.string.textreplace_name), name);
        pattern = pattern.replace(getString(R.string.textreplace_platform), item);
        UiHelper.showMessageDialog(this, null, pattern, R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dlg, int which) {
                dlg.dismiss();
                // Finishing only from the dialog keeps the faded sheet on screen until the user
                // confirms.
                finish();
            }
        });
    }

    /**
     * Only rows currently attached as RecyclerView children are changed. A holder created later
     * gets its clickable state from its own setup, not from this call.
     */
    private void setItemsClickable(boolean clickable) {
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            if (holder != null) {
                View view = holder.itemView;
                view.setClickable(clickable);
            }
        }
    }

    // fade alpha animation
    private void animateContentAlpha(final boolean out) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (out) {
            animator = ValueAnimator.ofFloat(0f, 1f);
        } else {
            animator = ValueAnimator.ofFloat(1f, 0f);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                recyclerView.setAlpha(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                AppLog.debug(TAG, "onAnimationStart " + profileName);
                if (out) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AppLog.debug(TAG, "onAnimationEnd " + profileName);
                // onAnimationEnd also fires after a cancel, so an interrupted fade to 0 still
                // hides the list.
                if (!out) {
                    recyclerView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        // 300 ms fade with deceleration and no repeat.
        animator.setDuration(300);
        animator.setRepeatCount(0);
        animator.start();
    }

    /**
     * Platform variant of the Allow action. It reuses ProfileFilterTask and only hooks its
     * completion so the result reaches this activity.
     */
    private class UnfilterRequestTask extends ProfileFilterTask {

        UnfilterRequestTask(Context context, CircleProfile profile, String categoryId,
                                   String categoryFilteredSucessMsg, String filteredSucessMsg) {
            super(context, profile, categoryId, categoryFilteredSucessMsg, filteredSucessMsg);
        }

        @Override
        protected void onFilterComplete(Void aVoid) {
            // super runs first so the inherited success flag read on the next line is already
            // final.
            super.onFilterComplete(aVoid);

            handleUnfilterResult(success);
        }
    }

    @Override
    protected void onCreate(Bundle savedinstancestate) {
        AppLog.debug(TAG, "onCreate");
        super.onCreate(savedinstancestate);

        final CacheMediator cache = CacheMediator.getInstance();

        Intent intent = getIntent();
        profilePid = intent.getStringExtra("com.telleria.circlehome.EXTRA_PROFILE_PID");
        if (profilePid == null) {
            profilePid = "";
        }
        categoryId = intent.getStringExtra("com.telleria.circlehome.EXTRA_CATEGORYID");
        filteredDomain = intent.getStringExtra("com.telleria.circlehome.EXTRA_FILTEREDOMAIN");
        if (filteredDomain == null) {
            filteredDomain = "";
        }
        AppLog.debug(TAG, "onCreate mCatIdmUrl=" + filteredDomain);
        if (StringUtils.isNotEmpty(filteredDomain) && !filteredDomain.startsWith("http://")
                && !filteredDomain.startsWith("https://")) {
            filterUrl = "http://" + filteredDomain;
        } else {
            filterUrl = filteredDomain;
        }

        // The cached profile for this pid is used without a null check, so the cache must already
        // hold it.
        profile = cache.getCachedProfile(profilePid);
        profileName = profile.getName();
        try {
            categoryIdValue = Integer.parseInt(categoryId);
        } catch (NumberFormatException ex) {
            AppLog.warn(TAG, "unable to parse mCatIdStr=" + categoryId);
            categoryIdValue = -1;
        }
        isPlatform = UiHelper.isPlatformCategory(categoryIdValue);
        // The category name is looked up only for a non-empty id; otherwise the platform name
        // stays empty.
        if (StringUtils.isNotEmpty(categoryId)) {
            platformName = cache.getCachedCategory(categoryId).getName();
        } else {
            platformName = "";
        }

        AppLog.debug(TAG, "onCreate mPlatform=" + platformName
                + ", mIsPlatform=" + isPlatform);
        AppLog.debug(TAG, String.format(Locale.ENGLISH, "onCreate data= %s, %s, %s, %s, %s",
                profilePid, categoryId, filteredDomain, platformName, profileName));
    }

    @Override
    protected void onResume() {
        // Status bar colour is reapplied on every resume, not just once in onCreate.
        super.onResume();

        UiHelper.setStatusBarColor(this, ContextCompat.getColor(getApplicationContext(),
                R.color.status_bar_color));
    }

    /**
     * Adapter whose item type doubles as the view type: 0 title, 1 message, 2 allow, 3 deny, 4
     * chat, 5 visit. buildItems reads isPlatform, platformName, filteredDomain and profileName, so
     * those fields must be set before it runs.
     */
    private class BottomSheetAdapter extends RecyclerView.Adapter {

        ArrayList<BottomSheetItem> items;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            populateViewHolder((BaseViewHolder) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return buildViewHolder(parent, viewType);
        }

        BottomSheetAdapter() {
            super();
            buildItems();
        }

        /**
         * Clears and refills the list so repeated calls never duplicate rows.
         */
        private void buildItems() {
            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            items.add(new BottomSheetItem(R.string.mycirclerequestunfilter_title, 0));

            final String msg;
            String target;
            // A platform request uses the platform template and name. A site request uses the site
            // template and the raw domain, not filterUrl.
            if (isPlatform) {
                msg = getString(R.string.mycirclerequestunfilterplatform_msg);
                target = platformName;
            } else {
                msg = getString(R.string.mycirclerequestunfiltersite_msg);
                target = filteredDomain;
            }
            final String nametoken = getString(R.string.textreplace_name);
            // The message uses the platformnamereplace token, while the success dialog uses
            // textreplace_platform.
            final String platformtoken = getString(R.string.platformnamereplace);
            String body = msg.replace(nametoken, profileName);
            body = body.replace(platformtoken, target);

            items.add(new BottomSheetItem(body, 1));
            items.add(new BottomSheetItem(R.string.allow, 2));
            items.add(new BottomSheetItem(R.string.deny, 3));
            items.add(new BottomSheetItem(R.string.chatinmycircle, 4));
            items.add(new BottomSheetItem(R.string.visitsite, 5));
        }

        /**
         * Title and option rows are fully configured here because their text and icon depend only
         * on the view type. Only the message row needs data at bind time.
         */
        public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder viewHolder = null;
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view;
            if (viewType == 0) {
                view = inflator.inflate(R.layout.item_bottomsheet_title, parent, false);
                viewHolder = new TitleViewHolder(view);
                ((TitleViewHolder) viewHolder).textView.setText(R.string.mycirclerequestunfilter_title);
            } else if (viewType == 1) {
                view = inflator.inflate(R.layout.item_bottomsheet_msg, parent, false);
                viewHolder = new MessageViewHolder(view);
            } else {
                view = inflator.inflate(R.layout.item_unfilterrequest_option, parent, false);
                // Defaults used only if an option type reaches the switch without a case; in that
                // case a warning is logged and no holder is created.
                int icon = R.drawable.ic_virtual_alt;
                int text = R.string.unknown;
                switch (viewType) {
                    case 2:
                        viewHolder = new AllowOptionViewHolder(view);
                        icon = R.drawable.ic_done_black_24dp;
                        text = R.string.allow;
                        break;
                    case 3:
                        viewHolder = new DenyOptionViewHolder(view);
                        icon = R.drawable.ic_block_black_24dp;
                        text = R.string.deny;
                        break;
                    case 4:
                        viewHolder = new ChatOptionViewHolder(view);
                        icon = R.drawable.ic_chat_bubble_outline_black_24dp;
                        text = R.string.chatinmycircle;
                        break;
                    case 5:
                        viewHolder = new VisitOptionViewHolder(view);
                        icon = R.drawable.ic_open_in_new_black_24dp;
                        text = R.string.visitsite;
                        break;
                    default:
                        AppLog.warn(TAG, "onCreateViewHolder unrecognized viewtype");
                }
                if (viewHolder != null) {
                    ((OptionViewHolder) viewHolder).textView.setText(text);
                    ((OptionViewHolder) viewHolder).iconView.setImageResource(icon);
                    ((OptionViewHolder) viewHolder).iconView.setAlpha(0.5f);
                }
            }
            return viewHolder;
        }

        /**
         * Only the message row (type 1) is bound, because its text is built at runtime. Every
         * other row already got its content in buildViewHolder.
         */
        public void populateViewHolder(BaseViewHolder viewHolder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == 1) {
                MessageViewHolder holder = (MessageViewHolder) viewHolder;
                BottomSheetItem item = items.get(position);
                holder.textView.setText(item.text);
            }
        }

        @Override
        public int getItemCount() {
            // Reports 0 until buildItems has created the list.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The type comes from the stored item, so each of the six positions maps to one fixed
            // view type.
            BottomSheetItem item = items.get(position);
            return item.itemType;
        }

        private class TitleViewHolder extends BaseViewHolder {

            public TitleViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.txtBottomSheetTitle);
            }
        }

        private class MessageViewHolder extends BaseViewHolder {
            public MessageViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.txtBottomSheetMsg);
            }
        }

        /**
         * Shared parent so every row type can be cast to one type, and textView is set by each
         * subclass from its own layout id.
         */
        protected class BaseViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public BaseViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Base for the four action rows; it binds the name and icon views from
         * item_unfilterrequest_option.
         */
        private class OptionViewHolder extends BaseViewHolder {
            ImageView iconView;

            public OptionViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.txtOptionName);
                iconView = (ImageView) itemView.findViewById(R.id.imgOptionIcon);
            }
        }

        private class AllowOptionViewHolder extends OptionViewHolder {

            /**
             * Sites go through FilterUpdateTask with the domain and numeric category. Platforms go
             * through UnfilterRequestTask with the category id and name, and that task is handed
             * to UiHelper along with a progress dialog. Only the platform path disables the rows
             * while work is pending.
             */
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLog.debug(TAG, "AllowOptionVH onClick");
                    Context context = getApplicationContext();
                    if (!isPlatform) {
                        applyFilter(context);
                    } else {
                        filterTask = new UnfilterRequestTask(context,
                                profile,
                                categoryId,
                                platformName,
                                "On");
                        TaskProgressDialog previous = dialog;
                        FragmentManager fm = getSupportFragmentManager();
                        dialog = UiHelper.showProgressDialog(fm, previous, filterTask);
                        setItemsClickable(false);
                    }
                }
            };

            /**
             * A null Boolean from the task is treated as failure before reaching
             * handleUnfilterResult.
             */
            private void applyFilter(Context context) {
                FilterUpdateTask task = new FilterUpdateTask(
                        context
                        , profile
                        , filteredDomain
                        , "On"
                        , categoryIdValue);
                task.setCallback(new TaskCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean success) {
                        if (success == null) {
                            success = false;
                        }
                        handleUnfilterResult(success);
                    }
                });
                // Runs with the activity, not the application context, through EnvConfig.
                EnvConfig.executeTask(MyCircleUnfilterRequestActivity.this, task);
            }

            public AllowOptionViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(clickListener);
            }
        }

        private class DenyOptionViewHolder extends OptionViewHolder {

            /**
             * Closes the sheet without changing any filter.
             */
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLog.debug(TAG, "DenyOptionVH onClick");
                    finish();
                }
            };

            public DenyOptionViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(clickListener);
            }
        }

        private class ChatOptionViewHolder extends OptionViewHolder {

            /**
             * When EnvConfig gives no launch intent, it falls back to a store page for the chat
             * app. Otherwise the launch intent is tagged as a launcher start in a new task, with a
             * "context" extra that asks for the chats overview.
             */
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLog.debug(TAG, "ChatOptionVH onClick");

                    final Context context = getApplicationContext();
                    Intent intent = EnvConfig.getMyCircleLaunchIntent(context);
                    if (intent == null) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tornevan.mycircle"));
                    } else {
                        // open the chats overview page
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("context", "chats_overview");
                    }
                    startActivity(intent);

                }
            };

            public ChatOptionViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(clickListener);
            }
        }

        private class VisitOptionViewHolder extends OptionViewHolder {

            /**
             * Opens filterUrl in any app that handles ACTION_VIEW; if none is installed, it logs
             * the error and shows a short toast instead of crashing.
             */
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLog.debug(TAG, "VisitOptionViewHolder onClick");
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(filterUrl));
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        AppLog.error(TAG, "ActivityNotFoundException", ex);
                        Toast.makeText(v.getContext(), R.string.visitsite_error_msg, Toast.LENGTH_SHORT).show();
                    }
                }
            };

            public VisitOptionViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(clickListener);
            }
        }

        /**
         * One row of the sheet. Fixed rows carry a string resource with null text, while the
         * message row carries its built text.
         */
        private class BottomSheetItem {

            private int itemType;
            private int textRes;
            private String text;

            private BottomSheetItem(int res, int type) {
                this.textRes = res;
                this.itemType = type;
                this.text = null;
            }

            private BottomSheetItem(String msg, int type) {
                this.itemType = type;
                this.text = msg;
            }
        }
    }
}

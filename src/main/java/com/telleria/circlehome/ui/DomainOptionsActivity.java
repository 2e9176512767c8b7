/*
 * Bottom-sheet screen with options for one site in the editable profile's filter. It shows a title
 * row, a visit-website row, and rows that set the site to On, Off or Unmanaged. The adapter looks
 * up the site's current state and passes it, with itself, to an OptionsController. Tapping a
 * switch row runs a SiteFilterTask through the shared addTask. On success it returns a
 * confirmation message and the color with RESULT_OK; on failure it shows an error toast. The
 * screen finishes in both cases.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.filter.logic.SiteFilterTask;
import com.telleria.circlehome.filter.model.CustomSwitch;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.ui.v3.OptionsController;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import effects.common.view.animation.AnimationUtils2;
import lib.shared.base.app.RecyclerBaseActivity;
import lib.common.async.task.SyncCommand;
import lib.common.async.task.PreSaveTask;
import lib.common.async.task.ResultListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DomainOptionsActivity extends RecyclerBaseActivity {

    private static final String logTag = DomainOptionsActivity.class.getCanonicalName();

    /**
     * Used for the status bar and also returned in the success result, so the caller can reuse it.
     */
    private int color;

    private String url;         // The domain without its http(s) prefix
    private String site;        // The site from the intent, without "www."
    private String domain;      // The domain as passed in the intent
    /**
     * Set by initData from the profile, and falls back to "On" when no stored state is found.
     */
    private String domainState;
    /**
     * Defaults to 0 when the extra is absent. It decides whether initData reads the platform state
     * map or the custom switch list.
     */
    private int categoryId;
    private OptionsController optionsController;

    /**
     * Created on first use and reused for every later switch tap.
     */
    private PreSaveTask addTask;

    @Override
    protected int getRVResId() {
        return R.id.rvBottomSheetOptions;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_bottomsheet;
    }

    @Override
    protected RecyclerView.Adapter<?> getRVAdapter() {
        Context context = getApplicationContext();
        // The adapter builds its rows from url, and its lookups use site and categoryId, so those
        // fields must already be set.
        return new OptionsAdapter(context, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getApplicationContext();

        Intent intent = getIntent();

        // Falls back to the insights color when the caller passes none.
        this.color = intent.getIntExtra("com.telleria.circlehome.EXTRA_COLOR", ContextCompat.getColor(context, R.color.insights));
        this.site = intent.getStringExtra("com.telleria.circlehome.EXTRA_SITE").replace("www.", "");
        this.domain = intent.getStringExtra("com.telleria.circlehome.EXTRA_DOMAIN");
        this.categoryId = intent.getIntExtra("com.telleria.circlehome.EXTRA_CATID", 0);

        this.url = domain.replace("http://", "").replace("https://", "");

        this.optionsController = new OptionsController();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnimationUtils2.setStatusBarColor(this, color);
    }

    public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {

        Context context;
        /**
         * Each item carries its own view type: 0 is the title and 1 is visit website. Types 2 to 4
         * are the On, Off and Unmanaged switch holders built in onCreateViewHolder.
         */
        ArrayList<OptionItem2> items;

        OptionsAdapter(Context context, String url) {
            this.context = context;

            initData(url);
        }

        public List<OptionItem2> getData() {
            return items;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getViewType();
        }

        @Override
        public int getItemCount() {
            // Guards against reads before initData has created the list.
            if (items == null) {
                return 0;
            } else {
                return items.size();
            }
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, int position) {
            OptionItem2 item = items.get(position);

            String displayStr = item.getDisplayStr();
            // An item has either a literal display string, like the title, or a string resource,
            // like the visit row.
            if (displayStr != null) {
                holder.titleView.setText(displayStr);
            } else {
                holder.titleView.setText(item.getStrResId());
            }
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            int layoutRes = R.layout.item_bottomsheet_option;
            // Only the title row (type 0) uses the title layout. Every other type shares the
            // standard option layout.
            if (viewType == 0) {
                layoutRes = R.layout.item_bottomsheet_option_title;
            }

            Logger2.d(logTag, "onCreateViewHolder viewType=" + viewType);

            View view = inflater.inflate(layoutRes, parent, false);

            OptionViewHolder holder = null;
            int iconRes;
            switch (viewType) {
                case 0:
                    // the title row gets no icon
                    return new VisitViewHolder(view);
                case 1:
                    // Each action row gets its own icon and tint, plus an accessibility action
                    // labelled with the action text followed by the site.
                    holder = new VisitViewHolder(view);
                    holder.iconView.setAlpha(0.5f);
                    iconRes = R.drawable.ic_open_in_new_black_24dp;
                    AccessibilityUtils.addCustomAction(holder.itemView, context.getString(R.string.access_visit) + " " + site);
                    break;
                case 2:
                    holder = new OnViewHolder(view);
                    holder.iconView.setAlpha(0.5f);
                    iconRes = R.drawable.ic_done_black_24dp;
                    AccessibilityUtils.addCustomAction(holder.itemView, context.getString(R.string.access_allow) + " " + site);
                    break;
                case 3:
                    holder = new OffViewHolder(view);
                    holder.iconView.setColorFilter(Color.RED);
                    iconRes = R.drawable.ic_block_black_24dp;
                    AccessibilityUtils.addCustomAction(holder.itemView, context.getString(R.string.access_notallow) + " " + site);
                    break;
                case 4:
                    holder = new UnmanagedViewHolder(view);
                    int unmanagedColor = ContextCompat.getColor(context, R.color.filterunmanaged);
                    holder.iconView.setColorFilter(unmanagedColor);
                    iconRes = R.drawable.ic_radio_button_unchecked_black_24dp;
                    AccessibilityUtils.addCustomAction(holder.itemView, context.getString(R.string.access_unmanage) + " " + site);
                    break;
                default:
                    Logger2.w(logTag, "onCreateViewHolder unrecognized viewtype");
                    iconRes = R.drawable.ic_filter_unknown;
            }

            if (holder != null) {
                holder.iconView.setImageResource(iconRes);
            }

            return holder;
        }

        private void initData(String url) {

            // Reuses the list when called again, so rows are never duplicated.
            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }

            boolean isPlatform = UiHelper.isPlatformId(categoryId);
            Logger2.d(logTag, "isPlatform for mCatId=" + categoryId +
                     " isPlatform=" + isPlatform
            );

            final String title = url.replace("http://", "").replace("https://", "");
            OptionItem2 title1 = new OptionItem2(title, 0);
            items.add(title1);
            OptionItem2 visititem = new OptionItem2(R.string.visitwebsite, 1);
            items.add(visititem);

            // attempt to find an existing customFilter setting
            CircleProfile currentProfile = CircleProfile.getEditableInstance(context);
            List<CustomSwitch> customSwitchList = currentProfile.getCustomSwitchList();
            CustomSwitch customSwitch = null;
            // For an ordinary category, the first custom switch whose site matches
            // case-insensitively supplies the state. With no match, the state is "On".
            if (!isPlatform) {
                if (customSwitchList != null) {
                    for (CustomSwitch item : customSwitchList) {
                        String site = item.getSite();
                        if (site.equalsIgnoreCase(DomainOptionsActivity.this.site)) {
                            customSwitch = item;
                            Logger2.d(logTag, "initData found customSwitch " + site);
                            break;
                        }
                    }
                }
                domainState = customSwitch == null ? "On" : customSwitch.getToggle();
            } else {
                // Platform states are keyed by the category id as text. For example, category 12
                // is looked up under "12", and a missing key gives null.
                domainState = (String) currentProfile.getPlatformStateMap().get(Integer.toString(categoryId));
            }

            // Covers a platform id with no entry and a switch whose toggle is null.
            if (domainState == null) domainState = "On";

            Logger2.d(logTag, String.format(Locale.ENGLISH, "initData url=%s, title=%s, mSite=%s, mDomainState=%s, customSwitch.getToggle()=%s",
                    url, title, site, domainState, customSwitch != null ? customSwitch.getToggle() : "null"));
            // For a title that is not a valid URL, only the title and visit rows remain, and the
            // controller is never given the adapter.
            if (!Validation.isValidURL(title)) {
                return; // only handle valid urls
            }

            // initialize adapter based on filter type state

            optionsController.setAdapter(this);
            optionsController.handleInitData(domainState);
        }

        protected class VisitViewHolder extends OptionViewHolder {

            private VisitViewHolder(View view) {
                super(view);
            }

            @Override
            public View.OnClickListener getClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full domain from the intent, including its scheme, not the
                        // stripped url.
                        AppUtils.openUrl(DomainOptionsActivity.this, DomainOptionsActivity.this.domain);
                    }
                };
            }
        }

        /**
         * getClickListener is called from this constructor, before any subclass constructor body
         * runs. Implementations must therefore not depend on fields set in a subclass.
         */
        public abstract class OptionViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            ImageView iconView;

            public OptionViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.txtOptionName);
                iconView = view.findViewById(R.id.imgOptionIcon);
                view.setOnClickListener(getClickListener());
            }

            public abstract View.OnClickListener getClickListener();
        }

        public abstract class SwitchViewHolder extends OptionViewHolder {

            public SwitchViewHolder(View view) {
                super(view);
            }

            @Override
            public View.OnClickListener getClickListener() {
                // The clicked row's fixed state string is sent to addCustomSwitch, which saves it
                // and then closes the screen.
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String customSwitch = getSwitchState();
                        addCustomSwitch(customSwitch);
                    }
                };
            }

            public abstract String getSwitchState();
        }

        protected class OnViewHolder extends SwitchViewHolder {

            private OnViewHolder(View view) {
                super(view);
            }

            @Override
            public String getSwitchState() {
                // The state strings "On", "Off" and "Unmanaged" are passed to SiteFilterTask and
                // to the confirmation message.
                return "On";
            }


        }

        protected class OffViewHolder extends SwitchViewHolder {

            private OffViewHolder(View view) {
                super(view);
            }

            @Override
            public String getSwitchState() {
                return "Off";
            }
        }

        protected class UnmanagedViewHolder extends SwitchViewHolder {

            private UnmanagedViewHolder(View view) {
                super(view);
            }

            @Override
            public String getSwitchState() {
                return "Unmanaged";
            }
        }

    }

    private void addCustomSwitch(final String switchState) {
        if (addTask == null) {
            addTask = new PreSaveTask();
        }

        // An earlier request that is still running is cancelled before the new command is queued
        // on the same task.
        if (addTask.isRunning()) {
            addTask.cancel();
        }

        final Context context = getApplicationContext();
        final CircleProfile currentProfile = CircleProfile.getEditableInstance(context);

        SyncCommand<Boolean> addCommand = new SiteFilterTask(context, currentProfile, site, switchState, categoryId);
        addCommand.addComponent(new ResultListener<Boolean>() {
            @Override
            public void handleResult(final Boolean result) {
                Logger2.d(logTag, "handleResult " + result);

                String confirmMessage;
                // A null result counts as failure, the same as false.
                if (result != null && result) {
                    confirmMessage = makeConfirmMessage(switchState);
                    Intent intent = new Intent();
                    // The confirmation text and the screen color go back to the caller as result
                    // extras.
                    intent.putExtra("com.telleria.circlehome.EXTRA_MESSAGE", confirmMessage);
                    intent.putExtra("com.telleria.circlehome.EXTRA_COLOR", color);
                    setResult(RESULT_OK, intent);
                } else {
                    UiHelper.toastGeneralError(context);
                }

                // The screen closes after either outcome. A failed save returns no result.
                finish();
            }
        });

        AppUtils.addTaskAndExecute(this, addTask, addCommand);
    }

    /**
     * The message is built from the editable profile's name, the chosen state and the full domain.
     */
    private String makeConfirmMessage(String customSwitch) {

        CircleProfile editableInstance = CircleProfile.getEditableInstance(this);
        String profileName = editableInstance.getName();
        return UiHelper.makeSiteFilterConfirmationMsg(this, profileName, customSwitch, domain);
    }

}

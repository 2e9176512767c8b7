/*
 * Shows a profile's usage for a chosen day, week or month. Tabs pick the time unit, a horizontal
 * list from TimeValueAdapter picks one period of that unit, and a vertical list from
 * UsageListAdapter shows categories and platforms with their minutes, which can expand into
 * domains. Picking a tab or a period updates currentTimeUnit and currentTimeValue, and
 * refreshUsageViews then rebuilds the period list and starts a UsageQueryTask. That task fetches
 * usage categories and then usage sites, for an offset and day count computed by getDay and
 * getNDays, and parseLogsResponse turns both replies into the list and the summary sentence. Touch
 * is blocked from the start of a query until the task's onPostExecute, and a running query is
 * cancelled on pause or back.
 */
package com.telleria.circlehome.usage.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telleria.circlehome.UsageType;
import com.telleria.circlehome.filter.model.CategoryInfo;
import com.telleria.circlehome.filter.model.FilterSetting;
import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.logic.BackgroundTask;
import com.telleria.circlehome.utils.LocaleHelper;
import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.analytics.events.AnalyticsTracker;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.net.JsonCallback;
import com.telleria.circlehome.ui.AccessibilityUtils;
import com.telleria.circlehome.ui.LockableActivity;
import com.telleria.circlehome.ui.BackPressHandler;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.ConfirmActivity;
import com.telleria.circlehome.ui.DomainOptionsActivity;
import com.telleria.circlehome.ui.PlatformIconMap;
import com.telleria.circlehome.ui.PlatformOptionsActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.usagedata.model.UsageCategoryItem;
import com.telleria.circlehome.usagedata.model.UsageTimeValueItem;
import com.telleria.circlehome.utils.HistoricalUsageProcessor;
import com.telleria.circlehome.utils.Logger2;
import com.google.android.material.tabs.TabLayout;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import java.lang.ref.WeakReference;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The nested adapters and the query task reach into this activity. TimeValueAdapter reads and
 * changes currentTimeValue and calls refreshUsageViews, and UsageQueryTask reads queryTask and
 * calls querySitesData and setTouchForActivity.
 */
public class UsageActivity extends BaseToolbarActivity {

    private static final String TAG = UsageActivity.class.getCanonicalName();

    /**
     * Read once in onCreate and passed to ConfirmActivity as EXTRA_COLOR.
     */
    protected int accentColor;

    protected UsageListAdapter usageAdapter;
    /**
     * Backing list for usageAdapter. parseLogsResponse replaces it with each new reply and hands
     * the new list to the adapter through setData.
     */
    protected ArrayList<UsageCategoryItem> usageItems;
    protected ViewGroup listContainer; // contains usageRecyclerView
    protected RecyclerView usageRecyclerView;
    protected LinearLayout emptyView;
    protected BackPressHandler queryFragment;
    protected UsageQueryTask queryTask;
    /**
     * How many periods back from the current one the selected period is: 0 is today, this week or
     * this month, and 1 is the one before. It matches the timeValue of the highlighted entry in
     * TimeValueAdapter.
     */
    protected int currentTimeValue;
    /**
     * Selected tab position: 0 day, 1 week, 2 month. getDay, getNDays and initTimeValueItems all
     * branch on it.
     */
    protected int currentTimeUnit;
    /**
     * Unit selected before the latest tab change; here it is only logged.
     */
    protected int prevTimeUnit;
    protected TextView summaryText;
    protected ScrollView scrollContainer;
    /**
     * Layouts for the summary text: topParams when the scroll container can scroll, centeredParams
     * otherwise and while loading.
     */
    protected FrameLayout.LayoutParams topParams;
    protected FrameLayout.LayoutParams centeredParams;
    /**
     * Closing part of the summary sentence for the selected period. It is set in refreshUsageViews
     * before the query starts and appended in refreshUsageSummaryText.
     */
    protected String usageSuffix;
    protected RelativeLayout timeUnitContainer;
    protected RecyclerView timeValueRecyclerView;
    protected TimeValueAdapter timeValueAdapter;
    protected TabLayout tabLayout;
    /**
     * Set by onActivityResult so that the next onResume skips its refresh, and cleared again in
     * that onResume.
     */
    protected boolean returningFromActivity;
    /**
     * False while a usage query runs; dispatchTouchEvent then swallows every touch.
     */
    protected boolean touchEnabled;
    /**
     * True until the first onResume, which is the only one that selects the newest period.
     */
    private boolean firstResume;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_usage;
    }

    @Override
    protected void initViews() {
        // Sets the toolbar title and routes the toolbar's back button through onBackPressed, so
        // the running query is cancelled just as with the system back key.
        ToolbarBuilder builder = new ToolbarBuilder()
                .setTitle(R.string.usage);
        setToolbar(builder);
        backButton.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    @SuppressLint("UseSparseArrays")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context ctx = getApplicationContext();
        accentColor = ContextCompat.getColor(ctx, R.color.secondary);
        // Runs before any view is built; it may start historical usage processing and a fade-in
        // transition.
        showUsageModal(ctx);
        returningFromActivity = false;
        touchEnabled = true;
        firstResume = true;
        usageItems = new ArrayList<>();

        // The usage list is created in code and added to the usageListContainer frame looked up
        // below.
        usageRecyclerView = new RecyclerView(ctx);
        usageRecyclerView.setId(R.id.usageRecyclerView);
        usageAdapter = new UsageListAdapter();
        usageAdapter.setActivity(this);
        usageAdapter.setRecyclerView(usageRecyclerView);
        // The adapter gets the same list object as usageItems, so the list stays empty until
        // parseLogsResponse replaces it.
        usageAdapter.setData(usageItems);
        usageRecyclerView.setAdapter(usageAdapter);
        usageRecyclerView.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));

        // Starts on the first tab (day) at offset 0, which is today.
        currentTimeUnit = 0;
        currentTimeValue = 0;

        listContainer = (FrameLayout) findViewById(R.id.usageListContainer);
        listContainer.addView(usageRecyclerView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollContainer = (ScrollView) findViewById(R.id.usageScrollContainer);
        summaryText = (TextView) findViewById(R.id.txtUsageSummary);
        summaryText.setText(R.string.empty);
        topParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topParams.gravity = Gravity.NO_GRAVITY;
        centeredParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centeredParams.gravity = Gravity.CENTER;

        // horizontal list of selectable days, weeks or months
        timeUnitContainer = (RelativeLayout) findViewById(R.id.timeunitcontainer);
        timeValueRecyclerView = new RecyclerView(ctx);
        timeValueAdapter = new TimeValueAdapter();
        timeValueAdapter.setActivity(this);
        timeValueAdapter.setRecyclerView(timeValueRecyclerView);
        // initTimeValueItems reads currentTimeUnit, so this call must come after the reset above.
        timeValueAdapter.setData(initTimeValueItems());
        timeValueRecyclerView.setAdapter(timeValueAdapter);
        timeValueRecyclerView.setLayoutManager(
                new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        timeUnitContainer.addView(timeValueRecyclerView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tabLayout = (TabLayout) findViewById(R.id.dayweekmonthtablayout);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.day)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.week)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.month)));
        // The TabLayout's first child holds one view per tab in addTab order, so indexes 0 to 2
        // are the day, week and month tabs. Each of them gets a spoken custom action.
        View dayTab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0);
        View weekTab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1);
        View monthTab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(2);
        AccessibilityUtils.addCustomAction(dayTab, getString(R.string.access_viewusagebyday));
        AccessibilityUtils.addCustomAction(weekTab, getString(R.string.access_viewusagebyweek));
        AccessibilityUtils.addCustomAction(monthTab, getString(R.string.access_viewusagebymonth));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Logger2.d(TAG, "onTabReselected tab:" + tab.getText());
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logger2.d(TAG, "onTabSelected tab:" + tab.getText());
                // Every tab change starts over at offset 0. Passing true highlights the last entry
                // of the new period list, which is the current period.
                prevTimeUnit = currentTimeUnit;
                currentTimeUnit = tab.getPosition();
                currentTimeValue = 0;
                refreshUsageViews(true);
                UsageType type = getUsageTypeSelected(tab);
                AnalyticsTracker.Companion.logUsageViewedEvent(ctx, type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Logger2.d(TAG, "onTabUnselected tab:" + tab.getText());
            }
        });
        // The day tab is shown first, so creation logs a DAY usage view; later tab changes are
        // logged from onTabSelected.
        AppEventLogger.onEvent(AbsAppEventProxy.EventType.CREATE_ACTIVITY_USAGE, ctx);
        AnalyticsTracker.Companion.logUsageViewedEvent(ctx, UsageType.DAY);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        Logger2.d(TAG, "onResume");
        super.onResume();
        // A fresh query runs on each resume except the one right after onActivityResult. Only the
        // first resume passes true to select the newest period, so later resumes keep the period
        // the user had selected.
        if (!returningFromActivity) {
            Logger2.d(TAG, "List query executing on activity resume");
            refreshUsageViews(firstResume);
        } else {
            Logger2.d(TAG, "List query canceled due to returning result from activity");
        }
        returningFromActivity = false;
        firstResume = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A running query is cancelled when the activity leaves the foreground; the next onResume
        // starts a new one.
        if (this.queryTask != null && this.queryTask.isRunning()) {
            this.queryTask.cancel(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent)
    {
        Logger2.d(TAG, "onActivityResult " + requestCode + "," + resultCode);
        // Set before the cancel check, so a cancelled result also stops the next onResume from
        // querying again.
        returningFromActivity = true;

        if(resultCode == RESULT_CANCELED)
        {
            return;   // no result
        }

        // Returning from the domain options page: show the confirmation page
        if(requestCode == 26)
        {
            // Request 26 is the code DomainClickListener uses. Its returned message is forwarded
            // to ConfirmActivity with the accent color; an empty or missing message is only logged
            // and still forwarded.
            String msg = resultIntent.getStringExtra("com.telleria.circlehome.EXTRA_MESSAGE");

            if(msg == null || msg.trim().length() == 0)
            {
                Logger2.w(TAG, "Missing message for confirmation dialog");
            }

            Intent intent = new Intent();
            intent.setClass(this, ConfirmActivity.class);
            intent.putExtra("com.telleria.circlehome.EXTRA_MESSAGE", msg);
            intent.putExtra("com.telleria.circlehome.EXTRA_COLOR", accentColor);
            this.startActivityForResult(intent, 28);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While touch is disabled this returns true without dispatching, so the event counts as
        // handled and no view receives it. Otherwise normal dispatch decides.
        return !touchEnabled || super.dispatchTouchEvent(ev);
    }

    /**
     * Only queryListData disables touch, and UsageQueryTask.onPostExecute turns it back on.
     */
    private void setTouchForActivity(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public void handleDataRefresh() {
        recreate();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (this.queryTask != null && this.queryTask.isRunning()) {
            this.queryTask.cancel(true);
        }
    }

    /**
     * The flag is stored per profile under usageModalDisplayed plus the profile ID and read as a
     * string that defaults to false. Historical processing and the fade-in run only while it reads
     * exactly false; this method never changes the flag.
     */
    private void showUsageModal(Context context) {
        String displayed = CircleDbHelper.instance(context).getValue(
                "usageModalDisplayed" + CircleProfile.getEditableInstance(context).getProfileID(), "false");
        if ("false".equals(displayed)) {
            Logger2.d(TAG, "Begin processing historical usage");
            new HistoricalUsageProcessor(context).processHistoricalUsage();
            overridePendingTransition(R.anim.fadein, 0);
        }
    }

    /**
     * Maps tab positions 0, 1 and 2 to DAY, WEEK and MONTH. A null tab, a negative position or any
     * other position gives null.
     */
    private UsageType getUsageTypeSelected(TabLayout.Tab tab) {
        UsageType type = null;
        if (tab == null) {
            return null;
        }
        int position = tab.getPosition();
        if (position < 0) {
            return null;
        }
        if (position == 0) {
            type = UsageType.DAY;
        } else if (position == 1) {
            type = UsageType.WEEK;
        } else if (position == 2) {
            type = UsageType.MONTH;
        }
        return type;
    }

    /**
     * Adapter for the vertical usage list. categories holds the reply data and flatItems holds the
     * rows actually shown, so every change to categories or to the expanded category has to be
     * followed by flattenData and a matching notify call.
     */
    public static class UsageListAdapter extends RecyclerView.Adapter<UsageListAdapter.UsageViewHolder> {

        private static final String TAG = "com.telleria.circlehome.usage.ui.UsageActivity.h";
        private static int VIEW_TYPE_CATEGORY = 0;
        private static int VIEW_TYPE_DOMAIN = 1;
        private static int VIEW_TYPE_PLATFORM = 2;

        ArrayList<UsageCategoryItem> categories;
        ArrayList<UsageListItem> flatItems;
        /**
         * Adapter position of the expanded category row, or -1 when no category is expanded.
         */
        private int expandedPosition = -1;
        /**
         * Id of the category whose domains are shown, or -1. flattenData inserts domain rows only
         * under this id.
         */
        private int expandedCategoryId = -1;
        LockableActivity activity = null;
        RecyclerView recyclerView = null;

        public UsageListAdapter() {
        }

        public void setActivity(LockableActivity context){
            this.activity = context;
        }

        public void setRecyclerView(RecyclerView myRecyclerView) {
             recyclerView = myRecyclerView;
        }

        /**
         * Clears any expansion, so each new data set starts collapsed, then rebuilds flatItems.
         * The caller still has to notify the list; parseLogsResponse does so with
         * notifyDataSetChanged.
         */
        public void setData(ArrayList<UsageCategoryItem> ulist) {
            int prevSize = getItemCount();
            categories = ulist;
            expandedPosition = -1;
            expandedCategoryId = -1;
            flattenData();
            int newSize = getItemCount();
        }

        public static class UsageViewHolder extends RecyclerView.ViewHolder {

            public UsageViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * One shown row. Domain rows keep categoryId -2 and childCount 0, so a domain row never
         * matches expandedCategoryId, which is -1 when nothing is expanded.
         */
        public class UsageListItem {
            public String title = "Unknown";
            public Drawable icon = null;
            public int categoryId = -2;
            public int minutes = 0;
            public int childCount = 0;
            public int viewType = VIEW_TYPE_CATEGORY;

            @Override
            public String toString() {
                return String.format("UsageListItem (%s,%d,%d,%d,%d) " + icon, title, minutes, viewType, categoryId, childCount);
            }
        }

        // Builds the row list: every category, followed by the domains of the expanded category.
        protected void flattenData() {

            // flatItems is created once and then cleared and refilled on every rebuild.
            if (flatItems == null) {
                flatItems = new ArrayList<>();
            } else {
                flatItems.clear();
            }
            for (UsageCategoryItem uitem : categories) {
                UsageListItem addMe = new UsageListItem();
                CategoryInfo cat = uitem.getCategory();

                addMe.categoryId = cat.getId();
                addMe.title = cat.getName();
                // Only platform ids get an icon; every other row keeps a null icon.
                if (UiHelper.isPlatformId(cat.getId())) {
                    addMe.icon = PlatformIconMap.getDrawableForPlatform(activity.getApplicationContext(), cat.getId());
                }
                addMe.minutes = uitem.getMinutes();
                // A category whose view type is 1 is drawn as a platform row with an icon and a
                // click-through. Any other value gives a plain category header.
                if (cat.getViewType() == 1) {
                    addMe.viewType = VIEW_TYPE_PLATFORM;
                }
                else {
                    addMe.viewType = VIEW_TYPE_CATEGORY;
                }

                ArrayList<UsageCategoryItem.UsageDomainItem> children = uitem.getDomainList();
                if (children != null) {
                    addMe.childCount = children.size();
                }
                else {
                    addMe.childCount = 0;
                }
                flatItems.add(addMe);
                Logger2.d(TAG, "flattenData addMe=" + addMe.toString());

                // Sorts domains by minutes, largest first. For lhs 5 and rhs 12 the comparator
                // returns 7, a positive result, so 5 is placed after 12. Collections.sort reorders
                // the category's own domain list in place.
                Comparator<UsageCategoryItem.UsageDomainItem> comparator = (lhs, rhs) -> rhs.getMinutes() - lhs.getMinutes();
                if (cat.getId() == this.expandedCategoryId && children != null) {
                    Collections.sort(children, comparator);
                    // level 2, children
                    for (UsageCategoryItem.UsageDomainItem sub : children) {
                        UsageListItem u = new UsageListItem();
                        u.title = sub.getDomain();
                        u.minutes = sub.getMinutes();
                        u.viewType = VIEW_TYPE_DOMAIN;
                        Logger2.d(TAG, "flattenData addMe=" + u.toString());
                        flatItems.add(u);
                    }
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The row kind stored by flattenData doubles as the view type, so onCreateViewHolder
            // receives 0, 1 or 2.
            return flatItems.get(position).viewType;
        }

        @Override
        public UsageListAdapter.UsageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row kind has its own layout and holder class. Rows are inflated with the
            // activity's inflater into the given parent without attaching them.
            LayoutInflater inflater = activity.getLayoutInflater();
            UsageViewHolder vh;

            // view holder for category header view
            if (viewType == VIEW_TYPE_CATEGORY) {
                View categoryView = inflater.inflate(R.layout.item_logtime_category, parent, false);
                categoryView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new CategoryViewHolder(categoryView);
            } else if (viewType == VIEW_TYPE_PLATFORM) {
                View platformView = inflater.inflate(R.layout.item_logtime_platform, parent, false);
                platformView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new PlatformViewHolder(platformView);
            } else if (viewType == VIEW_TYPE_DOMAIN) {
                View domainView = inflater.inflate(R.layout.item_logtimecatlistitem, parent, false);
                domainView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new DomainViewHolder(domainView);
            }
            else {
                throw new IllegalStateException("Unrecognized viewtype=" + viewType);
            }
            return vh;
        }

        /**
         * Header row of an ordinary category; tapping it toggles the list of its domains.
         */
        public class CategoryViewHolder extends UsageViewHolder {
            private final String logTag = CategoryViewHolder.class.getCanonicalName();

            public ViewGroup headerContainer;
            public ImageView chevron;
            public TextView nameText;
            public TextView timeText;

            public ObjectAnimator chevronAnimator;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                headerContainer = itemView.findViewById(R.id.logtimeanddividercontainer);
                chevron = itemView.findViewById(R.id.imgLogCategoryChevron);
                nameText = itemView.findViewById(R.id.txtLogCategoryName);
                timeText = itemView.findViewById(R.id.txtLogCategoryTime);
                headerContainer.setOnClickListener(containerClickListener);
            }


            /// click listener for item_logtimecategory.xml category header view
            private View.OnClickListener containerClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // pos is the row that was clicked. ui is the category row currently expanded,
                    // if there is one, read before flatItems changes.
                    int pos = getAdapterPosition();
                    Logger2.d(logTag, "container onClick pos=" + pos);
                    UsageListItem ui = null;
                    if (UsageListAdapter.this.expandedPosition >= 0) ui = flatItems.get(UsageListAdapter.this.expandedPosition);
                    Logger2.d(logTag, "container onClick itemToCollapse=" + ui);
                    CategoryViewHolder vh = (CategoryViewHolder) UsageListAdapter.this.recyclerView.findViewHolderForAdapterPosition(pos);
                    vh.nameText.setSelected(true);
                    /* get item to expand */
                    UsageListItem itemToExpand = flatItems.get(pos);
                    Logger2.d(logTag, "container onClick itemToExpand=" + itemToExpand);
                    // Clicking the category that is already expanded collapses it. Its childCount
                    // domain rows directly after it are announced as removed, and the expansion is
                    // cleared.
                    if (itemToExpand.categoryId == expandedCategoryId) {
                        Logger2.d(logTag, "container onClick notifyItemRangeRemoved=" + (pos + 1) + "-" + itemToExpand.childCount);
                        animateChevron(false);
                        UsageListAdapter.this.notifyItemRangeRemoved(pos + 1, itemToExpand.childCount);
                        expandedCategoryId = -1;
                        expandedPosition = -1;
                    } else {
                        // Otherwise a different category opens. If another category with domains
                        // is open, its rows are removed first, so at most one category is expanded
                        // at a time.
                        if (UsageListAdapter.this.expandedPosition >= 0) {
                            if (ui != null && ui.childCount > 0) {
                                // collapse currently open parent
                                CategoryViewHolder cvh = (CategoryViewHolder) UsageListAdapter.this.recyclerView.findViewHolderForAdapterPosition(expandedPosition);
                                if (cvh != null) cvh.animateChevron(false);
                                UsageListAdapter.this.notifyItemRangeRemoved(expandedPosition + 1, ui.childCount);
                                Logger2.d(logTag, "container onClick notifyItemRangeRemoved=" +
                                        (pos + 1) + "-" + ui.childCount);
                            }
                        }
                        expandedCategoryId = itemToExpand.categoryId;
                        // The position is read again instead of reusing pos, because
                        // getAdapterPosition counts the removal just announced. Example: category
                        // 0 is expanded with 3 domains and category row 5 is clicked; rows 1 to 3
                        // go away, this row becomes 2, and its domains are inserted from position
                        // 3.
                        outerAdapter().expandedPosition = getAdapterPosition();
                        animateChevron(true);
                        UsageListAdapter.this.notifyItemRangeInserted(expandedPosition + 1, itemToExpand.childCount);
                        Logger2.d(logTag, "container onClick notifyItemRangeInserted=" + (pos + 1) + "-" + itemToExpand.childCount);
                    }
                    // flatItems is rebuilt from the new expandedCategoryId, so its rows match the
                    // removals and insertions announced above.
                    flattenData();
                }
            };
            /**
             * Rotates the chevron to 90 degrees when expanded and 0 when collapsed, starting from
             * its current angle. A running animation is cancelled first, so a quick second tap
             * reverses smoothly instead of jumping.
             */
            private void animateChevron(boolean expanded) {
                Logger2.d(logTag, "animateChevron " + nameText.getText().toString() + ", " + expanded);
                if (chevronAnimator != null && chevronAnimator.isRunning()) {
                    chevronAnimator.cancel();
                }
                float start = chevron.getRotation();
                float end = expanded ? 90f : 0f;
                Logger2.d(logTag, "animateChevron " + start + " -> " + end);
                chevronAnimator = ObjectAnimator.ofFloat(chevron, "rotation", start, end);
                chevronAnimator.setInterpolator(new DecelerateInterpolator());
                chevronAnimator.setDuration(300);
                chevronAnimator.setRepeatCount(0);
                chevronAnimator.start();
            }
            /**
             * Gives code inside the click listener the enclosing adapter so it can set
             * expandedPosition.
             */
            final UsageListAdapter outerAdapter() {
                return UsageListAdapter.this;
            }
        }
        /**
         * Row for a platform; tapping it goes through PlatformClickListener. currentIcon remembers
         * the drawable last loaded into iconView.
         */
        public class PlatformViewHolder extends UsageViewHolder {
            public ViewGroup rowContainer;
            public TextView nameText;
            public TextView timeText;
            public ImageView iconView;
            public Drawable currentIcon;

            public PlatformViewHolder(View itemView) {
                super(itemView);
                rowContainer = itemView.findViewById(R.id.logtimeanddividercontainer);
                nameText = itemView.findViewById(R.id.txtLogCategoryName);
                timeText = itemView.findViewById(R.id.txtLogCategoryTime);
                iconView = itemView.findViewById(R.id.imgLogPlatformIcon);
                // Screen readers skip the platform icon.
                iconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                currentIcon = null;
            }
        }

        /**
         * Row for one domain listed under an expanded category.
         */
        public class DomainViewHolder extends UsageViewHolder {
            public TextView domainText;
            public TextView timeText;

            public DomainViewHolder(View itemView) {
                super(itemView);
                domainText = itemView.findViewById(R.id.txtLogCatListItemDomain);
                timeText = itemView.findViewById(R.id.txtLogCatListItemTime);
            }
        }

        @Override
        public int getItemCount() {
            return flatItems == null ? 0 : flatItems.size();
        }

        @Override
        public void onBindViewHolder(UsageViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            Context ctx = holder.itemView.getContext();
            UsageListItem category = flatItems.get(position);

            if (viewType == VIEW_TYPE_CATEGORY) {
                CategoryViewHolder vh = (CategoryViewHolder) holder;
                AccessibilityUtils.addCustomAction(vh.itemView,
                        ctx.getString(R.string.access_viewdomainusage));
                // UiHelper turns the minutes into a display string, and the same string feeds the
                // spoken description.
                String valueStr = UiHelper.makeUsageRowTimeString(ctx, category.minutes);

                vh.nameText.setText(category.title);
                vh.timeText.setText(valueStr);
                vh.timeText.setContentDescription(
                        AccessibilityUtils.getUsageDescription(valueStr, ctx));

                // The chevron shows only when there are domains to expand. Its angle is set from
                // whether this row is the expanded one, because a recycled holder may still carry
                // another row's rotation.
                vh.chevron.setVisibility(category.childCount >= 1 ? View.VISIBLE : View.GONE);
                vh.animateChevron(expandedPosition == position);
            } else if (viewType == VIEW_TYPE_DOMAIN) {
                DomainViewHolder vh = (DomainViewHolder) holder;
                LinearLayout myTxtDomainClick = (LinearLayout) (vh.domainText.getParent());
                String valueStr = UiHelper.makeUsageRowTimeString(ctx, category.minutes);

                vh.domainText.setText(category.title);
                vh.timeText.setText(valueStr);
                vh.timeText.setContentDescription(
                        AccessibilityUtils.getUsageDescription(valueStr, ctx));

                // Only titles that pass URL validation are underlined and clickable. The else
                // branch clears both the underline flag and the listener, because a recycled
                // holder may still carry them from an earlier domain.
                if (Validation.isValidURL(category.title)) {
                    vh.domainText.setPaintFlags(vh.domainText.getPaintFlags()
                            | Paint.UNDERLINE_TEXT_FLAG);
                    myTxtDomainClick.setOnClickListener(new DomainClickListener(category, activity));
                    AccessibilityUtils.addCustomAction(vh.itemView,
                            ctx.getString(R.string.access_viewdetails));
                } else {
                    vh.domainText.setPaintFlags(vh.domainText.getPaintFlags()
                            & (~Paint.UNDERLINE_TEXT_FLAG));
                    myTxtDomainClick.setOnClickListener(null);
                }
            } else if (viewType == VIEW_TYPE_PLATFORM) {
                PlatformViewHolder vh = (PlatformViewHolder) holder;
                AccessibilityUtils.addCustomAction(vh.itemView,
                        ctx.getString(R.string.access_viewdetails));
                String valueStr = UiHelper.makeUsageRowTimeString(ctx, category.minutes);

                vh.nameText.setText(category.title);
                vh.timeText.setText(valueStr);
                vh.timeText.setContentDescription(
                        AccessibilityUtils.getUsageDescription(valueStr, ctx));

                // Glide loads an icon only when this row's drawable differs from the one already
                // in the holder, so rebinding the same platform reloads nothing. The click
                // listener is replaced on every bind with one for the current item.
                if (vh.currentIcon != category.icon) {
                    vh.currentIcon = category.icon;
                    Glide.with(ctx)
                            .load(vh.currentIcon)
                            .circleCrop()
                            .into(vh.iconView);
                    vh.iconView.setContentDescription("icon_" + category.title);
                }
                vh.rowContainer.setOnClickListener(
                        new PlatformClickListener(category, vh.nameText, activity));
            } else {
                throw new IllegalStateException("Unknown viewtype=" + viewType);
            }
        }

        @Override
        public boolean onFailedToRecycleView(UsageViewHolder holder) {
            Logger2.d(TAG, "onFailedToRecycleView");
            return super.onFailedToRecycleView(holder);
        }
    } // end list adapter

    /**
     * Opens domain options for a domain row with request code 26; onActivityResult follows that
     * result with ConfirmActivity.
     */
    protected static class DomainClickListener implements View.OnClickListener {

        UsageListAdapter.UsageListItem item;
        LockableActivity activity;

        DomainClickListener(UsageListAdapter.UsageListItem _item, LockableActivity _activity) {
            item = _item;
            activity = _activity;
        }

        @Override
        public void onClick(View v) {
            Logger2.d(TAG, "onClick TxtDomainClickListener");
            String domain = item.title;

            // Adds the scheme unless the title already starts with one; EXTRA_SITE still gets
            // the bare title.
            if (!domain.startsWith("http://") && !domain.startsWith("https://")) {
                domain = "http://" + domain;
            }

            Intent intent = new Intent();
            intent.setClass(activity, DomainOptionsActivity.class);
            intent.putExtra("com.telleria.circlehome.EXTRA_SITE", item.title);
            intent.putExtra("com.telleria.circlehome.EXTRA_DOMAIN", domain);
            intent.putExtra("com.telleria.circlehome.EXTRA_COLOR",
                    ContextCompat.getColor(activity, R.color.insights));
            // The listener calls startActivityForResult on this activity, so the result comes back
            // to this activity's onActivityResult.
            activity.startActivityForResult(intent, 26);
        }
    }

    /**
     * Opens platform options for a platform row. If the platform's filter setting cannot be acted
     * on at the profile's age category, an alert is shown instead.
     */
    protected static class PlatformClickListener implements View.OnClickListener {

        UsageListAdapter.UsageListItem item;
        TextView view;
        LockableActivity activity;

        PlatformClickListener(UsageListAdapter.UsageListItem _item, TextView txt, LockableActivity _activity) {
            item = _item;
            view = txt;
            activity = _activity;
        }

        /**
         * The alert text comes from a string resource with two placeholders, which are also
         * resources. The platform placeholder is replaced with the filter setting's name and the
         * filter level placeholder with the age category. The alert's only button, OK, dismisses
         * it.
         */
        private void showPlatformNotActionableAlert(
                String category, FilterSetting fs) {
            String tmp = activity.getString(
                    R.string.platformalreadynotallowed);
            String valStr = fs.getName();
            String paramStr = activity.getString(R.string.textreplace_platform);
            tmp = tmp.replace(paramStr, valStr);
            valStr = category;
            paramStr = activity.getString(R.string.textreplace_filterlevel);
            tmp = tmp.replace(paramStr, valStr);

            DialogInterface.OnClickListener dismissListener = (dialogInterface, i) -> {
                dialogInterface.dismiss();
            };
            activity.showModalAlert(
                    R.string.empty, tmp, R.string.ok, R.string.empty,
                    dismissListener, null);
        }

        @Override
        public void onClick(View v) {
            Logger2.d(TAG, "onClick PlatformClickListener");
            int id = item.categoryId;
            view.setSelected(true);
            String pidStr = String.valueOf(id);
            // The filter setting is taken from the shared cache, keyed by the platform id in
            // string form.
            FilterSetting fs = (FilterSetting)
                    CacheMediator.getInstance().getCachedCategory(pidStr);

            CircleProfile cp = CircleProfile.getEditableInstance(activity);
            String filterCat = cp.getAgeCategory();
            // The profile's age category decides whether the platform can be changed. If it
            // cannot, only the alert appears and no activity starts.
            if (!fs.isActionableForAgeLevel(filterCat)) {
                showPlatformNotActionableAlert(filterCat, fs);
                return;
            }

            Intent intent = new Intent();
            intent.setClass(activity, PlatformOptionsActivity.class);
            intent.putExtra("com.telleria.circlehome.EXTRA_PLATFORM", item.title);
            intent.putExtra("com.telleria.circlehome.EXTRA_PLATFORMID", pidStr);
            intent.putExtra("com.telleria.circlehome.EXTRA_COLOR",
                    ContextCompat.getColor(activity, R.color.insights));
            // onActivityResult does not check request code 49, so this result only sets
            // returningFromActivity.
            activity.startActivityForResult(intent, 49);
        }
    }


    // Number of days back from today to the first day of the selected time range.
    private int getDay() {
        // The calendar uses the app's current locale; only DAY_OF_MONTH and DAY_OF_WEEK are read
        // from it.
        Calendar cal = Calendar.getInstance(LocaleHelper.getCurrentLocale(getApplicationContext()));
        int dayCal = cal.get(Calendar.DAY_OF_MONTH);
        int weekCal = cal.get(Calendar.DAY_OF_WEEK);
        int day = dayCal;

        if (currentTimeUnit == 0) { // days
            // For days the offset is the period value itself: 0 is today, 1 is yesterday, and so
            // on up to 6.
            day = currentTimeValue;
        }
        else if (currentTimeUnit == 1) { // weeks, starting on Monday
            if (currentTimeValue == 0) {
                // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (weekCal + 5) % 7 counts the
                // days since Monday: Monday gives 0, Wednesday 2, Sunday 6. Two weeks back on a
                // Wednesday gives 2 * 7 + 2 = 16.
                day = (weekCal + 5) % 7;
            }
            else {
                day = currentTimeValue * 7 + ((weekCal + 5) % 7);
            }
        }
        else { // months
            if (currentTimeValue == 0) {
                // Days since the first of this month, so on the 15th this is 14. For the previous
                // month on the 15th, after a 30-day month, the result is 30 + 14 = 44.
                day = dayCal - 1;
            }
            else {
                day = getDaysForPreviousMonths(currentTimeValue) + dayCal - 1;
            }
        }
        Logger2.d(TAG, String.format(Locale.ENGLISH, "getDay mCurrentTimeValue %d currentTimeUnit %d dayOfMonth %d dayOfWeek %d day %d", currentTimeValue, currentTimeUnit, dayCal, weekCal, day));
        return day;
    }

    /**
     * Number of days the selected period covers, used together with the offset from getDay. For
     * any current period (value 0) it stays 0. Otherwise it is one day, seven days, or the length
     * of the chosen past month.
     */
    private int getNDays() { // num days to query
        int ndays = 0;

        if (currentTimeValue != 0) {
            ndays = 1;
            if (currentTimeUnit == 1) {
                ndays = 7;
            } else if (currentTimeUnit == 2) {
                ndays = getDaysInAPreviousMonth(currentTimeValue);
            }
        }
        return ndays;
    }

    /**
     * Moves today's date back by the given number of months and returns that month's length, for
     * example 28 or 29 for February.
     */
    private int getDaysInAPreviousMonth(int prevMonths) {
        Calendar calendar = Calendar.getInstance(LocaleHelper.getCurrentLocale(getApplicationContext()));
        calendar.add(Calendar.MONTH, -prevMonths);
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        Logger2.d(TAG, String.format(Locale.ENGLISH, "getDaysInAPreviousMonth %d days in month %d for %d months ago", maxDays, calendar.get(Calendar.MONTH), prevMonths));
        return maxDays;
    }

    // Sum of the days in each of the given number of months before the current one.
    private int getDaysForPreviousMonths(int prevMonths) {
        Calendar c = Calendar.getInstance(LocaleHelper.getCurrentLocale(getApplicationContext()));
        int totalPreviousDays = 0;
        // Steps back one month at a time and adds each month's actual length. From April with
        // prevMonths 2 this is 31 for March plus 28 or 29 for February.
        for (int i = 1; i <= prevMonths; i++) {
            c.add(Calendar.MONTH, -1);
            int numDaysInPrevMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            totalPreviousDays += numDaysInPrevMonth;  // add the number of days in each month going back
        }
        Logger2.d(TAG, String.format(Locale.ENGLISH, "getDaysForPreviousMonths %d days in month %d for %d month before", totalPreviousDays, c.get(Calendar.MONTH), prevMonths));
        return totalPreviousDays;
    }

    /**
     * Refresh that keeps the current period selection; the period list's click and scroll handlers
     * use it.
     */
    protected void refreshUsageViews() {
        this.refreshUsageViews(false);
    }

    protected void refreshUsageViews(boolean selectLast) { // called on resume and on tab selection
        Logger2.d(TAG, "refreshUsageViews mCurrentTimeUnit:" + currentTimeUnit);
        Logger2.d(TAG, "refreshUsageViews prevTimeUnit:" + prevTimeUnit + ", curTimeUnit:" +
                currentTimeUnit + "...curTimeVal:" + currentTimeValue);

        // Rebuilds the period list for the current unit and announces the size change before
        // scrolling, because a tab change swaps lists of 7, 8 and 2 entries.
        timeValueAdapter.setData(initTimeValueItems());
        timeValueAdapter.notifyListChanged();
        timeValueAdapter.setRecyclerView(timeValueRecyclerView);
        Logger2.d(TAG, "refreshUsageViews mSelectedPosition:" + timeValueAdapter.selectedPosition);

        // Every period list ends with the current period, so its last position is the entry with
        // value 0.
        if (selectLast) timeValueAdapter.selectedPosition = timeValueAdapter.getItemCount() - 1;
        timeValueAdapter.recyclerView.scrollToPosition(timeValueAdapter.selectedPosition);

        int selPos = timeValueAdapter.selectedPosition;
        // suffix of the summary text describing the selected time range
        if (currentTimeUnit == 0) {
            Logger2.d(TAG, "mCurrentTimeValue:" + currentTimeValue);
            // For days the last entry is today and the one before it is yesterday. Any earlier day
            // uses its label after the usage_on string.
            if (selPos == timeValueAdapter.getItemCount() - 1) {
                usageSuffix = " " + getString(R.string.today).toLowerCase() + ".";
            }
            else if (selPos == timeValueAdapter.getItemCount() - 2) {
                usageSuffix = " " + getString(R.string.yesterday).toLowerCase();
            }
            else {
                usageSuffix = " " + getString(R.string.usage_on) + " " +
                        timeValueAdapter.timeValues.get(selPos).getName();
            }
        }
        else if (currentTimeUnit == 1 && selPos == timeValueAdapter.getItemCount() - 1) {
            // This week and this month get their own wording when the last entry is selected.
            usageSuffix = " " + getString(R.string.thisweek).toLowerCase() + ".";
        }
        else if (currentTimeUnit == 2 && selPos == timeValueAdapter.getItemCount() - 1) {
            usageSuffix = " " + getString(R.string.thismonth).toLowerCase() + ".";
        }
        else {
            // Any other week or month uses the label of its entry.
            usageSuffix = " " + timeValueAdapter.timeValues.get(selPos).getName() + ".";
        }

        // The summary shows the loading string, centered, until the reply arrives.
        summaryText.setText(getString(R.string.circlegettingusage));
        summaryText.setLayoutParams(centeredParams);
        queryListData();
    }

    protected void queryListData() {
        int day = getDay();
        int ndays = getNDays();

        // Query at most 60 days back
        int extra = 0;
        // The offset is capped at 60 days, and the day count shrinks by the same amount, which
        // drops the oldest days. On the 31st after a 31-day month, the previous month gives day 31
        // + 30 = 61, so day becomes 60 and ndays becomes 30.
        extra = day - 60;
        if (extra > 0) {
            day -= extra;
            ndays -= extra;
        }
        Logger2.d(TAG, "queryListData day:" + day + ", ndays:" + ndays);
        String dayStr = String.valueOf(day);
        String ndaysStr = String.valueOf(ndays);
        Context ctx = getApplicationContext();
        // Each query gets a new task, stored in queryTask. UsageQueryTask compares itself against
        // this field to tell whether it is still the latest query.
        queryTask = new UsageQueryTask(dayStr, ndaysStr, ctx, this);

        // The task is wrapped in a BackPressHandler fragment and added through UiHelper, and the
        // handle the helper returns is kept. Touch stays off until the task's onPostExecute.
        queryFragment = new BackPressHandler(queryTask);
        queryFragment =
                UiHelper.addFragmentForTask(getSupportFragmentManager(),
                        queryFragment, queryTask);
        setTouchForActivity(false);
    }

    /**
     * Second step of a query, called from UsageQueryTask once the usage categories reply arrives.
     * It repeats the offset and capping of queryListData from the current fields and asks the API
     * client for the usage sites of the editable profile.
     */
    protected void querySitesData(final JSONObject requestObject) {
        final Context ctx = getApplicationContext();
        // Captured now, so the callbacks mark the task that started this request as complete even
        // if queryTask is replaced in the meantime.
        final UsageQueryTask task = queryTask;
        CircleProfile editableProfile = CircleProfile.getEditableInstance(ctx);
        String pid = editableProfile.getPid();

        int day = getDay();
        int ndays = getNDays();

        // Query at most 60 days back
        int extra = 0;
        extra = day - 60;
        if (extra > 0) {
            day -= extra;
            ndays -= extra;
        }
        String ndaysStr = String.valueOf(ndays);
        String dayStr = String.valueOf(day);

        CircleMediator.getDefaultApiClient(ctx)
                .usageSites(pid, dayStr, ndaysStr)
                .enqueue(new JsonCallback(ctx){
                    // An anonymous class cannot have a constructor, so init stores the categories
                    // reply in a field and returns the callback itself. handleResponse then parses
                    // both replies together.
                    JSONObject categoriesObject;

                    @Override
                    public void handleException(Exception ex) {
                        Logger2.d(UsageActivity.TAG, "query usage sites response exception: ", ex);
                        // Both outcomes end with setSyncComplete, which sets the completed flag
                        // that the task's background wait depends on.
                        task.setSyncComplete();
                    }

                    @Override
                    public void handleResponse(JSONObject responseObject) {
                        UsageActivity.this.parseLogsResponse(responseObject, categoriesObject);
                        task.setSyncComplete();
                    }

                    JsonCallback init(JSONObject categories) {
                        categoriesObject = categories;
                        return this;
                    }
                }.init(requestObject));
    }

    // Builds the usage list from the sites response and the usage categories response.
    @SuppressLint("UseSparseArrays")
    private void parseLogsResponse(JSONObject jobj, JSONObject jusagecats) {
        Logger2.d(TAG, "Query site log response: " + jobj);
        // An unsuccessful reply leaves the list and the summary unchanged; the caller still
        // completes the task.
        if (!ResponseParser.checkResponseSuccess(jobj)) return;

        // The list is built from the sites reply together with the categories reply, and the
        // adapter's rows are rebuilt from it before any view is updated.
        usageItems = ResponseParser.makeUsageList(jobj, jusagecats, getApplicationContext());
        usageAdapter.setData(usageItems);
        Logger2.d(TAG, "mUsage size=" + usageItems.size());

        // The total minutes come from the categories reply; the empty view uses the total to
        // choose its message.
        int totusage = ResponseParser.getTotalUsageMinutes(jusagecats);
        // The two UI-thread steps run in posting order. First the empty view or the list is shown,
        // then the summary is refreshed and the adapter notified.
        runOnUiThread(() -> {
            if (usageItems.isEmpty()) {
                addEmptyView(totusage);
            } else {
                removeEmptyView();
                usageRecyclerView.setVisibility(View.VISIBLE);
            }
        });
        runOnUiThread(new Runnable() {
            private int totusage = 0;
            // Same init pattern as in querySitesData: the total reaches the runnable through a
            // field.
            Runnable init(int _totusage) {
                totusage = _totusage;
                return this;
            }
            @Override
            public void run() {
                refreshUsageSummaryText(totusage);
                usageAdapter.notifyDataSetChanged();
            }
        }.init(totusage));
    }

    private void refreshUsageSummaryText(final int totusage) {
        Context context = getApplicationContext();

        summaryText.setTextColor(getResources().getColor(R.color.text_over_light));
        Logger2.d(TAG, "refreshUsageSummaryText totalMins=" + totusage);

        // Any total below -1 shows the loading text again and changes nothing else.
        if (totusage < -1) {
            summaryText.setText(getString(R.string.circlegettingusage));
            return;
        }

        // getColor returns an ARGB value, and the hex string of an opaque color starts with the
        // alpha ff, which substring(2) drops. So 0xFF336699 becomes #336699 for the font tag.
        String timeColorhexstr = "#" + Integer.toHexString(
                getResources().getColor(R.color.flavor_text_secondary)).substring(2);
        Logger2.d(TAG, "timeColorhexstr " + timeColorhexstr);
        String timeStr = UiHelper.makeUsageSummaryString(context, totusage);

        // The time is bolded and colored with HTML tags, because the finished sentence goes
        // through Html.fromHtml.
        timeStr = "<b><font color='" + timeColorhexstr + "'>" + timeStr + "</font></b>";
        String summaryStr = getString(R.string.circleusagetotal);

        // the profile name is user text inside HTML
        String valStr = TextUtils.htmlEncode(CircleProfile.getEditableInstance(context).getName());
        // The user and total-time placeholders of the string resource are replaced in turn, and
        // usageSuffix from refreshUsageViews ends the sentence.
        String paramStr = getString(R.string.textreplace_user);
        summaryStr = summaryStr.replace(paramStr, valStr);

        valStr = timeStr;
        paramStr = getString(R.string.textreplace_totaltime);
        summaryStr = summaryStr.replace(paramStr, valStr);
        summaryStr += usageSuffix;
        Logger2.d(TAG, "refreshUsageSummaryText usageSummaryStr: " + summaryStr);

        // The spoken description uses the plain text of the parsed HTML, so no tags are read out.
        Spanned test = Html.fromHtml(summaryStr);
        summaryText.setText(Html.fromHtml(summaryStr));
        summaryText.setContentDescription(
                AccessibilityUtils.getUsageDescription(test.toString(), context));
        // The layout check waits 100 ms, so the new text is laid out before the scroll container
        // is measured.
        summaryText.postDelayed(() -> updateUsageTextLayout(), 100);
    }

    /**
     * Top-aligns the summary when the scroll container can scroll and centers it otherwise.
     */
    private void updateUsageTextLayout() {
        boolean canScroll = UiHelper.scrollViewCanScroll(scrollContainer);
        summaryText.setLayoutParams(canScroll ? topParams : centeredParams);
    }

    /**
     * Shows the empty message in place of the list. The view is inflated once and then reused; a
     * positive total selects the minutes variant of the message.
     */
    protected void addEmptyView(int totusage) {
        runOnUiThread(() -> {
            if (emptyView == null) {
                emptyView = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.item_usage_empty,
                        listContainer, false);
            }
            TextView emptyView1 = emptyView.findViewById(R.id.usageEmptyMsg);
            int resid = R.string.usageempty_msg;
            if (totusage > 0) resid = R.string.usageempty_msg_minutes;
            emptyView1.setText(resid);
            // Removing first keeps the reused view from being added while it still has a parent,
            // which addView rejects. This code already runs on the UI thread, so removeEmptyView's
            // runOnUiThread runs at once and the removal finishes before the add.
            removeEmptyView();
            listContainer.addView(emptyView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The tag remembers the parent, so removeEmptyView can detach the view from it.
            emptyView.setTag(listContainer);
            usageRecyclerView.setVisibility(View.GONE);
        });
        return;
    }

    /**
     * Detaches the empty view on the UI thread, from listContainer and from the parent stored in
     * its tag. A missing view or a missing container is only logged.
     */
    protected void removeEmptyView(){
        if(emptyView != null) {
            if(listContainer != null){
                Logger2.d(TAG, "Removing historyEmptyView from historylistcontainer");
                runOnUiThread(() -> {
                    listContainer.removeView(emptyView);
                    ViewGroup vgParent = (ViewGroup) emptyView.getTag();
                    if (vgParent != null) {
                        Logger2.d(TAG, "Removing historyEmptyView from parent");
                        vgParent.removeView(emptyView);
                    }
                });
            }
            else{
                Logger2.w(TAG, "No valid view available to remove historyemptyview");
            }
        }
        else{
            Logger2.w(TAG, "Tried to remove null history empty layout");
        }

    }

    // Items for the time value list of the selected time unit
    private ArrayList<UsageTimeValueItem> initTimeValueItems() {
        Logger2.d(TAG, "initTimeValueItems mCurrentTimeUnit:" + currentTimeUnit);
        if (currentTimeUnit == 0) {
            return initDayTimeValueItems();
        }
        else if (currentTimeUnit == 1) {
            return initWeekTimeValueItems();
        }
        // Any unit other than 0 or 1 gets the month list.
        return initMonthTimeValueItems();
    }

    /**
     * Returns seven entries, oldest first: five labeled days with values 6 down to 2, then
     * yesterday (1) and today (0).
     */
    private ArrayList<UsageTimeValueItem> initDayTimeValueItems() {
        ArrayList<UsageTimeValueItem> dayItems = new ArrayList<>();
        Locale locale = LocaleHelper.getCurrentLocale(getApplicationContext());
        Calendar calendar = Calendar.getInstance(locale);
        DateFormatSymbols symbols = new DateFormatSymbols(locale);
        // Starts seven days back and steps forward one day before each label, so the first label
        // is for six days ago.
        calendar.add(Calendar.DAY_OF_YEAR, -7);

        for (int i = 6; i >= 2; --i) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            String txt = UiHelper.getUsageTimeValueDayStr(symbols, calendar);
            dayItems.add(new UsageTimeValueItem(txt, i));
        }
        dayItems.add(new UsageTimeValueItem(getString(R.string.yesterday), 1));
        dayItems.add(new UsageTimeValueItem(getString(R.string.today), 0));

        return(dayItems);
    }

    /**
     * Builds eight week entries, with this week as value 0 and earlier weeks as values 1 to 7. The
     * list is then reversed, so the oldest week comes first and this week last.
     */
    private ArrayList<UsageTimeValueItem> initWeekTimeValueItems() {
        ArrayList<UsageTimeValueItem> weekItems = new ArrayList<>();
        int numWeeks = 8;
        Locale locale = LocaleHelper.getCurrentLocale(getApplicationContext());
        DateFormatSymbols symbols = new DateFormatSymbols(locale);
        String[] monthStrings = symbols.getShortMonths(); // locale aware
        Calendar cal = Calendar.getInstance(locale);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        Calendar firstWeekCalEndVar = (Calendar) cal.clone();
        firstWeekCalEndVar.set(Calendar.DAY_OF_MONTH, 1);

        // first week is current week
        weekItems.add(new UsageTimeValueItem(getString(R.string.thisweek), 0));

        Logger2.d(TAG, "initWeekTimeValueItems numWeeks: " + numWeeks);
        for (int i = 1; i < numWeeks; i++) {
            // Each pass moves one more week back from today, then finds that week's Monday and the
            // Sunday six days after it.
            cal.add(Calendar.DAY_OF_YEAR, -7);
            // The next step subtracts the days since Monday. For example, from a Thursday (5) it
            // adds -((5 + 5) % 7) = -3 days, landing on Monday; from a Sunday (1) it adds -6.
            Calendar firstWeekCal = (Calendar) cal.clone();
            // move back to the first day of that week
            firstWeekCal.add(Calendar.DAY_OF_YEAR, -((firstWeekCal.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            Calendar lastWeekcal = (Calendar) firstWeekCal.clone();
            lastWeekcal.add(Calendar.DAY_OF_YEAR, 6);
            // The label names the month on each side of the week, so a week that crosses a month
            // boundary shows both short month names.
            String month1 = monthStrings[firstWeekCal.get(Calendar.MONTH)];
            String month2 = monthStrings[lastWeekcal.get(Calendar.MONTH)];

            int day1 = firstWeekCal.get(Calendar.DAY_OF_MONTH);
            int day2 = lastWeekcal.get(Calendar.DAY_OF_MONTH);

            String txt = month1 + " " + String.valueOf(day1) + " - " + month2 + " " +
                    String.valueOf(day2);
            Logger2.d(TAG, "initWeekTimeValueItems: " + txt);
            weekItems.add(new UsageTimeValueItem(txt, i));
        }
        Collections.reverse(weekItems);
        return weekItems;
    }

    /**
     * Builds two entries, oldest first: the previous month (value 1, labeled with its short month
     * name and year) and this month (value 0). Both carry time unit 2, which TimeValueAdapter
     * turns into half-width cells.
     */
    private ArrayList<UsageTimeValueItem> initMonthTimeValueItems() {
        ArrayList<UsageTimeValueItem> monthItems = new ArrayList<>();
        int numMonths = 2;
        Locale locale = LocaleHelper.getCurrentLocale(getApplicationContext());
        DateFormatSymbols symbols = new DateFormatSymbols(locale);
        String[] monthStrings = symbols.getShortMonths();
        Calendar cal = Calendar.getInstance(locale);

        monthItems.add(new UsageTimeValueItem(getString(R.string.thismonth), 0, 2));

        for (int i = 1; i < numMonths; i++) {
            cal.add(Calendar.MONTH, -1);
            int month = cal.get(Calendar.MONTH);
            int year = cal.get(Calendar.YEAR);

            String txtValue = monthStrings[month] + " " + year;
            Logger2.d(TAG, "initMonthTimeValueItems txtValue: " + txtValue);
            monthItems.add(new UsageTimeValueItem(txtValue, i, 2));
        }
        Collections.reverse(monthItems);
        return(monthItems);
    }

    /**
     * Adapter for the horizontal period list. Clicks and scroll change the activity's
     * currentTimeValue and call refreshUsageViews. selectedPosition marks the highlighted entry,
     * and the activity reads it too.
     */
    public static class TimeValueAdapter extends RecyclerView.Adapter<TimeValueAdapter.TimeValueViewHolder> {

        private static final String TAG = "com.telleria.circlehome.usage.ui.UsageActivity.f";
        private static int VIEW_TYPE_DAY = 0;
        private static int VIEW_TYPE_OTHER = 2;

        ArrayList<UsageTimeValueItem> timeValues;
        ArrayList<TimeValueListItem> flatItems;
        /**
         * Item counts before and after the last setData; notifyListChanged uses them.
         */
        int prevSize;
        int newSize;
        UsageActivity activity = null;
        RecyclerView recyclerView = null;
        int selectedPosition = -1; // pos of highlighted time range, ie: day, week, month

        public class TimeValueListItem {
            public String label;
            public int timeValue;
            public int timeUnit;

            public TimeValueListItem(String label, int timeValue, int timeUnit) {
                this.label = label;
                this.timeValue = timeValue;
                this.timeUnit = timeUnit;
            }

            @Override
            public String toString() {
                String s = String.format(Locale.ENGLISH, "TimeValueListItem (%s,%d,%d)", label, timeValue, timeUnit);
                return s;
            }
        }

        public TimeValueAdapter() {

        }

        public void setActivity(UsageActivity context){
            this.activity = context;
        }

        /**
         * Records the old count, rebuilds the rows, then records the new count. notifyListChanged
         * must follow for the list to show the change.
         */
        public void setData(ArrayList<UsageTimeValueItem> tlist) {
            prevSize = this.getItemCount();
            timeValues = tlist;
            flattenData();
            newSize = this.getItemCount();
        }

        public int getPrevSize() {
            return prevSize;
        }

        public int getNewSize() {
            return newSize;
        }

        public void setRecyclerView(RecyclerView myRecyclerView) {
            recyclerView = myRecyclerView;
        }

        /**
         * Announces the size change as a changed range plus an inserted or removed range. From the
         * day list (7) to the month list (2) the difference is -5: items 0 to 1 change and 5 items
         * from position 2 are removed. From month (2) to week (8) it is 6: items 0 to 1 change and
         * 6 are inserted at 2.
         */
        public void notifyListChanged() {
            int diffSize = 0;
            diffSize = getNewSize() - getPrevSize();
            if (diffSize > 0) {
                this.notifyItemRangeChanged(0, getPrevSize());
                this.notifyItemRangeInserted(getPrevSize(),  diffSize);
            } else if (diffSize < 0) {
                this.notifyItemRangeChanged(0, getPrevSize() + diffSize);
                this.notifyItemRangeRemoved(getPrevSize(), -diffSize);
            } else {
                this.notifyItemRangeChanged(0, getNewSize());
            }
        }

        /**
         * Moves the selection to newPos and ignores positions outside the list. Lists run from
         * oldest to newest, so a higher position is a more recent period and the value drops by
         * one. In the week list, going from position 5 to 6 moves from value 2 to value 1.
         */
        public void scroll(int newPos) {
            Logger2.d(TAG, "scroll newPos:" + newPos);
            if (newPos < 0 || newPos >= flatItems.size()) {
                Logger2.d(TAG, "scroll not allowed");
                return;
            }
            Logger2.d(TAG, "scroll newPos:" + newPos);
            recyclerView.getLayoutManager().scrollToPosition(newPos);
            int oldPos = selectedPosition;
            selectedPosition = newPos;
            if (newPos > oldPos) {
                activity.currentTimeValue--;
            }
            else {
                activity.currentTimeValue++;
            }
            activity.refreshUsageViews();
        }

        @Override
        public TimeValueAdapter.TimeValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = activity.getLayoutInflater();
            TimeValueViewHolder vh;
            View view;
            // Both view types use the same layout and the same holder; only the width differs.
            if (viewType == VIEW_TYPE_DAY) {
                view = inflater.inflate(R.layout.item_timeunit, parent, false);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new DayViewHolder(view);
            }
            else if (viewType == VIEW_TYPE_OTHER) {
                view = inflater.inflate(R.layout.item_timeunit, parent, false);
                ViewGroup.MarginLayoutParams vlp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                vlp.width = (int) (recyclerView.getWidth() / 2.0f); // two items fill the list width
                view.setLayoutParams(vlp);
                vh = new DayViewHolder(view);
            }
            else {
                throw new IllegalStateException("Unrecognized viewtype=" + viewType);
            }
            return vh;
        }

        /**
         * Cell for one period; tapping it selects that period.
         */
        public class DayViewHolder extends TimeValueViewHolder {
            private final String logTag = DayViewHolder.class.getCanonicalName();
            public ViewGroup container;
            public TextView dayText;
            public View accentView;

            public DayViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.timeunitcontainer);
                dayText = itemView.findViewById(R.id.txtTimeUnitDay);
                accentView = itemView.findViewById(R.id.accent);
                container.setOnClickListener(dayClickListener);
            }

            private View.OnClickListener dayClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    Logger2.d(logTag, "mDayClickListener onClick " + dayText.getText() + ",pos:" + pos);
                    // switch highlight for day, week or month
                    TimeValueListItem item = TimeValueAdapter.this.flatItems.get(pos);
                    DayViewHolder dayViewHolder = DayViewHolder.this;
                    TimeValueAdapter timeValueAdapter = dayViewHolder.outerAdapter();
                    UsageActivity usageActivity = timeValueAdapter.activity;
                    // Tapping the period already selected does nothing, so no second query starts.
                    if (usageActivity.currentTimeValue == item.timeValue) {
                        Logger2.d(dayViewHolder.logTag, "mDayClickListener onClick already selected");
                        return;
                    }
                    timeValueAdapter.selectedPosition = pos;
                    usageActivity.currentTimeValue = item.timeValue;
                    Logger2.d(dayViewHolder.logTag, "mDayClickListener mCurrentTimeValue" + activity.currentTimeValue);
                    // The accent shows at once; refreshUsageViews then rebinds every cell, which
                    // sets the highlight from currentTimeValue.
                    accentView.setVisibility(View.VISIBLE);
                    timeValueAdapter.activity.refreshUsageViews();
                }
            };

            final TimeValueAdapter outerAdapter() {
                return TimeValueAdapter.this;
            }
        }

        /**
         * Builds one row per period item, copying its label, value and unit.
         */
        protected void flattenData() {
            if (flatItems == null) {
                flatItems = new ArrayList<>();
            } else {
                flatItems.clear();
            }

            for (UsageTimeValueItem item : timeValues) {
                TimeValueListItem newItem = new TimeValueListItem(item.getName(),
                        item.getTimeValue(), item.getTimeUnit());
                flatItems.add(newItem);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The item's time unit is the view type, so only units 0 and 2 have a cell type; any
            // other unit throws in onCreateViewHolder.
            return flatItems.get(position).timeUnit;
        }

        @Override
        public int getItemCount() {
            return flatItems == null ? 0 : flatItems.size();
        }

        @Override
        public void onBindViewHolder(TimeValueViewHolder holder, int pos) {
            int viewType = getItemViewType(pos);
            TimeValueListItem item = flatItems.get(pos);

            if (viewType == VIEW_TYPE_DAY) { // view used by day, week and month to display the time range. viewType is timeUnit
                bindDayVH(item, holder);
            } else if (viewType == VIEW_TYPE_OTHER) {
                bindDayVH(item, holder);
            } else {
                throw new IllegalStateException("Unknown viewtype=" + viewType);
            }
        }

        /**
         * Binds the label and the spoken texts, then highlights the cell whose value equals the
         * activity's currentTimeValue. That cell gets full opacity and a visible accent; the
         * others get half opacity, with the accent invisible but still taking space.
         */
        private void bindDayVH(final TimeValueListItem item, TimeValueViewHolder origHolder) {
            DayViewHolder vh = (DayViewHolder) origHolder;

            vh.dayText.setText(item.label);
            Context ctx = vh.itemView.getContext();
            String timeString = AccessibilityUtils.getTimeSpanString(item.label, ctx);
            vh.dayText.setContentDescription(timeString);

            AccessibilityUtils.addCustomAction(vh.itemView,
                    ctx.getString(R.string.access_viewusagetimeunit) + " " + timeString);

            boolean isSelected = item.timeValue == activity.currentTimeValue;
            vh.accentView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            vh.dayText.setAlpha(isSelected ? 1.0f : .5f);
        }

        public static class TimeValueViewHolder extends RecyclerView.ViewHolder {
            public TimeValueViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public boolean onFailedToRecycleView(TimeValueViewHolder holder) {
            Logger2.d(TAG, "onFailedToRecycleView");
            return super.onFailedToRecycleView(holder);
        }
    }

    /**
     * Runs one usage query in the background. It holds the activity and the context weakly, asks
     * for usage categories with its start offset and day count, and hands the reply to
     * querySitesData. The wait in doInBackground lasts until a callback calls setSyncComplete.
     */
    private static class UsageQueryTask extends BackgroundTask {
        private String startDay;
        private String dayCount;
        private WeakReference<Context> contextRef;
        private WeakReference<UsageActivity> activityRef;

        UsageQueryTask(String _startDay, String _dayCount, Context ctx, UsageActivity act) {
            startDay = _startDay;
            dayCount = _dayCount;
            contextRef = new WeakReference<>(ctx);
            activityRef = new WeakReference<>(act);
        }

        /**
         * Sets completed, which ends the wait in blockUntilCompletion.
         */
        protected void setSyncComplete(){
            completed = true;
        }

        @Override
        protected Void doInBackground(Void... params) {
            CircleMediator.getUsageCategories(
                    contextRef.get(), new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // The parsed categories reply comes from the callback's getData.
                            JSONObject _requestObject = (JSONObject) getData();
                            UsageActivity act = UsageQueryTask.this.activityRef.get();
                            // If a newer query has replaced this task, this one just completes and
                            // its reply is dropped, so an older period cannot overwrite the newer
                            // one.
                            if (act.queryTask != UsageQueryTask.this) {
                                UsageQueryTask.this.setSyncComplete();
                                return;
                            }
                            act.querySitesData(_requestObject);
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            Logger2.d(UsageActivity.TAG, "query usage sites response error: " + errorMsg);
                            // A failed categories request marks the task unsuccessful and
                            // completes it without asking for sites.
                            UsageQueryTask.this.successful = false;
                            UsageQueryTask.this.setSyncComplete();
                        }
                    }, startDay, dayCount);
            blockUntilCompletion();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Touch is enabled again once the task finishes.
            activityRef.get().setTouchForActivity(true);
        }
    }
}

/*
 * Shows the active profile's browsing history as day groups in a RecyclerView, with a tab at
 * position 0 for filtered sites and one at position 1 for visited sites. Selecting a tab calls
 * refreshData, whose callback passes the JSON response to HistoryData; HistoryData.parseJson
 * replaces or merges its day-keyed map and hands it to the adapter, and AnchorController,
 * registered as its controller, redraws the list, the empty view and the floating day header on
 * data events. Scrolling past the bottom, detected in HistoryLayoutManager, starts a
 * HistoryFetchTask that asks for older days with append set and blocks its background thread until
 * the callback fires. While that task is unfinished, dispatchTouchEvent drops every touch, and a
 * fresh load disables the tabs until a success or an error enables them again.
 */
package com.telleria.circlehome.history.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.HistoryType;
import com.telleria.circlehome.data.history.SiteVisit;
import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.logic.BackgroundTask;
import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.analytics.events.AnalyticsTracker;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.ui.AccessibilityUtils;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.telleria.circlehome.ui.ConfirmActivity;
import com.telleria.circlehome.ui.DomainOptionsActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.HistoryHashMap;
import com.telleria.circlehome.utils.Logger2;
import com.google.android.material.tabs.TabLayout;
import com.tornevan.core.model.AsyncData;
import com.tornevan.core.model.DataController;
import com.valsaro.familycontrols.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * View and browse history for the active Circle.
 */
public class HistoryActivity extends BaseToolbarActivity {

	private static final String logTag = HistoryActivity.class.getCanonicalName();

    /**
     * Sample visits filled only by initMockData; being static, they are shared by every instance
     * of the activity.
     */
    private static List<SiteVisit> mockVisitedList = new ArrayList<>();
    private static List<SiteVisit> mockFilteredList = new ArrayList<>();

    protected TabLayout tabLayout;
	protected LinearLayout emptyView;
	protected RelativeLayout layoutListContainer;
	protected TabLayout.Tab tabAllowed;
	protected TabLayout.Tab tabBlocked;
	/**
	 * Gate for bottom-overscroll fetching: set true when a fetch starts or while the anchor click
	 * collapses a group, and cleared on ACTION_UP so the next drag can fetch again.
	 */
	protected boolean mIsOverscrolling;
	/**
	 * Latest append task; while its status is not FINISHED, dispatchTouchEvent swallows touches
	 * and onError keeps the rows already loaded.
	 */
	protected transient BackgroundTask mTask;
	protected Fragment mTaskFragment;
	protected RecyclerView mRV;
	protected HistoryAdapter mRVAdapter;
	protected LinearLayout mAnchorContainer;
	protected TextView mAnchorText;

	protected int mDayOfYear;
	/**
	 * 0 selects the filtered tab and 1 the visited tab; refreshData and refreshDataAppend turn it
	 * into the filtered flag sent with the query.
	 */
	protected int tabPosition;
	protected boolean historyEmpty = false;
	/**
	 * Read in onCreate and passed as EXTRA_COLOR to both activities launched from here.
	 */
	protected int mAccentColor;

	/**
	 * Single Toast reused by showToast, so repeated messages replace its text instead of queueing
	 * new toasts.
	 */
	private Toast toast;

	private AsyncData historyData;

	private AnchorController anchorController;

	/**
	 * Opens DomainOptionsActivity for the tapped site; the clicked view must be a TextView whose
	 * text is the site name, since it is cast and read directly.
	 */
	public View.OnClickListener siteClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			String site = ((TextView) view).getText().toString();
			String domain = !site.startsWith("http://") && !site.startsWith("https://") ? "http://" + site : site;
			Integer categoryId = (Integer) mRVAdapter.getCategoryHashMap().get(site);
			// Sites absent from the adapter's category map are sent with category -1.
			int catId = categoryId == null ? -1 : categoryId.intValue();
			Intent intent = new Intent();
			intent.setClass(HistoryActivity.this, DomainOptionsActivity.class);
			intent.putExtra("com.telleria.circlehome.EXTRA_SITE", site);
			intent.putExtra("com.telleria.circlehome.EXTRA_DOMAIN", domain);
			intent.putExtra("com.telleria.circlehome.EXTRA_CATID", catId);
			intent.putExtra("com.telleria.circlehome.EXTRA_COLOR", mAccentColor);
			// 27 when opened from the filtered tab, 26 otherwise
			int requestCode = 26;
			if (tabLayout.getSelectedTabPosition() == 0) {
				intent.putExtra("com.telleria.circlehome.EXTRA_FILTEREDSITE", true);
				requestCode = 27;
			}
			startActivityForResult(intent, requestCode);
		}
	};

	/**
	 * Speaks the view's text followed by the expanded or collapsed state string; without a context
	 * only a space follows the text.
	 */
	public static void announceAccessAction(TextView view, boolean expanded) {
		int stateRes = expanded ? R.string.access_expanded : R.string.access_collapsed;
		Context context = view.getContext();
		String state = context != null ? context.getString(stateRes) : " ";
		view.announceForAccessibility(view.getText() + " " + state);
	}

	private static void initMockData() {
	    String[] sites = {"ultimate-guitar.com", "google.com",
                "billboard.com", "cnn.com", "disney.com",
                "abc.com", "espn.com"};

	    for (int i=0; i < 100; i++) {
            // Every five visits share a minute, so i 0 to 4 land on minute 34, 5 to 9 on minute 35
            // and i 99 on minute 53, while the site name cycles through the seven entries.
            GregorianCalendar c = new GregorianCalendar(2016, 1, 1, 2, 34 + (i / 5));
            SiteVisit s = new SiteVisit(sites[i % 7], c);
            mockVisitedList.add(s);
        }

	    String[] blockedSites = {"millercoors.com", "piratebay.se", "okcupid.com"};

	    for (int i=0; i < 30; i++) {
	        // Three visits share each minute, from minute 45 up to 54 for i 29, cycling through
	        // the three names.
	        GregorianCalendar cal = new GregorianCalendar(2016, 1, 1, 3, 45 + (i / 3));
	        SiteVisit visit = new SiteVisit(blockedSites[i % 3], cal);
	        mockFilteredList.add(visit);
        }
    }

    protected void loadVisitedMockData() {
    }

    protected void loadFilteredMockData() {
    }

    /**
     * The list counts as empty when the RecyclerView is missing or not visible;
     * addHistoryEmptyView and hideAllViews hide it, which also stops overscroll fetching.
     */
    private boolean isHistoryEmpty() {
		return mRV == null || mRV.getVisibility() != View.VISIBLE;
	}

	private void setTouchForActivity(boolean enabled) {
		Logger2.d(logTag, "setTouchForActivity " + enabled);
		// The TabLayout's first child is cast to the LinearLayout holding the tab views; besides
		// toggling that container, each tab view's clickable flag is set as well.
		LinearLayout tabViews = (LinearLayout) tabLayout.getChildAt(0);

		if (tabViews == null) {
			return;
		}

		tabViews.setEnabled(enabled);
		for (int i = 0; i < tabViews.getChildCount(); i++) {
			View child = tabViews.getChildAt(i);
			if (child != null) {
				child.setClickable(enabled);
			}
		}

		// Disabling also halts any running fling, so the list does not keep scrolling while a load
		// runs.
		if (!enabled && mRV != null) {
			mRV.stopScroll();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning false drops every touch event, toolbar taps included, while an append task has
		// not reached FINISHED; a null task, before the first append, lets touches through.
		if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED) {
			return false;
		}

		return super.dispatchTouchEvent(ev);
	}

	protected void getMoreHistory() {
		Logger2.d(logTag, "getMoreHistory");
		// The adapter supplies the day index and earliest time offset from which the next page of
		// older history is requested.
		int lastDay = mRVAdapter.getDayIndexForMoreQuery();
		String lastTime = mRVAdapter.getEarliestDayOffset();
		Logger2.i(logTag, "lastDay: " + lastDay + " lastTime: " + lastTime + " mRVAdapter.getExpandedListPosition(): " + mRVAdapter.getExpandedListPosition() + " mRVAdapter.getItemCount(): " + mRVAdapter.getItemCount());
		refreshDataAppend(lastDay, lastTime);
	}

	@Override
	public void handleDataRefresh() {
		// Rebuilds the activity, which reruns onCreate and therefore reloads the visited tab from
		// scratch.
		recreate();
	}

	@Override
	protected int getContentLayoutResId() {
		return R.layout.activity_history;
	}

	@Override
	protected void initViews() {
		setToolbar(new ToolbarBuilder()
				.setTitle(R.string.history));

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results from DomainOptionsActivity, request codes 26 and 27, lead on to
		// ConfirmActivity; a cancelled result does nothing.
		if (resultCode==RESULT_CANCELED)
			return;
		if (requestCode==26
				|| requestCode==27) {
			String message = data.getStringExtra("com.telleria.circlehome.EXTRA_MESSAGE");
			// A missing or blank message is only logged; ConfirmActivity still opens with that
			// text.
			if (message==null || message.trim().length()==0)
				Logger2.w(logTag, "Missing message for confirmation dialog");
			Intent intent = new Intent();
			intent.setClass(this, ConfirmActivity.class);
			intent.putExtra("com.telleria.circlehome.EXTRA_MESSAGE", message);
			intent.putExtra("com.telleria.circlehome.EXTRA_COLOR", mAccentColor);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		mAccentColor = getResources().getColor(R.color.secondary);
		super.onCreate(bundle);

		mRV = findViewById(R.id.historyrecyclerview);
		mRV.setLayoutManager(new HistoryLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));
		mRVAdapter = new HistoryAdapter(this, mRV);

		// Only ACTION_UP is acted on, and returning false leaves every event for the RecyclerView
		// to handle normally.
		mRV.setOnTouchListener((v, event) -> {
			switch(event.getAction()) {
			case MotionEvent.ACTION_UP:
				mIsOverscrolling = false;
				Logger2.d(logTag, "Released finger, set mIsOverscrolling to false");
				break;
			}
			return false;
		});

		// RecyclerView refuses a stable-id change once the adapter has registered observers, so
		// this must come before setAdapter.
		mRVAdapter.setHasStableIds(true);
		mRV.setAdapter(mRVAdapter);

		new HashSet<>();
		// Create pager switch controls
		tabLayout = findViewById(R.id.tabHistorySwitch);
		// The filtered tab is added first, at position 0, and the visited tab second, at position
		// 1.
		tabAllowed = tabLayout.newTab().setText(getString(R.string.filtered));
		tabBlocked = tabLayout.newTab().setText(getString(R.string.visited));
		tabLayout.addTab(tabAllowed);
		tabLayout.addTab(tabBlocked);
		// The listener is attached after both tabs exist, so the automatic selection of the first
		// added tab does not start a load.
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				tabPosition = tab.getPosition();
				// Tab touch stays off until AnchorController sees QUERY_SUCCESS or an error and
				// enables it again.
				setTouchForActivity(false);
				Logger2.d(logTag, "onTabSelected tab:" + tab.getText() + ", pos: " + tabPosition);
				refreshData();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				Logger2.d(logTag, "onTabUnselected tab:" + tab.getText());
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				Logger2.d(logTag, "onTabReselected tab:" + tab.getText());
				// Reselecting the current tab only records its position and does not reload.
				tabPosition = tab.getPosition();
			}
		});

		layoutListContainer = findViewById(R.id.historylistcontainer);

		mAnchorContainer = findViewById(R.id.historyanchorcontainer);
		AccessibilityUtils.addCustomAction(mAnchorContainer, R.string.collapse);
		mAnchorText = findViewById(R.id.txtHistoryAnchor);

		ImageView anchorImageView = findViewById(R.id.imgHistoryAnchorIndicator);
		mAnchorContainer.setVisibility(View.GONE);
		// Collapses the expanded day group from the floating header; mIsOverscrolling is held true
		// while the handler runs so a scroll during it does not start a fetch.
		mAnchorContainer.setOnClickListener(view -> {
			mIsOverscrolling = true;
			if (mRVAdapter.getExpandedKey() >= 0) {
				mAnchorContainer.setVisibility(View.GONE);
				int position = mRVAdapter.getExpandedListPosition();
				List<Long> hashKeySet = mRVAdapter.flattenKeySet();
				List<SiteVisit> siteList = null;
				// The flattened key list is indexed by adapter position, as updateAnchorView also
				// assumes; the guard skips positions past its end.
				if (hashKeySet != null && !hashKeySet.isEmpty()
						&& position <= hashKeySet.size() - 1) {
						long thisGroupKey = hashKeySet.get(position);
						siteList = mRVAdapter.getHistoryHashMap().get(thisGroupKey);
					Logger2.d(logTag, "mAnchorContainer onClick position=" + position + " thisGroupKey=" + thisGroupKey);
				}
				// Child rows directly follow their group, so a group at position 3 with five
				// visits has rows 4 to 8 removed.
				if (siteList != null) {
					// Remove the visible child group items
					mRVAdapter.notifyItemRangeRemoved(position + 1, siteList.size());

					// Reset expanded state to -1
					mRVAdapter.setExpandedKey(-1);

					// Manipulate group title currently visible
					RecyclerView.ViewHolder groupViewRaw
							= mRV.findViewHolderForAdapterPosition(position);
					// If the group header is still on screen its indicator and alpha are reset
					// directly; otherwise the adapter is told to rebind that row.
					if (groupViewRaw != null) {
						Logger2.d(logTag, "mAnchorContainer onClick group vh STILL visible");
						HistoryAdapter.GroupViewHolder groupView
								= (HistoryAdapter.GroupViewHolder) groupViewRaw;
						groupView.expandIndicator.setImageResource(R.drawable.expand_more);
						groupView.headerView.setAlpha(1.0f);
					} else {
						Logger2.d(logTag, "mAnchorContainer onClick group vh NOT visible");
						mRVAdapter.notifyItemChanged(mRVAdapter.getExpandedListPosition());
					}

					announceAccessAction(mAnchorText, false);
				}
			} else {
				// The anchor is meant to show only while a group is expanded, so a visible anchor
				// with no expanded key is simply hidden.
				Logger2.w(logTag, "mAnchorContainer onClick Illegal state historyHashMapKey " +
						"-1 and anchor view is visible");
				mAnchorContainer.setVisibility(View.GONE);
			}
			mIsOverscrolling = false;
		});

		// HistoryData holds the fetched map and pushes it into the adapter after every parse.
		historyData = new HistoryData(mRVAdapter);

		// AnchorController inflates an empty view itself whenever the one passed in is null.
		anchorController = new AnchorController(
				this, mRV, mRVAdapter, layoutListContainer,
				emptyView, tabAllowed, mAnchorContainer,
				mAnchorText);

		// Every scroll step recomputes the floating day header.
		mRV.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				anchorController.updateAnchorView();
			}
		});

		historyData.addController(anchorController);
		historyData.reset(this);

		// Selecting position 1 moves the selection away from the automatically selected first tab,
		// which fires onTabSelected and so the first refreshData, for the visited tab.
		tabPosition = 1;
		TabLayout.Tab tab = tabLayout.getTabAt(tabPosition);
		if (tab != null) {
			Logger2.d(logTag, "onCreate tab.select()");
			tab.select();
		} else {
			Logger2.d(logTag, "onCreate tab null");
		}

		AppEventLogger.onEvent(AbsAppEventProxy.EventType.CREATE_ACTIVITY_HISTORY,
			getApplicationContext());
	}

	/**
	 * Reacts to HistoryData events by switching between the list and the empty view, expanding the
	 * first day group, showing the end-of-history toast and placing the floating day header.
	 */
	private static class AnchorController extends DataController {

		private final String logTag = HistoryActivity.logTag + ".HistoryController";

		private HistoryAdapter adapter;
		private HistoryActivity activity;
		private RecyclerView recyclerView;
		private RelativeLayout listContainer;
		private View emptyView;
		private TabLayout.Tab filteredTab;
		private LinearLayout anchorContainer;
		private TextView anchorText;

		public AnchorController(HistoryActivity hActivity, RecyclerView recyclerView,
				HistoryAdapter adapter, RelativeLayout listContainer,
				LinearLayout emptyView, TabLayout.Tab filteredTab,
				LinearLayout anchorContainer, TextView anchorText) {
			this.activity = hActivity;
			this.recyclerView = recyclerView;
			this.adapter = adapter;
			this.listContainer = listContainer;
			this.emptyView = emptyView;
			this.filteredTab = filteredTab;
			this.anchorContainer = anchorContainer;
			this.anchorText = anchorText;
		}

		/**
		 * Removing the view first keeps addView from failing on a view that still has a parent;
		 * the container is stored as its tag so removeHistoryEmptyView can detach it later.
		 */
		private void addHistoryEmptyView() {
			Context appContext = CircleHomeApplication.appContext;

			if (emptyView == null) {
				emptyView = activity.getLayoutInflater()
						.inflate(R.layout.item_history_empty, listContainer, false);
			}

			removeHistoryEmptyView();

			listContainer.addView(emptyView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
			));

			emptyView.setTag(listContainer);

			ImageView image = emptyView.findViewById(R.id.imgHistoryEmpty);
			TextView message = emptyView.findViewById(R.id.txtHistoryEmpty);

			if (image != null && message != null) {
				int messageRes;
				// The filtered tab gets the blocked-empty image and message, the other tab the
				// allowed-empty pair; the list is hidden only when both views were found.
				if (filteredTab.isSelected()) {
					image.setImageResource(R.drawable.image_history_filtered_empty);
					messageRes = R.string.historyblockedempty_msg;
				} else {
					image.setImageResource(R.drawable.image_history_visited_empty);
					messageRes = R.string.historyallowedempty_msg;
				}
				image.setContentDescription(appContext.getString(messageRes));

				message.setText(messageRes);

				recyclerView.setVisibility(View.GONE);
			} else {
				Logger2.d(HistoryActivity.logTag, "addHistoryEmptyView null EmptyView");
			}
		}

		/**
		 * Opens the group at adapter position 0 only if its view holder is already laid out;
		 * otherwise it just logs.
		 */
		private void expandFirstDay() {
		    Logger2.d(HistoryActivity.logTag, "expandFirstDay");
			RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(0);
			if (vh != null) {
				if (vh instanceof HistoryAdapter.GroupViewHolder) {
					HistoryAdapter.GroupViewHolder rvi
							= (HistoryAdapter.GroupViewHolder) vh;
					rvi.toggleItem(true);
				} else {
					Logger2.d(HistoryActivity.logTag, "expandFirstDay firstviewholder not instance of GroupVH");
				}
			} else {
				Logger2.d(HistoryActivity.logTag, "expandFirstDay first viewholder NULL");
			}
		}

		/**
		 * Scans from the first to the last completely visible position and returns the first group
		 * header found, or null when there is none.
		 */
		private HistoryAdapter.GroupViewHolder findFirstFullyVisibleGroupVH(
				LinearLayoutManager linearLayoutManager) {
			int firstPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
			int lastPos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
			for (int pos = firstPos; pos <= lastPos; pos++) {
				RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(pos);
				if (viewHolder instanceof HistoryAdapter.GroupViewHolder) {
					return (HistoryAdapter.GroupViewHolder) viewHolder;
				}
			}
			return null;
		}

		private void hideAllViews() {
			removeHistoryEmptyView();
			recyclerView.setVisibility(View.GONE);
			anchorContainer.setVisibility(View.GONE);
		}

		/**
		 * Also prunes the map: null or empty lists met before the first non-empty one are removed
		 * through the iterator, so a map whose lists are all empty ends up empty.
		 */
		private boolean isHistoryEmpty(Map<Long, List<SiteVisit>> historyHashMap) {
			if (historyHashMap == null || historyHashMap.isEmpty()) {
				Logger2.d(HistoryActivity.logTag, "isHistoryEmpty TRUE historyHashMap.isEmpty()");
				return true;
			}
			Iterator<List<SiteVisit>> itr = historyHashMap.values().iterator();

			while (itr.hasNext()) {
				List<SiteVisit> siteList = itr.next();
				if (siteList != null && !siteList.isEmpty()) {
					Logger2.d(HistoryActivity.logTag, "isHistoryEmpty FALSE !siteList.isEmpty()");
					return false;  // At least one visit is there
				}
				itr.remove();
			}
			Logger2.d(HistoryActivity.logTag, "isHistoryEmpty TRUE all sitelists are empty");
			return true;  // All siteLists are null or empty
		}

		/**
		 * update false handles a full load, update true an appended page whose days arrived in
		 * lastResult.
		 */
		private void refreshViews(final boolean update) {
			HistoryData hData = (HistoryData) getData();

			HistoryHashMap<Long, List<SiteVisit>> historyHashMap
					= hData.getHistoryData();
			Map<Long, List<SiteVisit>> lastResult = hData.getLastResult();

			Logger2.d(HistoryActivity.logTag, "refreshViews update: " + update);
			if (!update) {
				if (isHistoryEmpty(historyHashMap)) {
					addHistoryEmptyView();
					adapter.notifyDataSetChanged();
				} else {
					hideAllViews();
					recyclerView.setVisibility(View.VISIBLE);
					// The 160 ms delay gives the newly visible list time to lay out, so
					// expandFirstDay can find a view holder at position 0.
					recyclerView.postDelayed(() -> {
						expandFirstDay();
						adapter.notifyDataSetChanged();
					}, 160);
				}
				updateAnchorView();
			} else {
				// An append that returned no days means nothing older exists, so only the toast is
				// shown and the list is left as it is.
				if (lastResult == null || lastResult.isEmpty()) {
					activity.showToast(R.string.toast_reachedendofhistory);
					Logger2.d(HistoryActivity.logTag, "showing toast reached end of history");
				} else {
					adapter.notifyDataSetChanged();

					Logger2.d(HistoryActivity.logTag, "NOT showing toast, scrolling to new data");
					Logger2.d(HistoryActivity.logTag, "lastResult: " + lastResult.toString());
					scrollToNewData();
				}
			}
		}

		private void removeHistoryEmptyView() {
			if (emptyView == null) {
				Logger2.w(HistoryActivity.logTag, "Tried to remove null history empty layout");
				return;
			}

			ViewGroup container;

			if (listContainer != null) {
				container = listContainer;
			} else {
				Logger2.w(HistoryActivity.logTag, "No valid view available to remove historyemptyview");
				return;
			}

			Logger2.d(HistoryActivity.logTag, "Removing historyEmptyView from historylistcontainer");
			// removeView ignores a view that is not its child, so removing from both the container
			// and the tagged parent is harmless when they are the same group.
			container.removeView(emptyView);
			// Also detach it from the parent stored in its tag
			ViewGroup parent = (ViewGroup) emptyView.getTag();
			if (parent != null) {
				Logger2.d(HistoryActivity.logTag, "Removing historyEmptyView from parent");
				parent.removeView(emptyView);
			}
		}

		/**
		 * Scrolls one row past the last visible one, e.g. last visible 12 gives 13, to bring the
		 * first appended row into view.
		 */
		private void scrollToNewData() {
			int lastPosition = ((LinearLayoutManager)
					recyclerView.getLayoutManager())
					.findLastVisibleItemPosition() + 1;
			recyclerView.smoothScrollToPosition(lastPosition);
			Logger2.i(HistoryActivity.logTag, "scrollToNewData() lastVisibleItemPosition: " + lastPosition + " newDataPosition: " + lastPosition);
		}

		@Override
		public void onDataEvent(AsyncData.DataEvent event) {
			Logger2.d(logTag, "onDataEvent " + event.toString());
			// QUERY_SUCCESS also enables the touch that refreshData switched off; RESET draws the
			// fresh state and then hides every view, and any other event only hides them.
			switch (event) {
				case QUERY_SUCCESS:
					refreshViews(false);
					activity.setTouchForActivity(true);
					break;
				case UPDATE:
					refreshViews(true);
					break;
				case RESET:
					refreshViews(false);
					hideAllViews();
					break;
				default:
					hideAllViews();
			}
		}

		/**
		 * Touch is enabled again whatever failed, and the list is hidden only when no append task
		 * is still running, that is for a failed fresh load.
		 */
		@Override
		public void onError(Exception ex) {
			Logger2.w(logTag, "onError", ex);
			activity.showToast(R.string.toast_failedtosyncmorehistory);
			activity.setTouchForActivity(true);
			// A failed append keeps the rows already loaded on screen.
			boolean appending = activity.mTask != null
					&& activity.mTask.getStatus() != AsyncTask.Status.FINISHED;
			if (!appending) {
				hideAllViews();
			}
		}

		/**
		 * Picks a case from the first visible row: a child row shows the expanded day's header, a
		 * group row shows it only when that group is the expanded one, and a hidden list hides it.
		 */
		protected void updateAnchorView() {
			if (recyclerView == null || recyclerView.getVisibility() != View.VISIBLE) {
				// Hide any floating header
				Logger2.i(HistoryActivity.logTag, "updateAnchorView 1");
				anchorContainer.setVisibility(View.GONE);
			} else {
				LinearLayoutManager linearLayoutManager
						= (LinearLayoutManager) recyclerView.getLayoutManager();

				int currentPosition = linearLayoutManager.findFirstVisibleItemPosition();
				RecyclerView.ViewHolder currentViewHolder
						= recyclerView.findViewHolderForLayoutPosition(currentPosition);

				if (currentViewHolder instanceof HistoryAdapter.ChildViewHolder) {
					Logger2.i(HistoryActivity.logTag, "updateAnchorView 2");
					long expandedKey = adapter.getExpandedKey();
					if (expandedKey == -1L) {
						Logger2.i(HistoryActivity.logTag, "updateAnchorView 2.2");
						anchorContainer.setVisibility(View.GONE);
						anchorContainer.setY(0);
						return;
					}
					Logger2.i(HistoryActivity.logTag, "updateAnchorView 2.1");
					// Find first COMPLETELY VISIBLE group viewholder
					HistoryAdapter.GroupViewHolder groupVHCompletelyVisible
							= findFirstFullyVisibleGroupVH(linearLayoutManager);
					// difference is the overlap of the next group header with the anchor, e.g.
					// anchor bottom 120 and header top 90 give -30; it goes through
					// UiHelper.clampDifference with bounds -Float.MAX_VALUE and 0 before becoming
					// the translation.
					if (groupVHCompletelyVisible != null) {
						// Push the anchor up when the next group header overlaps it
						float anchorBottom = anchorContainer.getBottom();
						float difference = groupVHCompletelyVisible.itemView.getTop() - anchorBottom;
						float translationY = UiHelper.clampDifference(difference, -Float.MAX_VALUE, 0);
						anchorContainer.setTranslationY(translationY);
					}
					String dayHeader = UiHelper
							.getDayHeaderFromTimeMs(activity, expandedKey);
					anchorText.setText(dayHeader);
					anchorContainer.setVisibility(View.VISIBLE);
					anchorContainer.invalidate();
				} else if (currentViewHolder instanceof HistoryAdapter.GroupViewHolder) {
					Logger2.i(HistoryActivity.logTag, "updateAnchorView 3");
					HistoryAdapter.GroupViewHolder groupViewHolder
							= (HistoryAdapter.GroupViewHolder) currentViewHolder;
					List<Long> hashKeySet = adapter.flattenKeySet();
					int pos = groupViewHolder.getAdapterPosition();
					if (pos < 0) {
						// No adapter position yet, hide the header
						anchorContainer.setVisibility(View.GONE);
						return;
					}
					// The adapter position indexes the flattened keys, so the header shows only
					// when this top group is the expanded day.
					long firstKey = hashKeySet.get(pos);
					if (firstKey == adapter.getExpandedKey()) {
						Logger2.i(HistoryActivity.logTag, "updateAnchorView 3.1");
						Logger2.d(HistoryActivity.logTag, "first visible VH is the expanded group VH");
						String dayHeader = UiHelper
								.getDayHeaderFromTimeMs(activity, adapter.getExpandedKey());
						anchorText.setText(dayHeader);
						anchorContainer.setVisibility(View.VISIBLE);
						anchorContainer.invalidate();
					} else {
						Logger2.i(HistoryActivity.logTag, "updateAnchorView 3.2");
						anchorContainer.setVisibility(View.GONE);
						anchorContainer.setY(0);
					}
				} else {
					Logger2.i(HistoryActivity.logTag, "updateAnchorView 4");
					Logger2.d(HistoryActivity.logTag, "error first visible viewholder is null");
				}
			}
		}
	}

	protected void showToast(int stringResource) {
		Logger2.d(logTag, "showToast");
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
		}
		toast.setText(stringResource);
		toast.show();
	}

	/**
	 * An inner class so the scroll pass can read mIsOverscrolling and call getMoreHistory on the
	 * activity.
	 */
	public class HistoryLayoutManager extends LinearLayoutManager {
		HistoryLayoutManager(Context context, int orientation, boolean reverseLayout) {
			super(context, orientation, reverseLayout);
		}

		@Override
		public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
			// super returns the distance actually scrolled; a downward request the list cannot
			// fully satisfy means the bottom was reached.
			int scrollrange = super.scrollVerticallyBy(dy, recycler, state);
			// buffer of 4 to make cumulative dy - scrollrange > 0
			final int overscroll = dy - 4 - scrollrange;
			Logger2.i(logTag, "dy: " + dy + " scrollrange: " + scrollrange);
			// Setting mIsOverscrolling limits this to one fetch per drag until ACTION_UP clears
			// it, and a hidden list never fetches.
			if (!mIsOverscrolling  && !isHistoryEmpty()) {
				if (overscroll > 0) {
					Logger2.i(logTag, "bottom overscroll, getting more history");
					mIsOverscrolling = true;
					getMoreHistory();
				} else {
					Logger2.i(logTag, "top overscroll, not getting more history");
				}
			} else {
				Logger2.i(logTag, "Already overscrolling, not resetting down coords"
						+ ", mIsOverScrolling=" + mIsOverscrolling
						+ ", mHistoryEmpty=" + historyEmpty);
			}
			return scrollrange;
		}
	}

	/**
	 * Fresh load of the selected tab starting from day 0 at 23:59; the response replaces the map
	 * because loadJSON is given append false.
	 */
	protected void refreshData() {
		Logger2.d(logTag, "refreshData");

		setTouchForActivity(false);

		CircleProfile profileForData = CircleProfile.getEditableInstance(this);

		ResponseCallback cb = new ResponseCallback() {
			@Override
			public void onSuccess(String msg) {
				Logger2.d(logTag, "refreshData onSuccess");
				if (response instanceof JSONObject) {
					historyData.loadJSON(
							HistoryActivity.this,
							false, (JSONObject)response
					);
				}

				// mDayOfYear records the day of year of the last successful fresh load.
				mDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

				HistoryType type = tabPosition == 0 ?
						HistoryType.FILTERED : HistoryType.VISITED;
				AnalyticsTracker.logHistoryViewedEvent(HistoryActivity.this, type);
			}

			@Override
			public void onFailure(String errMsg) {
				Logger2.d(logTag, "refreshData onFailure");

				// Failures go through historyData so that its controller can report them and
				// enable touch again.
				historyData.error(
						HistoryActivity.this,
						new Exception(errMsg)
				);
			}
		};

		CircleMediator.getHistory(
				this,
				tabPosition == 0,
				0,
				"23:59",
				1000,
				cb,
				profileForData
		);
	}

	/**
	 * Starts a background append from the given continuation point; assigning mTask is what blocks
	 * touches in dispatchTouchEvent and marks a later error as an append failure.
	 */
	protected void refreshDataAppend(int lastDay, String lastTime) {
		Logger2.d(logTag, String.format("refreshDataAppend day: %s time: %s", lastDay, lastTime));

		mTask = new HistoryFetchTask(this, tabPosition == 0,
				lastDay, lastTime, historyData);

		// The previous task fragment is passed in and the returned one kept for the next append.
		mTaskFragment = UiHelper.addFragmentForTask(
				getSupportFragmentManager(),
				mTaskFragment,
				mTask
		);
	}

	/**
	 * Owns the day-keyed map, built with a reverse-order comparator over its Long keys, plus the
	 * last page parsed.
	 */
	private static class HistoryData extends AsyncData {
		private Map<Long, List<SiteVisit>> lastResult;
		private final String logTag = HistoryActivity.logTag + ".HistoryData";
		private HistoryHashMap<Long, List<SiteVisit>> historyHashMap
				= new HistoryHashMap<>(Collections.reverseOrder());
		private HistoryAdapter adapter;

		public HistoryData(HistoryAdapter adapter) {
			this.adapter = adapter;
		}

		public HistoryHashMap<Long, List<SiteVisit>> getHistoryData() {
			return historyHashMap;
		}

		public Map<Long, List<SiteVisit>> getLastResult() {
			return lastResult;
		}

		@Override
		public void invalidateData() {
			Logger2.d(logTag, "invalidateData");
			historyHashMap.clear();
		}

		@Override
		protected void parseJson(boolean append, JSONObject... responses) {
			super.parseJson(append, responses);
			if (responses != null && responses.length >= 1 && responses[0] != null) {
				// lastResult keeps only this page so refreshViews can spot an empty append; on
				// append, putAll replaces the list of any day key already present instead of
				// merging its visits.
				lastResult = ResponseParser.makeHistoryMap(responses[0]);
				// A fresh query replaces the data, an append keeps it
				if (!append) {
					historyHashMap.clear();
				}
				historyHashMap.putAll(lastResult);
			} else {
				Logger2.w(HistoryActivity.logTag, "parseJson invalid response");
				// An unusable response drops both maps, and the adapter is then given null.
				historyHashMap = null;
				lastResult = null;
			}
			adapter.setData(historyHashMap);
		}

		@Override
		public void resetData() {
			Logger2.d(logTag, "resetData");
			historyHashMap.clear();
		}
	}

	/**
	 * Fetches an older page off the main thread with append true, holding the activity only weakly
	 * so a pending fetch does not keep it alive.
	 */
	private static class HistoryFetchTask extends BackgroundTask {
		private WeakReference<HistoryActivity> activityRef;
		private boolean filtered;
		private int dayIndex;
		private String timeOffset;
		private AsyncData historyData;

		private HistoryFetchTask(
				HistoryActivity activity, boolean filtered, int dayIndex,
				String timeOffset, AsyncData historyData) {
			this.activityRef = new WeakReference<>(activity);
			this.filtered = filtered;
			this.dayIndex = dayIndex;
			this.timeOffset = timeOffset;
			this.historyData = historyData;
		}

		@Override
		protected Void doInBackground(Void... args) {

			final HistoryActivity activity
					= activityRef.get();

			CircleProfile profileForData = CircleProfile.getEditableInstance(activity);

			ResponseCallback cb = new ResponseCallback() {
				@Override
				public void onSuccess(String msg) {
					Logger2.d(HistoryActivity.logTag, "refreshDataAppend onSuccess");
					// Both callbacks set completed, the flag this task waits on after sending the
					// request, before handing on the result or the error.
					HistoryFetchTask.this.completed = true;
					if (response instanceof JSONObject) {
						HistoryFetchTask.this.historyData.loadJSON(
								activity,
								true, (JSONObject)response
						);
					}
				}

				@Override
				public void onFailure(String errMsg) {
					Logger2.d(HistoryActivity.logTag, "onFailure error=" + errMsg);
					HistoryFetchTask.this.completed = true;
					HistoryFetchTask.this.historyData.error(
							activity,
							new Exception(errMsg)
					);

				}
			};

			// Query more history
			CircleMediator.getHistory(
					activity,
					filtered,
					dayIndex,
					timeOffset,
					1000,
					cb,
					profileForData
			);
			// Keeps doInBackground, and with it the task's unfinished status, alive until one of
			// the callbacks has run.
			blockUntilCompletion();
			Logger2.d(HistoryActivity.logTag, "doInBackground END TIME: " + System.currentTimeMillis());
			return null;
		}
	}

    @Override
	protected void onResume() {
		super.onResume();
	}
}

package com.dallenia.safepath.family.core.activity.parentalcontrol;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import activitybase.BaseActivity;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.family.devicetracking.ToolbarBuilder;
import app.family.parentalcontrol.AdultAgeGroupClickListener;
import app.family.parentalcontrol.AgeGroupKidClickListener;
import app.family.parentalcontrol.AgeGroupNoneClickListener;
import app.family.parentalcontrol.CancelRewardsDialogAction;
import app.family.parentalcontrol.CategoryListLoader;
import app.family.parentalcontrol.CategoryListUpdateConsumer;
import app.family.parentalcontrol.ErrorConsumer2;
import app.family.parentalcontrol.FilterApplyClickListener;
import app.family.parentalcontrol.FinishNavigationRunnable;
import app.family.parentalcontrol.LoadErrorConsumer;
import app.family.parentalcontrol.ParentalControlService;
import app.family.parentalcontrol.ProfileUpdateMapper2;
import app.family.parentalcontrol.ProgressConsumer;
import app.family.parentalcontrol.ShowProgressConsumer;
import app.family.parentalcontrol.TeenAgeGroupClickListener;
import app.family.parentalcontrol.ToolbarMenuClickListener;
import app.parentalcontrol.category.CategoryAdapter;
import app.resources.R;
import app.resources.StringResources;
import app.ui.binding.ActivityParentalControlCategoryListBinding;
import app.ui.util.UnsetValues;

import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileBlockableState;
import com.dallenia.safepath.family.core.data.model.ProfileReward;
import com.dallenia.safepath.family.core.data.model.ProfileRewardTimeLimit;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The content filter of one profile: the parent picks an age group, whose default category states
 * are listed (the profile's saved states on first load), changes single categories, and saves.
 * Saving turns off any reward time limits of categories that end up off or unmanaged, after the
 * parent confirms it. Opened from the profile screens, and during onboarding, after which it goes
 * on to the bedtime or time-limit introduction.
 */
public class ParentalControlCategoryListActivity extends BaseActivity implements CategoryAdapter.StateChangeListener {

    public ParentalControlService service;

    public AnalyticsTracker analytics;

    public FirebaseEventLogger eventLogger;

    public b.g.a.j requestManager;

    public ActivityParentalControlCategoryListBinding binding;

    public CategoryAdapter categoryAdapter;

    public Long profileId = UnsetValues.UNKNOWN_PROFILE_ID;

    public boolean onboardingFlow;

    public boolean fromMain;

    public boolean fromHomeBase;

    public String provisionIdentifier;

    /** The age group shown; Kid until the profile's own is known. */
    public ProfileAgeGroup ageGroup = ProfileAgeGroup.Kid;

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectParentalControlCategoryList(this);
        super.onCreate(savedInstanceState);
        profileId = getIntent().getLongExtra("EXTRA_PROFILE_ID", UnsetValues.UNKNOWN_PROFILE_ID);
        onboardingFlow = getIntent().getBooleanExtra("EXTRA_ONBOARDING_FLOW", false);
        fromMain = getIntent().getBooleanExtra("EXTRA_FROM_MAIN", false);
        fromHomeBase = getIntent().getBooleanExtra("EXTRA_FROM_HOME_BASE", false);
        provisionIdentifier = getIntent().getStringExtra("EXTRA_PROVISION_IDENTIFIER");
        Profile profile = service.findProfile(profileId);
        if (profile != null && profile.getData() != null && profile.getData().getAgeGroup() != null) {
            ageGroup = profile.getData().getAgeGroup();
        }
        categoryAdapter = new CategoryAdapter(profile, requestManager, String.valueOf(profileId),
                getResources().getDimensionPixelSize(R.dimen.parental_control_category_icon_size), analytics);
        categoryAdapter.listener = this;
        binding = ActivityParentalControlCategoryListBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        selectAgeGroup(ageGroup, true, false);
    }

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.create(this);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.setTitle(StringResources.parental_control_category_list_title);
        toolbarBuilder.menuResId = R.menu.menu_parental_control_category_list;
        toolbarBuilder.menuListener = new ToolbarMenuClickListener(this);
        toolbarBuilder.build();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(categoryAdapter);
        binding.ageGroupKidButton.setOnClickListener(new AgeGroupKidClickListener(this));
        binding.ageGroupTeenButton.setOnClickListener(new TeenAgeGroupClickListener(this));
        binding.ageGroupAdultButton.setOnClickListener(new AdultAgeGroupClickListener(this));
        binding.ageGroupNoneButton.setOnClickListener(new AgeGroupNoneClickListener(this));
        binding.saveButton.setOnClickListener(new FilterApplyClickListener(this));
    }

    /**
     * Shows the categories of the given age group.
     * @param useProfileStates true to show the profile's saved states, false for the age group's
     *                         defaults
     * @param enableButton     true to enable saving once the list is shown
     */
    public void selectAgeGroup(ProfileAgeGroup group, boolean useProfileStates, boolean enableButton) {
        ageGroup = group;
        binding.ageGroupKidButton.setSelected(group == ProfileAgeGroup.Kid);
        binding.ageGroupTeenButton.setSelected(group == ProfileAgeGroup.Teen);
        binding.ageGroupAdultButton.setSelected(group == ProfileAgeGroup.Adult);
        binding.ageGroupNoneButton.setSelected(group == ProfileAgeGroup.None);
        setErrorVisible(false);
        disposables.add(service.categoryStore.refresh()
                .andThen(service.categoryStore.getAll())
                .firstOrError()
                .map(new CategoryListLoader(this, group, useProfileStates))
                .subscribeOn(service.appContext.defaultDispatcher())
                .observeOn(service.appContext.mainThread())
                .doOnSubscribe(new ProgressConsumer(this, false))
                .subscribe(new CategoryListUpdateConsumer(this, group, enableButton), new LoadErrorConsumer(this)));
    }

    /**
     * A section: its header row (view type 1) and its categories, or nothing when it has none.
     */
    public List<ParentalControlCategory> buildSectionItems(List<ParentalControlCategory> categories, String header) {
        List<ParentalControlCategory> items = new ArrayList<>();
        if (categories != null && !categories.isEmpty()) {
            ParentalControlCategory headerItem = new ParentalControlCategory();
            headerItem.setName(header);
            headerItem.setViewType(1);
            items.add(headerItem);
            items.addAll(categories);
        }
        return items;
    }

    /** Shows the error text in place of the list, or the list again. */
    public void setErrorVisible(boolean visible) {
        binding.errorText.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Saves the categories. When that would end reward time limits (categories turned off or
     * unmanaged that have one), the parent is asked first.
     */
    public void saveCategories(List<ParentalControlCategory> categories) {
        int rewardCount = countCancelledRewards(categories);
        if (rewardCount > 0) {
            transform(new CancelRewardsDialogAction(this, rewardCount, categories));
        } else {
            submitCategories(categories);
        }
    }

    /** Saves the categories, clearing the reward time limits of those turned off or unmanaged. */
    public void clearCategories(List<ParentalControlCategory> categories) {
        submitCategories(categories);
    }

    int countCancelledRewards(List<ParentalControlCategory> categories) {
        Profile profile = service.findProfile(profileId);
        ProfileReward reward = profile == null || profile.getData() == null ? null : profile.getData().getReward();
        if (reward == null || reward.getTimeLimits() == null) {
            return 0;
        }
        Set<String> cancelled = new HashSet<>();
        for (ParentalControlCategory category : categories) {
            if (category.getViewType() != 1 && (category.getState() == ProfileBlockableState.Off
                    || category.getState() == ProfileBlockableState.Unmanaged)) {
                cancelled.add(String.valueOf(category.getId()));
            }
        }
        int count = 0;
        for (ProfileRewardTimeLimit limit : reward.getTimeLimits()) {
            if (cancelled.contains(limit.getBlockable())) {
                count++;
            }
        }
        return count;
    }

    void submitCategories(List<ParentalControlCategory> categories) {
        disposables.add(service.profileStore.fetchProfile(profileId)
                .flatMapCompletable(new ProfileUpdateMapper2(service, categories, ageGroup, profileId))
                .subscribeOn(service.appContext.defaultDispatcher())
                .observeOn(service.appContext.mainThread())
                .doOnSubscribe(new ShowProgressConsumer(this))
                .subscribe(new FinishNavigationRunnable(this), new ErrorConsumer2(this)));
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}

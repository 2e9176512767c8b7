package com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.weekend;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.dallenia.safepath.family.core.data.model.Profile;
import com.google.gson.Gson;

import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import activitybase.BaseActivity;
import app.family.devicetracking.ToolbarBuilder;
import app.schedule.ScheduleViewModel;
import app.schedule.WeekendDaysClickListener;
import app.schedule.WeekendErrorConsumer;
import app.schedule.WeekendFinishAction;
import app.schedule.WeekendProgressConsumer;
import app.ui.binding.ActivityTimeLimitsWeekendBinding;
import app.ui.util.DeviceUtils;

/**
 * Picks which days count as the weekend for a profile's time limits (EXTRA_PROFILE_ID): the days
 * are saved on the profile, and no day or all seven remove the weekend after a confirmation.
 */
public class TimeLimitsWeekendActivity extends BaseActivity {

    public static int initFlag;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public ScheduleViewModel viewModel;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public ActivityTimeLimitsWeekendBinding daySelector;
    public long profileId;

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = new ToolbarBuilder(this);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectTimeLimitsWeekend(this);
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(ScheduleViewModel.class);
        profileId = getIntent().getLongExtra("EXTRA_PROFILE_ID", -1L);
        daySelector = ActivityTimeLimitsWeekendBinding.inflate(getLayoutInflater());
        setContentView(daySelector.getRoot());
        Profile profile = viewModel.getProfileService().findProfile(profileId);
        if (profile != null && profile.getData() != null && profile.getData().getWeekend() != null) {
            daySelector.selector.setInitialSelectedDays(profile.getData().getWeekend());
        }
        daySelector.saveButton.setOnClickListener(new WeekendDaysClickListener(this));
    }

    /** Saves the picked days as the profile's weekend; none or all seven clear it. */
    public void saveWeekendDays() {
        Profile original = viewModel.getProfileService().findProfile(profileId);
        if (original == null || original.getData() == null) {
            return;
        }
        Gson gson = b.l.e.x.h.X();
        Profile updated = gson.fromJson(gson.toJson(original), Profile.class);
        List<DayOfWeek> days = new ArrayList<>(daySelector.selector.getDaysSelected());
        updated.getData().setWeekend(days.isEmpty() || days.size() == 7 ? new ArrayList<DayOfWeek>() : days);
        disposables.add(viewModel.getProfileService()
                .patchProfile(profileId, DeviceUtils.createJsonPatch(updated, original))
                .ignoreElement()
                .subscribeOn(viewModel.getSchedulerProvider().defaultDispatcher())
                .observeOn(viewModel.getSchedulerProvider().mainThread())
                .doOnSubscribe(new WeekendProgressConsumer(this))
                .subscribe(new WeekendFinishAction(this), new WeekendErrorConsumer(this)));
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}

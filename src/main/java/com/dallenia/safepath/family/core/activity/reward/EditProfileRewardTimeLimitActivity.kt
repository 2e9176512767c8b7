/*
 * A screen for reviewing and editing one profile's reward time limits. onCreate connects the
 * injected presenter and adapter to a vertical list, puts the bedtime and off-time rewards into
 * the adapter, and subscribes to category loading. The adapter's edit and selection callbacks and
 * the swipe helper share one edit state. Rows flagged markForDelete drive the toolbar title and
 * the delete item's visibility, and swiping is switched off while editing or selecting. Saving
 * pushes adapter.list into the presenter before saveProfile runs, and both the send button and
 * back press compare the stored profile with viewModel.profile and the rows' change flags.
 */
package com.dallenia.safepath.family.core.activity.reward

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorResources
import app.resources.DimenRes
import app.resources.MenuResIds
import app.resources.StringResources
import app.resources.ViewIds
import app.analytics.userprops.AnalyticsTracker
import app.family.devicetracking.ToolbarBuilder
import app.family.devicetracking.AvatarHelper
import app.di.factory.RewardsOverlapAdapter
import app.di.factory.TimeLimitsAdapter
import activitybase.ProfileBaseActivity
import app.family.reward.listeners.EditProfileBackDialogFunction
import app.family.reward.listeners.EditProfileCompleteAction
import app.family.reward.listeners.EditProfileLoadErrorConsumer
import app.family.reward.listeners.EditProfileRewardsListConsumer
import app.family.reward.listeners.EditProfileSaveClickListener
import app.family.reward.listeners.EditProfileErrorConsumer
import app.family.reward.listeners.EditProfileShowProgressConsumer
import app.family.reward.listeners.EditProfileShowProgressConsumer2
import app.family.reward.listeners.EditProfileSwipeCallback
import app.family.reward.listeners.TimeRewardPresenter
import app.ui.binding.ExtendTimeLimitBinding
import app.ui.slider.SwipeActionCallback
import app.ui.util.UnsetValues
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class EditProfileRewardTimeLimitActivity : ProfileBaseActivity(), TimeLimitsAdapter.ItemListener,
    TimeLimitsAdapter.SelectionListener {

    @Inject lateinit var viewModel: TimeRewardPresenter

    @Inject lateinit var adapter: RewardsOverlapAdapter

    @Inject lateinit var requestManager: b.g.a.j

    @Inject lateinit var analytics: AnalyticsTracker

    val binding by lazy {
        ExtendTimeLimitBinding.inflate(layoutInflater)
    }

    /**
     * Holds the category-load and save subscriptions in one container.
     */
    val disposables = CompositeDisposable()
    /**
     * Set to true by deleteSelected, while deletedMany is set by updateTitle once more than one
     * row is marked at the same time.
     */
    var deletedAny = false
    var deletedMany = false
    var pendingCount = 0
    /**
     * Assigned in onCreate, and every callback below that touches swipeEnabled throws
     * UninitializedPropertyAccessException if it runs before that.
     */
    internal lateinit var customSwipeHelper: SwipeActionCallback

    companion object {
        const val initialValue = 0
    }

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            title(StringResources.profile_reward_edit_title)
            menuEnabled = true
            menuResId = MenuResIds.menu_activity_profile_reward
            // Only the delete id triggers an action, but returning true marks every menu click as
            // handled.
            menuListener = Toolbar.OnMenuItemClickListener {
                if (it.itemId == ViewIds.menu_reward_edit_delete) {
                    deleteSelected()
                }
                true
            }
        }.build()
    }

    override fun setEditable(editable: Boolean) {
        // Swiping is the inverse of edit mode, so rows can be swiped only while not editable.
        customSwipeHelper.swipeEnabled = !editable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so the lateinit fields are set before anything below reads
        // viewModel, adapter or requestManager.
        activityComponent.injectEditProfileRewardTimeLimit(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The adapter gets its config and both listener roles before it is attached to the
        // RecyclerView, so the first bind already sees them.
        adapter.selectedCategory = viewModel.clientConfig.selectedCategory
        adapter.categoryType = viewModel.clientConfig.categoryType
        adapter.listener = this
        adapter.callback = this
        adapter.enabled = true
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.sendButton.setOnClickListener(EditProfileSaveClickListener(this))

        customSwipeHelper = EditProfileSwipeCallback(this, this)
        customSwipeHelper.attachToRecyclerView(binding.recyclerView)

        val profile = profileService.getProfile(profileId)
        binding.descriptionText.text = getString(StringResources.profile_edit_reward_time_limit_profile_desc)
        AvatarHelper.loadImage(
            binding.root.context,
            requestManager,
            null,
            binding.profileImage,
            profile?.name,
            profile?.imageUrl,
            ColorResources.avatarBackgroundColor,
            ColorResources.highlightColor,
            badgeWidth = binding.root.context.resources.getDimension(DimenRes.avatar_time_limit_circle_size),
            textSize = binding.root.context.resources.getDimension(DimenRes.text_headline)
        )

        // A null result leaves the adapter untouched, and a non-null list is copied into a mutable
        // list before being passed to updateData.
        viewModel.getBedTimeRewards(this, profileId, true)?.let {
            adapter.updateData(viewModel.profile, null, it.toMutableList())
        }

        // Categories are only loaded when the profile id differs from the stored one
        if (profileId != UnsetValues.UNSET_VALUE) {
            disposables.add(viewModel.loadCategories(profileId)
                .doOnSubscribe(EditProfileShowProgressConsumer2<io.reactivex.disposables.Disposable>(this))
                .subscribe(EditProfileRewardsListConsumer<List<com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory>>(this), EditProfileLoadErrorConsumer<Throwable>(this)))
        }

        // Runs before the off-time rewards are added, and onPrepareOptionsMenu recomputes the same
        // state later.
        updateSendButton()
        viewModel.getOffTimeRewards(this, profileId, true)?.let {
            adapter.updateData(viewModel.profile, null, it.toMutableList())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu).also {
            menu.findItem(ViewIds.menu_reward_edit_delete)?.let { item ->
                val title = item.title
                // The span covers the whole title, from 0 to its length, so the delete item is
                // drawn entirely in the highlight color. EXCLUSIVE_EXCLUSIVE keeps text inserted
                // at either edge from taking the color.
                val spannable = SpannableString(title)
                spannable.setSpan(
                    ForegroundColorSpan(getColor(ColorResources.highlightColor)),
                    0,
                    spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                item.title = spannable
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu).also {
            // The delete item shows only while at least one row is marked, so two marked rows show
            // it and none hide it. The send button is refreshed in both cases.
            if (adapter.list.any { it.markForDelete }) {
                menu.findItem(ViewIds.menu_reward_edit_delete).isVisible = true
                updateSendButton()
            } else {
                menu.findItem(ViewIds.menu_reward_edit_delete).isVisible = false
                updateSendButton()
            }
        }
    }

    fun updateSendButton() {
        val profile = profileService.getProfile(profileId)
        // The button is enabled if the presenter's profile is not equal to the stored one or any
        // row reports a changed value, and stays disabled when neither holds.
        binding.sendButton.isEnabled = profile != viewModel.profile || adapter.list.any { it.isRewardValueChanged }
    }

    fun updateTitle() {
        // For example, three marked rows produce the delete title formatted with 3 and set
        // deletedMany, while one marked row changes the title without setting deletedMany.
        val count = adapter.list.count { it.markForDelete }
        if (count > 0) {
            supportActionBar?.title = getString(StringResources.no_reward_for_delete, count)
        } else {
            supportActionBar?.title = getString(StringResources.profile_reward_edit_title)
        }
        if (count > 1) {
            deletedMany = true
        }
    }

    fun deleteSelected() {
        // The presenter receives the full list with the flag true while the marked rows are still
        // in it, and only then are they removed locally.
        viewModel.updateRewards(adapter.list, true)
        adapter.list.removeIf { it.markForDelete }
        adapter.notifyDataSetChanged()
        // After deleting, edit mode is left and swiping is turned back on.
        adapter.isEditEnabled = false
        updateTitle()
        invalidateOptionsMenu()
        deletedAny = true
        customSwipeHelper.swipeEnabled = true
    }

    fun saveRewards(skipBackPress: Boolean) {
        // Passes false here, unlike deleteSelected, and then starts the save. Progress is shown on
        // subscribe and skipBackPress is handed to the completion action.
        viewModel.updateRewards(adapter.list, false)
        disposables.add(viewModel.saveProfile()
            .doOnSubscribe(EditProfileShowProgressConsumer<io.reactivex.disposables.Disposable>(this))
            .subscribe(EditProfileCompleteAction(this, skipBackPress), EditProfileErrorConsumer<Throwable>(this)))
    }

    override fun onEditStarted() {
        updateTitle()
        invalidateOptionsMenu()
        // The send button is forced off during editing and only becomes enabled again when the
        // menu is prepared after a later invalidate.
        binding.sendButton.isEnabled = false
        customSwipeHelper.swipeEnabled = false
    }

    override fun onEditEnded() {
        updateTitle()
        invalidateOptionsMenu()
        customSwipeHelper.swipeEnabled = true
    }

    override fun onSelectionChanged() {
        updateTitle()
        invalidateOptionsMenu()
        // Changing the selection blocks swiping, and it is re-enabled by onEditEnded or
        // deleteSelected.
        customSwipeHelper.swipeEnabled = false
    }

    override fun scrollTo(position: Int, offset: Int) {
        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, offset)
        customSwipeHelper.swipeEnabled = false
    }

    override fun setExpanded(expanded: Boolean) {
        invalidateOptionsMenu()
    }

    override fun onBackPressed() {
        // The same comparison as updateSendButton decides whether leaving needs confirmation.
        val profileChanged =
            profileService.getProfile(profileId) != viewModel.profile || adapter.list.any { it.isRewardValueChanged }
        if (profileChanged) {
            // Unsaved changes: let the user decide before leaving
            dialog(EditProfileBackDialogFunction(this))
        } else {
           super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(this, "EditRewardsPgView", null)
    }
}

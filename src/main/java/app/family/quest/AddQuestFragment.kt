/*
 * Shows a form for creating or editing one quest on the wearable sub-device named by the udid
 * argument. onCreateView binds the views, loads the stored quest when an item id argument is
 * present, sizes the star picker and the text length limits from the device data, and wires the
 * text watchers and click listeners. In edit mode a toolbar menu item removes the quest from the
 * device's quest map and sends the updated device through the view model on the io scheduler,
 * observing on the ui one. Failures pass through handleError. daggerComponent.inject runs in
 * onAttach, so the view model is reached only from onCreateView onward.
 */
package app.family.quest

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group

import app.R
import app.analytics.userprops.AnalyticsTracker
import app.base.BaseFragment
import app.family.devicetracking.ToolbarBuilder
import app.network.api.error.ApiErrorCode
import app.ui.util.DispatcherProvider

import b.l.e.x.h

import com.dallenia.safepath.family.core.data.model.Quest
import com.dallenia.safepath.family.core.data.model.SingleDeviceData
import com.dallenia.safepath.family.core.data.model.WearableSubDevice
import com.dallenia.safepath.family.core.exception.RequestErrorException

import io.reactivex.disposables.CompositeDisposable

class AddQuestFragment : BaseFragment() {

    lateinit var analytics: AnalyticsTracker
    /**
     * Null when creating; isEditMode treats both null and an empty string as create mode.
     */
    var questId: String? = null
    lateinit var saveButton: Button
    lateinit var starsNumberPicker: NumberPicker
    lateinit var questRewardDescription: EditText
    lateinit var questDescription: EditText
    lateinit var startCountGroup: Group
    lateinit var questChevron: ImageView
    lateinit var starCountView: TextView
    lateinit var rotateCcw180Animation: Animation
    lateinit var rotateCw180Animation: Animation

    val disposables = CompositeDisposable()
    lateinit var udid: String
    lateinit var viewModel: QuestsViewModel
    lateinit var schedulerProvider: DispatcherProvider

    /**
     * Stays a default Quest unless the view model returns a stored quest for questId.
     */
    var quest = Quest()

    /**
     * One watcher is shared by both text fields, so a change in either re-checks the save button.
     */
    val descriptionWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            updateSaveButtonState()
        }
    }

    fun updateSaveButtonState() {
        // All three checks must hold: a title of "Walk dog" with a reward of spaces leaves the
        // button disabled. In create mode updateStarCountView hides the star count view, so this
        // check alone keeps the button disabled until that view is shown.
        saveButton.isEnabled = questDescription.text.toString().trim().isNotEmpty() &&
                questRewardDescription.text.toString().trim().isNotEmpty() &&
                starCountView.visibility == View.VISIBLE
    }

    /**
     * Progress is hidden first on every path. A quest limit error opens the dialog only while a
     * context is attached and skips findItem. A conflict still reports through findItem, then
     * rebuilds the form from the stored quest.
     */
    fun handleError(throwable: Throwable) {
        setProgressVisible(false)
        if (throwable is RequestErrorException) {
            val errorCode = throwable.requestError
            if (errorCode == ApiErrorCode.MAXIMUM_NUMBER_OF_ELEMENTS) {
                if (context != null) {
                    listener?.transform(QuestLimitDialog)
                }
                return
            }
            if (errorCode == ApiErrorCode.CONFLICT) {
                findItem(h.k0(throwable))
                // Restore the stored quest into the form
                val questId = questId
                if (questId != null) {
                    viewModel.getQuest(udid, questId)?.also {
                        quest = it
                    }
                }
                questDescription.setText(quest.title)
                questRewardDescription.setText(quest.reward)
                // The range is recomputed before updateStarCountView because NumberPicker clamps a
                // value set outside its current min and max.
                updateStarPickerRange()
                updateStarCountView()
                return
            }
        }
        findItem(h.k0(throwable))
    }

    fun isEditMode(): Boolean = !TextUtils.isEmpty(questId)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are set before the base class
        // sees the attach.
        daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_add_quest, container, false)

        // Fails the same way view binding does when the layout lacks a view
        fun <T : View> findRequiredView(id: Int): T =
                root.findViewById<T>(id)
                        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val questChevron = findRequiredView<ImageView>(R.id.quest_chevron)
        val questDescription = findRequiredView<EditText>(R.id.quest_description)
        val questRewardDescription = findRequiredView<EditText>(R.id.quest_reward_description)
        // The label is not kept; looking it up only makes inflation fail when the layout lacks it.
        findRequiredView<TextView>(R.id.quest_stars_count_label)
        val startCountGroup = findRequiredView<Group>(R.id.quest_stars_group)
        val starCountView = findRequiredView<TextView>(R.id.quest_start_count)
        val saveBtn = findRequiredView<Button>(R.id.save)
        val starsNumberPicker = findRequiredView<NumberPicker>(R.id.stars_count_picker)

        this.run {
            this.questDescription = questDescription
            this.questRewardDescription = questRewardDescription
            this.starsNumberPicker = starsNumberPicker
            this.startCountGroup = startCountGroup
            this.starCountView = starCountView
            this.questChevron = questChevron
            this.saveButton = saveBtn
            // Throws if the udid argument is missing; newInstance always puts one.
            this.udid = arguments?.getString("EXTRA_DEVICE_UDID")!!
            // fillAfter keeps the chevron at its rotated end state after each animation instead of
            // snapping back.
            rotateCcw180Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_ccw_180).apply {
                fillAfter = true
            }
            rotateCw180Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_cw_180).apply {
                fillAfter = true
            }
            // newInstance puts null here for a new quest, so getString returns null and the
            // fragment stays in create mode.
            val questId = arguments?.getString("EXTRA_ITEM_ID_KEY")
            if (questId != null) {
                this.questId = questId
                viewModel.getQuest(udid, questId)?.also {
                    quest = it
                }
            }

            // The range must be set before any picker value is restored or shown, because setValue
            // clamps to minValue and maxValue.
            updateStarPickerRange()

            if (savedInstanceState != null) {
                // Falls back to the picker's minimum if the key is absent. The text is set from
                // the saved number before the picker clamps it to its range.
                val value = savedInstanceState.getInt(KEY_STARS_COUNT, starsNumberPicker.minValue)
                starCountView.text = value.toString()
                starsNumberPicker.value = value
            } else {
                updateStarCountView()
            }

            starsNumberPicker.setOnValueChangedListener(StarCountPickerListener(this))
            val toggleClickListener = StarsToggleClickListener(this)

            // Every view referenced by the constraint group, plus the count view below, shares one
            // toggle listener.
            startCountGroup.referencedIds.forEach { id ->
                startCountGroup.rootView.findViewById<View>(id).setOnClickListener(toggleClickListener)
            }

            starCountView.setOnClickListener(toggleClickListener)

            // The cast throws if the device is not a WearableSubDevice. Its limits cap how many
            // characters each field accepts.
            val device = viewModel.deviceService.getDevice(udid).getData(SingleDeviceData::class.java).device as WearableSubDevice
            questDescription.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(device.maxLengthOfQuestTitle))
            questDescription.addTextChangedListener(descriptionWatcher)
            questRewardDescription.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(device.maxLengthOfReward))
            questRewardDescription.addTextChangedListener(descriptionWatcher)

            // Prefilling the fields fires descriptionWatcher, which sets the save button state; a
            // new quest starts with the button off.
            if (isEditMode()) {
                questDescription.setText(quest.title)
                questRewardDescription.setText(quest.reward)
            } else {
                this.saveButton.isEnabled = false
            }

            saveBtn.setOnClickListener(SaveQuestClickListener(this))
        }

        return root
    }

    /**
     * Edit mode shows the stored total and moves the picker to it. Create mode hides the view and
     * copies the picker's current value into its text.
     */
    fun updateStarCountView() {
        if (isEditMode()) {
            starCountView.visibility = View.VISIBLE
            starCountView.text = quest.totalStars.toString()
            starsNumberPicker.value = quest.totalStars.toInt()
        } else {
            starCountView.visibility = View.GONE
            starCountView.text = starsNumberPicker.value.toString()
        }
    }

    /**
     * With maxNumberOfRewardStars 10, an edited quest with currentStars 3 gets the range 3..10. A
     * new quest, or one with no current stars, gets DEFAULT_STARS + 1, which is 1..10.
     */
    fun updateStarPickerRange() {
        val deviceData = viewModel.deviceService.getDevice(udid).getData(SingleDeviceData::class.java)
        with(starsNumberPicker) {
            maxValue = (deviceData.device as WearableSubDevice).maxNumberOfRewardStars
            minValue = if (isEditMode() && quest.currentStars.toInt() > 0) {
                quest.currentStars.toInt()
            } else {
                DEFAULT_STARS + 1
            }
        }
    }

    override fun setupContent() {
        val toolbarBuilder = ToolbarBuilder.from(activity)

        if (isEditMode()) {
            toolbarBuilder.setTitle(R.string.quest_edit_quest)
            toolbarBuilder.homeAsUpEnabled = true
            toolbarBuilder.menuResId = R.menu.menu_fragment_edit_quest
            // The quest is taken out of the device's quest map before the device is sent to
            // updateDevice. Success goes to RemoveQuestAction and failure to ErrorConsumer, and
            // the subscription is tracked in disposables.
            toolbarBuilder.menuItemClickListener = Toolbar.OnMenuItemClickListener {
                val questId = questId
                if (questId != null) {
                    setProgressVisible(true)
                    val updatedDevice = viewModel.deviceService.getDevice(udid)
                    val deviceData = updatedDevice.getData(SingleDeviceData::class.java)
                    deviceData.quests.remove(questId)
                    viewModel.updateDevice(udid, updatedDevice)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe(RemoveQuestAction(this), ErrorConsumer(this))
                            .let { disposables.add(it) }
                }

                // Returning false reports the menu click as not consumed.
                false
            }
            toolbarBuilder.build()
        } else {
            toolbarBuilder.setTitle(R.string.quests_add_quest)
            toolbarBuilder.homeAsUpEnabled = true
            toolbarBuilder.build()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored so onCreateView can restore the chosen star count after recreation.
        outState.putInt(KEY_STARS_COUNT, starsNumberPicker.value)
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose is final and makes the container dispose any later additions, so it runs only
        // when the fragment itself is destroyed.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear cancels running subscriptions but leaves the container usable if a new view is
        // created.
        disposables.clear()
    }

    companion object {
        private const val KEY_STARS_COUNT = "key_stars_count"
        const val DEFAULT_STARS = 0

        /**
         * Passing a null questId yields create mode, and a non-empty id yields edit mode.
         */
        fun newInstance(udid: String, questId: String?): AddQuestFragment {
            val args = Bundle()
            args.putString("EXTRA_DEVICE_UDID", udid)
            args.putString("EXTRA_ITEM_ID_KEY", questId)
            return AddQuestFragment().apply { arguments = args }
        }
    }

}

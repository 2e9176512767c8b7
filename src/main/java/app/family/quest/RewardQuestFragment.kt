/*
 * Shows one quest's title, its reward and a grid of stars that is tapped to set progress, then
 * saves the updated quest through QuestsViewModel. onCreateView checks the layout's required
 * views, reads the device udid and the optional quest id from the arguments, loads the quest and
 * calls bindQuest. bindQuest builds a StarsAdapter and wires the save button. The adapter holds
 * the edited star count until save copies it into quest. Saves run as Rx subscriptions held in
 * disposables, and a successful save pops this screen off the back stack.
 */
package app.family.quest

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseFragment
import app.analytics.userprops.AnalyticsTracker
import app.apptentive.ApptentiveHelper
import app.family.devicetracking.ToolbarBuilder
import app.helpers.Helpers
import app.network.api.error.ApiErrorCode
import app.resources.ColorResources
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.Quest
import com.dallenia.safepath.family.core.exception.RequestErrorException
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class RewardQuestFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: QuestsViewModel
    @Inject
    lateinit var schedulerProvider: DispatcherProvider
    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
   lateinit var apptentiveRatingEngine: ApptentiveHelper

    lateinit var starsGridView: GridView
    lateinit var saveButton: Button
    lateinit var questDescription: TextView
    lateinit var questRewardDescription: TextView

    /**
     * Set only when the arguments carry an item id; used again to reload the quest after a save
     * conflict.
     */
    var questId: String? = null
    lateinit var udid: String
    /**
     * Starts as an empty Quest and is replaced by the stored one when found; bindQuest and the
     * save handler read and change this instance.
     */
    var quest: Quest = Quest()

    /**
     * Holds save subscriptions so they can be cleared with the view and disposed with the
     * fragment.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    override fun setupContent() {
        val toolbar = ToolbarBuilder.from(activity)
        toolbar.title(StringResources.quests_reward_quest)
        toolbar.homeAsUpEnabled = true
        toolbar.showTitle = true
        toolbar.build()
    }
    /**
     * Fills the text views from quest and installs a fresh StarsAdapter seeded with its total and
     * current stars. Calling it again, as the conflict path does, discards unsaved taps and
     * replaces the click listener. The view fields must already be assigned, which onCreateView
     * does before calling it.
     */
    fun bindQuest(context: Context) {
        questDescription.text = quest.title
        questRewardDescription.text = quest.reward
        val starsAdapter = StarsAdapter(context, quest.totalStars.toInt(), quest.currentStars.toInt())
        starsGridView.adapter = starsAdapter
        saveButton.setOnClickListener {

            // Progress shows before the request and is hidden in both callbacks.
            setProgressVisible(true)
            quest.currentStars = starsAdapter.currentStars
            // Completion is only set here, never cleared: with totalStars 5, picking 5 marks the
            // quest completed, while picking 4 leaves the flag as it was.
            if (starsAdapter.currentStars == quest.totalStars!!) {
                quest.completed = true
            }
            disposables.add(viewModel.updateQuest(udid, quest)
                    .subscribeOn(schedulerProvider.defaultDispatcher())
                    .observeOn(schedulerProvider.ioDispatcher())
                    .subscribe(
                            {
                                analytics.logEvent("QuestRewardSuccess")
                                apptentiveRatingEngine.sendEvent(activity,"QuestRewardSuccess")
                                // The extra event is logged whenever the saved quest carries the
                                // completed flag.
                                if (quest.completed) {
                                    analytics.logEvent("QuestCompletedSuccess")
                                }
                                setProgressVisible(false)
                                fragmentManager?.popBackStack()
                            },
                            {
                                throwable ->
                                setProgressVisible(false)
                                if (throwable is RequestErrorException) {
                                    // On a conflict the quest is reread from the view model by its
                                    // id and rebound, so the screen shows the stored values and
                                    // the stars reset; with no id or no stored quest nothing
                                    // reloads.
                                    if (throwable.requestError == ApiErrorCode.CONFLICT) {
                                        val qId = questId
                                        when (qId) {
                                            null -> {}
                                            else -> {
                                                val q = viewModel.getQuest(udid, qId)
                                                when (q) {
                                                    null -> {}
                                                    else -> {
                                                        quest = q
                                                        this.context?.let { bindQuest(it) }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Every failure, conflict or not, still reaches findItem with a
                                // code derived from the throwable.
                                val errorCode = b.l.e.x.h.k0(throwable)
                                findItem(errorCode)
                            }
                    ))
        }
    }
    /**
     * Injection runs before super.onAttach, so the injected fields are set before onCreateView and
     * the save handler use them.
     */
    override fun onAttach(context: Context) {
        daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each required view is looked up in turn; the first one missing aborts with a
        // NullPointerException naming its resource.
        val v = inflater.inflate(LayoutIds.fragment_reward_quest, container, false)
        val view = v.findViewById<View>(ViewIds.bottom_separator)
        if (view != null) {
            val view1 = v.findViewById<TextView>(ViewIds.quest_award_stars_info)
            if (view1 != null) {
                val view2 = v.findViewById<TextView>(ViewIds.quest_description)
                if (view2 != null) {
                    val view3 = v.findViewById<TextView>(ViewIds.quest_reward_description)
                    if (view3 != null) {
                        val view4 = v.findViewById<TextView>(ViewIds.quest_reward_header_text)
                        if (view4 != null) {
                            val view5 = v.findViewById<GridView>(ViewIds.quest_stars_grid_view)
                            if (view5 != null) {
                                val view6 = v.findViewById<Button>(ViewIds.save)
                                if (view6 != null) {
                                    val view7 = v.findViewById<View>(ViewIds.top_separator)
                                    if (view7 != null) {
                                        // Only some of the checked views are kept in fields; the
                                        // rest are verified to exist but not used here.
                                        val v1 = v as ConstraintLayout
                                        questDescription = view2
                                        questRewardDescription = view3
                                        starsGridView = view5
                                        saveButton = view6
                                        // The device udid argument is required; if it is missing,
                                        // the non-null assertion throws here.
                                        udid = arguments?.getString("EXTRA_DEVICE_UDID")!!
                                        // Without an item id, or when the view model has no quest
                                        // for it, the screen edits the default empty Quest.
                                        arguments?.let { args ->
                                            val qId = args.getString("EXTRA_ITEM_ID_KEY")
                                            when (qId) {
                                                null -> { }
                                                else -> {
                                                    questId = qId
                                                    val q = viewModel.getQuest(udid, qId)
                                                    when (q) {
                                                        null -> { }
                                                        else -> quest = q
                                                    }
                                                }
                                            }
                                        }
                                        // The adapter needs a context; if the fragment has none,
                                        // the views stay unbound.
                                        context?.let {
                                            bindQuest(it)
                                        }
                                        return v1
                                    } else {
                                        val resourcesName = v.resources.getResourceName(ViewIds.top_separator)
                                        throw NullPointerException("Missing required view with ID: ".plus(resourcesName))
                                    }
                                } else {
                                    val resourcesName = v.resources.getResourceName(ViewIds.save)
                                    throw NullPointerException("Missing required view with ID: ".plus(resourcesName))
                                }
                            } else {
                                val resourcesName = v.resources.getResourceName(ViewIds.quest_stars_grid_view)
                                throw NullPointerException("Missing required view with ID: ".plus(resourcesName))
                            }
                        } else {
                            val resourcesName = v.resources.getResourceName(ViewIds.quest_reward_header_text)
                            throw NullPointerException("Missing required view with ID: ".plus(resourcesName))
                        }
                    } else {
                        val resourcesName = v.resources.getResourceName(ViewIds.quest_reward_description)
                        throw NullPointerException("Missing required view with ID: ".plus(resourcesName))
                    }
                } else {
                    val resourcesName = v.resources.getResourceName(ViewIds.quest_description)
                    throw NullPointerException("Missing required view with ID: ".plus(resourcesName))
                }
            } else {
                val resourcesName = v.resources.getResourceName(ViewIds.quest_award_stars_info)
                throw NullPointerException("Missing required view with ID: ".plus(resourcesName))
            }
        } else {
            val resourcesName = v.resources.getResourceName(ViewIds.bottom_separator)
            throw NullPointerException("Missing required view with ID: ".plus(resourcesName))
        }
    }

    /**
     * After dispose, any later add disposes the new subscription at once, so this runs only at the
     * end of the fragment's life.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Clearing cancels pending saves when the view is torn down, but keeps the container usable if
     * the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    companion object  {
        const val DEFAULT_COUNT = 0
    }

    /**
     * Grid adapter with one cell per star; currentStars is the live selection that save copies
     * into the quest.
     */
    class StarsAdapter(var context: Context, var totalStars: Int, var currentStars: Int) : BaseAdapter(){

        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return totalStars;
        }

        /**
         * Each call inflates a new cell and gives it its own click listener, which captures its
         * position.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

            val frameLayout = LayoutInflater.from(context).inflate(
                    LayoutIds.cell_quests_reward_star,
                    null,
                    false
            ) as FrameLayout

            val starImage : ImageView? = frameLayout.findViewById(ViewIds.quest_award_star_image_view)
            when (starImage) {
                null -> {
                    val resourcesName =
                        frameLayout.resources.getResourceName(ViewIds.quest_award_star_image_view)
                    throw NullPointerException("Missing required view with ID: ".plus(resourcesName))
                }
                else -> {}
            }
            // Cells before currentStars are tinted as filled: with currentStars 3, positions 0, 1
            // and 2 are tinted and the rest keep the layout's look.
            if (position < currentStars) {
                starImage.setColorFilter(context.getColor(ColorResources.quest_star_filled))
            }
            // Tapping the first star while it is the only one filled clears the rating
            frameLayout.setOnClickListener {
                val button = position == 0 && currentStars == 1
                // Any other tap sets the count to the position plus one, so position 2 gives 3;
                // notifyDataSetChanged then redraws every cell with the new fill.
                currentStars = if (button) 0 else position + 1
                notifyDataSetChanged()
            }
            return frameLayout
        }

    }
}

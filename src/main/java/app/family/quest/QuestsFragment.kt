/*
 * Builds the quest screen for one device, whose udid comes from the fragment arguments. The list
 * has an ongoing section and a completed section, and each non-empty section starts with a header
 * row. onAttach injects the view model, and onCreate reads the udid. onCreateView then reads the
 * device's quests through the view model, sorts and groups them into adapter items, and chooses
 * between the list and the empty-state views. Adapter callbacks come back to this fragment, which
 * opens either the add/edit screen or the claim screen as a dialog-style fragment.
 */
package app.family.quest

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.userprops.AnalyticsTracker
import app.base.BaseFragment
import app.family.devicetracking.ErrorDialogBuilder
import app.family.devicetracking.ToolbarBuilder
import app.list.item.AdapterItem
import app.resources.StringResources
import app.ui.binding.FragmentQuestsBinding
import app.ui.lists.QuestAdapter
import com.dallenia.safepath.family.core.data.model.DeviceRole
import com.dallenia.safepath.family.core.data.model.Quest
import javax.inject.Inject

class QuestsFragment : BaseFragment(), QuestAdapter.Listener {
    @Inject
    lateinit var viewModel: QuestsViewModel

    @Inject
    lateinit var analytics: AnalyticsTracker
    private lateinit var binding: FragmentQuestsBinding
    private lateinit var questsAdapter: QuestAdapter
    lateinit var udid: String

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModel is set by the time onCreateView reads
        // it.
        daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if the argument is absent, and every later method depends
        // on udid.
        udid = arguments?.getString("EXTRA_DEVICE_UDID")!!
    }

    override fun setupContent() {
        ToolbarBuilder.from(activity).apply {
            setTitle(StringResources.quests_quests_title)
            homeAsUpEnabled = true
        }.build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentQuestsBinding.inflate(inflater, container, false)

        // Only an adult account managing a wearable sees the add button.
        binding.questsAddQuestButton.visibility =
            if (viewModel.isWearableAdultManaged(udid)) View.VISIBLE else View.GONE

        // Ties on completedDate fall back to numeric id, descending. For example, ids "7" and "12"
        // with the same date put 12 first; ids that are not numbers become null in that tie-break.
        val completeQuests =
            QuestComparator(compareByDescending<Quest> { it.completedDate }) // newest to oldest

        val questsMap = viewModel.getDeviceData(udid).quests.values

        val completedQuests = questsMap.filter { quest -> quest.completed }
        val ongoingQuests = questsMap.filter { quest -> quest.completed.not() }

        // view types: 2 ongoing header, 0 ongoing quest, 3 completed header, 1 completed quest
        val list = mutableListOf<AdapterItem<Quest?>>()
        if (ongoingQuests.isNotEmpty()) {
            // Ids are compared as strings here, so "10" sorts before "9".
            val ongoingQuestsSorted = ongoingQuests.sortedWith(compareBy<Quest> { it.id })
            timber.log.Timber.d("Ongoing Quests list: $ongoingQuests")
            timber.log.Timber.d("Ongoing Quests list sorted: $ongoingQuestsSorted")
            // Header rows carry a null quest and only a view type.
            list.add(AdapterItem<Quest?>(null, 2))
            list.addAll(list.size, ongoingQuestsSorted.map { item ->
                AdapterItem<Quest?>(item, 0)
            })
            timber.log.Timber.d("AdapterItem list: $list")
        }
        if (completedQuests.isNotEmpty()) {
            val completedQuestsSorted = completedQuests.sortedWith(completeQuests)
            timber.log.Timber.d("Completed Quests list: $completedQuests")
            timber.log.Timber.d("Completed Quests list sorted: $completedQuestsSorted")
            list.add(AdapterItem<Quest?>(null, 3))
            list.addAll(list.size, completedQuestsSorted.map { item ->
                AdapterItem<Quest?>(item, 1)
            })
            timber.log.Timber.d("AdapterItem list: $list")
        }

        // The adapter is created and attached only when there is at least one row; otherwise
        // questsAdapter stays uninitialized.
        if (list.isNotEmpty()) {
            // The cast is unchecked; only header items hold null.
            @Suppress("UNCHECKED_CAST")
            questsAdapter = QuestAdapter(list as List<AdapterItem<Quest>>, viewModel.isWearableAdultManaged(udid))
            questsAdapter.listener = this
            binding.questsRecyclerView.layoutManager = LinearLayoutManager(activity)
            binding.questsRecyclerView.adapter = questsAdapter
        }

        // hide "no quests" when there are quests to show; show "no quests" when there are no quests
        binding.questsNoQuestsImage.isVisible = list.isEmpty()
        binding.questsNoQuestsText.isVisible = list.isEmpty()
        binding.questsRecyclerView.isGone = list.isEmpty()

        binding.questsAddQuestButton.setOnClickListener(QuestAddListener(this))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Taps from any non-adult role do nothing; an adult opens the add/edit screen for that quest
     * id.
     */
    override fun onQuestDetail(questId: String?) {
        val deviceRole = viewModel.deviceService.get().role
        if (deviceRole == DeviceRole.ADULT) {
            val quest = AddQuestFragment.newInstance(udid, questId)
            ErrorDialogBuilder(activity).showFragment(quest, ErrorDialogBuilder.Transition.NONE)
        }
    }

    override fun onQuestClaim(questId: String?) {
        // The claim screen receives the device udid and the quest id under the same argument keys
        // this fragment reads.
        val args = Bundle()
        args.putString("EXTRA_DEVICE_UDID", udid)
        args.putString("EXTRA_ITEM_ID_KEY", questId)

        val claim = RewardQuestFragment()
        claim.arguments = args
        ErrorDialogBuilder(activity).showFragment(claim, ErrorDialogBuilder.Transition.NONE)
    }
}

/*
 * Decides whether a new quest may be added for the fragment's device. It counts that device's
 * quests not marked completed and compares the count with the device's quest maximum. Under the
 * limit it opens AddQuestFragment for the device through ErrorDialogBuilder. At the limit it hands
 * QuestLimitDialog to the fragment's listener, if one is set.
 */
package app.family.quest

import android.view.View
import app.family.devicetracking.ErrorDialogBuilder
import app.resources.StringResources
import com.dallenia.safepath.family.core.data.model.SingleDeviceData
import com.dallenia.safepath.family.core.data.model.WearableSubDevice

class QuestAddListener(val fragment: QuestsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.analytics.logEvent("QuestAddBtn")
        val viewModel = fragment.viewModel
        val deviceUdid = fragment.udid

        val deviceData = viewModel.getDeviceData(deviceUdid)
        val quests = deviceData.getQuests().entries.filter { !it.value.completed }.size
        val device = viewModel.deviceService.getDevice(deviceUdid).getData(SingleDeviceData::class.java).device

         // The device must be a WearableSubDevice or the cast throws; with a maximum of 3 and 3
         // open quests, the limit dialog is shown.
         if (quests < (device as WearableSubDevice).maxNumberOfQuests) {
            val dialog = AddQuestFragment.newInstance(fragment.udid, null)
             ErrorDialogBuilder(fragment.activity).show(dialog, ErrorDialogBuilder.Transition.NONE)
        } else {
             fragment.listener?.transform(QuestLimitDialog)
        }

    }
}

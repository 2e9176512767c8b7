/*
 * One-shot layout listener that removes itself on the first layout change. Unless a tooltip is
 * already showing, it replaces the container's tooltip with a new add-device tooltip. That tooltip
 * is shown above the devices card's description only when the device list is empty; otherwise the
 * container's dismissTooltip is called at once.
 */
package app.family.profile

import android.view.View
import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer
import com.dallenia.safepath.family.core.data.model.Device

class TooltipLayoutListener(
        private val cardsContainer: SliderCardsViewContainer,
        private val devices: List<Device>
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        if (cardsContainer.tooltip?.isShowing != true) {
            cardsContainer.tooltip = SliderCardsViewContainer.createAddDeviceTooltip(cardsContainer)
            if (devices.isEmpty()) {
                cardsContainer.tooltip?.showAlignTop(
                    cardsContainer.binding.devicesCard.getDescriptionView()
                )
            } else {
                cardsContainer.dismissTooltip()
            }
        }
    }
}

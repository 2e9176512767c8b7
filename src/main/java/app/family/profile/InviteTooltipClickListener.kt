/*
 * On click, passes a key built from the container's profile id to w2.a.d.f, then asks the
 * container to dismiss its tooltip.
 */
package app.family.profile

import android.view.View
import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer

class InviteTooltipClickListener(private val cardsContainer: SliderCardsViewContainer) : View.OnClickListener {

    override fun onClick(v: View) {
        w2.a.d.f("ONCE_INVITE_DEVICES_TOOLTIP_SHOWN_PROFILE_${cardsContainer.profileId}")
        cardsContainer.dismissTooltip()
    }
}

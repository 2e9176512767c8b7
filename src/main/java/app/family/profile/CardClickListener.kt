/*
 * Click listener that passes the container's activity, false and 2 to b.l.e.x.h.u1 on every click.
 */
package app.family.profile

import android.view.View
import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer

class CardClickListener(private val cardsContainer: SliderCardsViewContainer) : View.OnClickListener {
    override fun onClick(view: View) {
        b.l.e.x.h.u1(cardsContainer.activity, false, 2)
    }
}

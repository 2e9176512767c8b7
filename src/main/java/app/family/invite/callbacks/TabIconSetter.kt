/*
 * Sets the tab's icon to each emitted value. The value must be a Drawable, or the cast throws a
 * ClassCastException.
 */
package app.family.invite.callbacks

import android.graphics.drawable.Drawable
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity
import com.dallenia.safepath.family.core.data.model.AvatarGroup
import io.reactivex.functions.Consumer

class TabIconSetter<T> (
    activity: ChooseAvatarActivity,
    color : Boolean,
    tabAvatarData : AvatarGroup,
    private val tabView : View,
    private val tab : TabLayout.Tab
) : Consumer<T> {
    override fun accept(tabIcon : T) {
        tab.setIcon(tabIcon as Drawable)
    }
}

package app.family.invite.callbacks

import android.view.View
import android.widget.HorizontalScrollView
import com.google.android.material.tabs.TabLayout
import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity
import com.dallenia.safepath.family.core.data.model.AvatarGroup
import app.resources.DrawableResources
import s2.b.l.a.a
import io.reactivex.functions.Consumer

class TabIconErrorConsumer<T> (
    activity : ChooseAvatarActivity,
    color : Boolean,
    tabAvatarData : AvatarGroup,
    private val tabView : View,
    private val tab : TabLayout.Tab
) : Consumer<T> {
    override fun accept(throwable : T) {
        // A tab with no parent has no context to load the placeholder from, so that case only logs.
        val holder : HorizontalScrollView? = tab.parent
        if(holder != null) {
            val drawable = a.a(holder.context, DrawableResources.ic_avatar_nophoto)
            tab.setIcon(drawable)
        }
        else {
            timber.log.Timber.w(throwable as Throwable)
            return
        }

        // Logging happens after the placeholder icon is set; a detached tab logs in the branch above.
        timber.log.Timber.w(throwable as Throwable)
    }
}

/*
 * Loads an avatar's drawable on the calling thread through the activity's request manager, keyed
 * by the avatar's photo URI and signature, at the view's measured width and height.
 */
package app.family.invite.callbacks

import android.graphics.drawable.Drawable
import android.view.View
import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity
import com.dallenia.safepath.family.core.data.model.Avatar
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

class AvatarDrawableLoader(
    private val activity: ChooseAvatarActivity,
    private val avatar: Avatar,
    private val view: View
) : Callable<Drawable?> {

    override fun call(): Drawable? {
        var drawable: Drawable? = null

        // Loads the avatar synchronously at the view's measured size
        try {
            val future = activity.requestManager.s(avatar.photoUri)
                .J_2(b.g.a.s.g.M(avatar.signature))
                .Y(view.measuredWidth, view.measuredHeight)
            // get() blocks until the load ends; an interruption or a failed load leaves drawable
            // null, so callers must handle a null result.
            drawable = future.get() as Drawable?
        } catch (ignored: InterruptedException) {
        } catch (ignored: ExecutionException) {
        }

        return drawable
    }
}

/*
 * This ConstraintLayout cell inflates its own layout, finds each required child and wraps them in
 * a CircularAvatarCardBinding. If any child is absent, it throws a NullPointerException that names
 * the missing resource. The cell holds the profile, device and click listener assigned from
 * outside. playDrivingAnimation runs an in or out animation on the avatar layout, with this cell
 * registered as the animation listener. When an animation ends while looping is true, drivingIn
 * flips and the opposite animation starts, so the two alternate until looping is cleared.
 */
package app.ui.slider.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.AnimRes
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.CircularAvatarCardBinding
import com.mikhaellopez.circularimageview.CircularImageView
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.ProfileWithDefaultDevice

@Suppress("EmptyFunctionBlock")
class ProfileCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), Animation.AnimationListener {

    lateinit var binding: CircularAvatarCardBinding
    var profileWithDefaultDevice: ProfileWithDefaultDevice? = null
    var device: Device? = null
    var interactionListener: ProfileInteractionListener? = null
    /**
     * This flag picks the next animation: true loads driving_in and false loads driving_out.
     */
    var drivingIn: Boolean = false
    /**
     * This flag is checked only in onAnimationEnd. Clearing it lets the running animation finish
     * and then stops the cycle.
     */
    var looping: Boolean = false

    init {
        val view = LayoutInflater.from(context).inflate(LayoutIds.cell_profile, this, true)
        val avatarImageView = view.findViewById<CircularImageView>(ViewIds.avatar_image_view)
            ?: throw missingView(view, ViewIds.avatar_image_view)
        val avatarLayout = view.findViewById<ConstraintLayout>(ViewIds.avatar_layout)
            ?: throw missingView(view, ViewIds.avatar_layout)
        val borderImageView = view.findViewById<ImageView>(ViewIds.border_image_view)
            ?: throw missingView(view, ViewIds.border_image_view)
        val warningImageView = view.findViewById<ImageView>(ViewIds.image_view_warning)
            ?: throw missingView(view, ViewIds.image_view_warning)
        val internetWarning = view.findViewById<ImageView>(ViewIds.internet_warning)
            ?: throw missingView(view, ViewIds.internet_warning)
        val nameTextView = view.findViewById<TextView>(ViewIds.name_text_view)
            ?: throw missingView(view, ViewIds.name_text_view)
        val profileLayout = view.findViewById<ConstraintLayout>(ViewIds.profile)
            ?: throw missingView(view, ViewIds.profile)
        val statusTextView = view.findViewById<TextView>(ViewIds.status_text_view)
            ?: throw missingView(view, ViewIds.status_text_view)
        // The cast holds because inflating with attachToRoot true returns the root passed in,
        // which is this cell, a ConstraintLayout.
        binding = CircularAvatarCardBinding(
            view as ConstraintLayout,
            avatarImageView,
            avatarLayout,
            borderImageView,
            warningImageView,
            internetWarning,
            nameTextView,
            profileLayout,
            statusTextView
        )
        // With this set, the first playDrivingAnimation call plays driving_in.
        drivingIn = true
    }

    /**
     * getResourceName throws Resources.NotFoundException if the id itself is unknown.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    fun setProfileInteractionListener(listener: ProfileInteractionListener) {
        interactionListener = listener
    }

    /**
     * Each call loads a fresh Animation and starts it on the avatar layout, replacing any
     * animation running there.
     */
    fun playDrivingAnimation() {
        AnimationUtils.loadAnimation(context, if (drivingIn) AnimRes.driving_in else AnimRes.driving_out)
            .also {
                it.setAnimationListener(this)
                binding.avatarLayout.startAnimation(it)
            }
    }

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        if (looping) {
            // The flag flips before the restart, so an ended driving_in is followed by driving_out
            // and the reverse.
            drivingIn = !drivingIn
            playDrivingAnimation()
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}

/*
 * Card holder for a trip-slider entry that adds a score-circle animation and location-name lookup
 * on top of TimelineViewHolder's fade-in. When expansion starts, it builds a circle animator from
 * progress, resets the circle and label to zero and stores the animator in the shared animators
 * map without starting it. A later onHeightChanged starts it once the score view is visible and
 * reached by the reported top. resolveLocationName turns a Location into a display name,
 * preferring a nearby safe zone over a geocoded address.
 */
package app.trips.history.list.holder

import android.animation.Animator
import android.location.Location
import android.view.View
import app.location.LocationUtils
import app.location.api.LocationGeocoder
import app.map.api.MapFactory
import app.resources.StyleIds
import app.ui.binding.ProfileDetailBinding
import app.contacts.provision.MapConfigProvider
import app.family.devices.SafeZoneRepository
import app.family.devicetracking.ScoreViewUtils
import app.history.slider.HistoryItemCallback
import app.history.slider.ItemActionHandler
import app.ui.util.DispatcherProvider
import com.bumptech.glide.RequestManager
import io.reactivex.functions.Function
import io.reactivex.internal.disposables.DisposableContainer
import io.reactivex.Single

class SliderCardViewHolder(val binding: ProfileDetailBinding,
                           horizontalPadding: Int,
                           val requestManager: RequestManager,
                           val mapProvider: MapFactory,
                           val tripsViewModel: MapConfigProvider,
                           val staticMapUrlMapHybrid: HashMap<String, String>,
                           val staticMapUrlMapStreets: HashMap<String, String>,
                           val geocoding: LocationGeocoder,
                           val safeZoneService: SafeZoneRepository,
                           val schedulerProvider: DispatcherProvider,
                           val callback: HistoryItemCallback?,
                           val listener: ItemActionHandler?,
                           val disposable: DisposableContainer?) : TimelineViewHolder(binding, horizontalPadding) {

    /**
     * Score value passed to createScoreAnimator; it is read each time onExpandStart builds the
     * animator, so set it before expansion begins.
     */
    var progress: Double = 0.0

    init {
        // Only cards built with a listener run this sequence of calls on a new s2.h.c.d object
        // over the root, see-details, arrow, map and description views, then change the right
        // arrow's visibility; cards without a listener keep the layout from the binding.
        if (listener != null) {
            s2.h.c.d().apply {
                d(binding.root)
                e(binding.sliderCardSeeDetails.id, 7, binding.rightArrow.id, 6)
                e(binding.sliderCardSeeDetails.id, 4, binding.mapImageView.id, 3)
                e(binding.sliderCardSeeDetails.id, 3, binding.descriptionTextView.id, 4)
                f(binding.mapImageView.id, 3, binding.sliderCardSeeDetails.id, 4, 0)
                e(binding.titleTextView.id, 7, binding.rightArrow.id, 6)
                a(binding.root)
                binding.rightArrow.visibility = 0
            }
        }
    }

    override fun onExpandStart() {
        // The base call runs first so leftover animators are ended and the fade-in is registered
        // before the score animator joins the map.
        super.onExpandStart()

        // build score circle animator and set initial state
        createScoreAnimator()?.let { circleAnimator ->
            binding.scoreLayout.scoreProgressBar.outsideCircleAngle = 0F
            // Resetting the angle and label to "0%" makes the circle visibly start empty even
            // while the animator is still waiting to be started.
            binding.scoreLayout.scoreProgressTextView.text = ScoreViewUtils.applyTextStyles(
                    binding.scoreLayout.scoreProgressTextView.context, "0%",
                    Pair(StyleIds.SafePath_Text_Caption2_ColorC, StyleIds.SafePath_Text_Subcaption_ColorC))
            // Storing it keeps keepExpanding true until onHeightChanged removes and starts it.
            animators[SCORE_ANIMATOR_KEY] = circleAnimator
        }
    }

    override fun onHeightChanged(top: Int) {
        super.onHeightChanged(top)
        // The score view's bottom is offset by mainView's top before comparing; for example,
        // bottom 120 and mainView top 40 give 160, so top 150 waits and top 160 starts the
        // animation.
        val areScoreViewsAnimatable = (binding.scoreLayout.scoreView.visibility == View.VISIBLE
                && binding.scoreLayout.scoreView.bottom + binding.mainView.top <= top)

        if (areScoreViewsAnimatable) {
            // Removing before starting means it runs at most once per expansion; later calls find
            // no entry.
            animators.remove(SCORE_ANIMATOR_KEY)?.start()
        }
    }

    /**
     * Nothing runs until subscribed. The lookup runs on the io() scheduler because map sits
     * upstream of observeOn, and the result is then delivered on ioDispatcher(). A geocoding
     * failure inside map reaches subscribers as an error.
     */
    public fun resolveLocationName(location: Location): Single<String> {
        return io.reactivex.internal.operators.single.SingleJust(location)
                .map(Function<Location, String> { loc ->
                    val safeZone = safeZoneService.safeZones.stream().filter(NearSafeZonePredicate(loc)).findFirst().orElse(null)
                    if (safeZone != null) {
                        return@Function safeZone.name
                    } else {
                        return@Function LocationUtils.formatAddress(geocoding.getAddress(loc.latitude, loc.longitude))
                    }
                })
                .observeOn(schedulerProvider.ioDispatcher())
                .subscribeOn(schedulerProvider.io())
    }

    /**
     * Returns null when ScoreViewUtils gives no animator, in which case onExpandStart registers no
     * score animation.
     */
    fun createScoreAnimator(): Animator? {
        var circleAnimator: Animator? = null
        circleAnimator = ScoreViewUtils.createCircleAnimator(
                binding.scoreLayout.scoreProgressBar, binding.scoreLayout.scoreProgressTextView, progress,
                StyleIds.SafePath_Text_Caption2_ColorC,
                StyleIds.SafePath_Text_Subcaption_ColorC)

        // add lifecycle listeners
        circleAnimator?.apply {
            // Same as AnimationStartListener: adds the animator to pendingAnimators and keeps the
            // view from being recycled mid-animation.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {
                    pendingAnimators.add(animator)
                    itemView.setHasTransientState(true)
                }
            })

            // Same as AnimationEndListener: hands the finished animator back so transient state
            // clears when nothing remains pending.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    onAnimationEnded(animator)
                }

                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
        }

        return circleAnimator
    }

    companion object {
        /**
         * Kept distinct from the base class's fade-in key so both animators can wait in the same
         * map together.
         */
        private const val SCORE_ANIMATOR_KEY = "SCORE_ANIMATOR_KEY"
    }
}

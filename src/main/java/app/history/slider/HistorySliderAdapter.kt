/*
 * Feeds a RecyclerView timeline of history entries, showing trips as map cards and every other
 * event as a compact row. getItemViewType picks view type 0 for trip events and 1 for all others;
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the holder by that
 * same type. Each bind works out whether the row is the ONLY, START, MIDDLE or END item, and
 * onCurrentListChanged rebinds kept rows whose role changed so the connector lines stay right.
 * Trip cards resolve start and end addresses asynchronously, track those subscriptions per holder,
 * and load a static map image whose URL is cached per trip path and map style.
 */
package app.history.slider

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.R
import app.contacts.provision.MapConfigProvider
import app.ui.binding.AvatarSubtitleBinding
import app.ui.binding.ProfileDetailBinding
import app.family.devicetracking.AvatarHelper
import app.family.devicetracking.FamilyHistoryBuilder
import app.family.history.ui.HistoryFragment
import app.family.devices.SafeZoneRepository
import app.trips.history.list.holder.EndDescriptionConsumer
import app.trips.history.list.holder.FunctionConsumer
import app.trips.history.list.holder.HistoryItemClickListener
import app.trips.history.list.holder.HistoryItemViewHolder
import app.trips.history.list.holder.MapLoadListener
import app.trips.history.list.holder.SliderCardViewHolder
import app.trips.history.list.holder.TimelineViewHolder
import app.location.api.LocationGeocoder
import app.map.api.MapFactory
import app.map.api.MapStyle
import app.ui.util.DispatcherProvider
import app.ui.util.WearHelper
import app.ui.util.DeviceHistoryHelper
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.model.notification.NotificationType
import com.dallenia.safepath.family.core.data.model.notification.Trip
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holders receive the values of pendingCount, helper, listener, mapSubject and both URL maps at
 * the moment onCreateViewHolder runs. Set these before the list is first shown, because a later
 * reassignment reaches only holders created after it.
 */
class HistorySliderAdapter(val requestManager: RequestManager,
                           val mapProvider: MapFactory,
                           val geocoding: LocationGeocoder,
                           val historyHelper: FamilyHistoryBuilder,
                           val tripsViewModel: MapConfigProvider,
                           val safeZoneService: SafeZoneRepository,
                           val schedulerProvider: DispatcherProvider)
    : ListAdapter<HistoryItemEntry, TimelineViewHolder>(HistoryItemDiffCallback().served() as androidx.recyclerview.widget.DiffUtil.ItemCallback<HistoryItemEntry>) {

    /**
     * Static map URLs for the hybrid style, keyed by trip path. The same map instance is handed to
     * every trip card holder, so the cache should be changed in place rather than replaced with a
     * new map.
     */
    var hybridMapUrls = HashMap<String, String>()
    /**
     * Static map URLs for every non-hybrid style, keyed and shared the same way as hybridMapUrls.
     */
    var streetMapUrls = HashMap<String, String>()
    /**
     * When non-null, rows become clickable with a ripple and an arrow. A trip card click casts it
     * to HistoryFragment to open the location history.
     */
    var listener: ItemActionHandler? = null
    /**
     * Receives onItemSelected from a trip card's see-details button; it is also passed to trip
     * holders when they are created.
     */
    var helper: HistoryItemCallback? = null
    /**
     * Passed unchanged into each holder when it is created.
     */
    var pendingCount = 0
    /** Holds the holders' address lookups: the screen's CompositeDisposable. */
    var mapSubject: io.reactivex.internal.disposables.DisposableContainer? = null
    /**
     * When false, the see-details button on trip cards is removed from the layout.
     */
    var showSeeDetails = true
    /**
     * True shows the event icon with no border; false shows the profile avatar with a 2dp border
     * coloured by ownership.
     */
    var showAvatar = true
    /**
     * The score block appears only when this is true and the trip actually has a score.
     */
    var showScore = true
    /**
     * Disposables for each trip card's current address lookups, keyed by holder, so a rebind can
     * cancel the previous trip's lookups.
     */
    private val addressLookups = HashMap<TimelineViewHolder, MutableList<Disposable>>()

    /**
     * Trip events map to 0 and everything else maps to 1. onCreateViewHolder and onBindViewHolder
     * rely on exactly these two values.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.event.type == NotificationType.Trip) {
            0
        } else {
            1
        }
    }

    /**
     * Runs after a submitted list is applied. DiffUtil rebinds only items whose content changed,
     * but a row's timeline role also depends on its neighbours. For example, going from [A, B] to
     * [A, B, C], B was END (index 1 of 2) and becomes MIDDLE (index 1 of 3), so
     * notifyItemChanged(1) runs. A stays START, and C is new.
     */
    override fun onCurrentListChanged(previousList: MutableList<HistoryItemEntry>,
                                      currentList: MutableList<HistoryItemEntry>) {
        val ONLY = ItemPosition.ONLY
        val MIDDLE = ItemPosition.MIDDLE
        val START = ItemPosition.START
        val END = ItemPosition.END
        val preSize = previousList.count()
        val nextSize = currentList.count()
        currentList.forEachIndexed { index, event ->
            val oldPosition = previousList.indexOf(event)
            val oldItemPosition = when {
                // Lists of zero or one entries make every item ONLY; this check comes first so a
                // single item is never treated as START.
                preSize <= 1 -> ONLY
                oldPosition == 0 -> START
                oldPosition == preSize - 1 -> END
                else -> MIDDLE
            }
            val newItemPosition = when {
                nextSize <= 1 -> ONLY
                index == 0 -> START
                index == nextSize - 1 -> END
                else -> MIDDLE
            }

            // Only kept items whose role actually changed are rebound, which avoids redrawing the
            // whole list on each update.
            if (oldPosition != -1 && oldItemPosition != newItemPosition) {
                notifyItemChanged(index)
            }
        }
    }

    override fun onBindViewHolder(holder: TimelineViewHolder, position: Int) {
        val event = getItem(position)
        val listSize = itemCount

        // Uses the same role rules as onCurrentListChanged, applied to the current itemCount.
        val itemPosition = when {
            listSize <= 1 -> ItemPosition.ONLY
            position == 0 -> ItemPosition.START
            position == listSize - 1 -> ItemPosition.END
            else -> ItemPosition.MIDDLE
        }

        // The holder was created for this position's view type, so type 0 is always a
        // SliderCardViewHolder and the casts match.
        if (holder.itemViewType == 0) {
            (holder as SliderCardViewHolder).run {
                val context = binding.root.context
                val trip = event.event.data as Trip
                // The flags are qualified with this@HistorySliderAdapter so the adapter's values
                // are read even inside the holder's run scope.
                val showAvatar = this@HistorySliderAdapter.showAvatar
                val showScore = this@HistorySliderAdapter.showScore
                val showSeeDetails = this@HistorySliderAdapter.showSeeDetails

                // Make the card clickable when a listener is set
                if (listener != null) {
                    binding.root.isClickable = true
                    binding.root.isFocusable = true

                    // For the ripple effect
                    val outValue = TypedValue()
                    binding.root.context.theme.resolveAttribute(android.R.attr.selectableItemBackground,
                        outValue,
                        true
                    )
                    binding.root.setBackgroundResource(outValue.resourceId)
                    binding.rightArrow.visibility = View.VISIBLE
                }

                // The click listener is set on every bind; with a null listener a click does
                // nothing.
                binding.root.setOnClickListener { listener?.let { (it as HistoryFragment).openLocationHistory(event) } }

                val name = event.profileName
                val includedBinding = binding.scoreLayout

                if (trip.score != null && showScore) {
                    includedBinding.scoreView.visibility = View.VISIBLE
                    progress = trip.score!!
                    // A new score animator is created and started only when none is already
                    // registered under this key.
                    if (!animators.containsKey("SCORE_ANIMATOR_KEY")) {
                        createScoreAnimator()?.start()
                    }
                    val scoreContext = includedBinding.root.context
                    val score = trip.score!!
                    // Above 75 is a high score, 51 to 75 is medium, and the rest is low. For
                    // example, 80 is high, 75 is medium and 50 is low. The profile name fills the
                    // string's placeholder.
                    val string = scoreContext.getString(
                        when {
                            score > 75 -> R.string.slider_trip_high_score
                            score > 50 -> R.string.slider_trip_medium_score
                            else -> R.string.slider_trip_low_score
                        },
                        name
                    )
                    includedBinding.scoreDescriptionTextView.text = string
                } else {
                    includedBinding.scoreView.visibility = View.GONE
                }

                val deviceName = event.deviceName
                val hasListener = listener != null
                // A rebound card drops the address lookups of the trip it showed before.
                addressLookups.remove(holder)?.forEach { it.dispose() }
                // The fresh list is registered before subscribing, so both address lookups of this
                // bind are tracked under the holder.
                val lookups = ArrayList<Disposable>()
                addressLookups[holder] = lookups
                // Get start address
                trip.startLocation.let {
                    // Each subscription goes into the holder's disposable container and into
                    // lookups. A failed lookup shows the unknown-location text instead of an
                    // address.
                    disposable?.add(resolveLocationName(it)
                        .subscribe(
                            FunctionConsumer(binding.startDescription::setText),
                            {
                                binding.startDescription.text =
                                    context.getString(R.string.device_detail_unknown)
                            }
                        ).also { d -> lookups.add(d) }
                    )
                }

                // Get end address
                trip.endLocation.let {
                    // The end address result goes to EndDescriptionConsumer, together with whether
                    // a listener is set and the device name.
                    disposable?.add(
                        resolveLocationName(it).subscribe(
                            EndDescriptionConsumer<String>(this, hasListener, deviceName),
                            {
                                binding.endDescription.text =
                                    context.getString(R.string.device_detail_unknown)
                            }
                        ).also { d -> lookups.add(d) }
                    )
                }

                // The event, start and end dates all fall back to the unknown-location string.
                binding.descriptionTextView.text = b.l.e.x.h.R(context, event.event.date,
                    context.getString(R.string.device_detail_unknown))
                binding.startDateTextView.text = b.l.e.x.h.R(context, trip.startedAt,
                    context.getString(R.string.device_detail_unknown))
                binding.endDateTextView.text = b.l.e.x.h.R(context, trip.endedAt,
                    context.getString(R.string.device_detail_unknown))

                // In icon mode the border width is reset to 0, so a recycled card doesn't keep an
                // avatar border.
                if (showAvatar) {
                    requestManager
                        .load(R.drawable.ic_detail_events_trip)
                        .into(binding.sliderCardIcon)
                    binding.sliderCardIcon.borderWidth = 0f
                } else {
                    // getDimension returns the avatar size and text size in pixels, for
                    // AvatarHelper to draw a sized avatar.
                    val avatarDiameter = binding.sliderCardIcon.context.resources.getDimension(
                        R.dimen.history_item_avatar_dp_size
                    )
                    val fontSizeSp = binding.sliderCardIcon.context.resources.getDimension(
                        R.dimen.history_item_avatar_sp_size
                    )

                    AvatarHelper.loadImage(
                        binding.sliderCardIcon.context, requestManager as? b.g.a.j, null,
                        binding.sliderCardIcon, event.profileName,
                        event.profileImageUrl,
                        AvatarHelper.getTextColorForState(event.isOwnProfile),
                        AvatarHelper.getAlternateColor(event.isOwnProfile),
                        avatarDiameter,
                        fontSizeSp
                    )
                    // The profile's own entries get the C_50 border and others get A_50.
                    val privacyColor = if (event.isOwnProfile) R.color.C_50
                    else R.color.A_50
                    binding.sliderCardIcon.borderColor = binding.sliderCardIcon.context.getColor(privacyColor)
                    binding.sliderCardIcon.borderWidth = WearHelper.dpToPx(binding.sliderCardIcon.context, 2.0f)
                }

                // Called after the border is set, because it reads the border back in dp: 0 in
                // icon mode, and the 2dp width in avatar mode.
                updateTimelineLine(
                    binding.connectionLine,
                    binding.sliderCardIcon,
                    binding.root,
                    itemPosition,
                    WearHelper.pxToDp(binding.sliderCardIcon.context, binding.sliderCardIcon.borderWidth)
                )

                binding.sliderCardSeeDetails.visibility = if (showSeeDetails) View.VISIBLE else View.GONE
                // Set on every bind; with a null helper the click does nothing.
                binding.sliderCardSeeDetails.setOnClickListener { helper?.onItemSelected(event) }
                // Map urls are cached per trip path, separately for the hybrid style
                val mapImageUrlLoader = requestManager
                    .load(
                        if (mapProvider.getDefaultStyle() === MapStyle.Hybrid) {
                            // On a cache hit the stored URL is used as is, and the string template
                            // turns the map's nullable value into a String.
                            if (hybridMapUrls.containsKey(trip.path)) {
                                "${hybridMapUrls[trip.path]}"
                            } else {
                                // The map is 115dp tall and as wide as the system display minus
                                // 32dp. For example, if 32dp came to 84 px on a 1080-px-wide
                                // display, the width would be 996.
                                val height = WearHelper.dpToPx(context, 115f).toInt()
                                val width = Resources.getSystem().displayMetrics.widthPixels -
                                        WearHelper.dpToPx(context, 32f).toInt()
                                val startLatLng = trip.startLocation
                                val endLatLng = trip.endLocation
                                // The image view is sized to the requested map height only when a
                                // new URL is built.
                                binding.mapImageView.layoutParams.height = height
                                // build url
                                mapProvider.newStaticMapUrlBuilder()
                                    .setSize(width, height)
                                    .addMarker(startLatLng.latitude, startLatLng.longitude,
                                        tripsViewModel.getMapStyleAttributionUrl(
                                            mapProvider.getDefaultStyle()
                                        )
                                    )
                                    .addMarker(endLatLng.latitude, endLatLng.longitude,
                                        tripsViewModel.getMapStyleUrl(
                                            mapProvider.getDefaultStyle()
                                        )
                                    )
                                    .addPolyline(trip.path.orEmpty(), R.color.N,
                                        u2.d.i0.a.c0(WearHelper.dpToPx(context, 3.0f)))
                                    .build()
                                    .apply {
                                        // Only non-empty paths are cached. A trip with a null or
                                        // empty path rebuilds its URL on every bind, and orEmpty
                                        // gives the polyline an empty path.
                                        if (!trip.path.isNullOrEmpty()) {
                                            hybridMapUrls[trip.path] = this
                                        }
                                    }
                            }
                        } else {
                            // This branch repeats the URL building for non-hybrid styles, using
                            // streetMapUrls as the cache.
                            if (streetMapUrls.containsKey(trip.path)) {
                                "${streetMapUrls[trip.path]}"
                            } else {
                                val height = WearHelper.dpToPx(context, 115f).toInt()
                                val width = Resources.getSystem().displayMetrics.widthPixels -
                                        WearHelper.dpToPx(context, 32f).toInt()
                                val startLatLng = trip.startLocation
                                val endLatLng = trip.endLocation
                                binding.mapImageView.layoutParams.height = height
                                // build url
                                mapProvider.newStaticMapUrlBuilder()
                                    .setSize(width, height)
                                    .addMarker(startLatLng.latitude, startLatLng.longitude,
                                        tripsViewModel.getMapStyleAttributionUrl(
                                            mapProvider.getDefaultStyle()
                                        )
                                    )
                                    .addMarker(endLatLng.latitude, endLatLng.longitude,
                                        tripsViewModel.getMapStyleUrl(
                                            mapProvider.getDefaultStyle()
                                        )
                                    )
                                    .addPolyline(trip.path.orEmpty(), R.color.N,
                                        u2.d.i0.a.c0(WearHelper.dpToPx(context, 3.0f)))
                                    .build()
                                    .apply {
                                        // Same rule as the hybrid cache: a URL is stored only for
                                        // a non-empty path.
                                        if (!trip.path.isNullOrEmpty()) {
                                            streetMapUrls[trip.path] = this
                                        }
                                    }
                            }
                        }
                    )

                // The map image gets 4dp rounded corners.
                val roundRadius = u2.d.i0.a.c0(WearHelper.dpToPx(context, 4.0f))
                // Glide fits the map inside the view, then rounds its corners; MapLoadListener is
                // told the result of the load.
                mapImageUrlLoader
                    .fitCenter()
                    .listener(MapLoadListener(this))
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(roundRadius))
                    )
                    .into(binding.mapImageView)
            }
        } else {
            (holder as HistoryItemViewHolder).run {
                // Read through the adapter qualifier for the same reason as in the trip branch.
                val showAvatar = this@HistorySliderAdapter.showAvatar

                // Make the card clickable when a listener is set
                if (listener != null) {
                    binding.root.isClickable = true
                    binding.root.isFocusable = true

                    // For the ripple effect
                    val outValue = TypedValue()
                    binding.root.context.theme.resolveAttribute(android.R.attr.selectableItemBackground,
                        outValue,
                        true
                    )
                    binding.root.setBackgroundResource(outValue.resourceId)
                    // The arrow appears only for events that historyHelper can give a location
                    // for.
                    if (historyHelper.getEventLocation(event) != null) {
                        binding.rightArrow.visibility = View.VISIBLE
                    } else {
                        binding.rightArrow.visibility = View.GONE
                    }
                }
                // Clicks on these rows go through HistoryItemClickListener, with this holder and
                // the event.
                binding.root.setOnClickListener(HistoryItemClickListener(this, event))

                // True when the current profile is a Child or Home type; buildHistoryText receives
                // the opposite value.
                val showDeviceData = historyHelper
                    .profileService.get()?.type == ProfileType.Child ||
                        historyHelper.profileService.get()?.type == ProfileType.Home
                binding.titleTextView.text = DeviceHistoryHelper.buildHistoryText(binding.titleTextView.context, event, !showDeviceData)
                binding.descriptionTextView.text = b.l.e.x.h.R(binding.descriptionTextView.context,
                    event.event.date,
                    binding.descriptionTextView
                        .context.getString(R.string.device_detail_unknown))
                // Same icon-or-avatar choice as trip cards, except the icon comes from
                // DeviceHistoryHelper.getHistoryIcon for the event.
                if (showAvatar) {
                    requestManager
                        .load(DeviceHistoryHelper.getHistoryIcon(event))
                        .into(binding.iconImageView)
                    binding.iconImageView.borderWidth = 0f
                } else {
                    val avatarDiameter = binding.iconImageView.context.resources.getDimension(
                        R.dimen.history_item_avatar_dp_size
                    )
                    val fontSizeSp = binding.iconImageView.context.resources.getDimension(
                        R.dimen.history_item_avatar_sp_size
                    )

                    AvatarHelper.loadImage(
                        binding.iconImageView.context, requestManager as? b.g.a.j, null,
                        binding.iconImageView, event.profileName, event.profileImageUrl,
                        AvatarHelper.getTextColorForState(event.isOwnProfile),
                        AvatarHelper.getAlternateColor(event.isOwnProfile),
                        avatarDiameter, fontSizeSp
                    )
                    val privacyColor = if (event.isOwnProfile) R.color.C_50
                    else R.color.A_50
                    binding.iconImageView.borderColor = binding.iconImageView.context.getColor(privacyColor)
                    // The border set here feeds the dp value passed to updateTimelineLine below.
                    binding.iconImageView.borderWidth =
                        WearHelper.dpToPx(binding.iconImageView.context, 2.0f)
                }

                // Called after the border is set, for the same reason as in the trip branch.
                updateTimelineLine(
                    binding.connectionLine,
                    binding.iconImageView,
                    binding.root,
                    itemPosition,
                    WearHelper.pxToDp(binding.iconImageView.context, binding.iconImageView.borderWidth)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent:ViewGroup, viewType: Int): TimelineViewHolder {
        // View type 0 creates a trip card, which gets the map, geocoding and zone dependencies
        // plus the shared URL caches. Any other type creates the simpler history row.
        return if (viewType == 0) {
            SliderCardViewHolder(
                ProfileDetailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false),
                pendingCount,
                requestManager,
                mapProvider,
                tripsViewModel,
                hybridMapUrls,
                streetMapUrls,
                geocoding,
                safeZoneService,
                schedulerProvider,
                helper,
                listener,
                mapSubject)
        } else {
            HistoryItemViewHolder(
                AvatarSubtitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false),
                pendingCount,
                historyHelper,
                requestManager,
                listener
            )
        }
    }

    /**
     * RecyclerView calls this when a view can't be recycled because of transient state, such as
     * running animations. Cancelling the animators first and returning true lets the view be
     * recycled anyway.
     */
    override fun onFailedToRecycleView(holder: TimelineViewHolder): Boolean {
        timber.log.Timber.i("onFailedToRecycleView adapter position = %s", holder.adapterPosition)
        // Cancel all the pending animation
        holder.cancelPendingAnimators()
        return true
    }
}

/*
 * Lists trips as cards showing distance, time range, top speed, a count of the listed driving
 * events, score, and a static map image of the route. updateTrips diffs the new list against the
 * current one and dispatches the changes before storing it. Static map URLs are built once per
 * trip and kept in a map shared with every view holder, so rebinding a trip loads the same URL
 * through Glide instead of building it again. Taps go through a listener built from the holder and
 * the trip.
 */
package app.ui.lists

import android.content.res.Resources
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.contacts.provision.MapConfigProvider
import app.family.devicetracking.ScoreViewUtils
import app.util.DateFormatter
import app.map.api.MapFactory
import app.resources.ColorResources
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.binding.CellTripEventBinding
import app.ui.util.DeviceUtils
import app.ui.util.WearHelper
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dallenia.safepath.family.core.data.model.notification.Trip
import com.dallenia.safepath.family.core.data.model.notification.TripEventType
import java.util.HashMap
import kotlin.math.roundToInt

class TripListAdapter(
        private var requestManager: RequestManager,
        private val mapProvider: MapFactory,
        private val tripsViewModel: MapConfigProvider) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var trips: List<Trip> = mutableListOf()
    /**
     * Keyed by Trip equality, so two equal trips share one URL. The same map instance is passed to
     * each holder.
     */
    private val staticMapUrls = HashMap<Trip, String>()

    var listener: TripSelectionListener? = null

    /**
     * Equality stands for both identity and contents, so a trip that changed in any field is
     * dispatched as a removal plus an insertion rather than a change. For example, old [A, B] and
     * new [A, C] removes B and inserts C.
     */
    fun updateTrips(newTrips: List<Trip>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    trips[oldItemPosition] == newTrips[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    trips[oldItemPosition] == newTrips[newItemPosition]

            override fun getNewListSize() = newTrips.size

            override fun getOldListSize() = trips.size
        }
        // The diff must run while trips still holds the old list, because the callback reads trips
        // as the old side. trips is replaced only after the updates are dispatched.
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(AdapterListUpdateCallback(this))
        trips = newTrips
    }

    override fun getItemCount() = trips.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as TripViewHolder) {
            val trip = trips[position]
            val context = itemView.context
            binding.distanceTextView.text = DeviceUtils.formatDistance(context, trip.distance)
            binding.startEndTimeTextView.text = context.getString(StringResources.trip_history_activity_time_driving,
                    DateFormatter.formatTimeRange(context, trip.startedAt, trip.endedAt))

            // A trip without a max speed shows a speed of 0.
            binding.highSpeedValueTextView.text = ScoreViewUtils.formatSpeed(context, trip.maxSpeedKmph ?: 0.0)
            // Only the four listed event types count. For example, a hard brake, a phone use and
            // an event of another type give 2.
            binding.eventsValueTextView.text = trip.events
                    .filter {
                        it.type in arrayOf(TripEventType.HardAcceleration,
                                TripEventType.HardBrake,
                                TripEventType.HardTurn,
                                TripEventType.PhoneUsage)
                    }
                    .size.toString()
            // A null score shows as 0. Otherwise the score is rounded to the nearest whole
            // percent, so 87.5 becomes 88.
            binding.driveScoreValueTextView.text = context.getString(StringResources.percentage, (trip.score ?: 0.0).roundToInt())
            binding.startEndTimeTextView.text = DateUtils.formatDateRange(
                    context,
                    trip.startedAt.time,
                    trip.endedAt.time,
                    DateUtils.FORMAT_SHOW_TIME or
                            DateUtils.FORMAT_ABBREV_TIME or
                            DateUtils.FORMAT_ABBREV_ALL)

            // On a cache hit the stored URL is reused, and no sizing or URL building takes place.
            val staticMapUrl = if (staticMapUrls.containsKey(trip)) {
                staticMapUrls[trip]!!
            } else {
                val mapHeight = WearHelper.dpToPx(context, 115f).toInt()
                // Width is the full display width less 32 dp. For example, a 1080-pixel screen
                // where 32 dp converts to 64 pixels gives 1016.
                val mapWidth = Resources.getSystem().displayMetrics.widthPixels - WearHelper.dpToPx(context, 32f).toInt()

                val startLocation = trip.startLocation
                val endLocation = trip.endLocation

                binding.mapImageView.layoutParams.height = mapHeight

                // The start and end points each become a marker. The path, or an empty path when
                // there is none, becomes a polyline 3 dp wide. The built URL is stored before it
                // is used.
                mapProvider.newStaticMapUrlBuilder()
                        .setSize(mapWidth, mapHeight)
                        .addMarker(startLocation.latitude, startLocation.longitude, tripsViewModel.getMapStyleAttributionUrl(mapProvider.getDefaultStyle()))
                        .addMarker(endLocation.latitude, endLocation.longitude, tripsViewModel.getMapStyleUrl(mapProvider.getDefaultStyle()))
                        .addPolyline(trip.path.orEmpty(), ColorResources.polylineColor, WearHelper.dpToPx(context, 3.0f).roundToInt())
                        .build()
                        .also { staticMapUrls[trip] = it }
            }
            // Glide loads the URL into the map view with corners rounded by 4 dp.
            requestManager
                    .load(staticMapUrl)
                    .apply(with(RequestOptions()) {
                        transform(RoundedCorners(WearHelper.dpToPx(context, 4.0f).roundToInt()))
                    })
                    .into(binding.mapImageView)

            // A new click listener is set on every bind, so it refers to the trip now shown in
            // this cell.
            binding.tripContainer.setOnClickListener(TripClickListener(this, trip))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_trip_event, parent, false)

        // looks up a child view of the cell, failing on the first one that is missing
        fun <T : View> requireView(id: Int): T =
                view.findViewById<T>(id)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The root is cast to ConstraintLayout and passed both as the binding's root and as its
        // last view argument. Any missing child throws NullPointerException naming its ID.
        val layout = view as ConstraintLayout
        val binding = CellTripEventBinding(
                layout,
                requireView<TextView>(ViewIds.distance_text_view),
                requireView<TextView>(ViewIds.drive_score_text_view),
                requireView<TextView>(ViewIds.drive_score_value_text_view),
                requireView<TextView>(ViewIds.events_text_view),
                requireView<TextView>(ViewIds.events_value_text_view),
                requireView<TextView>(ViewIds.high_speed_text_view),
                requireView<TextView>(ViewIds.high_speed_value_text_view),
                requireView<ImageView>(ViewIds.map_image_view),
                requireView<TextView>(ViewIds.start_end_time_text_view),
                requireView<TextView>(ViewIds.time_text_view),
                layout
        )
        // The holder gets the adapter's request manager, map objects, URL map and the listener as
        // it is at this moment.
        return TripViewHolder(
                binding,
                requestManager,
                mapProvider,
                tripsViewModel,
                staticMapUrls,
                listener
        )
    }

    class TripViewHolder(
            val binding: CellTripEventBinding,
            val requestManager: RequestManager,
            val mapProvider: MapFactory,
            val tripsViewModel: MapConfigProvider,
            val staticMapUrlMap: HashMap<Trip, String>,
            val listener: TripSelectionListener?): RecyclerView.ViewHolder(binding.root)

    interface TripSelectionListener {
        fun onTripSelected(trip: Trip)
    }
}

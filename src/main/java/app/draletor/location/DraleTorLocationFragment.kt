/*
 * Screen where the user picks the starting point of a pick-me-up request from three sources: the
 * current location passed in, an address found by typing, or a saved safe zone. Listener classes
 * in this package read and write its internal fields. Typing runs geocoder searches into the
 * suggestions adapter, clicks and reverse-geocode results update the views, and
 * FinishClickListener reads state plus the matching selection field to return a result.
 */
package app.draletor.location

import android.content.Context
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.userprops.AnalyticsTracker
import app.base.BaseFragment
import app.family.devicetracking.ToolbarBuilder
import app.family.devices.SafeZoneRepository
import app.location.api.AddressCallback
import app.location.api.LocationGeocoder
import app.resources.StringResources
import app.ui.binding.FragmentDraleTorLocationBinding
import app.ui.lists.AddressSuggestionAdapter
import app.ui.lists.SafeZoneListAdapter
import app.ui.util.DispatcherProvider
import app.util.DateFormatter
import com.dallenia.safepath.family.core.data.model.SafeZone
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DraleTorLocationFragment : BaseFragment(), SafeZoneListAdapter.SafeZoneClickListener {

    @Inject
    internal lateinit var safeZoneService: SafeZoneRepository

    @Inject
    internal lateinit var schedulerProvider: DispatcherProvider

    @Inject
    internal lateinit var geocoding: LocationGeocoder

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    internal lateinit var binding: FragmentDraleTorLocationBinding
    private lateinit var safeZonesAdapter: SafeZoneListAdapter
    internal lateinit var suggestionsAdapter: AddressSuggestionAdapter

    /**
     * Location passed in the arguments; when it is null, tapping your location does nothing.
     */
    internal var currentLocation: Location? = null
    /**
     * Readable form of currentLocation, set only if the geocoder reports an address from onCreate;
     * stays null on error.
     */
    internal var currentAddressText: String? = null
    internal var selectedSafeZone: SafeZone? = null
    internal var selectedAddress: Address? = null

    /**
     * Milliseconds each search result is held back before the subscriber in SearchTextWatcher
     * receives it.
     */
    internal val debounceMillis: Long = 250

    internal val disposables = CompositeDisposable()

    /**
     * Tells FinishClickListener which selection field to read; it stays Nothing until the user
     * picks something.
     */
    var state: LocationSource;

    enum class LocationSource {
        Nothing,
        YourLocation,
        SelectedAddress,
        SafeZone
    }

    init {
        state = LocationSource.Nothing
    }

    override fun onSafeZoneClick(safeZone: SafeZone,  isSelected: Boolean) {
        // Clearing the text fires SearchTextWatcher, which shows cancel and hides finish, so the
        // next two calls must follow it.
        clearSearchText();
        setCancelVisible(false);
        setFinishButtonVisible(isSelected);
        // When isSelected is false the field is cleared and finish is hidden, though state still
        // becomes SafeZone.
        selectedSafeZone = if(isSelected) safeZone else null
        state = LocationSource.SafeZone;
    }

    override fun onAttach(context: Context) {
        daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null && activity != null) {
            currentLocation = arguments?.getParcelable("EXTRA_LOCATION")
            currentLocation?.let {
                geocoding.getAddress(it.latitude, it.longitude, object : AddressCallback {
                    override fun onAddress(latitude: Double, longitude: Double, address: Address) {
                        currentAddressText = DateFormatter.formatAddress(address)
                    }

                    override fun onError() { }
                })
            }
        }
    }

    override fun setupContent() {
        val toolbarBuilder = ToolbarBuilder.create(activity)
        toolbarBuilder.setTitle(StringResources.pick_me_up_tool_bar_where_from)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentDraleTorLocationBinding.inflate(inflater, container, false)
        val safezones = safeZoneService.getSafeZones();

        // With no safe zones, the section heading and its divider are hidden; the empty list is
        // still attached.
        if (safezones.isEmpty()) {
            binding.safetyAreaTextView.visibility = View.GONE
            binding.dividerLine3.visibility = View.GONE
        }
        safeZonesAdapter = SafeZoneListAdapter(this, safezones, geocoding)
        binding.recyclerView.adapter = safeZonesAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.setHasFixedSize(true)
        val addresses = ArrayList<Address>()

        setCancelVisible(false)
        suggestionsAdapter = AddressSuggestionAdapter(context, addresses)
        binding.addressAutoCompleteTextView.setAdapter(suggestionsAdapter)
        binding.addressAutoCompleteTextView.addTextChangedListener(SearchTextWatcher(this))

        binding.addressAutoCompleteTextView.onItemClickListener = SuggestionItemClickListener(this);
        binding.cancelTextView.setOnClickListener { clearSearchText(); }
        binding.yourLocationTextView.setOnClickListener { reverseGeocodeCurrentLocation() }

        // Finish stays hidden until a safe zone, suggestion or reverse-geocoded location is
        // chosen.
        setFinishButtonVisible(false);
        binding.selectLocationFinishButton.setOnClickListener(FinishClickListener(this))

        analytics.logEvent("DraleTorWherePgView");

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView();
    }

    internal fun clearSearchText() {
        binding.addressAutoCompleteTextView.clearFocus();
        // Setting empty text also triggers SearchTextWatcher, but a zero-length query starts no
        // search.
        binding.addressAutoCompleteTextView.setText("");
        selectedAddress = null;
    }

    internal fun setCancelVisible(visible: Boolean) {
        binding.cancelTextView.visibility = if(visible) View.VISIBLE else View.GONE;
    }

    internal fun setFinishButtonVisible(visible: Boolean) {
        binding.selectLocationFinishButton.visibility = if(visible) View.VISIBLE else View.GONE;
    }

    internal fun clearSelectedSafeZone() {
        // The previously selected row, for example 2, is redrawn after the selection becomes -1 so
        // it no longer looks selected. NO_POSITION is -1, so with nothing selected no row is
        // notified.
        val position = safeZonesAdapter.selectedPosition
        safeZonesAdapter.selectedPosition = -1
        if (position != RecyclerView.NO_POSITION) {
            safeZonesAdapter.notifyItemChanged(position)
        }
        selectedSafeZone = null;
    }

    private fun reverseGeocodeCurrentLocation() {
        // Does nothing without a location. Otherwise state becomes YourLocation at once, while the
        // views change only when GeocodeResultHandler receives an address.
        currentLocation?.let {
            geocoding.getAddress(it.latitude, it.longitude, GeocodeResultHandler(this))
            state = LocationSource.YourLocation;
        }
    }

}

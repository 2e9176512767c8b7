package com.dallenia.safepath.family.core.activity.homebase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import activitybase.SecureActivity
import app.family.devicetracking.ToolbarBuilder
import app.homebase.DeviceListClickListener
import app.homebase.DeviceListRefreshListener
import app.homebase.ProfileDevicesLoader
import app.homebase.ProfileViewModel
import app.resources.R
import app.resources.StyleIds
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileDevice
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import s2.s.c0

/**
 * Lists the devices on the home network so the user picks the ones that belong to the home profile
 * (EXTRA_PROFILE_ID). Devices already in that profile start checked; Continue assigns the checked
 * ones (DeviceListClickListener) and pulling down reloads the list.
 */
class HomeBaseDeviceListActivity : SecureActivity() {

    companion object {
        const val DEFAULT_ID = 0
    }

    class Binding(val root: View, val swipeRefreshLayout: SwipeRefreshLayout, val deviceList: RecyclerView, val continueButton: Button)

    /** Loads the home profile, whose devices start checked. */
    inner class ProfileLoader {
        val activity: HomeBaseDeviceListActivity get() = this@HomeBaseDeviceListActivity
    }

    /** One checkable row per device; preselectedIds holds the checked devices. */
    inner class DeviceListAdapter : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {
        val preselectedIds = LinkedHashSet<ProfileDevice>()
        private val items = ArrayList<ProfileDevice>()

        inner class DeviceViewHolder(val textView: CheckedTextView) : RecyclerView.ViewHolder(textView)

        fun setDevices(list: List<ProfileDevice>) {
            items.clear()
            items.addAll(list)
            preselectedIds.clear()
            preselectedIds.addAll(list.filter { it.id in savedProfileDeviceIds })
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
            return DeviceViewHolder(view)
        }

        override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
            val device = items[position]
            holder.textView.text = device.name
            holder.textView.isChecked = device in preselectedIds
            holder.textView.setOnClickListener {
                if (!preselectedIds.remove(device)) preselectedIds.add(device)
                notifyItemChanged(holder.adapterPosition)
            }
        }

        override fun getItemCount() = items.size
    }

    @Inject
    lateinit var viewModelFactory: c0

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
    }

    val disposables = CompositeDisposable()
    val listAdapter = DeviceListAdapter()

    /** Every device of the family's profiles, as last loaded. */
    var devices: List<ProfileDevice> = ArrayList()

    /** Ids of the devices the home profile already has. */
    var savedProfileDeviceIds: MutableList<String> = ArrayList()

    val profileId: Long by lazy { intent.getLongExtra("EXTRA_PROFILE_ID", -1L) }

    val binding: Binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_home_base_device_list, null, false)
        Binding(view, view.findViewById(R.id.swipe_refresh_layout), view.findViewById(R.id.device_list),
            view.findViewById(R.id.continue_button))
    }

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            setStyle(StyleIds.SafePath_Toolbar_ColorH_ColorC)
            homeAsUpEnabled = true
        }.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectHomeBaseDeviceList(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.deviceList.layoutManager = LinearLayoutManager(this)
        binding.deviceList.adapter = listAdapter
        binding.swipeRefreshLayout.setOnRefreshListener(DeviceListRefreshListener(this))
        binding.continueButton.setOnClickListener(DeviceListClickListener(this))
        disposables.add(loadDevices()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ updateDeviceList(devices) }, { timber.log.Timber.e(it); updateDeviceList(listOf()) }))
    }

    /** Reloads the profiles: the devices of all of them, and the ids the home profile holds. */
    fun loadDevices(): Completable {
        val loader = ProfileDevicesLoader(ProfileLoader())
        return viewModel.profileService.fetchAllProfiles()
            .doOnSuccess { profiles: List<Profile> ->
                devices = profiles.flatMap { it.data?.devices ?: emptyList() }.distinctBy { it.id }
                profiles.firstOrNull { it.id == profileId }?.let { loader.accept(it) }
            }
            .ignoreElement()
    }

    fun updateDeviceList(list: List<ProfileDevice>) {
        listAdapter.setDevices(list)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}

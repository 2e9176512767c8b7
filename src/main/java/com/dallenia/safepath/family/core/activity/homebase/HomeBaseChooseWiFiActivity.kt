package com.dallenia.safepath.family.core.activity.homebase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activitybase.SecureActivity
import app.family.devicetracking.ToolbarBuilder
import app.homebase.ChooseWiFiStartConsumer
import app.homebase.ChooseWiFiStopAction
import app.homebase.ChooseWifiErrorConsumer
import app.homebase.HomeBaseSetupViewModel
import app.homebase.HomeBaseWifiListConsumer
import app.resources.R
import app.resources.StringResources
import app.resources.StyleIds
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.homebase.data.model.NetworkData
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Lists the Wi-Fi networks the home base sees (scanned with the local token from pairing). Picking
 * one opens the password screen with EXTRA_SSID; an empty or failed scan shows the degraded state.
 */
class HomeBaseChooseWiFiActivity : SecureActivity() {

    class Binding(
        val root: View,
        val homeBaseChooseWifiDescription2: TextView,
        val homeBaseWifiList: RecyclerView,
        val homeBaseDegradedImage: ImageView,
        val homeBaseDegradedDescription: TextView
    )

    /** One row per network, by SSID; a tap goes on to the password of that network. */
    inner class NetworkListAdapter : RecyclerView.Adapter<NetworkListAdapter.NetworkViewHolder>() {
        private val networks = ArrayList<NetworkData>()

        inner class NetworkViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        fun setNetworks(list: List<*>) {
            networks.clear()
            networks.addAll(list.filterIsInstance<NetworkData>())
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
            return NetworkViewHolder(view)
        }

        override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
            val network = networks[position]
            holder.textView.text = network.ssid
            holder.textView.setOnClickListener { onNetworkChosen(network) }
        }

        override fun getItemCount() = networks.size
    }

    @Inject
    lateinit var viewModel: HomeBaseSetupViewModel

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    val listAdapter = NetworkListAdapter()

    private val disposables = CompositeDisposable()

    val binding: Binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_home_base_choose_wifi, null, false)
        Binding(view, view.findViewById(R.id.home_base_choose_wifi_description_2), view.findViewById(R.id.home_base_wifi_list),
            view.findViewById(R.id.home_base_degraded_image), view.findViewById(R.id.home_base_degraded_description))
    }

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            setStyle(StyleIds.SafePath_Toolbar_ColorH_ColorC)
            homeAsUpEnabled = true
        }.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectHomeBaseChooseWiFi(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.homeBaseWifiList.layoutManager = LinearLayoutManager(this)
        binding.homeBaseWifiList.adapter = listAdapter
        val token = intent.getStringExtra("EXTRA_LOCAL_TOKEN") ?: ""
        val clientName = getString(StringResources.home_base_client_name)
        disposables.add(
            viewModel.homeBaseService.queryDeviceId(clientName)
                .flatMap { host -> viewModel.homeBaseService.scanWifi(host, token) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe(ChooseWiFiStartConsumer(this))
                .doFinally(ChooseWiFiStopAction(this))
                .subscribe(HomeBaseWifiListConsumer(this), ChooseWifiErrorConsumer(this))
        )
    }

    /** No network to offer: the list is hidden and the degraded image and text show. */
    fun showDegradedState() {
        binding.homeBaseChooseWifiDescription2.visibility = View.GONE
        binding.homeBaseWifiList.visibility = View.GONE
        binding.homeBaseDegradedImage.visibility = View.VISIBLE
        binding.homeBaseDegradedDescription.visibility = View.VISIBLE
    }

    private fun onNetworkChosen(network: NetworkData) {
        val extras = intent.extras ?: Bundle()
        extras.putString("EXTRA_SSID", network.ssid)
        startActivityWithExtras(StringResources.HomeBaseEnterWiFiPasswordActivity, extras, -1)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}

/*
 * Shows one switch row for every VPNFEATURE enum constant. Each row's switch state is read from
 * VPNFeatureManager when it is bound, and any change is written back through updateToggle.
 * onCreate builds the RecyclerView in code, gives it its data and adapter, and then adds it to the
 * listContainer layout. initViews sets the toolbar title and makes its back button act like the
 * system back press.
 */
package com.telleria.circlehome.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telleria.circlehome.Constants
import com.telleria.circlehome.logic.features.VPNFeatureManager
import com.telleria.circlehome.utils.Logger2
import com.valsaro.familycontrols.R

class VPNFeatureToggleActivity : BaseToolbarActivity() {
    override fun initViews() {
        val toolbarBuilder = ToolbarBuilder()
            .setTitle(R.string.toggle_features)
        setToolbar(toolbarBuilder)

        toolbarBackButton.setOnClickListener {
            onBackPressed()
        }
    }

    override fun getContentLayoutResId(): Int {
        return R.layout.activity_togglefeatures
    }

    /**
     * All enum constants in declaration order, which is also the row order on screen.
     */
    private lateinit var mFeatureItemList: List<Constants.VPNFEATURE>
    private var mFeatureToggleList: RecyclerView? = null
    private var mFeatureToggleAdapter: FeatureToggleRVAdapter? = null
    private var mListContainer: RelativeLayout? = null

    // view holder for the feature toggle items

    inner class FeatureToggleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        internal var txtFeatureName: TextView
        internal var switchFeatureToggle: SwitchCompat

        init {
            txtFeatureName = itemView.findViewById(R.id.txtFeatureName)
            switchFeatureToggle = itemView.findViewById(R.id.switchToggleFeature)
            // Setting isChecked during binding also fires this listener when the state differs,
            // which writes the stored value back to VPNFeatureManager.
            switchFeatureToggle.setOnCheckedChangeListener { buttonView, isChecked ->

                val featureId = itemView.tag as Constants.VPNFEATURE
                Logger2.d(TAG, "featureId ${featureId} isChecked ${isChecked}")
                val ctx = buttonView.context
                val featureManager = VPNFeatureManager.instance(ctx)

                featureManager.updateToggle(featureId, isChecked)

            }
        }
    }

    private inner class FeatureToggleRVAdapter : RecyclerView.Adapter<FeatureToggleViewHolder>() {
        private var featureItems: List<Constants.VPNFEATURE>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureToggleViewHolder {
            val inflater = baseContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val viewItem = inflater.inflate(
                R.layout.item_featuretoggle, parent, false
            )

            return FeatureToggleViewHolder(viewItem)
        }

        override fun getItemCount(): Int {
            // setData must run before the RecyclerView asks for the count, or the non-null
            // assertion throws.
            return featureItems!!.size
        }

        fun setData(data: List<Constants.VPNFEATURE>) {
            this.featureItems = data
        }

        override fun onBindViewHolder(holder: FeatureToggleViewHolder, position: Int) {
            val featureId = featureItems!!.get(position)
            holder.itemView.tag = featureId
            // The label is the raw enum constant name, not a string resource.
            holder.txtFeatureName.text = featureId.name
            // The lookup here uses the enum's featureId value, while the listener passes the enum
            // constant itself to updateToggle.
            val featureOn = VPNFeatureManager.instance(baseContext).getIsFeatureEnabled(featureId.featureId)
            holder.switchFeatureToggle.isChecked = featureOn
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mListContainer = findViewById(R.id.listContainer)

        mFeatureItemList = Constants.VPNFEATURE.values().asList()

        // The list is created in code rather than inflated, and it only appears once it is added
        // to listContainer below.
        mFeatureToggleList = RecyclerView(this.applicationContext)

        mFeatureToggleAdapter = FeatureToggleRVAdapter()
        // The data is set before the adapter is attached, so getItemCount never sees a null list.
        mFeatureToggleAdapter!!.setData(mFeatureItemList)
        mFeatureToggleList!!.adapter = mFeatureToggleAdapter
        mFeatureToggleList!!.layoutManager = LinearLayoutManager(
            this.applicationContext,
            RecyclerView.VERTICAL,
            false
        )

        // The list fills the container's width, and its height wraps its rows.
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        mListContainer!!.addView(mFeatureToggleList, layoutParams)
    }

    companion object {
        /**
         * The fully qualified class name serves as the log tag for Logger2.
         */
        private val TAG = VPNFeatureToggleActivity::class.java.canonicalName
    }
}

/*
 * Shows safe zones in a RecyclerView, each cell holding a map image, the zone name and a nested
 * grid of the zone's profiles. onCreateViewHolder binds the cell's views and attaches click
 * listeners. onBindViewHolder fills a cell and sizes its profile grid from measured child cells,
 * posting follow-up work until those sizes are known. Three shared sort keys carry state across
 * binds: selectedZone, pendingZone and expandedZone. selectItem sets those keys and notifies the
 * affected positions; onBindViewHolder clears pendingZone or expandedZone once it has acted on it.
 */
package com.dallenia.safepath.family.core.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.cache.CenteredOverlayTransformation
import app.map.api.MapStyle
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.binding.ChatListBinding
import app.ui.lists.ExpandProfilesClickListener
import app.ui.lists.NotifyItemChangedRunnable
import app.ui.lists.ProfileListAdapter
import app.ui.lists.ScrollToBottomRunnable
import app.ui.util.WearHelper
import b.g.a.f
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity
import com.dallenia.safepath.family.core.data.model.SafeZone
import com.dallenia.safepath.family.core.data.model.UISafeZone
import kotlin.math.max
import unnamed.SafeZoneClickListener

/**
 * Needed because onBindViewHolder re-declares holder and mapStyle as locals with the same names.
 */
@Suppress("NAME_SHADOWING")
class SafeZonesAdapter(
    private val requestManager: b.g.a.j,
    var mapStyle: MapStyle,
    centerFillColor: Int,
    centerStrokeColor: Int,
    val listener: ZoneListener,
    private val mapCacheKey: Long
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), f.a<SafeZone> {

    /**
     * Built once in init from requestManager with the centered overlay transformation, then shared
     * by every holder's requestBuilder and by j.
     */
    private val bitmapRequest: b.g.a.i<Bitmap>

    interface ZoneListener

    /**
     * Non-null only while attached; selectItem reads its layout manager to find the visible range.
     */
    internal var recyclerView: RecyclerView? = null
    /**
     * Adapter positions are indices into this list; refreshZone and selectItem find keys by
     * equality through indexOf.
     */
    val safeZones = ArrayList<SafeZonesActivity.SafeZoneSortKey>()

    /**
     * A selected zone is never height-capped, so all of its profiles show.
     */
    var selectedZone: SafeZonesActivity.SafeZoneSortKey? = null
    /**
     * Set by selectItem; the next bind of this zone posts ScrollToBottomRunnable and resets it to
     * null.
     */
    var pendingZone: SafeZonesActivity.SafeZoneSortKey? = null
    /**
     * Consumed and cleared by the next bind of this zone, unless that zone is also pending.
     */
    var expandedZone: SafeZonesActivity.SafeZoneSortKey? = null

    init {
        this.bitmapRequest = requestManager
            .i()
            .J_2(b.g.a.s.g.I(CenteredOverlayTransformation(centerFillColor, centerStrokeColor)))
    }

    override fun getItemCount() = safeZones.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the cell itself.
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_safezone, parent, false)
        // Look up each view of the cell; the last id tried names the one that is missing
        var viewId = ViewIds.cell_safezone_expand_profiles
        val expandProfilesImage = view.findViewById<ImageView>(viewId)
        if (expandProfilesImage != null) {
            viewId = ViewIds.cell_safezone_map
            val mapImage = view.findViewById<ImageView>(viewId)
            if (mapImage != null) {
                viewId = ViewIds.cell_safezone_name_text_view
                val nameText = view.findViewById<TextView>(viewId)
                if (nameText != null) {
                    viewId = ViewIds.cell_safezone_profiles_degraded
                    val profilesDegradedText = view.findViewById<TextView>(viewId)
                    if (profilesDegradedText != null) {
                        viewId = ViewIds.cell_safezone_profiles_recycler_view
                        val profilesList = view.findViewById<RecyclerView>(viewId)
                        if (profilesList != null) {
                            viewId = ViewIds.safe_zone_delete_button
                            val deleteButton = view.findViewById<FloatingActionButton>(viewId)
                            if (deleteButton != null) {
                                viewId = ViewIds.safe_zone_edit_button
                                val editButton = view.findViewById<FloatingActionButton>(viewId)
                                if (editButton != null) {
                                    // The layout's root must be a ConstraintLayout or this cast
                                    // throws.
                                    val binding = ChatListBinding(view as ConstraintLayout, expandProfilesImage,
                                            mapImage, nameText, profilesDegradedText, profilesList, deleteButton,
                                            editButton)
                                    val holder = SafeZoneProfilesViewHolder(this, binding, requestManager, bitmapRequest)
                                    binding.sendImage.setOnClickListener(SafeZoneClickListener(0, this, holder))
                                    binding.newChatButton.setOnClickListener(SafeZoneClickListener(1, this, holder))
                                    binding.emptyImage.setOnClickListener(SafeZoneClickListener(2, this, holder))
                                    // Only acts when titleText is clickable, which
                                    // onBindViewHolder enables just when the zone has more
                                    // profiles than fit in one row.
                                    binding.titleText.setOnClickListener(ExpandProfilesClickListener(this, binding, holder))
                                    return holder
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null; viewId still holds the id of that failed
        // lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    /**
     * Null keys and keys no longer in safeZones are ignored, so callers need not check first.
     */
    fun refreshZone(zone: SafeZonesActivity.SafeZoneSortKey?) {
        if (zone == null) return
        val position = safeZones.indexOf(zone)
        if (position == RecyclerView.NO_POSITION) return
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SafeZoneProfilesViewHolder
        val safeZone = safeZones[position]
        // Copied to a local because inside the apply block below an unqualified mapStyle would
        // resolve to the UISafeZone's own property, not the adapter's.
        val mapStyle = mapStyle

        val safeZoneModel = safeZone.safeZone
        holder.binding.titleText.text = safeZoneModel.name
        holder.binding.sendImage.contentDescription = holder.binding.sendImage.resources.getString(
                StringResources.safezones_area_name_content_description,
                safeZoneModel.name)
        // The request model pairs the zone with the current map style, so a style change leads to
        // a different image request for the same zone.
        val mapImageRequest = holder.requestBuilder
            .U(UISafeZone().apply { this.safeZone = safeZoneModel; this.mapStyle = mapStyle })
        mapImageRequest.O(holder.binding.sendImage)

        val profiles = safeZone.profiles

        val messageList = holder.binding.messageList
        val messageListLayoutParams = messageList.layoutParams

        val hasProfiles = profiles.isNotEmpty()
        messageList.visibility = if (hasProfiles) View.VISIBLE else View.GONE
        holder.binding.subtitleText.visibility = if (hasProfiles) View.GONE else View.VISIBLE

        // With no profiles the grid is hidden and the subtitle shown; the toggle image is hidden
        // since there is nothing to expand.
        if (!hasProfiles) {
            messageListLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            holder.binding.emptyImage.visibility = View.GONE
            holder.layoutManager.setSpanCount(1)
            return
        }
        // On the first bind neither the grid nor its cells have been measured. Binding one profile
        // in a single span gives a cell to measure, and the posted runnable runs after this layout
        // pass so a later bind can reach updateSpanCount with real sizes.
        if (holder.itemHeight == 0 && messageList.height == 0) {
            // Profile cells not measured yet: show only the first profile for now
            holder.binding.emptyImage.visibility = View.GONE
            holder.layoutManager.setSpanCount(1)
            holder.profileAdapter.profiles.clear()
            holder.profileAdapter.profiles.addAll(listOf(profiles[0]))
            messageListLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            holder.binding.rootLayout.post(NotifyItemChangedRunnable(holder))
            holder.profileAdapter.notifyDataSetChanged()
            return
        }
        // Sets the span count and itemHeight from the cells already laid out; both stay unchanged
        // if nothing is measured yet.
        holder.updateSpanCount()

        holder.profileAdapter.profiles.clear()
        holder.profileAdapter.profiles.addAll(profiles)

        val isSelected = safeZone == holder.parentAdapter.selectedZone
        val isPending = safeZone == holder.parentAdapter.pendingZone
        val isExpanded = safeZone == holder.parentAdapter.expandedZone
        // For example, 5 profiles with a span count of 3 need two rows, so an unselected cell is
        // capped to one row of height itemHeight and shows 3 profiles until it is selected.
        val hasTooManyMembers = profiles.size > holder.layoutManager.spanCount

        messageList.layoutParams.height = if (hasTooManyMembers && !isSelected)
            holder.itemHeight else LinearLayout.LayoutParams.WRAP_CONTENT
        holder.binding.titleText.isClickable = hasTooManyMembers
        holder.binding.emptyImage.visibility =
                if (hasTooManyMembers) View.VISIBLE else View.GONE
        WearHelper.animateRotationToggle(
            holder.binding.emptyImage,
            isSelected,
            isPending || isExpanded)

        // A pending zone takes priority, so if a key were both pending and expanded only
        // pendingZone would be cleared on this bind.
        when {
            isPending -> {
                holder.parentAdapter.pendingZone = null
                holder.binding.rootLayout.post(ScrollToBottomRunnable(holder))
            }
            isExpanded -> {
                holder.parentAdapter.expandedZone = null
            }
        }

        holder.profileAdapter.notifyDataSetChanged()
    }

    /**
     * Returns a one-element list holding the SafeZone model at that position.
     */
    override fun i(position: Int) =
        listOf(safeZones[position].safeZone)

    /**
     * Passes the model to the shared bitmapRequest through U.
     */
    override fun j(model: SafeZone) =
        bitmapRequest.U(model)

    class SafeZoneProfilesViewHolder(
        val parentAdapter: SafeZonesAdapter,
        val binding: ChatListBinding,
        requestManager: b.g.a.j,
        val requestBuilder: b.g.a.i<Bitmap>
        ) : RecyclerView.ViewHolder(binding.rootLayout) {

        val layoutManager: GridLayoutManager
        val profileAdapter: ProfileListAdapter

        // Stays 0 until updateSpanCount has measured a laid-out profile cell; then it is the
        // tallest cell's height, used as the one-row height cap.
        var itemHeight = 0

        init {
            // Clips the cell's children to the root view's outline.
            binding.rootLayout.clipToOutline = true
            val context = binding.messageList.context
            // Vertical scrolling is disabled, so the nested grid never scrolls inside the outer
            // list; extra rows are hidden by the height cap instead.
            layoutManager = object : GridLayoutManager(context, 1, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically() = false
            }
            binding.messageList.layoutManager = layoutManager
            // Every profile adapter receives the same mapCacheKey given to this adapter.
            profileAdapter = ProfileListAdapter(requestManager, parentAdapter.mapCacheKey)
            binding.messageList.adapter = profileAdapter
        }

        // Derives how many profile cells fit across the grid. For example, a grid 1000 px wide
        // whose widest cell is 300 px gets 1000 / 300 = 3 spans. If the count changes it reposts
        // itself so the cells can be measured again under the new layout; it stops once the count
        // is stable. Cells without a view holder, for example ones not laid out yet, are skipped.
        fun updateSpanCount() {
            val recyclerViewWidth = binding.messageList.width
            if (recyclerViewWidth == 0) return
            var maxChildWidth = 0
            var maxChildHeight = 0
            for (i in 0 until profileAdapter.itemCount) {
                val itemViewHolder
                        = binding.messageList.findViewHolderForAdapterPosition(i) ?: continue
                maxChildWidth = max(maxChildWidth, itemViewHolder.itemView.width)
                maxChildHeight = max(maxChildHeight, itemViewHolder.itemView.height)
            }
            // Nothing measured yet, so the span count and itemHeight are left as they are.
            if (maxChildWidth == 0 || maxChildHeight == 0) return
            val newSpanCount  = recyclerViewWidth / maxChildWidth
            if (layoutManager.spanCount != newSpanCount) {
                layoutManager.setSpanCount(newSpanCount)
                binding.rootLayout.post(::updateSpanCount)
            }
            itemHeight = maxChildHeight
        }
    }

    companion object {

        @JvmStatic
        fun selectItem(adapter: SafeZonesAdapter, position: Int) {
            if (position == RecyclerView.NO_POSITION) return
            val safeZoneSortKey = adapter.safeZones[position]
            if (safeZoneSortKey == adapter.selectedZone) {
                adapter.selectedZone = null
                adapter.expandedZone = safeZoneSortKey
            } else {
                val selectedZone = adapter.selectedZone
                if (selectedZone != null) {
                    val selectedZoneIndex = adapter.safeZones.indexOf(selectedZone)
                    if (selectedZoneIndex != RecyclerView.NO_POSITION) {
                        val layoutManager = adapter.recyclerView?.layoutManager as LinearLayoutManager
                        if (selectedZoneIndex != RecyclerView.NO_POSITION
                                && selectedZoneIndex >= layoutManager.findFirstVisibleItemPosition()
                                && selectedZoneIndex <= layoutManager.findLastVisibleItemPosition()) {
                            // Only an on-screen previous selection is marked expanded, so
                            // expandedZone is not left on a cell that would act on it only when it
                            // is scrolled into view later.
                            adapter.expandedZone = adapter.selectedZone
                        }
                        adapter.notifyItemChanged(selectedZoneIndex)
                    }
                }
                adapter.selectedZone = safeZoneSortKey
                adapter.pendingZone = safeZoneSortKey
            }
            // Notified in both branches so the tapped cell rebinds with its new selection state.
            adapter.notifyItemChanged(position)
        }
    }
}

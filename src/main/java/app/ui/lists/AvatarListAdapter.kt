/*
 * Shows a row of avatar images in a RecyclerView and highlights the one at selectedPosition with a
 * different border color and raised elevation. AvatarClickListener is attached once to each cell
 * when the cell is created. It changes selectedPosition and notifies the adapter, which then
 * rebinds the affected cells. The adapter also serves Glide's ListPreloader, so images ahead of
 * the scroll position can be fetched with the same source, placeholder and signature used for
 * display.
 */
package app.ui.lists

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.family.devicetracking.AvatarHelper
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.CellAvatarsBinding
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.mikhaellopez.circularimageview.CircularImageView
import com.dallenia.safepath.family.core.data.model.Avatar

class AvatarListAdapter(
    private val requestManager: RequestManager,
    val avatars: List<Avatar>,
    var selectedPosition: Int,
    @param:ColorInt private val selectedBorderColor: Int,
    @param:ColorInt private val borderColor: Int,
    val listener: AvatarSelectionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListPreloader.PreloadModelProvider<Avatar> {

    interface AvatarSelectionListener {
        fun onAvatarSelected(avatar: Avatar)
    }

    class AvatarViewHolder(val binding: CellAvatarsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = avatars.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        with(holder as AvatarViewHolder) {
            val avatar = avatars[position]
            AvatarHelper.loadAvatar(requestManager as? b.g.a.j, binding.avatarImageView, avatar)
            // Both branches set border and elevation, so a recycled cell that was highlighted
            // loses the highlight when it is bound to an unselected avatar.
            if (position == this@AvatarListAdapter.selectedPosition) {
                binding.avatarImageView.borderColor = this@AvatarListAdapter.selectedBorderColor
                binding.avatarImageView.elevation = 6f
            } else {
                binding.avatarImageView.borderColor = this@AvatarListAdapter.borderColor
                binding.avatarImageView.elevation = 0f
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_avatars, parent, false)
        val avatarImageView = view.findViewById<CircularImageView>(ViewIds.avatar_image_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.avatar_image_view)
            )
        val binding = CellAvatarsBinding(view as LinearLayout, avatarImageView)
        val holder = AvatarViewHolder(binding)
        // There is one listener per holder, made here rather than in bind. It reads the holder's
        // position at click time, so it stays correct after the cell is recycled.
        holder.itemView.setOnClickListener(AvatarClickListener(this, holder))
        return holder
    }

    /**
     * Each position preloads exactly its own avatar.
     */
    override fun getPreloadItems(position: Int): List<Avatar> =
        listOf(avatars[position])

    /**
     * The avatar's signature goes into Glide's cache key, so a changed signature forces a new load
     * of the same photoUri. A missing or failing photo shows the no-photo drawable.
     */
    override fun getPreloadRequestBuilder(avatar: Avatar): RequestBuilder<Bitmap> =
        requestManager
            .asBitmap()
            .load(avatar.photoUri)
            .placeholder(DrawableResources.ic_avatar_nophoto)
            .error(DrawableResources.ic_avatar_nophoto)
            .apply(RequestOptions.signatureOf(avatar.signature))
}

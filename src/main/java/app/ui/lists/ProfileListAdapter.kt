/*
 * Shows profiles as avatar rows and highlights the one whose id equals profileId. Binding picks a
 * border style and avatar colors from that match. It then hands the name, image URL and sizes to
 * AvatarHelper.loadImage together with the request manager carried by each view holder. The caller
 * fills profiles and must notify the adapter after changing it.
 */
package app.ui.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.family.devicetracking.AvatarHelper
import app.resources.DimenRes
import app.resources.StyleIds
import app.ui.binding.AvatarBinding2
import com.dallenia.safepath.family.core.data.model.Profile

class ProfileListAdapter(private val requestManager: b.g.a.j, private val profileId: Long) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val profiles = ArrayList<Profile>()

    override fun getItemCount() = profiles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AvatarBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileViewHolder(binding, requestManager)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ProfileViewHolder

        val profile = profiles[position]
        // Only the profile whose id equals profileId counts as selected; with no match, every row
        // uses the unselected style and colors.
        val isSelected = profileId == profile.id

        holder.binding.avatarLabel.text = profile.name

        // The ColorC stroke style marks the selected profile, and ColorA marks all the others.
        val circularBorderStyleId = if (isSelected) StyleIds.SafePath_CircularImageView_Flat_Stroke_ColorC_50 else StyleIds.SafePath_CircularImageView_Flat_Stroke_ColorA_50
        val image = holder.binding.avatarImage

        // Apply the border style through a style builder
        b.o.a.c.b_2(b.o.a.c(image)).apply {
            a(circularBorderStyleId)
            b()
        }

        val context = image.context
        // The text and alternate colors both follow the selection state, and the avatar and letter
        // sizes are read from dimension resources in pixels.
        AvatarHelper.loadImage(
            context,
            holder.requestManager,
            null, image,
            profile.name,
            profile.imageUrl,
            AvatarHelper.getTextColorForState(isSelected),
            AvatarHelper.getAlternateColor(isSelected),
            context.resources.getDimension(DimenRes.safezone_cell_avatar_size),
            context.resources.getDimension(DimenRes.safezone_cell_avatar_letter_size)
        )
    }

    /**
     * Carries the adapter's request manager so binding can pass it to AvatarHelper.loadImage.
     */
    class ProfileViewHolder(val binding: AvatarBinding2, val requestManager: b.g.a.j) : RecyclerView.ViewHolder(binding.rootLayout)
}

/*
 * Glide listener for the card's map image. On a failed load it changes the map view's visibility
 * and returns true, which tells Glide the failure is handled so the target's own failure handling
 * is skipped. On success it returns false, so Glide still delivers the drawable to the target as
 * usual.
 */
package app.trips.history.list.holder

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class MapLoadListener(private val holder: SliderCardViewHolder) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        holder.binding.mapImageView.visibility = 8
        return true
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        return false
    }
}

/*
 * Builds Avatar values, which pair a photo URI with a date, and loads profile pictures into
 * circular image views, drawing a placeholder when no photo is available. createAvatar and
 * createAvatarFromUri turn an optional URL into an Avatar. loadProfileImage picks a default icon
 * from the profile type and passes it to loadImage. loadImage uses buildAvatarRequest, which first
 * draws a placeholder (a tinted icon on a square, or a letter badge) and then builds a request for
 * the URL or for that placeholder. encodeAvatarAsPng, the selection color helpers and
 * getProfileIconResource are standalone helpers that callers use directly.
 */
package app.family.devicetracking

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.resources.ColorResources
import app.resources.DrawableResources
import app.ui.util.createDefaultLetterBadge
import app.ui.util.WearHelper.resourceUri
import com.bumptech.glide.request.RequestListener
import com.mikhaellopez.circularimageview.CircularImageView
import com.dallenia.safepath.family.core.data.model.Avatar
import com.dallenia.safepath.family.core.data.model.InternetMode
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URI
import java.net.URISyntaxException
import java.util.Date
import java.util.concurrent.ExecutionException

object AvatarHelper {
    /**
     * One shared date for every Avatar whose URI is not a file URI or whose file is missing, so
     * those avatars all carry the same date.
     */
    private val EPOCH = Date(0)

    @JvmStatic
    fun createAvatar(context: Context, url: String?): Avatar {
        // TextUtils.isEmpty treats null and "" the same, so both get the bundled no-photo resource
        // URI instead of a parsed URL.
        val photoUri = if (TextUtils.isEmpty(url)) {
            resourceUri(context, DrawableResources.ic_avatar_nophoto)
        } else {
            Uri.parse(url)
        }
        return createAvatarFromUri(photoUri)
    }

    @JvmStatic
    fun createAvatarFromUri(photoUri: Uri): Avatar {
        // A file's modification time is used as the signature; other URIs keep the epoch.
        var dateModified: Date = EPOCH
        // Only the "file" scheme is checked; every other scheme keeps EPOCH, so changes behind
        // such a URI never change the date.
        if (photoUri.scheme == "file") {
            try {
                // The URI string is parsed again by java.net.URI; if parsing fails, the warning is
                // logged and EPOCH is kept.
                val file = File(URI(photoUri.toString()))
                if (file.exists()) {
                    dateModified = Date(file.lastModified())
                }
            } catch (e: URISyntaxException) {
                timber.log.Timber.w(e)
            }
        }
        return Avatar(photoUri, dateModified)
    }

    @JvmStatic
    fun getTextColorForState(selected: Boolean): Int {
        // Selected text uses A and unselected uses H; getAlternateColor returns the same two
        // colors the other way round.
        return if (selected) {
            ColorResources.A
        } else ColorResources.H

    }

    @JvmStatic
    fun getTextSizeForState(selected: Boolean): Int {
        return if (selected) {
            ColorResources.C_50
        } else ColorResources.A_50

    }

    @JvmStatic
    fun encodeAvatarAsPng(requestManager: b.g.a.j, avatar: Avatar): ByteArray {
        // The empty array is the result for a null or empty URI, a null signature, or a failed
        // load, so callers must check for zero length rather than null.
        var image: ByteArray = ByteArray(0)
        val uri = avatar.photoUri
        val signature = avatar.signature
        if (uri != null && uri.toString().isNotEmpty() && signature != null) {
            try {
                val future = requestManager
                        .i()
                        .J_2(b.g.a.s.g.M(signature))
                        .S(uri)
                        .X()
                val bitmap = future.get()
                val byteArrayOutputStream = ByteArrayOutputStream()
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                image = byteArrayOutputStream.toByteArray()
            } catch (e: InterruptedException) {
                timber.log.Timber.e(e, "failed to create byte array")
            } catch (e: ExecutionException) {
                timber.log.Timber.e(e, "failed to create byte array")
            }
        }
        return image
    }

    @JvmStatic
    fun getAlternateColor(selected: Boolean): Int {
        // Opposite of getTextColorForState: H when selected, A otherwise.
        return if (selected) {
            ColorResources.H
        } else ColorResources.A

    }

    @JvmStatic
    fun loadProfileImage(context: Context,
                         requestManager: b.g.a.j?,
                         listener: RequestListener<Drawable>?,
                         imageView: CircularImageView,
                         profile: Profile,
                         @ColorRes circleColor: Int,
                         @ColorRes badgeBackgroundColor: Int,
                         textSize: Float,
                         badgeWidth: Float) {
        val name = profile.name
        val iconUrl = profile.imageUrl
        var defaultIcon: Int? = null
        // Only Home and Unmanaged get a default icon; every other type leaves it null, so
        // loadImage falls back to a letter badge if the name is non-empty.
        when (profile.type) {
            ProfileType.Home -> {
                // A null data or mode is not equal to InternetMode.None, so such a Home profile
                // gets the active hub icon, not the disabled one.
                val placeholderIcon = if (profile.data?.mode != InternetMode.None) {
                    DrawableResources.ic_home_router_hub
                } else {
                    DrawableResources.ic_home_router_hub_disabled
                }
                defaultIcon = placeholderIcon
            }
            ProfileType.Unmanaged -> {
                defaultIcon = DrawableResources.ic_unmanaged_device
            }
            else -> {}
        }
        // circleColor goes into loadImage's textColor parameter, which buildAvatarRequest uses to
        // fill the placeholder square or the badge text.
        loadImage(context,
                requestManager,
                listener,
                imageView,
                name,
                iconUrl,
                circleColor,
                badgeBackgroundColor,
                textSize,
                badgeWidth,
                defaultIcon)
    }

    @JvmStatic
    fun loadImage(context: Context,
                  requestManager: b.g.a.j?,
                  listener: RequestListener<Drawable>? = null,
                  imageView: CircularImageView,
                  name: String?,
                  iconUrl: String?,
                  @ColorRes textColor: Int,
                  @ColorRes badgeBackgroundColor: Int,
                  textSize: Float,
                  badgeWidth: Float,
                  @DrawableRes placeholderIcon: Int? = null) {
        // Null URL and name become "", which buildAvatarRequest treats as absent; the circle
        // background of -1 and circle width of 0 are fixed for every call.
        val requestBuilder =
                buildAvatarRequest(context,
                        requestManager,
                        iconUrl ?: "",
                        name ?: "",
                        textColor,
                        badgeBackgroundColor,
                        -1,
                        textSize,
                        badgeWidth,
                        0f,
                        placeholderIcon)

        // measuredWidth and measuredHeight are 0 until the view has been measured, and those zeros
        // are passed on as they are. A null builder, for example from a null requestManager, turns
        // the whole chain into a no-op.
        requestBuilder?.J_2(b.g.a.s.g.K())
                ?.u(imageView.measuredWidth, imageView.measuredHeight)
                ?.P(listener)
                ?.O(imageView)
    }

    @JvmStatic
    fun loadAvatar(requestManager: b.g.a.j?, imageView: CircularImageView, avatar: Avatar) {
        // With a null requestManager nothing happens; otherwise the no-photo drawable is passed to
        // three separate option calls.
        requestManager?.s(avatar.photoUri)
                ?.J_2(b.g.a.s.g.M(avatar.signature).v(DrawableResources.ic_avatar_nophoto).i(DrawableResources.ic_avatar_nophoto).k(DrawableResources.ic_avatar_nophoto).m())
                ?.O(imageView)
    }

    @JvmStatic
    fun loadAvatarFromUrl(glideRequestManager: b.g.a.j?, imageView: CircularImageView, avatarUrl: String?) {
        val context = imageView.context
        // A null URL becomes "", which createAvatar maps to the no-photo resource URI.
        loadAvatar(glideRequestManager, imageView, createAvatar(context, avatarUrl ?: ""))
    }

    fun getProfileIconResource(profile: Profile, enabled: Boolean): Int? {
        return when (profile.type) {
            // Same choice as loadProfileImage, except that enabled=false always gives the disabled
            // hub icon, whatever the mode is; types other than Home and Unmanaged return null.
            ProfileType.Home -> if (enabled) {
                if (profile.data?.mode != InternetMode.None) {
                    DrawableResources.ic_home_router_hub
                } else {
                    DrawableResources.ic_home_router_hub_disabled
                }
            } else {
                DrawableResources.ic_home_router_hub_disabled
            }
            ProfileType.Unmanaged -> {
                DrawableResources.ic_unmanaged_device
            }
            else -> null
        }
    }

    private fun buildAvatarRequest(context: Context,
                                   requestManager: b.g.a.j?,
                                   url: String?,
                                   name: String?,
                                   @ColorRes textColor: Int,
                                   @ColorRes badgeBackgroundColor: Int,
                                   circleBackgroundColor: Int,
                                   textSize: Float,
                                   badgeWidth: Float,
                                   circleWidth: Float,
                                   @DrawableRes placeholderIcon: Int? = null): b.g.a.i<Drawable>? {
        // Resolved on every call and used in each option slot wherever placeholder is still null.
        val fallbackDrawable = s2.b.l.a.a.a(context, DrawableResources.ic_avatar_nophoto)

        // try to load placeholder image in the following order
        // 1. Profile placeholder icon
        // 2. Default letter badge from the name
        var placeholder: Drawable? = null
        if (placeholderIcon != null) {
            // textSize sets the square's side and badgeWidth the side of a rasterized icon; for
            // example, 48.7f truncates to a 48 px square.
            val size = textSize.toInt()
            val iconSize = badgeWidth.toInt()
            // Square filled with the text color, with the tinted icon drawn centered on it
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = context.getColor(textColor)
            val rect = Rect(0, 0, size, size)
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawRect(rect, paint)
            val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            // SRC_IN keeps only the icon's alpha shape and repaints it in badgeBackgroundColor, so
            // the result is a colored icon on a square filled with textColor.
            iconPaint.colorFilter = PorterDuffColorFilter(context.getColor(badgeBackgroundColor), PorterDuff.Mode.SRC_IN)
            val iconDrawable = context.getDrawable(placeholderIcon)
            val iconBitmap: Bitmap
            // A BitmapDrawable's own bitmap is drawn at its natural size, ignoring badgeWidth; any
            // other drawable is drawn into an iconSize × iconSize bitmap.
            if (iconDrawable is BitmapDrawable) {
                iconBitmap = iconDrawable.bitmap
            } else {
                iconBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
                val iconCanvas = Canvas(iconBitmap)
                iconDrawable?.setBounds(0, 0, iconCanvas.width, iconCanvas.height)
                iconDrawable?.draw(iconCanvas)
            }
            // shr 1 halves the leftover space to center the icon: a 48 px square and a 24 px icon
            // give an offset of 12. An icon larger than the square gets a negative offset, which
            // is clamped to 0, so the icon is drawn from the corner and cropped on the right and
            // bottom.
            val left = (size - iconBitmap.width) shr 1
            val top = (size - iconBitmap.height) shr 1
            canvas.drawBitmap(iconBitmap,
                    (if (left < 0) 0 else left).toFloat(),
                    (if (top < 0) 0 else top).toFloat(),
                    iconPaint)
            placeholder = BitmapDrawable(context.resources, bitmap)
        } else if (!TextUtils.isEmpty(name)) {
            placeholder = createDefaultLetterBadge(context,
                    textSize.toInt(),
                    badgeWidth.toInt(),
                    circleWidth.toInt(),
                    textColor,
                    badgeBackgroundColor,
                    circleBackgroundColor,
                    name!!)
        }

        // With a URL, the request targets the Avatar URI and passes its date to M, so a file URL's
        // modification time reaches the request.
        if (!TextUtils.isEmpty(url)) {
            val avatar = createAvatar(context, url)
            return requestManager?.s(avatar.photoUri)
                    ?.J_2(b.g.a.s.g.M(avatar.signature).w(placeholder ?: fallbackDrawable).j(placeholder ?: fallbackDrawable).l(placeholder ?: fallbackDrawable))
        } else {
            // Without a URL, the placeholder drawable itself is the loaded source, with the same
            // fallback filling the three option slots.
            return requestManager?.r(placeholder)
                    ?.J_2(b.g.a.s.g().w(placeholder
                            ?: fallbackDrawable).j(placeholder ?: fallbackDrawable).l(placeholder ?: fallbackDrawable))
        }
    }
}

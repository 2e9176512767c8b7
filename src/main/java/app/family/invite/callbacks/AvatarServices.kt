/*
 * Bundles an avatar group source and a dispatcher provider into one constructor-injected holder.
 */
package app.family.invite.callbacks

import app.family.devices.AvatarGroupSource
import app.ui.util.DispatcherProvider

class AvatarServices(
    val avatarService : AvatarGroupSource,
    val schedulerProvider : DispatcherProvider
)

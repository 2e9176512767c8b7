/*
 * Bundles the permission helpers, account repository and scheduler provider that the download
 * steps share, plus a fixed output file name.
 */
package app.family.settings.download

import app.family.devices.AccountRepository
import app.ui.util.DispatcherProvider
import app.core.PermissionChecker

class DownloadDependencies(
    val rxPermissions: dagger.Lazy<b.u.a.f>,
    val runtimePermissionsManager: PermissionChecker,
    val accountService: AccountRepository,
    val schedulerProvider: DispatcherProvider
) {

    @JvmField
    val fileName = "userData.html"
}

/*
 * Maps the response of a sync call to a Completable. A successful response starts a chain of
 * follow-up steps; a failed response, or any failing step, yields an already-failed Completable
 * holding the service.logAndWrap result. The steps run in order, each blocking the calling thread
 * through blockingGet: a device state refresh for admin profiles only, then the account update and
 * refresh, then collecting device data and patching the device. The first failing step returns at
 * once, so the steps after it never run.
 */
package app.account.sync

import app.device.settings.DeviceSettings
import app.ui.util.DeviceUtils
import app.ui.util.WearHelper
import b.l.e.x.h
import retrofit2.Response
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.exception.RepositoryException
import io.reactivex.functions.Function

class AccountSyncMapper(val service: AccountSyncService,
                        val accountId: String) : Function<Any, Any> {

    override fun apply(status: Any): Any {
        // The input must be a Response; any other type throws ClassCastException here.
        if ((status as Response<*>).isSuccessful) {
            timber.log.Timber.w("Sync process done with success")
            var isAdminProfile = false
            // A token that fails to decode is logged and leaves isAdminProfile false, so the
            // admin-only step is skipped.
            try {
                val token = JWT(DeviceSettings.prefs.getString("X-phonenear-token", null)!!)
                isAdminProfile = ProfileType.fromString(token.getClaim("type").asString()) === ProfileType.Admin
            } catch (error: DecodeException) {
                timber.log.Timber.e(error)
            }

            if (isAdminProfile) {
                val deviceStateError = service.deviceService.refreshDeviceState().blockingGet()
                if (deviceStateError != null) {
                    return io.reactivex.internal.operators.completable.CompletableError(service.logAndWrap(deviceStateError))
                }
            }

            // andThen starts refreshAccount only after updateAccount completes; an error from
            // either ends the chain and comes back as updateError.
            val updateError = service.accountService
                    .updateAccount(Account.from(accountId))
                    .andThen(service.accountService.refreshAccount())
                    .blockingGet()
            if (updateError != null) {
                return io.reactivex.internal.operators.completable.CompletableError(service.logAndWrap(updateError))
            }

            DeviceSettings.setGcmRegistrationId(h.t0())
            val device = service.deviceService.get()
            val deviceData = service.smartPhoneDataBuilder.collectDeviceData(device).blockingGet()
            device.data = deviceData

            // A null or empty name is replaced by WearHelper.deviceModel() before the patch is
            // built.
            if (device.name.isNullOrEmpty()) {
                device.name = WearHelper.deviceModel()
            }
            // Patch the device and ignore the returned element
            val patchError = io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable(service.deviceService
                    .patch(device.udid, DeviceUtils.createJsonPatch(device, service.deviceService.get())))
                    .blockingGet()
            if (patchError != null) {
                return io.reactivex.internal.operators.completable.CompletableError(service.logAndWrap(patchError))
            }
            timber.log.Timber.w("Account updated with success after sync process")
            return io.reactivex.Completable.complete()
        } else {
            return io.reactivex.internal.operators.completable.CompletableError(service.logAndWrap(RepositoryException(h.l0(status))))
        }

    }
}

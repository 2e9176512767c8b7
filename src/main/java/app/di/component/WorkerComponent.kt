/*
 * Declares one method per worker class, each taking an instance of that concrete worker and
 * returning nothing, so whatever an implementation does happens as a side effect on the passed
 * worker. The nested builder is the way to obtain a component: a ListenableWorker goes in through
 * setWorker, and build returns the WorkerComponent. Nothing in the interface links the worker
 * given to the builder with the one later passed to an inject method, since they are separate
 * parameters of different declared types.
 */
package app.di.component

import androidx.work.ListenableWorker
import com.dallenia.safepath.family.core.workers.AccountWorker
import com.dallenia.safepath.family.core.workers.ClientConfigurationWorker
import com.dallenia.safepath.family.core.workers.DataWorker
import com.dallenia.safepath.family.core.workers.DownloadVoiceMessageWorker
import com.dallenia.safepath.family.core.workers.LegalDocumentWorker
import com.dallenia.safepath.family.core.workers.LocalizationWorker
import com.dallenia.safepath.family.core.workers.ParentalControlCategoryListWorker
import com.dallenia.safepath.family.core.workers.ReportVirtualDeviceWorker
import com.dallenia.safepath.family.core.workers.SendTripsWorker
import com.dallenia.safepath.family.core.workers.SyncWorker
import com.dallenia.safepath.family.core.workers.UploadAndSendVoiceMessageWorker
import com.dallenia.safepath.family.core.workers.homebase.DownloadFirmwareWorker
import com.dallenia.safepath.family.core.workers.localvpn.DownloadPlatformsWorker
import com.dallenia.safepath.family.core.workers.localvpn.DownloadWhitelistWorker
import com.dallenia.safepath.family.core.workers.localvpn.SetupLocalVpnWorker
import com.dallenia.safepath.family.core.workers.location.GeofenceRefineLocationWorker
import com.dallenia.safepath.family.core.workers.location.GeofenceSendEventsWorker
import com.dallenia.safepath.family.core.workers.location.StatusLocationRefreshWorker

interface WorkerComponent {
  /**
   * Each parameter is a concrete worker class rather than ListenableWorker, so a caller picks the
   * method matching the worker's actual type, and a new worker class needs its own method here.
   */
  fun injectDownloadWhitelist(worker: DownloadWhitelistWorker)
  fun injectClientConfiguration(worker: ClientConfigurationWorker)
  fun injectStatusLocationRefresh(worker: StatusLocationRefreshWorker)
  fun injectData(worker: DataWorker)
  fun injectDownloadPlatforms(worker: DownloadPlatformsWorker)
  fun injectSendTrips(worker: SendTripsWorker)
  fun injectDownloadFirmware(worker: DownloadFirmwareWorker)
  fun injectGeofenceRefineLocation(worker: GeofenceRefineLocationWorker)
  fun injectLegalDocument(worker: LegalDocumentWorker)
  fun injectSync(worker: SyncWorker)
  fun injectGeofenceSendEvents(worker: GeofenceSendEventsWorker)
  fun injectSetupLocalVpn(worker: SetupLocalVpnWorker)
  fun injectAccount(worker: AccountWorker)
  fun injectParentalControlCategoryList(worker: ParentalControlCategoryListWorker)
  fun injectReportVirtualDevice(worker: ReportVirtualDeviceWorker)
  fun injectDownloadVoiceMessage(worker: DownloadVoiceMessageWorker)
  fun injectLocalization(worker: LocalizationWorker)
  fun injectUploadAndSendVoiceMessage(worker: UploadAndSendVoiceMessageWorker)
  /**
   * setWorker is declared to return a WorkerComponentBuilder, so it can be chained directly into
   * build; its parameter accepts any ListenableWorker subclass.
   */
  interface WorkerComponentBuilder {
    fun setWorker(worker: ListenableWorker): WorkerComponentBuilder
    fun build(): WorkerComponent
  }
}

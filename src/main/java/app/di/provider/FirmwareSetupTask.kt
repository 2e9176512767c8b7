package app.di.provider

import app.ui.util.DeviceUtils as FileUtils

import d3.a.a.d as Logger

import java.io.File
import java.io.IOException

/**
 * Copies bundled firmware assets into the data directory, applies dynamic updates, registers the
 * VPN receivers and then records setup as done.
 */
class FirmwareSetupTask(val vpnManager: VpnWhitelistManager) : u2.d.e0.a {
    override fun run() {
        var firmwareCopied = true
        vpnManager.vpnHelper.apply {
            Logger.i("setupFirmwareFiles")
            dataDir.also { dataDir ->
                val categoryDataDir = File(dataDir, "category_data")
                // mkdirs returns false when the folder already exists, so these log only on first
                // creation.
                if (categoryDataDir.mkdirs()) Logger.i("Created category data folder")
                if (File(dataDir, "tracking").mkdirs()) Logger.i("Created tracking folder")
                if (File(dataDir, "trackinggo").mkdirs()) Logger.i("Created go folder")
                try {
                    val files = context.assets.list("firmware-files")
                    if (files != null) {
                        files.forEach { filePath ->
                            Logger.i("Copying asset: %s", filePath)
                            // The category_data entry is skipped here; only the files in
                            // CATEGORY_FILES are copied for it.
                            if (filePath != "category_data")
                                FileUtils.copyAssetToFile(
                                    context,
                                    "firmware-files/$filePath",
                                    "$dataDir/$filePath"
                                )
                        }
                        TrackingFileManager.CATEGORY_FILES.forEach { file ->
                            FileUtils.copyAssetToFile(
                                context,
                                "firmware-files/$file",
                                "$dataDir/$file"
                            )
                        }
                    } else {
                        Logger.i("No firmware files to copy")
                    }
                } catch (e: IOException) {
                    Logger.e(e)
                    firmwareCopied = false
                }
            }.also { applyDynUpdates() }
        }
        vpnManager.receiversManager.registerVpnReceivers()
        // This is the last step, so start() skips the setup worker only after a setup run has
        // finished.
        if (firmwareCopied) vpnManager.setVpnSetup(true)
    }
}

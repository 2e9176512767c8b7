/*
 * Prepares the VPN data directory as an RxJava Action: it creates three subfolders, copies the
 * bundled firmware assets into the directory, then calls applyDynUpdates. Receivers are registered
 * whenever nothing escapes the method. The setup flag is stored only when copying raised no
 * IOException, so VpnWhitelistManager.start keeps scheduling the setup worker until a copy
 * succeeds.
 */
package app.di.provider

import app.ui.util.DeviceUtils as FileUtils

import timber.log.Timber

import java.io.File
import java.io.IOException

class FirmwareSetupTask(val vpnManager: VpnWhitelistManager) : io.reactivex.functions.Action {
    override fun run() {
        var firmwareCopied = true
        vpnManager.vpnHelper.apply {
            Timber.i("setupFirmwareFiles")
            dataDir.also { dataDir ->
                val categoryDataDir = File(dataDir, "category_data")
                // mkdirs returns false when the folder already exists, so these messages are
                // logged only when a folder is first created.
                if (categoryDataDir.mkdirs()) Timber.i("Created category data folder")
                if (File(dataDir, "tracking").mkdirs()) Timber.i("Created tracking folder")
                if (File(dataDir, "trackinggo").mkdirs()) Timber.i("Created go folder")
                try {
                    val files = context.assets.list("firmware-files")
                    if (files != null) {
                        files.forEach { filePath ->
                            Timber.i("Copying asset: %s", filePath)
                            // The category_data entry is not copied from the listing; instead, the
                            // category files are copied one by one from CATEGORY_FILES.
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
                        Timber.i("No firmware files to copy")
                    }
                } catch (e: IOException) {
                    // The failure is absorbed here, so applyDynUpdates and receiver registration
                    // still run; only the setup flag is held back.
                    Timber.e(e)
                    firmwareCopied = false
                }
            }.also { applyDynUpdates() }
        }
        vpnManager.receiversManager.registerVpnReceivers()
        if (firmwareCopied) vpnManager.setVpnSetup(true)
    }
}

/*
 * Queries the version at the host, then hands it to FirmwareUpgradeCheck, which reaches the view
 * model through this mapper.
 */
package app.homebase

class HostVersionMapper(val viewModel: HomeBaseSetupViewModel) : io.reactivex.functions.Function<String, io.reactivex.SingleSource<Boolean>> {

    override fun apply(host: String): io.reactivex.SingleSource<Boolean> {
        return viewModel.homeBaseService.queryVersion(host).flatMap(FirmwareUpgradeCheck(this))
    }
}

package app.homebase

class HostVersionMapper(val viewModel: HomeBaseSetupViewModel) : u2.d.e0.i<String, Any?> {

    override fun apply(host: String): Any? {
        // Queries the host's version, then maps it through FirmwareUpgradeCheck to an
        // upgrade-available flag.
        return viewModel.homeBaseService.queryVersion(host).l(FirmwareUpgradeCheck(this))
    }
}

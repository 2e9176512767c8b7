/*
 * For each udid, queries the Home Base version at hostName and continues in HomeProfileMapper,
 * which reads this mapper's names and ssid.
 */
package app.homebase

class UdidProfileMapper(
    val service: HomeBaseProvisioner,
    val hostName: String,
    val profileName: String,
    val deviceName: String,
    val ssid: String
) : io.reactivex.functions.Function<String, Any?> {

    override fun apply(udid: String): Any? {
        return service.homeBaseService.queryVersion(hostName).flatMap(HomeProfileMapper(this, udid))
    }
}

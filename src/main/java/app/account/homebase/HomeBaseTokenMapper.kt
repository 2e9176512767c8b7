/*
 * Given the home base host that was found, sends it a reboot with the router data's local token
 * through the parent mapper's service.
 */
package app.account.homebase

import com.dallenia.safepath.family.core.data.model.RouterData
import io.reactivex.functions.Function

class HomeBaseTokenMapper(val parent: RouterDataHomeBaseMapper,
                          val routerData: RouterData) : Function<String, io.reactivex.Completable> {

    override fun apply(host: String): io.reactivex.Completable {
        return parent.viewModel.homeBaseService.reboot(host, routerData.localToken)
    }

}

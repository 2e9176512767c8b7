package app.coppa.consent

import u2.d.p
import java.util.concurrent.Callable

/**
 * Work runs only when call() is invoked, not when the loader is built.
 */
class ProfileLoader(val viewModel: ProfileViewModel, val profileIds: List<Long>) : Callable<p<*>> {

    /**
     * The loader passes itself to ProfileDeleteMapper, so the mapper can reach viewModel and
     * profileIds.
     */
    override fun call(): p<*> = p.u(profileIds).k(ProfileDeleteMapper(this))
}

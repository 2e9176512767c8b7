/*
 * Ignores each value and reloads profiles through the given fragment.
 */
package app.family.history.di

class ProfilesRefreshObserver<T>(val viewModel: ProfileViewFragment) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        viewModel.loadProfiles(viewModel)
    }
}

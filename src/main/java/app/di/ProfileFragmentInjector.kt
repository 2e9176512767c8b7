/*
 * Adds to FragmentComponent a single injection method for ProfileSettingsFragment.
 */
package app.di

import app.di.component.FragmentComponent
import app.profile.settings.ProfileSettingsFragment

interface ProfileFragmentInjector : FragmentComponent {
    fun injectProfileFragment(fragment: ProfileSettingsFragment)
}

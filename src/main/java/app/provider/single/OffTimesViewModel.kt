/*
 * Keeps an OffTimeChecker in a ViewModel, which outlives configuration changes.
 */
package app.provider.single

import androidx.lifecycle.ViewModel
import app.family.devicetracking.OffTimeChecker

class OffTimesViewModel(val offTimesHelper: OffTimeChecker) : ViewModel()

/*
 * A ViewModel that only holds the AccountRepository it is given.
 */
package app.di.store

import androidx.lifecycle.ViewModel
import app.family.devices.AccountRepository

class AccountViewModel(val accountService: AccountRepository) : ViewModel() {
}

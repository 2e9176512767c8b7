/*
 * Wraps a single AccountRepository as a public read-only property.
 */
package app.family.settings.deactivate

import app.family.devices.AccountRepository

class AccountServiceHolder(
    val accountService: AccountRepository
)

/*
 * Carries the services the password screen reads directly: warningLevel from the settings for the
 * length check, and the account, authentication and scheduling services for the authentication
 * chain.
 */
package app.settings

import app.family.devices.AccountAuthService
import app.family.devices.AccountRepository
import app.family.devices.AppSettings
import app.ui.util.DispatcherProvider

import s2.s.a0

class PasswordValidationViewModel (val accountService: AccountRepository,
                                   val authService: AccountAuthService,
                                   val clientConfigurationService: AppSettings,
                                   var schedulerProvider: DispatcherProvider
): a0()

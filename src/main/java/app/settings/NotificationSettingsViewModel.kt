/*
 * Holds the account repository that SettingUpdateMapper uses to save accounts.
 */
package app.settings

import app.family.devices.AccountRepository

import s2.s.a0

class NotificationSettingsViewModel (val accountService: AccountRepository): a0()

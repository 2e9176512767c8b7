package app.account.sync

/**
 * Marker type with no members; AccountSyncService implements it.
 */
interface AccountSyncApi

package app.family.devices

/**
 * Marker interface with no members; TripSyncContext implements it (AppComponent.getTripSyncContract()).
 */
interface TripSyncContract

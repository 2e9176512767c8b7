/*
 * Pairs a billing manager with the in-app subscription saver as one value.
 */
package app.billing.purchase

import app.family.devices.SaveInAppSubscription

class BillingServices(val billingManager: BillingManager, val inAppSubscriptionService: SaveInAppSubscription)

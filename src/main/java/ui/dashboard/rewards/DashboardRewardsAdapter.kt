/*
 * Dashboard rewards list that keeps all of BaseRewardsAdapter's behaviour unchanged.
 */
package ui.dashboard.rewards

import b.g.a.j

class DashboardRewardsAdapter(requestManager: j) : BaseRewardsAdapter(requestManager)

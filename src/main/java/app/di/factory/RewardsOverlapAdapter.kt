/*
 * Extends TimeLimitsAdapter and changes only how the extra minutes open to a parent row are
 * counted.
 */
package app.di.factory

class RewardsOverlapAdapter(
    activity :s2.b.k.f,
    requestManager : b.g.a.j
) : TimeLimitsAdapter(activity, requestManager) {
    /**
     * Only a parent whose blockableId is "all" or whose main category is "None" can get minutes.
     * Its children are the non-"all" items when it is "all", plus any item whose main category
     * equals the parent's category id, and only children with a reward above 0 count. The result
     * is the largest setTimeLimit + rewardTimeLimit minus the parent's setTimeLimit, never below
     * 0. For example, children at 60+30 and 45+30 under a parent at 60 give 30.
     */
    override fun getAvailableMinutes(items :List<RewardsWrapper>, parentItem: RewardsWrapper): Int {
        return if ((parentItem.blockableId == "all")
            || (parentItem.category?.mainCategory == "None")) {
            // parent is "all" or its main category is "None"
            items.filter {
                ((parentItem.blockableId == "all" && it.blockableId != "all") || it.category?.mainCategory == parentItem.category?.id.toString()) &&
                        it.rewardTimeLimit > 0
            }.maxByOrNull { it.setTimeLimit + it.rewardTimeLimit }?.let {
                if (it.setTimeLimit + it.rewardTimeLimit > parentItem.setTimeLimit) {
                    (it.setTimeLimit + it.rewardTimeLimit - parentItem.setTimeLimit)
                } else {
                    0
                }
            } ?: 0
        } else {
            0
        }
    }
}

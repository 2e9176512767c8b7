/*
 * Holds one row's data for the time-limit and off-time lists. viewType picks the kind of row, and
 * the other fields cover limits and rewards, deletion and swipe state, and off-time schedules. The
 * constructor takes every field with a default, and init copies each one into a property, some val
 * and some var. equals, hashCode and toString are written out by hand over all 21 properties, so
 * any property that is added must also be added to init and to all three.
 */
package app.di.factory

import com.dallenia.safepath.family.core.data.model.ProfileOffTimeExtension
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import java.time.LocalDate
import java.time.LocalTime

class RewardsWrapper(viewType: Int,
                  title: String? = null,
                  blockableId: String? = null,
                  category: ParentalControlCategory? = null,
                  isWebsite: Boolean = false,
                  setTimeLimit: Int = 0,
                  rewardTimeLimit: Int = 0,
                  originallySelectedTimeLimit: Int = 0,
                  rewardLocalDate: LocalDate? = null,
                  markForDelete: Boolean = false,
                  isRewardValueChanged: Boolean = false,
                  isSwipeEnabled: Boolean = true,
                  id: String? = null,
                  enabled: Boolean = false,
                  isOffTimeSelected: Boolean = false,
                  name: String? = null,
                  start: LocalTime? = null,
                  end: LocalTime? = null,
                  currentlySelectedValue: LocalTime? = null,
                  originallySelectedBedtime: LocalTime? = null,
                  extensions: List<ProfileOffTimeExtension>? = null) {

    /**
     * Part of equality, so two rows that match in everything but viewType are still unequal.
     */
    val viewType: Int
    val title: String?
    val blockableId: String?
    val category: ParentalControlCategory?
    val isWebsite: Boolean
    /**
     * RewardsOverlapAdapter adds rewardTimeLimit to this to get a row's total, so 60 and 30 give
     * 90.
     */
    val setTimeLimit: Int
    /**
     * A var, so a reward can be edited in place; only rows with a value above 0 count in
     * RewardsOverlapAdapter.
     */
    var rewardTimeLimit: Int
    var originallySelectedTimeLimit: Int
    val rewardLocalDate: LocalDate?
    var markForDelete: Boolean
    var isRewardValueChanged: Boolean
    var isSwipeEnabled: Boolean
    val id: String?
    val enabled: Boolean
    /**
     * Sets the checkbox state in OffTimeToggleViewHolder; the toggle reports through the Callback
     * and does not write this field.
     */
    var isOffTimeSelected: Boolean
    /**
     * The off-time holders use this as the caption; TimeLimitViewHolder shows title instead.
     */
    val name: String?
    val start: LocalTime?
    val end: LocalTime?

    var currentlySelectedValue: LocalTime? = null
    /**
     * Both of these initialisers are replaced in init by the constructor arguments, which also
     * default to null.
     */
    var originallySelectedBedtime: LocalTime? = null
    /**
     * equals compares this element by element, through the list's own equals.
     */
    var extensions: List<ProfileOffTimeExtension>?

    /**
     * Copies the constructor arguments into the properties
     */
    init {
        // Each val without an initialiser must be assigned exactly once here; assigning one twice,
        // or not at all, does not compile.
        this.viewType = viewType
        this.title = title
        this.blockableId = blockableId
        this.category = category
        this.isWebsite = isWebsite
        this.setTimeLimit = setTimeLimit
        this.rewardTimeLimit = rewardTimeLimit
        this.originallySelectedTimeLimit = originallySelectedTimeLimit
        this.rewardLocalDate = rewardLocalDate
        this.markForDelete = markForDelete
        this.isRewardValueChanged = isRewardValueChanged
        this.isSwipeEnabled = isSwipeEnabled
        this.id = id
        this.enabled = enabled
        this.isOffTimeSelected = isOffTimeSelected
        this.name = name
        this.start = start
        this.end = end
        this.currentlySelectedValue = currentlySelectedValue
        this.originallySelectedBedtime = originallySelectedBedtime
        this.extensions = extensions
    }

    /**
     * Equality also reads the var properties, so it changes when markForDelete, rewardTimeLimit or
     * another mutable field is set. A row changed while it sits in a hash-based set, or serves as
     * a map key, may then not be found there.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            // The class is final, so the is-check admits only RewardsWrapper itself.
            other is RewardsWrapper &&
                    viewType == other.viewType &&
                    title == other.title &&
                    blockableId == other.blockableId &&
                    category == other.category &&
                    isWebsite == other.isWebsite &&
                    setTimeLimit == other.setTimeLimit &&
                    rewardTimeLimit == other.rewardTimeLimit &&
                    originallySelectedTimeLimit == other.originallySelectedTimeLimit &&
                    rewardLocalDate == other.rewardLocalDate &&
                    markForDelete == other.markForDelete &&
                    isRewardValueChanged == other.isRewardValueChanged &&
                    isSwipeEnabled == other.isSwipeEnabled &&
                    id == other.id &&
                    enabled == other.enabled &&
                    isOffTimeSelected == other.isOffTimeSelected &&
                    name == other.name &&
                    start == other.start &&
                    end == other.end &&
                    currentlySelectedValue == other.currentlySelectedValue &&
                    originallySelectedBedtime == other.originallySelectedBedtime &&
                    extensions == other.extensions
        }
    }

    /**
     * Folds in each property in the same order equals compares them, multiplying by 31 at each
     * step; a null adds 0, and a boolean adds 1 or 0.
     */
    override fun hashCode(): Int {
        // For example, viewType 2 followed by a null title gives 31 * 2 + 0 = 62 before
        // blockableId is folded in.
        var result :Int = viewType.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (blockableId?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (if (isWebsite) 1 else 0)
        result = 31 * result + setTimeLimit.hashCode()
        result = 31 * result + rewardTimeLimit.hashCode()
        result = 31 * result + originallySelectedTimeLimit.hashCode()
        result = 31 * result + (rewardLocalDate?.hashCode() ?: 0)
        result = 31 * result + (if (markForDelete) 1 else 0)
        result = 31 * result + (if (isRewardValueChanged) 1 else 0)
        result = 31 * result + (if (isSwipeEnabled) 1 else 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + (if (isOffTimeSelected) 1 else 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (start?.hashCode() ?: 0)
        result = 31 * result + (end?.hashCode() ?: 0)
        result = 31 * result + (currentlySelectedValue?.hashCode() ?: 0)
        result = 31 * result + (originallySelectedBedtime?.hashCode() ?: 0)
        // Every field that equals compares is included, so equal rows always get equal hashes.
        return 31 * result + (extensions?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Fields print in declaration order, and a null prints as the text null.
        val sb = StringBuilder()
            .append("RewardsWrapper(")
            .append("viewType=").append(viewType).append(", ")
            .append("title=").append(title).append(", ")
            .append("blockableId=").append(blockableId).append(", ")
            .append("category=").append(category).append(", ")
            .append("isWebsite=").append(isWebsite).append(", ")
            .append("setTimeLimit=").append(setTimeLimit).append(", ")
            .append("rewardTimeLimit=").append(rewardTimeLimit).append(", ")
            .append("originallySelectedTimeLimit=").append(originallySelectedTimeLimit).append(", ")
            .append("rewardLocalDate=").append(rewardLocalDate).append(", ")
            .append("markForDelete=").append(markForDelete).append(", ")
            .append("isRewardValueChanged=").append(isRewardValueChanged).append(", ")
            .append("isSwipeEnabled=").append(isSwipeEnabled).append(", ")
            .append("id=").append(id).append(", ")
            .append("enabled=").append(enabled).append(", ")
            .append("isOffTimeSelected=").append(isOffTimeSelected).append(", ")
            .append("name=").append(name).append(", ")
            .append("start=").append(start).append(", ")
            .append("end=").append(end).append(", ")
            .append("currentlySelectedValue=").append(currentlySelectedValue).append(", ")
            .append("originallySelectedBedtime=").append(originallySelectedBedtime).append(", ")
            .append("extensions=").append(extensions).append(")")
        return sb.toString()
    }
}

package app.offtime.detail

import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileOffTime
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import java.time.DayOfWeek
import java.time.LocalTime

class SaveOffTimeMapper<T, R>(
    val repository: OffTimeRepository,
    private val offTimeId: String,
    private val name: String,
    private val start: LocalTime,
    private val end: LocalTime,
    private val days: List<DayOfWeek>,
    val profileId: Long
) : Function<Profile, CompletableSource> {
    @Throws(Exception::class)
    override fun apply(profile: Profile): CompletableSource {
        // We search for the existing event here in the events and in case an event is found
        // the event info would be over written, else a new event would be created
        var event: ProfileOffTime? = null
        // Ensures there is a list to search and append to. With no profile data, nothing is
        // created.
        if (profile.data?.offTimes == null) {
            profile.data?.offTimes = ArrayList()
        }
        profile.data?.offTimes?.let {
            for (oneOffTime in it) {
                // Only entries of type OffTime count, so another type with the same id is never
                // overwritten.
                if (oneOffTime.type === ProfileOffTimeType.OffTime && oneOffTime.id == offTimeId) {
                    event = oneOffTime
                    break
                }
            }
        }
        // A new entry starts enabled and switches off times on for the profile. With null data, it
        // is filled in below but attached to no list.
        if (event == null) {
            event = ProfileOffTime()
            event!!.apply {
                enabled = true
                type = ProfileOffTimeType.OffTime
            }
            profile.data?.apply {
                offTimes?.add(event!!)
                offTimesEnabled = true
            }
        }
        // Either branch, existing or new, gets the same four fields from the form.
        event!!.apply {
            name = this@SaveOffTimeMapper.name
            start = this@SaveOffTimeMapper.start
            end = this@SaveOffTimeMapper.end
            days = this@SaveOffTimeMapper.days
        }
        // now using the event updated above we save the profile
        return OffTimeRepository.saveProfile(repository, profileId, profile).ignoreElement().onErrorResumeNext(
            SaveErrorMapper<Any, Any>(this)
        )
    }
}

package com.dallenia.safepath.family.core.activity.internetusage

import com.dallenia.safepath.family.core.data.model.Profile

import io.reactivex.Completable

/**
 * Lets flatMapCompletable hand each updated profile to repository.patchProfile.
 */
internal class PatchProfileFunction constructor(private val repository: InternetUsageRepository) : (Profile) -> Completable {

    override fun invoke(profile: Profile): Completable = repository.patchProfile(profile)
}

/*
 * Wraps the repository's profile update in a function object. Each profile it is given becomes the
 * Completable returned by updateProfile, so completion and errors come straight from that update.
 */
package com.dallenia.safepath.family.core.activity.internetusage

import app.injection.settings.InternetUsageRepository
import com.dallenia.safepath.family.core.data.model.Profile

import io.reactivex.Completable

/**
 * Lets flatMapCompletable hand each updated profile to repository.updateProfile.
 */
internal class PatchProfileFunction constructor(private val repository: InternetUsageRepository) : (Profile) -> Completable {

    override fun invoke(profile: Profile): Completable = repository.updateProfile(profile)
}

/*
 * Holds the profile and legal-document repositories for consent helpers such as ProfileLoader.
 */
package app.coppa.consent

import app.di.engine.LegalDocumentRepository
import app.family.devices.ProfileRepository

class ProfileViewModel(val profileService: ProfileRepository, val typeLegalDocumentService: LegalDocumentRepository) : s2.s.a0()

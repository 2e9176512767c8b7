/*
 * An a0 subclass whose only content is a public LegalDocumentRepository property.
 */
package app.di.handler

import app.di.engine.LegalDocumentRepository
import s2.s.a0

class ProfileServiceViewModel(
        val typeLegalDocumentService: LegalDocumentRepository
) : a0()

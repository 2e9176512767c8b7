/*
 * An a0 subclass that only exposes the given LegalDocumentRepository as a public property.
 */
package app.di.handler

import app.di.engine.LegalDocumentRepository
import s2.s.a0

class LegalDocumentViewModel(
        val typeLegalDocumentService: LegalDocumentRepository
) : a0()

/*
 * Contract for a legal document that can be fetched, accepted or declined, with its title, URL and
 * acceptance state.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.LegalDocument;

import io.reactivex.Completable;

public interface LegalDocumentSource {
    Completable accept();

    Completable decline();

    io.reactivex.Maybe<LegalDocument> getDocument();

    String getTitle();

    String getUrl();

    boolean isAccepted();
}

package app.family.devices;

import com.dallenia.safepath.family.core.data.model.LegalDocument;

import u2.d.b_2;

/**
 * A legal document that the user can accept or decline, exposing its title and URL.
 */
public interface LegalDocumentSource {
    b_2 accept();

    b_2 decline();

    u2.d.l<LegalDocument> getDocument();

    String getTitle();

    String getUrl();

    boolean isAccepted();
}

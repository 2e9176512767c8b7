package com.dallenia.safepath.family.core.data.model.notification;

/** Data of a notification that a legal document (terms, privacy statement) changed: its subject line. */
public class LegalDocumentUpdate {
    private String subject;

    public String getSubject() {
        return subject;
    }
}

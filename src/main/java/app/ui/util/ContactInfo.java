/*
 * Gathers one contact's name, emails, phones, primary email and phone, and avatar.
 */
package app.ui.util;

import com.dallenia.safepath.family.core.data.model.Avatar;

import java.util.ArrayList;
import java.util.List;

public class ContactInfo {

    public String displayName;
    public List<String> emails;
    public List<String> phones;
    public String primaryEmail;
    public String primaryPhone;
    public Avatar avatar;

    public ContactInfo() {
        this.emails = new ArrayList<>();
        this.phones = new ArrayList<>();
    }

    public String getPreferredEmail() {

        if (primaryEmail != null) {
            return primaryEmail;
        }
        // The lists are created in the constructor, so no null test is needed; with no emails the
        // result is null.
        if (emails.size() > 0) {
            return emails.get(0);
        }
        return null;
    }
}

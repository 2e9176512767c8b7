/*
 * Column list for the profile query, read by index, so DATA1 and IS_PRIMARY repeat to give each
 * data kind its own positions.
 */
package app.ui.util;

import android.provider.ContactsContract;

public interface ContactsProjection {

    String[] PROJECTION = {
            ContactsContract.Data.DATA1,
            ContactsContract.Data.IS_PRIMARY,
            ContactsContract.Data.DATA1,
            ContactsContract.Data.DATA1,
            ContactsContract.Data.IS_PRIMARY,
            ContactsContract.Contacts.Photo.PHOTO_URI,
            ContactsContract.Data.MIMETYPE
    };
}

/*
 * Reads the user's own profile rows for email, structured name, phone and photo from the Contacts
 * provider into a ContactInfo. Without contacts permission, or when the query returns no cursor,
 * it returns an empty ContactInfo. Rows are read by column index from ContactsProjection, so the
 * two must change together.
 */
package app.ui.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.core.PermissionChecker;
import app.family.devicetracking.AvatarHelper;

import java.util.concurrent.Callable;

public final class ContactsLoader implements Callable<ContactInfo> {

    public final Context context;
    public final PermissionChecker permissions;

    public ContactsLoader(Context context, PermissionChecker permissions) {

        this.context = context;
        this.permissions = permissions;
    }

    @Override
    public ContactInfo call() {

        Cursor cursor = null;
        ContactInfo info = new ContactInfo();

        try {
            if (permissions.hasContactsPermission()) {
                // Sorting IS_PRIMARY descending returns primary rows first, so a primary email or
                // phone enters its list ahead of the others.
                cursor = context.getContentResolver().query(
                        Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, "data"),
                        ContactsProjection.PROJECTION,
                        ContactsContract.Data.MIMETYPE + "=? OR " + ContactsContract.Data.MIMETYPE + "=? OR " +
                                ContactsContract.Data.MIMETYPE + "=? OR " + ContactsContract.Data.MIMETYPE + "=?",
                        new String[]{ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE},
                        ContactsContract.Data.IS_PRIMARY + " DESC");

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String email, phone;
                        boolean isPrimary;

                        // Column 6 is MIMETYPE, which decides which of the other columns are
                        // meaningful for this row.
                        String mimetype = cursor.getString(6);
                        if (mimetype.equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {
                            email = cursor.getString(0);
                            // Email rows read the address from column 0 and the primary flag from
                            // column 1. A primary address is both recorded and listed; if several
                            // rows are primary, the last one wins.
                            isPrimary = cursor.getInt(1) > 0;
                            if (email != null) {
                                if (isPrimary) {
                                    info.primaryEmail = email;
                                    info.emails.add(email);
                                } else {
                                    info.emails.add(email);
                                }
                            }
                        }
                        if (mimetype.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) {
                            // For a name row, column 2 holds the display name; a later name row
                            // overwrites an earlier one.
                            info.displayName = cursor.getString(2);
                        }
                        if (mimetype.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
                            // Phone rows read the number from column 3 and the flag from column 4,
                            // mirroring the email branch.
                            phone = cursor.getString(3);
                            isPrimary = cursor.getInt(4) > 0;
                            if (phone != null) {
                                if (isPrimary) {
                                    info.primaryPhone = phone;
                                    info.phones.add(phone);
                                } else {
                                    info.phones.add(phone);
                                }
                            }
                        }
                        if (mimetype.equals(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)) {
                            // Column 5 is the photo URI; a null URI keeps any earlier avatar.
                            String photoUri = cursor.getString(5);
                            if (photoUri != null) {
                                info.avatar = AvatarHelper.createAvatarFromUri(Uri.parse(photoUri));
                            }
                        }
                    }
                }
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return info;
    }
}

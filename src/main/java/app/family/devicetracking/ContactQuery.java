/*
 * Builds contact query objects over the platform contacts provider with a fixed column list and
 * sort order, optionally limited to contacts that have a phone number. The filter variant matches
 * contacts through the provider's filter URI.
 */
package app.family.devicetracking;

import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;

import app.helpers.Helpers;

/**
 * A helper for preparing cursor loader queries for contacts.
 */
public enum ContactQuery {

    INSTANCE;

    /**
     * Columns every query returns, in this order. The last one is the sort key column, which both
     * methods also order by.
     */
    public static final String[] PROJECTION = {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
            ContactsContract.Contacts.STARRED,
            ContactsContract.Contacts.IN_VISIBLE_GROUP,
            "sort_key"
    };

    public final s2.t.b.b_2 queryContacts(Context context, boolean filterWithPhoneNumber, String selection, String[] selectionArgs) {

        String newSelection;
        String[] newSelectionArgs;

        // With the phone filter on, the caller's selectionArgs are not used and the arguments
        // become two "1" values.
        if(filterWithPhoneNumber){
            newSelection = Helpers.concatFour(selection, "AND ", "has_phone_number", " = ?");
            newSelectionArgs = new String[]{"1","1"};
        }else{
            newSelection = selection;
            newSelectionArgs = selectionArgs;
        }

        return new s2.t.b.b_2(
                context,
                ContactsContract.Contacts.CONTENT_URI,
                PROJECTION,
                newSelection,
                newSelectionArgs,
                "sort_key"
        );
    }

    public final s2.t.b.b_2 queryContactsByFilter(Context context, String filter, boolean filterWithPhoneNumber, String selection, String[] selectionArgs) {

        String newSelection;
        String[] newSelectionArgs;

        if(filterWithPhoneNumber){
            newSelection = Helpers.concatFour(selection, "AND ", "has_phone_number", " = ?");
            newSelectionArgs = new String[]{"1","1"};
        }else{
            newSelection = selection;
            newSelectionArgs = selectionArgs;
        }

        return new s2.t.b.b_2(
                context,
                Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(filter)),
                PROJECTION,
                newSelection,
                newSelectionArgs,
                "sort_key"
        );
    }
}

/*
 * Opens a country picker dialog on click: it reads one Country per line from the
 * countries/countries.dat asset, fills a list adapter with them, and routes the chosen entry to a
 * CountrySelectionCallback bound to the same PhoneNumberInputHelper.
 */
package app.family.devicetracking;

import android.content.Context;
import android.view.View;

import app.resources.StringResources;
import app.ui.lists.CountryListAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.dallenia.safepath.family.core.data.model.Country;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class CountryPickerClickListener implements View.OnClickListener {
    public final PhoneNumberInputHelper owner;

    @Override
    public final void onClick(View it) {
        Context context = this.owner.context;

        CountrySelectionCallback callback = new CountrySelectionCallback(this.owner);

        // Without a context from the owner the click does nothing.
        if (context != null) {
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.cornerRadius(6.0F, null);
            dialog.title(StringResources.country_code_popup_title, null);
            dialog.negativeButton(StringResources.country_code_popup_cancel, null, null);

            // 233 is only the initial capacity; the list grows if the asset has more lines.
            List<Country> countries = new ArrayList<>(233);
            BufferedReader reader = null;

            try {
                InputStream open = context.getApplicationContext().getAssets().open("countries/countries.dat");
                reader = new BufferedReader(new InputStreamReader(open, StandardCharsets.UTF_8));
                String str;

                // Each line is passed whole to the Country constructor; on a read failure the
                // entries read so far are kept and the dialog still opens, possibly empty.
                while ((str = reader.readLine()) != null) {
                    countries.add(new Country(str));
                }
            } catch (IOException e) {
                timber.log.Timber.e(e, "failed to read country data");
            } finally {
                // Closing the reader also closes the asset stream it wraps.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        timber.log.Timber.e(e, "failed to read country data");
                    }
                }
            }

            CountryListAdapter adapter = new CountryListAdapter(context, countries, dialog);
            DialogListExtKt.customListAdapter(dialog, adapter, null);
            // Selections reach the callback only after this assignment, which runs before the
            // dialog is shown.
            adapter.listener = callback;
            dialog.show();
        }
    }

    public CountryPickerClickListener(PhoneNumberInputHelper phoneNumberInputHelper) {
        this.owner = phoneNumberInputHelper;
    }
}

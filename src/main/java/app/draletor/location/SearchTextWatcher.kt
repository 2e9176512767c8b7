/*
 * Reacts to every edit of the address field. It hides finish and shows cancel, and for queries of
 * two or more trimmed characters it runs AddressSearchTask on the default dispatcher and feeds the
 * results to the suggestions adapter.
 */
package app.draletor.location

import android.text.Editable
import android.text.TextWatcher
import timber.log.Timber
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class SearchTextWatcher internal constructor(private val fragment: DraleTorLocationFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        fragment.setCancelVisible(true)
        fragment.setFinishButtonVisible(false)
        val query = text.toString().trim()
        // For example, " a " trims to one character and starts no search, though the buttons still
        // change.
        if (query.length >= 2) {
            fragment.disposables.add(Observable.fromCallable(AddressSearchTask(fragment, query))
                    .delay(fragment.debounceMillis, TimeUnit.MILLISECONDS)
                    .subscribeOn(fragment.schedulerProvider.defaultDispatcher())
                    .observeOn(fragment.schedulerProvider.ioDispatcher())
                    .subscribe({
                        Timber.d("Success getting suggestions list")
                        fragment.suggestionsAdapter.addresses = ArrayList(it)
                        // Refiltering with the field's current text makes the dropdown show the
                        // new list.
                        fragment.suggestionsAdapter.suggestionFilter.filter(fragment.binding.addressAutoCompleteTextView.text, null)
                    }, SuggestionErrorLogger.instance))
        }
    }

}

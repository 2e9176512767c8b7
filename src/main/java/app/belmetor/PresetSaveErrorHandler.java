package app.belmetor;

import app.util.DateFormatter;
import app.network.api.error.ApiErrorCode;
import app.resources.StringResources;

import com.dallenia.safepath.family.core.exception.RequestErrorException;

/**
 * Handles a failed save patch. Progress is hidden first, so every path ends with the spinner off.
 */
public final class PresetSaveErrorHandler implements io.reactivex.functions.Consumer {
    public final BelmeTorFragment fragment;

    @Override
    public final void accept(Object o) {
        BelmeTorFragment fragment = this.fragment;
        Throwable throwable = (Throwable) o;
        timber.log.Timber.d("Error patching preset messages", new Object[0]);
        fragment.setProgressVisible(false);
        // The element-limit code shows its own message while the fragment has a context.
        if (throwable instanceof RequestErrorException
                && ((RequestErrorException) throwable).requestError == ApiErrorCode.MAXIMUM_NUMBER_OF_ELEMENTS) {
            if (fragment.getContext() != null) {
                fragment.findItemByName(fragment.getContext().getString(StringResources.preset_messages_limit_error));
            }
            return;
        }
        // Any other throwable, other request errors included, is reported with the message
        // DateFormatter derives from it.
        fragment.findItem(DateFormatter.toErrorMessage(throwable));
    }

    public PresetSaveErrorHandler(BelmeTorFragment belmeTorFragment) {
        this.fragment = belmeTorFragment;
    }
}

/*
 * Wraps an annotation update callback. When an update finishes, MapFragment either adds the
 * location annotation and passes the wrapped callback along, or clears the overlay annotations and
 * reports completion itself.
 */
package app.devicemap;

import app.map.annotation.AnnotationManager;

public final class DeferredCallback implements AnnotationManager.UpdateCallback {
    public final MapFragment presenter;
    public final AnnotationManager.UpdateCallback callback;

    public DeferredCallback(MapFragment presenter, AnnotationManager.UpdateCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onUpdateFinished() {
        if (presenter.deviceController.shouldShowLocationPrompt()) {
            presenter.addLocationAnnotation(callback);
        } else {
            presenter.mapState.overlayManager.clearAnnotations();
            callback.onUpdateFinished();
        }
    }
}

package app.family.repository.impl;

/**
 * Action counterpart of MarkDraleTorDirtyMapper. It sets the dirty flag every time it runs, with
 * no response to check.
 */
public final class MarkDraleTorDirtyAction implements io.reactivex.functions.Action {

    public final DraleTorRepository repository;

    public MarkDraleTorDirtyAction(DraleTorRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        repository.setDirtyCache(true);
    }
}

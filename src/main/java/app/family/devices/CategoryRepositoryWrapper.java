/*
 * Adapts ParentalControlCategoryRepository to ParentalControlService by forwarding each call:
 * clearCache() goes to clearAll(), and getAll() returns the repository's Flowable unchanged.
 */
package app.family.devices;

import app.family.repository.impl.ParentalControlCategoryRepository;

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;

import java.util.List;

import io.reactivex.Completable;

public class CategoryRepositoryWrapper implements ParentalControlService {

    /**
     * Public and non-final, so the target repository can be replaced after construction.
     */
    public ParentalControlCategoryRepository repository;

    public CategoryRepositoryWrapper(ParentalControlCategoryRepository repository) {
        this.repository = repository;
    }

    @Override
    public Completable clearCache() {
        return repository.clearAll();
    }

    @Override
    public io.reactivex.Flowable<List<ParentalControlCategory>> getAll() {
        return repository.getAll();
    }
}

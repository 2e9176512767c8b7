/*
 * Keeps a map of annotations keyed by K and rebuilds it from a list of source values of type V on
 * a background AsyncTask. For each index, the subclass's getItem turns the list into a display
 * item T, and createAnnotation returns the annotation for it. Each result is published to the UI
 * thread, where the annotation is updated and its points are folded into a bounds builder. Entries
 * not returned in the run are dropped from the map and removed from the map view. When the task
 * ends, the collected bounds replace clusterBounds and then the caller's callback runs.
 */
package app.map.annotation;

import android.content.Context;
import android.graphics.PointF;
import android.os.AsyncTask;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.api.LatLngBoundsBuilder;
import app.map.api.MapFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AnnotationManager<V, K, T> extends MapControllerBase {
    /**
     * Shared with running update tasks, which read and prune it off the UI thread. Being a
     * ConcurrentHashMap, it can be iterated and changed from both threads without
     * ConcurrentModificationException.
     */
    public ConcurrentHashMap<K, Annotation2<T>> annotations;
    public LatLngBoundsBuilder clusterBounds;
    public Context context;
    public b.g.a.j requestManager;

    /**
     * Called on the background thread for each index i of an unmodifiable view of the source list,
     * with the zoom level worked out in loadAnnotations.
     */
    public abstract T getItem(int i, int i2, List<V> list);

    /**
     * Runs right after getItem on the background thread and may receive a null item. A null return
     * skips the index. Returned annotations are matched by equals against the map's values during
     * pruning, so any entry it did not return in this run is removed.
     */
    public abstract Annotation2<T> createAnnotation(T t1);

    public static class AnnotationUpdateTask<V, T> extends AsyncTask<List<V>, AnnotationChange<T>, Void> {
        /**
         * Weak references let the map and manager be collected while the task runs. The callbacks
         * that use them check for null first.
         */
        public WeakReference<ConcurrentHashMap<?, Annotation2<T>>> annotationsRef;
        public UpdateCallback callback;
        public LatLngBoundsBuilder boundsBuilder;
        public WeakReference<AnnotationManager<V, ?, T>> managerRef;
        public int zoomLevel;

        public AnnotationUpdateTask(MapFactory projectionProvider,
                             ConcurrentHashMap<?, Annotation2<T>> annotations,
                             AnnotationManager<V, ?, T> manager,
                             int zoomLevel, UpdateCallback callback) {
            this.annotationsRef = new WeakReference<>(annotations);
            this.managerRef = new WeakReference<>(manager);
            this.callback = callback;
            this.boundsBuilder = projectionProvider.newLatLngBoundsBuilder();
            this.zoomLevel = zoomLevel;
        }

        @Override
        public Void doInBackground(List<V>... lists) {
            List<V> points = lists[0];
            ConcurrentHashMap<?, Annotation2<T>> annotations = annotationsRef.get();
            AnnotationManager<V, ?, T> manager = managerRef.get();
            // When the list is null nothing is published, but onPostExecute still swaps in the
            // empty builder and calls the callback.
            if (annotations != null && manager != null && points != null) {
                List<Annotation2<T>> newItems = new ArrayList<>();
                for (int x = 0; x < points.size(); x++) {
                    T point = manager.getItem(x, zoomLevel, Collections.unmodifiableList(points));
                    Annotation2<T> annotation = manager.createAnnotation(point);
                    // A skipped index is neither published nor added to newItems, so an older
                    // annotation for it is pruned below.
                    if (annotation != null && point != null) {
                        newItems.add(annotation);
                        publishProgress(new AnnotationChange<>(AnnotationChange.ChangeType.ADD, point, annotation));
                    }
                }
                // Drop annotations that are no longer part of the data set
                Iterator<Annotation2<T>> iterator = annotations.values().iterator();
                // Iteration over ConcurrentHashMap values is weakly consistent. iterator.remove
                // deletes the entry here on the background thread, while the annotation's own
                // remove runs later on the UI thread.
                while (iterator.hasNext()) {
                    Annotation2<T> annotation = iterator.next();
                    // contains uses equals, and newItems holds only this run's results, so an
                    // entry survives only if createAnnotation returned it, or an equal object, in
                    // this run.
                    if (!newItems.contains(annotation)) {
                        publishProgress(new AnnotationChange<>(AnnotationChange.ChangeType.REMOVE, null, annotation));
                        iterator.remove();
                    }
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread once per publishProgress call, and each call carries a single
         * change, so only values[0] is read.
         */
        @Override
        public void onProgressUpdate(AnnotationChange<T>... values) {
            AnnotationChange<T> annotationChange = values[0];
            if (annotationChange.annotation != null) {
                if (annotationChange.type == AnnotationChange.ChangeType.ADD) {
                    annotationChange.annotation.update(annotationChange.item);
                    // Included after update, so the bounds use the points as update left them.
                    boundsBuilder.include(annotationChange.annotation.points);
                } else {
                    annotationChange.annotation.remove();
                }
            }
        }

        @Override
        public void onPostExecute(Void result) {
            AnnotationManager<V, ?, T> manager = managerRef.get();
            if (manager != null) {
                // Replaced even when nothing was added, which leaves an empty builder.
                manager.clusterBounds = boundsBuilder;
            }
            if (this.callback != null) {
                this.callback.onUpdateFinished();
            }
        }
    }

    public static class AnnotationChange<T> {
        public ChangeType type;
        public T item;
        public Annotation2<T> annotation;

        public AnnotationChange(ChangeType type, T item, Annotation2<T> annotation) {
            this.type = type;
            this.item = item;
            this.annotation = annotation;
        }

        public enum ChangeType {
            ADD,
            REMOVE
        }
    }

    public interface UpdateCallback {
        void onUpdateFinished();
    }

    public AnnotationManager(Context context, b.g.a.j requestManager, MapFactory projection, AppSettings settings, LocationStore cameraHolder) {
        super(projection, settings, cameraHolder);
        this.getClass().getSimpleName();
        this.context = context;
        this.requestManager = requestManager;
        this.annotations = new ConcurrentHashMap<>();
        this.clusterBounds = projection.newLatLngBoundsBuilder();
    }

    /**
     * Takes every annotation off the map view before emptying the map.
     */
    public void clearAnnotations() {
        Iterator<Annotation2<T>> iterator = this.annotations.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().remove();
        }
        this.annotations.clear();
    }

    /** Ready once it has a map to draw on. */
    public boolean isReady() {
        return hasMap();
    }

    public boolean hasAnnotations() {
        return this.annotations.size() > 0;
    }

    public void loadAnnotations(List<V> data, PointF center, UpdateCallback callback) {
        if (hasMap()) {
            // The zoom level is the rounded distance in meters from the camera target to center,
            // at least 1, or -1 when there is no center. For example, 1234.6 m gives 1235 and 0.3
            // m gives 1.
            int zoomLevel = center != null ? Math.max(Math.round(getDistanceToCenter(center)), 1) : -1;
            // Runs on the shared thread pool, so several loads can overlap on the same annotations
            // map. Without a map nothing runs and the callback is never invoked.
            new AnnotationUpdateTask<>(this.mapFactory,
                    this.annotations, this, zoomLevel, callback)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
        }
    }
}

/*
 * Base for one drawable map object tied to a data value of type M. It keeps the context, loader,
 * projection and map it draws with, the points it covers, and a LatLngEvaluator for animating
 * between positions. Subclasses draw or refresh it in update and take it off the map in remove.
 */
package app.map.annotation;

import android.animation.TypeEvaluator;
import android.content.Context;

import app.map.api.LatLng2;
import app.map.api.MapApi;
import app.map.api.MapFactory;

import java.util.List;

public abstract class Annotation2<M> {
    public MapFactory projection;
    public MapApi mapController;
    public List<LatLng2> points;
    public M data;
    public TypeEvaluator<LatLng2> evaluator;
    public Context context;
    public b.g.a.j requestManager;

    public Annotation2(Context context, b.g.a.j requestManager, MapFactory projection, MapApi mapController) {
        this.context = context;
        this.requestManager = requestManager;
        this.projection = projection;
        this.mapController = mapController;
        this.evaluator = new LatLngEvaluator(projection);
    }

    public abstract void update(M m);

    public abstract void remove();
}

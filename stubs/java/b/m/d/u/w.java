// Stand-in for the Mapbox Maps SDK MapboxMap under its shrunk name (b.m.d.u.w): the same stand-in map.
package b.m.d.u;

public class w extends com.mapbox.mapboxsdk.maps.MapboxMap {
}

/* Stand-in servers (stubs/server): the geocoding service (Mapbox's geocoding v5 API, /geocoding/v5/{mode}/{query}.json)
 * over a small gazetteer this server keeps: forward lookups match the query's words against the places' names, nearest
 * to the proximity point first; reverse lookups ("lng,lat") give the nearest place within 2 km. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Geocoder {

    /** How far a reverse lookup reaches for the nearest place, in metres. */
    static final double REVERSE_REACH_METRES = 2000;

    /** One place of the gazetteer. */
    static final class Place {
        final String type;
        final String text;
        final String placeName;
        final double longitude;
        final double latitude;

        Place(String type, String text, String placeName, double latitude, double longitude) {
            this.type = type;
            this.text = text;
            this.placeName = placeName;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    final List<Place> places = new ArrayList<>(Arrays.asList(
            new Place("poi", "Alexanderplatz", "Alexanderplatz, 10178 Berlin, Germany", 52.5219, 13.4132),
            new Place("address", "Rathausstraße 15", "Rathausstraße 15, 10178 Berlin, Germany", 52.5185, 13.4081),
            new Place("address", "Karl-Marx-Allee 33", "Karl-Marx-Allee 33, 10178 Berlin, Germany", 52.5194, 13.4205),
            new Place("poi", "Museumsinsel", "Museumsinsel, 10178 Berlin, Germany", 52.5169, 13.4019),
            new Place("address", "Unter den Linden 6", "Unter den Linden 6, 10117 Berlin, Germany", 52.5177, 13.3937),
            new Place("address", "Platz der Republik 1", "Platz der Republik 1, 11011 Berlin, Germany", 52.5186, 13.3762),
            new Place("address", "Schönhauser Allee 36", "Schönhauser Allee 36, 10435 Berlin, Germany", 52.5389, 13.4130),
            new Place("poi", "Volkspark Friedrichshain", "Volkspark Friedrichshain, 10249 Berlin, Germany", 52.5283, 13.4340),
            new Place("address", "Tempelhofer Damm 1", "Tempelhofer Damm 1, 12101 Berlin, Germany", 52.4839, 13.3857),
            new Place("place", "Berlin", "Berlin, Germany", 52.5200, 13.4050),
            new Place("address", "Marienplatz 8", "Marienplatz 8, 80331 München, Germany", 48.1374, 11.5755),
            new Place("place", "München", "München, Bavaria, Germany", 48.1351, 11.5820),
            new Place("address", "Rathausmarkt 1", "Rathausmarkt 1, 20095 Hamburg, Germany", 53.5503, 9.9927),
            new Place("place", "Hamburg", "Hamburg, Germany", 53.5511, 9.9937)));

    /**
     * The GeocodingResponse for a query: "lng,lat" is a reverse lookup; anything else a search.
     * types (comma-joined) keeps only places of those types; proximity ("lng,lat") orders the
     * matches by distance; limit caps them (5 unless given).
     */
    JsonObject geocode(String query, String types, String proximity, String limit) {
        List<String> wanted = types == null || types.isEmpty() ? null : Arrays.asList(types.split(","));
        List<Place> found = new ArrayList<>();
        double[] point = lngLat(query);
        if (point != null) {
            Place nearest = null;
            for (Place place : places) {
                if ((wanted == null || wanted.contains(place.type))
                        && distance(point, place) <= REVERSE_REACH_METRES
                        && (nearest == null || distance(point, place) < distance(point, nearest))) {
                    nearest = place;
                }
            }
            if (nearest != null) {
                found.add(nearest);
            }
        } else {
            String[] words = words(query);
            for (Place place : places) {
                if ((wanted == null || wanted.contains(place.type)) && words.length > 0
                        && Arrays.asList(words(place.placeName)).containsAll(Arrays.asList(words))) {
                    found.add(place);
                }
            }
            double[] near = lngLat(proximity);
            if (near != null) {
                found.sort(Comparator.comparingDouble(place -> distance(near, place)));
            }
            int max = limit == null ? 5 : Integer.parseInt(limit);
            if (found.size() > max) {
                found = new ArrayList<>(found.subList(0, max));
            }
        }
        JsonArray features = new JsonArray();
        for (Place place : found) {
            features.add(feature(place));
        }
        JsonArray queryWords = new JsonArray();
        for (String word : point != null ? new String[] {String.valueOf(point[0]), String.valueOf(point[1])} : words(query)) {
            queryWords.add(word);
        }
        JsonObject response = new JsonObject();
        response.addProperty("type", "FeatureCollection");
        response.add("query", queryWords);
        response.add("features", features);
        response.addProperty("attribution", "stand-in gazetteer");
        return response;
    }

    private static JsonObject feature(Place place) {
        JsonArray center = new JsonArray();
        center.add(place.longitude);
        center.add(place.latitude);
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        geometry.add("coordinates", center.deepCopy());
        JsonArray placeType = new JsonArray();
        placeType.add(place.type);
        JsonObject feature = new JsonObject();
        feature.addProperty("id", place.type + "." + Math.abs(place.placeName.hashCode()));
        feature.addProperty("type", "Feature");
        feature.add("place_type", placeType);
        feature.addProperty("relevance", 1);
        feature.add("properties", new JsonObject());
        feature.addProperty("text", place.text);
        feature.addProperty("place_name", place.placeName);
        feature.add("center", center);
        feature.add("geometry", geometry);
        return feature;
    }

    /** {longitude, latitude} of "lng,lat", or null when the text is not such a pair. */
    private static double[] lngLat(String text) {
        if (text == null || !text.trim().matches("-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?\\s*,\\s*-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?")) {
            return null;
        }
        String[] parts = text.split(",");
        return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    private static String[] words(String text) {
        String trimmed = text == null ? "" : text.toLowerCase(Locale.ROOT).trim();
        return Arrays.stream(trimmed.split("[^\\p{L}\\p{N}]+")).filter(word -> !word.isEmpty()).toArray(String[]::new);
    }

    /** Great-circle distance in metres between {longitude, latitude} and a place. */
    private static double distance(double[] point, Place place) {
        double lat1 = Math.toRadians(point[1]);
        double lat2 = Math.toRadians(place.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(place.longitude - point[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }
}

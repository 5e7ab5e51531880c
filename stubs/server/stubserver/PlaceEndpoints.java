/*
 * Part of the server replacement (see StubServer): the place search that the map SDK's stand-in (stubs/amap) asks
 * in place of AMap's servers. Places from data/places.json. /place/around: the places within a radius of a point
 * whose name or address holds the keyword (all for none), nearest first, one page of them and the number of pages;
 * /place/tips: the places whose name or address holds the typed keyword, in the city asked for ("" for any).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class PlaceEndpoints {

    private static final List<JsonObject> places = new ArrayList<>();

    private PlaceEndpoints() {
    }

    static void install(StubServer server) {
        places.clear();
        for (JsonElement e : StubServer.seed("places").getAsJsonArray("places")) {
            places.add(e.getAsJsonObject());
        }
        server.handle("/place/around", PlaceEndpoints::around);
        server.handle("/place/tips", r -> {
            String keyword = text(r.param("keyword"));
            String city = text(r.param("city"));
            JsonArray found = new JsonArray();
            for (JsonObject place : places) {
                if (!keyword.isEmpty() && holds(place, keyword) && place.get("city").getAsString().contains(city)) {
                    found.add(place);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("places", found);
            return StubServer.Response.json(answer);
        });
    }

    private static StubServer.Response around(StubServer.Request r) {
        String keyword = text(r.param("keyword"));
        final double latitude = Double.parseDouble(r.param("latitude"));
        final double longitude = Double.parseDouble(r.param("longitude"));
        double radius = Double.parseDouble(r.param("radius"));
        int page = Math.max(1, Integer.parseInt(r.param("page")));
        int size = Math.max(1, Integer.parseInt(r.param("size")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : places) {
            if (holds(place, keyword) && metres(place, latitude, longitude) <= radius) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(p -> metres(p, latitude, longitude)));
        JsonArray onPage = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            onPage.add(found.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("places", onPage);
        answer.addProperty("pageCount", (found.size() + size - 1) / size);
        return StubServer.Response.json(answer);
    }

    private static boolean holds(JsonObject place, String keyword) {
        return place.get("name").getAsString().contains(keyword) || place.get("address").getAsString().contains(keyword);
    }

    /** The distance on the earth's surface from the place to the point. */
    private static double metres(JsonObject place, double latitude, double longitude) {
        double lat1 = Math.toRadians(place.get("latitude").getAsDouble());
        double lat2 = Math.toRadians(latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(longitude - place.get("longitude").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String text(String value) {
        return value == null ? "" : value.trim();
    }
}

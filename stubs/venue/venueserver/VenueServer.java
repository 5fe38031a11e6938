/*
 * Stand-in for the venue's servers (the maps API, the wayfinding API and their images), which
 * cannot be had here. A JDK HttpServer on a free loopback port acts as the JVM's HTTP proxy
 * (http.proxyHost/http.proxyPort), so the app's fixed host names stay as written and are never
 * resolved. Every answer is computed from the request and the venue in stubs/venue/data.
 */
package venueserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VenueServer {
    private final HttpServer server;
    private final File dataDir;
    private final JsonObject venue;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private volatile boolean offline;
    private volatile String failing;

    private VenueServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        venue = new JsonParser().parse(new String(Files.readAllBytes(new File(dataDir, "venue.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server and points the JVM's HTTP proxy at it. */
    public static VenueServer start(File dataDir) throws IOException {
        VenueServer venueServer = new VenueServer(dataDir);
        venueServer.server.start();
        venueServer.useAsProxy();
        return venueServer;
    }

    /** Points the JVM's HTTP proxy at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** While offline, every request is dropped unanswered, as when the network is lost. */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /** Requests whose path starts with this prefix (none when null) get an HTTP 500 with no body. */
    public void setFailing(String pathPrefix) {
        failing = pathPrefix;
    }

    /** The paths asked for so far, oldest first. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (offline) {
            exchange.close();
            return;
        }
        requests.add(path);
        String failingPrefix = failing;
        if (failingPrefix != null && path.startsWith(failingPrefix)) {
            send(exchange, 500, "text/plain", new byte[0]);
            return;
        }
        String[] parts = path.substring(1).split("/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.endsWith(".png")) {
                File file = new File(dataDir, parts[0] + "/" + parts[parts.length - 1]);
                if (file.isFile()) send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                else send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            String body;
            String type = "application/json";
            switch (parts[0]) {
                case "categories": body = categories(Integer.parseInt(parts[1])); break;
                case "locations": body = locations(Integer.parseInt(parts[1])); break;
                case "floors": body = floors(Integer.parseInt(parts[1])); break;
                case "beacon": body = beacon(Integer.parseInt(parts[1]), parts[2]); break;
                case "location": body = locationMember(Integer.parseInt(parts[1]), parts[2]); break;
                case "destinations": body = destinations(Integer.parseInt(query.get("building"))); break;
                case "maps": body = mapImageUrls(); type = "text/plain"; break;
                case "path":
                    body = path(query);
                    type = "text/xml";
                    break;
                default: body = null;
            }
            if (body == null) send(exchange, 404, "text/plain", new byte[0]);
            else send(exchange, 200, type, body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private boolean knownProperty(int propertyId) {
        return venue.get("propertyId").getAsInt() == propertyId;
    }

    private static String reply(boolean success, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply.toString();
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private JsonObject imageUrl() {
        return wrap("locations", venue.get("imageBase"));
    }

    private String categories(int propertyId) {
        if (!knownProperty(propertyId)) return reply(false, "Unknown property " + propertyId, null);
        JsonArray categories = venue.getAsJsonArray("categories");
        return reply(true, categories.size() + " categories", wrap("categories", categories));
    }

    private String locations(int propertyId) {
        if (!knownProperty(propertyId)) return reply(false, "Unknown property " + propertyId, null);
        JsonArray locations = new JsonArray();
        for (JsonElement element : venue.getAsJsonArray("locations")) {
            JsonObject location = element.getAsJsonObject().deepCopy();
            for (String memberOnly : new String[]{"floor", "x", "y", "details", "links", "images"}) {
                location.remove(memberOnly);
            }
            locations.add(location);
        }
        JsonObject data = wrap("locations", locations);
        data.add("image_url", imageUrl());
        return reply(true, locations.size() + " locations", data);
    }

    private String floors(int propertyId) {
        if (!knownProperty(propertyId)) return reply(false, "Unknown property " + propertyId, null);
        JsonArray beacons = new JsonArray();
        for (JsonElement element : venue.getAsJsonArray("floors")) {
            JsonObject floor = element.getAsJsonObject();
            JsonObject beacon = new JsonObject();
            beacon.add("label", floor.get("label"));
            beacon.add("mapid", floor.get("mapid"));
            beacon.addProperty("selected", floor.get("number").getAsInt() == 1 ? 1 : 0);
            beacon.add("slug", floor.get("slug"));
            beacons.add(beacon);
        }
        return reply(true, beacons.size() + " floors", wrap("beacons", beacons));
    }

    private String beacon(int propertyId, String beaconId) {
        for (JsonElement element : venue.getAsJsonArray("beacons")) {
            JsonObject beacon = element.getAsJsonObject();
            if (knownProperty(propertyId) && beacon.get("beacon_id").getAsString().equalsIgnoreCase(beaconId)) {
                JsonObject data = beacon.deepCopy();
                data.addProperty("fk_propertyid", propertyId);
                return reply(true, "Beacon found", data);
            }
        }
        return reply(false, "Beacon " + beaconId + " not found", null);
    }

    private JsonObject floor(int number) {
        for (JsonElement element : venue.getAsJsonArray("floors")) {
            if (element.getAsJsonObject().get("number").getAsInt() == number) return element.getAsJsonObject();
        }
        return null;
    }

    private String locationMember(int propertyId, String slug) {
        for (JsonElement element : venue.getAsJsonArray("locations")) {
            JsonObject location = element.getAsJsonObject();
            if (knownProperty(propertyId) && location.get("slug").getAsString().equalsIgnoreCase(slug)) {
                JsonObject floor = floor(location.get("floor").getAsInt());
                JsonObject member = new JsonObject();
                for (String key : new String[]{"locationid", "fk_wfp_destinationid", "location", "category", "room_key"}) {
                    member.add(key, location.get(key));
                }
                member.add("map", floor.get("label"));
                member.add("mapslug", floor.get("slug"));
                member.add("mapimage", floor.get("map"));
                for (String list : new String[]{"details", "links", "images"}) {
                    member.add(list, location.has(list) ? location.get(list) : new JsonArray());
                }
                member.add("image_url", imageUrl());
                return reply(true, "Location found", member);
            }
        }
        return reply(false, "Location " + slug + " not found", null);
    }

    private String destinations(int building) {
        JsonArray destinations = new JsonArray();
        if (venue.get("buildingId").getAsInt() == building) {
            for (JsonElement element : venue.getAsJsonArray("locations")) {
                JsonObject location = element.getAsJsonObject();
                JsonObject destination = new JsonObject();
                destination.addProperty("BuildingID", building);
                destination.add("Category", location.get("category"));
                destination.addProperty("visible", true);
                destination.add("FloorNumber", location.get("floor"));
                destination.add("x", location.get("x"));
                destination.add("y", location.get("y"));
                destination.add("name", location.get("name"));
                destinations.add(destination);
            }
        }
        return wrap("destinations", destinations).toString();
    }

    private String mapImageUrls() {
        JsonArray maps = new JsonArray();
        for (JsonElement element : venue.getAsJsonArray("floors")) {
            JsonObject floor = element.getAsJsonObject();
            JsonObject map = new JsonObject();
            map.add("BuildingId", venue.get("buildingId"));
            map.add("FloorNumber", floor.get("number"));
            map.add("FloorName", floor.get("label"));
            map.add("Url", floor.get("map"));
            map.addProperty("MapType", "png");
            maps.add(map);
        }
        // The wayfinding API wraps the list; the app cuts the array out of the raw text.
        return new Gson().toJson(wrap("d", maps));
    }

    /**
     * A route is one leg per floor: from its start along x, then along y to its end (a "Continue"
     * point halfway when the two are in line). Between floors it goes through the lift point.
     */
    private String path(Map<String, String> query) {
        int fromFloor = Integer.parseInt(query.get("fromFloor"));
        int toFloor = Integer.parseInt(query.get("toFloor"));
        float[] from = point(query.get("fromPoint"));
        float[] to = point(query.get("toPoint"));
        if (floor(fromFloor) == null || floor(toFloor) == null) return null;

        List<String> nodes = new ArrayList<>();
        List<String> directions = new ArrayList<>();
        directions.add("Exit " + placeAt(fromFloor, from));
        if (fromFloor == toFloor) {
            leg(nodes, directions, fromFloor, from, to);
        } else {
            float[] fromLift = lift(fromFloor);
            float[] toLift = lift(toFloor);
            leg(nodes, directions, fromFloor, from, fromLift);
            directions.add("Take elevator to floor " + toFloor);
            directions.add("Exit elevator on floor " + toFloor);
            leg(nodes, directions, toFloor, toLift, to);
        }

        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<ArrayOfAnyType xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
        int legStart = 0;
        for (int i = 1; i <= nodes.size(); i++) {
            if (i == nodes.size() || !floorOf(nodes.get(i)).equals(floorOf(nodes.get(legStart)))) {
                xml.append("<anyType xsi:type=\"FloorPathInfo\"><FloorNumber>").append(floorOf(nodes.get(legStart)))
                        .append("</FloorNumber><PathNodes>");
                for (String node : nodes.subList(legStart, i)) xml.append("<string>").append(node).append("</string>");
                xml.append("</PathNodes></anyType>");
                legStart = i;
            }
        }
        xml.append("<anyType xsi:type=\"Directions\"><Text>").append(escape(String.join(";", directions)))
                .append("</Text></anyType></ArrayOfAnyType>");
        return xml.toString();
    }

    private void leg(List<String> nodes, List<String> directions, int floor, float[] a, float[] b) {
        float[] corner = {b[0], a[1]};
        if (a[0] == b[0] || a[1] == b[1]) {
            corner = new float[]{(a[0] + b[0]) / 2, (a[1] + b[1]) / 2};
            directions.add("Continue straight");
        } else {
            // Screen y grows downwards, so a positive cross product is a turn to the right.
            float cross = (corner[0] - a[0]) * (b[1] - corner[1]) - (corner[1] - a[1]) * (b[0] - corner[0]);
            directions.add(cross > 0 ? "Turn right" : "Turn left");
        }
        for (float[] p : new float[][]{a, corner, b}) {
            nodes.add("(" + format(p[0]) + ";" + format(p[1]) + ";" + floor + ")");
        }
    }

    private float[] lift(int floorNumber) {
        JsonArray lift = floor(floorNumber).getAsJsonArray("lift");
        return new float[]{lift.get(0).getAsFloat(), lift.get(1).getAsFloat()};
    }

    private String placeAt(int floor, float[] p) {
        for (JsonElement element : venue.getAsJsonArray("locations")) {
            JsonObject location = element.getAsJsonObject();
            if (location.get("floor").getAsInt() == floor && location.get("x").getAsFloat() == p[0]
                    && location.get("y").getAsFloat() == p[1]) {
                return location.get("name").getAsString();
            }
        }
        return format(p[0]) + "," + format(p[1]);
    }

    private static float[] point(String text) {
        String[] xy = text.split(",");
        return new float[]{Float.parseFloat(xy[0]), Float.parseFloat(xy[1])};
    }

    private static String floorOf(String node) {
        return node.substring(node.lastIndexOf(';') + 1, node.length() - 1);
    }

    private static String format(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

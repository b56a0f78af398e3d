// Stand-in for the app's backend (a service outside this project that can't be had): a small replacement
// server on 127.0.0.1 (JDK com.sun.net.httpserver). It checks the signed envelope that the app's
// RequestSender builds, answers the four facility searches from stubs/backend/facilities.json and
// records the feedback posts. It reads the app's own settings file (src/main/assets/backend.properties).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackendServer {

    public static final String SETTINGS_FILE = "src/main/assets/backend.properties";
    public static final String DATA_FILE = "stubs/backend/facilities.json";
    public static final String API = "/api/v1.0/mobile/custom/";
    /** Search radius in km when a search names none. */
    public static final double DEFAULT_AREA_KM = 10;

    /** RequestSender adds the signature as the envelope's last member. */
    private static final Pattern SIGNATURE_AT_END = Pattern.compile(",\"signature\":\"([0-9a-f]{64})\"}$");

    private final HttpServer http;
    private final String appToken;
    private final String secretKey;
    private final JSONObject facilities;

    /** The feedback posts received, oldest first: {endpoint, guid, data}. */
    public final List<JSONObject> feedback = Collections.synchronizedList(new ArrayList<>());
    /** Whether answers go out encrypted (header x-lunamas-crypt: 1), as the backend may send them. */
    public volatile boolean encryptAnswers;

    private BackendServer(Properties settings, JSONObject facilities, int port) throws IOException {
        this.appToken = settings.getProperty("app_token");
        this.secretKey = settings.getProperty("secret_key");
        this.facilities = facilities;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.http.createContext("/", this::handle);
    }

    /** Starts a server on the port (0: any free port). */
    public static BackendServer start(Properties settings, JSONObject facilities, int port) throws IOException {
        BackendServer server = new BackendServer(settings, facilities, port);
        server.http.start();
        return server;
    }

    public static Properties readSettings(Path file) throws IOException {
        Properties settings = new Properties();
        try (InputStream in = Files.newInputStream(file)) {
            settings.load(in);
        }
        return settings;
    }

    public static JSONObject readFacilities(Path file) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Arguments (optional): the settings file, the facilities file. Run from the project's root. */
    public static void main(String[] args) throws Exception {
        Properties settings = readSettings(Paths.get(args.length > 0 ? args[0] : SETTINGS_FILE));
        JSONObject facilities = readFacilities(Paths.get(args.length > 1 ? args[1] : DATA_FILE));
        BackendServer server = start(settings, facilities, URI.create(settings.getProperty("base_url")).getPort());
        System.out.println("Backend replacement listening on " + server.baseUrl() + API + " (Ctrl+C stops it)");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject envelope = "POST".equals(exchange.getRequestMethod()) ? parse(body) : null;
            String path = exchange.getRequestURI().getPath();
            if (envelope == null || envelopeProblem(envelope) != null) {
                status = 400;
                answer = failure(400, envelope == null ? "Die Anfrage ist kein JSON-Umschlag." : envelopeProblem(envelope));
            } else if (!signatureValid(body, secretKey)) {
                status = 403;
                answer = failure(403, "Die Signatur der Anfrage ist ungültig.");
            } else if (!appToken.equals(envelope.getJSONObject("appheader").optString("apptoken"))) {
                status = 401;
                answer = failure(401, "Unbekannte App.");
            } else {
                answer = path.startsWith(API) ? answer(path.substring(API.length()), envelope) : null;
                if (answer == null) {
                    status = 404;
                    answer = failure(404, "Unbekannter Dienst: " + path);
                }
            }
        } catch (JSONException | RuntimeException e) {
            status = 500;
            answer = new JSONObject();
        }
        send(exchange, status, answer);
    }

    private JSONObject answer(String endpoint, JSONObject envelope) throws JSONException {
        JSONObject query = envelope.getJSONObject("data");
        JSONObject data = new JSONObject();
        switch (endpoint) {
            case "hospitalsurgery/Hospitals.json":
                return success(data.put("hospitals", search("hospitals", query)));
            case "pediatrist/Pediatrist.json":
                return success(data.put("pediatrists", search("pediatrists", query)));
            case "pharmacy/Pharmacies.json":
                // this answer carries its array as a string
                return success(data.put("pharmacies", search("pharmacies", query).toString()));
            case "hospitalsurgery/Surgery.json":
                return success(data.put("surgery", search("surgery", query)));
            case "core/Feedback.json":
                if (query.optString("uuid").isEmpty()) {
                    return failure(422, "Zu welchem Eintrag gehört die Rückmeldung?");
                }
                return record(endpoint, envelope);
            case "core/FeedbackList.json":
                return record(endpoint, envelope);
            default:
                return null;
        }
    }

    private JSONObject record(String endpoint, JSONObject envelope) throws JSONException {
        JSONObject post = new JSONObject()
                .put("endpoint", endpoint)
                .put("guid", envelope.getJSONObject("appheader").optString("guid"))
                .put("data", envelope.getJSONObject("data"));
        feedback.add(post);
        System.out.println("Feedback received: " + post);
        return success(new JSONObject());
    }

    /**
     * The facilities of a category within the search's area (km) around its position, nearest
     * first, each with its distance in km. The position is lat/lng, or else the centre of the city
     * that "zip" names by its name or by the leading digits of one of its zip codes.
     */
    public JSONArray search(String category, JSONObject query) throws JSONException {
        double[] origin = origin(query);
        double area = query.optDouble("area", DEFAULT_AREA_KM);
        List<JSONObject> hits = new ArrayList<>();
        JSONArray all = facilities.getJSONArray(category);
        for (int i = 0; origin != null && i < all.length(); i++) {
            JSONObject address = all.getJSONObject(i).getJSONObject("address");
            double distance = distanceKm(origin[0], origin[1], address.getDouble("latitude"), address.getDouble("longitude"));
            if (distance <= area) {
                hits.add(new JSONObject(all.getJSONObject(i).toString()).put("distance", Math.round(distance * 10) / 10.0));
            }
        }
        hits.sort(Comparator.comparingDouble(hit -> hit.optDouble("distance")));
        return new JSONArray(hits);
    }

    private double[] origin(JSONObject query) throws JSONException {
        if (query.has("lat") && query.has("lng")) {
            return new double[] {query.getDouble("lat"), query.getDouble("lng")};
        }
        String place = query.optString("zip").trim();
        JSONArray cities = facilities.getJSONArray("cities");
        for (int i = 0; !place.isEmpty() && i < cities.length(); i++) {
            JSONObject city = cities.getJSONObject(i);
            boolean named = city.getString("name").equalsIgnoreCase(place);
            JSONArray prefixes = city.getJSONArray("zipPrefixes");
            for (int p = 0; !named && p < prefixes.length(); p++) {
                named = place.matches("\\d{5}") && place.startsWith(prefixes.getString(p));
            }
            if (named) {
                return new double[] {city.getDouble("latitude"), city.getDouble("longitude")};
            }
        }
        return null;
    }

    /** Great-circle distance in km. */
    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The envelope's signature is SHA-256 (hex) of the secret key followed by the envelope text without it. */
    private static boolean signatureValid(String body, String secretKey) {
        Matcher matcher = SIGNATURE_AT_END.matcher(body);
        if (!matcher.find()) {
            return false;
        }
        String signed = body.substring(0, matcher.start()) + "}";
        byte[] expected = sha256Hex(secretKey + signed).getBytes(StandardCharsets.US_ASCII);
        return MessageDigest.isEqual(expected, matcher.group(1).getBytes(StandardCharsets.US_ASCII));
    }

    private static String envelopeProblem(JSONObject envelope) {
        if (envelope.optJSONObject("appheader") == null || envelope.optJSONObject("appregister") == null) {
            return "Kopf der Anfrage fehlt (appheader, appregister).";
        }
        if (!(envelope.opt("timestamp") instanceof Number) || envelope.optJSONObject("data") == null) {
            return "Zeitstempel oder Daten fehlen.";
        }
        return envelope.optString("signature").isEmpty() ? "Signatur fehlt." : null;
    }

    private static JSONObject parse(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONObject success(JSONObject data) throws JSONException {
        return new JSONObject().put("success", true).put("data", data);
    }

    private static JSONObject failure(int code, String message) {
        try {
            return new JSONObject().put("success", false).put("code", code).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void send(HttpExchange exchange, int status, JSONObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("X-Lunamas-Date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).format(new Date()));
        if (encryptAnswers && status == 200) {
            bytes = encrypt(bytes);
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.getResponseHeaders().set("x-lunamas-crypt", "1");
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** AES/CBC with a random 16-byte IV in front; the key is SHA-256 of the secret key. */
    private byte[] encrypt(byte[] plain) throws IOException {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] key = MessageDigest.getInstance("SHA-256").digest(secretKey.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain);
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static String sha256Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

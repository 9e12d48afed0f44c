// Stand-in for the app's API server: every /api/ path its Retrofit interfaces call, with real logic over stubs/server/data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Answers the app's API calls by name from an in-memory JSON store. load reads every seed file in
 * stubs/server/data, puts the host's origin in place of {origin}, merges the top-level keys into
 * db and clears all tokens; db stays null until load runs. call finds the route that the
 * constructor registered. It rejects a wrong api_key (except on getNewAccessToken) and an expired
 * bearer token (except on TOKEN_FREE paths), then runs the handler. A returned Reply goes out as
 * is, and any other result goes out as 200 JSON. Handlers change db and the token maps directly,
 * and the synchronized load, expireAccessTokens and call keep that to one thread at a time.
 */
final class Api {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /** Paths that answer even when the bearer token has expired. */
    private static final Set<String> TOKEN_FREE = Set.of("login", "register", "request_token", "getNewAccessToken", "get_config");
    private static final SecureRandom RANDOM = new SecureRandom();
    /** What the app sends as api_key: the same variable its native library reads. */
    private static final String API_KEY = System.getenv().getOrDefault("API_KEY", "");

    private final StubServer host;
    /** All state: the seed files' top-level keys merged, and the lists the app writes to. */
    JsonObject db;
    private final Map<String, Token> accessTokens = new HashMap<>();
    /** refresh token -> user id ("" for a guest) */
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private int counter;

    interface Route {
        Object run(Req r) throws Exception;
    }

    private static final class Token {
        final String user;
        long expires;

        Token(String user, long expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    Api(StubServer host) {
        this.host = host;
        routes.put("getNewAccessToken", this::newAccessToken);
        routes.put("request_token", this::requestToken);
        routes.put("login", this::login);
        routes.put("register", this::register);
        routes.put("reset_password", this::resetPassword);
        routes.put("get_profile", this::profile);
        routes.put("get_user", this::profile);
        routes.put("get_devices", this::devices);
        routes.put("remove_device", this::removeDevice);
        routes.put("get_login_code", this::loginCode);
        routes.put("logout", this::logout);
        routes.put("get_config", r -> db.get("config"));
        routes.put("get_app_status", r -> db.get("app_status"));
        routes.put("get_plans", r -> obj("plans", plans()));
        routes.put("create_payment", this::createPayment);
        routes.put("save_payment", this::savePayment);
        routes.put("request_movie", this::requestMovie);
        routes.put("get_movies", r -> obj("movies", page(dtos(list("movies"), m -> true), r)));
        routes.put("get_movies_by_star", r -> obj("movies", page(dtos(list("movies"), has("stars", r)), r)));
        routes.put("get_movies_by_genre", r -> obj("movies", page(dtos(list("movies"), has("genres", r)), r)));
        routes.put("get_movies_by_country", r -> obj("movies", page(dtos(list("movies"), has("countries", r)), r)));
        routes.put("get_contents", r -> obj("movies", page(dtos(content(), has("categories", r)), r)));
        routes.put("search", r -> obj("movies", dtos(content(),
                m -> s(m, "title").toLowerCase(Locale.ROOT).contains(nz(r.get("query")).toLowerCase(Locale.ROOT)))));
        routes.put("get_tv_series", r -> obj("series", page(dtos(list("series"), m -> true), r)));
        routes.put("get_episodes", r -> page(episodes(false), r));
        routes.put("with_key", r -> tiles("genres"));
        routes.put("get_channels", this::channels);
        routes.put("get_streams", this::streams);
        routes.put("get_home_content", this::homeContent);
        routes.put("get_details", this::details);
        routes.put("add_comment", this::addComment);
        routes.put("get_replies", r -> comments("parent", r.get("comment_id")));
        routes.put("add_reply", this::addReply);
    }

    /** Reads every seed file again and forgets every token. */
    synchronized void load() {
        JsonObject all = new JsonObject();
        Path dir = Paths.get("stubs", "server", "data");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
            for (Path file : files) {
                String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{origin}", host.origin());
                JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> all.add(e.getKey(), e.getValue()));
            }
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot read the seed data in " + dir, e);
        }
        db = all;
        accessTokens.clear();
        refreshTokens.clear();
        counter = 100;
    }

    synchronized void expireAccessTokens() {
        accessTokens.values().forEach(t -> t.expires = 0);
    }

    synchronized Reply call(String name, Req r) throws Exception {
        Route route = routes.get(name);
        if (route == null) return Reply.json(404, status("error", "no such path: " + name));
        if (!name.equals("getNewAccessToken") && !API_KEY.equals(r.get("api_key"))) {
            return Reply.json(401, status("error", "invalid api key"));
        }
        Token bearer = accessTokens.get(bearer(r));
        if (!TOKEN_FREE.contains(name) && bearer != null && bearer.expires < System.currentTimeMillis()) {
            return Reply.json(401, status("error", "access token expired"));
        }
        Object out = route.run(r);
        return out instanceof Reply ? (Reply) out : Reply.json(200, out);
    }

    // --- JSON helpers ---------------------------------------------------------------------------------------------

    static JsonObject status(String status, String message) {
        return obj("status", status, "message", message);
    }

    /** An object from key/value pairs (String, Number, Boolean, JsonElement or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static Reply notFound(String what) {
        return Reply.json(404, status("error", what + " not found"));
    }

    private List<JsonObject> list(String name) {
        JsonArray a = db.getAsJsonArray(name);
        return a == null ? new ArrayList<>() : list(a);
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonObject o : list(list)) if (value != null && value.equals(s(o, key))) return o;
        return null;
    }

    private static JsonArray map(List<JsonObject> in, java.util.function.Function<JsonObject, JsonElement> f) {
        JsonArray out = new JsonArray();
        in.forEach(o -> out.add(f.apply(o)));
        return out;
    }

    private JsonArray page(JsonArray all, Req r) {
        int size = db.get("page_size").getAsInt();
        int page = Math.max(1, Integer.parseInt(r.get("page") == null ? "1" : r.get("page")));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }

    private String image(JsonObject o) {
        return image(s(o, o.has("id") ? "id" : "key"));
    }

    private String image(String id) {
        return host.origin() + "/images/" + id + ".png";
    }

    private String next(String prefix) {
        return prefix + (++counter);
    }

    private static String randomToken() {
        byte[] b = new byte[18];
        RANDOM.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    // --- accounts and tokens --------------------------------------------------------------------------------------

    private static String bearer(Req r) {
        String auth = r.headers.getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
    }

    /** A new access token for a user ("" = guest), valid for the seed data's access_token_ttl_ms. */
    private String access(String user) {
        String access = randomToken();
        accessTokens.put(access, new Token(user, System.currentTimeMillis() + db.get("access_token_ttl_ms").getAsLong()));
        return access;
    }

    /** Issues an access and a refresh token for a user ("" = guest) and puts them into {@code into}. */
    private JsonObject issue(String user, JsonObject into) {
        String refresh = randomToken();
        refreshTokens.put(refresh, user);
        into.addProperty("access_token", access(user));
        into.addProperty("refresh_token", refresh);
        return into;
    }

    /** The user a call is about: {@code user_id}, else the token fields, else the bearer token (expired ones too). */
    private JsonObject user(Req r) {
        if (r.get("user_id") != null) return find("users", "id", r.get("user_id"));
        for (String token : new String[] {r.get("token"), r.get("access_token"), bearer(r)}) {
            Token t = token == null ? null : accessTokens.get(token);
            if (t != null && !t.user.isEmpty()) return find("users", "id", t.user);
        }
        return null;
    }

    private Object newAccessToken(Req r) {
        String user = refreshTokens.get(nz(r.headers.getFirst("Refresh-Token")));
        if (user == null) return Reply.json(401, status("error", "invalid refresh token"));
        return obj("access_token", access(user));
    }

    private Object requestToken(Req r) {
        String id = nz(r.get("account_id")), key = nz(r.get("account_key"));
        JsonObject u = find("users", "id", id);
        if (!id.isEmpty() && (u == null || !key.equals(s(u, "key")))) return Reply.json(401, status("error", "unknown account"));
        return Reply.json(201, issue(id, obj("status", "success", "account_id", id, "account_key", key)));
    }

    private Object login(Req r) {
        JsonObject u = find("users", "email", r.get("email"));
        if (u == null || !nz(r.get("password")).equals(s(u, "password"))) return status("error", "Wrong email or password");
        JsonArray devices = u.getAsJsonArray("devices");
        String deviceId = nz(r.get("device_id"));
        boolean known = false;
        for (JsonElement d : devices) known |= deviceId.equals(s(d.getAsJsonObject(), "device_id"));
        if (!known) {
            if (devices.size() >= db.get("device_limit").getAsInt()) {
                JsonObject limit = status("limit", "This account has reached its device limit");
                limit.addProperty("user_id", s(u, "id"));
                return limit;
            }
            devices.add(obj("id", next("d"), "device_id", deviceId, "device_name", nz(r.get("device_name"))));
        }
        return issue(s(u, "id"), obj("status", "success", "message", "Logged in", "user_id", s(u, "id"),
                "session_token", randomToken(), "email", s(u, "email"), "account_id", s(u, "id"), "account_key", s(u, "key")));
    }

    private Object register(Req r) {
        String email = nz(r.get("email")), password = nz(r.get("password")), name = nz(r.get("name"));
        if (email.isEmpty() || password.isEmpty() || name.isEmpty()) return status("error", "Email, password and name are required");
        if (find("users", "email", email) != null) return status("error", "This email is already registered");
        String id = next("u"), key = randomToken();
        JsonArray devices = new JsonArray();
        devices.add(obj("id", next("d"), "device_id", nz(r.get("device_id")), "device_name", nz(r.get("device_name"))));
        db.getAsJsonArray("users").add(obj("id", id, "name", name, "email", email, "password", password, "key", key,
                "subscription", null, "devices", devices));
        return issue(id, obj("status", "success", "message", "Successfully registered", "name", name, "id", id, "key", key));
    }

    private Object resetPassword(Req r) {
        JsonObject u = find("users", "email", r.get("email"));
        if (u == null) return status("error", "No account uses this email");
        db.getAsJsonArray("password_resets").add(obj("user_id", s(u, "id"), "email", s(u, "email"), "reset_token", randomToken()));
        return status("success", "A password reset link was sent to " + s(u, "email"));
    }

    private JsonArray deviceList(JsonObject u) {
        return map(list(u.getAsJsonArray("devices")), d -> obj("id", s(d, "id"), "subscriber_id", s(u, "id"), "device_name", s(d, "device_name")));
    }

    private Object profile(Req r) {
        JsonObject u = user(r);
        if (u == null) return notFound("user");
        JsonObject sub = u.get("subscription").isJsonNull() ? null : u.getAsJsonObject("subscription");
        JsonElement subscription = JsonNull.INSTANCE;
        if (sub != null) {
            boolean active = !LocalDate.parse(s(sub, "expire_date"), DATE).isBefore(LocalDate.now());
            subscription = obj("status", active ? "active" : "expired", "expire_date", s(sub, "expire_date"), "plan_name", s(sub, "plan_name"));
        }
        return obj("status", "success", "profile", obj("name", s(u, "name"), "email", s(u, "email")),
                "subscription", subscription, "devices", deviceList(u));
    }

    private Object devices(Req r) {
        JsonObject u = user(r);
        return u == null ? notFound("user") : obj("status", "success", "devices", deviceList(u));
    }

    private Object removeDevice(Req r) {
        JsonObject u = find("users", "id", r.get("subscriber_id"));
        if (u == null) return notFound("subscriber");
        JsonArray devices = u.getAsJsonArray("devices");
        for (int i = 0; i < devices.size(); i++) {
            if (nz(r.get("id")).equals(s(devices.get(i).getAsJsonObject(), "id"))) {
                devices.remove(i);
                return status("success", "Device removed");
            }
        }
        return notFound("device");
    }

    private Object loginCode(Req r) {
        JsonObject u = user(r);
        if (u == null) u = find("users", "email", r.get("email"));
        if (u == null) return notFound("user");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        u.addProperty("login_code", code);
        return obj("status", "success", "code", code);
    }

    private Object logout(Req r) {
        JsonObject u = user(r);
        if (u == null) return notFound("user");
        JsonArray devices = u.getAsJsonArray("devices");
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (nz(r.get("device_id")).equals(s(devices.get(i).getAsJsonObject(), "device_id"))) devices.remove(i);
        }
        accessTokens.remove(nz(r.get("token")));
        accessTokens.remove(bearer(r));
        return status("success", "Logged out");
    }

    // --- plans, payments, requests --------------------------------------------------------------------------------

    private JsonArray plans() {
        return map(list("plans"), p -> obj("plan_id", s(p, "plan_id"), "name", s(p, "name"), "price", s(p, "price")));
    }

    private Object createPayment(Req r) {
        JsonObject u = user(r), plan = find("plans", "plan_id", r.get("plan_id"));
        if (u == null) return notFound("user");
        if (plan == null) return notFound("plan");
        if (!s(plan, "price").equals(r.get("plan_price"))) return status("error", "The price does not match the plan");
        if (nz(r.get("payment_id")).isEmpty() || find("payments", "payment_id", r.get("payment_id")) != null) {
            return status("error", "Missing or used payment id");
        }
        db.getAsJsonArray("payments").add(obj("payment_id", r.get("payment_id"), "plan_id", s(plan, "plan_id"), "user_id", s(u, "id"),
                "price", s(plan, "price"), "method", r.get("method"), "status", "created"));
        return status("success", "Payment created");
    }

    /** Completes the user's last created payment and extends the subscription by the plan's days. */
    private Object savePayment(Req r) {
        JsonObject u = user(r), payment = null;
        if (u == null) return notFound("user");
        for (JsonObject p : list("payments")) {
            if (s(u, "id").equals(s(p, "user_id")) && "created".equals(s(p, "status"))) payment = p;
        }
        if (payment == null) return status("error", "No payment to save");
        JsonObject plan = find("plans", "plan_id", s(payment, "plan_id"));
        LocalDate from = LocalDate.now();
        if (!u.get("subscription").isJsonNull()) {
            LocalDate current = LocalDate.parse(s(u.getAsJsonObject("subscription"), "expire_date"), DATE);
            if (current.isAfter(from)) from = current;
        }
        String expire = from.plusDays(plan.get("days").getAsLong()).format(DATE);
        payment.addProperty("status", "completed");
        u.add("subscription", obj("plan_id", s(plan, "plan_id"), "plan_name", s(plan, "name"), "expire_date", expire));
        return obj("status", "success", "payment_id", s(payment, "payment_id"), "plan_id", s(plan, "plan_id"),
                "plan_name", s(plan, "name"), "expire_date", expire);
    }

    private Object requestMovie(Req r) {
        for (String f : new String[] {"name", "email", "movie_name", "message"}) {
            if (nz(r.get(f)).isEmpty()) return status("error", f + " is required");
        }
        db.getAsJsonArray("requests").add(obj("name", r.get("name"), "email", r.get("email"),
                "movie_name", r.get("movie_name"), "message", r.get("message")));
        return status("success", "Request submitted");
    }

    // --- catalog --------------------------------------------------------------------------------------------------

    private List<JsonObject> content() {
        List<JsonObject> all = list("movies");
        all.addAll(list("series"));
        return all;
    }

    private static boolean isSeries(JsonObject item) {
        return item.has("seasons");
    }

    private static Predicate<JsonObject> has(String field, Req r) {
        return m -> m.has(field) && m.getAsJsonArray(field).contains(new JsonPrimitive(nz(r.get("id"))));
    }

    private JsonObject findContent(String id) {
        for (JsonObject o : content()) if (s(o, "id").equals(id)) return o;
        return null;
    }

    private JsonArray dtos(List<JsonObject> items, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonObject m : items) {
            if (filter.test(m)) out.add(dto(m, s(m, "title"), image(m), isSeries(m)));
        }
        return out;
    }

    /** dto.ContentItemDto: title = id, thumbnail = protected shown title, description = image. */
    private JsonObject dto(JsonObject m, String shown, String image, boolean series) {
        return obj("title", s(m, "id"), "thumbnail", host.protect(shown), "description", image, "type", series ? "1" : "0",
                "year", s(m, "quality"), "director", s(m, "release"), "poster", s(m, "rating"));
    }

    private JsonObject homeCard(JsonObject m, String shown, String image) {
        return obj("id", s(m, "id"), "type", isSeries(m) ? "tvseries" : "movie", "title", host.protect(shown),
                "quality", s(m, "quality"), "release_date", s(m, "release"), "poster", image);
    }

    /** Latest episodes, newest series first: as ContentItemDto (title = series id) or as HomeCard. */
    private JsonArray episodes(boolean cards) {
        JsonArray out = new JsonArray();
        for (JsonObject series : list("series")) {
            for (JsonObject season : list(series.getAsJsonArray("seasons"))) {
                for (JsonObject e : list(season.getAsJsonArray("episodes"))) {
                    String shown = s(series, "title") + " " + s(season, "name") + " - " + s(e, "title");
                    String image = image(episodeId(series, season, e));
                    out.add(cards ? homeCard(series, shown, image) : dto(series, shown, image, true));
                }
            }
        }
        return out;
    }

    private static String episodeId(JsonObject series, JsonObject season, JsonObject e) {
        return s(series, "id") + "-" + s(season, "name").replaceAll("\\D", "") + "-" + s(e, "id");
    }

    /** models.MovieDetails as a simple tile (countries, genres): title = id, genre = name, description = image. */
    private JsonArray tiles(String list) {
        return map(list(list), o -> obj("title", s(o, "id"), "genre", s(o, "name"), "description", image(o)));
    }

    private JsonArray stars(Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonObject s : list("stars")) {
            if (filter.test(s)) out.add(obj("primary_url", s(s, "id"), "secondary_url", s(s, "name"), "label", image(s)));
        }
        return out;
    }

    private Object homeContent(Req r) {
        List<JsonObject> movies = list("movies"), series = list("series");
        JsonArray slider = new JsonArray(), genreRows = new JsonArray();
        for (JsonObject m : content()) if (m.has("slider")) slider.add(homeCard(m, s(m, "title"), image(m)));
        for (JsonObject g : list("genres")) {
            JsonArray row = new JsonArray();
            for (JsonObject m : movies) {
                if (m.getAsJsonArray("genres").contains(new JsonPrimitive(s(g, "id")))) {
                    row.add(obj("title", s(m, "id"), "genre", s(m, "title"), "description", image(m), "country", "movie",
                            "year", s(m, "quality"), "director", s(m, "release"), "poster", s(m, "rating")));
                }
            }
            genreRows.add(obj("id", s(g, "name"), "name", s(g, "id"), "movies", row));
        }
        return obj("slider", slider, "all_country", tiles("countries"), "all_genre", tiles("genres"),
                "featured_tv_channel", liveChannels(c -> c.has("featured")),
                "latest_movies", map(movies, m -> homeCard(m, s(m, "title"), image(m))),
                "latest_tvseries", map(series, m -> homeCard(m, s(m, "title"), image(m))),
                "latest_episodes", episodes(true), "features_genre_and_movie", genreRows, "popular_stars", stars(s -> true));
    }

    // --- live TV --------------------------------------------------------------------------------------------------

    private List<JsonObject> allChannels() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list("live_categories")) out.addAll(list(c.getAsJsonArray("channels")));
        return out;
    }

    private JsonObject channel(String key) {
        for (JsonObject c : allChannels()) if (s(c, "key").equals(key)) return c;
        return null;
    }

    private JsonObject liveChannel(JsonObject c) {
        return obj("name", host.protect(s(c, "name")), "title", s(c, "name"), "image_url", image(c),
                "content_key", s(c, "key"), "paid", s(c, "paid"));
    }

    private JsonArray liveChannels(Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonObject c : allChannels()) if (filter.test(c)) out.add(liveChannel(c));
        return out;
    }

    private Object channels(Req r) {
        if (r.get("page") != null) {
            return page(map(allChannels(), c -> obj("name", s(c, "key"), "genre", s(c, "name"), "description", image(c))), r);
        }
        return map(list("live_categories"), cat -> obj("title", s(cat, "title"),
                "channels", map(list(cat.getAsJsonArray("channels")), this::liveChannel)));
    }

    /** One stream row; the url of a "web" row is protected and its paid value is "web". */
    private JsonObject streamRow(JsonObject st, String paid) {
        String protocol = s(st, "protocol"), type = st.has("type") ? s(st, "type") : protocol;
        boolean web = "web".equals(type);
        return obj("url", web ? host.protect(s(st, "url")) : s(st, "url"), "title", s(st, "title"), "label", s(st, "label"),
                "note", nz(s(st, "note")), "protocol", protocol, "type", type, "paid", web ? "web" : paid);
    }

    /** The streams of a channel, or a movie's/series' servers: main stream plus the others. */
    private List<JsonObject> streamsOf(String vType, String id) {
        if ("tv".equals(vType)) {
            JsonObject c = channel(id);
            if (c == null) return null;
            List<JsonObject> out = new ArrayList<>();
            if (c.has("stream")) out.add(c.getAsJsonObject("stream"));
            if (c.has("extra")) out.addAll(list(c.getAsJsonArray("extra")));
            return out;
        }
        JsonObject item = findContent(id);
        if (item == null) return null;
        List<JsonObject> out = new ArrayList<>();
        out.add(obj("title", "Server 1", "url", host.origin() + "/media/" + id + ".m3u8", "protocol", "hls", "label", "HLS"));
        out.add(obj("title", "Server 2", "url", host.origin() + "/files/" + id + ".mp4", "protocol", "http", "type", "mp4", "label", "MP4"));
        return out;
    }

    private Object streams(Req r) {
        String id = r.get("id");
        List<JsonObject> streams = streamsOf(r.get("v_type"), id);
        if (streams == null) return notFound("content");
        JsonObject channel = channel(id);
        String paid = channel == null ? "0" : s(channel, "paid");
        JsonObject out = streams.isEmpty() ? obj("url", "", "title", "", "label", "", "note", "", "protocol", "", "type", "", "paid", paid)
                : streamRow(streams.get(0), paid);
        JsonArray more = new JsonArray();
        for (int i = 1; i < streams.size(); i++) more.add(streamRow(streams.get(i), paid));
        String image = image(id);
        out.addProperty("description", channel == null ? s(findContent(id), "plot") : s(channel, "description"));
        out.addProperty("program_id", id);
        out.addProperty("card_image", image);
        out.addProperty("bg_image", image);
        out.add("streams", more);
        return out;
    }

    // --- details and comments -------------------------------------------------------------------------------------

    private Object details(Req r) {
        String vType = nz(r.get("v_type")), id = r.get("id");
        List<JsonObject> streams = streamsOf(vType, id);
        if (streams == null) return notFound("content");
        JsonArray servers = map(streams, st -> obj("genre", s(st, "title"), "language", s(st, "url"),
                "cast", st.has("type") ? s(st, "type") : s(st, "protocol")));
        JsonArray seasons = new JsonArray(), downloads = new JsonArray(), guide = new JsonArray();
        // more channels: every channel but the one shown
        JsonArray related = liveChannels(c -> !s(c, "key").equals(id));
        JsonObject out;
        if (vType.equals("tv")) {
            JsonObject channel = channel(id);
            guide = channel.getAsJsonArray("programs");
            out = obj("id", id, "v_type", vType, "title", s(channel, "name"), "description", s(channel, "description"),
                    "image_url", image(channel), "cast_and_crew", new JsonArray());
        } else {
            JsonObject item = findContent(id);
            if (isSeries(item)) {
                servers = new JsonArray();
                for (JsonObject season : list(item.getAsJsonArray("seasons"))) {
                    JsonArray episodes = new JsonArray(), files = new JsonArray();
                    for (JsonObject e : list(season.getAsJsonArray("episodes"))) {
                        String eid = episodeId(item, season, e), kind = s(e, "kind");
                        String link = host.origin() + ("hls".equals(kind) ? "/media/" + eid + ".m3u8" : "/files/" + eid + "." + kind);
                        episodes.add(obj("id", s(e, "id"), "title", s(e, "title"), "thumbnail", link, "video_url", link,
                                "description", kind, "duration", image(eid)));
                        files.add(obj("name", s(e, "title"), "url", host.protect(host.origin() + "/files/" + eid + ".mp4"),
                                "is_free", e.has("free")));
                    }
                    seasons.add(obj("name", s(season, "name"), "episodes", episodes, "downloads", files));
                }
            } else {
                for (String q : new String[] {"720p", "360p"}) {
                    downloads.add(obj("genre", q, "language", host.origin() + "/files/" + id + "-" + q + ".mp4",
                            "status", s(item, "title") + " " + q + ".mp4", "rating", q.equals("720p") ? "1280x720" : "640x360",
                            "release_date", Media.FILE_SIZE / 1024 + " KB", "is_favourite", item.has("free_download")));
                }
            }
            JsonArray starIds = item.getAsJsonArray("stars");
            out = obj("id", id, "v_type", vType, "title", s(item, "title"), "description", s(item, "plot"), "image_url", image(item),
                    "cast_and_crew", stars(st -> starIds.contains(new JsonPrimitive(s(st, "id")))));
        }
        out.add("servers", servers);
        out.add("seasons", seasons);
        out.add("downloads", downloads);
        out.add("comments", comments("video_id", id));
        out.add("related_channels", related);
        out.add("program_guide", guide);
        return out;
    }

    /** Top-level comments of a video (field "video_id") or the replies to a comment (field "parent"). */
    private JsonArray comments(String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list("comments")) {
            if (nz(value).equals(s(c, field)) && (field.equals("parent") || !c.has("parent"))) {
                out.add(obj("comment_id", s(c, "comment_id"), "video_id", s(c, "video_id"), "user_name", s(c, "user_name"),
                        "user_image_url", image(s(c, "user_id")), "text", s(c, "text")));
            }
        }
        return out;
    }

    /** Stores a comment (parent = null) or a reply; the user must exist and the text must not be empty. */
    private Object store(Req r, String videoId, String parent) {
        JsonObject u = find("users", "id", r.get("user_id"));
        if (u == null) return notFound("user");
        if (nz(r.get("comment")).trim().isEmpty()) return Reply.json(400, status("error", "The comment is empty"));
        JsonObject c = obj("comment_id", next("k"), "video_id", videoId, "user_id", s(u, "id"), "user_name", s(u, "name"),
                "text", r.get("comment"));
        if (parent != null) c.addProperty("parent", parent);
        db.getAsJsonArray("comments").add(c);
        return parent == null ? comments("video_id", videoId) : comments("parent", parent);
    }

    private Object addComment(Req r) {
        String id = r.get("video_id");
        if (findContent(id) == null && channel(id) == null) return notFound("video");
        return store(r, id, null);
    }

    private Object addReply(Req r) {
        JsonObject parent = find("comments", "comment_id", r.get("comment_id"));
        return parent == null ? notFound("comment") : store(r, s(parent, "video_id"), s(parent, "comment_id"));
    }
}

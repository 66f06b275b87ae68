// Part of the stand-in for the app's backend: its in-memory state, seeded from the seed-*.json resources.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    /** Seed files (test resources at the class path root): each a JSON object, table name -> array of rows
     *  (keys starting with "_" are comments). */
    static final String[] SEEDS = {"seed-user.json", "seed-chat.json", "seed-orders.json", "seed-home.json", "seed-userinfo.json", "seed-accounts.json", "seed-receive.json",
            "seed-messages.json", "seed-promote.json", "seed-help.json", "seed-newbie.json", "seed-appeals.json"};

    /** Tables of rows; a row's "id" is its number. */
    public final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Uploaded bytes by file name ("3.jpg"). */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Added to the real clock by now(): tests move time with it. */
    public volatile long offsetMs;

    Store() {
        for (String name : SEEDS) {
            InputStream in = Store.class.getResourceAsStream("/" + name);
            if (in == null) throw new IllegalStateException("Backend seed file missing from the test class path: " + name);
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> t : seed.entrySet())
                if (!t.getKey().startsWith("_"))                       // "_comment"
                    for (JsonElement row : t.getValue().getAsJsonArray()) table(t.getKey()).add(row.getAsJsonObject());
        }
    }

    public long now() { return System.currentTimeMillis() + offsetMs; }

    /** now() in whole seconds, the unit of the app's time fields. */
    public long nowSec() { return now() / 1000; }

    /** The rows of a table (created empty when missing). */
    public List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) tables.put(name, t = new ArrayList<>());
        return t;
    }

    /** Rows whose field, as text, equals value's text. */
    public List<JsonObject> all(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) if (value != null && String.valueOf(value).equals(s(r, field))) out.add(r);
        return out;
    }

    /** The first such row, or null. */
    public JsonObject find(String table, String field, Object value) {
        List<JsonObject> l = all(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public JsonObject byId(String table, Object id) { return find(table, "id", id); }

    /** Adds a row, giving it the next id (max + 1) unless it has one; returns it. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            int max = 0;
            for (JsonObject r : table(table)) max = Math.max(max, i(r, "id"));
            row.addProperty("id", max + 1);
        }
        table(table).add(row);
        return row;
    }

    /** A field as text (numbers without ".0" when whole), or null when missing/null. */
    public static String s(JsonObject o, String f) {
        JsonElement e = o.get(f);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) return e.toString();
        if (e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            if (d == Math.rint(d) && !Double.isInfinite(d)) return String.valueOf((long) d);
        }
        return e.getAsString();
    }

    /** A field as an int (0 when missing or not a number). */
    public static int i(JsonObject o, String f) {
        try {
            return (int) Double.parseDouble(s(o, f));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A field as a double (0 when missing or not a number). */
    public static double d(JsonObject o, String f) {
        try {
            return Double.parseDouble(s(o, f));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A list of rows, deep-copied (answers must not leak later changes or be changed by callers). */
    public static List<JsonObject> copy(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) out.add(r.deepCopy());
        return out;
    }
}

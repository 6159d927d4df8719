// Stand-in server (not the real backend): one request, its query string and its JSON body.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class Req {
    public final String path;
    public final Map<String, String> query;
    public final JsonObject body;

    public Req(String path, Map<String, String> query, JsonObject body) {
        this.path = path;
        this.query = query;
        this.body = body;
    }

    /** The named value from the JSON body, else from the query string; null when absent. */
    public String param(String name) {
        if (body != null && body.has(name) && !body.get(name).isJsonNull()) {
            JsonElement e = body.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return query.get(name);
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null ? fallback : v;
    }

    /** "1" simplified Chinese (the default), anything else traditional. */
    public boolean simplified() {
        return "1".equals(param("language", "1"));
    }

    /** The simplified or the traditional text, by the request's language. */
    public String text(String simplified, String traditional) {
        return simplified() ? simplified : traditional;
    }
}

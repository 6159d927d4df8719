// Stand-in server (not the real backend): one API path's handler.
package stubserver;

import com.google.gson.JsonObject;

public interface Route {
    /** Returns the whole reply, normally built with {@link StubServer#reply}. */
    JsonObject handle(Req req) throws Exception;
}

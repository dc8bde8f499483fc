/*
 * Sends one HTTP request through Volley and turns its body into an object of the given type with
 * Gson. Volley calls parseNetworkResponse with the raw reply, and a successful parse is later
 * handed to deliverResponse, which passes it to the listener; a parse failure becomes a
 * ParseError, which Volley gives to the error listener given to the constructor. Custom headers,
 * when given, replace Volley's own.
 */
package app.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * A Volley request whose JSON reply is parsed with Gson into the given type; a reply that does not
 * parse reaches the error listener.
 */
public class TypedRequest<T> extends Request<T> {

    /**
     * A java.lang.reflect.Type rather than a Class, so generic replies such as a list of members
     * keep their element type when Gson builds them.
     */
    private final Type type;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;

    public TypedRequest(int method, String url, Type type, Map<String, String> headers,
                        Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.type = type;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null map falls back to Volley's own headers; a non-null map, even an empty one, is
        // sent as it stands.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the reply's Content-Type header, with utf-8 used when the
            // header names none.
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // A new Gson is made for each parse. An empty body makes Gson return null, which is
            // then delivered as a success with a null result.
            T result = new Gson().fromJson(json, type);
            // The cache entry is built from the reply's caching headers, so Volley may store the
            // reply for later requests.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonParseException e) {
            // Wrapping the cause in ParseError sends the failure to the error listener instead of
            // to the success listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Receives only parsed results; Volley sends errors to the error listener instead.
        listener.onResponse(response);
    }
}

package app.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import d.b.b.h.d_2;

import app.util.AppPreferences;

import quadelin.konnect.KonnectApplication;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers that build Volley requests with JSON content type and an Authorization header, then
 * enqueue them on the request queue held by KonnectApplication.
 */
public class JsonRequests {

    /**
     * Shared content type of the requests, built as "application/json; charset=utf-8".
     */
    public static final String JSON_CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");

    /**
     * Makes a POST Request using volley and enqueues it.
     *
     * @param context       a Context
     * @param url           the URL of the web service.
     * @param body          not used
     * @param listener      a listener to get the response
     * @param postData      the body of the post
     * @param type          the Type the response is parsed into
     * @param errorListener a listener to get errors
     * @param <T>           the response type
     */
    public static <T> void enqueuePostRequest(final Context context,
                                              final String url,
                                              final String body,
                                              final Response.Listener<T> listener,
                                              final String postData,
                                              final Type type,
                                              final Response.ErrorListener errorListener) {

        final TypedRequest<T> typedRequest = new TypedRequest<T>(Request.Method.POST, url, type,
                null, listener, errorListener) {

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // A null body is returned when postData is null, so the request is sent with
                    // no body rather than an empty one.
                    return postData == null ? null : postData.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    // The failure is passed to d_2 before logging; the request then goes out with
                    // no body instead of throwing.
                    d_2.a().b(uee);
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes "
                                    + "of %s using %s", postData, "utf-8");
                    return null;
                }
            }

            @Override
            public String getBodyContentType() {
                return JSON_CONTENT_TYPE;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();

                // The token header is added only when the parent supplies no headers; any
                // non-empty parent map is returned unchanged and gets no Authorization entry.
                if (headers == null || headers.equals(Collections.emptyMap())) {
                    headers = new HashMap<String, String>();
                    // Unlike the GET request, the token is put even when empty or null, so a POST
                    // may carry a blank Authorization header.
                    headers.put("Authorization", AppPreferences.getToken(context));
                }
                return headers;
            }
        };
        // Add the request to the application's request queue.
        ((KonnectApplication) context.getApplicationContext()).getRequestQueue().add(typedRequest);
    }

    /**
     * Builds a GET request parsed into the given type and adds it to the application's queue. The
     * apiToken argument is not read; the token always comes from AppPreferences.
     */
    public static <T> void enqueueGetRequest(final Context context,
                                             final String url,
                                             final String apiToken,
                                             final Response.Listener<T> listener,
                                             final Type type,
                                             final Response.ErrorListener errorListener) {

        final TypedRequest<T> typedRequest = new TypedRequest<T>(Request.Method.GET, url, type,
                null, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();

                // As with POST, headers are replaced only when the parent gives none or an empty
                // map.
                if (headers == null || headers.equals(Collections.emptyMap())) {
                    headers = new HashMap<>();
                    String token = AppPreferences.getToken(context);
                    // An empty or missing token means no Authorization header at all, so the
                    // server sees an unauthenticated request.
                    if (!TextUtils.isEmpty(token)) {
                        headers.put("Authorization", token);
                    }
                }

                return headers;
            }

            @Override
            public String getBodyContentType() {
                return JSON_CONTENT_TYPE;
            }
        };
        // Add the request to the application's request queue.
        ((KonnectApplication) context.getApplicationContext()).getRequestQueue().add(typedRequest);
    }

}

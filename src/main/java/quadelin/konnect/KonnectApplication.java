package quadelin.konnect;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley request queue that every request goes through. When the
 * system property "konnect.server" names a server (e.g. http://127.0.0.1:8080), each request is
 * sent to that server instead of the host written in its URL.
 */
public class KonnectApplication extends Application {

    private RequestQueue requestQueue;

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this, new HurlStack(url -> {
                String server = System.getProperty("konnect.server");
                return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
            }));
        }
        return requestQueue;
    }
}

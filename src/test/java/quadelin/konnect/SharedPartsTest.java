/*
 * Checks the shared helpers the screens rely on: JsonRequests against a local recording HTTP
 * server, the stored token and defaults in AppPreferences, the AppUtils permission, folder, URL
 * and formatting helpers, dp conversion, RequiredTextView, DebugLog and the data binding mapper.
 * exchange() starts a JDK HttpServer on a free loopback port and points the konnect.server system
 * property at it while one request runs. Afterwards it restores the property to the shared test
 * server, so later tests keep their usual backend. Both request callbacks store into one
 * AtomicReference, which the tests clear between exchanges because each wait ends on the first
 * non-null value.
 */
package quadelin.konnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.core.databinding.FragmentRosterBinding;
import app.databinding.AppDataBinderMapper;
import app.network.request.JsonRequests;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.DebugLog;

import quadelin.konnect.network.models.Bulletin;
import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.directory.BusinessAddress;
import quadelin.konnect.network.models.roster.Member;
import quadelin.konnect.uicomponent.RequiredTextView;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import rotary.trichur.R;
import stub.Screen;

public class SharedPartsTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Sends one request to a server that records it and answers with the reply. */
    private static Map<String, String> exchange(String reply, boolean post,
                                                AtomicReference<Object> result) throws Exception {
        // The handler records the request before it sends the reply, so every key is present once
        // a callback has fired.
        Map<String, String> seen = new HashMap<>();
        // Port 0 asks the system for any free port, and the second 0 keeps the default backlog.
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", exchange -> {
            seen.put("method", exchange.getRequestMethod());
            seen.put("Authorization", exchange.getRequestHeaders().getFirst("Authorization"));
            seen.put("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
            seen.put("body", new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8));
            // The reply length is counted in UTF-8 bytes, which is the figure sendResponseHeaders
            // needs for a fixed Content-Length.
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Closing the exchange ends the response, so the client does not keep waiting for more
            // body.
            exchange.close();
        });
        recorder.start();
        // The calls below name app.example URLs, and the test relies on this property to have them
        // reach the recorder instead.
        System.setProperty("konnect.server", "http://127.0.0.1:" + recorder.getAddress().getPort());
        try {
            // An anonymous TypeToken subclass keeps the generic GeneralResponse<Bulletin> type,
            // which a class literal would lose to erasure.
            java.lang.reflect.Type type = new TypeToken<GeneralResponse<Bulletin>>() {
            }.getType();
            if (post) {
                // The success and error listeners are the same setter, so result holds either the
                // parsed response or the VolleyError.
                JsonRequests.<GeneralResponse<Bulletin>>enqueuePostRequest(app(),
                        "https://app.example/api/post", null, result::set, "{\"a\":1}", type,
                        result::set);
            } else {
                JsonRequests.<GeneralResponse<Bulletin>>enqueueGetRequest(app(),
                        "https://app.example/api/get", null, result::set, type, result::set);
            }
            // Polls until either callback has stored something.
            assertTrue(Screen.await(() -> result.get() != null));
        } finally {
            recorder.stop(0);
            // Runs in finally so the shared server URL comes back even when the wait fails, and
            // later tests are not sent to the stopped recorder.
            System.setProperty("konnect.server", server.url());
        }
        return seen;
    }

    @Test
    public void requestsCarryTheTokenAndParseTheReply() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        Map<String, String> get = exchange("{\"returnMessage\":\"success\",\"returnData\":"
                + "[{\"bulletinname\":\"Notice\"}]}", false, result);
        assertEquals("GET", get.get("method"));
        // No token has been stored yet, so the GET carries no Authorization header.
        assertNull(get.get("Authorization"));
        GeneralResponse<?> response = (GeneralResponse<?>) result.get();
        assertEquals("Notice", ((Bulletin) response.getReturnData().get(0)).getBulletinname());

        AppPreferences.setToken(app(), "token-1");
        // Cleared so that the next wait cannot end on the previous reply.
        result.set(null);
        // The token is sent as the bare header value, with no scheme word in front of it.
        assertEquals("token-1", exchange("{}", false, result).get("Authorization"));

        result.set(null);
        Map<String, String> post = exchange("{}", true, result);
        assertEquals("POST", post.get("method"));
        // The POST body is sent exactly as given, with a JSON content type in UTF-8.
        assertEquals("{\"a\":1}", post.get("body"));
        assertEquals("application/json; charset=utf-8", post.get("Content-Type"));
        assertEquals("token-1", post.get("Authorization"));

        result.set(null);
        // A body that is not JSON reaches the error listener as a VolleyError.
        exchange("not json", false, result);
        assertTrue(result.get() instanceof VolleyError);
    }

    @Test
    public void preferencesKeepTheTokenEncryptedAndGiveDefaults() {
        // With nothing stored, the token reads as empty or null, while the parent name and
        // referral phone fall back to fixed defaults.
        assertTrue(TextUtils.isEmpty(AppPreferences.getToken(app())));
        assertEquals("Konnect", AppPreferences.getParentName(app()));
        assertEquals("5550100001", AppPreferences.getReferralPhone(app()));

        AppPreferences.setToken(app(), "secret-token");
        // The raw PREFS_TOKEN entry in the quadelin.konnect file is read directly, to show that
        // the stored value differs from the plain token while getToken still returns the original.
        String stored = app().getSharedPreferences("quadelin.konnect", Context.MODE_PRIVATE)
                .getString("PREFS_TOKEN", null);
        assertFalse(TextUtils.isEmpty(stored));
        assertNotEquals("secret-token", stored);
        assertEquals("secret-token", AppPreferences.getToken(app()));

        AppPreferences.setParentName(app(), "Trichur");
        AppPreferences.setReferralPhone(app(), "5550100002");
        assertEquals("Trichur", AppPreferences.getParentName(app()));
        assertEquals("5550100002", AppPreferences.getReferralPhone(app()));
    }

    @Test
    public void permissionsNeedEveryOneGranted() {
        // An empty permission list counts as fully granted.
        assertTrue(AppUtils.hasPermissions(app(), Collections.emptyList()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR);
        assertTrue(AppUtils.hasPermissions(app(),
                Collections.singletonList(Manifest.permission.READ_CALENDAR)));
        // One missing permission out of two makes the whole check false.
        assertFalse(AppUtils.hasPermissions(app(), Arrays.asList(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)));
    }

    @Test
    public void splashFileLiesInTheSplashFolder() {
        // getSplashDir is expected to create the folder, because isDirectory is checked before
        // anything else writes there.
        File dir = AppUtils.getSplashDir(app());
        assertTrue(dir.isDirectory());
        assertEquals(new File(app().getFilesDir(), "SplashImages"), dir);
        assertEquals(new File(dir, "splash.jpeg"), AppUtils.getSplashFile(app()));
    }

    @Test
    public void openUrlViewsItOrReportsThatNothingCan() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.openUrl(activity, "https://app.example/a");
        assertEquals("https://app.example/a",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // and openUrl is expected to catch that, show the generic toast and log under CrashReport.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppUtils.openUrl(activity, "https://app.example/b");
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowLog.getLogsForTag("CrashReport").isEmpty());
    }

    @Test
    public void addressAndNameJoinTheirPartsWithSpaces() {
        Gson gson = new Gson();
        assertEquals("12 MG Road 680001", AppUtils.formatAddress(gson.fromJson(
                "{\"address\":\"12 MG Road\",\"zipcode\":\"680001\"}", BusinessAddress.class)));
        // A missing address still leaves the joining space, so the zip code follows a leading
        // space.
        assertEquals(" 680001", AppUtils.formatAddress(gson.fromJson(
                "{\"zipcode\":\"680001\"}", BusinessAddress.class)));
        assertEquals("Rtn. Jane Doe PHF", AppUtils.formatMemberName(gson.fromJson(
                "{\"title\":\"Rtn.\",\"firstname\":\"Jane\",\"lastname\":\"Doe\","
                        + "\"title2\":\"PHF\"}", Member.class)));
        // A missing title still leaves a leading space, but an empty title2 adds no trailing one.
        assertEquals(" Jane Doe", AppUtils.formatMemberName(gson.fromJson(
                "{\"firstname\":\"Jane\",\"lastname\":\"Doe\",\"title2\":\"\"}", Member.class)));
    }

    @Test
    @Config(qualifiers = "440dpi")
    public void dpToPxRoundsToTheNearestPixel() {
        // At 440dpi the density is 2.75, so 10 dp is 27.5 px, which rounds up to 28.
        assertEquals(28, AppUtils.dpToPx(app(), 10));
    }

    @Test
    public void requiredTextViewAddsARedAsterisk() {
        // The text comes in through an AttributeSet, the same path inflation uses, and the
        // asterisk is already there right after construction.
        RequiredTextView view = new RequiredTextView(app(), Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Name").build());
        Spanned text = (Spanned) view.getText();
        assertEquals("Name *", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // Offset 5 is the asterisk after "Name ", and the text is only six characters long, so the
        // red span covers the star alone.
        assertEquals(5, text.getSpanStart(spans[0]));
        assertEquals(app().getColor(R.color.red), spans[0].getForegroundColor());
    }

    @Test
    public void debugLogWritesOnlyWhenTheTagIsLoggable() {
        // Only the Konnect tag is made loggable at DEBUG, so the Quiet message is dropped.
        ShadowLog.setLoggable("Konnect", Log.DEBUG);
        DebugLog.log("Konnect", "hello");
        // A null message is logged as "No message" rather than skipped.
        DebugLog.log("Konnect", null);
        DebugLog.log("Quiet", "hidden");
        assertEquals(Arrays.asList("hello", "No message"), Arrays.asList(
                ShadowLog.getLogsForTag("Konnect").get(0).msg,
                ShadowLog.getLogsForTag("Konnect").get(1).msg));
        assertTrue(ShadowLog.getLogsForTag("Quiet").isEmpty());
    }

    @Test
    public void everyMappedLayoutInflatesToItsBinding() {
        LayoutInflater inflater = LayoutInflater.from(app());
        // Each of these eleven layouts must round-trip through tag, mapper id and binding class.
        int[] layouts = {R.layout.fragment_bulletin, R.layout.fragment_chapter,
                R.layout.fragment_chapter_detail, R.layout.fragment_club_info,
                R.layout.fragment_event, R.layout.fragment_gallery, R.layout.fragment_gallery_image,
                R.layout.fragment_gratitude, R.layout.fragment_konnect, R.layout.fragment_referral,
                R.layout.fragment_roster};
        for (int layout : layouts) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
            String name = app().getResources().getResourceEntryName(layout);
            // Data binding tags each root as layout/<name>_0, and the mapper turns that tag back
            // into the layout id.
            assertEquals("layout/" + name + "_0", binding.getRoot().getTag());
            assertEquals(layout, new AppDataBinderMapper().getLayoutId("layout/" + name + "_0"));
            // The binding class name is the layout name without underscores plus Binding, compared
            // in lower case, so fragment_club_info gives fragmentclubinfobinding.
            assertTrue(binding.getClass().getSimpleName().toLowerCase()
                    .equals(name.replace("_", "") + "binding"));
        }
        FragmentRosterBinding roster = DataBindingUtil.inflate(inflater, R.layout.fragment_roster,
                null, false);
        assertTrue(roster.recyclerView != null && roster.searchText != null
                && roster.searchContainer != null);

        View wrong = new View(app());
        wrong.setTag("layout/fragment_event_0");
        // A view tagged for fragment_event but bound as fragment_bulletin is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new AppDataBinderMapper()
                .getDataBinder(null, wrong, R.layout.fragment_bulletin));
        // A view with no tag fails with a RuntimeException.
        assertThrows(RuntimeException.class, () -> new AppDataBinderMapper()
                .getDataBinder(null, new View(app()), R.layout.fragment_bulletin));
        // activity_konnect is not handled by this mapper, which gives null and id 0 instead of
        // throwing.
        assertNull(new AppDataBinderMapper().getDataBinder(null, wrong, R.layout.activity_konnect));
        assertEquals(0, new AppDataBinderMapper().getLayoutId("layout/activity_konnect_0"));
    }
}

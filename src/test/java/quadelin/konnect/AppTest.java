package quadelin.konnect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import quadelin.konnect.ui.home.KonnectActivity;

import app.util.AppPreferences;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rotary.trichur.R;
import stub.ClubServer;
import stub.Screen;

/** Runs the app against the club server's stand-in, started on a free port. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public abstract class AppTest {

    protected static ClubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ClubServer.start(0);
        System.setProperty("konnect.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Each test starts with the preferences of a new install, as the app's singleton keeps them. */
    @Before
    public void newPreferences() throws Exception {
        Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Opens the app on its first screen and waits for it to load. */
    protected static KonnectActivity launch() throws Exception {
        KonnectActivity activity = Robolectric.buildActivity(KonnectActivity.class).setup().get();
        assertTrue(Screen.await(Screen::loaded));
        return activity;
    }

    /** Opens the app, taps the screen button with the text and waits for that screen to load. */
    protected static KonnectActivity open(String screen) throws Exception {
        KonnectActivity activity = launch();
        tap(activity, screen);
        return activity;
    }

    /** Taps the button with the text and waits for the screen it opens to load. */
    protected static void tap(Activity activity, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text,
                View.FIND_VIEWS_WITH_TEXT);
        found.stream().filter(view -> view instanceof Button).findFirst().get().performClick();
        assertTrue(Screen.await(Screen::loaded));
    }

    /** The texts of the rows that the activity's list shows. */
    protected static List<String> rows(Activity activity) {
        return Screen.texts(list(activity));
    }

    protected static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** Taps row i of the activity's list and returns the activity that the tap started. */
    protected static Intent tapRow(Activity activity, int i) {
        list(activity).getChildAt(i).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** True once the image view shows a picture of the server's (64 pixels wide). */
    protected static boolean showsServerImage(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 64;
    }
}

package stub;

import android.app.Activity;
import android.provider.CalendarContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import quadelin.konnect.ui.home.KonnectActivity;

/**
 * Stand-in for the device: starts the club server stand-in, points the app's "konnect.server"
 * setting at it, opens the launcher activity under Robolectric and prints what the screen shows.
 * Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class KonnectHost {

    @Test
    public void start() throws Exception {
        ClubServer server = ClubServer.start(0);
        System.setProperty("konnect.server", server.url());
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        Activity activity = Robolectric.buildActivity(KonnectActivity.class).setup().get();
        Screen.await(Screen::loaded);
        System.out.println("---- " + activity.getTitle() + " ----");
        Screen.texts(activity.getWindow().getDecorView()).forEach(System.out::println);
        server.stop();
    }
}

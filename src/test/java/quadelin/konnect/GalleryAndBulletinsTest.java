/*
 * Drives the bulletin, club info and gallery screens against the test server set up in AppTest,
 * and checks the texts their lists show and the intent that tapping a row starts. Each test either
 * opens a screen through the home buttons or builds an activity from an intent, waits with
 * Screen.await until loading ends, and then reads row texts or the next started activity from
 * Robolectric's shadow. The last test covers failure paths: an album with no pictures, a reply
 * whose message is not success, and an error reply caused by pointing the konnect.server property
 * at a path under /missing, which is restored afterwards.
 */
package quadelin.konnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.AppPreferences;

import quadelin.konnect.ui.gallery.GalleryImageActivity;
import quadelin.konnect.ui.gallery.ImageActivity;
import quadelin.konnect.ui.home.KonnectActivity;

import java.util.Arrays;

import rotary.trichur.R;
import stub.Screen;

/**
 * Inherits the server start and stop and the preference reset from AppTest, so each test starts on
 * a fresh install against a running server.
 */
public class GalleryAndBulletinsTest extends AppTest {

    @Test
    public void bulletinRowsOpenTheirLinks() throws Exception {
        // open taps the button labelled with this text on the home screen and returns only once
        // the screen has loaded.
        KonnectActivity activity = open("Bulletins");
        // Each row adds its texts in order, name then date, so three bulletins give six strings.
        assertEquals(Arrays.asList("December Bulletin", "2026-12-01", "November Bulletin",
                "2026-11-01", "Special Notice", "2026-10-15"), rows(activity));
        // Row 0 is the first bulletin; its link should open through a view intent.
        Intent view = tapRow(activity, 0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://app.example/files/bulletin-december.pdf", view.getDataString());
        // The last bulletin has no link: its row does nothing.
        assertNull(tapRow(activity, 2));
    }

    /**
     * Club info rows behave like bulletin rows: a tap opens the row's link.
     */
    @Test
    public void clubInfoRowsOpenTheirLinks() throws Exception {
        KonnectActivity activity = open("Club info");
        // The club info list has two rows, one text each.
        assertEquals(Arrays.asList("About the Club", "Office Bearers"), rows(activity));
        assertEquals("https://app.example/files/office-bearers.html",
                tapRow(activity, 1).getDataString());
    }

    /**
     * Tapping an album opens GalleryImageActivity and passes the album's id and name.
     */
    @Test
    public void galleryListsTheClubsAlbumsAndOpensOne() throws Exception {
        KonnectActivity activity = open("Gallery");
        assertEquals(Arrays.asList("Charter Night", "Blood Donation Camp"), rows(activity));
        // The first album's row should start the picture screen.
        Intent album = tapRow(activity, 0);
        // The intent names its target class directly, so the component is checked by class name.
        assertEquals(GalleryImageActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("1", album.getStringExtra("EXTRA_ID"));
        assertEquals("Charter Night", album.getStringExtra("EXTRA_NAME"));
    }

    /**
     * Starts the picture screen straight from an intent carrying album 1, without going through
     * the gallery.
     */
    @Test
    public void albumShowsItsPicturesAndOpensOne() throws Exception {
        // The same extras the gallery row puts in, so the title and fragment arguments match a
        // real tap.
        Intent album = new Intent(RuntimeEnvironment.getApplication(), GalleryImageActivity.class)
                .putExtra("EXTRA_ID", "1").putExtra("EXTRA_NAME", "Charter Night");
        // setup runs the lifecycle through resume, so onCreate has set the title and added the
        // fragment.
        GalleryImageActivity activity = Robolectric.buildActivity(GalleryImageActivity.class,
                album).setup().get();
        assertEquals("Charter Night", activity.getTitle().toString());
        // The title is set before loading ends; the list rows appear only after the server
        // replies.
        assertTrue(Screen.await(Screen::loaded));
        // Album 1 on the server holds two pictures, one row each.
        assertEquals(2, list(activity).getChildCount());
        ImageView picture = list(activity).getChildAt(1).findViewById(R.id.ivGallery);
        // Waits until the 64-pixel server image replaces the placeholder in the second row.
        assertTrue(Screen.await(() -> showsServerImage(picture)));
        // Tapping a picture should open it full screen, passing its URL as EXTRA_IMAGE_URL.
        Intent full = tapRow(activity, 1);
        assertEquals(ImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("https://service.example/images/charter2.png",
                full.getStringExtra("EXTRA_IMAGE_URL"));
    }

    /**
     * Checks that the full-screen activity loads the picture at the URL it is given.
     */
    @Test
    public void imageActivityShowsThePicture() throws Exception {
        // Only the image URL extra is needed; ImageActivity reads nothing else.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra("EXTRA_IMAGE_URL", "https://service.example/images/camp1.png");
        // setup drives onCreate, which starts the image load.
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup()
                .get();
        // The ImageView set as the content view is the first child of android.R.id.content.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Passes only once the loaded bitmap, 64 pixels wide, has replaced the placeholder.
        assertTrue(Screen.await(() -> showsServerImage((ImageView) content.getChildAt(0))));
    }

    /**
     * Covers three failure paths, each checked by the latest toast text.
     */
    @Test
    public void emptyListsAndFailuresShowTheirMessages() throws Exception {
        // Album 99 has no pictures on the server, so the screen should toast that none were found.
        Intent album = new Intent(RuntimeEnvironment.getApplication(), GalleryImageActivity.class)
                .putExtra("EXTRA_ID", "99");
        Robolectric.buildActivity(GalleryImageActivity.class, album).setup();
        // The screen counts as loaded even when the list stays empty.
        assertTrue(Screen.await(Screen::loaded));
        assertEquals("No pictures found", ShadowToast.getTextOfLatestToast());

        // A message other than "success": the stored phone is no member's.
        AppPreferences.setReferralPhone(RuntimeEnvironment.getApplication(), "5550199999");
        // With a stored phone that belongs to no member, the gallery reply carries a message other
        // than success, which shows the general error toast.
        open("Gallery");
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());

        // The server answers with an error.
        System.setProperty("konnect.server", server.url() + "/missing");
        // Once the property holds the server address plus /missing, each URL's host is replaced
        // with it, so a path such as /x becomes /missing/x on the server, and the reply is an
        // error.
        try {
            // Clears earlier toasts so the assertion sees the toast from this step, not the one
            // before.
            ShadowToast.reset();
            // The failed request goes to the error listener, which hides the loading dialog and
            // shows the general error text.
            open("Club info");
            assertEquals("Something went wrong. Please try again.",
                    ShadowToast.getTextOfLatestToast());
        } finally {
            // The property is process-wide, so it is restored even when the assertion fails;
            // otherwise later tests would also hit the error path.
            System.setProperty("konnect.server", server.url());
        }
    }
}

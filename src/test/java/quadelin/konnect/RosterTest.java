/*
 * Checks the Roster screen: its member rows, opening a member, the search action that shows and
 * hides a filter box, that only the roster offers search, and the calendar sync of member
 * birthdays. roster() reads the fragment in R.id.container, and names() collects the first text of
 * each list child for the search checks to compare. The sync test registers the CalendarProvider
 * stub and grants both calendar permissions before opening the roster a second time. It then runs
 * the started CalendarIntentService twice, to show that a second run adds no duplicate events.
 */
package quadelin.konnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.bulletin.BulletinFragment;
import app.ui.fragments.RosterFragment;

import quadelin.konnect.network.models.roster.Member;
import quadelin.konnect.ui.home.KonnectActivity;
import quadelin.konnect.ui.roster.MemberActivity;
import quadelin.konnect.ui.services.CalendarIntentService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rotary.trichur.R;
import stub.CalendarProvider;
import stub.Screen;

public class RosterTest extends AppTest {

    /**
     * The cast throws ClassCastException if another fragment fills the container.
     */
    private static RosterFragment roster(KonnectActivity activity) {
        return (RosterFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container);
    }

    private static List<String> names(KonnectActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(activity).getChildCount(); i++) {
            // Only the first text of each child view is kept, giving one formatted name per
            // visible row.
            names.add(Screen.texts(list(activity).getChildAt(i)).get(0));
        }
        return names;
    }

    @Test
    public void rosterShowsTheClubsMembersAndOpensOne() throws Exception {
        KonnectActivity activity = open("Roster");
        assertEquals(Arrays.asList("Rtn. Anil Menon PHF", "President", "anil@example.com",
                "Architecture", "5550100001"), rows(activity).subList(0, 5));
        // The third member has no title, so the name starts with a space, just as formatMemberName
        // gives " Jane Doe" for a member without a title.
        assertEquals(Arrays.asList("Rtn. Anil Menon PHF", "Rtn. Beena Thomas",
                " Chandran Pillai"), names(activity));
        Intent member = tapRow(activity, 1);
        assertEquals(MemberActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("Beena", ((Member) member.getSerializableExtra("EXTRA_DATA")).getFirstname());
    }

    @Test
    public void searchActionTogglesTheBoxAndTypingFiltersByName() throws Exception {
        KonnectActivity activity = open("Roster");
        RosterFragment fragment = roster(activity);
        // The search box starts GONE, and each click of the action flips its visibility.
        assertEquals(View.GONE, fragment.binding.searchContainer.getVisibility());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_search));
        assertEquals(View.VISIBLE, fragment.binding.searchContainer.getVisibility());

        // The upper-case query still finds the one matching member, so filtering ignores case.
        fragment.binding.searchText.setText("THOMAS");
        // The filtered rows may not be laid out yet when setText returns, so the names are polled
        // for.
        assertTrue(Screen.await(() -> names(activity).equals(Arrays.asList("Rtn. Beena Thomas"))));
        fragment.binding.searchText.setText("");
        // An empty query brings back all three members.
        assertTrue(Screen.await(() -> names(activity).size() == 3));

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_search));
        assertEquals(View.GONE, fragment.binding.searchContainer.getVisibility());
    }

    @Test
    public void searchActionShowsOnTheRosterAlone() throws Exception {
        KonnectActivity activity = open("Roster");
        // A PopupMenu supplies an empty Menu to inflate into, so the fragments' menu callbacks can
        // be called directly.
        Menu menu = new PopupMenu(activity, list(activity)).getMenu();
        roster(activity).onCreateOptionsMenu(menu, activity.getMenuInflater());
        roster(activity).onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_search).isVisible());
        // A fresh BulletinFragment that was never attached hides the item that the roster made
        // visible in the same menu.
        new BulletinFragment().onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_search).isVisible());
    }

    @Test
    public void syncWritesEachBirthdayOnceAndOnlyWithPermission() throws Exception {
        open("Roster");
        // With the provider not yet registered and no calendar permission granted, opening the
        // roster starts no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Opening the roster again, now with both permissions, is expected to start the sync
        // service.
        open("Roster");
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CalendarIntentService.class.getName(), sync.getComponent().getClassName());
        // handleIntent runs the service's work on the test thread, and running it twice with the
        // same intent checks that each birthday is written only once.
        Robolectric.buildIntentService(CalendarIntentService.class, sync).create().handleIntent();
        Robolectric.buildIntentService(CalendarIntentService.class, sync).create().handleIntent();

        List<String> events = new ArrayList<>();
        // Rows are sorted by title, so the expected list is in name order.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events.TITLE,
                        CalendarContract.Events.DTSTART, CalendarContract.Events.ALL_DAY,
                        CalendarContract.Events.RRULE}, null, null,
                CalendarContract.Events.TITLE)) {
            while (cursor.moveToNext()) {
                // Each event is flattened to title|dtstart|allDay|rrule so that one list
                // comparison covers all four columns.
                events.add(cursor.getString(0) + "|" + cursor.getLong(1) + "|"
                        + cursor.getInt(2) + "|" + cursor.getString(3));
            }
        }
        // Chandran has no birth date. 1975-03-14 and 1982-07-02 at midnight UTC.
        assertEquals(Arrays.asList("Rtn. Anil Menon PHF|163987200000|1|FREQ=YEARLY",
                "Rtn. Beena Thomas|394416000000|1|FREQ=YEARLY"), events);
    }
}

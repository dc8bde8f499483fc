/*
 * Drives KonnectActivity and MemberActivity under Robolectric with replies from the test server,
 * covering member photos, paging, a chapter's member list, member detail, event directions, and
 * the messages for empty or failed loads. The chapter helper starts the home activity with an
 * EXTRA_ID and waits until Screen reports loading done, so each check after it sees the reply. The
 * paging test must shrink the fragment's page size before the fragment resumes, so it moves the
 * activity through its lifecycle step by step instead of calling setup.
 */
package quadelin.konnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.roster.MemberListFragment;
import app.ui.fragments.ChapterMembersFragment;
import app.util.AppPreferences;

import quadelin.konnect.network.models.roster.Member;
import quadelin.konnect.ui.home.KonnectActivity;
import quadelin.konnect.ui.roster.MemberActivity;

import java.util.Arrays;
import java.util.List;

import rotary.trichur.R;
import stub.Screen;

public class MembersAndEventsTest extends AppTest {

    /**
     * Passes the chapter id as EXTRA_ID and waits for Screen.loaded, and the assert fails the test
     * when Screen.await gives false.
     */
    private static KonnectActivity chapter(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KonnectActivity.class)
                .putExtra("EXTRA_ID", id);
        KonnectActivity activity = Robolectric.buildActivity(KonnectActivity.class, intent)
                .setup().get();
        assertTrue(Screen.await(Screen::loaded));
        return activity;
    }

    @Test
    public void memberRowsShowPhotoOrPlaceholder() throws Exception {
        KonnectActivity activity = launch();
        ImageView photo = list(activity).getChildAt(0).findViewById(R.id.ivMember);
        // The photo arrives asynchronously, so the check polls through Screen.await instead of
        // reading the drawable once.
        assertTrue(Screen.await(() -> showsServerImage(photo)));
        // The third member has no image: the placeholder stays.
        ImageView none = list(activity).getChildAt(2).findViewById(R.id.ivMember);
        // The placeholder is told apart from a loaded photo by its intrinsic width of 48.
        assertEquals(48, none.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilAShortOne() throws Exception {
        // Only create runs here, so pageSize can be set before start and resume send the first
        // request.
        ActivityController<KonnectActivity> controller =
                Robolectric.buildActivity(KonnectActivity.class).create();
        // Pending transactions are run so that the fragment is in R.id.container before it is
        // looked up.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        ChapterMembersFragment fragment = (ChapterMembersFragment) controller.get()
                .getSupportFragmentManager().findFragmentById(R.id.container);
        // With a page size of 2, the five members arrive as pages of 2, 2 and 1, and the third
        // page is the short one that ends paging.
        fragment.pageSize = 2;
        controller.start().resume().visible();
        assertTrue(Screen.await(Screen::loaded));
        assertEquals(2, fragment.adapter.getItemCount());

        // ScrollListener is an inner class, so it needs the fragment instance, and calling
        // onScrolled with a dy of 10 imitates a downward scroll without touching the list.
        ChapterMembersFragment.ScrollListener scroll = fragment.new ScrollListener();
        scroll.onScrolled(fragment.binding.recyclerView, 0, 10);
        // A second scroll while the page is on its way asks for nothing.
        scroll.onScrolled(fragment.binding.recyclerView, 0, 10);
        assertTrue(Screen.await(Screen::loaded));
        // The count reaches 4 and not 6, which shows the second scroll asked for no page of its
        // own.
        assertEquals(4, fragment.adapter.getItemCount());

        scroll.onScrolled(fragment.binding.recyclerView, 0, 10);
        assertTrue(Screen.await(Screen::loaded));
        assertEquals(5, fragment.adapter.getItemCount());
        // Index 4 is the fifth and last member, the one carried by the short third page.
        assertEquals("Eldho", fragment.members.get(4).getFirstname());

        // The last page was short: no more requests.
        Dialog last = ShadowDialog.getLatestDialog();
        scroll.onScrolled(fragment.binding.recyclerView, 0, 10);
        // assertSame compares identity, so an unchanged latest dialog means this scroll showed no
        // new dialog, which is how the test sees that no request started.
        assertSame(last, ShadowDialog.getLatestDialog());
        assertEquals(5, fragment.adapter.getItemCount());
    }

    @Test
    public void chapterShowsItsMembersAndOpensOne() throws Exception {
        // Chapter id 2 makes KonnectActivity show MemberListFragment instead of the
        // ChapterMembersFragment that the launcher path shows.
        KonnectActivity activity = chapter("2");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof MemberListFragment);
        List<String> rows = rows(activity);
        assertEquals(Arrays.asList("Rtn. Deepa Varma", "President", "deepa@example.com", "Law",
                "5550100004"), rows.subList(0, 5));
        // The total of ten row strings pins the chapter's member list to exactly what the first
        // five plus the tapped row give.
        assertEquals(10, rows.size());
        Intent member = tapRow(activity, 1);
        assertEquals(MemberActivity.class.getName(), member.getComponent().getClassName());
        // The member travels as a Serializable extra, so casting it back to Member lets the test
        // read the tapped row's phone.
        assertEquals("5550100005",
                ((Member) member.getSerializableExtra("EXTRA_DATA")).getMobile1());
    }

    @Test
    public void memberActivityShowsTheMember() throws Exception {
        // Gson builds the member from JSON, so the test needs no setters, and with no title2 given
        // the expected name ends at the last name.
        Member member = new Gson().fromJson("{\"title\":\"Rtn.\",\"firstname\":\"Anil\","
                + "\"lastname\":\"Menon\",\"position\":\"President\",\"classification\":"
                + "\"Architecture\",\"mobile1\":\"5550100001\",\"emailid\":\"anil@example.com\","
                + "\"image\":\"https://app.example/images/member1.png\"}", Member.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class)
                .putExtra("EXTRA_DATA", member);
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class, intent).setup()
                .get();
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList(
                "Rtn. Anil Menon", "President", "anil@example.com", "Architecture",
                "5550100001")));
        ImageView photo = activity.findViewById(R.id.ivMember);
        assertTrue(Screen.await(() -> showsServerImage(photo)));
    }

    @Test
    public void eventsShowDirectionsWhereTheyHaveCoordinates() throws Exception {
        KonnectActivity activity = open("Events");
        assertEquals(Arrays.asList("Club Assembly", "Date : 2027-01-08", "Time : 7:00 PM",
                "Venue : Lulu Hall, Trichur", "1.0 km"), rows(activity).subList(0, 5));
        View directions = list(activity).getChildAt(0).findViewById(R.id.ib_direction);
        assertEquals(View.VISIBLE, directions.getVisibility());
        directions.performClick();
        // The latitude and longitude are joined by a comma, which is URL-encoded as %2C in the
        // destination parameter.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=10.5276%2C76.2144",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The third event is expected to have no coordinates, so its directions button is GONE and
        // not merely INVISIBLE.
        assertEquals(View.GONE, list(activity).getChildAt(2).findViewById(R.id.ib_direction)
                .getVisibility());
    }

    @Test
    public void emptyListAndFailedRequestShowTheirMessages() throws Exception {
        // Chapter id 9 yields an empty member list, which the test expects to be reported by a
        // toast instead of an empty screen.
        chapter("9");
        assertEquals("No members found", ShadowToast.getTextOfLatestToast());
        // Setting this referral phone before Events opens is the condition under which the test
        // expects the events request to fail and the generic error toast to appear.
        AppPreferences.setReferralPhone(RuntimeEnvironment.getApplication(), "5550199999");
        open("Events");
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
    }
}

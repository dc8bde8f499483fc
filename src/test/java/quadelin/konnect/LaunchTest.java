package quadelin.konnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.roster.MemberListFragment;
import app.ui.fragments.ChapterMembersFragment;

import quadelin.konnect.ui.home.KonnectActivity;

import java.util.Arrays;
import java.util.List;

import rotary.trichur.R;
import stub.Screen;

public class LaunchTest extends AppTest {

    @Test
    public void launcherShowsButtonsAndMemberListFromServer() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("rotary.trichur");
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication()
                .getPackageManager().queryIntentActivities(main, 0);
        assertEquals(KonnectActivity.class.getName(), launchers.get(0).activityInfo.name);
        assertTrue(RuntimeEnvironment.getApplication() instanceof KonnectApplication);

        KonnectActivity activity = launch();
        List<String> texts = Screen.texts(activity.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("Bulletins", "Club info", "Gallery", "Members",
                "Events", "Roster")));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof ChapterMembersFragment);
        assertEquals(Arrays.asList("Rtn. Anil Menon PHF", "Trichur Central", "Architecture",
                "5550100001", "1.2 km"), rows(activity).subList(0, 5));
        assertTrue(rows(activity).contains("Rtn. Eldho Kurian MPHF"));
    }

    @Test
    public void chapterIdOpensThatChaptersMembers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                KonnectActivity.class).putExtra("EXTRA_ID", "2");
        KonnectActivity activity = Robolectric.buildActivity(KonnectActivity.class, intent)
                .setup().get();
        assertTrue(Screen.await(Screen::loaded));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof MemberListFragment);
        List<String> rows = rows(activity);
        assertTrue(rows.contains("Rtn. Deepa Varma"));
        assertTrue(rows.contains("Rtn. Eldho Kurian MPHF"));
        assertEquals(2 * 5, rows.size());
    }
}

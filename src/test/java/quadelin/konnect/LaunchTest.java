/*
 * Checks under Robolectric that the launcher intent for the package resolves to KonnectActivity
 * and that the application object is KonnectApplication. It then checks that launching shows the
 * six home buttons, with the chapter member fragment filled from the server's reply.
 */
package quadelin.konnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;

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
        // Only the first resolved activity is checked, and an empty result throws
        // IndexOutOfBoundsException rather than failing the assertion.
        assertEquals(KonnectActivity.class.getName(), launchers.get(0).activityInfo.name);
        assertTrue(RuntimeEnvironment.getApplication() instanceof KonnectApplication);

        KonnectActivity activity = launch();
        List<String> texts = Screen.texts(activity.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("Bulletins", "Club info", "Gallery", "Members",
                "Events", "Roster")));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof ChapterMembersFragment);
        // The first five row strings are expected to be the first member's formatted name followed
        // by four of its fields, ending with a distance.
        assertEquals(Arrays.asList("Rtn. Anil Menon PHF", "Trichur Central", "Architecture",
                "5550100001", "1.2 km"), rows(activity).subList(0, 5));
        assertTrue(rows(activity).contains("Rtn. Eldho Kurian MPHF"));
    }
}

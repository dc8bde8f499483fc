package quadelin.konnect.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.roster.MemberListFragment;
import app.ui.fragments.ChapterMembersFragment;

import rotary.trichur.R;

/**
 * The app's start: a row of buttons, one per screen, above the screen shown. It opens on the
 * member list, or on one chapter's members when started with an "EXTRA_ID".
 */
public class KonnectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_konnect);
        if (savedInstanceState == null) {
            String chapterId = getIntent().getStringExtra("EXTRA_ID");
            show(chapterId != null ? MemberListFragment.newInstance(chapterId)
                    : new ChapterMembersFragment());
        }
    }

    /** Opens the screen whose fragment class the tapped button's tag names. */
    public void onScreenButton(View button) {
        show(getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(),
                (String) button.getTag()));
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}

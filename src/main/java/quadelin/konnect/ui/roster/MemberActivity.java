/*
 * Shows one member's details by inflating the roster row layout as the whole screen and binding it
 * with RosterAdapter, so the screen always shows the same fields in the same way a roster row
 * does. The member comes whole from the intent as a Serializable extra, and the trimmed formatted
 * name becomes the title.
 */
package quadelin.konnect.ui.roster;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.adapters.RosterAdapter;
import app.util.AppUtils;

import quadelin.konnect.network.models.roster.Member;

import java.util.ArrayList;
import java.util.Collections;

import rotary.trichur.R;

/**
 * Shows the "EXTRA_DATA" member: photo, name, position, classification, contact and email, in the
 * views of a roster row.
 */
public class MemberActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, because this view becomes the whole content view rather than a
        // list row.
        View view = getLayoutInflater().inflate(R.layout.fragment_roster_list_item, null);
        setContentView(view);
        // The cast needs the extra to hold a Member, as it does when a roster row passes one.
        Member member = (Member) getIntent().getSerializableExtra("EXTRA_DATA");
        setTitle(AppUtils.formatMemberName(member).toString().trim());
        // Builds an adapter over a one-item list and binds position 0 by hand into a holder
        // wrapping the content view, so no RecyclerView is needed; null is passed as the third
        // argument.
        new RosterAdapter(this, new ArrayList<>(Collections.singletonList(member)), null)
                .onBindViewHolder(new RosterAdapter.RosterViewHolder(view), 0);
    }
}

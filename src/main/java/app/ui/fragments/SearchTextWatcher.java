/*
 * Filters the roster list in RosterFragment as the user types in its search box. It reads the
 * fragment's full members list and swaps the adapter's members for either that list or a freshly
 * built subset. A row is kept when the query occurs, ignoring case, anywhere in the name produced
 * by AppUtils.formatMemberName.
 */
package app.ui.fragments;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.util.AppUtils;

import quadelin.konnect.network.models.roster.Member;

import java.util.ArrayList;

public class SearchTextWatcher implements TextWatcher {

    /**
     * The watcher reaches the fragment's public adapter and members fields directly, so it depends
     * on the fragment having created its adapter.
     */
    public final RosterFragment fragment;

    public SearchTextWatcher(RosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    // Filters the roster by member name; an empty query shows every member again.
    @Override
    public void afterTextChanged(Editable editable) {
        // Text changes before the adapter exists are ignored.
        if (fragment.adapter != null) {
            String search_string = editable.toString();

            if (TextUtils.isEmpty(search_string)) {
                // The adapter gets back the fragment's own list, not a copy.
                fragment.adapter.members = fragment.members;
                fragment.adapter.notifyDataSetChanged();
            } else {
                ArrayList<Member> searched_members = new ArrayList<>();

                for (Member item : fragment.members) {

                    String member_name = AppUtils.formatMemberName(item).toString();

                    // Both sides are lowercased, so a query of "jo" matches "John" and "Major"
                    // alike.
                    if (member_name.toLowerCase().contains(search_string.toLowerCase())) {
                        searched_members.add(item);
                    }
                }

                fragment.adapter.members = searched_members;
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}

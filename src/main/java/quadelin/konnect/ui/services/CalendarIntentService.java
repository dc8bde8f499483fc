/*
 * Writes member birthdays into the device calendar in the background. The member list arrives as a
 * JSON string in the intent, and one query picks a calendar. For each member with a parseable dob,
 * the service checks whether an event with the same calendar, title and start already exists and
 * inserts a yearly all-day event only if none does. IntentService runs onHandleIntent on a worker
 * thread, so the provider queries and inserts stay off the main thread.
 */
package quadelin.konnect.ui.services;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.google.gson.Gson;

import app.services.CalendarMembersTypeToken;
import app.util.AppUtils;

import quadelin.konnect.network.models.roster.Member;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes the birthdays of the members handed in as JSON under "EXTRA_DATA" into the device's first
 * calendar, each a yearly all-day event named after the member. A birthday already there is not
 * written again; members without a birth date are passed over.
 */
public class CalendarIntentService extends IntentService {

    public CalendarIntentService() {
        super("CalendarIntentService");
    }

    /**
     * Starts the service with the intent as given, so the caller must name this service in it and
     * put the member JSON under EXTRA_DATA.
     */
    public static void start(Context context, Intent intent) {
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The token supplies the generic type ArrayList of Member, so Gson builds Member objects
        // rather than maps.
        ArrayList<Member> members = new Gson().fromJson(intent.getStringExtra("EXTRA_DATA"),
                new CalendarMembersTypeToken(this).getType());
        ContentResolver resolver = getContentResolver();
        long calendarId;
        try (Cursor calendars = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // With no calendar, or a null cursor from the provider, the service writes nothing and
            // returns.
            if (calendars == null || !calendars.moveToFirst()) {
                return;
            }
            // No sort order is given, so this is whichever calendar row the provider returns
            // first.
            calendarId = calendars.getLong(0);
        }
        // UTC parsing puts each date at midnight UTC, which all-day events need. For example
        // "1970-01-02" gives 86400000 ms.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Members are handled one at a time; a skipped member does not stop the rest.
        for (Member member : members) {
            if (TextUtils.isEmpty(member.getDob())) {
                continue;
            }
            long start;
            try {
                start = format.parse(member.getDob()).getTime();
            } catch (ParseException e) {
                // A dob that does not match yyyy-MM-dd skips only this member.
                continue;
            }
            // The same trimmed formatted name used as the title on the member screen; the
            // duplicate check below relies on it.
            String title = AppUtils.formatMemberName(member).toString().trim();
            // An event with the same calendar, title and start is taken to be this birthday
            // already written. A member whose name changes therefore gets a second event.
            try (Cursor existing = resolver.query(CalendarContract.Events.CONTENT_URI,
                    new String[]{CalendarContract.Events._ID},
                    CalendarContract.Events.CALENDAR_ID + " = ? AND " + CalendarContract.Events.TITLE
                            + " = ? AND " + CalendarContract.Events.DTSTART + " = ?",
                    new String[]{String.valueOf(calendarId), title, String.valueOf(start)}, null)) {
                // A null cursor is treated as no match, so the event is inserted.
                if (existing != null && existing.getCount() > 0) {
                    continue;
                }
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.TITLE, title);
            values.put(CalendarContract.Events.DTSTART, start);
            // Repeating events take a DURATION instead of an end time; P1D spans the one day.
            values.put(CalendarContract.Events.DURATION, "P1D");
            // All-day events need their start at UTC midnight and their timezone set to UTC, which
            // the parser and the value below supply.
            values.put(CalendarContract.Events.ALL_DAY, 1);
            // Repeats on the same day every year from the birth date, so one row covers every
            // later birthday.
            values.put(CalendarContract.Events.RRULE, "FREQ=YEARLY");
            values.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");
            resolver.insert(CalendarContract.Events.CONTENT_URI, values);
        }
    }
}

/*
 * Maps the calendars and events paths to two tables and passes each query, insert, update and
 * delete straight to SQLite.
 */
package stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;

/**
 * Stand-in for the device's calendar provider, which Robolectric lacks: CalendarContract's
 * calendars and events in an in-memory SQLite database holding one calendar. Registered by the
 * tests and the start for CalendarContract.AUTHORITY.
 */
public class CalendarProvider extends ContentProvider {

    private static final UriMatcher TABLES = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        TABLES.addURI(CalendarContract.AUTHORITY, "calendars", 0);
        TABLES.addURI(CalendarContract.AUTHORITY, "events", 1);
    }

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY, name TEXT)");
                db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY, calendar_id INTEGER,"
                        + " title TEXT, dtstart INTEGER, duration TEXT, allDay INTEGER,"
                        + " rrule TEXT, eventTimezone TEXT)");
                db.execSQL("INSERT INTO Calendars (name) VALUES ('Device')");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    private static String table(Uri uri) {
        int match = TABLES.match(uri);
        // Id-suffixed URIs such as events/5 match nothing here and throw, whereas the Android
        // calendar provider accepts them for single events.
        if (match < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match == 0 ? "Calendars" : "Events";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return database.query(table(uri), projection, selection, selectionArgs, null, null,
                sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, database.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}

/*
 * Gives Gson the ArrayList<Member> type so a JSON array parses into Member objects; the service
 * argument is ignored.
 */
package app.services;

import com.google.gson.reflect.TypeToken;

import quadelin.konnect.network.models.roster.Member;
import quadelin.konnect.ui.services.CalendarIntentService;

import java.util.ArrayList;

public class CalendarMembersTypeToken extends TypeToken<ArrayList<Member>> {

    public CalendarMembersTypeToken(CalendarIntentService calendarIntentService) {
    }
}

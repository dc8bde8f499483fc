package app.services;

import d.b.c.a0.a;

import quadelin.konnect.network.models.roster.Member;
import quadelin.konnect.ui.services.CalendarIntentService;

import java.util.ArrayList;

/**
 * Typed callback for a member list; the service argument is not kept.
 */
public class CalendarMembersCallback extends a<ArrayList<Member>> {

    public CalendarMembersCallback(CalendarIntentService calendarIntentService) {
    }
}

package quadelin.konnect.network.models.event;

import quadelin.konnect.network.models.GeneralResponse;

/**
 * The reply listing events.
 */
public class EventsResponse extends GeneralResponse<Event> {
}

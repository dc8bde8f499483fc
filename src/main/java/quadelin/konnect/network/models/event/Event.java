/*
 * Holds one event as Gson reads it from the server's JSON by field name. Every value, including
 * distance and coordinates, is kept as text, so any code that needs numbers must parse them
 * itself.
 */
package quadelin.konnect.network.models.event;

/**
 * A club event; latitude and longitude are empty when its place is not known.
 */
public class Event {

    private String eventtitle;
    private String date;
    private String time;
    private String venue;
    private String distance;
    /**
     * Text rather than a number, so an empty value can mark an unknown place without a parse
     * failure.
     */
    private String latitude;
    private String longitude;

    public String getEventtitle() {
        return eventtitle;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getVenue() {
        return venue;
    }

    public String getDistance() {
        return distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}

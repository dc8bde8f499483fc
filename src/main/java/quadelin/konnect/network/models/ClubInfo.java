package quadelin.konnect.network.models;

/**
 * A club information entry: its name and link.
 */
public class ClubInfo {

    private String infoname;
    private String infourl;

    public String getInfoname() {
        return infoname;
    }

    public String getInfourl() {
        return infourl;
    }
}

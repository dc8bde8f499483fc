/*
 * Holds one bulletin as Gson fills it from the server's JSON, matching keys to these field names;
 * it has only getters, and a key missing from the reply leaves its field null.
 */
package quadelin.konnect.network.models;

/**
 * A bulletin: its name, date and link.
 */
public class Bulletin {

    private String bulletinname;
    private String bulletindate;
    private String bulletinurl;

    public String getBulletinname() {
        return bulletinname;
    }

    public String getBulletindate() {
        return bulletindate;
    }

    public String getBulletinurl() {
        return bulletinurl;
    }
}

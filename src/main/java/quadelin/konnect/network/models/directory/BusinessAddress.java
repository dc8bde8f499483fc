/*
 * Holds a business address as Gson fills it by field name; absent keys stay null.
 */
package quadelin.konnect.network.models.directory;

/**
 * A member's business address.
 */
public class BusinessAddress {

    private String address;
    private String zipcode;

    public String getAddress() {
        return address;
    }

    public String getZipcode() {
        return zipcode;
    }
}

/*
 * Holds one member as Gson fills it from the server's JSON by field name, with only getters to
 * read it. Being Serializable lets a member travel whole in an intent extra, as MemberActivity
 * reads it back with getSerializableExtra. CalendarIntentService reads the name fields and dob to
 * write birthdays.
 */
package quadelin.konnect.network.models.roster;

import java.io.Serializable;

/**
 * A club member; dob is the birth date as yyyy-MM-dd, when known.
 */
public class Member implements Serializable {

    private String title;
    private String firstname;
    private String lastname;
    private String title2;
    private String clubname;
    private String classification;
    private String mobile1;
    private String emailid;
    private String position;
    private String image;
    private String distance;
    /**
     * Parsed in UTC as yyyy-MM-dd by CalendarIntentService; a null, empty or unparseable value
     * makes that service skip the member.
     */
    private String dob;

    public String getTitle() {
        return title;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getTitle2() {
        return title2;
    }

    public String getClubname() {
        return clubname;
    }

    public String getClassification() {
        return classification;
    }

    public String getMobile1() {
        return mobile1;
    }

    public String getEmailid() {
        return emailid;
    }

    public String getPosition() {
        return position;
    }

    public String getImage() {
        return image;
    }

    public String getDistance() {
        return distance;
    }

    public String getDob() {
        return dob;
    }
}

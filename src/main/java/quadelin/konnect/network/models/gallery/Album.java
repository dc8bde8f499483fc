/*
 * Holds one album as Gson fills it by field name; the id names the album in later requests.
 */
package quadelin.konnect.network.models.gallery;

/**
 * A gallery album.
 */
public class Album {

    private String albumId;
    private String albumname;

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumname() {
        return albumname;
    }
}

package quadelin.konnect.network.models.gallery;

/**
 * A picture of an album.
 */
public class Pic {

    private String pictureurl;

    public String getPictureurl() {
        return pictureurl;
    }
}

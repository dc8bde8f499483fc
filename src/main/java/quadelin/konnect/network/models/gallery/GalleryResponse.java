package quadelin.konnect.network.models.gallery;

import quadelin.konnect.network.models.GeneralResponse;

/**
 * The reply listing albums.
 */
public class GalleryResponse extends GeneralResponse<Album> {
}

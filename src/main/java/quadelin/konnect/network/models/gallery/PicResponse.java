package quadelin.konnect.network.models.gallery;

import quadelin.konnect.network.models.GeneralResponse;

/**
 * The reply listing an album's pictures.
 */
public class PicResponse extends GeneralResponse<Pic> {
}

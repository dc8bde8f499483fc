package app.clubinfo;

import d.b.c.a0.a;

import quadelin.konnect.network.models.ClubInfo;
import quadelin.konnect.network.models.GeneralResponse;

/**
 * Keeps the generic type so the parser can produce ClubInfo entries.
 */
public class ClubInfoTypeToken extends a<GeneralResponse<ClubInfo>> {
    public ClubInfoTypeToken(ClubInfoFragment fragment) {
    }
}

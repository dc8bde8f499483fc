package app.bulletin;

import d.b.c.a0.a;

import quadelin.konnect.network.models.Bulletin;
import quadelin.konnect.network.models.GeneralResponse;

/**
 * Subclassing keeps the generic response type, so the parser can read Bulletin items.
 */
public class BulletinTypeToken extends a<GeneralResponse<Bulletin>> {
    public BulletinTypeToken(BulletinFragment fragment) {
    }
}

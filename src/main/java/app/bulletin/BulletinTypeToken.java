/*
 * Subclasses Gson's TypeToken so that getType() returns GeneralResponse<Bulletin> with its type
 * argument kept.
 */
package app.bulletin;

import com.google.gson.reflect.TypeToken;

import quadelin.konnect.network.models.Bulletin;
import quadelin.konnect.network.models.GeneralResponse;

public class BulletinTypeToken extends TypeToken<GeneralResponse<Bulletin>> {
    public BulletinTypeToken(BulletinFragment fragment) {
    }
}

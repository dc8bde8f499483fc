/*
 * Gson TypeToken subclass whose getType() returns GeneralResponse<ClubInfo> with its type argument
 * intact.
 */
package app.clubinfo;

import com.google.gson.reflect.TypeToken;

import quadelin.konnect.network.models.ClubInfo;
import quadelin.konnect.network.models.GeneralResponse;

public class ClubInfoTypeToken extends TypeToken<GeneralResponse<ClubInfo>> {
    public ClubInfoTypeToken(ClubInfoFragment fragment) {
    }
}

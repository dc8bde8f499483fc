/*
 * Gson TypeToken subclass whose getType() returns GeneralResponse<Member> with its type argument
 * intact.
 */
package app.roster;

import com.google.gson.reflect.TypeToken;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;

public class MemberTypeToken extends TypeToken<GeneralResponse<Member>> {
    public MemberTypeToken(MemberListFragment fragment) {
    }
}

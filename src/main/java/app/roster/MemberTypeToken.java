package app.roster;

import d.b.c.a0.a;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;

/**
 * Subclassing keeps the generic response type, so the parser can read Member items.
 */
public class MemberTypeToken extends a<GeneralResponse<Member>> {
    public MemberTypeToken(MemberListFragment fragment) {
    }
}

/*
 * Gives Gson the full GeneralResponse<Member> type for parsing replies; the activity passed to the
 * constructor is not used.
 */
package app.referral;

import com.google.gson.reflect.TypeToken;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;
import quadelin.konnect.ui.referral.AddReferralActivity;

public class AddReferralTypeToken extends TypeToken<GeneralResponse<Member>> {

    @SuppressWarnings("unused")
    public AddReferralTypeToken(AddReferralActivity referralActivity) {
    }
}

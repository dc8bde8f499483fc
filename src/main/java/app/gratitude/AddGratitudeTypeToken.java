/*
 * Captures GeneralResponse<Member> as a full generic type for Gson, which a plain class literal
 * cannot express; the constructor ignores its activity argument.
 */
package app.gratitude;

import com.google.gson.reflect.TypeToken;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;
import quadelin.konnect.ui.gratitude.AddGratitudeActivity;

@SuppressWarnings("unused")
public class AddGratitudeTypeToken extends TypeToken<GeneralResponse<Member>> {

    @SuppressWarnings("unused")
    public AddGratitudeTypeToken(AddGratitudeActivity activity) {
    }
}

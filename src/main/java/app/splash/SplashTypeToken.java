/*
 * Supplies Gson with the GeneralResponse<Splash> type for parsing; the constructor does nothing
 * with its activity argument.
 */
package app.splash;

import com.google.gson.reflect.TypeToken;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.Splash;
import quadelin.konnect.ui.home.KonnectActivity;

@SuppressWarnings("unused")
public class SplashTypeToken extends TypeToken<GeneralResponse<Splash>> {

    public SplashTypeToken(KonnectActivity splashActivity) {
    }
}

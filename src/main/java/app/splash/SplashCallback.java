package app.splash;

import d.b.c.a0.a;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.Splash;
import quadelin.konnect.ui.home.KonnectActivity;

/**
 * Typed callback for the splash response; the activity argument is not stored.
 */
@SuppressWarnings("unused")
public class SplashCallback extends a<GeneralResponse<Splash>> {

    public SplashCallback(KonnectActivity splashActivity) {
    }
}

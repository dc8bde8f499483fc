package d.b.b.h;

import android.util.Log;

/**
 * Stand-in for the crash reporting service (not served here): a recorded throwable is written to
 * the log.
 */
public class d_2 {

    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    public void b(Throwable throwable) {
        Log.e("CrashReport", "Recorded exception", throwable);
    }
}

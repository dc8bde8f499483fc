package quadelin.konnect.ui.referral;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen for adding a referral; nothing starts it yet.
 */
public class AddReferralActivity extends AppCompatActivity {
}

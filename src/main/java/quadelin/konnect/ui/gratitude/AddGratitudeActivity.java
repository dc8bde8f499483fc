package quadelin.konnect.ui.gratitude;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen for adding a gratitude; nothing starts it yet.
 */
public class AddGratitudeActivity extends AppCompatActivity {
}

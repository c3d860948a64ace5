package gr.cytaza.bbbmenoumespiti;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.TimeZone;

/** Starts the app as its launcher does and reaches screens through the drawer. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private final TimeZone zone = TimeZone.getDefault();
    MainActivity activity;

    /** Starts the app with the device clock at the given hour of the day. */
    void startAt(int hour) {
        int offset = ((hour - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour()) % 24 + 36) % 24 - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a drawer item and returns the screen it shows. */
    Fragment open(int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        return shown();
    }

    static final String[] FIELDS = {"firstname", "lastname", "address", "number", "area"};

    /** Stores the five details as the Details screen does. */
    void saveDetails(String... values) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        for (int i = 0; i < FIELDS.length; i++) {
            edit.putString(FIELDS[i], values[i]);
        }
        edit.commit();
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    void press(int which) {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }
}

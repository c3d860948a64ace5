/*
 * Robolectric tests of the Details and SMS screens, driven through the drawer and taps as a user
 * would. Each test first fixes the device hour with startAt, because the reasons that may be
 * chosen depend on it: 12 stands for daytime and 23 for night. The helpers below read the latest
 * dialog's message, an option's fill colour, a view's text and the count of stored sends. The
 * assertions then check stored preferences, dialogs, banners, started intents and database rows.
 */
package gr.cytaza.bbbmenoumespiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

public class DetailsAndSmsTest extends AppTestBase {

    /**
     * Reads the latest AlertDialog, so call it only right after the action that should open one;
     * otherwise it returns an older dialog.
     */
    private String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /**
     * Throws ClassCastException if the view's background is not a GradientDrawable, so the option
     * views must keep shape backgrounds for these checks.
     */
    private int background(int id) {
        return ((GradientDrawable) activity.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens and closes its own connection, so it can run between steps without leaving the
     * database open; 0 means no send was stored.
     */
    private int rows() {
        MyDatabase db = new MyDatabase(activity);
        db.openConnection();
        int count = db.getData().getCount();
        db.closeConnection();
        return count;
    }

    @Test
    public void detailsAreSavedConfirmedAndShownAgain() {
        startAt(12);
        open(R.id.nav_details);
        int[] inputs = {R.id.input_firstname, R.id.input_lastname, R.id.input_address, R.id.input_number, R.id.input_area};
        String[] values = {"Maria", "Papadopoulou", "Athinas", "12", "Kypseli"};
        // inputs, values and FIELDS are in the same order, so index i pairs each input with the
        // preference key it must be saved under.
        for (int i = 0; i < inputs.length; i++) {
            ((EditText) activity.findViewById(inputs[i])).setText(values[i]);
        }
        tap(R.id.btn_save);
        // Saving must write each typed value under its FIELDS key in the default preferences.
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(values[i], PreferenceManager.getDefaultSharedPreferences(activity).getString(FIELDS[i], null));
        }
        AlertDialog confirmation = dialog();
        assertEquals(activity.getString(R.string.update_success_text), message());
        assertTrue(confirmation.isShowing());
        // The confirmation must close by itself within 3000 ms of simulated main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(confirmation.isShowing());

        // Leaving and coming back makes MainActivity build a new IdActivity, so the inputs can
        // only be refilled from the stored details.
        open(R.id.nav_sms);
        open(R.id.nav_details);
        for (int i = 0; i < inputs.length; i++) {
            assertEquals(values[i], text(inputs[i]));
        }
    }

    @Test
    public void dayReasonsSetTheBannerAndMarkTheChoice() {
        startAt(12);
        // The four arrays share index i, tying option i to its title, subtitle and banner image.
        int[] options = {R.id.sms_1, R.id.sms_2, R.id.sms_3, R.id.sms_4, R.id.sms_5, R.id.sms_6};
        int[] titles = {R.string.category_1, R.string.category_2, R.string.category_3, R.string.category_4, R.string.category_5, R.string.category_6};
        int[] subtitles = {R.string.category_1_sub, R.string.category_2_sub, R.string.category_3_sub, R.string.category_4_sub, R.string.category_5_sub, R.string.category_6_sub};
        int[] banners = {R.drawable.banner_1, R.drawable.banner_2, R.drawable.banner_3, R.drawable.banner_4, R.drawable.banner_5, R.drawable.banner_6};
        int plain = activity.getColor(R.color.option);
        int chosen = activity.getColor(R.color.option_enabled);
        for (int i = 0; i < options.length; i++) {
            tap(options[i]);
            assertEquals(activity.getString(titles[i]), text(R.id.banner_title));
            assertEquals(activity.getString(subtitles[i]), text(R.id.banner_subtitle));
            assertEquals(banners[i], shadowOf(((ImageView) activity.findViewById(R.id.banner_image)).getDrawable()).getCreatedFromResId());
            // After every tap all six options are checked, so the previously chosen option must go
            // back to the plain colour.
            for (int j = 0; j < options.length; j++) {
                assertEquals(i == j ? chosen : plain, background(options[j]));
            }
        }
    }

    @Test
    public void nightAllowsOnlyReasonsOneAndSix() {
        startAt(23);
        int disabled = activity.getColor(R.color.option_disabled);
        // At night option 6 must show the dog_walk image.
        assertEquals(R.drawable.dog_walk, shadowOf(((ImageView) activity.findViewById(R.id.sms_6_image)).getDrawable()).getCreatedFromResId());
        // Reason 1 is chosen first so that the refused taps below have a valid choice to leave in
        // place.
        tap(R.id.sms_1);
        // At 23:00 each of options 2 to 5 is refused with sms_fail_hours; after OK the banner
        // still shows reason 1, and the refused option is painted disabled.
        for (int option : new int[]{R.id.sms_2, R.id.sms_3, R.id.sms_4, R.id.sms_5}) {
            tap(option);
            assertEquals(activity.getString(R.string.sms_fail_hours), message());
            press(DialogInterface.BUTTON_POSITIVE);
            assertEquals(activity.getString(R.string.category_1), text(R.id.banner_title));
            assertEquals(disabled, background(option));
        }
        // Option 6 stays available at night, with its alternative title and subtitle.
        tap(R.id.sms_6);
        assertEquals(activity.getString(R.string.category_6_alt), text(R.id.banner_title));
        assertEquals(activity.getString(R.string.category_6_sub_alt), text(R.id.banner_subtitle));
        assertEquals(activity.getColor(R.color.option_enabled), background(R.id.sms_6));
    }

    @Test
    public void sendTo13033ChecksReasonAndDetailsFirst() {
        startAt(12);
        // With no reason chosen, sending is refused before the details are looked at.
        tap(R.id.sms_send);
        assertEquals(activity.getString(R.string.sms_fail_need_category), message());
        press(DialogInterface.BUTTON_POSITIVE);

        tap(R.id.sms_3);
        // The area, the fifth detail, is empty, so sending with reason 3 must be refused for
        // missing details.
        saveDetails("Maria", "Papadopoulou", "Athinas", "12", "");
        tap(R.id.sms_send);
        assertEquals(activity.getString(R.string.sms_fail_need_info), message());
        press(DialogInterface.BUTTON_POSITIVE);
        // OK on that dialog must switch to the Details screen, and no row may be stored.
        assertTrue(shown() instanceof IdActivity);
        assertEquals(0, rows());
    }

    @Test
    public void sendTo13033StoresTheSendAndOpensTheComposer() {
        startAt(12);
        saveDetails("Maria", "Papadopoulou", "Athinas", "12", "Kypseli");
        tap(R.id.sms_3);
        tap(R.id.sms_send);
        // The confirmation ends with a blank line and then the body: the reason number followed by
        // the five details, separated by spaces.
        assertTrue(message().endsWith("\n\n3 Maria Papadopoulou Athinas 12 Kypseli"));
        // Cancelling must store no row and start no composer.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, rows());
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(R.id.sms_send);
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming must open the composer for sms:13033, with the body in the sms_body extra.
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:13033", sms.getDataString());
        assertEquals("3 Maria Papadopoulou Athinas 12 Kypseli", sms.getStringExtra("sms_body"));
        MyDatabase db = new MyDatabase(activity);
        db.openConnection();
        Cursor cursor = db.getData();
        assertTrue(cursor.moveToFirst());
        // Column 0 holds a yyyy-MM-dd HH:mm:ss timestamp, column 1 the reason and column 2 "0"
        // while no return time has been set.
        assertTrue(cursor.getString(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("3", cursor.getString(1));
        assertEquals("0", cursor.getString(2));
        db.closeConnection();

        // Coming back from the composer, here with RESULT_CANCELED, must open the check_sent_text
        // dialog.
        shadowOf(activity).receiveResult(sms, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.check_sent_text), message());
    }

    @Test
    public void sendTo13032SendsTheDetailsWithoutReason() {
        startAt(12);
        saveDetails("Maria", "Papadopoulou", "Athinas", "12", "Kypseli");
        // No reason is chosen here, yet this send goes ahead: the body holds only the five
        // details, with no reason number in front.
        tap(R.id.sms_send_13032);
        assertTrue(message().endsWith("\n\nMaria Papadopoulou Athinas 12 Kypseli"));
        press(DialogInterface.BUTTON_POSITIVE);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:13032", sms.getDataString());
        assertEquals("Maria Papadopoulou Athinas 12 Kypseli", sms.getStringExtra("sms_body"));
        // The 13032 send must also store exactly one row.
        assertEquals(1, rows());
    }

    @Test
    public void callAsksForThePermissionThenCalls() {
        startAt(12);
        // Without CALL_PHONE granted, the first tap must request that permission, and whatever it
        // starts must not be a call.
        tap(R.id.call_domi);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(activity).getNextStartedActivity().getAction()));

        // Once the permission is granted, the same tap must start ACTION_CALL with the tel: URI
        // checked below.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(R.id.call_domi);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+302132020120", call.getDataString());
    }

    @Test
    public void facebookRowAndTextOpenThePage() {
        startAt(12);
        // Both views must open the same page, the facebook_link string, with ACTION_VIEW.
        for (int id : new int[]{R.id.facebook_link, R.id.blue_bg_link}) {
            tap(id);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(activity.getString(R.string.facebook_link), page.getDataString());
        }
    }
}

/*
 * Robolectric tests of the history timeline and of the return-time screen. A fixture makes three
 * sends: one real send of reason 3 through the SMS screen and two older rows written straight to
 * MyDatabase, then it opens the history list. Rows are inspected through the views the adapter
 * builds. Editing a row starts ReturnTimeActivity, which the tests drive step by step before
 * handing its result back to MainActivity.
 */
package gr.cytaza.bbbmenoumespiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.qap.ctimelineview.TimelineRow;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HistoryTest extends AppTestBase {

    /** Sends reason 3 from the SMS screen and adds two older rows, then opens the history. */
    private ListView historyWithThreeSends() {
        startAt(12);
        saveDetails("Maria", "Papadopoulou", "Athinas", "12", "Kypseli");
        tap(R.id.sms_3);
        tap(R.id.sms_send);
        press(DialogInterface.BUTTON_POSITIVE);
        // Coming back from the composer answers its request, as on a phone
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        MyDatabase db = new MyDatabase(activity);
        db.openConnection();
        // Empty reason with return time "0": the history must show category_0 and no return line
        // for it.
        db.insertData("2020-04-01 10:00:00", "", "0");
        // Reason 1 with a return time in the "HH : mm" form that the return-time screen writes.
        db.insertData("2020-04-02 10:00:00", "1", "10 : 30");
        db.closeConnection();
        // Opened only after the inserts, so the history reads all three rows.
        open(R.id.nav_history);
        return activity.findViewById(R.id.timeline_listView);
    }

    /** The view that the timeline shows for a row. */
    private View row(ListView list, int position) {
        // Builds a fresh view with no convertView, so each call shows the row's current data.
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts of a row's view, each followed by "|". */
    private String texts(View view) {
        // TextViews end the recursion, and views that are neither TextView nor ViewGroup add
        // nothing. For example, a row whose texts are "A" and "B" gives "A|B|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private Bitmap image(View row) {
        // Depends on the adapter's layout: the row's first child is the marker column, and that
        // column's first child is the image.
        return ((BitmapDrawable) ((ImageView) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0)).getDrawable()).getBitmap();
    }

    /** Taps a row, picks the time on the return-time screen, saves and hands its result back. */
    private ReturnTimeActivity editReturnTime(ListView list, int position, int hour, int minute) {
        // Clicking a row must start ReturnTimeActivity; the screen is then built from that same
        // intent so it receives what the app put in it.
        list.performItemClick(row(list, position), position, position);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReturnTimeActivity.class.getName(), edit.getComponent().getClassName());
        ActivityController<ReturnTimeActivity> controller = Robolectric.buildActivity(ReturnTimeActivity.class, edit).create();
        ReturnTimeActivity screen = controller.get();
        // A phone reports the focused time input as the current focus; Robolectric only when told
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.input_endtime));
        // The time input takes the focus as the screen shows, and the focus opens the picker
        controller.start().postCreate(null).resume().visible();
        // The latest dialog must be the TimePickerDialog that the focused time input opened.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.findViewById(R.id.btn_save).performClick();
        // MainActivity only reacts to the edit once this result is handed back; idle then runs the
        // work it posted.
        shadowOf(activity).receiveResult(edit, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void historyShowsSendsNewestFirstWithReasonAndReturnTime() {
        ListView list = historyWithThreeSends();
        assertEquals(3, list.getAdapter().getCount());
        String returnLine = "\n" + activity.getString(R.string.return_date) + ": ";
        // Row 0 is the send just made, whose date is not known in advance, so only its reason is
        // checked; its "0" return time adds no line.
        assertTrue(texts(row(list, 0)).endsWith("|" + activity.getString(R.string.category_3) + "|"));
        // Each row's title is its date string, and its description is the reason, followed by a
        // return line only when a time is set.
        assertEquals("2020-04-02 10:00:00|" + activity.getString(R.string.category_1) + returnLine + "10 : 30|", texts(row(list, 1)));
        assertEquals("2020-04-01 10:00:00|" + activity.getString(R.string.category_0) + "|", texts(row(list, 2)));
        int[] icons = {R.drawable.icon_3, R.drawable.icon_1, R.drawable.icon_0};
        for (int i = 0; i < icons.length; i++) {
            assertTrue(image(row(list, i)).sameAs(BitmapFactory.decodeResource(activity.getResources(), icons[i])));
            // Each image is also compared with another row's icon ((i + 1) % 3 pairs row 0 with
            // icon_1, row 1 with icon_0 and row 2 with icon_3), so the equality checks above prove
            // the icons really differ.
            assertTrue(!image(row(list, i)).sameAs(BitmapFactory.decodeResource(activity.getResources(), icons[(i + 1) % 3])));
        }
    }

    @Test
    public void returnTimeIsPickedSavedAndShown() {
        ListView list = historyWithThreeSends();
        // The title of the top row is its date, and the edit screen must show the same text.
        String date = ((TimelineRow) list.getAdapter().getItem(0)).getTitle();
        ReturnTimeActivity screen = editReturnTime(list, 0, 9, 5);

        assertEquals(date, ((TextView) screen.findViewById(R.id.sms_date)).getText().toString());
        assertEquals(activity.getString(R.string.category_3), ((TextView) screen.findViewById(R.id.sms_category)).getText().toString());
        assertEquals(R.drawable.icon_3, shadowOf(((ImageView) screen.findViewById(R.id.category_image)).getDrawable()).getCreatedFromResId());
        // 9:05 must be written zero-padded, with spaces around the colon.
        assertEquals("09 : 05", ((EditText) screen.findViewById(R.id.input_endtime)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());

        // The list is read again after the result, and the top row's description must now carry
        // the picked time.
        list = activity.findViewById(R.id.timeline_listView);
        assertEquals(activity.getString(R.string.category_3) + "\n" + activity.getString(R.string.return_date) + ": 09 : 05",
                ((TimelineRow) list.getAdapter().getItem(0)).getDescription());
    }

    @Test
    public void aSecondReturnTimeKeepsTheReason() {
        ListView list = historyWithThreeSends();
        // The first edit stores a return time; the second must still find reason 3 for this row.
        editReturnTime(list, 0, 10, 0);
        list = activity.findViewById(R.id.timeline_listView);
        ReturnTimeActivity screen = editReturnTime(list, 0, 11, 0);
        assertEquals(activity.getString(R.string.category_3), ((TextView) screen.findViewById(R.id.sms_category)).getText().toString());

        MyDatabase db = new MyDatabase(activity);
        db.openConnection();
        Cursor cursor = db.getData();
        // The cursor's first row is the reason-3 send, as the column 1 check requires, and column
        // 2 holds only the latest time picked.
        cursor.moveToFirst();
        assertEquals("3", cursor.getString(1));
        assertEquals("11 : 00", cursor.getString(2));
        db.closeConnection();
    }
}

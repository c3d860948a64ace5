/*
 * Lets the user set a return time for one history record. It receives the record's date text and
 * reason text and shows them. The reason is mapped back to its category id and icon by comparing
 * it with the category strings. A 24-hour time picker fills the input as "HH : mm". Saving writes
 * the category id and time to the row with that date, then finishes with RESULT_OK so the history
 * list reloads.
 */
package gr.cytaza.bbbmenoumespiti;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

public class ReturnTimeActivity extends AppCompatActivity{

    /**
     * Date text taken from the clicked row's title; it is the key for the update on save.
     */
    String sms_date;
    String sms_category;
    /**
     * Keeps its initial value when the reason matches none of the six strings below.
     */
    String category_id = "";
    String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_return_time);

        Intent intent = getIntent();
        if (intent != null) {

            // Read the selected item
            sms_date = intent.getExtras().getString("sms_date", "");
            sms_category = intent.getExtras().getString("sms_category", "");
            Log.wtf("DATE", sms_date);
            Log.wtf("CATEGORY", sms_category);
            // Show it
            TextView tv_date = findViewById(R.id.sms_date);
            TextView tv_category = findViewById(R.id.sms_category);
            tv_date.setText(sms_date);
            tv_category.setText(sms_category);
            // Map the description back to its category
            ImageView category_image = findViewById(R.id.category_image);
            // Compared with the same string resources HistoryActivity used to build the text, so
            // both must resolve them the same way.
            if (sms_category.equals(getResources().getString(R.string.category_1))) {
                category_id = "1";
                category_image.setImageResource(R.drawable.icon_1);
            }
            else if (sms_category.equals(getResources().getString(R.string.category_2))) {
            category_id = "2";
                category_image.setImageResource(R.drawable.icon_2);
            }
            else if (sms_category.equals(getResources().getString(R.string.category_3))) {
                category_id = "3";
                category_image.setImageResource(R.drawable.icon_3);
            }
            else if (sms_category.equals(getResources().getString(R.string.category_4))) {
                category_id = "4";
                category_image.setImageResource(R.drawable.icon_4);
            }
            else if (sms_category.equals(getResources().getString(R.string.category_5))) {
                category_id = "5";
                category_image.setImageResource(R.drawable.icon_5);
            }
            else if (sms_category.equals(getResources().getString(R.string.category_6))) {
                category_id = "6";
                category_image.setImageResource(R.drawable.icon_6);
            }

            // Init a calendar
            final EditText input_endtime = findViewById(R.id.input_endtime);
            // Taken once, so the picker always opens at the time this screen was created, not at
            // the last picked time.
            final Calendar mydate = Calendar.getInstance();
            // Disable the keyboard of the virtual input
            input_endtime.setShowSoftInputOnFocus(false);
            // Create an OnTimeSetListener for the input
            final TimePickerDialog.OnTimeSetListener end_picker = new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int whichHour, int whichMinute) {
                    String hour;
                    // Zero-pads single digits: hour 9 and minute 5 become "09 : 05", while 14
                    // stays "14".
                    if (whichHour < 10)
                    {hour = "0" + String.valueOf(whichHour);}
                    else
                    {hour = String.valueOf(whichHour);}
                    String minute;
                    if (whichMinute < 10)
                    {minute = "0" + String.valueOf(whichMinute);}
                    else
                    {minute = String.valueOf(whichMinute);}
                    // This exact text is stored as return_date and later shown under the
                    // return-time label in the history list.
                    time = hour + " : " + minute;
                    input_endtime.setText(time);
                }
            };
            // Add the listener on click
            input_endtime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last argument true opens the picker in 24-hour mode.
                    new TimePickerDialog(ReturnTimeActivity.this, end_picker, mydate.get(Calendar.HOUR_OF_DAY), mydate.get(Calendar.MINUTE),true).show();
                }
            });
            // Add the listener on focus
            input_endtime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The first tap on the field only gives it focus, so the picker opens here.
                    // Later taps on the focused field reach the click listener above.
                    if(hasFocus)
                    {
                        hideSoftKeyboard(ReturnTimeActivity.this);
                        new TimePickerDialog(ReturnTimeActivity.this, end_picker, mydate.get(Calendar.HOUR_OF_DAY), mydate.get(Calendar.MINUTE),true).show();
                    }
                }
            });

            // Save button
            Button button_save = findViewById(R.id.btn_save);
            button_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.wtf("TIME", time);
                    /*Make changes to database */
                    MyDatabase db = new MyDatabase( getBaseContext() );
                    db.openConnection();
                    // Writes the mapped category id and the picked time to the row matching
                    // sms_date.
                    db.updateItem(sms_date, category_id, time);
                    db.closeConnection();
                    /*Pass back result */
                    Intent intent = new Intent();
                    // RESULT_OK makes HistoryActivity reload its list when it gets this result.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });

        }//if

    }//onCreate

    // Hide the keyboard
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for the window of the view that currently has focus.
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

}//ReturnTimeActivity

/*
 * Shows the stored records as a timeline list, reading every row newest first and turning each
 * into a row whose icon and text come from its category, with the return time added when one is
 * set. Tapping a row opens ReturnTimeActivity with that row's date text and reason. When that
 * screen reports RESULT_OK, the list is rebuilt from the database on the fragment's current view.
 * The same request code ties the launch to the result check.
 */
package gr.cytaza.bbbmenoumespiti;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.qap.ctimelineview.TimelineRow;
import org.qap.ctimelineview.TimelineViewAdapter;

public class HistoryActivity extends MyFragment {

    // Variables
    int LAUNCH_ENDTIME_ACTIVITY = 10;

    // onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_history, container, false);

        // Prepare the database
        MyDatabase db = new MyDatabase(getContext());
        // openConnection must run before getData, which queries the connection it opens; the
        // cursor is read in full and closed before closeConnection.
        db.openConnection();

        // Add Items
        Cursor cursor = db.getData();
        // The freshly inflated view is passed in because the fragment's own view is only set after
        // onCreateView returns.
        addTimeLineItems(view, cursor);
        cursor.close();

        // Close database connection
        db.closeConnection();

        return view;
    }

    // onActivityResult
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with another request code, or a cancelled one, leaves the list unchanged.
        if (requestCode == LAUNCH_ENDTIME_ACTIVITY) {
            if(resultCode == Activity.RESULT_OK){
                // Prepare the database
                MyDatabase db = new MyDatabase(getContext());
                db.openConnection();
                // Add Items
                Cursor cursor = db.getData();
                // getView() is the view built in onCreateView, so a new adapter replaces the old
                // one on the same ListView.
                addTimeLineItems(getView(), cursor);
                cursor.close();
                // Close database connection
                db.closeConnection();
            }
        }
    }//onActivityResult

    // Function to add timeline items to the screen
    public void addTimeLineItems(View view, Cursor cursor){
        // Rows go into a fresh list on each call, so a rebuild replaces the shown rows instead of
        // adding to them.
        ArrayList<TimelineRow> myRows = new ArrayList<TimelineRow>();
        // With a null cursor the list stays empty, and an empty adapter is still attached below.
        if (cursor != null) {
            while (cursor.moveToNext()) {                    // Read the tuple

                // SELECT * returns the table's columns in order: 0 date, 1 category, 2
                // return_date.
                String sms_category = cursor.getString(1);
                String return_date = cursor.getString(2);

                // Parse the date
                String sms_date = cursor.getString(0);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // A date that doesn't match the pattern only prints a stack trace; the row is
                // still shown with its raw date text.
                try {
                    dateFormat.parse(sms_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The stored category is the text "1" to "6", each picking its own icon and
                // description string.
                Bitmap myImage;
                String myDescription;

                // Pick icon and description by category
                if( sms_category.equals("1") ){
                    myImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon_1);
                    myDescription = getResources().getString(R.string.category_1);
                }
                else if (sms_category.equals("2") ){
                    myImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon_2);
                    myDescription = getResources().getString(R.string.category_2);
                }
                else if (sms_category.equals("3") ){
                    myImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon_3);
                    myDescription = getResources().getString(R.string.category_3);
                }
                else if (sms_category.equals("4") ){
                    myImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon_4);
                    myDescription = getResources().getString(R.string.category_4);
                }
                else if (sms_category.equals("5") ){
                    myImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon_5);
                    myDescription = getResources().getString(R.string.category_5);
                }
                else if (sms_category.equals("6") ){
                    myImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon_6);
                    myDescription = getResources().getString(R.string.category_6);
                }
                else{
                    // Any other category text gets the default icon and description.
                    myImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon_0);
                    myDescription = getResources().getString(R.string.category_0);
                }

                // Append the return time if one was set
                if (return_date != null && !return_date.equals("0")){
                    // A null or "0" return_date means no time was set. Otherwise a second line is
                    // added, for example the label, then ": 09 : 05". The click handler below
                    // splits on this newline.
                    myDescription += ("\n" + getResources().getString(R.string.return_date) + ": " + return_date);
                }

                TimelineRow myRow = new TimelineRow(0);
                myRow.setDate(null);
                // The raw date text becomes the title. ReturnTimeActivity sends it back as the key
                // of its "date=?" update, so it must match the stored text exactly.
                myRow.setTitle(cursor.getString(0));
                myRow.setDescription(myDescription);
                myRow.setImage(myImage );
                myRow.setBellowLineColor(Color.argb(255, 94, 207, 208));
                myRow.setBellowLineSize(2);
                myRow.setImageSize(40);
                myRow.setBackgroundSize(60);
                myRow.setDateColor(Color.BLACK);
                myRow.setTitleColor(Color.argb(255, 96, 125, 150));
                myRow.setDescriptionColor(Color.BLACK);
                myRows.add(myRow);
            }
        }

        TimelineViewAdapter myAdapter = new TimelineViewAdapter(getContext(), 0, myRows, false );
        ListView myList = view.findViewById(R.id.timeline_listView);
        myList.setAdapter(myAdapter);
        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The item is one of the TimelineRow objects built above.
                TimelineRow value = (TimelineRow) parent.getAdapter().getItem(position); // get the clicked item

                Intent intent = new Intent(getActivity(), ReturnTimeActivity.class);
                intent.putExtra("sms_date", value.getTitle() );
                // ReturnTimeActivity compares this text exactly with the category strings, so only
                // the description's first line, the reason, is passed, without a return-time line.
                intent.putExtra("sms_category", value.getDescription().split("\n")[0] );
                // The result comes back to this fragment's onActivityResult with
                // LAUNCH_ENDTIME_ACTIVITY as the request code.
                startActivityForResult(intent, LAUNCH_ENDTIME_ACTIVITY);

            }
        });

    }//addTimeLineItems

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

}//HistoryActivity

/*
 * Lets the user enter and keep five personal details in the app's default shared preferences. When
 * the view is created, each stored value is read and put into its field. The save button writes
 * all five field texts back under the same keys. It then shows a confirmation dialog that a
 * Handler closes after three seconds.
 */
package gr.cytaza.bbbmenoumespiti;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

public class IdActivity extends MyFragment {

    // Variables
    EditText input_firstname;
    /**
     * The String fields hold the loaded values only while the view is being filled; saving reads
     * the EditTexts directly.
     */
    EditText input_lastname;
    EditText input_address;
    EditText input_number;
    EditText input_area;
    String firstname;
    String lastname;
    String address;
    String number;
    String area;

    // onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.activity_id, container, false);

        // Import saved preferences if any...
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A missing key yields an empty string, so on first use every field starts blank.
        firstname = prefs.getString("firstname", "");
        lastname = prefs.getString("lastname", "");
        address = prefs.getString("address", "");
        number = prefs.getString("number", "");
        area = prefs.getString("area", "");

        // Input elements
        input_firstname = view.findViewById(R.id.input_firstname);
        input_lastname = view.findViewById(R.id.input_lastname);
        input_address = view.findViewById(R.id.input_address);
        input_number = view.findViewById(R.id.input_number);
        input_area = view.findViewById(R.id.input_area);

        // Fill in the saved values
        if(!firstname.equals(""))
        {input_firstname.setText(firstname);}
        // Empty values are skipped, so the field keeps what the layout gives it, such as a hint.
        if(!lastname.equals(""))
        {input_lastname.setText(lastname);}
        if(!address.equals(""))
        {input_address.setText(address);}
        if(!number.equals(""))
        {input_number.setText(number);}
        if(!area.equals(""))
        {input_area.setText(area);}

        // Save button
        Button button_register = view.findViewById(R.id.btn_save);
        button_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //  Use prefs to write the values to an xml
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                final SharedPreferences.Editor edit = prefs.edit();

                // All five fields are written even when empty, so clearing a field and saving
                // replaces its earlier value with empty text.
                edit.putString("firstname", input_firstname.getText().toString());
                edit.putString("lastname", input_lastname.getText().toString());
                edit.putString("address", input_address.getText().toString());
                edit.putString("number", input_number.getText().toString());
                edit.putString("area", input_area.getText().toString());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background without blocking the click.
                edit.apply();

                // Show a confirmation that closes itself after three seconds
                final AlertDialog myAlert = new AlertDialog.Builder(getActivity()).create();
                myAlert.setTitle( getResources().getString(R.string.update_success) );
                myAlert.setMessage( getResources().getString(R.string.update_success_text) );
                myAlert.setIcon(R.drawable.bbb);
                // Not cancelable, so back or an outside tap won't close it; only the delayed
                // runnable does.
                myAlert.setCancelable(false);
                myAlert.show();
                // The Handler is bound to the looper of the thread running onClick, the UI thread,
                // so dismiss runs there.
                final Handler handler  = new Handler();
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        myAlert.dismiss();
                    }
                };
                // Delay in milliseconds: 3000 is three seconds after show.
                handler.postDelayed(runnable, 3000);

            }
        });

        return view;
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

}//IdActivity

/*
 * Lets the user pick one of six numbered categories and send a prefilled text message built from
 * that category and profile details stored in default shared preferences. checkHour runs once when
 * the view is built: from 21:00 to 04:59 it sets hide_buttons, greys out options 2 to 5 and swaps
 * the sixth option's image, and every category handler consults that flag. Each of the two send
 * buttons checks that the profile info is complete (the main one first requires a category), asks
 * for confirmation, records the send in MyDatabase and then opens the messaging app. When that app
 * returns, a reminder dialog asks the user to check the message went out. Other buttons place a
 * phone call or open a link from a string resource.
 */
package gr.cytaza.bbbmenoumespiti;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SmsActivity extends MyFragment {

    /**
     * Request code passed to startActivityForResult by both send paths; onActivityResult does not
     * compare against it.
     */
    private int SMS_COMPLETED = 1;
    Integer SMS_PERMISSION_CODE = 1122;
    /**
     * Empty string means no category chosen yet; the main send button refuses to continue while it
     * is empty, and handlers store "1" to "6".
     */
    String selected_category = "";
    /**
     * Set only by checkHour when the view is created, so the time window is judged at that moment
     * and not re-checked while the screen stays open.
     */
    boolean hide_buttons = false;
    /**
     * These five profile fields are filled by checkUserInfo and read later by the confirmation
     * dialogs and sendSMS methods, so checkUserInfo must run before either send path uses them.
     */
    String firstname;
    String lastname;
    String address;
    String number;
    String area;
    /**
     * Banner views are rewritten by each category click to show that category's title, subtitle
     * and image.
     */
    TextView banner_title;
    TextView banner_subtitle;
    ImageView banner_image;
    /**
     * Option views are stored as fields so checkHour can restyle them; they must be assigned
     * before checkHour runs.
     */
    LinearLayout sms_1;
    LinearLayout sms_2;
    LinearLayout sms_3;
    LinearLayout sms_4;
    LinearLayout sms_5;
    LinearLayout sms_6;
    /**
     * Replaced with the dog_walk drawable during the night window.
     */
    ImageView sms_6_image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_sms, container, false);

        banner_title = view.findViewById(R.id.banner_title);
        banner_subtitle = view.findViewById(R.id.banner_subtitle);
        banner_image = view.findViewById(R.id.banner_image);

        sms_1 = view.findViewById(R.id.sms_1);
        sms_2 = view.findViewById(R.id.sms_2);
        sms_3 = view.findViewById(R.id.sms_3);
        sms_4 = view.findViewById(R.id.sms_4);
        sms_5 = view.findViewById(R.id.sms_5);
        sms_6 = view.findViewById(R.id.sms_6);

        sms_6_image = view.findViewById(R.id.sms_6_image);

        // Must come after the option fields and sms_6_image are assigned above, since checkHour
        // sets their backgrounds and image directly.
        checkHour(view);

        LinearLayout call_domi = view.findViewById(R.id.call_domi);
        call_domi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.wtf("call domi", "clicked");

                // ACTION_CALL starts the call immediately instead of opening the dialer, which is
                // why the CALL_PHONE permission is checked first.
                Intent i = new Intent(Intent.ACTION_CALL);
                i.setData(Uri.parse("tel:+302132020120"));

                // Without the permission this click only requests it (request code 10) and places
                // no call; a later tap places the call once granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 10);
                } else {

                    try {
                        // startActivity with ACTION_CALL throws SecurityException when the
                        // permission is missing at that moment; the exception is only printed, so
                        // the tap silently does nothing.
                        startActivity(i);
                    } catch (SecurityException s) {
                        s.printStackTrace();
                    }

                }
            }
        });

        LinearLayout facebook_link = view.findViewById(R.id.facebook_link);
        facebook_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.wtf("facebook link", "clicked");
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                // CATEGORY_BROWSABLE with ACTION_VIEW lets a browser or an app that handles the
                // link resolve the URI from the facebook_link string.
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(getResources().getString(R.string.facebook_link)));
                startActivity(i);
            }
        });

        // Opens the same facebook_link resource as the button above, so both stay in step if the
        // string changes.
        TextView blue_bg_link = view.findViewById(R.id.blue_bg_link);
        blue_bg_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.wtf("blue bg link", "clicked");
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(getResources().getString(R.string.facebook_link)));
                startActivity(i);
            }
        });

        // This final local holds the same view as the sms_1 field (same id in the same layout).
        // Inside this handler sms_2 to sms_6 still resolve to the fields, because their locals are
        // declared further down.
        final LinearLayout sms_1 = view.findViewById(R.id.sms_1);
        sms_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_category = "1";
                banner_title.setText(getResources().getString(R.string.category_1));
                banner_subtitle.setText(getResources().getString(R.string.category_1_sub));
                banner_image.setImageResource(R.drawable.banner_1);

                // Category 1 stays selectable at night; in that mode 2 to 5 keep their disabled
                // look and 6 returns to the normal style, so the night styling set by checkHour is
                // preserved.
                if (hide_buttons) {
                    sms_1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option_enabled));
                    sms_2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option_disabled));
                    sms_3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option_disabled));
                    sms_4.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option_disabled));
                    sms_5.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option_disabled));
                    sms_6.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                } else {
                    sms_1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option_enabled));
                    sms_2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_4.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_5.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_6.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                }
            }
        });

        final LinearLayout sms_2 = view.findViewById(R.id.sms_2);
        sms_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At night categories 2 to 5 are refused with the hours dialog, and
                // selected_category and the banner keep their previous values.
                if (!hide_buttons) {
                    selected_category = "2";
                    banner_title.setText(getResources().getString(R.string.category_2));
                    banner_subtitle.setText(getResources().getString(R.string.category_2_sub));
                    banner_image.setImageResource(R.drawable.banner_2);

                    sms_1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option_enabled));
                    sms_3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_4.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_5.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_6.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                } else {
                    // alertMsgHours only informs; the click changes no state.
                    alertMsgHours();
                }
            }
        });

        final LinearLayout sms_3 = view.findViewById(R.id.sms_3);
        sms_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hide_buttons) {
                    selected_category = "3";
                    banner_title.setText(getResources().getString(R.string.category_3));
                    banner_subtitle.setText(getResources().getString(R.string.category_3_sub));
                    banner_image.setImageResource(R.drawable.banner_3);

                    sms_1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option_enabled));
                    sms_4.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_5.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_6.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                } else {
                    alertMsgHours();
                }
            }
        });

        final LinearLayout sms_4 = view.findViewById(R.id.sms_4);
        sms_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hide_buttons) {

                    selected_category = "4";
                    banner_title.setText(getResources().getString(R.string.category_4));
                    banner_subtitle.setText(getResources().getString(R.string.category_4_sub));
                    banner_image.setImageResource(R.drawable.banner_4);

                    sms_1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_4.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option_enabled));
                    sms_5.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_6.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));

                } else {
                    alertMsgHours();
                }
            }
        });

        final LinearLayout sms_5 = view.findViewById(R.id.sms_5);
        sms_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hide_buttons) {
                    selected_category = "5";
                    banner_title.setText(getResources().getString(R.string.category_5));
                    banner_subtitle.setText(getResources().getString(R.string.category_5_sub));
                    banner_image.setImageResource(R.drawable.banner_5);

                    sms_1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_4.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_5.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option_enabled));
                    sms_6.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                } else {
                    alertMsgHours();
                }
            }
        });

        final LinearLayout sms_6 = view.findViewById(R.id.sms_6);
        sms_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Category 6 is always accepted; only the banner text depends on the time window,
                // using the _alt strings at night.
                selected_category = "6";
                banner_image.setImageResource(R.drawable.banner_6);

                // The night branch keeps 2 to 5 disabled and resets 1 to normal, mirroring the
                // category 1 handler.
                if (hide_buttons) {
                    banner_title.setText(getResources().getString(R.string.category_6_alt));
                    banner_subtitle.setText(getResources().getString(R.string.category_6_sub_alt));

                    sms_1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option_disabled));
                    sms_3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option_disabled));
                    sms_4.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option_disabled));
                    sms_5.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option_disabled));
                    sms_6.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option_enabled));
                } else {
                    banner_title.setText(getResources().getString(R.string.category_6));
                    banner_subtitle.setText(getResources().getString(R.string.category_6_sub));

                    sms_1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_4.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_5.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option));
                    sms_6.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_sms_option_enabled));
                }
            }
        });

        LinearLayout send = view.findViewById(R.id.sms_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Order matters: the category is checked before the profile, and checkUserInfo
                // also loads the profile fields that sureToSend and sendSMS read.
                if (selected_category.equals("")) {
                    alertMsgCategory();
                } else if (!checkUserInfo()) {
                    alertMsgInfo();
                } else {
                    sureToSend(selected_category);
                }
            }
        });

        // This button skips the category check, so selected_category may still be "" and that
        // empty value is passed to the confirmation and stored in the database.
        LinearLayout send_13032 = view.findViewById(R.id.sms_send_13032);
        send_13032.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!checkUserInfo()) {
                    alertMsgInfo();
                } else {
                    sureToSend13032(selected_category);
                }
            }
        });
        return view;
    }

    /**
     * Reads the current hour and sets hide_buttons plus the night styling; it is only called from
     * onCreateView, so an open screen does not update when the hour changes.
     */
    public void checkHour(View view) {
        // "HH" yields a two-digit 24-hour value from 00 to 23 in the device's default time zone.
        @SuppressLint("SimpleDateFormat") DateFormat hourFormat = new SimpleDateFormat("HH");
        Calendar c = Calendar.getInstance();
        String currentHour = hourFormat.format(c.getTime());
        Log.wtf("Hour: ", currentHour);

        // Outside 05:00-21:00 only categories 1 and 6 stay selectable
        if (Integer.parseInt(currentHour) < 5 || Integer.parseInt(currentHour) >= 21) {
            // Example: "04" parses to 4, which is below 5, so the flag is set; "21" is 21, so it
            // is set too; "20" falls in the else branch.
            hide_buttons = true;
            // Only the initial backgrounds are set here; later clicks restyle the options through
            // their own handlers.
            sms_1.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.shape_sms_option));
            sms_2.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.shape_sms_option_disabled));
            sms_3.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.shape_sms_option_disabled));
            sms_4.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.shape_sms_option_disabled));
            sms_5.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.shape_sms_option_disabled));
            sms_6.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.shape_sms_option));
            sms_6_image.setImageResource(R.drawable.dog_walk);
        } else {
            // Explicit reset; this branch is hit for hours 5 through 20.
            hide_buttons = false;
        }
        Log.wtf("Hide buttons: ", String.valueOf(hide_buttons));
    }

    /**
     * Reads the five profile values into the fields and returns true only if none is empty. A
     * missing key defaults to "", so an unset profile returns false.
     */
    public boolean checkUserInfo() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        firstname = prefs.getString("firstname", "");
        lastname = prefs.getString("lastname", "");
        address = prefs.getString("address", "");
        number = prefs.getString("number", "");
        area = prefs.getString("area", "");

        return !firstname.equals("") && !lastname.equals("") && !address.equals("") && !number.equals("") && !area.equals("");
    }

    /**
     * Dialogs in this file are non-cancelable, so only the button closes them.
     */
    public void alertMsgCategory() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog ad = alert.create();
        ad.setTitle(getResources().getString(R.string.sms_fail));
        ad.setMessage(getResources().getString(R.string.sms_fail_need_category));
        ad.setIcon(R.drawable.bbb);
        ad.setCancelable(false);
        ad.show();
    }

    /**
     * Shown when a category other than 1 or 6 is tapped during the night window.
     */
    public void alertMsgHours() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog ad = alert.create();
        ad.setTitle(getResources().getString(R.string.sms_fail));
        ad.setMessage(getResources().getString(R.string.sms_fail_hours));
        ad.setIcon(R.drawable.bbb);
        ad.setCancelable(false);
        ad.show();
    }

    /**
     * Besides closing, OK replaces the content_fragment container with a new IdActivity fragment,
     * using the enter/exit and pop animations.
     */
    public void alertMsgInfo() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();

                // The transaction is committed without addToBackStack, so IdActivity replaces this
                // fragment outright.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                IdActivity fragment = new IdActivity();
                transaction.replace(R.id.content_fragment, fragment);
                transaction.commit();
            }
        });
        AlertDialog ad = alert.create();
        ad.setTitle(getResources().getString(R.string.sms_fail));
        ad.setMessage(getResources().getString(R.string.sms_fail_need_info));
        ad.setIcon(R.drawable.bbb);
        ad.setCancelable(false);
        ad.show();
    }

    /**
     * Builds the preview from the fields loaded by checkUserInfo; only OK triggers sendSMS, Cancel
     * just closes.
     */
    public void sureToSend(final String category) {
        // Example: category "2" with fields F, L, A, N, R gives "2 F L A N R", the same string
        // sendSMS later puts in the message body.
        final String info = category + " " + firstname + " " + lastname + " " + address + " " + number + " " + area;
        String txt = "\n\n" + info;

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();

                sendSMS(category);
            }
        });
        alert.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog ad = alert.create();
        // The fixed prompt is prepended, so the dialog shows the prompt, a blank line, then the
        // message text.
        txt = getResources().getString(R.string.sure_to_send_text) + txt;
        ad.setTitle(getResources().getString(R.string.sure_to_send));
        ad.setMessage(txt);
        ad.setIcon(R.drawable.bbb);
        ad.setCancelable(false);
        ad.show();
    }

    /**
     * Same flow as sureToSend, but the preview omits the category, matching the body sendSMS13032
     * builds.
     */
    public void sureToSend13032(final String category) {
        final String info = firstname + " " + lastname + " " + address + " " + number + " " + area;
        String txt = "\n\n" + info;

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();

                sendSMS13032(category);
            }
        });
        alert.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog ad = alert.create();
        txt = getResources().getString(R.string.sure_to_send_text_13032) + txt;
        ad.setTitle(getResources().getString(R.string.sure_to_send));
        ad.setMessage(txt);
        ad.setIcon(R.drawable.bbb);
        ad.setCancelable(false);
        ad.show();
    }

    /**
     * Records the send, then opens the messaging app addressed to 13033 with the body prefilled;
     * the user still has to send it there.
     */
    public void sendSMS(String category) {
        String sms_text = category + " " + firstname + " " + lastname + " " + address + " " + number + " " + area;
        Log.wtf("sms_text", sms_text);

        // Timestamp uses the device's default time zone, e.g. "2000-01-31 09:05:07" in yyyy-MM-dd
        // HH:mm:ss form.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        String currentDate = dateFormat.format(c.getTime());

        // The record is written before the messaging app opens, so it is stored whether or not the
        // user actually sends the message.
        MyDatabase myDb = new MyDatabase(getContext());
        myDb.openConnection();
        myDb.insertData(currentDate, category, "0");
        myDb.closeConnection();

        // Uri.fromParts with a null fragment produces "sms:13033", which the ACTION_VIEW intent
        // hands to a messaging app along with the sms_body extra.
        Uri uri = Uri.fromParts("sms", "13033", null);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("sms_body", sms_text);
        // Started for result so that onActivityResult shows the reminder dialog once the messaging
        // app returns.
        startActivityForResult(intent, SMS_COMPLETED);
    }

    /**
     * Like sendSMS but addressed to 13032 and with no category in the body; the database row still
     * carries the passed category, which may be "".
     */
    public void sendSMS13032(String category) {
        String sms_text = firstname + " " + lastname + " " + address + " " + number + " " + area;
        Log.wtf("sms_text", sms_text);

        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        String currentDate = dateFormat.format(c.getTime());

        MyDatabase myDb = new MyDatabase(getContext());
        myDb.openConnection();
        myDb.insertData(currentDate, category, "0");
        myDb.closeConnection();

        Uri uri = Uri.fromParts("sms", "13032", null);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("sms_body", sms_text);
        startActivityForResult(intent, SMS_COMPLETED);
    }

    /**
     * Asks the user to confirm in the messaging app that the message went out, since this fragment
     * receives no delivery status.
     */
    public void alertToCheckSMS() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog ad = alert.create();
        ad.setTitle(getResources().getString(R.string.check_sent));
        ad.setMessage(getResources().getString(R.string.check_sent_text));
        ad.setIcon(R.drawable.bbb);
        ad.setCancelable(false);
        ad.show();
    }

    /**
     * Shows the reminder for any returned result, regardless of requestCode or resultCode, because
     * the intent's result is not inspected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        alertToCheckSMS();
    }

    /**
     * The lifecycle overrides below only defer to the superclass and add no behavior of their own.
     */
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
}

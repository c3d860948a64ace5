/*
 * Base class for the app's screen fragments. On creation it records the current language code in a
 * static field shared by all of them. It also checks the navigation drawer item that matches the
 * subclass. A configuration change refreshes the language code.
 */
package gr.cytaza.bbbmenoumespiti;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import java.util.Locale;

public class MyFragment extends Fragment {

    // Variables
    public static String sDefSystemLanguage;
    Handler infoHandler;


    // onCreate
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Static, so the last fragment created or reconfigured sets the value every fragment
        // reads, for example "en".
        sDefSystemLanguage = Locale.getDefault().getLanguage();

        // getActivity() is already attached by onCreate. When the host layout has no nav_view, the
        // menu is left alone.
        final NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
        if (navigationView != null) {
            // Check the menu item that matches this fragment
            String str_class = getClass().toString();
            // Matched on the class name text, so IdActivity checks item 0, SmsActivity 1,
            // HistoryActivity 2 and AboutActivity 3; the menu must keep that order.
            if (str_class.contains("IdActivity")){navigationView.getMenu().getItem(0).setChecked(true);}
            else if (str_class.contains("SmsActivity")){navigationView.getMenu().getItem(1).setChecked(true);}
            else if (str_class.contains("HistoryActivity")){navigationView.getMenu().getItem(2).setChecked(true);}
            else if (str_class.contains("AboutActivity")){navigationView.getMenu().getItem(3).setChecked(true);}
            else {
                // Any other subclass clears all four checks.
                navigationView.getMenu().getItem(0).setChecked(false);
                navigationView.getMenu().getItem(1).setChecked(false);
                navigationView.getMenu().getItem(2).setChecked(false);
                navigationView.getMenu().getItem(3).setChecked(false);
            }
        }

    }//onCreate

    // onConfigurationChanged
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sDefSystemLanguage = newConfig.locale.getLanguage();
    }

}//MyFragment

package gr.cytaza.bbbmenoumespiti;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

/**
 * Drawer host of the app. Each drawer item replaces content_fragment with its screen; the SMS
 * screen is shown first.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    // Variables
    DrawerLayout drawer;
    ActionBarDrawerToggle toggle;

    // onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // The action bar's button opens the drawer
        drawer = findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // A recreated activity gets its screen back from the fragment manager
        if (savedInstanceState == null) {
            showScreen(new SmsActivity());
        }
    }//onCreate

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    // Drawer items, in the order MyFragment checks them
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_details) {showScreen(new IdActivity());}
        else if (id == R.id.nav_sms) {showScreen(new SmsActivity());}
        else if (id == R.id.nav_history) {showScreen(new HistoryActivity());}
        else if (id == R.id.nav_about) {showScreen(new AboutActivity());}
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    // Replace the shown screen, with the animations SmsActivity uses too
    public void showScreen(MyFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.replace(R.id.content_fragment, fragment);
        transaction.commit();
    }

}//MainActivity

/*
 * Robolectric tests that the app starts on the SMS screen and that each drawer item shows its
 * screen and becomes the checked item.
 */
package gr.cytaza.bbbmenoumespiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

public class StartAndDrawerTest extends AppTestBase {

    @Test
    public void startShowsSmsScreenWithItsItemChecked() {
        startAt(12);
        assertTrue(shown() instanceof SmsActivity);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // The drawer has four items, with the SMS item second, at index 1.
        assertEquals(4, menu.size());
        assertTrue(menu.getItem(1).isChecked());
    }

    @Test
    public void drawerItemsShowTheirScreensAndCheckTheirItem() {
        startAt(12);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        int[] ids = {R.id.nav_details, R.id.nav_sms, R.id.nav_history, R.id.nav_about};
        Class<?>[] screens = {IdActivity.class, SmsActivity.class, HistoryActivity.class, AboutActivity.class};
        // ids and screens follow the menu order, so index i is also the menu item that must become
        // checked.
        for (int i = 0; i < 4; i++) {
            assertEquals(screens[i], open(ids[i]).getClass());
            assertTrue(menu.getItem(i).isChecked());
        }
        // The About screen must show the about_text string.
        TextView about = activity.findViewById(R.id.about_text);
        assertEquals(activity.getString(R.string.about_text), about.getText().toString());
    }
}

/*
 * Hosts one fragment at a time in the content area: at start, the screen with the lowest id, and
 * afterwards whatever a fragment asks for through changeFragment. screenFragment picks a pager or
 * a list fragment from the screen's type. Each later swap goes on the back stack, so Back returns
 * to the previous screen.
 */
package com.zentavo.skins.for_.minecraft;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.zentavo.skins.for_.minecraft.db.factory.HelperFactory;
import com.zentavo.skins.for_.minecraft.db.tables.screens.Screen;
import com.zentavo.skins.for_.minecraft.fragmets.ListFragment;
import com.zentavo.skins.for_.minecraft.fragmets.PagerFragment;
import com.zentavo.skins.for_.minecraft.fragmets.RssFragment;
import com.zentavo.skins.for_.minecraft.interfaces.FragmentListener;

import java.sql.SQLException;

/**
 * Launcher: shows the first screen and swaps in the screen or feed that a fragment asks for.
 */
public class MainActivity extends AppCompatActivity implements FragmentListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding again would
        // stack a second copy.
        if (savedInstanceState == null) {
            try {
                // Ordering by the generated id ascending starts the screen that was inserted
                // first.
                Screen first = HelperFactory.getHelper().getScreenDao().queryBuilder()
                        .orderBy(Screen.NAME_FIELD_ID, true).queryForFirst();
                // The first screen is added without a back-stack entry, so Back from it leaves the
                // activity.
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, screenFragment(first)).commit();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A tabbed screen shows in a PagerFragment, any other in a ListFragment.
     */
    private Fragment screenFragment(Screen screen) {
        if (screen.isTabs())
            return PagerFragment.newInstance(screen.getId(), this);
        return ListFragment.newInstance(screen, this);
    }

    @Override
    public void changeFragment(String fragmentTag, boolean rootScreen, String query, String header) {
        try {
            // The query "rss" opens a feed titled by header; any other query looks up fragmentTag
            // as a screen.
            Fragment fragment = "rss".equals(query) ? RssFragment.newInstance(header)
                    : screenFragment(HelperFactory.getHelper().getScreenDao().getScreen(fragmentTag));
            // replace with addToBackStack(null) lets Back restore the fragment that was shown
            // before.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment).addToBackStack(null).commit();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}

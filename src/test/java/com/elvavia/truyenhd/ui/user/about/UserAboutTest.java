/*
 * Opens UserAbout and checks that a known row title appears somewhere in the view tree. It then
 * checks that tapping the mission row flips its body's visibility. Finally, for each of 14 row
 * names, it finds the row and its body by resource name and opens the row if needed. Each body
 * must end up visible with non-blank text.
 */
package com.elvavia.truyenhd.ui.user.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavia.truyenhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about screen shows its rows, and every row opens its text. */
@RunWith(RobolectricTestRunner.class)
public class UserAboutTest {
    @Test
    public void showsRowsAndOpensOne() {
        UserAbout about = Robolectric.buildActivity(UserAbout.class).setup().get();
        assertTrue(texts(about.findViewById(android.R.id.content)).contains("Nhiệm vụ phong phú"));
        TextView more = about.findViewById(R.id.user_about_item_mission_textmore);
        int before = more.getVisibility();
        about.findViewById(R.id.user_about_item_mission).performClick();
        // The first click flips the body from either state: VISIBLE becomes GONE, anything else
        // becomes VISIBLE. If this leaves mission hidden, the loop below clicks it open again.
        assertEquals(before == View.VISIBLE ? View.GONE : View.VISIBLE, more.getVisibility());
        // every row opens a text
        for (String row : new String[]{"truyenhd", "numberstory", "community", "revenuesharing", "withdrawal", "support", "event",
                "mission", "p2p", "copy", "explicit", "statistic", "manage", "referral"}) {
            // Ids are built from the row name, e.g. "mission" gives
            // user_about_item_mission_textmore and user_about_item_mission. A name with no
            // matching resource makes the test fail.
            TextView body = about.findViewById(about.getResources().getIdentifier("user_about_item_" + row + "_textmore", "id", about.getPackageName()));
            if (body.getVisibility() != View.VISIBLE) about.findViewById(about.getResources().getIdentifier("user_about_item_" + row, "id", about.getPackageName())).performClick();
            assertTrue(row, body.getVisibility() == View.VISIBLE && body.getText().toString().trim().length() > 0);
        }
    }

    /**
     * Collects text depth first: each TextView adds its text and a newline, ViewGroups add their
     * children in order, and other views add nothing. Visibility is not checked, so hidden text
     * counts too.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }
}

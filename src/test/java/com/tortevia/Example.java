/*
 * Builds a bare Activity under Robolectric, applies the app theme and the login layout, and types
 * a username into the login form. It then prints the login view tree, the app name and each
 * Priority option to standard output. The printing is done by print, which calls itself once for
 * each child view.
 */
package com.tortevia;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's example: an app's use of these resources, with Robolectric as the host. Run: mvn -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();

        // The theme is set before setContentView because inflation reads styles from the current
        // theme, and views built earlier would keep their old look.
        activity.setTheme(R.style.Theme_NoTitleBar_WithColoredSpinners);
        activity.setContentView(R.layout.loginpage);
        EditText username = activity.findViewById(R.id.usernameTxt);
        username.setText("jane");
        // With no field id, ArrayAdapter needs spinnertextitem's root to be a TextView, which is
        // what makes the cast below hold.
        ArrayAdapter<CharSequence> priority =
                ArrayAdapter.createFromResource(activity, R.array.Priority, R.layout.spinnertextitem);

        System.out.println("Login screen:");
        print(activity.findViewById(R.id.loginItems), "  ");
        System.out.println("App name: " + activity.getString(R.string.app_name));
        for (int i = 0; i < priority.getCount(); i++) {
            // Null convertView and parent make the adapter inflate a new item view for each
            // position.
            TextView item = (TextView) priority.getView(i, null, null);
            System.out.println("Priority option: " + item.getText());
        }
    }

    /**
     * Prints one line for each view and then recurses into its children with two more spaces of
     * indent. Every view in the tree must have an id, since getResourceEntryName throws for one
     * without.
     */
    private static void print(View view, String indent) {
        String text = view instanceof EditText ? " = " + ((EditText) view).getText() : "";
        System.out.println(indent + view.getClass().getSimpleName() + " "
                + view.getResources().getResourceEntryName(view.getId()) + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

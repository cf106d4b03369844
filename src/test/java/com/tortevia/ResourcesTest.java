/*
 * Checks the app's resources under Robolectric through one context that wraps the application in
 * the spinner theme. The tests walk the generated R classes by reflection, so a new constant is
 * covered without any change here. Every constant must name its own resource, and every layout
 * must inflate, with all ids appearing on some view. Strings must be non-empty, arrays must render
 * in a spinner, theme attributes must point at the app styles, the check-in dialog must float, and
 * colours and drawables must load. The tests share only this final context, so they can run in any
 * order.
 */
package com.tortevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Every test reads resources through this wrapper, so theme attributes resolve against the app
     * theme and not the application default.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_NoTitleBar_WithColoredSpinners);

    @Test
    public void everyConstantOfBothRClassesNamesItsResource() throws Exception {
        Resources res = context.getResources();
        // getClasses yields nested classes such as string or layout, and each one's simple name
        // must equal the resource type name of its constants.
        for (Class<?> r : new Class<?>[] {R.class, com.talbetec.mobileframework.R.class}) {
            for (Class<?> type : r.getClasses()) {
                for (Field f : type.getFields()) {
                    int id = f.getInt(null);
                    assertEquals(f.getName(), type.getSimpleName(), res.getResourceTypeName(id));
                    // Entry names may contain dots, which the field names carry as underscores, so
                    // an entry a.b passes for a field a_b.
                    assertEquals(f.getName(), res.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
    }

    @Test
    public void everyLayoutInflatesAndEveryIdIsOnAView() throws Exception {
        // Starts with every id constant and removes each one found in any inflated layout. Ids
        // left over exist in R but sit on no view, and the assertion lists them.
        Set<Integer> missing = new HashSet<>();
        for (Field f : R.id.class.getFields()) {
            missing.add(f.getInt(null));
        }
        for (Field f : R.layout.class.getFields()) {
            // A null parent suffices because only id lookups follow. A layout that fails to
            // inflate throws and fails the test.
            View root = LayoutInflater.from(context).inflate(f.getInt(null), null);
            missing.removeIf(id -> root.findViewById(id) != null);
        }
        assertEquals(Collections.emptySet(), missing);
    }

    @Test
    public void textsAreThereAndArraysShowInASpinner() throws Exception {
        for (Field f : R.string.class.getFields()) {
            // The field name is the failure message, so an empty string is reported by name.
            assertFalse(f.getName(), context.getString(f.getInt(null)).isEmpty());
        }
        // One spinner from timesheetnew hosts both arrays in turn.
        Spinner spinner = LayoutInflater.from(context).inflate(R.layout.timesheetnew, null)
                .findViewById(R.id.companySpinner);
        for (int array : new int[] {R.array.Status, R.array.Priority}) {
            String[] options = context.getResources().getStringArray(array);
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, array, R.layout.spinnertextitem);
            spinner.setAdapter(adapter);
            // Selects the last entry, so a three-entry array uses position 2 and compares against
            // options[2]. An empty array gives index -1 and fails.
            spinner.setSelection(options.length - 1);
            TextView item = (TextView) adapter.getView(spinner.getSelectedItemPosition(), null, spinner);
            assertEquals(options[options.length - 1], item.getText().toString());
        }
    }

    @Test
    public void themeDialogColoursAndDrawablesResolve() throws Exception {
        TypedValue value = new TypedValue();
        // With resolveRefs false, data keeps the style reference itself, so it can be compared
        // directly with the style id.
        context.getTheme().resolveAttribute(android.R.attr.spinnerItemStyle, value, false);
        assertEquals(R.style.SpinnerItem, value.data);
        context.getTheme().resolveAttribute(android.R.attr.spinnerDropDownItemStyle, value, false);
        assertEquals(R.style.SpinnerItem_DropDownItem, value.data);
        Dialog dialog = new Dialog(context, R.style.CheckInTheme);
        dialog.setContentView(R.layout.checkindialog);
        // The floating flag comes from CheckInTheme's window settings, not from the layout.
        assertTrue(dialog.getWindow().isFloating());
        assertEquals(0xFFFFFFFF, context.getColor(R.color.drop_start));
        assertEquals(0xFFDDDDDD, context.getColor(R.color.drop_end));
        // Each drawable is loaded through the themed context, and the field name appears in the
        // message when one returns null.
        for (Field f : R.drawable.class.getFields()) {
            assertNotNull(f.getName(), context.getDrawable(f.getInt(null)));
        }
    }
}

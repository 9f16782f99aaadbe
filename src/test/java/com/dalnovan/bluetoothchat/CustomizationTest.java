/*
 * Tests for the customization screen. The timestamp box enables or greys its dependent rows, and
 * the 24-hour box switches the date patterns on offer. The date dialog saves a pattern by row
 * position, and the two font size dialogs save apart. A dialog is opened by tapping its row and
 * fetched as ShadowAlertDialog's latest. After a list row is clicked, the main looper is idled so
 * that posted work has run before anything is asserted. One test shifts the default time zone, and
 * @After puts it back.
 */
package com.dalnovan.bluetoothchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomizationTest {

    /**
     * This is the text colour of disabled rows; enabled rows are expected in black.
     */
    private static final int GREY = Color.parseColor("#A4A4A4");

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * JUnit builds a new instance for each test, so this captures the zone before the test can
     * change it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(zone);
    }

    private static Settings_Customization open() {
        return Robolectric.buildActivity(Settings_Customization.class).setup().get();
    }

    private static AlertDialog openDialog(View row) {
        Taps.tap(row);
        // This gives null if the tap opened no dialog, which is how disabled rows are detected.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void tapRow(AlertDialog dialog, int row) {
        shadowOf(dialog).clickOnItem(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int checkedRow(AlertDialog dialog) {
        return dialog.getListView().getCheckedItemPosition();
    }

    private static void assertTimestampRows(Settings_Customization screen, boolean on) {
        assertEquals(on, screen.chTimeStamp.isChecked());
        // The 24-hour box itself is disabled too, along with the rows it belongs to.
        for (View row : new View[] {screen.llFontSizeT, screen.llDateType, screen.ll24Hour, screen.ch24Hour}) {
            assertEquals(on, row.isEnabled());
        }
        for (int id : new int[] {R.id.tvFontSizeT, R.id.tvFontSizeT2, R.id.tvDateType, R.id.tvDateType2, R.id.tv24Hour}) {
            assertEquals(on ? Color.BLACK : GREY, ((TextView) screen.findViewById(id)).getCurrentTextColor());
        }
    }

    @Test
    public void timestampsOffDisableAndGreyTheirRows() {
        Settings_Customization screen = open();
        assertTimestampRows(screen, true);

        screen.chTimeStamp.performClick();
        assertEquals("false", prefs.getString("timestamp", null));
        assertTimestampRows(screen, false);
        Taps.tap(screen.llDateType);
        Taps.tap(screen.llFontSizeT);
        // Tapping the disabled rows must open no dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A newly opened screen must read the saved "false" and start with the rows already
        // disabled.
        assertTimestampRows(open(), false);

        screen.chTimeStamp.performClick();
        assertEquals("true", prefs.getString("timestamp", null));
        assertTimestampRows(screen, true);
    }

    @Test
    public void the24HourBoxSwitchesDateFormatsToHHmm() {
        Settings_Customization screen = open();

        screen.ch24Hour.performClick();
        assertEquals("true", prefs.getString("24hour", null));
        AlertDialog dialog = openDialog(screen.llDateType);
        // In 24-hour mode the first row is, for example, "2024.05.17 14:30": two-digit hours and
        // no AM/PM marker.
        assertTrue(dialog.getListView().getItemAtPosition(0).toString().matches("\\d{4}\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d"));
        tapRow(dialog, 0);
        assertEquals("yyyy.MM.dd HH:mm", prefs.getString("dateformat", null));

        screen.ch24Hour.performClick();
        assertEquals("false", prefs.getString("24hour", null));
        dialog = openDialog(screen.llDateType);
        // In 12-hour mode the hour may have one digit, and a non-space AM/PM marker follows.
        assertTrue(dialog.getListView().getItemAtPosition(0).toString().matches("\\d{4}\\.\\d\\d\\.\\d\\d \\d\\d?:\\d\\d \\S+"));
        tapRow(dialog, 0);
        assertEquals("yyyy.MM.dd h:mm a", prefs.getString("dateformat", null));
    }

    @Test
    public void aDateFormatRowSavesItsOwnPatternEvenWhenTwoRowsReadAlike() {
        onADayWhoseNumberIsItsMonth();
        Settings_Customization screen = open();

        AlertDialog dialog = openDialog(screen.llDateType);
        assertEquals(7, dialog.getListView().getCount());
        // With nothing saved, the last of the seven rows is checked.
        assertEquals(6, checkedRow(dialog));
        // dd.MM.yyyy and MM.dd.yyyy read the same today.
        assertEquals(dialog.getListView().getItemAtPosition(3), dialog.getListView().getItemAtPosition(4));
        // Row 4 must save the MM.dd pattern even though its text equals row 3's, so the save goes
        // by position and not by shown text.
        tapRow(dialog, 4);
        assertEquals("h:mm a, MM.dd.yyyy", prefs.getString("dateformat", null));
        assertFalse(dialog.isShowing());

        dialog = openDialog(screen.llDateType);
        assertEquals(4, checkedRow(dialog));
        // Cancel closes the dialog and leaves the saved pattern unchanged.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("h:mm a, MM.dd.yyyy", prefs.getString("dateformat", null));
    }

    /** Sets the default time zone so that now falls on the nearest day such as 12 December. */
    private static void onADayWhoseNumberIsItsMonth() {
        long day = 24L * 60 * 60 * 1000;
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The shift runs 0, 1, -1, 2, -2, and so on, testing whole days ever farther from now in
        // UTC until the day of the month equals the month number, such as 3 March.
        for (long shift = 0; ; shift = shift > 0 ? -shift : 1 - shift) {
            c.setTimeInMillis(System.currentTimeMillis() + shift * day);
            if (c.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.MONTH) + 1) {
                // A raw offset of shift days makes local now fall on that day. Matching days are
                // at most 32 days apart, so the shift is at most 16 days, which is 1,382,400,000
                // ms and fits in an int.
                TimeZone.setDefault(new SimpleTimeZone((int) (shift * day), "DayIsMonth"));
                return;
            }
        }
    }

    @Test
    public void fontSizesAreSavedApartAndCheckedOnTheNextOpen() {
        ActivityController<Settings_Customization> controller =
                Robolectric.buildActivity(Settings_Customization.class).setup();
        Settings_Customization screen = controller.get();

        AlertDialog timestampSize = openDialog(screen.llFontSizeT);
        // With nothing saved, both size dialogs check their first row.
        assertEquals(0, checkedRow(timestampSize));
        tapRow(timestampSize, 2);
        AlertDialog messageSize = openDialog(screen.llFontSize);
        assertEquals(0, checkedRow(messageSize));
        tapRow(messageSize, 1);

        // Row 2 saves "Large" and row 1 saves "Medium", each under its own key.
        assertEquals("Large", prefs.getString("fontsizeT", null));
        assertEquals("Medium", prefs.getString("fontsize", null));
        // Reopening each dialog checks its own saved row, which shows the two keys are not shared.
        assertEquals(2, checkedRow(openDialog(screen.llFontSizeT)));
        assertEquals(1, checkedRow(openDialog(screen.llFontSize)));
        controller.pause().stop().destroy();
    }
}

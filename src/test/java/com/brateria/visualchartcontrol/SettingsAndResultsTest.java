/*
 * Drives the settings and result screens through Robolectric. The settings test starts from stored
 * rows and launches the main activity with a Bluetooth recorder. It then opens settings from the
 * intent that main started for a result, changes the choices and feeds the result back to main,
 * which sends the new settings to the device. The result tests build the result screen from a
 * "results" string-array extra. They check what each text field shows, which buttons write to the
 * "config" preferences, and how the value picker dialog fills a field.
 */
package com.brateria.visualchartcontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndResultsTest {

    @Before
    public void setUp() {
        Harness.reset();
    }

    static RadioButton radio(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void settingsAreStoredAsCheckedAndSentOnReturn() throws Exception {
        // The rows are stored before launch so that the settings screen must read them back: start
        // row 3 and end row 1 should come up checked.
        ConfigModel.setStartRow(RuntimeEnvironment.getApplication(), 3);
        ConfigModel.setEndRow(RuntimeEnvironment.getApplication(), 1);
        Harness.BtDevice device = Harness.connectBluetooth(new Harness.Recorder());
        VisualChartControlMainActivity main = (VisualChartControlMainActivity) AppLauncher.launch();
        device.opcodes();
        main.findViewById(R.id.iv_settings).performClick();
        // The settings screen is built from the very intent main started for a result, so it sees
        // the same extras main passed.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        VisualChartControlSettingActivity settings = Robolectric.buildActivity(VisualChartControlSettingActivity.class, intent).setup().get();
        // Pattern 0 and distance 0 are checked when nothing was stored for them.
        assertTrue(radio(settings, R.id.pattern_0_btn).isChecked());
        assertTrue(radio(settings, R.id.start_row_3_btn).isChecked());
        assertTrue(radio(settings, R.id.end_row_1_btn).isChecked());
        assertTrue(radio(settings, R.id.distance_0_btn).isChecked());

        radio(settings, R.id.pattern_2_btn).performClick();
        radio(settings, R.id.start_row_1_btn).performClick();
        radio(settings, R.id.end_row_2_btn).performClick();
        radio(settings, R.id.distance_1_btn).performClick();
        // One start row and one end row stay checked across their two groups.
        assertFalse(radio(settings, R.id.start_row_3_btn).isChecked());
        assertFalse(radio(settings, R.id.end_row_1_btn).isChecked());
        radio(settings, R.id.start_row_4_btn).performClick();
        assertFalse(radio(settings, R.id.start_row_1_btn).isChecked());

        // Back must finish the screen with RESULT_OK, not RESULT_CANCELED, for main to act on the
        // return.
        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // Main reacts to the returned result by sending opcode 4 and then four big-endian ints in
        // this order: pattern 2, start row 4 (the last one clicked), end row 2 and distance 1.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        assertArrayEquals(Harness.bytes(4, 0, 0, 0, 2, 0, 0, 0, 4, 0, 0, 0, 2, 0, 0, 0, 1), device.read());
        // With these settings, the return also hides the left d-pad arrow.
        assertEquals(View.INVISIBLE, main.ivDpadLeft.getVisibility());
    }

    /**
     * Wraps the given values as the "results" extra and runs the result activity through its full
     * setup.
     */
    static VisualChartControlResultActivity results(String... values) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisualChartControlResultActivity.class);
        intent.putExtra("results", values);
        return Robolectric.buildActivity(VisualChartControlResultActivity.class, intent).setup().get();
    }

    /**
     * Fixed order: right eye, left eye, right with glasses, left with glasses. This matches the
     * order of the "results" extra.
     */
    static String[] shown(VisualChartControlResultActivity screen) {
        return new String[]{screen.eyeRightText.getText().toString(), screen.eyeLeftText.getText().toString(),
                screen.glassRightText.getText().toString(), screen.glassLeftText.getText().toString()};
    }

    @Test
    public void resultsAreStoredOnSaveAndNotOnBack() {
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
        // Only two values are given, so the last two fields fall back to the placeholder text.
        VisualChartControlResultActivity screen = results("4.5", "5.0");
        assertArrayEquals(new String[]{"4.5", "5.0", "未测试", "未测试"}, shown(screen));
        // Back finishes the screen without writing anything to the "config" preferences.
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(stored.getAll().isEmpty());

        screen = results("4.5", "5.0", "手动", "5.3");
        assertArrayEquals(new String[]{"4.5", "5.0", "手动", "5.3"}, shown(screen));
        // The cancel view is the one that saves. It returns RESULT_OK and writes all four fields
        // under eyeRight, eyeLeft, glassRight and glassLeft.
        screen.findViewById(R.id.cancel).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(Arrays.asList("4.5", "5.0", "手动", "5.3"), Arrays.asList(stored.getString("eyeRight", null),
                stored.getString("eyeLeft", null), stored.getString("glassRight", null), stored.getString("glassLeft", null)));
    }

    @Test
    public void thePickerOffersChartsAndOthersAndFillsTheField() {
        VisualChartControlResultActivity screen = results("4.5", "5.0", "手动", "5.3");
        // Tapping a field opens a dialog whose RecyclerView lists 18 choices.
        screen.eyeLeftText.performClick();
        RecyclerView picker = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        assertEquals(18, picker.getAdapter().getItemCount());
        // Row 10 holds "5.0", the field's current value, and is drawn white. Its neighbour, row 9,
        // stays grey (0xff666666).
        View current = MainScreenTest.row(picker, 10);
        assertEquals("5.0", ((TextView) current.findViewById(R.id.text)).getText().toString());
        assertEquals(Color.WHITE, MainScreenTest.textColor(current, R.id.text));
        assertEquals(0xff666666, MainScreenTest.textColor(MainScreenTest.row(picker, 9), R.id.text));

        // Picking the last row, 17, puts its text into the field and dismisses the dialog, but
        // nothing is saved until the save action.
        MainScreenTest.row(picker, 17).performClick();
        assertEquals("无光感", screen.eyeLeftText.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(screen.getSharedPreferences("config", 0).getString("eyeLeft", null));
    }
}

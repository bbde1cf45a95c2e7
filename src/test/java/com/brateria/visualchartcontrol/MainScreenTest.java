package com.brateria.visualchartcontrol;

import static com.brateria.visualchartcontrol.Harness.bytes;
import static com.brateria.visualchartcontrol.Harness.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.socket.TimeHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    VisualChartControlMainActivity main;
    Harness.BtDevice device;

    @Before
    public void setUp() {
        Harness.reset();
    }

    /** The main screen started with the chart device connected over Bluetooth; its start frames read. */
    void launchConnected() throws Exception {
        device = Harness.connectBluetooth(new Harness.Recorder());
        main = (VisualChartControlMainActivity) AppLauncher.launch();
        assertEquals(Arrays.asList(7, 4), device.opcodes());
    }

    static void settle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static View row(RecyclerView list, int position) {
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int textColor(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    void tap(View view) {
        TimeHolder.lastTick = 0;
        view.performClick();
        settle();
    }

    /** Sends frames from the device, then one that moves the highlight to mark, and waits for it. */
    void receive(int mark, byte[]... frames) throws Exception {
        for (byte[] frame : frames) {
            device.send(frame);
        }
        device.send(bytes(2, 0, 0, 0, mark));
        waitFor(() -> main.selectedChart == mark);
    }

    @Test
    public void startShowsTheChartListAndTheIconOff() throws Exception {
        main = (VisualChartControlMainActivity) AppLauncher.launch();
        assertEquals(14, main.rvChartList.getAdapter().getItemCount());
        for (int i = 0; i < 14; i++) {
            assertEquals(Config.chartList.get(i), ((TextView) row(main.rvChartList, i).findViewById(R.id.tv)).getText().toString());
        }
        assertEquals(R.mipmap.ic_connect_status_off, imageOf(main.ivConnectStatus));
        assertEquals("", main.tvAddress.getText().toString());
    }

    @Test
    public void startSendsPadWidthThenSettings() throws Exception {
        ConfigModel.setPattern(RuntimeEnvironment.getApplication(), 1);
        ConfigModel.setStartRow(RuntimeEnvironment.getApplication(), 2);
        ConfigModel.setEndRow(RuntimeEnvironment.getApplication(), 3);
        ConfigModel.setDistance(RuntimeEnvironment.getApplication(), 1);
        device = Harness.connectBluetooth(new Harness.Recorder());
        main = (VisualChartControlMainActivity) AppLauncher.launch();
        int width = main.getResources().getDisplayMetrics().widthPixels;
        assertArrayEquals(bytes(7, width >> 24, width >> 16, width >> 8, width), device.read());
        assertArrayEquals(bytes(4, 0, 0, 0, 1, 0, 0, 0, 2, 0, 0, 0, 3, 0, 0, 0, 1), device.read());
        assertEquals(R.mipmap.ic_connect_status_on, imageOf(main.ivConnectStatus));
        assertEquals(Harness.DEVICE, main.tvAddress.getText().toString());
    }

    @Test
    public void padTapsSendTheirDirectionAndFastTapsAreRefused() throws Exception {
        launchConnected();
        int[][] pads = {{R.id.iv_dpad_left, 0}, {R.id.iv_dpad_up, 1}, {R.id.iv_dpad_right, 2},
                {R.id.iv_dpad_down, 3}, {R.id.iv_dpad_center, 4}};
        for (int[] pad : pads) {
            tap(main.findViewById(pad[0]));
            assertArrayEquals(bytes(0, 0, 0, 0, pad[1]), device.read());
        }
        assertTrue(shadowOf(main.soundPool).wasResourcePlayed(R.raw.click));

        main.ivDpadUp.performClick();
        assertTrue(device.opcodes().isEmpty());
        assertEquals("点击频率过快", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWheelPatternHidesTheSidePadsAndIgnoresTheirKeys() throws Exception {
        ConfigModel.setPattern(RuntimeEnvironment.getApplication(), 2);
        launchConnected();
        assertEquals(View.INVISIBLE, main.ivDpadLeft.getVisibility());
        assertEquals(View.INVISIBLE, main.ivDpadRight.getVisibility());
        assertEquals(View.INVISIBLE, main.ivDpadCenter.getVisibility());
        assertEquals(View.VISIBLE, main.llWheel.getVisibility());

        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        assertTrue(device.opcodes().isEmpty());
        main.lastKeyTime = 0;
        main.onKeyDown(KeyEvent.KEYCODE_MEDIA_NEXT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        assertArrayEquals(bytes(0, 0, 0, 0, 1), device.read());
    }

    @Test
    public void deviceFramesMoveTheHighlightAndRecordResults() throws Exception {
        launchConnected();
        receive(5);
        assertEquals(Color.WHITE, textColor(row(main.rvChartList, 5), R.id.tv));
        assertEquals(0xff666666, textColor(row(main.rvChartList, 0), R.id.tv));

        // 3 records chart 7 for slot 0 and moves on to slot 1.
        receive(6, bytes(3, 0, 0, 0, 7));
        assertEquals("4.7", main.tvSlot0.getText().toString());
        assertEquals("测试中", main.tvSlot1.getText().toString());
        assertEquals(Arrays.asList(5), device.opcodes());

        // 6 records chart 0 for slot 1 and asks once for the next: the test is complete.
        receive(4, bytes(6));
        assertEquals(Arrays.asList(5), device.opcodes());
        Intent results = shadowOf(main).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{"4.7", "4.0", "未测试", "未测试"}, results.getStringArrayExtra("results"));
        assertEquals("测试中", main.tvSlot0.getText().toString());
    }

    @Test
    public void shortOrOutOfRangeFramesChangeNothing() throws Exception {
        launchConnected();
        receive(3, bytes(2, 0, 0, 0), bytes(2, 0, 0, 0, 14), bytes(3, 0, 0, 0), bytes(3, 0, 0, 0, 14),
                bytes(3, -1, -1, -1, -1), bytes(8, 1));
        assertEquals("测试中", main.tvSlot0.getText().toString());
        assertEquals(Arrays.asList("", "", "", ""), main.results);
        assertEquals(0, main.llWheel.getChildCount());
        assertTrue(device.opcodes().isEmpty());
    }

    @Test
    public void aWheelFrameDrawsOneRotatedCellPerByte() throws Exception {
        launchConnected();
        receive(1, bytes(8, 1, 0, 3, 2));
        assertEquals(3, main.llWheel.getChildCount());
        ImageView highlighted = (ImageView) main.llWheel.getChildAt(1);
        assertEquals(270f, highlighted.getRotation(), 0);
        assertEquals(180f, main.llWheel.getChildAt(2).getRotation(), 0);
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#FF00A87E"), PorterDuff.Mode.SRC_ATOP), highlighted.getColorFilter());
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#FFCDC9C9"), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) main.llWheel.getChildAt(0)).getColorFilter());
        assertEquals(R.mipmap.ic_single_vision_code_e, imageOf(highlighted));
    }

    @Test
    public void theTestFillsTheSlotsFromTheChartsAndTheOthersAndOpensTheResults() throws Exception {
        launchConnected();
        tap(main.btnTest0);
        assertEquals(Arrays.asList(5), device.opcodes());

        // Tap a chart: its row is sent and the highlight moves; confirm records it.
        row(main.rvChartList, 3).performClick();
        assertArrayEquals(bytes(1, 0, 0, 0, 3), device.read());
        assertEquals(Color.WHITE, textColor(row(main.rvChartList, 3), R.id.tv));
        tap(main.tvConfirm);
        assertEquals("4.3", main.tvSlot0.getText().toString());
        assertEquals("右眼测试完成，请遮右眼", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, shadowOf((Vibrator) main.getSystemService(Vibrator.class)).getMilliseconds());
        assertTrue(shadowOf(main.soundPool).wasResourcePlayed(R.raw.done));
        assertEquals(Arrays.asList(5), device.opcodes());

        // Pick an "other" (4 to a row), which tvMore then shows; confirm records it.
        tap(main.tvMore);
        RecyclerView others = main.othersDialog.findViewById(R.id.rvDeviceName);
        assertEquals(4, ((androidx.recyclerview.widget.GridLayoutManager) others.getLayoutManager()).getSpanCount());
        row(others, 2).performClick();
        assertEquals("光感", main.tvMore.getText().toString());
        assertFalse(main.othersDialog.isShowing());
        tap(main.tvConfirm);
        assertEquals("其他选项", main.tvMore.getText().toString());

        Intent results = shadowOf(main).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{"4.3", "光感", "未测试", "未测试"}, results.getStringArrayExtra("results"));
    }

    @Test
    public void aSlotWithAResultAsksBeforeARetest() throws Exception {
        launchConnected();
        receive(2, bytes(3, 0, 0, 0, 9));
        device.opcodes();
        tap(main.btnTest0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否重新测试？", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(1, main.currentSlot);
        assertTrue(device.opcodes().isEmpty());

        tap(main.btnTest0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, main.currentSlot);
        assertEquals("测试中", main.tvSlot0.getText().toString());
        assertEquals(Arrays.asList(5), device.opcodes());
    }
}

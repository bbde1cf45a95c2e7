/*
 * Checks the byte-level rules of the main chart activity against a recording Bluetooth device from
 * Harness: how packets are framed, how the row count is encoded, when a test counts as complete,
 * and how the tap and key throttles behave. Before each test, setUp resets the harness and
 * connects the device before the activity launches. It then drains the opcodes sent during launch,
 * so each assertion sees only the traffic its own test causes.
 */
package com.brateria.visualchartcontrol;

import static com.brateria.visualchartcontrol.Harness.bytes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.socket.MessagePacket;
import app.socket.TimeHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    VisualChartControlMainActivity main;
    Harness.BtDevice device;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        device = Harness.connectBluetooth(new Harness.Recorder());
        main = (VisualChartControlMainActivity) AppLauncher.launch();
        // The result is dropped on purpose: the later checks that opcodes() is empty rely on the
        // launch traffic being consumed here.
        device.opcodes();
    }

    @Test
    public void framesCarryABigEndianLengthBeforeTheContent() {
        // The frame is the content length as four big-endian bytes, then the content. Five content
        // bytes give a 0,0,0,5 prefix, and empty content gives just 0,0,0,0.
        assertArrayEquals(bytes(0, 0, 0, 5, 0, 0, 0, 1, 2), new MessagePacket(bytes(0, 0, 0, 1, 2)).parse());
        assertArrayEquals(bytes(0, 0, 0, 0), new MessagePacket(new byte[0]).parse());
    }

    @Test
    public void theRowFrameCarriesTheWholeInt() throws Exception {
        // 0x01020304 comes out as a leading 1, then the four bytes of the int with the most
        // significant byte first.
        main.sendRowCount(0x01020304);
        assertArrayEquals(bytes(1, 1, 2, 3, 4), device.read());
    }

    @Test
    public void theTestIsCompleteWithTwoSlotsUnlessAllAreRequired() {
        main.results.set(0, "4.5");
        assertFalse(main.isTestComplete());
        main.results.set(1, "4.6");
        assertTrue(main.isTestComplete());
        main.allSlotsRequired = true;
        assertFalse(main.isTestComplete());
        main.results.set(2, "4.7");
        main.results.set(3, "光感");
        assertTrue(main.isTestComplete());
    }

    @Test
    public void aRefusedTapStillRestartsTheClickThrottle() throws Exception {
        // A tap 900 ms after the last tick is refused and sends nothing, yet lastTick still moves
        // forward. Only after pushing it back 1001 ms does a tap send opcode 0.
        long before = System.currentTimeMillis() - 900;
        TimeHolder.lastTick = before;
        main.ivDpadUp.performClick();
        assertTrue(device.opcodes().isEmpty());
        assertTrue(TimeHolder.lastTick > before);
        TimeHolder.lastTick -= 1001;
        main.ivDpadUp.performClick();
        assertEquals(Arrays.asList(0), device.opcodes());
    }

    @Test
    public void aRefusedKeyDoesNotRestartTheKeyThrottle() {
        // At 900 ms the key throttle refuses and leaves lastKeyTime untouched. At 1100 ms it
        // passes and stamps a newer time.
        long before = System.currentTimeMillis() - 900;
        main.lastKeyTime = before;
        assertFalse(main.isKeyThrottleElapsed());
        assertEquals(before, main.lastKeyTime);
        main.lastKeyTime = before - 200;
        assertTrue(main.isKeyThrottleElapsed());
        assertTrue(main.lastKeyTime > before);
    }
}

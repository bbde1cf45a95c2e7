package com.brateria.visualchartcontrol;

import static com.brateria.visualchartcontrol.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import app.socket.AppExecutors;
import app.socket.SocketManager;

import com.brateria.visualchartcontrol.client.MyBtClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class ConnectScreenTest {

    VisualChartControlMainActivity main;
    Intent request;
    ConnectActivity screen;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.pairDevice();
        main = (VisualChartControlMainActivity) AppLauncher.launch();
        main.btnConnect.performClick();
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        screen = Robolectric.buildActivity(ConnectActivity.class, request).setup().get();
    }

    String rowText(int id) {
        return ((TextView) MainScreenTest.row(screen.rvDevices, 0).findViewById(id)).getText().toString();
    }

    @Test
    public void aTappedPairedDeviceConnectsAndTheMainScreenSendsItsSettings() throws Exception {
        assertEquals("地址：" + Harness.DEVICE, rowText(R.id.address));
        MainScreenTest.row(screen.rvDevices, 0).performClick();
        waitFor(screen::isFinishing);
        assertEquals(201, shadowOf(screen).getResultCode());
        assertFalse(SPUtils.getInstance().getBoolean("IS_WIFI_MODE"));

        shadowOf(main).receiveResult(request, 201, null);
        Harness.BtDevice device = new Harness.BtDevice(MyBtClient.getInstance().btClient.socket);
        assertEquals(Arrays.asList(7, 4), device.opcodes());
        assertEquals(R.mipmap.ic_connect_status_on, MainScreenTest.imageOf(main.ivConnectStatus));
        assertEquals(Harness.DEVICE, main.tvAddress.getText().toString());
    }

    @Test
    public void aFailedBluetoothConnectShowsTheFailureText() throws Exception {
        List<Runnable> tasks = new ArrayList<>();
        Executor executor = AppExecutors.executor;
        AppExecutors.executor = tasks::add;
        try {
            MainScreenTest.row(screen.rvDevices, 0).performClick();
            MainScreenTest.settle();
            assertEquals("正在连接…", rowText(R.id.tv));
            MyBtClient.getInstance().btClient.pendingSocket.close();
            tasks.get(0).run();
            MainScreenTest.settle();
        } finally {
            AppExecutors.executor = executor;
        }
        assertEquals("连接失败", rowText(R.id.tv));
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertEquals(200, shadowOf(screen).getResultCode());
    }

    @Test
    public void anAddressConnectsOverWifiAndTheBackKeyDisconnects() throws Exception {
        try (ServerSocket device = WifiLinkTest.listen("127.0.0.1")) {
            screen.etAddress.setText("127.0.0.1");
            screen.btnWifiConnect.performClick();
            assertTrue(screen.isFinishing());
            assertEquals(201, shadowOf(screen).getResultCode());
            assertTrue(SPUtils.getInstance().getBoolean("IS_WIFI_MODE"));

            shadowOf(main).receiveResult(request, 201, null);
            Socket socket = WifiLinkTest.accept(device);
            assertEquals(7, WifiLinkTest.read(socket)[0]);
            assertEquals(4, WifiLinkTest.read(socket)[0]);
            waitFor(() -> MainScreenTest.imageOf(main.ivConnectStatus) == R.mipmap.ic_connect_status_on);

            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(main.isFinishing());
            assertEquals(-1, socket.getInputStream().read());
            assertNull(SocketManager.getInstance().connection);
        }
    }

    @Test
    public void anEmptyAddressStartsNothing() {
        screen.btnWifiConnect.performClick();
        assertEquals("请输入设备的IP地址", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("IS_WIFI_MODE"));
        assertNull(SocketManager.getInstance().connection);
    }
}

package com.brateria.visualchartcontrol;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brateria.visualchartcontrol.client.MyBtClient;
import com.brateria.visualchartcontrol.client.MySocketClient;

import app.socket.device.DeviceListAdapter;
import app.socket.listener.ClientListener;
import app.socket.model.DeviceItem;

import d.b.a.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the chart device: a paired Bluetooth device, or the Wi-Fi address of the device.
 * Returns 201 once a connection is made, else 200: its own listener is registered on the client
 * while it works, so the main screen registers its own again.
 */
public class ConnectActivity extends Activity {

    public RecyclerView rvDevices;
    public EditText etAddress;
    public Button btnWifiConnect;
    public DeviceListAdapter deviceAdapter;
    public List<DeviceItem> devices = new ArrayList<>();
    // 正在连接的设备
    public int connectingPosition = -1;

    public ClientListener clientListener = new ClientListener() {
        @Override
        public void onConnecting() {
            showState(2);
        }

        @Override
        public void onConnected() {
            setResult(201);
            finish();
        }

        @Override
        public void onDisconnected() {
            showState(0);
        }

        @Override
        public void onDataReceived(byte[] bytes) {
        }

        @Override
        public void onSendReady() {
        }

        @Override
        public void onMessage(byte[] bytes) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        setResult(200);
        etAddress = findViewById(R.id.et_address);
        btnWifiConnect = findViewById(R.id.btn_wifi_connect);
        rvDevices = findViewById(R.id.rv_devices);

        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            devices.add(new DeviceItem(device, -1));
        }
        rvDevices.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = new DeviceListAdapter(R.layout.item_device, devices);
        deviceAdapter.setOnItemClickListener(new b_2.d_2() {
            @Override
            public void a(b_2 adapter, View view, int position) {
                SPUtils.getInstance().put("IS_WIFI_MODE", false);
                connectingPosition = position;
                showState(1);
                MyBtClient client = MyBtClient.getInstance();
                client.init(clientListener);
                client.connect(devices.get(position).device.getAddress());
            }
        });
        deviceAdapter.b(rvDevices);

        btnWifiConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = etAddress.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    a.a.a.b.g.k.c("请输入设备的IP地址");
                    return;
                }
                SPUtils.getInstance().put("IS_WIFI_MODE", true);
                // init before connect: connect reports connecting to the listener
                MySocketClient client = MySocketClient.getInstance();
                client.init(clientListener);
                client.connect(address);
                setResult(201);
                finish();
            }
        });
    }

    /**
     * 刷新正在连接的设备的状态
     */
    public final void showState(int state) {
        if (connectingPosition < 0) {
            return;
        }
        devices.get(connectingPosition).state = state;
        deviceAdapter.c(connectingPosition);
    }
}

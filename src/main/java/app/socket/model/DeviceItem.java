package app.socket.model;

import android.bluetooth.BluetoothDevice;

/**
 * One paired device in the connect screen's list; state as DeviceListAdapter draws it (0 failed,
 * 1 waiting, 2 connecting, any other value nothing).
 */
public class DeviceItem {
    public BluetoothDevice device;
    public int state;

    public DeviceItem(BluetoothDevice device, int state) {
        this.device = device;
        this.state = state;
    }
}

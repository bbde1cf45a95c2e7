/*
 * Binds DeviceItem entries into device rows and skips items whose device is null. State 0 shows
 * the connect_fail text and state 2 the connecting text, both with the progress bar hidden. State
 * 1 shows the progress bar and hides the text, and any other state leaves both views as they were.
 * The name field falls back to the address when the device name is empty.
 */
package app.socket.device;

import android.text.TextUtils;
import android.view.View;

import app.socket.model.DeviceItem;

import com.brateria.visualchartcontrol.R;

import d.b.a.a.a.b_2;
import d.b.a.a.a.e;

import java.util.List;

public class DeviceListAdapter extends b_2<DeviceItem, e> {


    public DeviceListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    @Override
    public void a(e helper, DeviceItem item) {
        if (item.device == null) {
            return;
        }

        if (item.state == 0) {
            helper.c(R.id.loading_progressbar).setVisibility(View.GONE);
            helper.c(R.id.tv).setVisibility(View.VISIBLE);
            helper.a(R.id.tv, w.getResources().getString(R.string.connect_fail));
        } else if (item.state == 2) {
            helper.c(R.id.loading_progressbar).setVisibility(View.GONE);
            helper.c(R.id.tv).setVisibility(View.VISIBLE);
            helper.a(R.id.tv, w.getResources().getString(R.string.connecting));
        } else if (item.state == 1) {
            helper.c(R.id.loading_progressbar).setVisibility(View.VISIBLE);
            helper.c(R.id.tv).setVisibility(View.GONE);
        }
        helper.a(R.id.address, w.getResources().getString(R.string.device_address, item.device.getAddress()));

        helper.a(R.id.name, TextUtils.isEmpty(item.device.getName()) ? item.device.getAddress() : item.device.getName());
    }
}

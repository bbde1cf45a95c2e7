/*
 * Binds device-name strings into list rows and marks the one whose text equals the activity's
 * tvMore text as selected. A matching row gets the shape_check_alarm_vlue drawable and the bgColor
 * text colour, and every other row gets shape_check_alarm with grey #666666 text.
 */
package app.socket;

import android.graphics.Color;
import android.widget.TextView;

import com.brateria.visualchartcontrol.R;
import com.brateria.visualchartcontrol.VisualChartControlMainActivity;

import d.b.a.a.a.b_2;
import d.b.a.a.a.e;

import java.util.List;

public class DeviceNameAdapter extends b_2<String, e> {

    public final VisualChartControlMainActivity activity;

    public DeviceNameAdapter(VisualChartControlMainActivity activity, int layoutResId, List data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void a(e helper, String item) {
        helper.a(R.id.btn_devicename, item);
        TextView view = helper.c(R.id.btn_devicename);
        // The comparison reads tvMore again on every bind, so the highlight follows whatever was
        // last written there. String.equals against the CharSequence from getText matches only
        // when getText hands back a String with the same characters.
        if (item.equals(activity.tvMore.getText())) {
            view.setBackground(activity.getResources().getDrawable(R.drawable.shape_check_alarm_vlue));
            view.setTextColor(activity.getResources().getColor(R.color.bgColor));
        } else {
            view.setBackground(activity.getResources().getDrawable(R.drawable.shape_check_alarm));
            view.setTextColor(Color.parseColor("#666666"));
        }
    }

}

/*
 * Handles a click on a list position by copying the Config.othersList entry at that position into
 * the activity's tvMore and then dismissing othersDialog.
 */
package app.socket;

import android.view.View;

import com.brateria.visualchartcontrol.Config;
import com.brateria.visualchartcontrol.VisualChartControlMainActivity;

import d.b.a.a.a.b_2;

public class ItemClickListener implements b_2.d_2 {

    public final VisualChartControlMainActivity activity;

    public ItemClickListener(VisualChartControlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 adapter, View view, int position) {
        // position indexes Config.othersList directly, so the clicked rows must follow that list's
        // order.
        activity.tvMore.setText(Config.othersList.get(position));
        activity.othersDialog.dismiss();
    }

}

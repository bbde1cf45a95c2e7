/*
 * Lets the user pick a pattern, a start row, an end row and a distance with radio buttons, and
 * saves each choice to ConfigModel as soon as it is checked. onCreate binds the buttons, registers
 * this activity as their checked-change listener, then checks the buttons matching the stored
 * values. Start and end rows each use two RadioGroups, so onCheckedChanged clears a group by hand
 * on every row choice. Back and confirm both return RESULT_OK without saving anything more, since
 * each change is already stored.
 */
package com.brateria.visualchartcontrol;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * échelle de vision : activité des paramètres
 **/
public class VisualChartControlSettingActivity extends Activity
        implements CompoundButton.OnCheckedChangeListener {

    /**
     * Three pattern choices, stored as 0 to 2.
     */
    public RadioButton pattern0Button, pattern1Button,  pattern2Button ;

    /**
     * Five start-row choices, stored as 0 to 4.
     */
    public RadioButton startRow0Button, startRow1Button,
            startRow2Button, startRow3Button, startRow4Button;

    /**
     * Four end-row choices, stored as 0 to 3.
     */
    public RadioButton endRow0Button, endRow1Button,  endRow2Button, endRow3Button;

    /**
     * Two distance choices, stored as 0 and 1.
     */
    public RadioButton distance0Button, distance1Button;

    /**
     * Only used by onCheckedChanged, which calls clearCheck() on them.
     */
    public RadioGroup endRowGroupA, endRowGroupB;
    public RadioGroup startRowGroupA, startRowGroupB;


    public ImageView backButton;
    public TextView confirmText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        //retour
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        //terminé
        confirmText = findViewById(R.id.confirm_text);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        endRowGroupB = findViewById(R.id.end_row_group_b);
        endRowGroupA = findViewById(R.id.end_row_group_a);

        startRowGroupB = findViewById(R.id.start_row_group_b);
        startRowGroupA = findViewById(R.id.start_row_group_a);
        pattern0Button = findViewById(R.id.pattern_0_btn);
        pattern1Button = findViewById(R.id.pattern_1_btn);
        pattern2Button = findViewById(R.id.pattern_2_btn);
        startRow0Button = findViewById(R.id.start_row_0_btn);
        startRow1Button = findViewById(R.id.start_row_1_btn);
        startRow2Button = findViewById(R.id.start_row_2_btn);
        startRow3Button = findViewById(R.id.start_row_3_btn);
        startRow4Button = findViewById(R.id.start_row_4_btn);

        endRow0Button = findViewById(R.id.end_row_0_btn);
        endRow1Button = findViewById(R.id.end_row_1_btn);
        endRow2Button = findViewById(R.id.end_row_2_btn);
        endRow3Button = findViewById(R.id.end_row_3_btn);


        distance0Button = findViewById(R.id.distance_0_btn);
        distance1Button = findViewById(R.id.distance_1_btn);

        // Listeners are attached before the stored values are restored below. So each
        // setChecked(true) that changes a button's state also runs onCheckedChanged, which writes
        // the value back and clears a row group.
        pattern0Button.setOnCheckedChangeListener(this);
        pattern1Button.setOnCheckedChangeListener(this);
        pattern2Button.setOnCheckedChangeListener(this);

        startRow0Button.setOnCheckedChangeListener(this);
        startRow1Button.setOnCheckedChangeListener(this);
        startRow2Button.setOnCheckedChangeListener(this);
        startRow3Button.setOnCheckedChangeListener(this);
        startRow4Button.setOnCheckedChangeListener(this);

        endRow0Button.setOnCheckedChangeListener(this);
        endRow1Button.setOnCheckedChangeListener(this);
        endRow2Button.setOnCheckedChangeListener(this);
        endRow3Button.setOnCheckedChangeListener(this);

        distance0Button.setOnCheckedChangeListener(this);
        distance1Button.setOnCheckedChangeListener(this);

        int pattern = ConfigModel.getPattern(getApplicationContext());
        int startRow = ConfigModel.getStartRow(getApplicationContext());
        int endRow = ConfigModel.getEndRow(getApplicationContext());
        int distance = ConfigModel.getDistance(getApplicationContext());

        // Any value other than 0 or 1 checks the third button, and the listener then stores 2. For
        // example, a stored pattern of 7 is rewritten as 2 when this check changes the button's
        // state.
        if(pattern == 0) {
            pattern0Button.setChecked(true);
        }else if(pattern == 1) {
            pattern1Button.setChecked(true);
        }else{
            pattern2Button.setChecked(true);
        }

        // Negative values or values above 3 fall to row 4. Likewise, end rows outside 0 to 2 fall
        // to 3, and any distance but 0 falls to 1.
        if(startRow == 0) {
            startRow0Button.setChecked(true);
        }else if(startRow == 1) {
            startRow1Button.setChecked(true);
        }else if(startRow == 2) {
            startRow2Button.setChecked(true);
        }else if(startRow == 3) {
            startRow3Button.setChecked(true);
        }else {
            startRow4Button.setChecked(true);
        }

        if(endRow == 0) {
            endRow0Button.setChecked(true);
        }else if(endRow == 1) {
            endRow1Button.setChecked(true);
        }else if(endRow == 2) {
            endRow2Button.setChecked(true);
        }else{
            endRow3Button.setChecked(true);
        }

        if(distance == 0) {
            distance0Button.setChecked(true);
        }else{
            distance1Button.setChecked(true);
        }

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events are ignored, including those fired by clearCheck(), so only the newly
        // chosen button writes to ConfigModel.
        if(isChecked) {
            int id = buttonView.getId();

            if (id == R.id.pattern_0_btn) {
                ConfigModel.setPattern(getApplicationContext(), 0);
            } else if (id == R.id.pattern_1_btn) {
                ConfigModel.setPattern(getApplicationContext(), 1);
            } else if (id == R.id.pattern_2_btn) {
                ConfigModel.setPattern(getApplicationContext(), 2);
            } else if (id == R.id.start_row_0_btn) {
                // Start rows 0 and 1 clear startRowGroupA, and rows 2 to 4 clear startRowGroupB;
                // end rows split the same way at 0-1 and 2-3. The uncheck this fires comes back
                // here with isChecked false and is dropped.
                startRowGroupA.clearCheck();
                ConfigModel.setStartRow(getApplicationContext(), 0);
            } else if (id == R.id.start_row_1_btn) {
                startRowGroupA.clearCheck();
                ConfigModel.setStartRow(getApplicationContext(), 1);
            } else if (id == R.id.start_row_2_btn) {
                startRowGroupB.clearCheck();
                ConfigModel.setStartRow(getApplicationContext(), 2);
            } else if (id == R.id.start_row_3_btn) {
                startRowGroupB.clearCheck();
                ConfigModel.setStartRow(getApplicationContext(), 3);
            }else if(id == R.id.start_row_4_btn) {
                startRowGroupB.clearCheck();
                ConfigModel.setStartRow(getApplicationContext(), 4);
            } else if (id == R.id.end_row_0_btn) {
                endRowGroupA.clearCheck();
                ConfigModel.setEndRow(getApplicationContext(), 0);
            } else if (id == R.id.end_row_1_btn) {
                endRowGroupA.clearCheck();
                ConfigModel.setEndRow(getApplicationContext(), 1);
            } else if (id == R.id.end_row_2_btn) {
                endRowGroupB.clearCheck();
                ConfigModel.setEndRow(getApplicationContext(), 2);
            } else if (id == R.id.end_row_3_btn) {
                endRowGroupB.clearCheck();
                ConfigModel.setEndRow(getApplicationContext(), 3);
            } else if (id == R.id.distance_0_btn) {
                ConfigModel.setDistance(getApplicationContext(), 0);
            } else if (id == R.id.distance_1_btn) {
                ConfigModel.setDistance(getApplicationContext(), 1);
            }
        }

    }
}

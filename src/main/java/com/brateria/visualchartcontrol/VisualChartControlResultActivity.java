/*
 * Shows the four eye-test results passed in the intent, lets the user change any of them from a
 * bottom grid picker, and saves them. onCreate fills the four text views from the "results" string
 * array. A click on a text view opens showPicker bound to that view, which writes the chosen item
 * back into it. The view with id cancel copies all four current texts into ConfigModel and
 * finishes with RESULT_OK, while back only finishes.
 */
package com.brateria.visualchartcontrol;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.a.k;

import d.b.a.a.a.b_2;
import d.b.a.a.a.e;

import java.util.ArrayList;
import java.util.List;

/**
 * échelle de vision : activité d'affichage du résultat
 **/
public class VisualChartControlResultActivity extends Activity implements View.OnClickListener {

    /**
     * Texte du résultat de la vision
     */
    public TextView eyeRightText, eyeLeftText;

    /**
     * résultat de la vision avec des lunettes
     */
    public TextView glassRightText, glassLeftText;

    public ImageView backButton;
    public TextView saveButton;

    /**
     * Résultats du test de vision
     */
    public String[] results;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        eyeRightText = findViewById(R.id.right_text);
        eyeLeftText = findViewById(R.id.left_text);
        glassRightText = findViewById(R.id.glass_right_text);
        glassLeftText = findViewById(R.id.glass_left_text);

        eyeRightText.setOnClickListener(this);
        eyeLeftText.setOnClickListener(this);
        glassRightText.setOnClickListener(this);
        glassLeftText.setOnClickListener(this);
        backButton = findViewById(R.id.back);
        saveButton = findViewById(R.id.cancel);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Only arrays of exactly 2 or 4 entries are used. With 2, the naked-eye views are filled
        // and both glasses views get the same fixed string. With 4, the views are filled in order:
        // right, left, glasses right, glasses left. Null or any other length keeps the layout's
        // texts.
        results = getIntent().getStringArrayExtra("results");
        if(results != null) {
            if(results.length == 2) {
                eyeRightText.setText(results[0]);
                eyeLeftText.setText(results[1]);
                glassRightText.setText("\u672a\u6d4b\u8bd5");
                glassLeftText.setText("\u672a\u6d4b\u8bd5");
            }else if(results.length == 4) {
                eyeRightText.setText(results[0]);
                eyeLeftText.setText(results[1]);
                glassRightText.setText(results[2]);
                glassLeftText.setText(results[3]);
            }
        }


    }

    /**
     * Opens a dialog listing every option, chart values first and then the others, and sets the
     * tapped one as target's text; the list is rebuilt from Config on each call.
     */
    public final void showPicker(final TextView target) {
        final List<String> items = new ArrayList<>();
        items.addAll(Config.chartList);
        items.addAll(Config.othersList);

        View inflaterView = View.inflate(this, R.layout.popup_result, null);
        k.a_2 alertDialogBuilder = new k.a_2(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        // vue personnalisée du dialogue, annulable
        AlertController.b_2 alertParams = alertDialogBuilder.a;
        alertParams.z = inflaterView;
        alertParams.y = 0;
        alertParams.E = false;
        alertParams.r = true;
        final k alertDialog = alertDialogBuilder.a();

        RecyclerView rv = inflaterView.findViewById(R.id.rv);
        // Four items per row; the entry equal to the target's current text gets the blue
        // background and white text, every other entry the white background and opaque grey text.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        b_2<String, e> mQuickAdapter = new b_2<String, e>(R.layout.item_vision, items) {
            @Override
            public void a(e holder, String s) {
                holder.a(R.id.text, s);

                TextView tv = holder.c(R.id.text);
                if(s.equals(target.getText())){
                    tv.setBackground(getResources().getDrawable(R.drawable.btn_blue_corner5_sel));
                    tv.setTextColor(getResources().getColor(R.color.white));
                }else {
                    tv.setBackground(getResources().getDrawable(R.drawable.btn_white_corner5_sel));
                    tv.setTextColor(Color.parseColor("#ff666666"));
                }
            }
        };
        mQuickAdapter.setOnItemClickListener(new b_2.d_2() {
            @Override
            public void a(b_2 adapter, View v, int p) {
                // The index comes from the same items list the adapter was built on, so it maps to
                // the value shown in the tapped cell.
                target.setText(items.get(p));
                alertDialog.dismiss();
            }
        });

        mQuickAdapter.b(rv);

        // The window is placed at the bottom before show(); width and height are applied after
        // show() so the dialog spans the screen width and wraps its content.
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.show();
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        alertDialog.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.right_text) {
            showPicker(eyeRightText);
        }else if(id == R.id.left_text) {
            showPicker(eyeLeftText);
        }else if(id == R.id.glass_right_text) {
            showPicker(glassRightText);
        }else if(id == R.id.glass_left_text) {
            showPicker(glassLeftText);
        }else if( id == R.id.back) {
            // The caller gets the default RESULT_CANCELED here.
            finish();
        }else if(id == R.id.cancel) {
            // Saves whatever the four views show, including the fixed string set in onCreate when
            // only two results came in.
            ConfigModel.setEyeRight(getApplicationContext(), eyeRightText.getText().toString());
            ConfigModel.setEyeLeft(getApplicationContext(), eyeLeftText.getText().toString());
            ConfigModel.setGlassRight(getApplicationContext(), glassRightText.getText().toString());
            ConfigModel.setGlassLeft(getApplicationContext(), glassLeftText.getText().toString());
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

}

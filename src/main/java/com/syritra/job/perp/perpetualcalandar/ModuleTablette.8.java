package com.syritra.job.perp.perpetualcalandar;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import cog.rhiana.LayoutCase;

import e.h_2;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import app.ui.PrevClickListener;
import v1.DialogClickListener;
import v1.TabletteClickListener;

public class ModuleTablette extends h_2 implements View.OnTouchListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public ImageView sideImage;
    public Drawable cyanDate;
    public TextView headerDay;
    public CheckBox notificationCheck;
    public Drawable cyanXDate;
    public TextView headerMonth;
    public CheckBox alarmCheck;
    public Drawable darkGrayF1;
    public CheckBox annualCheck;
    public Drawable darkGrayF2;
    public TextView headerYear;
    public Drawable darkGrayF3;
    public Drawable darkGrayDate;
    public TextView titleText;
    public Drawable darkGrayXDate;
    public TextView subtitleText;
    public Drawable grayF1;
    public Drawable grayF2;
    public Drawable grayF3;
    public Drawable grayDate;
    public Drawable grayXDate;
    public Drawable lightGrayF1;
    public Drawable lightGrayF2;
    public Drawable lightGrayF3;
    public Drawable lightGrayDate;
    public Drawable lightGrayXDate;
    public String currentDay;
    public Drawable redF1;
    public String currentMonth;
    public Drawable redF2;
    public String currentYear;
    public Drawable redF3;
    public Drawable redDate;
    public Drawable redXDate;
    public Drawable magentaF1;
    public Drawable magentaF2;
    public Drawable magentaF3;
    public Drawable magentaDate;
    public Drawable magentaXDate;
    public LayoutCase layoutCase;
    public Drawable yellowF1;
    public Drawable yellowF2;
    public Drawable yellowF3;
    public Bundle savedState;
    public Drawable yellowDate;
    public Drawable defaultBackground;
    public Drawable yellowXDate;
    public Drawable dateBackground;
    public Drawable whiteF1;
    public Drawable todayBackground;
    public Drawable whiteF2;
    public Drawable blackF1;
    public Drawable whiteF3;
    public Drawable blackF2;
    public Drawable whiteDate;
    public Drawable blackF3;
    public Drawable whiteXDate;
    public Drawable blackDate;
    public Drawable shade1F1;
    public Drawable selectedBackground;
    public Drawable blackXDate;
    public Drawable shade1F2;
    public Drawable blueF1;
    public Drawable shade1F3;
    public Drawable blueF2;
    public Drawable shade1Date;
    public String dateKey;
    public Drawable blueF3;
    public Drawable shade1XDate;
    public TextView agendaDateText;
    public Drawable blueDate;
    public Drawable shade2F1;
    public Drawable blueXDate;
    public Drawable shade2F2;
    public int cellColor1;
    public Drawable greenF1;
    public Drawable shade2F3;
    public Drawable greenF2;
    public Drawable shade2Date;
    public int cellColor2;
    public Dialog agendaDialog;
    public Drawable greenF3;
    public Button okButton;
    public Drawable greenDate;
    public Button agendaButton;
    public Drawable greenXDate;
    public Button noButton;
    public Drawable cyanF1;
    public EditText propertyEdit;
    public Drawable cyanF2;
    public EditText legendEdit;
    public Drawable cyanF3;
    public boolean dateMode;
    public final ModulePhone modulePhone;
    public LinearLayout cellContainer;
    public String selectedText;
    public String imagePath;
    public float zoomScale;
    public int styleIndex;
    public int colorIndex;

    // Loads every cell square and picks the backgrounds for the current style and colour.
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void loadDrawables() {
        blackF1 = getResources().getDrawable(R.drawable.carre_noir_f_1);
        blackF2 = getResources().getDrawable(R.drawable.carre_noir_f_2);
        blackF3 = getResources().getDrawable(R.drawable.carre_noir_f_3);
        blackDate = getResources().getDrawable(R.drawable.carre_noir_date);
        blackXDate = getResources().getDrawable(R.drawable.carre_noir_xdate);
        blueF1 = getResources().getDrawable(R.drawable.carre_bleu_f_1);
        blueF2 = getResources().getDrawable(R.drawable.carre_bleu_f_2);
        blueF3 = getResources().getDrawable(R.drawable.carre_bleu_f_3);
        blueDate = getResources().getDrawable(R.drawable.carre_bleu_date);
        blueXDate = getResources().getDrawable(R.drawable.carre_bleu_xdate);
        greenF1 = getResources().getDrawable(R.drawable.carre_vert_f_1);
        greenF2 = getResources().getDrawable(R.drawable.carre_vert_f_2);
        greenF3 = getResources().getDrawable(R.drawable.carre_vert_f_3);
        greenDate = getResources().getDrawable(R.drawable.carre_vert_date);
        greenXDate = getResources().getDrawable(R.drawable.carre_vert_xdate);
        cyanF1 = getResources().getDrawable(R.drawable.carre_cyan_f_1);
        cyanF2 = getResources().getDrawable(R.drawable.carre_cyan_f_2);
        cyanF3 = getResources().getDrawable(R.drawable.carre_cyan_f_3);
        cyanDate = getResources().getDrawable(R.drawable.carre_cyan_date);
        cyanXDate = getResources().getDrawable(R.drawable.carre_cyan_xdate);
        darkGrayF1 = getResources().getDrawable(R.drawable.carre_grissombre_f_1);
        darkGrayF2 = getResources().getDrawable(R.drawable.carre_grissombre_f_2);
        darkGrayF3 = getResources().getDrawable(R.drawable.carre_grissombre_f_3);
        darkGrayDate = getResources().getDrawable(R.drawable.carre_grissombre_date);
        darkGrayXDate = getResources().getDrawable(R.drawable.carre_grissombre_xdate);
        grayF1 = getResources().getDrawable(R.drawable.carre_gris_f_1);
        grayF2 = getResources().getDrawable(R.drawable.carre_gris_f_2);
        grayF3 = getResources().getDrawable(R.drawable.carre_gris_f_3);
        grayDate = getResources().getDrawable(R.drawable.carre_gris_date);
        grayXDate = getResources().getDrawable(R.drawable.carre_gris_xdate);
        lightGrayF1 = getResources().getDrawable(R.drawable.carre_gris_claire_f_1);
        lightGrayF2 = getResources().getDrawable(R.drawable.carre_gris_claire_f_2);
        lightGrayF3 = getResources().getDrawable(R.drawable.carre_gris_claire_f_3);
        lightGrayDate = getResources().getDrawable(R.drawable.carre_gris_claire_date);
        lightGrayXDate = getResources().getDrawable(R.drawable.carre_gris_claire_xdate);
        redF1 = getResources().getDrawable(R.drawable.carre_rouge_f_1);
        redF2 = getResources().getDrawable(R.drawable.carre_rouge_f_2);
        redF3 = getResources().getDrawable(R.drawable.carre_rouge_f_3);
        redDate = getResources().getDrawable(R.drawable.carre_rouge_date);
        redXDate = getResources().getDrawable(R.drawable.carre_rouge_xdate);
        magentaF1 = getResources().getDrawable(R.drawable.carre_magenta_f_1);
        magentaF2 = getResources().getDrawable(R.drawable.carre_magenta_f_2);
        magentaF3 = getResources().getDrawable(R.drawable.carre_magenta_f_3);
        magentaDate = getResources().getDrawable(R.drawable.carre_magenta_date);
        magentaXDate = getResources().getDrawable(R.drawable.carre_magenta_xdate);
        yellowF1 = getResources().getDrawable(R.drawable.carre_jaune_f_1);
        yellowF2 = getResources().getDrawable(R.drawable.carre_jaune_f_2);
        yellowF3 = getResources().getDrawable(R.drawable.carre_jaune_f_3);
        yellowDate = getResources().getDrawable(R.drawable.carre_jaune_date);
        yellowXDate = getResources().getDrawable(R.drawable.carre_jaune_xdate);
        whiteF1 = getResources().getDrawable(R.drawable.carre_blanc_f_1);
        whiteF2 = getResources().getDrawable(R.drawable.carre_blanc_f_2);
        whiteF3 = getResources().getDrawable(R.drawable.carre_blanc_f_3);
        whiteDate = getResources().getDrawable(R.drawable.carre_blanc_date);
        whiteXDate = getResources().getDrawable(R.drawable.carre_blanc_xdate);
        shade1F1 = getResources().getDrawable(R.drawable.carre_sombre1_f_1);
        shade1F2 = getResources().getDrawable(R.drawable.carre_sombre1_f_2);
        shade1F3 = getResources().getDrawable(R.drawable.carre_sombre1_f_3);
        shade1Date = getResources().getDrawable(R.drawable.carre_sombre1_date);
        shade1XDate = getResources().getDrawable(R.drawable.carre_sombre1_xdate);
        shade2F1 = getResources().getDrawable(R.drawable.carre_sombre2_f_1);
        shade2F2 = getResources().getDrawable(R.drawable.carre_sombre2_f_2);
        shade2F3 = getResources().getDrawable(R.drawable.carre_sombre2_f_3);
        shade2Date = getResources().getDrawable(R.drawable.carre_sombre2_date);
        Drawable shade2XDate = getResources().getDrawable(R.drawable.carre_sombre2_xdate);
        if (styleIndex == 0) {
            if (colorIndex == 0) {
                defaultBackground = blackF1;
                dateBackground = blackDate;
                todayBackground = blackXDate;
                selectedBackground = blackF1;
            }
            if (colorIndex == 1) {
                defaultBackground = blueF1;
                dateBackground = blueDate;
                todayBackground = blueXDate;
                selectedBackground = blueF1;
            }
            if (colorIndex == 2) {
                defaultBackground = greenF1;
                dateBackground = greenDate;
                todayBackground = greenXDate;
                selectedBackground = greenF1;
            }
            if (colorIndex == 3) {
                defaultBackground = cyanF1;
                dateBackground = cyanDate;
                todayBackground = cyanXDate;
                selectedBackground = cyanF1;
            }
            if (colorIndex == 4) {
                defaultBackground = darkGrayF1;
                dateBackground = darkGrayDate;
                todayBackground = darkGrayXDate;
                selectedBackground = darkGrayF1;
            }
            if (colorIndex == 5) {
                defaultBackground = grayF1;
                dateBackground = grayDate;
                todayBackground = grayXDate;
                selectedBackground = grayF1;
            }
            if (colorIndex == 6) {
                defaultBackground = lightGrayF1;
                dateBackground = lightGrayDate;
                todayBackground = lightGrayXDate;
                selectedBackground = lightGrayF1;
            }
            if (colorIndex == 7) {
                defaultBackground = redF1;
                dateBackground = redDate;
                todayBackground = redXDate;
                selectedBackground = redF1;
            }
            if (colorIndex == 8) {
                defaultBackground = magentaF1;
                dateBackground = magentaDate;
                todayBackground = magentaXDate;
                selectedBackground = magentaF1;
            }
            if (colorIndex == 9) {
                defaultBackground = yellowF1;
                dateBackground = yellowDate;
                todayBackground = yellowXDate;
                selectedBackground = yellowF1;
            }
            if (colorIndex == 10) {
                defaultBackground = whiteF1;
                dateBackground = whiteDate;
                todayBackground = whiteXDate;
                selectedBackground = whiteF1;
            }
            if (colorIndex == 11) {
                defaultBackground = shade1F1;
                dateBackground = shade1Date;
                todayBackground = shade1XDate;
                selectedBackground = shade1F1;
            }
            if (colorIndex == 12) {
                defaultBackground = shade2F1;
                dateBackground = shade2Date;
                todayBackground = shade2XDate;
                selectedBackground = shade2F1;
            }
        } else if (styleIndex == 1) {
            if (colorIndex == 0) {
                defaultBackground = blackF2;
                dateBackground = blackDate;
                todayBackground = blackXDate;
                selectedBackground = blackF2;
            }
            if (colorIndex == 1) {
                defaultBackground = blueF2;
                dateBackground = blueDate;
                todayBackground = blueXDate;
                selectedBackground = blueF2;
            }
            if (colorIndex == 2) {
                defaultBackground = greenF2;
                dateBackground = greenDate;
                todayBackground = greenXDate;
                selectedBackground = greenF2;
            }
            if (colorIndex == 3) {
                defaultBackground = cyanF2;
                dateBackground = cyanDate;
                todayBackground = cyanXDate;
                selectedBackground = cyanF2;
            }
            if (colorIndex == 4) {
                defaultBackground = darkGrayF2;
                dateBackground = darkGrayDate;
                todayBackground = darkGrayXDate;
                selectedBackground = darkGrayF2;
            }
            if (colorIndex == 5) {
                defaultBackground = grayF2;
                dateBackground = grayDate;
                todayBackground = grayXDate;
                selectedBackground = grayF2;
            }
            if (colorIndex == 6) {
                defaultBackground = lightGrayF2;
                dateBackground = lightGrayDate;
                todayBackground = lightGrayXDate;
                selectedBackground = lightGrayF2;
            }
            if (colorIndex == 7) {
                defaultBackground = redF2;
                dateBackground = redDate;
                todayBackground = redXDate;
                selectedBackground = redF2;
            }
            if (colorIndex == 8) {
                defaultBackground = magentaF2;
                dateBackground = magentaDate;
                todayBackground = magentaXDate;
                selectedBackground = magentaF2;
            }
            if (colorIndex == 9) {
                defaultBackground = yellowF2;
                dateBackground = yellowDate;
                todayBackground = yellowXDate;
                selectedBackground = yellowF2;
            }
            if (colorIndex == 10) {
                defaultBackground = whiteF2;
                dateBackground = whiteDate;
                todayBackground = whiteXDate;
                selectedBackground = whiteF2;
            }
            if (colorIndex == 11) {
                defaultBackground = shade1F2;
                dateBackground = shade1Date;
                todayBackground = shade1XDate;
                selectedBackground = shade1F2;
            }
            if (colorIndex == 12) {
                defaultBackground = shade2F2;
                dateBackground = shade2Date;
                todayBackground = shade2XDate;
                selectedBackground = shade2F2;
            }
        } else if (styleIndex == 2) {
            if (colorIndex == 0) {
                defaultBackground = blackF3;
                dateBackground = blackDate;
                todayBackground = blackXDate;
                selectedBackground = blackF3;
            }
            if (colorIndex == 1) {
                defaultBackground = blueF3;
                dateBackground = blueDate;
                todayBackground = blueXDate;
                selectedBackground = blueF3;
            }
            if (colorIndex == 2) {
                defaultBackground = greenF3;
                dateBackground = greenDate;
                todayBackground = greenXDate;
                selectedBackground = greenF3;
            }
            if (colorIndex == 3) {
                defaultBackground = cyanF3;
                dateBackground = cyanDate;
                todayBackground = cyanXDate;
                selectedBackground = cyanF3;
            }
            if (colorIndex == 4) {
                defaultBackground = darkGrayF3;
                dateBackground = darkGrayDate;
                todayBackground = darkGrayXDate;
                selectedBackground = darkGrayF3;
            }
            if (colorIndex == 5) {
                defaultBackground = grayF3;
                dateBackground = grayDate;
                todayBackground = grayXDate;
                selectedBackground = grayF3;
            }
            if (colorIndex == 6) {
                defaultBackground = lightGrayF3;
                dateBackground = lightGrayDate;
                todayBackground = lightGrayXDate;
                selectedBackground = lightGrayF3;
            }
            if (colorIndex == 7) {
                defaultBackground = redF3;
                dateBackground = redDate;
                todayBackground = redXDate;
                selectedBackground = redF3;
            }
            if (colorIndex == 8) {
                defaultBackground = magentaF3;
                dateBackground = magentaDate;
                todayBackground = magentaXDate;
                selectedBackground = magentaF3;
            }
            if (colorIndex == 9) {
                defaultBackground = yellowF3;
                dateBackground = yellowDate;
                todayBackground = yellowXDate;
                selectedBackground = yellowF3;
            }
            if (colorIndex == 10) {
                defaultBackground = whiteF3;
                dateBackground = whiteDate;
                todayBackground = whiteXDate;
                selectedBackground = whiteF3;
            }
            if (colorIndex == 11) {
                defaultBackground = shade1F3;
                dateBackground = shade1Date;
                todayBackground = shade1XDate;
                selectedBackground = shade1F3;
            }
            if (colorIndex == 12) {
                defaultBackground = shade2F3;
                dateBackground = shade2Date;
                todayBackground = shade2XDate;
                selectedBackground = shade2F3;
            }
        }
    }

    public final ArrayList<String> readList() {
        ArrayList<String> array = new ArrayList<>();
        try {
            FileInputStream fileInputStream = openFileInput("ntn.txt");
            ObjectInputStream oInput = new ObjectInputStream(fileInputStream);
            array = (ArrayList<String>) oInput.readObject();
            oInput.close();
            fileInputStream.close();
        } catch (Exception ignored) {

        }
        return array;
    }

    public final void setupAgendaDialog(int whichCell, Dialog d) {
        agendaDateText.setText(describeCell(whichCell));
        propertyEdit = d.findViewById(R.id.ed_prop);
        agendaButton.setOnClickListener(new DialogClickListener(this, d));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dateKey = ModuleTablette.this.dateKey;
                String currentDay = ModuleTablette.this.currentDay;
                String currentMonth = ModuleTablette.this.currentMonth;
                String currentYear = ModuleTablette.this.currentYear;
                String propText = propertyEdit.getText().toString();
                boolean notificationChecked = notificationCheck.isChecked();
                boolean alarmChecked = alarmCheck.isChecked();
                boolean annualChecked = annualCheck.isChecked();
                Intent intent = new Intent(ModuleTablette.this, Agenda.class);
                intent.putExtra("origine_tab", "tablette");
                intent.putExtra("dateKey_tab", dateKey);
                intent.putExtra("proprieteKey_tab", propText);
                intent.putExtra("jourCoutantKey_tab", currentDay);
                intent.putExtra("moisCourentKey_tab", currentMonth);
                intent.putExtra("anneeCouranteKey_tab", currentYear);
                intent.putExtra("agendaKey_tab", true);
                intent.putExtra("noteKey_tab", "");
                intent.putExtra("descriptionKey_tab", "");
                intent.putExtra("legendeKey_tab", legendEdit.getText().toString());
                intent.putExtra("notificatioKey_tab", notificationChecked);
                intent.putExtra("alarmeKey_tab", alarmChecked);
                intent.putExtra("annuelKey_tab", annualChecked);
                intent.putExtra("cheminImageKey_tab", imagePath);
                intent.putExtra("tempsCreation_tab",modulePhone.currentTimestamp());
                startActivity(intent);
                agendaDialog.cancel();
            }
        });
        noButton.setOnClickListener(new TabletteClickListener(this, 0));
        sideImage.setOnClickListener(new PrevClickListener(this, 2));
    }
   public final void pickImage() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 200);
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png", "image/jpg", "image/gif"});
        startActivityForResult(intent, 24, savedState);
    }
}

/*
 * Settings screen for the calendar grid. It keeps five strings in the app's private file ntn.txt
 * as one serialized ArrayList: index 0 and 1 hold first and second, 2 the mode, 3 the zone, and 4
 * a boolean flag as text. onCreate seeds the file with defaults when it cannot be read, wires the
 * tabs and five zone buttons to click listeners, then reads the saved zone and mode to pick which
 * images to show and which labels to paint in highlightColor. loadValues and saveValues do all
 * file access, and restoreValues copies the entries into the first..flag fields with fallbacks for
 * each entry.
 */
package cog.rhiana.params;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cog.rhiana.ToucheParams;

import com.syritra.job.perp.perpetualcalandar.R;

import base.BaseActivity;

import app.ui.ActionClickListener;
import app.ui.ColorTabClickListener;
import app.ui.DateClickListener;
import app.ui.MainClickListener;
import app.ui.MenuClickListener;
import app.ui.PermissionClickListener;
import app.ui.ZoneToggleClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class ParamettreTabCal extends BaseActivity {

    public TextView text1, text2,text3,text4,text5;
    public ToucheParams colorDateTab, caseCalendTab;
    public LinearLayout buttonAllZones, button4Zones,button2ZonesTop,button2ZonesLeft,button2ZonesRight;
    public ImageView imageAllZones, image4Zones,imageTop2,imageLeft2,imageRight2;
    /**
     * Loaded once in onCreate and reused by the highlighting switch; drawableDark is the
     * background for labels that are not selected.
     */
    public Drawable drawable4Zones, drawableNullZone, drawableDark, drawable4ZonesUp, drawable4ZonesDown, drawable2ZonesLeftUp, drawable2ZonesLeftDown,
            drawable2ZonesRightUp, drawable2ZonesRightDown,drawable2ZonesTop,drawable2ZonesBottom;
    public static final int defaultIndex=0;
    public int highlightColor;
    /**
     * saveValues writes this list as a whole, so its order must match the indices read back:
     * first, second, mode, zone, flag.
     */
    public ArrayList<String> valuesToSave=new ArrayList<>();
    /**
     * These defaults both seed the file and serve as fallbacks for single entries in
     * restoreValues.
     */
    public String defaultFirst="",defaultSecond="",defaultMode="4Zones_Montantes",defaultZone="4ZONES",defaultFlag="false";
    public String first="",second="",mode="",zone="",flag="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName() + "/files/ntn.txt");
        super.onCreate(savedInstanceState);
        // An empty result means the file is absent or unreadable. Writing the five defaults here
        // lets the later loadValues calls in onCreate see a full list, and add at indices 0..4 on
        // a cleared list simply appends in order.
        if (loadValues().isEmpty()) {
            valuesToSave.clear();
            valuesToSave.add(0, defaultFirst);
            valuesToSave.add(1, defaultSecond);
            valuesToSave.add(2, defaultMode);
            valuesToSave.add(3, defaultZone);
            valuesToSave.add(4, defaultFlag);
            saveValues();
        }
        drawableDark = getDrawable(R.drawable.foncer);
        highlightColor = Color.GREEN;
        // Must come before the findViewById calls below, which return null until a layout is set.
        setContentView(R.layout.activity_paramettre_tab_cal);

        drawable4Zones = getDrawable(R.drawable.ima_4zones);
        drawableNullZone = getDrawable(R.drawable.ima_null);
        drawable4ZonesUp = getDrawable(R.drawable.ima_4zones_m);
        drawable4ZonesDown = getDrawable(R.drawable.ima_4zones_d);
        drawable2ZonesLeftUp = getDrawable(R.drawable.ima_2zones_gm);
        drawable2ZonesLeftDown = getDrawable(R.drawable.ima_2zones_gd);
        drawable2ZonesRightUp = getDrawable(R.drawable.ima_2zones_dm);
        drawable2ZonesRightDown = getDrawable(R.drawable.ima_2zones_dd);
        drawable2ZonesTop = getDrawable(R.drawable.ima_2zones_h);
        drawable2ZonesBottom = getDrawable(R.drawable.ima_2zones_b);
        getDrawable(R.drawable.ima_zone_g);
        getDrawable(R.drawable.ima_zone_d);

        colorDateTab = findViewById(R.id.tab_couleur_date);
        caseCalendTab = findViewById(R.id.tab_case_calend);
        buttonAllZones = findViewById(R.id.btn_tous_zones);
        button4Zones = findViewById(R.id.btn_4zones);
        button2ZonesTop= findViewById(R.id.btn_2zones_hauteur);
        button2ZonesLeft= findViewById(R.id.btn_2zones_gauche);
        button2ZonesRight= findViewById(R.id.btn_2zones_droite);

        imageAllZones = findViewById(R.id.ima_tous_zones);
        image4Zones = findViewById(R.id.ima_4zones);
        imageTop2 = findViewById(R.id.ima_2zones_hauteur);
        imageLeft2 = findViewById(R.id.ima_2zones_gauche);
        imageRight2 = findViewById(R.id.ima_2zones_droite);

        text1 = findViewById(R.id.txt1);
        text2 = findViewById(R.id.txt2);
        text3 = findViewById(R.id.txt3);
        text4 = findViewById(R.id.txt4);
        text5 = findViewById(R.id.txt5);

        final String cle_couleur_date = getResources().getString(R.string.color);
        final String cle_case_calend = getResources().getString(R.string.grille_ou_case);
        final String[] arrayColor = getResources().getStringArray(R.array.grille_case);
        final String cle_case_calend2 = getResources().getString(R.string.grille_ou_case);
        final String[] arrayCalend2 = getResources().getStringArray(R.array.grille_case);

        // The color tab gets a fixed label, while the case tab's label is chosen further down from
        // the saved flag.
        colorDateTab.setHeaderAndLabel(cle_couleur_date, "Ici couleur");

        // ColorTabClickListener is shared as a single instance, while each other listener is built
        // for its own view from this activity and an integer code.
        colorDateTab.setOnClickListener(ColorTabClickListener.INSTANCE);

        caseCalendTab.setOnClickListener(new ZoneToggleClickListener(this, cle_case_calend2, arrayCalend2));

        buttonAllZones.setOnClickListener(new PermissionClickListener(this, 0));

        button4Zones.setOnClickListener(new DateClickListener(this, 0));

        button2ZonesTop.setOnClickListener(new MainClickListener(this,0));

        button2ZonesLeft.setOnClickListener(new ActionClickListener(this,0));

        button2ZonesRight.setOnClickListener(new MenuClickListener(this,0));


        if (!loadValues().isEmpty()) {
            Boolean.parseBoolean(loadValues().get(4));
        }

        // Boolean.parseBoolean is true only for "true" in any letter case, so "false", an empty
        // entry or any other text picks arrayColor[0]. An empty list stops before get(4) and also
        // picks index 0.
        caseCalendTab.setHeaderAndLabel(cle_case_calend, arrayColor[!loadValues().isEmpty() && Boolean.parseBoolean(loadValues().get(4)) ? 1 : 0]);

        // When values are stored, every label starts on the dark background and the switch below
        // paints the chosen ones green. The else branch runs only if the file still cannot be read
        // after seeding, and it marks text1 and text2, the same labels the default zone and mode
        // select.
        if (!loadValues().isEmpty()){
            text1.setBackground(drawableDark);
            highlightTexts();
        }else {
            text1.setBackgroundColor(highlightColor);
            text2.setBackgroundColor(highlightColor);
        }
        String valeur_zone="";
        // A list with fewer than four entries throws IndexOutOfBoundsException here; the catch
        // leaves valeur_zone empty, which matches no case below.
        try{
            valeur_zone=loadValues().get(3);

        }catch (Exception e){

        }

        String valeur_mode="";
        // Same fallback for the mode: a missing entry leaves it empty, and no mode image changes.
        try {
            valeur_mode=loadValues().get(2);

        }catch (Exception e){

        }

        // highlight the saved zone and mode choices
        switch (valeur_zone) {
            // Only NULL_ZONE and 4ZONES are handled, and they differ only in the image put on
            // imageAllZones; both mark text1 and then run the same mode switch. The defaults,
            // 4ZONES and 4Zones_Montantes, give drawable4Zones and drawable4ZonesUp, with text1
            // and text2 in green.
            case "NULL_ZONE":
                imageAllZones.setImageDrawable(drawableNullZone);
                text1.setBackgroundColor(highlightColor);
                // Each mode maps to one image view and its label: 4Zones_Montantes and
                // 4Zones_descendante to image4Zones and text2, 2B and 2H to imageTop2 and text3,
                // DD and DM to imageRight2 and text5, GD and GM to imageLeft2 and text4. An
                // unknown mode changes nothing.
                switch (valeur_mode){
                    case "4Zones_Montantes":
                        image4Zones.setImageDrawable(drawable4ZonesUp);
                        text2.setBackgroundColor(highlightColor);
                        break;

                    case "4Zones_descendante":
                        image4Zones.setImageDrawable(drawable4ZonesDown);
                        text2.setBackgroundColor(highlightColor);
                        break;

                    case "2B":
                        imageTop2.setImageDrawable(drawable2ZonesBottom);
                        text3.setBackgroundColor(highlightColor);
                        break;

                    case "2H":
                        imageTop2.setImageDrawable(drawable2ZonesTop);
                        text3.setBackgroundColor(highlightColor);
                        break;

                    case "DD":
                        imageRight2.setImageDrawable(drawable2ZonesRightDown);
                        text5.setBackgroundColor(highlightColor);
                        break;

                    case "DM":
                        imageRight2.setImageDrawable(drawable2ZonesRightUp);
                        text5.setBackgroundColor(highlightColor);
                        break;

                    case "GD":
                        imageLeft2.setImageDrawable(drawable2ZonesLeftDown);
                        text4.setBackgroundColor(highlightColor);
                        break;

                    case "GM":
                        imageLeft2.setImageDrawable(drawable2ZonesLeftUp);
                        text4.setBackgroundColor(highlightColor);
                        break;
                }
                break;


            case "4ZONES":
                imageAllZones.setImageDrawable(drawable4Zones);
                text1.setBackgroundColor(highlightColor);
                switch (valeur_mode){
                    case "4Zones_Montantes":
                        image4Zones.setImageDrawable(drawable4ZonesUp);
                        text2.setBackgroundColor(highlightColor);
                        break;

                    case "4Zones_descendante":
                        image4Zones.setImageDrawable(drawable4ZonesDown);
                        text2.setBackgroundColor(highlightColor);
                        break;

                    case "2B":
                        imageTop2.setImageDrawable(drawable2ZonesBottom);
                        text3.setBackgroundColor(highlightColor);
                        break;

                    case "2H":
                        imageTop2.setImageDrawable(drawable2ZonesTop);
                        text3.setBackgroundColor(highlightColor);
                        break;

                    case "DD":
                        imageRight2.setImageDrawable(drawable2ZonesRightDown);
                        text5.setBackgroundColor(highlightColor);
                        break;

                    case "DM":
                        imageRight2.setImageDrawable(drawable2ZonesRightUp);
                        text5.setBackgroundColor(highlightColor);
                        break;

                    case "GD":
                        imageLeft2.setImageDrawable(drawable2ZonesLeftDown);
                        text4.setBackgroundColor(highlightColor);
                        break;

                    case "GM":
                        imageLeft2.setImageDrawable(drawable2ZonesLeftUp);
                        text4.setBackgroundColor(highlightColor);
                        break;
                }
        }

    }

    /**
     * Holds the last list read successfully; loadValues returns it unchanged when a read fails, so
     * a failure after an earlier success yields the older values, not an empty list.
     */
    public ArrayList<String> loadedValues=new ArrayList<>();

    /**
     * Each call reopens and deserializes ntn.txt, so every call in onCreate and restoreValues
     * reads the file again. Any exception is swallowed, including a missing file or a stored
     * object that is not a list.
     */
    public final ArrayList<String> loadValues(){

        try {
            FileInputStream fis = openFileInput("ntn.txt");
            ObjectInputStream ois = new ObjectInputStream(fis);
            loadedValues = (ArrayList<String>) ois.readObject();
            ois.close();
            fis.close();
        }catch (Exception e){

        }

        return loadedValues;
    }

    /**
     * Replaces the whole file with valuesToSave in MODE_PRIVATE. Failures are dropped, so callers
     * cannot tell whether the write happened.
     */
    public final void saveValues(){

        try {
            FileOutputStream fos = openFileOutput("ntn.txt", MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(valuesToSave);
            fos.close();
        }catch (Exception e){

        }
    }

    /**
     * The first try reads all five entries at once. If any index is missing, the catch reads each
     * one again separately, so entries that exist keep their stored values and only absent ones
     * take defaults. For example, a three-entry list keeps first, second and mode and gets 4ZONES
     * and false. valuesToSave is cleared only when something was loaded.
     */
    public void restoreValues(){
        if (!loadValues().isEmpty()){

            try{
                first=loadValues().get(0);

                second=loadValues().get(1);

                mode=loadValues().get(2);

                zone= loadValues().get(3);

                flag=loadValues().get(4);

            }catch (Exception e){

                try {
                    first = loadValues().get(0);

                } catch (Exception exception) {
                    first = defaultFirst;
                }
                try {
                    second = loadValues().get(1);

                } catch (Exception exception) {
                    second = defaultSecond;

                }
                try {
                    mode = loadValues().get(2);

                } catch (Exception exception) {
                    mode = defaultMode;

                }
                try {
                    zone = loadValues().get(3);

                } catch (Exception exception) {
                    zone = defaultZone;

                }
                try {
                    flag = loadValues().get(4);

                } catch (Exception exception) {
                    flag = defaultFlag;

                }

            }

            valuesToSave.clear();
        }else {
            // With no readable file, all five fields take their defaults.
            first=defaultFirst;
            second=defaultSecond;
            mode=defaultMode;
            zone=defaultZone;
            flag=defaultFlag;
        }
    }

    /**
     * Puts text2..text5 on the dark background and leaves text1 to the caller; onCreate then
     * recolors whichever label the saved mode selects.
     */
    public void highlightTexts(){
        text2.setBackground(drawableDark);
        text3.setBackground(drawableDark);
        text4.setBackground(drawableDark);
        text5.setBackground(drawableDark);
    }
}

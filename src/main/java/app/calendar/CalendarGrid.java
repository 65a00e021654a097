/*
 * Keeps the views and inputs of a month grid of 42 day cells, seven weekday headers and six
 * week-number labels, all in public fields that outside code assigns, since the class has no
 * constructor of its own. refreshSelection loads the default and selected drawables from host's
 * resources and puts every cell back on the default drawable and defaultColor. It then marks at
 * most one cell whose key parses to today, when the month is current and showToday is set. The
 * click listener finds the pressed cell by id, and the long-click listener consumes every long
 * press by returning true.
 */
package app.calendar;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cog.rhiana.LayoutCase;

import com.syritra.job.perp.perpetualcalandar.ModulePhone;
import com.syritra.job.perp.perpetualcalandar.R;

import java.util.ArrayList;

/**
 * Each cell is held in its own numbered field, dayCell01 to dayCell42, paired with cellKeyNN and
 * cellColorNN of the same number; the methods below walk these fields one by one, so adding or
 * removing a cell means editing every list and every chain that names them.
 */
public class CalendarGrid
{
    /**
     * Supplies the resources for the two drawables and the findViewById lookup in the click
     * handler, so it must be set before refreshSelection runs or any cell is clicked; while it is
     * null both stop with a NullPointerException.
     */
    public base.BaseActivity host;

    public ImageView headerImage;
    /**
     * Seven header labels, as many as the days in a week; the 42 cells make six weeks of seven.
     */
    public TextView weekdayHeader1;
    public TextView weekdayHeader2;
    public TextView weekdayHeader3;
    public TextView weekdayHeader4;
    public TextView weekdayHeader5;
    public TextView weekdayHeader6;
    public TextView weekdayHeader7;
    /**
     * Six week-number labels, one for each run of seven cells; the fields start at 6 and then run
     * 1 to 5, so the declaration order does not follow the numbering.
     */
    public TextView weekNumberText6;
    public TextView weekNumberText1;
    public TextView weekNumberText2;
    public TextView weekNumberText3;
    public TextView weekNumberText4;
    public TextView weekNumberText5;
    public TextView dateText;
    public TextView titleText;
    public LinearLayout calendarLayout;

    // input data
    public String imagePath = "aaa";
    /**
     * Both this flag and isCurrentMonth must be true before refreshSelection marks any cell as selected.
     */
    public boolean showToday;
    /**
     * Second half of the selection gate in refreshSelection; while it is false the grid ends fully
     * on the default drawable and defaultColor, whatever today holds.
     */
    public boolean isCurrentMonth;
    public int screenHeight = 0;
    public String yearText;
    public String monthText;
    public String title = "EXEMPLE";
    /**
     * Compared by == with moduleHelper.parseDay(cellKeyNN) for each cell in turn; it starts at 0,
     * so until assigned it can only match a key for which parseDay returns 0.
     */
    public int today = 0;
    public String todayText;
    public String currentMonthFlag = "";
    public ArrayList<String> dayKeys = new ArrayList<>();
    public ArrayList<String> weekdayLabels = new ArrayList<>();
    public ArrayList<String> weekNumbers = new ArrayList<>();
    /**
     * One helper per grid, final so it is never swapped; refreshSelection uses its parseDay to
     * turn each cell key into a number, and the click handler calls its monthName with the host's
     * resources.
     */
    public final ModulePhone moduleHelper = new ModulePhone();

    /**
     * Keys of the 42 cells in grid order, cellKey01 belonging to dayCell01 and so on;
     * refreshSelection reads them only while isCurrentMonth and showToday are both true, parsing
     * them one at a time until the first match.
     */
    public String cellKey01;
    public String cellKey02;
    public String cellKey03;
    public String cellKey04;
    public String cellKey05;
    public String cellKey06;
    public String cellKey07;
    public String cellKey08;
    public String cellKey09;
    public String cellKey10;
    public String cellKey11;
    public String cellKey12;
    public String cellKey13;
    public String cellKey14;
    public String cellKey15;
    public String cellKey16;
    public String cellKey17;
    public String cellKey18;
    public String cellKey19;
    public String cellKey20;
    public String cellKey21;
    public String cellKey22;
    public String cellKey23;
    public String cellKey24;
    public String cellKey25;
    public String cellKey26;
    public String cellKey27;
    public String cellKey28;
    public String cellKey29;
    public String cellKey30;
    public String cellKey31;
    public String cellKey32;
    public String cellKey33;
    public String cellKey34;
    public String cellKey35;
    public String cellKey36;
    public String cellKey37;
    public String cellKey38;
    public String cellKey39;
    public String cellKey40;
    public String cellKey41;
    public String cellKey42;

    // selection variable
    public int month;
    /**
     * Read by the click handler together with month; month is shifted by one before it becomes
     * text, while year is turned into text unchanged.
     */
    public int year;
    /**
     * Text colours of the date and of the month's title.
     */
    public int dateColor = Color.WHITE;
    public int titleColor = Color.WHITE;

    // configurable colors
    public int backgroundColor = Color.BLUE;
    /**
     * refreshSelection copies this into every cellColor field, so changing it changes the
     * unselected color.
     */
    public int defaultColor = Color.BLACK;
    /** couleur utilisée pour la cellule sélectionnée */
    public int selectedColor = Color.RED;
    /** drawable used for default state */
    public Drawable defaultBackground;
    /** drawable used for selected state */
    public Drawable selectedBackground;

    /**
     * All 42 dayCellNN fields must be non-null before resetBackgrounds or refreshSelection runs,
     * because each is dereferenced with no null check; one missing cell stops the method with a
     * NullPointerException partway, leaving earlier cells changed and later ones untouched.
     */
    public LayoutCase dayCell01;
    public int cellColor01;
    public LayoutCase dayCell02;
    public int cellColor02;
    public LayoutCase dayCell03;
    public int cellColor03;
    public LayoutCase dayCell04;
    public int cellColor04;
    public LayoutCase dayCell05;
    public int cellColor05;
    public LayoutCase dayCell06;
    public int cellColor06;
    public LayoutCase dayCell07;
    public int cellColor07;

    /**
     * Second group of seven cells, 08 to 14; the groups are split the same way down to the last
     * one.
     */
    public LayoutCase dayCell08;
    public int cellColor08;
    public LayoutCase dayCell09;
    public int cellColor09;
    public LayoutCase dayCell10;
    public int cellColor10;
    public LayoutCase dayCell11;
    public int cellColor11;
    public LayoutCase dayCell12;
    public int cellColor12;
    public LayoutCase dayCell13;
    public int cellColor13;
    public LayoutCase dayCell14;
    public int cellColor14;

    public LayoutCase dayCell15;
    public int cellColor15;
    public LayoutCase dayCell16;
    public int cellColor16;
    public LayoutCase dayCell17;
    public int cellColor17;
    public LayoutCase dayCell18;
    public int cellColor18;
    public LayoutCase dayCell19;
    public int cellColor19;
    public LayoutCase dayCell20;
    public int cellColor20;
    public LayoutCase dayCell21;
    public int cellColor21;

    public LayoutCase dayCell22;
    public int cellColor22;
    public LayoutCase dayCell23;
    public int cellColor23;
    public LayoutCase dayCell24;
    public int cellColor24;
    public LayoutCase dayCell25;
    public int cellColor25;
    public LayoutCase dayCell26;
    public int cellColor26;
    public LayoutCase dayCell27;
    public int cellColor27;
    public LayoutCase dayCell28;
    public int cellColor28;

    public LayoutCase dayCell29;
    public int cellColor29;
    public LayoutCase dayCell30;
    public int cellColor30;
    public LayoutCase dayCell31;
    public int cellColor31;
    public LayoutCase dayCell32;
    public int cellColor32;
    public LayoutCase dayCell33;
    public int cellColor33;
    public LayoutCase dayCell34;
    public int cellColor34;
    public LayoutCase dayCell35;
    public int cellColor35;

    /**
     * Last group of seven, 36 to 42; with six groups of seven the last group starts at 5 × 7 + 1 =
     * 36 and ends at 6 × 7 = 42.
     */
    public LayoutCase dayCell36;
    public int cellColor36;
    public LayoutCase dayCell37;
    public int cellColor37;
    public LayoutCase dayCell38;
    public int cellColor38;
    public LayoutCase dayCell39;
    public int cellColor39;
    public LayoutCase dayCell40;
    public int cellColor40;
    public LayoutCase dayCell41;
    public int cellColor41;
    public LayoutCase dayCell42;
    public int cellColor42;
    /**
     * Array of 42 slots, the same count as the numbered cells; its elements start out null.
     */
    public final LayoutCase[] dayCells = new LayoutCase[42];

    /**
     * Puts defaultBackground on all 42 cells and changes nothing else, so colors and keys keep
     * their values. refreshSelection loads defaultBackground before calling this. A direct call
     * before any refresh hands each cell whatever defaultBackground holds, null until it is set.
     * The same Drawable object goes to every cell.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void resetBackgrounds() {
        // Each line touches only its own cell, so the order of these 42 calls does not change the
        // result.
        dayCell01.setBackground(defaultBackground);
        dayCell02.setBackground(defaultBackground);
        dayCell03.setBackground(defaultBackground);
        dayCell04.setBackground(defaultBackground);
        dayCell05.setBackground(defaultBackground);
        dayCell06.setBackground(defaultBackground);
        dayCell07.setBackground(defaultBackground);
        dayCell08.setBackground(defaultBackground);
        dayCell09.setBackground(defaultBackground);
        dayCell10.setBackground(defaultBackground);
        dayCell11.setBackground(defaultBackground);
        dayCell12.setBackground(defaultBackground);
        dayCell13.setBackground(defaultBackground);
        dayCell14.setBackground(defaultBackground);
        dayCell15.setBackground(defaultBackground);
        dayCell16.setBackground(defaultBackground);
        dayCell17.setBackground(defaultBackground);
        dayCell18.setBackground(defaultBackground);
        dayCell19.setBackground(defaultBackground);
        dayCell20.setBackground(defaultBackground);
        dayCell21.setBackground(defaultBackground);
        dayCell22.setBackground(defaultBackground);
        dayCell23.setBackground(defaultBackground);
        dayCell24.setBackground(defaultBackground);
        dayCell25.setBackground(defaultBackground);
        dayCell26.setBackground(defaultBackground);
        dayCell27.setBackground(defaultBackground);
        dayCell28.setBackground(defaultBackground);
        dayCell29.setBackground(defaultBackground);
        dayCell30.setBackground(defaultBackground);
        dayCell31.setBackground(defaultBackground);
        dayCell32.setBackground(defaultBackground);
        dayCell33.setBackground(defaultBackground);
        dayCell34.setBackground(defaultBackground);
        dayCell35.setBackground(defaultBackground);
        dayCell36.setBackground(defaultBackground);
        dayCell37.setBackground(defaultBackground);
        dayCell38.setBackground(defaultBackground);
        dayCell39.setBackground(defaultBackground);
        dayCell40.setBackground(defaultBackground);
        dayCell41.setBackground(defaultBackground);
        dayCell42.setBackground(defaultBackground);
    }

    /**
     * Rebuilds the highlight from scratch on every call, so it can run again after today, the keys
     * or the two flags change. The steps are: load the drawables, reset all cells, reset all
     * colors, then select at most one cell. The annotation only silences the lint check on the two
     * getDrawable calls below.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void refreshSelection() {
        // Reloads both drawables on each call, replacing any value that outside code put in
        // defaultBackground or selectedBackground; the one-argument Resources.getDrawable takes no
        // theme.
        defaultBackground = host.getResources().getDrawable(R.drawable.arrier_plan);
        selectedBackground = host.getResources().getDrawable(R.drawable.arrier_plan_date);
        // Must come after the two loads so the reset uses the fresh default drawable, and before
        // the selection chain so that a cell highlighted by an earlier call loses its selected
        // drawable; without it a past today would stay marked.
        resetBackgrounds();
        // colors default to black
        // These assignments only store colors in fields; this method never applies them to a
        // TextView, so other code has to read them for the colors to show.
        cellColor01 = defaultColor;
        cellColor02 = defaultColor;
        cellColor03 = defaultColor;
        cellColor04 = defaultColor;
        cellColor05 = defaultColor;
        cellColor06 = defaultColor;
        cellColor07 = defaultColor;
        cellColor08 = defaultColor;
        cellColor09 = defaultColor;
        cellColor10 = defaultColor;
        cellColor11 = defaultColor;
        cellColor12 = defaultColor;
        cellColor13 = defaultColor;
        cellColor14 = defaultColor;
        cellColor15 = defaultColor;
        cellColor16 = defaultColor;
        cellColor17 = defaultColor;
        cellColor18 = defaultColor;
        cellColor19 = defaultColor;
        cellColor20 = defaultColor;
        cellColor21 = defaultColor;
        cellColor22 = defaultColor;
        cellColor23 = defaultColor;
        cellColor24 = defaultColor;
        cellColor25 = defaultColor;
        cellColor26 = defaultColor;
        cellColor27 = defaultColor;
        cellColor28 = defaultColor;
        cellColor29 = defaultColor;
        cellColor30 = defaultColor;
        cellColor31 = defaultColor;
        cellColor32 = defaultColor;
        cellColor33 = defaultColor;
        cellColor34 = defaultColor;
        cellColor35 = defaultColor;
        cellColor36 = defaultColor;
        cellColor37 = defaultColor;
        cellColor38 = defaultColor;
        cellColor39 = defaultColor;
        cellColor40 = defaultColor;
        cellColor41 = defaultColor;
        // All 42 colors now equal defaultColor, so at most one cell can hold selectedColor once
        // the chain below has run.
        cellColor42 = defaultColor;

        // apply selected state if active
        if (isCurrentMonth && showToday) {
            // This is an else-if chain, so only the first cell in grid order whose parsed key
            // equals today is marked. If two keys parse to the same number, the later cell
            // is never selected. If no key matches, the grid stays fully reset.
            if (today == moduleHelper.parseDay(cellKey01)) {// element 1
                // Each matching branch sets the color field and the drawable of the same numbered
                // cell; the numbers must stay paired, or a match on one key would highlight a
                // different cell.
                cellColor01 = selectedColor;
                dayCell01.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey02)) {// element 2
                cellColor02 = selectedColor;
                dayCell02.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey03)) {// element 3
                cellColor03 = selectedColor;
                dayCell03.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey04)) {// element 4
                cellColor04 = selectedColor;
                dayCell04.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey05)) {// element 5
                cellColor05 = selectedColor;
                dayCell05.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey06)) {// element 6
                cellColor06 = selectedColor;
                dayCell06.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey07)) {// element 7
                cellColor07 = selectedColor;
                dayCell07.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey08)) { // element 8
                cellColor08 = selectedColor;
                dayCell08.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey09)) {// element 9
                cellColor09 = selectedColor;
                dayCell09.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey10)) {// element 10
                cellColor10 = selectedColor;
                dayCell10.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey11)) {// element 11
                cellColor11 = selectedColor;
                dayCell11.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey12)) {// element 12
                cellColor12 = selectedColor;
                dayCell12.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey13)) {// element 13
                cellColor13 = selectedColor;
                dayCell13.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey14)) {// element 14
                cellColor14 = selectedColor;
                dayCell14.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey15)) { // element 15
                cellColor15 = selectedColor;
                dayCell15.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey16)) {// element 16
                cellColor16 = selectedColor;
                dayCell16.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey17)) {// element 17
                // Worked case: with today at 15 and cellKey01 to cellKey16 parsing to other
                // numbers, the chain calls parseDay sixteen times without a match. cellKey17 then
                // matches, so cell 17 gets selectedColor and selectedBackground, and keys 18 to 42
                // are never parsed on this call.
                cellColor17 = selectedColor;
                dayCell17.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey18)) {// element 18
                cellColor18 = selectedColor;
                dayCell18.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey19)) {// element 19
                cellColor19 = selectedColor;
                dayCell19.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey20)) {// element 20
                cellColor20 = selectedColor;
                dayCell20.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey21)) {// element 21
                cellColor21 = selectedColor;
                dayCell21.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey22)) {// element 22
                cellColor22 = selectedColor;
                dayCell22.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey23)) {// element 23
                cellColor23 = selectedColor;
                dayCell23.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey24)) {// element 24
                cellColor24 = selectedColor;
                dayCell24.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey25)) {// element  25
                cellColor25 = selectedColor;
                dayCell25.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey26)) {// element 26
                cellColor26 = selectedColor;
                dayCell26.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey27)) {// element 27
                cellColor27 = selectedColor;
                dayCell27.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey28)) {// element 28
                cellColor28 = selectedColor;
                dayCell28.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey29)) {// element 29
                cellColor29 = selectedColor;
                dayCell29.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey30)) {// element 30
                cellColor30 = selectedColor;
                dayCell30.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey31)) {// element 31
                cellColor31 = selectedColor;
                dayCell31.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey32)) {// element 32
                cellColor32 = selectedColor;
                dayCell32.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey33)) {// element  33
                cellColor33 = selectedColor;
                dayCell33.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey34)) {// element 34
                cellColor34 = selectedColor;
                dayCell34.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey35)) {// element 35
                cellColor35 = selectedColor;
                dayCell35.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey36)) {// element 36
                cellColor36 = selectedColor;
                dayCell36.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey37)) {// element 37
                cellColor37 = selectedColor;
                dayCell37.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey38)) {// element 38
                cellColor38 = selectedColor;
                dayCell38.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey39)) {// element 39
                cellColor39 = selectedColor;
                dayCell39.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey40)) {// element 40
                cellColor40 = selectedColor;
                dayCell40.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey41)) {// element  41
                cellColor41 = selectedColor;
                dayCell41.setBackground(selectedBackground);
            }
            else if (today == moduleHelper.parseDay(cellKey42)) {// element 42
                cellColor42 = selectedColor;
                // If even cellKey42 fails to match, the chain ends with no cell selected, which is
                // the state the reset left; by then every one of the 42 keys has been parsed once.
                dayCell42.setBackground(selectedBackground);
            }
        } else { // reset backgrounds
            // With either flag false, every cell keeps the default drawable, and the colors stay
            // at defaultColor from the assignments above.
            resetBackgrounds();
        }
    }

    /** click listener for the day cells */
    public final View.OnClickListener cellClickListener = new View.OnClickListener() {
        // Runs on the UI thread for a click on any view this listener is attached to; it resolves
        // the pressed cell, then works with month, year and the host's resources.
        @Override
        public void onClick(View v) {
            // Looks the view up again through host by its id and casts it, so the listener only
            // suits LayoutCase views whose id is present in host's layout. Otherwise findViewById
            // returns null and getId fails, or the cast throws ClassCastException.
            LayoutCase cell = (LayoutCase) host.findViewById(v.getId());
            int id = cell.getId();
            // Ids are compared against the cells in number order and the chain stops at the first
            // equal one. A click on a view that is none of the 42 cells falls through every branch
            // and goes on to the month and year lines.
            if(id == dayCell01.getId()){
               dayCell01.getText();
            }
            else if(id == dayCell02.getId()){
               dayCell02.getText();
            }
            else if(id == dayCell03.getId()){
               dayCell03.getText();
            }
            else if(id == dayCell04.getId()){
               dayCell04.getText();
            }
            else if(id == dayCell05.getId()){
               dayCell05.getText();
            }
            else if(id == dayCell06.getId()){
               dayCell06.getText();
            }
            else if(id == dayCell07.getId()){
               dayCell07.getText();
            }
            else if(id == dayCell08.getId()){
               dayCell08.getText();
            }
            else if(id == dayCell09.getId()){
               dayCell09.getText();
            }
            else if(id == dayCell10.getId()){
               dayCell10.getText();
            }
            else if(id == dayCell11.getId()){
               dayCell11.getText();
            }
            else if(id == dayCell12.getId()){
               dayCell12.getText();
            }
            else if(id == dayCell13.getId()){
               dayCell13.getText();
            }
            else if(id == dayCell14.getId()){
               dayCell14.getText();
            }
            else if(id == dayCell15.getId()){
               dayCell15.getText();
            }
            else if(id == dayCell16.getId()){
               dayCell16.getText();
            }
            else if(id == dayCell17.getId()){
               dayCell17.getText();
            }
            else if(id == dayCell18.getId()){
               dayCell18.getText();
            }
            else if(id == dayCell19.getId()){
               dayCell19.getText();
            }
            else if(id == dayCell20.getId()){
               dayCell20.getText();
            }
            else if(id == dayCell21.getId()){
               dayCell21.getText();
            }
            else if(id == dayCell22.getId()){
               dayCell22.getText();
            }
            else if(id == dayCell23.getId()){
               dayCell23.getText();
            }
            else if(id == dayCell24.getId()){
               dayCell24.getText();
            }
            else if(id == dayCell25.getId()){
               dayCell25.getText();
            }
            else if(id == dayCell26.getId()){
               dayCell26.getText();
            }
            else if(id == dayCell27.getId()){
               dayCell27.getText();
            }
            else if(id == dayCell28.getId()){
               dayCell28.getText();
            }
            else if(id == dayCell29.getId()){
               dayCell29.getText();
            }
            else if(id == dayCell30.getId()){
               dayCell30.getText();
            }
            else if(id == dayCell31.getId()){
               dayCell31.getText();
            }
            else if(id == dayCell32.getId()){
               dayCell32.getText();
            }
            else if(id == dayCell33.getId()){
               dayCell33.getText();
            }
            else if(id == dayCell34.getId()){
               dayCell34.getText();
            }
            else if(id == dayCell35.getId()){
               dayCell35.getText();
            }
            else if(id == dayCell36.getId()){
               dayCell36.getText();
            }
            else if(id == dayCell37.getId()){
               dayCell37.getText();
            }
            else if(id == dayCell38.getId()){
               dayCell38.getText();
            }
            else if(id == dayCell39.getId()){
               dayCell39.getText();
            }
            else if(id == dayCell40.getId()){
               dayCell40.getText();
            }
            else if(id == dayCell41.getId()){
               dayCell41.getText();
            }
            else if(id == dayCell42.getId()) {
               dayCell42.getText();
            }
            // Adds one before turning month into text, so month 0 yields "1" and month 11 yields
            // "12".
            String.valueOf(month + 1);
            String.valueOf(year);
            // Receives month without the +1 shift applied on the line above.
            moduleHelper.monthName(month, host.getResources());
        }
    };

    /** long click listener for the day cells */
    public final View.OnLongClickListener cellLongClickListener = v -> true;
}

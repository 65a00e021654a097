/*
 * Fills four month grids, called the main, alt, third and bottom sections, from a flat list of
 * eight strings that alternate date and year, and shows some of the four section rows, two columns
 * and four dividers according to a zone layout code. Each section gets 42 cell texts from
 * MonthCalendar.loadMonth, seven label texts from loadMonthLabels and six total texts from
 * buildHeader, and each text is written into a fixed TextView field by index. populateRows sets
 * visibility, fills the first two sections itself, then calls fillThirdSection and
 * fillBottomSection. The three list fields are reused by every section, so after a full populate
 * they hold the bottom section's lists. The class never assigns any view field itself, so the
 * caller must set all of them before calling any method, and applyBackground recolors rows or day
 * cells separately from filling.
 */
package app.calendar;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;
import java.util.ArrayList;

/**
 * Holds references to views owned elsewhere and writes text, visibility and backgrounds into them;
 * it creates no views and keeps no data beyond the last lists returned by MonthCalendar.
 */
public class ResultTableView {
    public int totalsVisibility;

    /**
     * Replaced by the list from each section's loadMonth call in turn, so it holds only the most
     * recently filled section's 42 cell texts; the initial empty list lasts only until the first
     * fill.
     */
    public ArrayList<String> mainTexts = new ArrayList<>();
    /**
     * Replaced by each section's loadMonthLabels result in the same way, so it ends up with the
     * seven labels of whichever section was filled last.
     */
    public ArrayList<String> mainExtras = new ArrayList<>();
    /**
     * Replaced by each section's buildHeader result; six entries are read from it per section.
     */
    public ArrayList<String> mainTotals = new ArrayList<>();

    /**
     * Shown in layouts "4", "B", "G" and "H", and in every one of those it appears together with
     * the first or second section row, never with the third or fourth.
     */
    public LinearLayout leftColumn;
    /**
     * Visible in layouts "4", "G" and "H"; applyBackground sets its color in both branches.
     */
    public LinearLayout firstSectionRow;
    /**
     * Shown in layouts "4", "B", "D" and "H", always alongside the third or fourth section row.
     */
    public LinearLayout rightColumn;
    public LinearLayout secondSectionRow;
    public LinearLayout thirdSectionRow;
    public LinearLayout fourthSectionRow;
    /**
     * The divider numbers do not follow the row numbers: layout "B" shows divider one with the
     * second row and divider three with the fourth row, while layout "H" shows divider two with
     * the first row and divider four with the third row; no other layout shows any divider.
     */
    public View sectionOneDivider;
    public View sectionTwoDivider;
    public View sectionThreeDivider;
    public View sectionFourDivider;
    public boolean expanded = false;
    /**
     * Passed as the layout argument to the MonthCalendar instances that build the first section's
     * cells, labels and totals.
     */
    public LinearLayout mainLayout;
    /**
     * mainCell0 to mainCell41 receive the loadMonth list by matching index, so cell n shows entry
     * n; applyBackground paints all 42 when fillCells is true.
     */
    public TextView mainCell0;
    public TextView mainCell1;
    public TextView mainCell2;
    public TextView mainCell3;
    public TextView mainCell4;
    public TextView mainCell5;
    public TextView mainCell6;
    public TextView mainCell7;
    public TextView mainCell8;
    public TextView mainCell9;
    public TextView mainCell10;
    public TextView mainCell11;
    public TextView mainCell12;
    public TextView mainCell13;
    public TextView mainCell14;
    public TextView mainCell15;
    public TextView mainCell16;
    public TextView mainCell17;
    public TextView mainCell18;
    public TextView mainCell19;
    public TextView mainCell20;
    public TextView mainCell21;
    public TextView mainCell22;
    public TextView mainCell23;
    public TextView mainCell24;
    public TextView mainCell25;
    public TextView mainCell26;
    public TextView mainCell27;
    public TextView mainCell28;
    public TextView mainCell29;
    public TextView mainCell30;
    public TextView mainCell31;
    public TextView mainCell32;
    public TextView mainCell33;
    public TextView mainCell34;
    public TextView mainCell35;
    public TextView mainCell36;
    public TextView mainCell37;
    public TextView mainCell38;
    public TextView mainCell39;
    public TextView mainCell40;
    public TextView mainCell41;
    /**
     * mainExtra0 to mainExtra6 take the seven loadMonthLabels entries by index; applyBackground
     * never touches them.
     */
    public TextView mainExtra0;
    public TextView mainExtra1;
    public TextView mainExtra2;
    public TextView mainExtra3;
    public TextView mainExtra4;
    public TextView mainExtra5;
    public TextView mainExtra6;
    /**
     * mainTotal0 to mainTotal5 take the first six buildHeader entries by index; any further
     * entries in that list are not shown.
     */
    public TextView mainTotal0;
    public TextView mainTotal1;
    public TextView mainTotal2;
    public TextView mainTotal3;
    public TextView mainTotal4;
    public TextView mainTotal5;
    /**
     * The alt section mirrors the main one field for field: 42 cells, seven labels and six totals,
     * filled inside populateRows right after the main section.
     */
    public LinearLayout altLayout;
    public TextView altCell0;
    public TextView altCell1;
    public TextView altCell2;
    public TextView altCell3;
    public TextView altCell4;
    public TextView altCell5;
    public TextView altCell6;
    public TextView altCell7;
    public TextView altCell8;
    public TextView altCell9;
    public TextView altCell10;
    public TextView altCell11;
    public TextView altCell12;
    public TextView altCell13;
    public TextView altCell14;
    public TextView altCell15;
    public TextView altCell16;
    public TextView altCell17;
    public TextView altCell18;
    public TextView altCell19;
    public TextView altCell20;
    public TextView altCell21;
    public TextView altCell22;
    public TextView altCell23;
    public TextView altCell24;
    public TextView altCell25;
    public TextView altCell26;
    public TextView altCell27;
    public TextView altCell28;
    public TextView altCell29;
    public TextView altCell30;
    public TextView altCell31;
    public TextView altCell32;
    public TextView altCell33;
    public TextView altCell34;
    public TextView altCell35;
    public TextView altCell36;
    public TextView altCell37;
    public TextView altCell38;
    public TextView altCell39;
    public TextView altCell40;
    public TextView altCell41;
    public TextView altExtra0;
    public TextView altExtra1;
    public TextView altExtra2;
    public TextView altExtra3;
    public TextView altExtra4;
    public TextView altExtra5;
    public TextView altExtra6;
    public TextView altTotal0;
    public TextView altTotal1;
    public TextView altTotal2;
    public TextView altTotal3;
    public TextView altTotal4;
    public TextView altTotal5;
    /**
     * Third section views, filled only through fillThirdSection, which populateRows calls after
     * the alt section.
     */
    public LinearLayout thirdLayout;
    public TextView thirdCell0;
    public TextView thirdCell1;
    public TextView thirdCell2;
    public TextView thirdCell3;
    public TextView thirdCell4;
    public TextView thirdCell5;
    public TextView thirdCell6;
    public TextView thirdCell7;
    public TextView thirdCell8;
    public TextView thirdCell9;
    public TextView thirdCell10;
    public TextView thirdCell11;
    public TextView thirdCell12;
    public TextView thirdCell13;
    public TextView thirdCell14;
    public TextView thirdCell15;
    public TextView thirdCell16;
    public TextView thirdCell17;
    public TextView thirdCell18;
    public TextView thirdCell19;
    public TextView thirdCell20;
    public TextView thirdCell21;
    public TextView thirdCell22;
    public TextView thirdCell23;
    public TextView thirdCell24;
    public TextView thirdCell25;
    public TextView thirdCell26;
    public TextView thirdCell27;
    public TextView thirdCell28;
    public TextView thirdCell29;
    public TextView thirdCell30;
    public TextView thirdCell31;
    public TextView thirdCell32;
    public TextView thirdCell33;
    public TextView thirdCell34;
    public TextView thirdCell35;
    public TextView thirdCell36;
    public TextView thirdCell37;
    public TextView thirdCell38;
    public TextView thirdCell39;
    public TextView thirdCell40;
    public TextView thirdCell41;
    public TextView thirdExtra0;
    public TextView thirdExtra1;
    public TextView thirdExtra2;
    public TextView thirdExtra3;
    public TextView thirdExtra4;
    public TextView thirdExtra5;
    public TextView thirdExtra6;
    public TextView thirdTotal0;
    public TextView thirdTotal1;
    public TextView thirdTotal2;
    public TextView thirdTotal3;
    public TextView thirdTotal4;
    public TextView thirdTotal5;
    /**
     * Bottom section views, filled only through fillBottomSection; its cells and labels are built
     * by MonthCalendar instances on this layout.
     */
    public LinearLayout bottomLayout;
    public TextView bottomCell0;
    public TextView bottomCell1;
    public TextView bottomCell2;
    public TextView bottomCell3;
    public TextView bottomCell4;
    public TextView bottomCell5;
    public TextView bottomCell6;
    public TextView bottomCell7;
    public TextView bottomCell8;
    public TextView bottomCell9;
    public TextView bottomCell10;
    public TextView bottomCell11;
    public TextView bottomCell12;
    public TextView bottomCell13;
    public TextView bottomCell14;
    public TextView bottomCell15;
    public TextView bottomCell16;
    public TextView bottomCell17;
    public TextView bottomCell18;
    public TextView bottomCell19;
    public TextView bottomCell20;
    public TextView bottomCell21;
    public TextView bottomCell22;
    public TextView bottomCell23;
    public TextView bottomCell24;
    public TextView bottomCell25;
    public TextView bottomCell26;
    public TextView bottomCell27;
    public TextView bottomCell28;
    public TextView bottomCell29;
    public TextView bottomCell30;
    public TextView bottomCell31;
    public TextView bottomCell32;
    public TextView bottomCell33;
    public TextView bottomCell34;
    public TextView bottomCell35;
    public TextView bottomCell36;
    public TextView bottomCell37;
    public TextView bottomCell38;
    public TextView bottomCell39;
    public TextView bottomCell40;
    public TextView bottomCell41;
    public TextView bottomExtra0;
    public TextView bottomExtra1;
    public TextView bottomExtra2;
    public TextView bottomExtra3;
    public TextView bottomExtra4;
    public TextView bottomExtra5;
    public TextView bottomExtra6;
    public TextView bottomTotal0;
    public TextView bottomTotal1;
    public TextView bottomTotal2;
    public TextView bottomTotal3;
    public TextView bottomTotal4;
    public TextView bottomTotal5;
    public View spacerOne;
    public View spacerTwo;
    public View spacerThree;
    public View spacerFour;

    /**
     * Expects pass to hold at least eight entries, read as four date and year pairs. A shorter
     * list throws IndexOutOfBoundsException at the reads below, and a null zoneLayout throws
     * NullPointerException at the string switch; both happen before any view is changed. A code
     * that matches no case leaves every row, column and divider as an earlier call left it, yet
     * all four sections are still refilled. Steps run in a fixed order: visibility, main, alt,
     * third, bottom.
     */
    public void populateRows(ArrayList<String> pass, String zoneLayout, BaseActivity baseActivity, int weekStartMode) {
        // Dates sit at the even indexes: for pass = [d1, y1, d2, y2, d3, y3, d4, y4] the main
        // section gets d1, the alt section d2, the third d3 and the bottom d4.
        String passFirstDate = pass.get(0);
        String passSecondDate = pass.get(2);
        String passThirdDate = pass.get(4);
        String passFourthDate = pass.get(6);
        // Years sit at the odd indexes, each paired with the date just before it, so y1 goes with
        // d1 and y4 with d4.
        String passFirstYear = pass.get(1);
        String passSecondYear = pass.get(3);
        String passThirdYear = pass.get(5);
        String passFourthYear = pass.get(7);
        // Which rows and dividers are shown depends on the zone layout
        switch (zoneLayout) {
            case "4":
                // setRowsVisibility leaves the dividers alone, so the four calls below are what
                // hide dividers that an earlier "B" or "H" layout had shown; without them those
                // dividers would stay on screen next to all four rows.
                setRowsVisibility(View.VISIBLE);
                sectionOneDivider.setVisibility(View.GONE);
                sectionTwoDivider.setVisibility(View.GONE);
                sectionThreeDivider.setVisibility(View.GONE);
                sectionFourDivider.setVisibility(View.GONE);
                break;
            case "B":
                // Every case but "4" starts from hideRows so no row, column or divider from an
                // earlier layout stays visible; only the views named after it are turned back on.
                hideRows();
                // Layout "B" shows two halves: the left column with the second row and divider
                // one, and the right column with the fourth row and divider three; the first and
                // third rows stay gone.
                leftColumn.setVisibility(View.VISIBLE);
                secondSectionRow.setVisibility(View.VISIBLE);
                sectionOneDivider.setVisibility(View.VISIBLE);
                rightColumn.setVisibility(View.VISIBLE);
                fourthSectionRow.setVisibility(View.VISIBLE);
                sectionThreeDivider.setVisibility(View.VISIBLE);
                break;
            // Type "D" shows three rows and no left column or divider.
            case "D":
                hideRows();
                rightColumn.setVisibility(View.VISIBLE);
                thirdSectionRow.setVisibility(View.VISIBLE);
                fourthSectionRow.setVisibility(View.VISIBLE);
                break;
            case "G":
                // Layout "G" shows only the left half with both of its rows and no dividers; the
                // right column and the third and fourth rows stay gone.
                hideRows();
                leftColumn.setVisibility(View.VISIBLE);
                firstSectionRow.setVisibility(View.VISIBLE);
                secondSectionRow.setVisibility(View.VISIBLE);
                break;
            case "H":
                // Layout "H" shows the left column with the first row and divider two, and the
                // right column with the third row and divider four; the second and fourth rows
                // stay gone.
                hideRows();
                leftColumn.setVisibility(View.VISIBLE);
                firstSectionRow.setVisibility(View.VISIBLE);
                sectionTwoDivider.setVisibility(View.VISIBLE);
                rightColumn.setVisibility(View.VISIBLE);
                thirdSectionRow.setVisibility(View.VISIBLE);
                sectionFourDivider.setVisibility(View.VISIBLE);
                break;
            case "NULL":
                // "NULL" is a literal code string, not a null reference; it leaves every row,
                // column and divider gone after hideRows, while the text below is still written.
                hideRows();
                break;
        }
        // Rows hidden by the switch are still filled below, so switching zone layouts later shows
        // current text without a second populate call.
        Resources resMain = baseActivity.getResources();
        // Each MonthCalendar here gets the section layout, the constant 1 and weekStartMode
        // unchanged from the caller; the same three arguments are used for every instance in this
        // class.
        MonthCalendar calendarMain =  new MonthCalendar(mainLayout, 1, weekStartMode);
        // The year string is passed as both the first and third argument with the date in between,
        // the same pattern used by every loadMonth and loadMonthLabels call in this class.
        mainTexts = calendarMain.loadMonth(passFirstYear, passFirstDate, passFirstYear, resMain, true);
        // One catch covers all 42 assignments, so the first failure skips the rest without notice.
        // For example, a list of 35 entries updates mainCell0 to mainCell34, get(35) throws, and
        // mainCell35 to mainCell41 keep whatever text they had before. A null cell field stops the
        // run at that cell the same way, and populateRows continues with the labels either way.
        try {
            mainCell0.setText(mainTexts.get(0));
            mainCell1.setText(mainTexts.get(1));
            mainCell2.setText(mainTexts.get(2));
            mainCell3.setText(mainTexts.get(3));
            mainCell4.setText(mainTexts.get(4));
            mainCell5.setText(mainTexts.get(5));
            mainCell6.setText(mainTexts.get(6));
            mainCell7.setText(mainTexts.get(7));
            mainCell8.setText(mainTexts.get(8));
            mainCell9.setText(mainTexts.get(9));
            mainCell10.setText(mainTexts.get(10));
            mainCell11.setText(mainTexts.get(11));
            mainCell12.setText(mainTexts.get(12));
            mainCell13.setText(mainTexts.get(13));
            mainCell14.setText(mainTexts.get(14));
            mainCell15.setText(mainTexts.get(15));
            mainCell16.setText(mainTexts.get(16));
            mainCell17.setText(mainTexts.get(17));
            mainCell18.setText(mainTexts.get(18));
            mainCell19.setText(mainTexts.get(19));
            mainCell20.setText(mainTexts.get(20));
            mainCell21.setText(mainTexts.get(21));
            mainCell22.setText(mainTexts.get(22));
            mainCell23.setText(mainTexts.get(23));
            mainCell24.setText(mainTexts.get(24));
            mainCell25.setText(mainTexts.get(25));
            mainCell26.setText(mainTexts.get(26));
            mainCell27.setText(mainTexts.get(27));
            mainCell28.setText(mainTexts.get(28));
            mainCell29.setText(mainTexts.get(29));
            mainCell30.setText(mainTexts.get(30));
            mainCell31.setText(mainTexts.get(31));
            mainCell32.setText(mainTexts.get(32));
            mainCell33.setText(mainTexts.get(33));
            mainCell34.setText(mainTexts.get(34));
            mainCell35.setText(mainTexts.get(35));
            mainCell36.setText(mainTexts.get(36));
            mainCell37.setText(mainTexts.get(37));
            mainCell38.setText(mainTexts.get(38));
            mainCell39.setText(mainTexts.get(39));
            mainCell40.setText(mainTexts.get(40));
            mainCell41.setText(mainTexts.get(41));
        } catch (Exception ignored) {
        }
        // A fresh MonthCalendar on the same layout and mode supplies the seven labels, so it does
        // not depend on any state left by the loadMonth call above.
        MonthCalendar calendarHeadersMain =  new MonthCalendar(mainLayout, 1, weekStartMode);
        // Same argument order as loadMonth above, but the list is read as seven label texts rather
        // than 42 cells.
        mainExtras = calendarHeadersMain.loadMonthLabels(passFirstYear, passFirstDate, passFirstYear, resMain, true);
        // If the list has fewer than seven entries, labels up to the last present index update and
        // the rest keep their old text; for example five entries set mainExtra0 to mainExtra4
        // only.
        try {
            mainExtra0.setText(mainExtras.get(0));
            mainExtra1.setText(mainExtras.get(1));
            mainExtra2.setText(mainExtras.get(2));
            mainExtra3.setText(mainExtras.get(3));
            mainExtra4.setText(mainExtras.get(4));
            mainExtra5.setText(mainExtras.get(5));
            mainExtra6.setText(mainExtras.get(6));
        } catch (Exception ignored) {
        }
        MonthCalendar headerTotalsMain =  new MonthCalendar(mainLayout, 1, weekStartMode);
        // buildHeader takes the date first and the year second, the reverse of the year-first
        // order used by loadMonth, and gets no Resources.
        mainTotals = headerTotalsMain.buildHeader(passFirstDate, passFirstYear);
        // Six totals are read; a shorter list or a null total field ends the run silently, leaving
        // the remaining totals with their previous text.
        try {
            mainTotal0.setText(mainTotals.get(0));
            mainTotal1.setText(mainTotals.get(1));
            mainTotal2.setText(mainTotals.get(2));
            mainTotal3.setText(mainTotals.get(3));
            mainTotal4.setText(mainTotals.get(4));
            mainTotal5.setText(mainTotals.get(5));
        } catch (Exception ignored) {
        }
        // Returns the same activity resources as resMain; the separate variable only keeps each
        // section's block self-contained.
        Resources resAlt = baseActivity.getResources();
        MonthCalendar calendarAlt =  new MonthCalendar(altLayout, 1, weekStartMode);
        // The alt section's cells are stored into mainTexts, replacing the main section's list, so
        // from here on that field no longer holds the main grid.
        mainTexts = calendarAlt.loadMonth(passSecondYear, passSecondDate, passSecondYear, resAlt, true);
        // Same partial-fill rule as the main cells: an out-of-range index or null cell stops the
        // remaining alt cells from updating.
        try {
            altCell0.setText(mainTexts.get(0));
            altCell1.setText(mainTexts.get(1));
            altCell2.setText(mainTexts.get(2));
            altCell3.setText(mainTexts.get(3));
            altCell4.setText(mainTexts.get(4));
            altCell5.setText(mainTexts.get(5));
            altCell6.setText(mainTexts.get(6));
            altCell7.setText(mainTexts.get(7));
            altCell8.setText(mainTexts.get(8));
            altCell9.setText(mainTexts.get(9));
            altCell10.setText(mainTexts.get(10));
            altCell11.setText(mainTexts.get(11));
            altCell12.setText(mainTexts.get(12));
            altCell13.setText(mainTexts.get(13));
            altCell14.setText(mainTexts.get(14));
            altCell15.setText(mainTexts.get(15));
            altCell16.setText(mainTexts.get(16));
            altCell17.setText(mainTexts.get(17));
            altCell18.setText(mainTexts.get(18));
            altCell19.setText(mainTexts.get(19));
            altCell20.setText(mainTexts.get(20));
            altCell21.setText(mainTexts.get(21));
            altCell22.setText(mainTexts.get(22));
            altCell23.setText(mainTexts.get(23));
            altCell24.setText(mainTexts.get(24));
            altCell25.setText(mainTexts.get(25));
            altCell26.setText(mainTexts.get(26));
            altCell27.setText(mainTexts.get(27));
            altCell28.setText(mainTexts.get(28));
            altCell29.setText(mainTexts.get(29));
            altCell30.setText(mainTexts.get(30));
            altCell31.setText(mainTexts.get(31));
            altCell32.setText(mainTexts.get(32));
            altCell33.setText(mainTexts.get(33));
            altCell34.setText(mainTexts.get(34));
            altCell35.setText(mainTexts.get(35));
            altCell36.setText(mainTexts.get(36));
            altCell37.setText(mainTexts.get(37));
            altCell38.setText(mainTexts.get(38));
            altCell39.setText(mainTexts.get(39));
            altCell40.setText(mainTexts.get(40));
            altCell41.setText(mainTexts.get(41));
        } catch (Exception ignored) {
        }
        MonthCalendar calendarHeadersAlt =  new MonthCalendar(altLayout, 1, weekStartMode);
        // mainExtras is overwritten with the alt labels here, just as mainTexts was above.
        mainExtras = calendarHeadersAlt.loadMonthLabels(passSecondYear, passSecondDate, passSecondYear, resAlt, true);
        try {
            altExtra0.setText(mainExtras.get(0));
            altExtra1.setText(mainExtras.get(1));
            altExtra2.setText(mainExtras.get(2));
            altExtra3.setText(mainExtras.get(3));
            altExtra4.setText(mainExtras.get(4));
            altExtra5.setText(mainExtras.get(5));
            altExtra6.setText(mainExtras.get(6));
        } catch (Exception ignored) {
        }
        // Totals for the alt section come from a third MonthCalendar on altLayout, built
        // independently of the two above.
        MonthCalendar headerTotalsAlt =  new MonthCalendar(altLayout, 1, weekStartMode);
        // mainTotals now holds the alt totals, replacing the main section's six.
        mainTotals = headerTotalsAlt.buildHeader(passSecondDate, passSecondYear);
        try {
            altTotal0.setText(mainTotals.get(0));
            altTotal1.setText(mainTotals.get(1));
            altTotal2.setText(mainTotals.get(2));
            altTotal3.setText(mainTotals.get(3));
            altTotal4.setText(mainTotals.get(4));
            altTotal5.setText(mainTotals.get(5));
        } catch (Exception ignored) {
        }
        // The third section gets the pair at indexes 4 and 5.
        fillThirdSection(weekStartMode, passThirdDate, passThirdYear, baseActivity.getResources());
        // Runs last, so after populateRows returns, mainTexts, mainExtras and mainTotals hold the
        // bottom section's lists.
        fillBottomSection(weekStartMode, passFourthDate, passFourthYear, baseActivity.getResources());
    }

    /**
     * Sets all six rows and columns and all four dividers to GONE, so they take no layout space,
     * unlike INVISIBLE, which keeps the space. The zone cases call this as a reset before showing
     * their own subset.
     */
    public final void hideRows() {
        setRowsVisibility(View.GONE);
        sectionOneDivider.setVisibility(View.GONE);
        sectionTwoDivider.setVisibility(View.GONE);
        sectionThreeDivider.setVisibility(View.GONE);
        sectionFourDivider.setVisibility(View.GONE);
    }

    /**
     * With fillCells true, the four section rows are set to white and every day cell in all four sections
     * gets calfill, while rowColor is not read. With fillCells false, only the four rows take rowColor as a
     * color, and the day cells keep whatever background they already had, including an earlier
     * calfill.
     */
    public void applyBackground (Drawable calfill, int rowColor, boolean fillCells) {
        // Covers 168 day cells, four sections of 42; label and total cells are left as they are in
        // both branches.
        if (fillCells) {
            // The left and right columns are never recolored by this method in either branch.
            firstSectionRow.setBackgroundColor(Color.WHITE);
            secondSectionRow.setBackgroundColor(Color.WHITE);
            thirdSectionRow.setBackgroundColor(Color.WHITE);
            fourthSectionRow.setBackgroundColor(Color.WHITE);
            mainCell0.setBackground(calfill);
            mainCell1.setBackground(calfill);
            mainCell2.setBackground(calfill);
            mainCell3.setBackground(calfill);
            mainCell4.setBackground(calfill);
            mainCell5.setBackground(calfill);
            mainCell6.setBackground(calfill);
            mainCell7.setBackground(calfill);
            mainCell8.setBackground(calfill);
            mainCell9.setBackground(calfill);
            mainCell10.setBackground(calfill);
            mainCell11.setBackground(calfill);
            mainCell12.setBackground(calfill);
            mainCell13.setBackground(calfill);
            mainCell14.setBackground(calfill);
            mainCell15.setBackground(calfill);
            mainCell16.setBackground(calfill);
            mainCell17.setBackground(calfill);
            mainCell18.setBackground(calfill);
            mainCell19.setBackground(calfill);
            mainCell20.setBackground(calfill);
            mainCell21.setBackground(calfill);
            mainCell22.setBackground(calfill);
            mainCell23.setBackground(calfill);
            mainCell24.setBackground(calfill);
            mainCell25.setBackground(calfill);
            mainCell26.setBackground(calfill);
            mainCell27.setBackground(calfill);
            mainCell28.setBackground(calfill);
            mainCell29.setBackground(calfill);
            mainCell30.setBackground(calfill);
            mainCell31.setBackground(calfill);
            mainCell32.setBackground(calfill);
            mainCell33.setBackground(calfill);
            mainCell34.setBackground(calfill);
            mainCell35.setBackground(calfill);
            mainCell36.setBackground(calfill);
            mainCell37.setBackground(calfill);
            mainCell38.setBackground(calfill);
            mainCell39.setBackground(calfill);
            mainCell40.setBackground(calfill);
            mainCell41.setBackground(calfill);
            // Cells are painted section by section in the same order they are filled: main, alt,
            // third, then bottom.
            altCell0.setBackground(calfill);
            altCell1.setBackground(calfill);
            altCell2.setBackground(calfill);
            altCell3.setBackground(calfill);
            altCell4.setBackground(calfill);
            altCell5.setBackground(calfill);
            altCell6.setBackground(calfill);
            altCell7.setBackground(calfill);
            altCell8.setBackground(calfill);
            altCell9.setBackground(calfill);
            altCell10.setBackground(calfill);
            altCell11.setBackground(calfill);
            altCell12.setBackground(calfill);
            altCell13.setBackground(calfill);
            altCell14.setBackground(calfill);
            altCell15.setBackground(calfill);
            altCell16.setBackground(calfill);
            altCell17.setBackground(calfill);
            altCell18.setBackground(calfill);
            altCell19.setBackground(calfill);
            altCell20.setBackground(calfill);
            altCell21.setBackground(calfill);
            altCell22.setBackground(calfill);
            altCell23.setBackground(calfill);
            altCell24.setBackground(calfill);
            altCell25.setBackground(calfill);
            altCell26.setBackground(calfill);
            altCell27.setBackground(calfill);
            altCell28.setBackground(calfill);
            altCell29.setBackground(calfill);
            altCell30.setBackground(calfill);
            altCell31.setBackground(calfill);
            altCell32.setBackground(calfill);
            altCell33.setBackground(calfill);
            altCell34.setBackground(calfill);
            altCell35.setBackground(calfill);
            altCell36.setBackground(calfill);
            altCell37.setBackground(calfill);
            altCell38.setBackground(calfill);
            altCell39.setBackground(calfill);
            altCell40.setBackground(calfill);
            altCell41.setBackground(calfill);
            thirdCell0.setBackground(calfill);
            thirdCell1.setBackground(calfill);
            thirdCell2.setBackground(calfill);
            thirdCell3.setBackground(calfill);
            thirdCell4.setBackground(calfill);
            thirdCell5.setBackground(calfill);
            thirdCell6.setBackground(calfill);
            thirdCell7.setBackground(calfill);
            thirdCell8.setBackground(calfill);
            thirdCell9.setBackground(calfill);
            thirdCell10.setBackground(calfill);
            thirdCell11.setBackground(calfill);
            thirdCell12.setBackground(calfill);
            thirdCell13.setBackground(calfill);
            thirdCell14.setBackground(calfill);
            thirdCell15.setBackground(calfill);
            thirdCell16.setBackground(calfill);
            thirdCell17.setBackground(calfill);
            thirdCell18.setBackground(calfill);
            thirdCell19.setBackground(calfill);
            thirdCell20.setBackground(calfill);
            thirdCell21.setBackground(calfill);
            thirdCell22.setBackground(calfill);
            thirdCell23.setBackground(calfill);
            thirdCell24.setBackground(calfill);
            thirdCell25.setBackground(calfill);
            thirdCell26.setBackground(calfill);
            thirdCell27.setBackground(calfill);
            thirdCell28.setBackground(calfill);
            thirdCell29.setBackground(calfill);
            thirdCell30.setBackground(calfill);
            thirdCell31.setBackground(calfill);
            thirdCell32.setBackground(calfill);
            thirdCell33.setBackground(calfill);
            thirdCell34.setBackground(calfill);
            thirdCell35.setBackground(calfill);
            thirdCell36.setBackground(calfill);
            thirdCell37.setBackground(calfill);
            thirdCell38.setBackground(calfill);
            thirdCell39.setBackground(calfill);
            thirdCell40.setBackground(calfill);
            thirdCell41.setBackground(calfill);
            bottomCell0.setBackground(calfill);
            bottomCell1.setBackground(calfill);
            bottomCell2.setBackground(calfill);
            bottomCell3.setBackground(calfill);
            bottomCell4.setBackground(calfill);
            bottomCell5.setBackground(calfill);
            bottomCell6.setBackground(calfill);
            bottomCell7.setBackground(calfill);
            bottomCell8.setBackground(calfill);
            bottomCell9.setBackground(calfill);
            bottomCell10.setBackground(calfill);
            bottomCell11.setBackground(calfill);
            bottomCell12.setBackground(calfill);
            bottomCell13.setBackground(calfill);
            bottomCell14.setBackground(calfill);
            bottomCell15.setBackground(calfill);
            bottomCell16.setBackground(calfill);
            bottomCell17.setBackground(calfill);
            bottomCell18.setBackground(calfill);
            bottomCell19.setBackground(calfill);
            bottomCell20.setBackground(calfill);
            bottomCell21.setBackground(calfill);
            bottomCell22.setBackground(calfill);
            bottomCell23.setBackground(calfill);
            bottomCell24.setBackground(calfill);
            bottomCell25.setBackground(calfill);
            bottomCell26.setBackground(calfill);
            bottomCell27.setBackground(calfill);
            bottomCell28.setBackground(calfill);
            bottomCell29.setBackground(calfill);
            bottomCell30.setBackground(calfill);
            bottomCell31.setBackground(calfill);
            bottomCell32.setBackground(calfill);
            bottomCell33.setBackground(calfill);
            bottomCell34.setBackground(calfill);
            bottomCell35.setBackground(calfill);
            bottomCell36.setBackground(calfill);
            bottomCell37.setBackground(calfill);
            bottomCell38.setBackground(calfill);
            bottomCell39.setBackground(calfill);
            bottomCell40.setBackground(calfill);
            bottomCell41.setBackground(calfill);
        } else {
            // rowColor is passed straight to setBackgroundColor, so it is read as a packed color
            // int, not as a mode flag or resource id.
            firstSectionRow.setBackgroundColor(rowColor);
            secondSectionRow.setBackgroundColor(rowColor);
            thirdSectionRow.setBackgroundColor(rowColor);
            fourthSectionRow.setBackgroundColor(rowColor);
        }
    }

    /**
     * Public, so a caller can refresh the third section alone with a new date and year; that call
     * still overwrites all three shared list fields with this section's lists. Resources are
     * passed in rather than read from an activity, so a caller without a BaseActivity can use it.
     */
    public final void fillThirdSection(int weekStartMode, String passThirdDate, String passThirdYear, Resources resources) {
        MonthCalendar calendarThird =  new MonthCalendar(thirdLayout, 1, weekStartMode);
        // Same year, date, year argument order as the first two sections; the returned list
        // replaces mainTexts.
        mainTexts = calendarThird.loadMonth(passThirdYear, passThirdDate, passThirdYear, resources, true);
        // A list shorter than 42 or a null third cell leaves the remaining third cells with their
        // old text, with no error reported.
        try {
            thirdCell0.setText(mainTexts.get(0));
            thirdCell1.setText(mainTexts.get(1));
            thirdCell2.setText(mainTexts.get(2));
            thirdCell3.setText(mainTexts.get(3));
            thirdCell4.setText(mainTexts.get(4));
            thirdCell5.setText(mainTexts.get(5));
            thirdCell6.setText(mainTexts.get(6));
            thirdCell7.setText(mainTexts.get(7));
            thirdCell8.setText(mainTexts.get(8));
            thirdCell9.setText(mainTexts.get(9));
            thirdCell10.setText(mainTexts.get(10));
            thirdCell11.setText(mainTexts.get(11));
            thirdCell12.setText(mainTexts.get(12));
            thirdCell13.setText(mainTexts.get(13));
            thirdCell14.setText(mainTexts.get(14));
            thirdCell15.setText(mainTexts.get(15));
            thirdCell16.setText(mainTexts.get(16));
            thirdCell17.setText(mainTexts.get(17));
            thirdCell18.setText(mainTexts.get(18));
            thirdCell19.setText(mainTexts.get(19));
            thirdCell20.setText(mainTexts.get(20));
            thirdCell21.setText(mainTexts.get(21));
            thirdCell22.setText(mainTexts.get(22));
            thirdCell23.setText(mainTexts.get(23));
            thirdCell24.setText(mainTexts.get(24));
            thirdCell25.setText(mainTexts.get(25));
            thirdCell26.setText(mainTexts.get(26));
            thirdCell27.setText(mainTexts.get(27));
            thirdCell28.setText(mainTexts.get(28));
            thirdCell29.setText(mainTexts.get(29));
            thirdCell30.setText(mainTexts.get(30));
            thirdCell31.setText(mainTexts.get(31));
            thirdCell32.setText(mainTexts.get(32));
            thirdCell33.setText(mainTexts.get(33));
            thirdCell34.setText(mainTexts.get(34));
            thirdCell35.setText(mainTexts.get(35));
            thirdCell36.setText(mainTexts.get(36));
            thirdCell37.setText(mainTexts.get(37));
            thirdCell38.setText(mainTexts.get(38));
            thirdCell39.setText(mainTexts.get(39));
            thirdCell40.setText(mainTexts.get(40));
            thirdCell41.setText(mainTexts.get(41));
        } catch (Exception ignored) {
        }
        MonthCalendar calendarHeadersThird =  new MonthCalendar(thirdLayout, 1, weekStartMode);
        // Seven labels expected; missing entries leave the later thirdExtra fields unchanged.
        mainExtras = calendarHeadersThird.loadMonthLabels(passThirdYear, passThirdDate, passThirdYear, resources, true);
        try {
            thirdExtra0.setText(mainExtras.get(0));
            thirdExtra1.setText(mainExtras.get(1));
            thirdExtra2.setText(mainExtras.get(2));
            thirdExtra3.setText(mainExtras.get(3));
            thirdExtra4.setText(mainExtras.get(4));
            thirdExtra5.setText(mainExtras.get(5));
            thirdExtra6.setText(mainExtras.get(6));
        } catch (Exception ignored) {
        }
        MonthCalendar headerTotalsThird =  new MonthCalendar(thirdLayout, 1, weekStartMode);
        // Date before year, as in the other buildHeader calls; six entries are read below.
        mainTotals = headerTotalsThird.buildHeader(passThirdDate, passThirdYear);
        try {
            thirdTotal0.setText(mainTotals.get(0));
            thirdTotal1.setText(mainTotals.get(1));
            thirdTotal2.setText(mainTotals.get(2));
            thirdTotal3.setText(mainTotals.get(3));
            thirdTotal4.setText(mainTotals.get(4));
            thirdTotal5.setText(mainTotals.get(5));
        } catch (Exception ignored) {
        }
    }

    /**
     * Public like fillThirdSection, so the bottom section can be refreshed alone; it also replaces
     * all three shared list fields, so its lists are the ones left in them afterwards.
     */
    public final void fillBottomSection(int weekStartMode, String passFourthDate, String passFourthYear, Resources resources) {
        MonthCalendar calendarBottom =  new MonthCalendar(bottomLayout, 1, weekStartMode);
        // The bottom section's cells come from a MonthCalendar on bottomLayout with the same
        // constant and weekStartMode as the other sections.
        mainTexts = calendarBottom.loadMonth(passFourthYear, passFourthDate, passFourthYear, resources, true);
        // The first failing index or null bottom cell ends the run, so later bottom cells keep
        // their previous text.
        try {
            bottomCell0.setText(mainTexts.get(0));
            bottomCell1.setText(mainTexts.get(1));
            bottomCell2.setText(mainTexts.get(2));
            bottomCell3.setText(mainTexts.get(3));
            bottomCell4.setText(mainTexts.get(4));
            bottomCell5.setText(mainTexts.get(5));
            bottomCell6.setText(mainTexts.get(6));
            bottomCell7.setText(mainTexts.get(7));
            bottomCell8.setText(mainTexts.get(8));
            bottomCell9.setText(mainTexts.get(9));
            bottomCell10.setText(mainTexts.get(10));
            bottomCell11.setText(mainTexts.get(11));
            bottomCell12.setText(mainTexts.get(12));
            bottomCell13.setText(mainTexts.get(13));
            bottomCell14.setText(mainTexts.get(14));
            bottomCell15.setText(mainTexts.get(15));
            bottomCell16.setText(mainTexts.get(16));
            bottomCell17.setText(mainTexts.get(17));
            bottomCell18.setText(mainTexts.get(18));
            bottomCell19.setText(mainTexts.get(19));
            bottomCell20.setText(mainTexts.get(20));
            bottomCell21.setText(mainTexts.get(21));
            bottomCell22.setText(mainTexts.get(22));
            bottomCell23.setText(mainTexts.get(23));
            bottomCell24.setText(mainTexts.get(24));
            bottomCell25.setText(mainTexts.get(25));
            bottomCell26.setText(mainTexts.get(26));
            bottomCell27.setText(mainTexts.get(27));
            bottomCell28.setText(mainTexts.get(28));
            bottomCell29.setText(mainTexts.get(29));
            bottomCell30.setText(mainTexts.get(30));
            bottomCell31.setText(mainTexts.get(31));
            bottomCell32.setText(mainTexts.get(32));
            bottomCell33.setText(mainTexts.get(33));
            bottomCell34.setText(mainTexts.get(34));
            bottomCell35.setText(mainTexts.get(35));
            bottomCell36.setText(mainTexts.get(36));
            bottomCell37.setText(mainTexts.get(37));
            bottomCell38.setText(mainTexts.get(38));
            bottomCell39.setText(mainTexts.get(39));
            bottomCell40.setText(mainTexts.get(40));
            bottomCell41.setText(mainTexts.get(41));
        } catch (Exception ignored) {
        }
        MonthCalendar calendarHeadersBottom =  new MonthCalendar(bottomLayout, 1, weekStartMode);
        // Seven bottom labels expected; a shorter list updates only the leading ones.
        mainExtras = calendarHeadersBottom.loadMonthLabels(passFourthYear, passFourthDate, passFourthYear, resources, true);
        try {
            bottomExtra0.setText(mainExtras.get(0));
            bottomExtra1.setText(mainExtras.get(1));
            bottomExtra2.setText(mainExtras.get(2));
            bottomExtra3.setText(mainExtras.get(3));
            bottomExtra4.setText(mainExtras.get(4));
            bottomExtra5.setText(mainExtras.get(5));
            bottomExtra6.setText(mainExtras.get(6));
        } catch (Exception ignored) {
        }
        MonthCalendar headerTotalsBottom =  new MonthCalendar(mainLayout, 1, weekStartMode);
        // mainTotals receives the bottom totals here; this is the last write to that field in
        // populateRows.
        mainTotals = headerTotalsBottom.buildHeader(passFourthDate, passFourthYear);
        // Six totals read; any failure leaves the remaining bottom totals unchanged and is not
        // reported to the caller.
        try {
            bottomTotal0.setText(mainTotals.get(0));
            bottomTotal1.setText(mainTotals.get(1));
            bottomTotal2.setText(mainTotals.get(2));
            bottomTotal3.setText(mainTotals.get(3));
            bottomTotal4.setText(mainTotals.get(4));
            bottomTotal5.setText(mainTotals.get(5));
        } catch (Exception ignored) {
        }
    }

    /**
     * Applies one visibility value to the left and right columns and the four section rows. The four dividers
     * are left as they are, so callers set them separately, as case "4" and hideRows do.
     */
    public final void setRowsVisibility(int visibility) {
        leftColumn.setVisibility(visibility);
        rightColumn.setVisibility(visibility);
        firstSectionRow.setVisibility(visibility);
        secondSectionRow.setVisibility(visibility);
        thirdSectionRow.setVisibility(visibility);
        fourthSectionRow.setVisibility(visibility);
    }
}

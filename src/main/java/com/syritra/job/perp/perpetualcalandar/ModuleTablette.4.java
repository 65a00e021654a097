package com.syritra.job.perp.perpetualcalandar;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.calendar.ResultTableView;

import cog.rhiana.LayoutCase;
import cog.rhiana.LayoutGrandeDate;

import e.h_2;

/**
 * Screen that holds four small month grids (tab1G, tab2G, tab1D, tab2D), one large grid (tabP) and
 * a date entry panel. Its public view fields stay null until bindViews() has run.
 */
public class ModuleTablette extends h_2 implements View.OnTouchListener, SharedPreferences.OnSharedPreferenceChangeListener{
    public TextView monthTab2G;
    public LayoutCase dayCell34;
    public TextView monthLabel;
    public LayoutCase dayCell35;
    public TextView monthTab2D;
    public LayoutCase dayCell36;
    public TextView headerDate;
    public LayoutCase dayCell37;
    public TextView headerE;
    public LayoutCase dayCell38;
    public TextView headerF;
    public LayoutCase dayCell39;
    public TextView headerYear;
    public LayoutCase dayCell40;
    public TextView headerDay;
    public LayoutCase dayCell41;
    public TextView headerWeek;
    public LayoutCase dayCell42;
    public TextView dateText;
    public View goneTabView;
    public View topBorderView;
    public LinearLayout firstWeekRow;
    public LinearLayout lastWeekRow;
    public TextView dayHeader0;
    public TextView dayHeader1;
    public ConstraintLayout constraintControleur;
    public TextView dayHeader2;
    public TextView dayHeader3;
    public TextView dayHeader4;
    public TextView dayHeader5;
    public LayoutCase dayCell1;
    public TextView dayHeader6;
    public LayoutCase dayCell2;
    public LayoutCase dayCell3;
    public LayoutCase dayCell4;
    public ImageView backgroundView;
    public LayoutCase dayCell5;
    public LinearLayout bigDateLayout;
    public LayoutCase dayCell6;
    public TextView textItem0;
    public LayoutCase dayCell7;
    public TextView textItem1;
    public LayoutCase dayCell8;
    public TextView textItem2;
    public LayoutCase dayCell9;
    public TextView textItem3;
    public LayoutCase dayCell10;
    public TextView textItem4;
    public LayoutCase dayCell11;
    public TextView textItem5;
    public LayoutCase dayCell12;
    public LinearLayout bigImageContainer;
    public View weekRowZeroView;
    public LayoutCase dayCell13;
    public LayoutCase dayCell14;
    public LayoutCase dayCell15;
    public LayoutCase dayCell16;
    public LinearLayout leftColumn;
    public LayoutCase dayCell17;
    public LinearLayout rightColumn;
    public LayoutCase dayCell18;
    public LinearLayout centerColumn;
    public LayoutCase dayCell19;
    public LayoutCase dayCell20;
    public LayoutCase dayCell21;
    public LayoutCase dayCell22;
    public Drawable backgroundDrawable;
    public LayoutCase dayCell23;
    public LayoutCase dayCell24;
    public LayoutCase dayCell25;
    public LayoutCase dayCell26;
    public LayoutCase dayCell27;
    public LayoutCase dayCell28;
    public LayoutCase dayCell29;
    public LayoutCase dayCell30;
    public LayoutCase dayCell31;
    public LayoutCase dayCell32;
    public TextView monthTab1G;
    public LayoutCase dayCell33;
    public String languageIndex;
    public LinearLayout leftPanel;
    public LinearLayout calendarMaster;
    public TextView dateIndexTab;
    public LayoutGrandeDate bigDateCell;
    public LinearLayout agendaPanel;
    public EditText dayEdit;
    public EditText dayEditAlt;
    public Spinner monthSpinner;
    public EditText eventPlaceEdit;
    public TextView dayLabel2;
    public ResultTableView calendarViews;
    public boolean showAllDays;
    public boolean refreshPending;

    /*
     * binds the calendar views of the layout to the fields
     */
    public final void bindViews() {

        // This value comes from the string resources, so it follows the resource set picked for
        // the current locale and can differ between translations.
        this.languageIndex = getResources().getString(R.string.numeroLangueIndex);

        // Copy the flag before the try block below, because the totals visibility is computed from
        // calendarViews.expanded, not from showAllDays. Changing showAllDays after this call has
        // no effect until bindViews() runs again.
        calendarViews.expanded = this.showAllDays;
        // Each grid has 42 day cells, six rows of seven. The fields are zero-based and the ids
        // one-based: mainCell0 is tab1G_j1 and mainCell41 is tab1G_j42. The same offset holds for
        // the alt, third and bottom grids.
        calendarViews.mainCell0 = ((TextView) findViewById(R.id.tab1G_j1));
        calendarViews.mainCell1 = ((TextView) findViewById(R.id.tab1G_j2));
        calendarViews.mainCell2 = ((TextView) findViewById(R.id.tab1G_j3));
        calendarViews.mainCell3 = ((TextView) findViewById(R.id.tab1G_j4));
        calendarViews.mainCell4 = ((TextView) findViewById(R.id.tab1G_j5));
        calendarViews.mainCell5 = ((TextView) findViewById(R.id.tab1G_j6));
        calendarViews.mainCell6 = ((TextView) findViewById(R.id.tab1G_j7));
        calendarViews.mainCell7 = ((TextView) findViewById(R.id.tab1G_j8));
        calendarViews.mainCell8 = ((TextView) findViewById(R.id.tab1G_j9));
        calendarViews.mainCell9 = ((TextView) findViewById(R.id.tab1G_j10));
        calendarViews.mainCell10 = ((TextView) findViewById(R.id.tab1G_j11));
        calendarViews.mainCell11 = ((TextView) findViewById(R.id.tab1G_j12));
        calendarViews.mainCell12 = ((TextView) findViewById(R.id.tab1G_j13));
        calendarViews.mainCell13 = ((TextView) findViewById(R.id.tab1G_j14));
        calendarViews.mainCell14 = ((TextView) findViewById(R.id.tab1G_j15));
        calendarViews.mainCell15 = ((TextView) findViewById(R.id.tab1G_j16));
        calendarViews.mainCell16 = ((TextView) findViewById(R.id.tab1G_j17));
        calendarViews.mainCell17 = ((TextView) findViewById(R.id.tab1G_j18));
        calendarViews.mainCell18 = ((TextView) findViewById(R.id.tab1G_j19));
        calendarViews.mainCell19 = ((TextView) findViewById(R.id.tab1G_j20));
        calendarViews.mainCell20 = ((TextView) findViewById(R.id.tab1G_j21));
        calendarViews.mainCell21 = ((TextView) findViewById(R.id.tab1G_j22));
        calendarViews.mainCell22 = ((TextView) findViewById(R.id.tab1G_j23));
        calendarViews.mainCell23 = ((TextView) findViewById(R.id.tab1G_j24));
        calendarViews.mainCell24 = ((TextView) findViewById(R.id.tab1G_j25));
        calendarViews.mainCell25 = ((TextView) findViewById(R.id.tab1G_j26));
        calendarViews.mainCell26 = ((TextView) findViewById(R.id.tab1G_j27));
        calendarViews.mainCell27 = ((TextView) findViewById(R.id.tab1G_j28));
        calendarViews.mainCell28 = ((TextView) findViewById(R.id.tab1G_j29));
        calendarViews.mainCell29 = ((TextView) findViewById(R.id.tab1G_j30));
        calendarViews.mainCell30 = ((TextView) findViewById(R.id.tab1G_j31));
        calendarViews.mainCell31 = ((TextView) findViewById(R.id.tab1G_j32));
        calendarViews.mainCell32 = ((TextView) findViewById(R.id.tab1G_j33));
        calendarViews.mainCell33 = ((TextView) findViewById(R.id.tab1G_j34));
        calendarViews.mainCell34 = ((TextView) findViewById(R.id.tab1G_j35));
        calendarViews.mainCell35 = ((TextView) findViewById(R.id.tab1G_j36));
        calendarViews.mainCell36 = ((TextView) findViewById(R.id.tab1G_j37));
        calendarViews.mainCell37 = ((TextView) findViewById(R.id.tab1G_j38));
        calendarViews.mainCell38 = ((TextView) findViewById(R.id.tab1G_j39));
        calendarViews.mainCell39 = ((TextView) findViewById(R.id.tab1G_j40));
        calendarViews.mainCell40 = ((TextView) findViewById(R.id.tab1G_j41));
        calendarViews.mainCell41 = ((TextView) findViewById(R.id.tab1G_j42));
        // Extra0 to Extra6 follow the id suffixes lun to dim, so index 0 is the first column and
        // index 6 the last. The other three grids use the same order.
        calendarViews.mainExtra0 = ((TextView) findViewById(R.id.tab1G_txt_lun));
        calendarViews.mainExtra1 = ((TextView) findViewById(R.id.tab1G_txt_mar));
        calendarViews.mainExtra2 = ((TextView) findViewById(R.id.tab1G_txt_mer));
        calendarViews.mainExtra3 = ((TextView) findViewById(R.id.tab1G_txt_jeu));
        calendarViews.mainExtra4 = ((TextView) findViewById(R.id.tab1G_txt_ven));
        calendarViews.mainExtra5 = ((TextView) findViewById(R.id.tab1G_txt_sam));
        calendarViews.mainExtra6 = ((TextView) findViewById(R.id.tab1G_txt_dim));
        // Six totals, one per row of the 42-cell grid. Total0 is sem1 and Total5 is sem6.
        calendarViews.mainTotal0 = (TextView) findViewById(R.id.tab1G_sem1);
        calendarViews.mainTotal1 = (TextView) findViewById(R.id.tab1G_sem2);
        calendarViews.mainTotal2 = (TextView) findViewById(R.id.tab1G_sem3);
        calendarViews.mainTotal3 = (TextView) findViewById(R.id.tab1G_sem4);
        calendarViews.mainTotal4 = (TextView) findViewById(R.id.tab1G_sem5);
        calendarViews.mainTotal5 = (TextView) findViewById(R.id.tab1G_sem6);
        // Only the first week row of this grid is kept as a layout. The other rows are reached
        // through their cells.
        calendarViews.mainLayout = ((LinearLayout) findViewById(R.id.tab1G_ligne_sem1));
        // Second grid, bound with the same zero-to-one offset: altCell0 is tab2G_j1.
        calendarViews.altCell0 = ((TextView) findViewById(R.id.tab2G_j1));
        calendarViews.altCell1 = ((TextView) findViewById(R.id.tab2G_j2));
        calendarViews.altCell2 = ((TextView) findViewById(R.id.tab2G_j3));
        calendarViews.altCell3 = ((TextView) findViewById(R.id.tab2G_j4));
        calendarViews.altCell4 = ((TextView) findViewById(R.id.tab2G_j5));
        calendarViews.altCell5 = ((TextView) findViewById(R.id.tab2G_j6));
        calendarViews.altCell6 = ((TextView) findViewById(R.id.tab2G_j7));
        calendarViews.altCell7 = ((TextView) findViewById(R.id.tab2G_j8));
        calendarViews.altCell8 = ((TextView) findViewById(R.id.tab2G_j9));
        calendarViews.altCell9 = ((TextView) findViewById(R.id.tab2G_j10));
        calendarViews.altCell10 = ((TextView) findViewById(R.id.tab2G_j11));
        calendarViews.altCell11 = ((TextView) findViewById(R.id.tab2G_j12));
        calendarViews.altCell12 = ((TextView) findViewById(R.id.tab2G_j13));
        calendarViews.altCell13 = ((TextView) findViewById(R.id.tab2G_j14));
        calendarViews.altCell14 = ((TextView) findViewById(R.id.tab2G_j15));
        calendarViews.altCell15 = ((TextView) findViewById(R.id.tab2G_j16));
        calendarViews.altCell16 = ((TextView) findViewById(R.id.tab2G_j17));
        calendarViews.altCell17 = ((TextView) findViewById(R.id.tab2G_j18));
        calendarViews.altCell18 = ((TextView) findViewById(R.id.tab2G_j19));
        calendarViews.altCell19 = ((TextView) findViewById(R.id.tab2G_j20));
        calendarViews.altCell20 = ((TextView) findViewById(R.id.tab2G_j21));
        calendarViews.altCell21 = ((TextView) findViewById(R.id.tab2G_j22));
        calendarViews.altCell22 = ((TextView) findViewById(R.id.tab2G_j23));
        calendarViews.altCell23 = ((TextView) findViewById(R.id.tab2G_j24));
        calendarViews.altCell24 = ((TextView) findViewById(R.id.tab2G_j25));
        calendarViews.altCell25 = ((TextView) findViewById(R.id.tab2G_j26));
        calendarViews.altCell26 = ((TextView) findViewById(R.id.tab2G_j27));
        calendarViews.altCell27 = ((TextView) findViewById(R.id.tab2G_j28));
        calendarViews.altCell28 = ((TextView) findViewById(R.id.tab2G_j29));
        calendarViews.altCell29 = ((TextView) findViewById(R.id.tab2G_j30));
        calendarViews.altCell30 = ((TextView) findViewById(R.id.tab2G_j31));
        calendarViews.altCell31 = ((TextView) findViewById(R.id.tab2G_j32));
        calendarViews.altCell32 = ((TextView) findViewById(R.id.tab2G_j33));
        calendarViews.altCell33 = ((TextView) findViewById(R.id.tab2G_j34));
        calendarViews.altCell34 = ((TextView) findViewById(R.id.tab2G_j35));
        calendarViews.altCell35 = ((TextView) findViewById(R.id.tab2G_j36));
        calendarViews.altCell36 = ((TextView) findViewById(R.id.tab2G_j37));
        calendarViews.altCell37 = ((TextView) findViewById(R.id.tab2G_j38));
        calendarViews.altCell38 = ((TextView) findViewById(R.id.tab2G_j39));
        calendarViews.altCell39 = ((TextView) findViewById(R.id.tab2G_j40));
        calendarViews.altCell40 = ((TextView) findViewById(R.id.tab2G_j41));
        calendarViews.altCell41 = ((TextView) findViewById(R.id.tab2G_j42));

        calendarViews.altExtra0 = ((TextView) findViewById(R.id.tab2G_txt_lun));
        calendarViews.altExtra1 = ((TextView) findViewById(R.id.tab2G_txt_mar));
        calendarViews.altExtra2 = ((TextView) findViewById(R.id.tab2G_txt_mer));
        calendarViews.altExtra3 = ((TextView) findViewById(R.id.tab2G_txt_jeu));
        calendarViews.altExtra4 = ((TextView) findViewById(R.id.tab2G_txt_ven));
        calendarViews.altExtra5 = ((TextView) findViewById(R.id.tab2G_txt_sam));
        calendarViews.altExtra6 = ((TextView) findViewById(R.id.tab2G_txt_dim));
        calendarViews.altTotal0 = ((TextView) findViewById(R.id.tab2G_sem1));
        calendarViews.altTotal1 = ((TextView) findViewById(R.id.tab2G_sem2));
        calendarViews.altTotal2 = ((TextView) findViewById(R.id.tab2G_sem3));
        calendarViews.altTotal3 = ((TextView) findViewById(R.id.tab2G_sem4));
        calendarViews.altTotal4 = ((TextView) findViewById(R.id.tab2G_sem5));
        calendarViews.altTotal5 = ((TextView) findViewById(R.id.tab2G_sem6));
        calendarViews.altLayout = ((LinearLayout) findViewById(R.id.tab2G_ligne_sem1));
        // Third grid: thirdCell0 is tab1D_j1.
        calendarViews.thirdCell0 = ((TextView) findViewById(R.id.tab1D_j1));
        calendarViews.thirdCell1 = ((TextView) findViewById(R.id.tab1D_j2));
        calendarViews.thirdCell2 = ((TextView) findViewById(R.id.tab1D_j3));
        calendarViews.thirdCell3 = ((TextView) findViewById(R.id.tab1D_j4));
        calendarViews.thirdCell4 = ((TextView) findViewById(R.id.tab1D_j5));
        calendarViews.thirdCell5 = ((TextView) findViewById(R.id.tab1D_j6));
        calendarViews.thirdCell6 = ((TextView) findViewById(R.id.tab1D_j7));
        calendarViews.thirdCell7 = ((TextView) findViewById(R.id.tab1D_j8));
        calendarViews.thirdCell8 = ((TextView) findViewById(R.id.tab1D_j9));
        calendarViews.thirdCell9 = ((TextView) findViewById(R.id.tab1D_j10));
        calendarViews.thirdCell10 = ((TextView) findViewById(R.id.tab1D_j11));
        calendarViews.thirdCell11 = ((TextView) findViewById(R.id.tab1D_j12));
        calendarViews.thirdCell12 = ((TextView) findViewById(R.id.tab1D_j13));
        calendarViews.thirdCell13 = ((TextView) findViewById(R.id.tab1D_j14));
        calendarViews.thirdCell14 = ((TextView) findViewById(R.id.tab1D_j15));
        calendarViews.thirdCell15 = ((TextView) findViewById(R.id.tab1D_j16));
        calendarViews.thirdCell16 = ((TextView) findViewById(R.id.tab1D_j17));
        calendarViews.thirdCell17 = ((TextView) findViewById(R.id.tab1D_j18));
        calendarViews.thirdCell18 = ((TextView) findViewById(R.id.tab1D_j19));
        calendarViews.thirdCell19 = ((TextView) findViewById(R.id.tab1D_j20));
        calendarViews.thirdCell20 = ((TextView) findViewById(R.id.tab1D_j21));
        calendarViews.thirdCell21 = ((TextView) findViewById(R.id.tab1D_j22));
        calendarViews.thirdCell22 = ((TextView) findViewById(R.id.tab1D_j23));
        calendarViews.thirdCell23 = ((TextView) findViewById(R.id.tab1D_j24));
        calendarViews.thirdCell24 = ((TextView) findViewById(R.id.tab1D_j25));
        calendarViews.thirdCell25 = ((TextView) findViewById(R.id.tab1D_j26));
        calendarViews.thirdCell26 = ((TextView) findViewById(R.id.tab1D_j27));
        calendarViews.thirdCell27 = ((TextView) findViewById(R.id.tab1D_j28));
        calendarViews.thirdCell28 = ((TextView) findViewById(R.id.tab1D_j29));
        calendarViews.thirdCell29 = ((TextView) findViewById(R.id.tab1D_j30));
        calendarViews.thirdCell30 = ((TextView) findViewById(R.id.tab1D_j31));
        calendarViews.thirdCell31 = ((TextView) findViewById(R.id.tab1D_j32));
        calendarViews.thirdCell32 = ((TextView) findViewById(R.id.tab1D_j33));
        calendarViews.thirdCell33 = ((TextView) findViewById(R.id.tab1D_j34));
        calendarViews.thirdCell34 = ((TextView) findViewById(R.id.tab1D_j35));
        calendarViews.thirdCell35 = ((TextView) findViewById(R.id.tab1D_j36));
        calendarViews.thirdCell36 = ((TextView) findViewById(R.id.tab1D_j37));
        calendarViews.thirdCell37 = ((TextView) findViewById(R.id.tab1D_j38));
        calendarViews.thirdCell38 = ((TextView) findViewById(R.id.tab1D_j39));
        calendarViews.thirdCell39 = ((TextView) findViewById(R.id.tab1D_j40));
        calendarViews.thirdCell40 = ((TextView) findViewById(R.id.tab1D_j41));
        calendarViews.thirdCell41 = ((TextView) findViewById(R.id.tab1D_j42));
        calendarViews.thirdExtra0 = ((TextView) findViewById(R.id.tab1D_txt_lun));
        calendarViews.thirdExtra1 = ((TextView) findViewById(R.id.tab1D_txt_mar));
        calendarViews.thirdExtra2 = ((TextView) findViewById(R.id.tab1D_txt_mer));
        calendarViews.thirdExtra3 = ((TextView) findViewById(R.id.tab1D_txt_jeu));
        calendarViews.thirdExtra4 = ((TextView) findViewById(R.id.tab1D_txt_ven));
        calendarViews.thirdExtra5 = ((TextView) findViewById(R.id.tab1D_txt_sam));
        calendarViews.thirdExtra6 = ((TextView) findViewById(R.id.tab1D_txt_dim));
        calendarViews.thirdTotal0 = ((TextView) findViewById(R.id.tab1D_sem1));
        calendarViews.thirdTotal1 = ((TextView) findViewById(R.id.tab1D_sem2));
        calendarViews.thirdTotal2 = ((TextView) findViewById(R.id.tab1D_sem3));
        calendarViews.thirdTotal3 = ((TextView) findViewById(R.id.tab1D_sem4));
        calendarViews.thirdTotal4 = ((TextView) findViewById(R.id.tab1D_sem5));
        calendarViews.thirdTotal5 = ((TextView) findViewById(R.id.tab1D_sem6));
        calendarViews.thirdLayout = ((LinearLayout) findViewById(R.id.tab1D_ligne_sem1));
        // Fourth grid: bottomCell0 is tab2D_j1.
        calendarViews.bottomCell0 = ((TextView) findViewById(R.id.tab2D_j1));
        calendarViews.bottomCell1 = ((TextView) findViewById(R.id.tab2D_j2));
        calendarViews.bottomCell2 = ((TextView) findViewById(R.id.tab2D_j3));
        calendarViews.bottomCell3 = ((TextView) findViewById(R.id.tab2D_j4));
        calendarViews.bottomCell4 = ((TextView) findViewById(R.id.tab2D_j5));
        calendarViews.bottomCell5 = ((TextView) findViewById(R.id.tab2D_j6));
        calendarViews.bottomCell6 = ((TextView) findViewById(R.id.tab2D_j7));
        calendarViews.bottomCell7 = ((TextView) findViewById(R.id.tab2D_j8));
        calendarViews.bottomCell8 = ((TextView) findViewById(R.id.tab2D_j9));
        calendarViews.bottomCell9 = ((TextView) findViewById(R.id.tab2D_j10));
        calendarViews.bottomCell10 = ((TextView) findViewById(R.id.tab2D_j11));
        calendarViews.bottomCell11 = ((TextView) findViewById(R.id.tab2D_j12));
        calendarViews.bottomCell12 = ((TextView) findViewById(R.id.tab2D_j13));
        calendarViews.bottomCell13 = ((TextView) findViewById(R.id.tab2D_j14));
        calendarViews.bottomCell14 = ((TextView) findViewById(R.id.tab2D_j15));
        calendarViews.bottomCell15 = ((TextView) findViewById(R.id.tab2D_j16));
        calendarViews.bottomCell16 = ((TextView) findViewById(R.id.tab2D_j17));
        calendarViews.bottomCell17 = ((TextView) findViewById(R.id.tab2D_j18));
        calendarViews.bottomCell18 = ((TextView) findViewById(R.id.tab2D_j19));
        calendarViews.bottomCell19 = ((TextView) findViewById(R.id.tab2D_j20));
        calendarViews.bottomCell20 = ((TextView) findViewById(R.id.tab2D_j21));
        calendarViews.bottomCell21 = ((TextView) findViewById(R.id.tab2D_j22));
        calendarViews.bottomCell22 = ((TextView) findViewById(R.id.tab2D_j23));
        calendarViews.bottomCell23 = ((TextView) findViewById(R.id.tab2D_j24));
        calendarViews.bottomCell24 = ((TextView) findViewById(R.id.tab2D_j25));
        calendarViews.bottomCell25 = ((TextView) findViewById(R.id.tab2D_j26));
        calendarViews.bottomCell26 = ((TextView) findViewById(R.id.tab2D_j27));
        calendarViews.bottomCell27 = ((TextView) findViewById(R.id.tab2D_j28));
        calendarViews.bottomCell28 = ((TextView) findViewById(R.id.tab2D_j29));
        calendarViews.bottomCell29 = ((TextView) findViewById(R.id.tab2D_j30));
        calendarViews.bottomCell30 = ((TextView) findViewById(R.id.tab2D_j31));
        calendarViews.bottomCell31 = ((TextView) findViewById(R.id.tab2D_j32));
        calendarViews.bottomCell32 = ((TextView) findViewById(R.id.tab2D_j33));
        calendarViews.bottomCell33 = ((TextView) findViewById(R.id.tab2D_j34));
        calendarViews.bottomCell34 = ((TextView) findViewById(R.id.tab2D_j35));
        calendarViews.bottomCell35 = ((TextView) findViewById(R.id.tab2D_j36));
        calendarViews.bottomCell36 = ((TextView) findViewById(R.id.tab2D_j37));
        calendarViews.bottomCell37 = ((TextView) findViewById(R.id.tab2D_j38));
        calendarViews.bottomCell38 = ((TextView) findViewById(R.id.tab2D_j39));
        calendarViews.bottomCell39 = ((TextView) findViewById(R.id.tab2D_j40));

        calendarViews.bottomCell40 = ((TextView) findViewById(R.id.tab2D_j41));
        calendarViews.bottomCell41 = ((TextView) findViewById(R.id.tab2D_j42));
        calendarViews.bottomExtra0 = ((TextView) findViewById(R.id.tab2D_txt_lun));
        calendarViews.bottomExtra1 = ((TextView) findViewById(R.id.tab2D_txt_mar));
        calendarViews.bottomExtra2 = ((TextView) findViewById(R.id.tab2D_txt_mer));
        calendarViews.bottomExtra3 = ((TextView) findViewById(R.id.tab2D_txt_jeu));
        calendarViews.bottomExtra4 = ((TextView) findViewById(R.id.tab2D_txt_ven));
        calendarViews.bottomExtra5 = ((TextView) findViewById(R.id.tab2D_txt_sam));
        calendarViews.bottomExtra6 = ((TextView) findViewById(R.id.tab2D_txt_dim));
        calendarViews.bottomTotal0 = ((TextView) findViewById(R.id.tab2D_sem1));
        calendarViews.bottomTotal1 = ((TextView) findViewById(R.id.tab2D_sem2));
        calendarViews.bottomTotal2 = ((TextView) findViewById(R.id.tab2D_sem3));
        calendarViews.bottomTotal3 = ((TextView) findViewById(R.id.tab2D_sem4));
        calendarViews.bottomTotal4 = ((TextView) findViewById(R.id.tab2D_sem5));
        calendarViews.bottomTotal5 = ((TextView) findViewById(R.id.tab2D_sem6));
        calendarViews.bottomLayout = ((LinearLayout) findViewById(R.id.tab2D_ligne_sem1));

        // These spacers sit beside the week totals and are shown or hidden with them in the try
        // block below. Their visibility must stay in step with the totals, or the grid columns no
        // longer line up.
        calendarViews.spacerOne = findViewById(R.id.tab1G_l_sem0);
        calendarViews.spacerTwo = findViewById(R.id.tab2G_l_sem0);
        calendarViews.spacerThree = findViewById(R.id.tab1D_l_sem0);
        calendarViews.spacerFour = findViewById(R.id.tab2D_l_sem0);

        // gauche1 and gauche2 hold the left grids, droite1 and droite2 the right ones.
        calendarViews.firstSectionRow = ((LinearLayout) findViewById(R.id.gauche1));
        calendarViews.secondSectionRow = ((LinearLayout) findViewById(R.id.gauche2));
        calendarViews.thirdSectionRow = ((LinearLayout) findViewById(R.id.droite1));
        calendarViews.fourthSectionRow = ((LinearLayout) findViewById(R.id.droite2));

        // The same gauche and droite views are bound again below as leftColumn and rightColumn.
        // Both fields point to one view, so a change made through either one shows in both.
        calendarViews.headerRow = ((LinearLayout) findViewById(R.id.gauche));
        calendarViews.summaryRow = ((LinearLayout) findViewById(R.id.droite));

        calendarViews.sectionOneDivider = findViewById(R.id.v1);
        calendarViews.sectionTwoDivider = findViewById(R.id.v2);
        calendarViews.sectionThreeDivider = findViewById(R.id.v3);
        calendarViews.sectionFourDivider = findViewById(R.id.v4);


        // the week columns are only shown when expanded
        try {
            // 8 is View.GONE and 0 is View.VISIBLE. GONE, rather than INVISIBLE, lets the day
            // columns take back the space the totals used.
            if (!calendarViews.expanded) {
                calendarViews.totalsVisibility = 8;
            } else {
                calendarViews.totalsVisibility = 0;
            }

            // The four grids and their spacers all get the same value, so they are expanded or
            // collapsed together. There are 24 totals and 4 spacers.
            this.calendarViews.mainTotal0.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.mainTotal1.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.mainTotal2.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.mainTotal3.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.mainTotal4.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.mainTotal5.setVisibility(calendarViews.totalsVisibility);

            this.calendarViews.altTotal0.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.altTotal1.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.altTotal2.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.altTotal3.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.altTotal4.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.altTotal5.setVisibility(calendarViews.totalsVisibility);

            this.calendarViews.thirdTotal0.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.thirdTotal1.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.thirdTotal2.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.thirdTotal3.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.thirdTotal4.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.thirdTotal5.setVisibility(calendarViews.totalsVisibility);

            this.calendarViews.bottomTotal0.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.bottomTotal1.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.bottomTotal2.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.bottomTotal3.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.bottomTotal4.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.bottomTotal5.setVisibility(calendarViews.totalsVisibility);

            this.calendarViews.spacerOne.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.spacerTwo.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.spacerThree.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.spacerFour.setVisibility(calendarViews.totalsVisibility);
        } catch (Exception e) {

        }

        // The field names do not follow the ids. monthLabel is the tab1D month, and headerYear,
        // headerDay, headerE and headerF are the tab1D, tab2D, tab1G and tab2G year views.
        // headerDate and headerWeek are the month and year views without a grid prefix.
        this.monthLabel = ((TextView) findViewById(R.id.tab1D_mois));
        this.monthTab2D = ((TextView) findViewById(R.id.tab2D_mois));
        this.monthTab1G = ((TextView) findViewById(R.id.tab1G_mois));
        this.monthTab2G = ((TextView) findViewById(R.id.tab2G_mois));
        this.headerDate = ((TextView) findViewById(R.id.tab_mois));
        this.headerYear = ((TextView) findViewById(R.id.tab1D_annee));
        this.headerDay = ((TextView) findViewById(R.id.tab2D_annee));
        this.headerE = ((TextView) findViewById(R.id.tab1G_annee));
        this.headerF = ((TextView) findViewById(R.id.tab2G_annee));
        this.headerWeek = ((TextView) findViewById(R.id.tab_annee));



        // Large grid, 42 cells in six rows of seven. Unlike the small grids, the field numbers
        // match the ids: dayCell1 is tabP_j1 and dayCell42 is tabP_j42. The cast to LayoutCase
        // throws if the layout uses another view type for these ids, and nothing here catches it.
        dayCell1 = (LayoutCase) findViewById(R.id.tabP_j1);
        dayCell2 = (LayoutCase) findViewById(R.id.tabP_j2);
        dayCell3 = (LayoutCase) findViewById(R.id.tabP_j3);
        dayCell4 = (LayoutCase) findViewById(R.id.tabP_j4);
        dayCell5 = (LayoutCase) findViewById(R.id.tabP_j5);
        dayCell6 = (LayoutCase) findViewById(R.id.tabP_j6);
        dayCell7 = (LayoutCase) findViewById(R.id.tabP_j7);

        dayCell8 = (LayoutCase) findViewById(R.id.tabP_j8);
        dayCell9 = (LayoutCase) findViewById(R.id.tabP_j9);
        dayCell10 = (LayoutCase) findViewById(R.id.tabP_j10);
        dayCell11 = (LayoutCase) findViewById(R.id.tabP_j11);
        dayCell12 = (LayoutCase) findViewById(R.id.tabP_j12);
        dayCell13 = (LayoutCase) findViewById(R.id.tabP_j13);
        dayCell14 = (LayoutCase) findViewById(R.id.tabP_j14);

        dayCell15 = (LayoutCase) findViewById(R.id.tabP_j15);
        dayCell16 = (LayoutCase) findViewById(R.id.tabP_j16);
        dayCell17 = (LayoutCase) findViewById(R.id.tabP_j17);
        dayCell18 = (LayoutCase) findViewById(R.id.tabP_j18);
        dayCell19 = (LayoutCase) findViewById(R.id.tabP_j19);
        dayCell20 = (LayoutCase) findViewById(R.id.tabP_j20);
        dayCell21 = (LayoutCase) findViewById(R.id.tabP_j21);

        dayCell22 = (LayoutCase) findViewById(R.id.tabP_j22);
        dayCell23 = (LayoutCase) findViewById(R.id.tabP_j23);
        dayCell24 = (LayoutCase) findViewById(R.id.tabP_j24);
        dayCell25 = (LayoutCase) findViewById(R.id.tabP_j25);
        dayCell26 = (LayoutCase) findViewById(R.id.tabP_j26);
        dayCell27 = (LayoutCase) findViewById(R.id.tabP_j27);
        dayCell28 = (LayoutCase) findViewById(R.id.tabP_j28);

        dayCell29 = (LayoutCase) findViewById(R.id.tabP_j29);
        dayCell30 = (LayoutCase) findViewById(R.id.tabP_j30);
        dayCell31 = (LayoutCase) findViewById(R.id.tabP_j31);
        dayCell32 = (LayoutCase) findViewById(R.id.tabP_j32);
        dayCell33 = (LayoutCase) findViewById(R.id.tabP_j33);
        dayCell34 = (LayoutCase) findViewById(R.id.tabP_j34);
        dayCell35 = (LayoutCase) findViewById(R.id.tabP_j35);

        dayCell36 = (LayoutCase) findViewById(R.id.tabP_j36);
        dayCell37 = (LayoutCase) findViewById(R.id.tabP_j37);
        dayCell38 = (LayoutCase) findViewById(R.id.tabP_j38);
        dayCell39 = (LayoutCase) findViewById(R.id.tabP_j39);
        dayCell40 = (LayoutCase) findViewById(R.id.tabP_j40);
        dayCell41 = (LayoutCase) findViewById(R.id.tabP_j41);
        dayCell42 = (LayoutCase) findViewById(R.id.tabP_j42);

        // From here on nothing is inside the try block. A null result is stored as is, and a wrong
        // view type throws ClassCastException out of bindViews().
        constraintControleur = (ConstraintLayout) findViewById(R.id.zone_principale);
        leftPanel = ((LinearLayout) findViewById(R.id.tabCzone));
        calendarMaster = (LinearLayout) findViewById(R.id.calendrier_master);
        firstWeekRow = (LinearLayout) findViewById(R.id.tabP_ligne_sem1);
        // lastWeekRow is a separate id (derniereSemaine), not a sem6 row, so the first and last
        // rows of the large grid are reached in different ways.
        lastWeekRow = (LinearLayout) findViewById(R.id.tabP_derniereSemaine);

        goneTabView = findViewById(R.id.tabP_gone1);
        centerColumn = ((LinearLayout) findViewById(R.id.central));
        // Same views as calendarViews.headerRow and summaryRow above.
        leftColumn = ((LinearLayout) findViewById(R.id.gauche));
        rightColumn = ((LinearLayout) findViewById(R.id.droite));

        weekRowZeroView = findViewById(R.id.tabP_l_sem0);

        // textItem0 to textItem5 are the large grid's sem1 to sem6 views. Unlike the small grids'
        // totals, their visibility is not set here.
        textItem0 = (TextView) findViewById(R.id.tabP_sem1);
        textItem1 = (TextView) findViewById(R.id.tabP_sem2);
        textItem2 = (TextView) findViewById(R.id.tabP_sem3);
        textItem3 = (TextView) findViewById(R.id.tabP_sem4);
        textItem4 = (TextView) findViewById(R.id.tabP_sem5);
        textItem5 = (TextView) findViewById(R.id.tabP_sem6);


        // dayHeader0 to dayHeader6 follow lun to dim, the same column order as the Extra views of
        // the small grids.
        dayHeader0 = (TextView) findViewById(R.id.tabP_txt_lun);
        dayHeader1 = (TextView) findViewById(R.id.tabP_txt_mar);
        dayHeader2 = (TextView) findViewById(R.id.tabP_txt_mer);
        dayHeader3 = (TextView) findViewById(R.id.tabP_txt_jeu);
        dayHeader4 = (TextView) findViewById(R.id.tabP_txt_ven);
        dayHeader5 = (TextView) findViewById(R.id.tabP_txt_sam);
        dayHeader6 = (TextView) findViewById(R.id.tabP_txt_dim);

        dateText = (TextView) findViewById(R.id.datecomplete);
        dateIndexTab = (TextView) findViewById(R.id.dateindex_tab);
        backgroundView = (ImageView) findViewById(R.id.imageGrand);

        bigDateLayout = (LinearLayout) findViewById(R.id.dateGrande);
        bigImageContainer = (LinearLayout) findViewById(R.id.imageGrand1);
        // Cast to LayoutGrandeDate, so the caseDate id must hold that view type.
        bigDateCell = (LayoutGrandeDate) findViewById(R.id.caseDate);
        // Hidden at once without keeping a reference. If imageGrand0 is missing from the layout,
        // this line throws NullPointerException, since it is outside the try block.
        findViewById(R.id.imageGrand0).setVisibility(View.GONE);

        agendaPanel = ((LinearLayout) findViewById(R.id.ly_donnes));

        // dayEdit and dayEditAlt are two separate day fields (ed_date_jour and ed_date_jour_ang),
        // with dayLabel2 between them as the separator view.
        dayEdit = ((EditText) findViewById(R.id.ed_date_jour));
        dayEditAlt = ((EditText) findViewById(R.id.ed_date_jour_ang));
        dayLabel2 = ((TextView) findViewById(R.id.ed_date_jour_sep));
        monthSpinner = ((Spinner) findViewById(R.id.ed_date_mois));
        // Despite its name, eventPlaceEdit is bound to the ed_date_annee field.
        eventPlaceEdit = ((EditText) findViewById(R.id.ed_date_annee));

        // This must stay last. refreshDisplay() is only called once every field above is bound, so
        // a refresh asked for before binding is carried out here. If refreshPending is false,
        // nothing is redrawn and the views show their layout defaults.
        if (this.refreshPending)
            refreshDisplay();
    }

}

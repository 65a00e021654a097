package com.syritra.job.perp.perpetualcalandar;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.n_2;

import cog.rhiana.LayoutCase;

import base.BaseActivity;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ModuleTablette extends BaseActivity implements View.OnTouchListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public float zoomScale;
    public Integer dayIndex, minYear, firstMonth, secondMonth, endDay, endMonth, startYear, endYear, lastDay, lastMonth;
    public String inputDay;
    public boolean dateMode;
    public int accentColorA, accentColorB, accentColorC, accentColorD;
    public int cellColor7, cellColor8, cellColor9, cellColor10, cellColor11, cellColor12, cellColor13, cellColor14, cellColor15, cellColor16, cellColor17, cellColor18;
    public final ModulePhone modulePhone;
    public LinearLayout leftColumn;
    public ArrayList<Integer> indexListB, indexListC, dayValues;
    public Spinner monthSpinner;
    public String emptyFlag, scaleText, fullResultText;
    public Bundle savedState;
    public Drawable dayDrawable, activeBackground;
    public LayoutCase dayCell1, dayCell2, dayCell3, dayCell4, dayCell5, dayCell6, dayCell7, dayCell8, dayCell9, dayCell10, dayCell11, dayCell12, dayCell13, dayCell14,
            dayCell15, dayCell16, dayCell17, dayCell18, dayCell19, dayCell20, dayCell21, dayCell22, dayCell23, dayCell24, dayCell25, dayCell26, dayCell27, dayCell28,
            dayCell29, dayCell30, dayCell31, dayCell32, dayCell33, dayCell34, dayCell35, dayCell36, dayCell37, dayCell38, dayCell39, dayCell40, dayCell41, dayCell42;
    public TextView monthHeader, dateHeader, dateIndexTab;
    public int cellColor1;

    /**
     * Rebuilds the four month indices from dayIndex and the offsets chosen by the layout settings,
     * then redraws through set_date. The month fields are 0..11 and a step past either end moves
     * the matching year field by one.
     */
    public final void recomputeDates() {
        // readLayoutSettings is called again for each read below. When the list is empty, the
        // fixed offsets -1, -1, +1, +1 in the else branch are used.
        boolean is4ZonesEmpty = readLayoutSettings().isEmpty();
        if (!is4ZonesEmpty) {
            String dateToken = "";
            String specialDay;
            try {
                // If get(3) throws, both tokens end up empty. If only get(2) throws, dateToken
                // keeps its value and specialDay becomes empty.
                dateToken = readLayoutSettings().get(3);
                specialDay = readLayoutSettings().get(2);
            } catch (Exception ignored) {
                specialDay = "";
            }

            int firstOffset = 0, secondOffset = 0, thirdOffset = 0, fourthOffset = 0;
            boolean descending = false;

            // These three if/else pairs are independent, not one chain. Each pair reads the same
            // specialDay, so at most one of them matches.
            if (specialDay.equals("2H")) {
                emptyFlag = "H";
                firstOffset = -1;
                secondOffset = 0;
                thirdOffset = 1;
                fourthOffset = 0;
            } else if (specialDay.equals("2B")) {
                emptyFlag = "B";
                firstOffset = 0;
                secondOffset = -1;
                thirdOffset = 0;
                fourthOffset = 1;
            }
            if (specialDay.equals("GD")) {
                emptyFlag = "G";
                firstOffset = -1;
                secondOffset = 2;
                thirdOffset = 0;
                fourthOffset = 0;
            } else if (specialDay.equals("GM")) {
                emptyFlag = "G";
                firstOffset = 1;
                secondOffset = -2;
                thirdOffset = 0;
                fourthOffset = 0;
            }
            if (specialDay.equals("DD")) {
                emptyFlag = "D";
                firstOffset = 0;
                secondOffset = 0;
                thirdOffset = -1;
                fourthOffset = 2;
            } else if (specialDay.equals("DM")) {
                emptyFlag = "D";
                firstOffset = 0;
                secondOffset = 0;
                thirdOffset = 1;
                fourthOffset = -2;
            }
            // When dateToken is not "4ZONES", emptyFlag is overwritten with "NULL" even if a block
            // above set it. The offsets from that block are kept.
            if ("4ZONES".equals(dateToken)) {
                if (specialDay.equals("4Zones_Montantes")) {
                    emptyFlag = "4";
                    firstOffset = -1;
                    secondOffset = -1;
                    thirdOffset = 1;
                    fourthOffset = 1;
                } else if (specialDay.equals("4Zones_descendante")) {
                    emptyFlag = "4";
                    descending = true;
                    firstOffset = -1;
                    secondOffset = -1;
                    thirdOffset = 1;
                    fourthOffset = 1;
                }
            } else {
                emptyFlag = "NULL";
            }

            // newDay seeds secondMonth in descending mode and firstMonth otherwise.
            Integer newDay = n_2.e(dayIndex, firstOffset);

            // Each month index wraps within 0..11, moving its year by one
            if (descending) {
                // In descending mode secondMonth is derived first and firstMonth follows from it.
                // The same applies to endMonth and endDay, which is the reverse of the other
                // branch.
                secondMonth = newDay;
                if (secondMonth >= 12) {
                    endYear = n_2.e(endYear, 1);
                    secondMonth = 0;
                }
                if (secondMonth == -1) {
                    endYear = endYear - 1;
                    secondMonth = 11;
                }
                firstMonth = n_2.e(secondMonth, secondOffset);
                if (firstMonth >= 12) {
                    startYear = n_2.e(startYear, 1);
                    firstMonth = 0;
                }
                if (firstMonth == -1) {
                    startYear = startYear - 1;
                    firstMonth = 11;
                }
                // Below minYear, the other year field follows this one, so both stay on the same
                // year.
                if (endYear < minYear) {
                    startYear = endYear;
                }
                endMonth = n_2.e(dayIndex, thirdOffset);
                if (endMonth >= 12) {
                    lastMonth = n_2.e(lastMonth, 1);
                    endMonth = 0;
                }
                if (endMonth == -1) {
                    lastMonth = lastMonth - 1;
                    endMonth = 11;
                }
                endDay = n_2.e(endMonth, fourthOffset);
                if (endDay >= 12) {
                    lastDay = n_2.e(lastDay, 1);
                    endDay = 0;
                }
                if (endDay == -1) {
                    lastDay = lastDay - 1;
                    endDay = 11;
                }
            } else {
                firstMonth = newDay;
                if (firstMonth >= 12) {
                    startYear = n_2.e(startYear, 1);
                    firstMonth = 0;
                }
                if (firstMonth == -1) {
                    startYear = startYear - 1;
                    firstMonth = 11;
                }
                secondMonth = n_2.e(firstMonth, secondOffset);
                if (secondMonth >= 12) {
                    endYear = n_2.e(endYear, 1);
                    secondMonth = 0;
                }
                if (secondMonth == -1) {
                    endYear = endYear - 1;
                    secondMonth = 11;
                }
                // When startYear falls below minYear, endYear is set to match it. This keeps the
                // pair on the same year.
                if (startYear < minYear) {
                    endYear = startYear;
                }
                endDay = n_2.e(dayIndex, thirdOffset);
                if (endDay >= 12) {
                    lastDay = n_2.e(lastDay, 1);
                    endDay = 0;
                }
                if (endDay == -1) {
                    lastDay = lastDay - 1;
                    endDay = 11;
                }
                endMonth = n_2.e(endDay, fourthOffset);
                if (endMonth >= 12) {
                    lastMonth = n_2.e(lastMonth, 1);
                    endMonth = 0;
                }
                if (endMonth == -1) {
                    lastMonth = lastMonth - 1;
                    endMonth = 11;
                }
            }
        } else {
            // This uses the same offsets as the rising four-zone layout: -1 and -1 from dayIndex,
            // then +1 and +1.
            firstMonth = dayIndex - 1;
            if (firstMonth >= 12) {
                startYear = n_2.e(startYear, 1);
                firstMonth = 0;
            }
            if (firstMonth == -1) {
                startYear = startYear - 1;
                firstMonth = 11;
            }
            secondMonth = firstMonth - 1;
            if (secondMonth >= 12) {
                endYear = n_2.e(endYear, 1);
                secondMonth = 0;
            }
            if (secondMonth == -1) {
                endYear = endYear - 1;
                secondMonth = 11;
            }
            if (startYear < minYear) {
                endYear = startYear;
            }
            endDay = n_2.e(dayIndex, 1);
            if (endDay >= 12) {
                lastDay = n_2.e(lastDay, 1);
                endDay = 0;
            }
            if (endDay == -1) {
                lastDay = lastDay - 1;
                endDay = 11;
            }
            endMonth = n_2.e(endDay, 1);
            if (endMonth >= 12) {
                lastMonth = n_2.e(lastMonth, 1);
                endMonth = 0;
            }
            if (endMonth == -1) {
                lastMonth = lastMonth - 1;
                endMonth = 11;
            }
        }
        // set_date runs in every path, so the grid is redrawn even when the settings are empty.
        set_date(true, 0, 0);
        // Outside date mode the index tab is emptied and removed from the layout, not just hidden.
        if (!dateMode) {
            dateIndexTab.setText("");
            dateIndexTab.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler for validation. Any exception from applyInput is discarded, so invalid input
     * leaves the screen unchanged without notice.
     */
    public void valide_donne(View view) {
        try {
            applyInput();
        } catch (Exception ignored) {
        }
    }

    /**
     * Gives all 42 grid cells the same activeBackground drawable.
     */
    public final void clearBackgrounds() {
        dayCell1.setBackground(activeBackground);
        dayCell2.setBackground(activeBackground);
        dayCell3.setBackground(activeBackground);
        dayCell4.setBackground(activeBackground);
        dayCell5.setBackground(activeBackground);
        dayCell6.setBackground(activeBackground);
        dayCell7.setBackground(activeBackground);
        dayCell8.setBackground(activeBackground);
        dayCell9.setBackground(activeBackground);
        dayCell10.setBackground(activeBackground);
        dayCell11.setBackground(activeBackground);
        dayCell12.setBackground(activeBackground);
        dayCell13.setBackground(activeBackground);
        dayCell14.setBackground(activeBackground);
        dayCell15.setBackground(activeBackground);
        dayCell16.setBackground(activeBackground);
        dayCell17.setBackground(activeBackground);
        dayCell18.setBackground(activeBackground);
        dayCell19.setBackground(activeBackground);
        dayCell20.setBackground(activeBackground);
        dayCell21.setBackground(activeBackground);
        dayCell22.setBackground(activeBackground);
        dayCell23.setBackground(activeBackground);
        dayCell24.setBackground(activeBackground);
        dayCell25.setBackground(activeBackground);
        dayCell26.setBackground(activeBackground);
        dayCell27.setBackground(activeBackground);
        dayCell28.setBackground(activeBackground);
        dayCell29.setBackground(activeBackground);
        dayCell30.setBackground(activeBackground);
        dayCell31.setBackground(activeBackground);
        dayCell32.setBackground(activeBackground);
        dayCell33.setBackground(activeBackground);
        dayCell34.setBackground(activeBackground);
        dayCell35.setBackground(activeBackground);
        dayCell36.setBackground(activeBackground);
        dayCell37.setBackground(activeBackground);
        dayCell38.setBackground(activeBackground);
        dayCell39.setBackground(activeBackground);
        dayCell40.setBackground(activeBackground);
        dayCell41.setBackground(activeBackground);
        dayCell42.setBackground(activeBackground);
    }

    /**
     * Sets only cellColor7 to cellColor18. cellColor1 is left unchanged.
     */
    public final void setAllIndices(int index) {
        cellColor7 = index;
        cellColor8 = index;
        cellColor9 = index;
        cellColor10 = index;
        cellColor11 = index;
        cellColor12 = index;
        cellColor13 = index;
        cellColor14 = index;
        cellColor15 = index;
        cellColor16 = index;
        cellColor17 = index;
        cellColor18 = index;
    }

    // -16776961 is opaque blue
    public final void resetColors() {
        accentColorC = -16776961;
        accentColorD = -16776961;
        accentColorB = -16776961;
        accentColorA = -16776961;
    }

    /**
     * Pinch zoom. It updates zoomScale, saves it to a file and then reapplies the zoom.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor is cumulative. For example, 2.0 scaled by 1.5 gives 3.0.
            zoomScale *= detector.getScaleFactor();
            // Keeps zoomScale within 0.1..10. For example, 4.0 × 3.0 = 12.0 is stored as 10.0.
            zoomScale = Math.max(0.1f, Math.min(zoomScale, 10.0f));
            scaleText = String.valueOf(zoomScale);
            try {
                // Mode 0 is the private mode, so each gesture step replaces the file contents with
                // the latest scale text instead of appending.
                FileOutputStream stream = openFileOutput("tabIma.txt", 0);
                stream.write(scaleText.getBytes());
                stream.close();
                Environment.getExternalStorageDirectory();
            } catch (Exception exception) {
                // A failed write is only logged. The zoom is still applied in memory.
                exception.printStackTrace();
            }
            applyZoom();
            return true;
        }
    }
}

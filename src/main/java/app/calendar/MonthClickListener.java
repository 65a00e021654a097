/*
 * Click handler that opens the ParamettreUniCal screen for one month. It puts the month number,
 * the title, the grid's image path and the year into an Intent, then finishes the host activity.
 */
package app.calendar;

import android.content.Intent;
import android.view.View;

import cog.rhiana.params.ParamettreUniCal;

public final class MonthClickListener implements View.OnClickListener {
    public final CalendarGrid grid;
    public final int month;
    public final String title;
    public final String year;

    public MonthClickListener(CalendarGrid grid, int month, String title, String year) {
        this.grid = grid;
        this.month = month;
        this.title = title;
        this.year = year;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(grid.host.getApplicationContext(), ParamettreUniCal.class);
        // The month is sent as text, so the receiver has to read it as a String extra.
        intent.putExtra("_mois", String.valueOf(month));
        intent.putExtra("texteMois", title);
        intent.putExtra("ima", grid.imagePath);
        intent.putExtra("_annee", year);
        grid.host.startActivity(intent);
        grid.host.finish();
    }
}

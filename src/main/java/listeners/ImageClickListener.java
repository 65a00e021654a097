package listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.syritra.job.perp.perpetualcalandar.agenda.AgendaModifieur;

/**
 * AgendaModifieur's picture (mode 0), which opens the image picker (its result, request 24, is
 * read by onActivityResult), and its date dialog's next-month button (mode 1).
 */
public final class ImageClickListener implements View.OnClickListener {
    public final AgendaModifieur modifieur;
    public final int mode;

    public ImageClickListener(AgendaModifieur modifieur, int mode) {
        this.modifieur = modifieur;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        AgendaModifieur m = modifieur;
        if (mode == 0) {
            ActivityCompat.requestPermissions(m, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 200);
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            m.startActivityForResult(intent, 24);
            return;
        }
        // As the phone calendar's next month: the slide, then the month after, up to December 11582.
        m.resetButton.performClick();
        // Past December the month returns to 0 of the next year. Example: month 11 of year 7
        // becomes month 0 of year 8. December 11582 stays as it is.
        if (++m.monthIndex > 11) {
            m.monthIndex = 0;
            if (++m.yearValue > 11582) {
                m.yearValue = 11582;
                m.monthIndex = 11;
            }
        }
        m.updateHeader();
        m.fillCalendar(String.valueOf(m.yearValue), String.valueOf(m.monthIndex), String.valueOf(m.yearValue));
    }
}

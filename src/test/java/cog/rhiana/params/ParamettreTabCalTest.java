/*
 * Runs ParamettreTabCal in a French landscape tablet configuration and reads back ntn.txt. That
 * file is a serialized list of five strings; the last three are the zone mode, the all-zones
 * choice and the cell flag. The one test walks each settings block, restarts the screen to see the
 * choices shown again, then starts ModuleTablette to check that its layout follows the saved
 * choices.
 */
package cog.rhiana.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cog.rhiana.ToucheParams;

import com.syritra.job.perp.perpetualcalandar.ModuleTablette;
import com.syritra.job.perp.perpetualcalandar.ModuleTabletteTest;
import com.syritra.job.perp.perpetualcalandar.R;

import java.io.ObjectInputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tablet's layout settings: each block saves its choice in ntn.txt, shows it, and the calendar follows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-w1280dp-h800dp-land")
public class ParamettreTabCalTest {

	@Test
	public void eachBlockSavesItsChoiceShowsItAndTheCalendarFollows() throws Exception {
		// By the time setup returns on a first run, the default choices are already written to
		// ntn.txt.
		ParamettreTabCal p = Robolectric.buildActivity(ParamettreTabCal.class).setup().get();
		// first start: the defaults are saved and shown
		assertSaved(p, "4Zones_Montantes", "4ZONES", "false");
		assertImage(R.drawable.ima_4zones_m, p.image4Zones);
		assertGreen(p.text2);
		assertEquals("   Grille", label(p.caseCalendTab));
		// btn_tous_zones toggles between NULL_ZONE and 4ZONES, and each click changes the picture
		// in imageAllZones.
		click(p, R.id.btn_tous_zones);
		assertSaved(p, "4Zones_Montantes", "NULL_ZONE", "false");
		assertImage(R.drawable.ima_null, p.imageAllZones);
		click(p, R.id.btn_tous_zones);
		assertSaved(p, "4Zones_Montantes", "4ZONES", "false");
		assertImage(R.drawable.ima_4zones, p.imageAllZones);
		// btn_4zones turns the mode from 4Zones_Montantes to 4Zones_descendante and shows the
		// matching picture.
		click(p, R.id.btn_4zones);
		assertSaved(p, "4Zones_descendante", "4ZONES", "false");
		assertImage(R.drawable.ima_4zones_d, p.image4Zones);
		// Each two-zone button cycles through its own modes on repeated clicks: 2H then 2B here,
		// and GD then GM below. The green background moves to the text of the block chosen last.
		click(p, R.id.btn_2zones_hauteur);
		assertSaved(p, "2H", "4ZONES", "false");
		click(p, R.id.btn_2zones_hauteur);
		assertSaved(p, "2B", "4ZONES", "false");
		assertImage(R.drawable.ima_2zones_b, p.imageTop2);
		assertGreen(p.text3);
		click(p, R.id.btn_2zones_gauche);
		assertSaved(p, "GD", "4ZONES", "false");
		click(p, R.id.btn_2zones_gauche);
		assertSaved(p, "GM", "4ZONES", "false");
		assertImage(R.drawable.ima_2zones_gm, p.imageLeft2);
		assertGreen(p.text4);
		click(p, R.id.btn_2zones_droite);
		assertSaved(p, "DD", "4ZONES", "false");
		assertGreen(p.text5);
		// tab_case_calend flips the fifth field from false to true and its label from Grille to
		// Case.
		click(p, R.id.tab_case_calend);
		assertSaved(p, "DD", "4ZONES", "true");
		assertEquals("   Case", label(p.caseCalendTab));
		// tab_couleur_date leaves the saved list as it was.
		click(p, R.id.tab_couleur_date);
		assertSaved(p, "DD", "4ZONES", "true");

		// shown again at the next start
		p = Robolectric.buildActivity(ParamettreTabCal.class).setup().get();
		// A new instance reads ntn.txt back and shows the last picture, green mark and label
		// without any click.
		assertImage(R.drawable.ima_2zones_dd, p.imageRight2);
		assertGreen(p.text5);
		assertEquals("   Case", label(p.caseCalendTab));

		// the calendar: the right column only, its grids on the coloured "date" squares
		PreferenceManager.getDefaultSharedPreferences(p).edit().putString("grille_fond", "gc2")
				.putString("coul_grille", "Red").commit();
		// With grille_fond gc2 and coul_grille Red in the default preferences, the DD mode and the
		// true flag, the tablet hides the left column. It shows droite1 on white and gives day
		// cell j10 the red date square.
		ModuleTablette a = ModuleTabletteTest.start();
		assertEquals(View.GONE, a.findViewById(R.id.gauche).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.droite1).getVisibility());
		assertEquals(R.drawable.carre_rouge_date, ModuleTabletteTest.resId(a.findViewById(R.id.tab1D_j10).getBackground()));
		assertEquals(Color.WHITE, ((ColorDrawable) a.findViewById(R.id.droite1).getBackground()).getColor());

		// back to the grid: the cells keep the layout's look
		p = Robolectric.buildActivity(ParamettreTabCal.class).setup().get();
		// A second click on tab_case_calend sets the flag back to false, so the cells no longer
		// take the red date square.
		click(p, R.id.tab_case_calend);
		assertSaved(p, "DD", "4ZONES", "false");
		assertEquals("   Grille", label(p.caseCalendTab));
		a = ModuleTabletteTest.start();
		assertNotEquals(R.drawable.carre_rouge_date, ModuleTabletteTest.resId(a.findViewById(R.id.tab1D_j10).getBackground()));
	}

	static void click(ParamettreTabCal p, int id) {
		// performClick runs the view's click listener at once, on the test thread.
		p.findViewById(id).performClick();
	}

	@SuppressWarnings("unchecked")
	static void assertSaved(Context c, String mode, String zone, String flag) throws Exception {
		// ntn.txt holds one serialized List; the first two of its five strings must be empty.
		try (ObjectInputStream in = new ObjectInputStream(c.openFileInput("ntn.txt"))) {
			assertEquals(Arrays.asList("", "", mode, zone, flag), (List<String>) in.readObject());
		}
	}

	static void assertImage(int drawable, ImageView v) {
		// Compares the resource id that Robolectric's shadow records for the drawable the
		// ImageView shows.
		assertEquals(drawable, shadowOf(v.getDrawable()).getCreatedFromResId());
	}

	static void assertGreen(TextView v) {
		// The chosen block's text view has a plain ColorDrawable background in green.
		assertEquals(Color.GREEN, ((ColorDrawable) v.getBackground()).getColor());
	}

	static String label(ToucheParams t) {
		// A ToucheParams' second child is its label TextView, whose text starts with three spaces.
		return ((TextView) t.getChildAt(1)).getText().toString();
	}
}

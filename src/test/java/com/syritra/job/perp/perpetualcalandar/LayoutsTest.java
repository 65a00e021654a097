/*
 * Inflates every layout resource, found by reflection on R.layout, then checks that chosen ids in
 * chosen layouts inflate to views of the expected class. Each inflation uses a fresh FrameLayout
 * as parent so the root's layout parameters are read, with attachToRoot false so the layout's own
 * root view is returned.
 */
package com.syritra.job.perp.perpetualcalandar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cog.rhiana.BoutonMtDt;
import cog.rhiana.GrandeurAjouter;
import cog.rhiana.LayoutCase;
import cog.rhiana.LayoutGrandeDate;
import cog.rhiana.ToucheParams;
import com.google.android.gms.ads.AdView;
import org.jd.clavier.KeyClass;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout inflates, and the views the code casts have the type it casts them to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
	/**
	 * Each row holds a layout id, a view id, and the class that view must be an instance of. A
	 * layout can appear in several rows.
	 */
	private static final Object[][] TYPED_VIEWS = {
		{R.layout.activity_lanceur, R.id.politique, WebView.class},
		{R.layout.activity_module_phone, R.id.j1, LayoutCase.class},
		{R.layout.activity_module_phone, R.id.caseDate, LayoutGrandeDate.class},
		{R.layout.activity_module_phone, R.id.ed_date_mois, Spinner.class},
		{R.layout.activity_module_phone, R.id.adView, AdView.class},
		{R.layout.activity_module_tablette, R.id.zone_principale, ConstraintLayout.class},
		{R.layout.activity_module_tablette, R.id.tabP_j1, LayoutCase.class},
		{R.layout.activity_module_tablette, R.id.caseDate, LayoutGrandeDate.class},
		{R.layout.activity_module_univesel, R.id.tabP_j1, LayoutCase.class},
		{R.layout.activity_module_univesel, R.id.adViewUC, AdView.class},
		{R.layout.activity_paramettre_tab_cal, R.id.tab_couleur_date, ToucheParams.class},
		{R.layout.activity_paramettre_uni_cal, R.id.champs_mois, EditText.class},
		{R.layout.activity_time_calculator, R.id.keyboard, KeyClass.class},
		{R.layout.activity_time_calculator, R.id.adViewCal1, AdView.class},
		{R.layout.info, R.id.aj_annees, GrandeurAjouter.class},
		{R.layout.info, R.id.option, Spinner.class},
		{R.layout.info, R.id.adView_calc, AdView.class},
		{R.layout.activity_agenda, R.id.list_annee, ListView.class},
		{R.layout.activity_agenda_modifieur, R.id.recupTitre, EditText.class},
		{R.layout.dialog_layout, R.id.main_imageAgenda, ImageView.class},
		{R.layout.dialog_layout_agenda, R.id.ag_j1, TextView.class},
		{R.layout.dialog_tri, R.id.montant_descendant, BoutonMtDt.class},
		{R.layout.dialog_sauver, R.id.saisir_clef, EditText.class},
		{R.layout.ligne_agenda, R.id.iconItem, ImageView.class},
	};

	@Test
	public void everyLayoutInflatesWithItsViewTypes() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LayoutInflater inflater = LayoutInflater.from(activity);
		// R.layout's public static int fields are the layout ids, and getInt(null) reads a static
		// field. A failing layout is named by its field name.
		for (Field layout : R.layout.class.getFields()) {
			assertNotNull(layout.getName(), inflater.inflate(layout.getInt(null), new FrameLayout(activity), false));
		}
		for (Object[] typed : TYPED_VIEWS) {
			View root = inflater.inflate((Integer) typed[0], new FrameLayout(activity), false);
			// A missing id gives null, which isInstance rejects, so an absent view fails the same
			// way as a wrong type. The failure message is the id's resource entry name.
			View view = root.findViewById((Integer) typed[1]);
			assertTrue(activity.getResources().getResourceEntryName((Integer) typed[1]),
					((Class<?>) typed[2]).isInstance(view));
		}
	}
}

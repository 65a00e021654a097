/*
 * Checks the Lanceur module chooser through the file it keeps in app storage, sLaunche.txt. That
 * file holds a serialized list whose first three entries are the module index (0 phone, 1 tablet,
 * 2 universal), the demande box and the pcOk box. save writes the file before a launch to set up a
 * state, and saved reads it back after a launch. next reports which activity the chooser started,
 * or null when it stayed. Tests that call save nothing find no file, which is the first start.
 */
package com.syritra.job.perp.perpetualcalandar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.CheckBox;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jd.clavier.PolitiqueConf;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The module chooser: first start, the three buttons, the saved choice, the mode button, the policy, the back key. */
@RunWith(RobolectricTestRunner.class)
public class LanceurTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private void save(Object... state) throws Exception {
		// The file is written in private mode under the name the launcher reads. The entries are
		// wrapped in an ArrayList, which is the type saved casts the stored object to.
		try (ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput("sLaunche.txt", Context.MODE_PRIVATE))) {
			out.writeObject(new ArrayList<>(Arrays.asList(state)));
		}
	}

	private List<Object> saved() throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(app.openFileInput("sLaunche.txt"))) {
			// Only the first three entries are compared. subList throws if the file holds fewer
			// than three.
			return new ArrayList<Object>(((ArrayList<?>) in.readObject()).subList(0, 3));
		}
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private Lanceur launcher() {
		return start(Lanceur.class, new Intent(app, Lanceur.class));
	}

	private static Class<?> next(Activity activity) throws Exception {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Null when the activity started nothing.
		return intent == null ? null : Class.forName(intent.getComponent().getClassName());
	}

	private String asset(String name) throws Exception {
		try (InputStream in = app.getAssets().open(name)) {
			return new String(in.readAllBytes());
		}
	}

	private static String page(Activity activity) {
		// Returns the HTML string the policy WebView last received through loadData.
		return shadowOf((WebView) activity.findViewById(R.id.politique)).getLastLoadData().data;
	}

	@Test
	public void firstStartOnSmallScreenOpensPhoneAndSavesTheChoice() throws Exception {
		Lanceur lanceur = launcher();
		// With no file on the default small screen, the chooser opens the phone module (index 0).
		// It saves that index with both boxes unticked and finishes.
		assertEquals(ModulePhone.class, next(lanceur));
		assertTrue(lanceur.isFinishing());
		assertEquals(List.of(0, false, false), saved());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-xhdpi")
	public void firstStartOnLargeScreenOpensTablet() throws Exception {
		Lanceur lanceur = launcher();
		assertEquals(ModuleTablette.class, next(lanceur));
		assertEquals(List.of(1, false, false), saved());
	}

	@Test
	public void eachButtonOpensItsModuleAndSavesTheChoice() throws Exception {
		int[] ids = {R.id.phone, R.id.tab, R.id.uni_cal};
		Class<?>[] modules = {ModulePhone.class, ModuleTablette.class, ModuleUnivesel.class};
		// With demande unticked, the chooser stays open on each launch. Each button saves its own
		// index and leaves the two boxes as they were saved (false, true).
		save(1, false, true);
		for (int mode = 0; mode < 3; mode++) {
			Lanceur lanceur = launcher();
			assertFalse(lanceur.isFinishing());
			lanceur.findViewById(ids[mode]).performClick();
			assertEquals(modules[mode], next(lanceur));
			assertTrue(lanceur.isFinishing());
			assertEquals(List.of(mode, false, true), saved());
		}
	}

	@Test
	public void savedChoiceWithDemandeOpensTheModuleDirectly() throws Exception {
		// With demande ticked, the chooser skips its screen and opens the saved module, 2 being
		// the universal calendar.
		save(2, true, false);
		Lanceur lanceur = launcher();
		assertEquals(ModuleUnivesel.class, next(lanceur));
		assertTrue(lanceur.isFinishing());
	}

	@Test
	public void modeButtonComesBackToTheChooserWhichStays() throws Exception {
		// The saved state has demande ticked, which alone would make the chooser open the phone
		// module straight away.
		save(0, true, true);
		ModulePhone phone = start(ModulePhone.class, new Intent(app, ModulePhone.class));
		phone.findViewById(R.id.btn_mode_phone).performClick();
		Intent back = shadowOf(phone).getNextStartedActivity();
		assertEquals(Lanceur.class.getName(), back.getComponent().getClassName());
		// The mode button sends the extra "ok" = true with its intent.
		assertTrue(back.getBooleanExtra("ok", false));
		assertTrue(phone.isFinishing());

		// Started from that intent, the chooser stays despite demande, and shows demande ticked as
		// read from the file.
		Lanceur lanceur = start(Lanceur.class, back);
		assertNull(next(lanceur));
		assertFalse(lanceur.isFinishing());
		assertTrue(((CheckBox) lanceur.findViewById(R.id.demande)).isChecked());
	}

	@Test
	@Config(qualifiers = "fr")
	public void policyPageInTheAppLanguageHereAndOnItsOwnScreen() throws Exception {
		save(0, false, false);
		Lanceur lanceur = launcher();
		// The fr qualifier selects policy_conf_fr.txt. The separate PolitiqueConf screen then
		// shows that same text.
		String french = asset("policy_conf_fr.txt");
		assertEquals(french, page(lanceur));
		lanceur.findViewById(R.id.pc).performClick();
		Intent intent = shadowOf(lanceur).getNextStartedActivity();
		assertEquals(PolitiqueConf.class.getName(), intent.getComponent().getClassName());
		assertEquals(french, page(start(PolitiqueConf.class, intent)));
	}

	@Test
	public void pcNonClosesTheLauncher() throws Exception {
		save(0, false, false);
		Lanceur lanceur = launcher();
		assertEquals(asset("policy_conf_eng.txt"), page(lanceur));
		// A lone ACTION_DOWN touch on pcNon is enough to finish the chooser; no click is needed.
		lanceur.findViewById(R.id.pcNon).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(lanceur.isFinishing());
	}

	@Test
	public void reminderShowsUntilPcOkIsTickedWhichIsSaved() throws Exception {
		// The expected reminder is privatepol, a comma, annuel and " ?".
		String reminder = app.getString(R.string.privatepol) + ", " + app.getString(R.string.annuel) + " ?";
		save(1, false, false);
		launcher().findViewById(R.id.tab).performClick();
		assertEquals(reminder, ShadowToast.getTextOfLatestToast());

		// Clearing the toasts makes sure the earlier reminder cannot answer the null check below.
		ShadowToast.reset();
		Lanceur lanceur = launcher();
		lanceur.findViewById(R.id.pcOk).performClick();
		// Ticking pcOk saves at once, before any module is chosen.
		assertEquals(List.of(1, false, true), saved());
		lanceur.findViewById(R.id.tab).performClick();
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backKeySavesBothBoxesWhichTheNextStartReadsBack() throws Exception {
		save(1, false, false);
		Lanceur lanceur = launcher();
		lanceur.findViewById(R.id.pcOk).performClick();
		lanceur.findViewById(R.id.demande).performClick();
		// The back key saves both boxes as they are now ticked: (1, true, true).
		lanceur.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(List.of(1, true, true), saved());

		// "ok" keeps the chooser on screen, so the two boxes it restored from the file can be
		// read.
		Lanceur again = start(Lanceur.class, new Intent(app, Lanceur.class).putExtra("ok", true));
		assertTrue(((CheckBox) again.findViewById(R.id.demande)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.pcOk)).isChecked());
	}

	@Test
	public void corruptSavedChoiceShowsTheErrorAndTheChooser() throws Exception {
		// A list with only one entry makes the launcher show a toast starting with "Erreur " and
		// stay on the chooser.
		save(1);
		Lanceur lanceur = launcher();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Erreur "));
		assertNull(next(lanceur));
		assertFalse(lanceur.isFinishing());
	}
}

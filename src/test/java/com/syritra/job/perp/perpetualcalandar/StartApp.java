package com.syritra.job.perp.perpetualcalandar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric, as Android does: the manifest's launcher intent, then each
 * activity the running one starts. Prints the activities that ran and writes a PNG of each screen under
 * target/screens. Not part of the test run: start it with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
	/**
	 * At most five screens are captured, so activities that keep starting one another still end
	 * the run; a null intent (no launcher, or nothing started next) ends it sooner.
	 */
	@Test
	public void start() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
		// Android creates the manifest's content providers (Picasso's) as the app starts; Robolectric does not
		for (ProviderInfo provider : packages.getPackageInfo(pkg, PackageManager.GET_PROVIDERS).providers) {
			// Registered under the manifest's own authority so URIs that name it reach the
			// instance; forName throws if the class is absent.
			Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
		}
		Intent intent = packages.getLaunchIntentForPackage(pkg);
		// The screens.dir system property overrides the default folder.
		File dir = new File(System.getProperty("screens.dir", "target/screens"));
		dir.mkdirs();
		for (int n = 1; intent != null && n <= 5; n++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Runs tasks posted to the main looper during start-up, so their content is in the
			// drawing.
			shadowOf(Looper.getMainLooper()).idle();
			// The counter prefix keeps run order in the names and stops a repeated activity
			// overwriting its earlier PNG.
			File png = new File(dir, n + "-" + type.getSimpleName() + ".png");
			View root = activity.getWindow().getDecorView();
			// The qualifiers make the screen 360 by 640 dp, 720 by 1280 px at xhdpi's factor of 2;
			// createBitmap rejects a zero size.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("ran: " + type.getName() + " -> " + png);
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}
}

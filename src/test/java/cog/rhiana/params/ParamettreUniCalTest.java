/*
 * Tests ParamettreUniCal, the screen that edits one month of ModuleUnivesel's calendar: its
 * picture, given by a file path, and its text. A fake content provider under the media authority
 * answers a gallery pick with a chosen file path. picture writes real PNG files of a given size
 * into the cache so the width shown on screen can be checked. The test covers a cancelled pick, a
 * denied storage permission, a picked file that does not exist, and the back key sending text,
 * month and year to the calendar.
 */
package cog.rhiana.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;
import com.syritra.job.perp.perpetualcalandar.ModuleUnivesel;
import com.syritra.job.perp.perpetualcalandar.ModuleUniveselTest;
import com.syritra.job.perp.perpetualcalandar.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParamettreUniCalTest {

    /** The gallery's answer to the picked picture's query: its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test can set it before Robolectric creates the provider instance.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI and selection and answers one row with path as its first value, so a
         * query for the DATA column gets the path.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Registers the gallery and returns the content address of a picture at path. */
    public static Uri gallery(String path) {
        Gallery.path = path;
        Robolectric.setupContentProvider(Gallery.class, "media");
        return Uri.parse("content://media/external/images/media/7");
    }

    /**
     * Writes an all-black RGB PNG of the given size to the app's cache. The file name carries only
     * the width, so a second call with the same width gives the same path, which the mImageChemin
     * check relies on.
     */
    public static File picture(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + width + ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Before
    public void picasso() {
        // Picasso takes its context from this provider, so it is set up before any screen loads a
        // picture.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void cancelledOrMissingPicturesKeepTheDefaultAndBackSaves() throws Exception {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), ParamettreUniCal.class)
                .putExtra("_mois", "2").putExtra("texteMois", "Mars").putExtra("_annee", "2026")
                .putExtra("ima", picture(5, 2).getPath());
        ParamettreUniCal p = ModuleUniveselTest.start(ParamettreUniCal.class, edit);
        ImageView image = p.findViewById(R.id.imageParamsUC);
        // The 5-by-2 picture named in the ima extra is shown at its own width of 5.
        assertEquals(5, ModuleUniveselTest.shownWidth(image));

        // Tapping the picture starts the gallery pick; its intent is kept to send results back to
        // the screen.
        p.findViewById(R.id.imageParamsUC).performClick();
        Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
        shadowOf(p).receiveResult(pick, Activity.RESULT_CANCELED, null); // the user backs out of the gallery
        // The cancelled pick keeps the path that came with the starting intent.
        assertEquals(picture(5, 2).getPath(), p.mImageChemin);

        // Request code 200 answered with a denial shows the toast PERMISSION DEMIE.
        p.onRequestPermissionsResult(200, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("PERMISSION DEMIE", ShadowToast.getTextOfLatestToast());

        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "deleted.png");
        // An OK result naming a file that does not exist still sets mImageChemin to that path.
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(gallery(gone.getPath())));
        assertEquals(gone.getPath(), p.mImageChemin); // kept: the calendar shows its default picture

        ((EditText) p.findViewById(R.id.champs_mois)).setText("Printemps");
        // Back is sent as a key down followed by a key up, the pair a real press produces.
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Intent back = shadowOf(p).getNextStartedActivity();
        assertEquals(ModuleUnivesel.class.getName(), back.getComponent().getClassName());
        assertEquals("Printemps", back.getStringExtra("texte"));
        assertEquals("2", back.getStringExtra("mois"));
        assertEquals("2026", back.getStringExtra("annees"));
        assertTrue(p.isFinishing());
        // The calendar started from the back intent shows a picture 64 pixels wide rather than the
        // 5 of the first file, since the saved file does not exist.
        ModuleUnivesel calendar = ModuleUniveselTest.start(ModuleUnivesel.class, back);
        assertEquals(64, ModuleUniveselTest.shownWidth(calendar.findViewById(R.id.imageUC)));
    }
}

/*
 * Shows the privacy policy as HTML in a WebView. The asset file is chosen from the R.string.langue
 * resource: policy_conf_fr.txt for fr, policy_conf_eng.txt for en, and policy_conf.txt for any
 * other value.
 */
package org.jd.clavier;

import android.os.Bundle;
import android.webkit.WebView;

import com.syritra.job.perp.perpetualcalandar.R;

import base.BaseActivity;

import java.io.InputStream;

/** The privacy policy on its own screen: the same page from assets, in the app's language, as Lanceur. */
public class PolitiqueConf extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politique_conf);
        String langue = getResources().getString(R.string.langue);
        String nf = "policy_conf.txt";
        if (langue.equals("fr")) { nf = "policy_conf_fr.txt"; }
        if (langue.equals("en")) { nf = "policy_conf_eng.txt"; }
        String tex = "";
        // Any exception while opening or reading leaves tex as the empty string, so the WebView
        // loads an empty page and the screen still opens.
        try {
            InputStream is = getAssets().open(nf);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            tex = new String(buffer);
        } catch (Exception e) {}
        ((WebView) findViewById(R.id.politique)).loadData(tex, "text/html", "UTF-8");
    }
}

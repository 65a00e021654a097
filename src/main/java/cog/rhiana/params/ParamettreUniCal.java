/*
 * Lets the user edit a month's text and pick a background image, then opens ModuleUnivesel.
 * onCreate reads the month text, month, year and image path from the launching intent, shows the
 * image, and gives the OK button and the image their click listeners. openModule sends the edited
 * text and the other values in a new intent and finishes. onActivityResult turns a picked image
 * into a file path, and a granted permission for request 200 reloads the background.
 */
package cog.rhiana.params;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.syritra.job.perp.perpetualcalandar.ModuleUnivesel;
import com.syritra.job.perp.perpetualcalandar.R;

import base.BaseActivity;

import app.ui.PrevClickListener;
import app.ui.PermissionClickListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class ParamettreUniCal extends BaseActivity {

    public String texte_mois="", mois ="",_annee ="",_couleur ="",mImageChemin ="";
    public EditText champs_mois;
    public ImageView imageView;
    public static final int defaultZero=0;
    public Button okButton;
    /**
     * Keeps the bundle passed to onCreate, which is null on a fresh start.
     */
    public Bundle mSateInstance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSateInstance=savedInstanceState;

        setContentView(R.layout.activity_paramettre_uni_cal);

        Intent intent=getIntent();

        // getStringExtra returns null for a missing extra, so these fields can be null despite
        // their empty initial values.
        texte_mois =intent.getStringExtra("texteMois");
        mois =intent.getStringExtra("_mois");
        _annee =intent.getStringExtra("_annee");
        mImageChemin =intent.getStringExtra("ima");
        loadBackground();

        okButton = findViewById(R.id.texteMoisOk);
        champs_mois = findViewById(R.id.champs_mois);
        champs_mois.setText(texte_mois);
        imageView= findViewById(R.id.imageParamsUC);

        okButton.setOnClickListener(new PrevClickListener(this,0));

        imageView.setOnClickListener(new PermissionClickListener(this,1));

        // Runs after imageView has been found, so the image request has a view to draw into.
        loadBackground();
    }

    /**
     * _couleur is not read from the intent here, so it is sent as the field holds it, empty unless
     * assigned. finish takes this screen off the back stack, so going back from the module does
     * not return here.
     */
    public final void openModule(){
        texte_mois=champs_mois.getText().toString();
        Intent i=new Intent(ParamettreUniCal.this, ModuleUnivesel.class);
        i.putExtra("texte", texte_mois);
        i.putExtra("mois", mois);
        i.putExtra("annees", _annee);
        i.putExtra("couleur", _couleur);
        i.putExtra("chemin", mImageChemin);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter and Back both open the module, and super.onKeyUp still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_ENTER||keyCode== KeyEvent.KEYCODE_BACK){
            openModule();

        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            // Only RESULT_OK with request code 24 is handled, and the path comes from the DATA
            // column of the MediaStore row for the returned URI. A null data intent, a null cursor
            // or a missing column throws, and the catch reports it in a toast.
            if (requestCode==24){
                String path = "";
                try {

                    Uri uri = data.getData();
                    String[] projections = {MediaStore.Images.Media.DATA};

                    Cursor cursor = this.getContentResolver().query(uri, projections, null, null, null);
                    try {
                        cursor.moveToFirst();

                        int column = cursor.getColumnIndex(projections[0]);
                        path = cursor.getString(column);
                    } finally {
                        cursor.close();
                    }

                    File f = new File(path);

                    // An empty path or a missing file leaves the shown image as it is, yet
                    // mImageChemin is still set to that path below.
                    if (!path.isEmpty()) {
                        if (f.exists()) {
                            RequestCreator imageRequest = Picasso.get().load(f);
                            imageRequest.error(R.drawable.imagebg);
                            imageRequest.into(imageView, null);
                        }
                    }
                    mImageChemin = path;
                } catch (Exception e) {
                    Toast.makeText(this, "Erreur " + e, Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
    /**
     * Loads mImageChemin with Picasso when it names an existing file, and otherwise the imagebg
     * drawable, which is also the error fallback. A null path throws at isEmpty, and the catch
     * then skips loading entirely.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void loadBackground(){
        try {

            RequestCreator imageRequest;
            if (!mImageChemin.isEmpty()) {

                File image = new File(mImageChemin);

                if (image.exists()) {
                    imageRequest = Picasso.get().load(image);
                    imageRequest.error(R.drawable.imagebg);

                } else {
                    imageRequest = Picasso.get().load(R.drawable.imagebg);
                    imageRequest.error(R.drawable.imagebg);
                }

            } else {
                imageRequest = Picasso.get().load(R.drawable.imagebg);
                imageRequest.error(R.drawable.imagebg);
            }

            imageRequest.into(imageView, null);
        }catch (Exception e){
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 with at least one result is handled, and only the first grant
        // result decides between a reload and a toast.
        if (requestCode==200){
            if (grantResults.length>0){
                boolean accorder= grantResults[0]==PackageManager.PERMISSION_GRANTED;
                if (accorder){
                    loadBackground();
                }else{
                    Toast.makeText(this, "PERMISSION DEMIE",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}

/*
 * Launcher activity that restores or picks which calendar module to open. On creation it prepares
 * two folders on external storage, wires the buttons and checkboxes, and reads a saved three-item
 * list (mode, then two checkbox states) from a private file. If a list exists, the "ok" intent
 * extra is absent and the first checkbox is checked, it starts the saved module and finishes; with
 * no saved list it picks a module by screen area. The back key and both module launch methods
 * write the list back, and a policy page is loaded from assets into the WebView.
 */
package com.syritra.job.perp.perpetualcalandar;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import app.ui.MenuClickListener;
import app.ui.PrevClickListener;
import app.ui.DateClickListener;
import app.ui.MainClickListener;
import app.ui.ActionClickListener;

import app.calendar.listeners.DataClickListeners;
import app.calendar.listeners.PcNonTouchListener;

/** première Activité:
 * est une alternative pour laisser l'utilisateur choisir le type de son terminal (phone ou tablette),
*@see ModulePhone
*@see ModuleTablette
*@see ModuleUnivesel
*/
public class Lanceur extends BaseActivity  {
	static public final  int  DEFAULT_MODE=0;
	public Button b1 ;
	public Button b2;
	public CheckBox cb;
	public CheckBox cb2;
	public WebView wv;
	public boolean ok=false;
	public boolean ok2=false;
	public boolean ok3=false; 
	public int  modeChoice=0  ;
	/**
	 * Holds the list last read by loadState; it keeps its previous contents when a read fails.
	 */
	public ArrayList<Object> loadedState = new ArrayList<Object>() ;
	public String nameFile="sLaunche.txt";
	/**
	 * Written whole by saveState: index 0 is the mode (0 phone, 1 tablet, other values universal),
	 * indexes 1 and 2 the two checkbox states.
	 */
	public ArrayList<Object> stateToSave = new ArrayList<Object>();
	

	
	
	static {System.loadLibrary("perpetualcalandar");	}
    
	
	
	
	
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.activity_lanceur);
	
	
	
	    try
	      {
	    	  String p= Environment.getExternalStorageDirectory().getPath()+"/";
	    	  String path1=p+ "FilesCP/";
	    	  File mi = new File(path1);
	    	    // mkdir creates one level only, so the inner folder below depends on this one
	    	    // existing; any failure is swallowed by the catch.
	    	    if (!mi.isDirectory()) { mi.mkdir(); }
	    	  
	    	 String path2=path1+ "Files";
	    	  File mi2 = new File(path2);
	    	    if (!mi2.isDirectory()) {mi2.mkdir(); }
	    	 
	      }
	    catch(Exception e) {}
	
	 b1=(Button) findViewById(R.id.phone);
	 b2=(Button) findViewById(R.id.tab);	
	 final Button b3=(Button) findViewById(R.id.uni_cal);
	 cb=(CheckBox) findViewById(R.id.demande);
	 cb2=(CheckBox) findViewById(R.id.pcOk);
	
	
		
		
        cb2.setOnClickListener(new PrevClickListener(Lanceur.this, 1));
		
		
	
	try{ 
	 // Each loadState call below re-reads the file.
	 if(!loadState().isEmpty()){
		
		
		cb.setChecked((boolean)loadState().get(1));
		cb2.setChecked((boolean)loadState().get(2));
		
		Intent intent = getIntent();
	   	 // All three flags come from the same "ok" extra, so they always hold the same value.
	   	 this.ok2= intent.getBooleanExtra("ok",false);
	   	 this.ok= intent.getBooleanExtra("ok",false);
	   	 this.ok3= intent.getBooleanExtra("ok",false);
		
	   	intent.removeExtra("ok");
	   	intent.removeExtra("ok");
	   	intent.removeExtra("ok");
	   	this.modeChoice=(Integer)loadState().get(0);
	
	
	
		
		
		// Auto-launch example: saved mode 1 with the checkbox checked and no "ok" extra starts
		// ModuleTablette and closes this screen.
		if((!ok&&!ok2&&!ok3)&&cb.isChecked()){
		
		if((Integer)Lanceur.this.loadState().get(0)==0){startActivity(new Intent(Lanceur.this,ModulePhone.class));}
		else if((Integer)Lanceur.this.loadState().get(0)==1){startActivity(new Intent(Lanceur.this,ModuleTablette.class));}
		else{startActivity(new Intent(Lanceur.this,ModuleUnivesel.class));}
		
		this.finish();
		}
		
		
	}else{ 
		// An empty list means no state file yet, so the module is chosen by screen size, and that
		// path saves state and finishes.
		chooseModule();
	
		}
	 
	}
	catch(Exception e){stateToSave.clear();loadState().clear();loadedState.clear(); Toast.makeText(Lanceur.this, "Erreur " + e.toString(), Toast.LENGTH_SHORT).show(); }
	
	findViewById(R.id.data).setOnClickListener(DataClickListeners.modeZero);b1.setOnClickListener(new DateClickListener(Lanceur.this, 1));
		
b2.setOnClickListener(new MainClickListener(Lanceur.this, 2));
	
b3.setOnClickListener(new ActionClickListener(Lanceur.this, 2)); 
	
((Button)findViewById(R.id.pc)).setOnClickListener(new MenuClickListener(Lanceur.this, 1));


	this.wv=(WebView) findViewById(R.id.politique);
    String langue =getResources().getString(R.string.langue);
    String nf="policy_conf.txt";
    // Any other language value keeps the default policy_conf.txt.
    if(langue.equals("fr")){nf="policy_conf_fr.txt";}
    if(langue.equals("en")){nf="policy_conf_eng.txt";}
    
    String tex="";
    
    try (InputStream is = getAssets().open(nf)) {
 	   // The whole asset is read in one read call sized by available(), and new String decodes
 	   // with the platform default charset.
 	   int size = is.available();
 	   byte[] buffer = new byte[size];
 	   is.read(buffer);
 	    tex = new String(buffer);}
 	   catch (Exception e) {}
    
   
    // If the asset could not be read, tex stays empty and the WebView shows a blank page.
    wv.loadData(tex, "text/html", "UTF-8");
    
   
    
    
    
    ((Button)findViewById(R.id.pcNon)).setOnTouchListener(new PcNonTouchListener(Lanceur.this));
   
}
	//Salve list contenant les états des boutons Modules 'phone,tablette
	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		// Pressing back saves the current mode and both checkbox states so the next launch can
		// restore them.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// add(index, …) inserts rather than replaces, so if stateToSave already holds entries the new
			// values shift them to the right and the file gets more than three items.
			stateToSave.add(0,this.modeChoice);
			stateToSave.add(1,this.cb.isChecked());
			stateToSave.add(2,this.cb2.isChecked());
			saveState();
			
		}
		
		return super.onKeyUp(keyCode, event);
	
	}
	
	/**
	 * Returns the list read from the private file, or the last value of loadedState if reading fails, so a
	 * missing file gives an empty list on first launch.
	 */
	public final ArrayList<Object> loadState(){//Reconstituer la derniere liste.
		try (FileInputStream fis = openFileInput(nameFile);
			 ObjectInputStream ois = new ObjectInputStream(fis)) {
			 loadedState= (ArrayList<Object>) ois.readObject();
		     }
		catch (Exception e) {}

 
	return loadedState;
	}
	
	public final void saveState(){   
		 
		   try {
			   // MODE_PRIVATE replaces the previous file contents on each save.
			   FileOutputStream fos = openFileOutput(nameFile, Context.MODE_PRIVATE);
			   ObjectOutputStream oos = new ObjectOutputStream(fos);
			   oos.writeObject(this.stateToSave);
			   fos.close();
			   }
		   catch (Exception e) {}
		   }
	
	
	
	public final void launchPhoneModule(){//permet d'ouvrir le module "phone"
		startActivity(new Intent(Lanceur.this,ModulePhone.class)); 
		this.modeChoice=0;
		// Mode 0 goes first so loadState's index 0 maps back to the phone module on the next
		// launch.
		stateToSave.add(0,0);
		stateToSave.add(1,cb.isChecked());
		stateToSave.add(2,cb2.isChecked());
		saveState();
		this.finish();
	}
	public final void showPremiere(Resources res){
		// The reminder toast appears only while the second checkbox is unchecked.
		if(!cb2.isChecked()){
          Toast.makeText(this,res.getString(R.string.privatepol)+", "+ res.getString(R.string.annuel)+" ?", Toast.LENGTH_LONG).show(); 
		
	}}
	public final void chooseModule(){
		// Compares the screen area in pixels: 720×1280 = 921,600 is below 1,241,000 and opens the
		// phone module; 1200×1920 = 2,304,000 opens the tablet module.
		final int w=ModulePhone.screenWidth();
		// petit écran (surface en pixels) : module "phone", sinon "tablette"
		if(ModulePhone.screenHeight()*w<1241000){launchPhoneModule();}else{launchTabletModule();}
	}
	public final void launchTabletModule(){
		startActivity(new Intent(Lanceur.this,ModuleTablette.class));
		this.modeChoice=1;
		// Mode 1 maps back to ModuleTablette when the saved state is restored.
		stateToSave.add(0,1);
		stateToSave.add(1,cb.isChecked());
		stateToSave.add(2,cb2.isChecked());
		saveState();
		this.finish();
		
	}
	
	
}

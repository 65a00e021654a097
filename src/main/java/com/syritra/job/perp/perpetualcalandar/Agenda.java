/*
 * Shows and edits an agenda kept as one flat list in which each record fills twelve consecutive
 * values, starting with its date. onCreate reads the saved list and sort settings from private
 * files and wires the buttons and lists to listener objects. It then turns incoming intent extras
 * into new records, or replaces an edited one, saving after each change. Every refresh rereads the
 * private file, has AgendaLoader sort it, and walks the result twelve values at a time to fill the
 * date, title and image columns of an EventListAdapter. A non-empty save also writes a copy
 * encrypted through AesCipher to external storage, which restoreKey can read back to replace or
 * merge the records.
 */
package com.syritra.job.perp.perpetualcalandar;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;
import cog.rhiana.BoutonMtDt;

import com.syritra.job.perp.perpetualcalandar.agenda.AgendaModifieur;
import com.syritra.job.perp.perpetualcalandar.utk.Source;

import engine.CalendarEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listeners.AddButtonListener;
import listeners.AnneeItemClickListener;
import listeners.CalendarButtonListener;
import listeners.ClickListeners;
import listeners.DeleteButtonListener;
import listeners.ExitButtonListener;
import app.calendar.listeners.MonthToggleListener;
import listeners.SortButtonListener;
import listeners.SortLabelClickListener;
import listeners.ToggleButtonListener;

import androidx.core.app.ActivityCompat;

import agenda.sort.AgendaLoader;
import agenda.sort.AgendaSorter;
import agenda.sort.MonthGrouper;

import app.calendar2.AesCipher;
import app.calendar2.EventListAdapter;

import ui.ModifierClickHandler;

public class Agenda extends BaseActivity
{
    /**
     * Extra names for the alarm and annual flags sent to AgendaModifieur; they are assigned in the
     * static block below rather than at declaration.
     */
    public static String alarmExtraKey;
    public static String annuelExtraKey;

    public TableRow topRow;
    public LinearLayout bottomRow;
    public Button janButton;
    public Button fevButton;
    public Button marsButton;
    public Button avrButton;
    public Button maiButton;
    public Button juiButton;
    public Button jueButton;
    public Button aouButton;
    public Button sepButton;
    public Button octButton;
    public Button novButton;
    public Button decButton;
    public Button anneeButton;
    public Button exitButton;
    public Button addButton;
    public Button trieButton;
    public Button calendrierButton;
    public Button modifierButton;
    public Button annulerButton;
    public ImageButton supprButton;
    public Button effacerToutButton;
    public CheckBox choisAnneeMoisCheckBox;
    public TextView texteTextView;
    public ListView janList;
    public ListView fevList;
    public ListView marsList;
    public ListView avrList;
    public ListView maiList;
    public ListView juiList;
    public ListView jueList;
    public ListView aouList;
    public ListView sepList;
    public ListView octList;
    public ListView novList;
    public ListView decList;
    public ListView anneeList;
    public ListView genList;

    public List<HashMap<String, String>> rowMaps = new ArrayList<>();
    /**
     * In-memory record list: positions 12n to 12n+11 hold one record, in the order onCreate
     * appends them (date, reduced date id, property, image path, creation stamp, note,
     * description, legend, three Boolean flags, modification stamp).
     */
    public ArrayList<Object> entries = new ArrayList<>();
    /**
     * Receives the loader's sorted output, which the refresh methods read back in the same
     * twelve-value steps.
     */
    public ArrayList<String> sortedStrings = new ArrayList<>();

    public String origine;
    public String dateKey;
    public String propriteKey;
    public String cheminImageKey;
    public String moisCourent;
    public String jourCoutant;
    public String anneeCourente;
    public String noteKey;
    public String descriptionKey;
    public String legendeKey;
    public Boolean notificatioKey;
    public Boolean alarmeKey;
    public Boolean annuelKey;
    public String modificationStamp;

    /**
     * Private app files read and written with object streams: the record list, the sort
     * parameters, a list whose first three values identify the record being edited, and the origin
     * string.
     */
    public String agendaFileName = "fileAg.txt";
    public String paramsFileName = "paramsAgenda.txt";
    public String lastFileName = "fileDernier.txt";
    public String origineFileName = "fileOrigine.txt";
    /**
     * Target of loadAgenda; it keeps the previous result when a read fails.
     */
    public ArrayList<Object> storedEntries = new ArrayList<>();
    public Integer anneeReduite;

    // Positions des 12 champs d'une écriture dans la liste à plat
    public int dateSlot;
    public int titleSlot;
    public int imageSlot;
    public int reducedDateSlot;
    public int creationSlot;
    public int noteSlot;
    public int descriptionSlot;
    public int legendeSlot;
    public int notificationSlot;
    public int alarmeSlot;
    public int annuelSlot;
    public int modificationSlot;

    public boolean isMainVisible = true;
    public boolean monthOnly = false;
    public String creationStamp = "0";
    public String entryDate;
    public String entryProp;
    public String entryCreation;

    /**
     * Month selection flags; refreshGenList uses the first true one in calendar order, and
     * hideLists clears them all.
     */
    public boolean janSelected = false;
    public boolean fevSelected = false;
    public boolean marsSelected = false;
    public boolean avrSelected = false;
    public boolean maiSelected = false;
    public boolean juiSelected = false;
    public boolean jueSelected = false;
    public boolean aouSelected = false;
    public boolean sepSelected = false;
    public boolean octSelected = false;
    public boolean novSelected = false;
    public boolean decSelected = false;
    public MonthGrouper monthGrouper = new MonthGrouper();

    public String agTitle = "";
    public String agProp = "";
    public String agDateValue = "";
    public String agModification = "";
    public String agDate = "";
    public String agAnneReduite = "";
    public String agProp1 = "";
    public String agCheminImage = "";
    public String agCreation = "";
    public String agNote = "";
    public String agDescription = "";
    public String agLegende = "";
    public Boolean notificationFlag = false;
    public Boolean alarmFlag = false;
    public Boolean annuelFlag = false;
    public boolean agendaFlag = false;
    public Boolean modifierMode;

    /**
     * Display labels and sort keys hold the same text. setSortColor compares the saved key against
     * the key fields, so a saved value matching none of them falls back to highlighting the date
     * label.
     */
    public String sortDateLabel = "par date";
    public String sortLetterLabel = "par lettre";
    public String sortModifiedLabel = "par modifier le";
    public String sortCreatedLabel = "par créer le";
    public String sortDateKey = "par date";
    public String sortLetterKey = "par lettre";
    public String sortModifiedKey = "par modifier le";
    public String sortCreatedKey = "par créer le";
    /**
     * Saved sort parameters: index 1 holds the sort key and index 2 the ascending flag as text.
     * toggleSortDirection pads a shorter list to three values before writing it.
     */
    public ArrayList<String> paramsList = new ArrayList<>();
    public ArrayList<String> paramsValues = new ArrayList<>();
    public String currentSortLabel = sortDateLabel;
    public String currentSortKey = sortDateKey;
    public ArrayList<String> dateColumn = new ArrayList<>();
    public ArrayList<String> titleColumn = new ArrayList<>();
    public ArrayList<String> imageColumn = new ArrayList<>();

    public Dialog dialog;
    public TextView dateTextView;
    public TextView modifieLeTextView;
    public TextView lettreTextView;
    public TextView titreTextView;
    public TextView creerLeTextView;
    public BoutonMtDt sortDirectionToggle;
    /**
     * Passed to AgendaLoader on each refresh and used to draw the direction toggle; onCreate
     * restores it from index 2 of the parameters.
     */
    public boolean sortAscending = true;
    public String dialogTitle;
    public String currentSort = sortDateKey;
    public String currentSortValue = "";
    public TextView sortTypeTextView = null;
    public Button okTrieButton = null;
    public TextView restaurationTitleTextView;
    public EditText clefEditText;
    public Button creerClefButton;
    public LinearLayout zoneModLayout;
    public Button restoreButton;
    public Button fisionButton;
    public Button importButton;
    public String origineText;

    public ArrayList<String> filteredList = new ArrayList<>();
    /**
     * Filled by loadLastList; in onCreate its first three values must match a record's date,
     * property and creation stamp for that record to be removed before the edited version is
     * added.
     */
    public ArrayList<String> lastList = new ArrayList<>();
    public int counter = 0;
    public String keyString = "";
    public String typedKey = null;
    public String keyValue = "";
    /**
     * Selects how restoreKey applies a backup: 2 keeps the current records after the restored
     * ones, and any other value replaces them.
     */
    public int keyMode = 0;
    /**
     * Together with keyValue, decides whether saveFiles writes a new key file; when it does,
     * keyValue is replaced by its encrypted form.
     */
    public boolean hasKey = false;
    /**
     * Set by saveData just before saveFiles; only while it is true is the encrypted record file
     * rewritten. onCreate resets it to false.
     */
    public boolean dirty = false;
    /**
     * Read from the engine's source in onCreate; it is the cipher key for the stored key file and
     * for the second decryption step in restoreKey.
     */
    public String keyFif;
    public final CalendarEngine keyHelper = new CalendarEngine();
    /**
     * Built by encryptList: element 0 is the wrapped key, followed by one encrypted string per
     * value of entries, so twelve strings make up one record.
     */
    public ArrayList<Object> encryptedList = new ArrayList<>();

    /**
     * Runs once when the class is loaded, before any instance exists; if the native library can't
     * be found, class loading fails with UnsatisfiedLinkError.
     */
    static
    {
        System.loadLibrary("perpetualcalandar");
        alarmExtraKey = "agAlarmeKey";
        annuelExtraKey = "agAnnuelKey";
    }

    /**
     * Parses to int and back, which drops leading zeros: "007" gives "7". Null or non-numeric text
     * throws NumberFormatException.
     */
    public final String normalizeNumber(String value) {
        return Integer.toString(Integer.parseInt(value));
    }

    /**
     * Packs a date into one sortable yyyymmdd integer after normalizing each part and padding
     * month and day to two digits: ("2024", "3", "07") gives "2024" + "03" + "07" = 20240307. Any
     * part that fails normalizeNumber throws, which onCreate catches, so no record is added when
     * the date extras are absent.
     */
    public Integer buildId(String year, String month, String day) {
        String yearText = normalizeNumber(year);
        String monthText = normalizeNumber(month);
        String dayText = normalizeNumber(day);
        if (monthText.length() < 2) {
            monthText = "0" + monthText;
        }
        if (dayText.length() < 2) {
            dayText = "0" + dayText;
        }
        return Integer.parseInt(yearText + monthText + dayText);
    }

    /**
     * Reads the external backup with the key typed in the dialog and checks it twice. The typed
     * key must equal the decrypted contents of the key file. It must also equal the backup's first
     * element after a second decryption with keyFif. Only then are the remaining elements applied:
     * the restored values become the records, and in mode 2 the current records follow them. Each
     * branch closes the dialog once the check is done.
     */
    public final void restoreKey(){
        typedKey = clefEditText.getText().toString();
        // --- Demande de permissions si nécessaire ---
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 200);
        ArrayList<Object> loadedList = readEncryptedList(typedKey);
        // An empty result means the backup could not be read or held nothing; in that case the
        // dialog is left open.
        if (loadedList.isEmpty()) return;

        // encryptList wrote element 0 as the key file's stored string encrypted with the plain
        // key. readEncryptedList has already removed that outer layer with typedKey, and
        // decrypting again here with keyFif yields the plain key when typedKey was right.
        String backupKey = (String) loadedList.get(0);
        backupKey = new AesCipher(keyFif).decrypt(backupKey);
        if (keyMode == 1) {
            if (typedKey.equals(loadKeys()[0]) && typedKey.equals(backupKey)) {
                try {
                    // The backup is read a second time. Each restored value is the text
                    // encryptList took from toString(), so the three flag fields come back as
                    // strings, which parseBool also accepts.
                    entries = readEncryptedList(typedKey);
                    // Drops the key element so that only record values remain and the twelve-value
                    // alignment starts at position 0.
                    entries.remove(0);
                    saveData();
                    dialog.cancel();

                } catch (Exception ignored) {
                    dialog.cancel();
                }
            }
            else {
                Toast.makeText(this, "INVALIDATE KEY " + typedKey, Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        }else if (keyMode == 2){
            if (typedKey.equals(loadKeys()[0]) && typedKey.equals(backupKey)) {
                try {
                    // addArray keeps the current list object across the reassignment below, so its
                    // records are appended after the restored ones.
                    ArrayList<Object> addArray = entries;
                    entries = readEncryptedList(typedKey);
                    entries.remove(0);
                    entries.addAll(addArray);
                    saveData();
                    dialog.cancel();

                } catch (Exception ignored) {
                    dialog.cancel();
                }
            }
            else {
                Toast.makeText(this, "INVALIDATE KEY " + typedKey, Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        } else {
            if (typedKey.equals(loadKeys()[0]) && typedKey.equals(backupKey)) {
                try {
                    entries = readEncryptedList(typedKey);
                    entries.remove(0);
                    saveData();
                    dialog.cancel();

                } catch (Exception ignored) {
                    dialog.cancel();
                }
            }
            else {
                Toast.makeText(this, "INVALIDATE KEY " + typedKey, Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        }
    }

    /**
     * Writes the external backup under FilesCP/Files, creating each folder level in turn because
     * mkdir makes only one level. The key file is written only when no readable key exists yet and
     * hasKey is set. The record file is written only when dirty is set. All failures are
     * swallowed, so a missing folder or permission leaves the backup as it was, without any
     * message.
     */
    public final void saveFiles() {
        try {
            String chemin = Environment.getExternalStorageDirectory().getPath() + "/";
            String destination = chemin + "FilesCP/";
            File dossier = new File(destination);
            if (!dossier.isDirectory()){
                dossier.mkdir();
            }

            destination = destination + "Files";
            dossier = new File(destination);
            if (!dossier.isDirectory()){
                dossier.mkdir();
            }
            // loadKeys()[0] is empty when the key file is missing or unreadable, so a readable
            // existing key is left in place here.
            if (loadKeys()[0].isEmpty() && hasKey){
                byte[] keyBytes = keyValue.getBytes(StandardCharsets.UTF_8);
                // From here on keyValue holds the encrypted form, which is what the key file
                // stores.
                keyValue = new AesCipher(keyFif).encrypt(keyBytes);

                String fichier = destination + "/huhff.key";
                FileOutputStream fost = new FileOutputStream(fichier);
                ObjectOutputStream oosk;
                try {
                    oosk = new ObjectOutputStream(fost);
                    oosk.writeObject(keyValue);
                    oosk.close();
                    fost.close();
                }catch (Exception e){
                }
            }

            if (dirty){
                // encryptList reads the key file again through loadKeys, so a key written just
                // above is the one it uses.
                encryptList();
                FileOutputStream fof = new FileOutputStream(destination + "/.huhff.fof");
                ObjectOutputStream oos = new ObjectOutputStream(fof);
                oos.writeObject(encryptedList);
                oos.close();
                fof.close();
            }
        } catch (Exception ignored) {
        }
    }

    // Premier élément : la clef chiffrée, puis chaque écriture chiffrée
    public final void encryptList() {
        // Element 0 wraps the key file's stored string with the decrypted key, so restoreKey can
        // check a typed key by decrypting it back. Each later element is one value of entries, in
        // order, encrypted from its toString(). loadKeys is called once per value and rereads the
        // key file each time.
        String wrappedKey;
        byte[] keyBytes = loadKeys()[1].getBytes(StandardCharsets.UTF_8);
        wrappedKey = new AesCipher(loadKeys()[0]).encrypt(keyBytes);
        encryptedList.clear();
        encryptedList.add(0,wrappedKey);
        ArrayList<String> encryptedEntries = new ArrayList<>();
        for (int o = 0; o< entries.size(); o++){
            byte[] data = entries.get(o).toString().getBytes(StandardCharsets.UTF_8);
            encryptedEntries.add(new AesCipher(loadKeys()[0]).encrypt(data));
        }
        encryptedList.addAll(1,encryptedEntries);
    }

    /**
     * Needs sortTypeTextView from the sort dialog, which exists only once onCreateDialog(1) has
     * run; before that the call throws NullPointerException.
     */
    public final void updateSortLabel() {
        if (sortAscending) {
            sortTypeTextView.setText(getResources().getString(R.string.deAaZ));
        } else {
            sortTypeTextView.setText(getResources().getString(R.string.deZaA));
        }
    }

    /**
     * Writes the whole flat list to the private agenda file, then, if the list holds anything,
     * sets dirty and refreshes the external encrypted backup. When every record has been removed,
     * the private file is updated but the external backup keeps its old records.
     */
    public final void saveData() {
        try {
            FileOutputStream fos = openFileOutput(agendaFileName, Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(entries);
            fos.close();
        } catch (Exception e) {
            Toast.makeText(this, "Erreur " + e.toString(), Toast.LENGTH_SHORT).show();
        }

        if (!entries.isEmpty()) {
            try {
                dirty = true;
                saveFiles();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * On any failure, including a missing file, the previous lastList is returned unchanged.
     */
    @SuppressWarnings("unchecked")
    public final ArrayList<String> loadLastList() {
        try {
            FileInputStream fis = openFileInput(lastFileName);
            ObjectInputStream ois = new ObjectInputStream(fis);
            this.lastList = (ArrayList<String>) ois.readObject();
            ois.close();
            fis.close();
        } catch (Exception ignored) {
        }
        return this.lastList;
    }

    /**
     * Each call rereads the file and replaces storedEntries, and a failed read returns the last
     * list loaded. The refresh methods read through this call, so a change reaches the screen only
     * after saveData has written it.
     */
    @SuppressWarnings("unchecked")
    public final ArrayList loadAgenda() {
        try {
            FileInputStream fis = openFileInput(agendaFileName);
            ObjectInputStream ois = new ObjectInputStream(fis);
            storedEntries = (ArrayList<Object>) ois.readObject();
            ois.close();
            fis.close();
        } catch (Exception ignored) {
        }
        return storedEntries;
    }

    /**
     * Returns the origin string saved by onCreate, or the previous value, which starts as null,
     * when the file can't be read.
     */
    public final String loadOrigine() {
        try {
            FileInputStream fis = openFileInput(origineFileName);
            ObjectInputStream ois = new ObjectInputStream(fis);
            origineText = (String) ois.readObject();
            ois.close();
            fis.close();
        } catch (Exception ignored) {
        }
        return origineText;
    }

    // Une écriture occupe 12 positions consécutives
    // Removes one whole record. A record fills 12 consecutive positions in the flat
    // list. Each removal at the same index shifts the rest down, so twelve calls at
    // the record's first position delete it in full. The slot passed in must be a
    // record's date position. Any other start, or a different count, leaves the later
    // records misaligned by field.
    public final void removeEntry(int slot) {
        entries.remove(slot);
        entries.remove(slot);
        entries.remove(slot);
        entries.remove(slot);
        entries.remove(slot);
        entries.remove(slot);
        entries.remove(slot);
        entries.remove(slot);
        entries.remove(slot);
        entries.remove(slot);
        entries.remove(slot);
        entries.remove(slot);
        // Saving comes before refreshing because refreshList rereads the private file instead of
        // using entries directly.
        saveData();
        refreshList(currentSort);
    }

    /**
     * Sends the ag* fields of the chosen record to AgendaModifieur, then finishes this activity so
     * it is not left underneath the editor.
     */
    public final void openModifier() {
        Intent intent = new Intent(this, AgendaModifieur.class);
        intent.putExtra("agDate", agDate);
        intent.putExtra("agProp1", agProp1);
        intent.putExtra("agAnneReduite", agAnneReduite);
        intent.putExtra("agNoteKey", agNote);
        intent.putExtra("agDescriptionKey", agDescription);
        intent.putExtra("agLegendeKey", agLegende);
        intent.putExtra("agNotificatioKey", notificationFlag);
        intent.putExtra(alarmExtraKey, alarmFlag);
        intent.putExtra(annuelExtraKey, annuelFlag);
        intent.putExtra("agCheminImage", agCheminImage);
        intent.putExtra("agCreationKey", agCreation);
        intent.putExtra("agModificationKey", agModification);
        startActivity(intent);
        finish();
    }

    /**
     * Returns to the normal layout: top row shown, bottom row gone, year list on white, and
     * isMainVisible set back to true.
     */
    public final void showMainView() {
        topRow.setVisibility(View.VISIBLE);
        anneeList.setBackgroundColor(Color.WHITE);
        bottomRow.setVisibility(View.GONE);
        isMainVisible = true;
    }

    /**
     * Fills genList with date-sorted records, narrowed by MonthGrouper to the first selected
     * month, or -1 when no month flag is set. It shares the slot fields and column lists with
     * refreshList, so after either one runs, they describe that list alone. The long-click
     * listener is attached to anneeList, not to genList.
     */
    @SuppressWarnings("unchecked")
    @SuppressLint("SetTextI18n")
    public final void refreshGenList() {
        // Resets the twelve slot positions to the first record; the loop below advances each one
        // by 12 per row.
        dateSlot = 0;
        titleSlot = 1;
        imageSlot = 2;
        reducedDateSlot = 3;
        creationSlot = 4;
        noteSlot = 5;
        descriptionSlot = 6;
        legendeSlot = 7;
        notificationSlot = 8;
        alarmeSlot = 9;
        annuelSlot = 10;
        modificationSlot = 11;
        sortedStrings.clear();
        rowMaps.clear();
        dateColumn.clear();
        titleColumn.clear();
        imageColumn.clear();
        try {
            AgendaLoader loader = new AgendaLoader();
            // If loading fails, sortedStrings stays the list cleared above, so no rows are built
            // and the display ends up empty.
            sortedStrings = (ArrayList<String>) (ArrayList) loader.loadEntries(loadAgenda(), sortDateKey, sortAscending);
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
        try {
            // Mode de tri selon le mois sélectionné (1 à 12), -1 si aucun
            int selectedMonth = -1;
            if (janSelected) selectedMonth = 1;
            else if (fevSelected) selectedMonth = 2;
            else if (marsSelected) selectedMonth = 3;
            else if (avrSelected) selectedMonth = 4;
            else if (maiSelected) selectedMonth = 5;
            else if (juiSelected) selectedMonth = 6;
            else if (jueSelected) selectedMonth = 7;
            else if (aouSelected) selectedMonth = 8;
            else if (sepSelected) selectedMonth = 9;
            else if (octSelected) selectedMonth = 10;
            else if (novSelected) selectedMonth = 11;
            else if (decSelected) selectedMonth = 12;

            // Month grouping runs on the already date-sorted flat string list, and its result
            // replaces sortedStrings.
            sortedStrings = monthGrouper.groupByMonth(sortedStrings, selectedMonth, monthOnly);
        } catch (Exception e) {
            Toast.makeText(this, "Erreur " + e.toString(), Toast.LENGTH_LONG).show();
        }
        // Integer division ignores a trailing partial record: 30 strings give 2 rows, read at date
        // slots 0 and 12.
        int rows = sortedStrings.size() / 12;
        // An empty adapter is set first, so a list with no rows is still cleared on screen.
        genList.setAdapter(new EventListAdapter(this, imageColumn, dateColumn, titleColumn));
        for (int i = 0; i < rows; i++) {
            try {
                dateColumn.add(sortedStrings.get(dateSlot));
                titleColumn.add(sortedStrings.get(titleSlot));
                imageColumn.add(sortedStrings.get(imageSlot));
                // A fresh adapter over the same three growing column lists is set after each row.
                EventListAdapter adapter = new EventListAdapter(this, imageColumn, dateColumn, titleColumn);
                genList.setAdapter(adapter);
            } catch (Exception ignored) {
            }
            dateSlot = dateSlot + 12;
            titleSlot = titleSlot + 12;
            imageSlot = imageSlot + 12;
            reducedDateSlot = reducedDateSlot + 12;
            creationSlot = creationSlot + 12;
            noteSlot = noteSlot + 12;
            descriptionSlot = descriptionSlot + 12;
            legendeSlot = legendeSlot + 12;
            notificationSlot = notificationSlot + 12;
            alarmeSlot = alarmeSlot + 12;
            annuelSlot = annuelSlot + 12;
            modificationSlot = modificationSlot + 12;
        }
        anneeList.setOnItemLongClickListener(new ClickListeners(this));
    }

    /**
     * Rebuilds the year list: the saved records are sorted with the given key and the current
     * direction, then one row is added per full twelve-value record. For 36 sorted strings there
     * are 3 rows, whose date, title and image come from slots 0/1/2, 12/13/14 and 24/25/26, and
     * dateSlot ends at 36. A failed image lookup is reported, and the row still gets its date and
     * title.
     */
    @SuppressWarnings("unchecked")
    @SuppressLint("SetTextI18n")
    public final void refreshList(String trie) {
        dateSlot = 0;
        titleSlot = 1;
        imageSlot = 2;
        reducedDateSlot = 3;
        creationSlot = 4;
        noteSlot = 5;
        descriptionSlot = 6;
        legendeSlot = 7;
        notificationSlot = 8;
        alarmeSlot = 9;
        annuelSlot = 10;
        modificationSlot = 11;
        sortedStrings.clear();
        rowMaps.clear();
        dateColumn.clear();
        titleColumn.clear();
        imageColumn.clear();
        int rows;
        int i;
        try {
            AgendaLoader loader = new AgendaLoader();
            sortedStrings = (ArrayList<String>) (ArrayList) loader.loadEntries(loadAgenda(), trie, sortAscending);
        } catch (Exception e) {
            Toast.makeText(this, "Une exception 1 " + e.toString(), Toast.LENGTH_LONG).show();
        }
        rows = sortedStrings.size() / 12;
        anneeList.setAdapter(new EventListAdapter(this, imageColumn, dateColumn, titleColumn));
        for (i = 0; i < rows; i++) {
            try {
                dateColumn.add(sortedStrings.get(dateSlot));
                titleColumn.add(sortedStrings.get(titleSlot));

                try {
                    imageColumn.add(sortedStrings.get(imageSlot));
                } catch (Exception e) {
                    Toast.makeText(this, "Une exception 3" + e.toString(), Toast.LENGTH_LONG).show();
                }
                EventListAdapter adapter = new EventListAdapter(this, imageColumn, dateColumn, titleColumn);
                anneeList.setAdapter(adapter);
            } catch (Exception e) {
                Toast.makeText(this, "Une exception 2 " + e.toString(), Toast.LENGTH_LONG).show();
            }
            dateSlot = dateSlot + 12;
            titleSlot = titleSlot + 12;
            imageSlot = imageSlot + 12;
            reducedDateSlot = reducedDateSlot + 12;
            creationSlot = creationSlot + 12;
            noteSlot = noteSlot + 12;
            descriptionSlot = descriptionSlot + 12;
            legendeSlot = legendeSlot + 12;
            notificationSlot = notificationSlot + 12;
            alarmeSlot = alarmeSlot + 12;
            annuelSlot = annuelSlot + 12;
            modificationSlot = modificationSlot + 12;
        }
        anneeList.setOnItemLongClickListener(new ClickListeners(this));
    }

    /**
     * Returns the saved parameter list or, when the file can't be read, the previous paramsList;
     * toggleSortDirection writes this file.
     */
    @SuppressWarnings("unchecked")
    public final ArrayList<String> loadParams() {
        try {
            FileInputStream fis = openFileInput(paramsFileName);
            ObjectInputStream ois = new ObjectInputStream(fis);
            paramsList = (ArrayList<String>) ois.readObject();
            ois.close();
            fis.close();
        } catch (Exception ignored) {
        }
        return paramsList;
    }

    /**
     * Hides the thirteen month and year lists and clears every month flag, so a following
     * refreshGenList groups with no month selected.
     */
    public final void hideLists() {
        janList.setVisibility(View.GONE);
        fevList.setVisibility(View.GONE);
        marsList.setVisibility(View.GONE);
        avrList.setVisibility(View.GONE);
        maiList.setVisibility(View.GONE);
        juiList.setVisibility(View.GONE);
        jueList.setVisibility(View.GONE);
        aouList.setVisibility(View.GONE);
        sepList.setVisibility(View.GONE);
        octList.setVisibility(View.GONE);
        novList.setVisibility(View.GONE);
        decList.setVisibility(View.GONE);
        anneeList.setVisibility(View.GONE);
        janSelected = false;
        fevSelected = false;
        marsSelected = false;
        avrSelected = false;
        maiSelected = false;
        juiSelected = false;
        jueSelected = false;
        aouSelected = false;
        sepSelected = false;
        octSelected = false;
        novSelected = false;
        decSelected = false;
    }

    /**
     * Reads the external record backup through openStoredStream, which accepts only ArrayList and
     * String, and decrypts every element with the given key. A read failure shows a toast and
     * yields an empty list. Element 0 still comes back wrapped, and restoreKey decrypts it once
     * more.
     */
    @SuppressWarnings("unchecked")
    public final ArrayList<Object> readEncryptedList(String keyString) {
        ArrayList<Object> decryptedList = new ArrayList<>();
        ArrayList<Object> storedList = new ArrayList<>();
        try {
            FileInputStream fis = new FileInputStream(Environment.getExternalStorageDirectory().getPath() + "/FilesCP/Files/.huhff.fof");
            ObjectInputStream ois = openStoredStream(fis);
            storedList = (ArrayList<Object>) ois.readObject();
            ois.close();
            fis.close();
        } catch (Exception e) {
            Toast.makeText(this, "Erreur " + e.toString(), Toast.LENGTH_SHORT).show();
        }
        for (int o = 0; o < storedList.size(); o++) {
            String encrypted = (String) storedList.get(o);
            decryptedList.add(new AesCipher(keyString).decrypt(encrypted));
        }
        return decryptedList;
    }

    /**
     * Draws the direction toggle from index 2 of paramsValues; a missing index or any other
     * failure draws it as ascending. Text other than "true" parses as false without throwing.
     */
    public final void updateSortToggle() {
        try {
            sortDirectionToggle.buildLayout(this.getResources(), Boolean.parseBoolean(paramsValues.get(2)));
        } catch (Exception e) {
            sortDirectionToggle.buildLayout(this.getResources(), true);
        }
    }

    /**
     * Flips the direction, redraws the toggle and records the flag at index 2. The sort key comes
     * from the saved file when there is one. The list is refreshed before paramsValues is written
     * back, which works because the refresh reads sortAscending directly rather than the file.
     */
    public final void toggleSortDirection() {
        sortAscending = !sortAscending;
        sortDirectionToggle.buildLayout(getResources(), sortAscending);
        // Pads to three values so that set(2) below can't fail on a new or short list; index 1
        // then holds the current sort key.
        if (paramsValues.size() < 3) paramsValues = new ArrayList<>(java.util.Arrays.asList(currentSort, currentSort, ""));
        paramsValues.set(2, String.valueOf(sortAscending));
        if (!(loadParams().isEmpty())) {
            currentSort = loadParams().get(1);
        }
        refreshList(currentSort);
        try {
            FileOutputStream fos = openFileOutput(paramsFileName, Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(paramsValues);
            fos.close();
        } catch (Exception ignored) {
        }
        updateSortLabel();
    }

    /**
     * Accepts either a Boolean or its text form, since restored records hold flags as strings.
     * Only "true", in any letter case, gives true, and null throws.
     */
    public final Boolean parseBool(Object value) {
        return Boolean.parseBoolean(value.toString());
    }

    /**
     * Builds dialog 1, the sort chooser, or dialog 2, the save and restore panel, into the shared
     * dialog field; any other id returns whatever dialog was built last. restoreKey cancels this
     * same field.
     */
    @Override
    public Dialog onCreateDialog(int id) {

        switch (id) {
            case 1:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_tri);
                dialogTitle = getResources().getString(R.string.titreTrie);
                dateTextView = dialog.findViewById(R.id.tri_date);
                titreTextView = dialog.findViewById(R.id.tri_titre);
                modifieLeTextView = dialog.findViewById(R.id.tri_modifier_le);
                lettreTextView = dialog.findViewById(R.id.tri_lettre);
                creerLeTextView = dialog.findViewById(R.id.tri_creer_le);
                sortDirectionToggle = dialog.findViewById(R.id.montant_descendant);
                sortTypeTextView = dialog.findViewById(R.id.typeTriAffiche);
                okTrieButton = dialog.findViewById(R.id.ok_trie);

                titreTextView.setText(dialogTitle);
                titreTextView.setTextColor(Color.WHITE);
                // Runs after the four label views are found above; it reads the saved sort key to
                // decide which label gets the color.
                setSortColor(Color.BLUE);
                dateTextView.setText(sortDateLabel);
                lettreTextView.setText(sortLetterLabel);
                modifieLeTextView.setText(sortModifiedLabel);
                creerLeTextView.setText(sortCreatedLabel);
                bindSortLabel(dateTextView);
                bindSortLabel(lettreTextView);
                bindSortLabel(modifieLeTextView);
                bindSortLabel(creerLeTextView);

                // updateSortLabel depends on sortTypeTextView, which is found just above.
                try {
                    sortDirectionToggle.setOnClickListener(new ToggleButtonListener(this, 2));
                    okTrieButton.setOnClickListener(new DeleteButtonListener(this, 3));
                    updateSortToggle();
                    updateSortLabel();
                } catch (Exception ignored) {
                }
                break;
            case 2:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_sauver);
                dialogTitle = getResources().getString(R.string.save_data);
                restaurationTitleTextView = dialog.findViewById(R.id.ag_restauration_titre);
                clefEditText = dialog.findViewById(R.id.saisir_clef);
                creerClefButton = dialog.findViewById(R.id.creerClef);
                Button modifierClefButton = dialog.findViewById(R.id.modifierClef);
                EditText ancienClefEditText = dialog.findViewById(R.id.ancien_clef);
                EditText nouvelClefEditText = dialog.findViewById(R.id.nouvel_clef);
                Button modifierOkButton = dialog.findViewById(R.id.modifier_ok);
                zoneModLayout = dialog.findViewById(R.id.zoneMod);
                restoreButton = dialog.findViewById(R.id.btnRestore);
                fisionButton = dialog.findViewById(R.id.btnFision);
                importButton = dialog.findViewById(R.id.btnImport);
                Button btnDoublons = dialog.findViewById(R.id.btnDoublons);
                restaurationTitleTextView.setText(dialogTitle);
                // The key-change area starts hidden when the panel opens.
                zoneModLayout.setVisibility(View.GONE);
                try {
                    bindSaveButtons();
                } catch (Exception e) {
                    Toast.makeText(this, "Erreur " + e.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return dialog;
    }

    /**
     * Runs before each showing of a managed dialog, so the sort dialog's highlight and direction
     * follow parameters saved since it was built. A failure is retried once and then ignored.
     */
    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1:
                //Fonction appeler à chaque fois que la  boite de dialogue apparait
                setSortColor(Color.BLUE);
                try {
                    updateSortToggle();
                    updateSortLabel();
                } catch (Exception ignored) {
                    try {
                        updateSortToggle();
                        updateSortLabel();
                    } catch (Exception ignore) {
                    }
                }
                break;
        }

    }

    /**
     * Resets all four labels to black and colors the one matching index 1 of the saved parameters;
     * with no parameters or an unknown key, the date label is colored. currentSortValue keeps its
     * last value when the parameter file is empty.
     */
    public final void setSortColor(int color) {
        try {
            dateTextView.setTextColor(Color.BLACK);
            lettreTextView.setTextColor(Color.BLACK);
            modifieLeTextView.setTextColor(Color.BLACK);
            creerLeTextView.setTextColor(Color.BLACK);
            TextView highlighted;
            if (!(loadParams().isEmpty())) {
                currentSortValue = loadParams().get(1);
            }
            if (currentSortValue.equals(sortDateKey)) {
                highlighted = dateTextView;
            } else if (currentSortValue.equals(sortLetterKey)) {
                highlighted = lettreTextView;
            } else if (currentSortValue.equals(sortModifiedKey)) {
                highlighted = modifieLeTextView;
            } else if (currentSortValue.equals(sortCreatedKey)) {
                highlighted = creerLeTextView;
            } else {
                highlighted = dateTextView;
            }
            highlighted.setTextColor(color);
            updateSortToggle();
        } catch (Exception ignored) {
        }
    }

    /**
     * Each label gets its own listener that holds the view it was created for.
     */
    public final void bindSortLabel(TextView textView) {
        textView.setOnClickListener(new SortLabelClickListener(this, textView));
    }

    /**
     * Each listener gets this activity and an integer code; the same listener classes are also
     * attached elsewhere with other codes.
     */
    public final void bindSaveButtons() {
        creerClefButton.setOnClickListener(new AddButtonListener(this, 4));
        restoreButton.setOnClickListener(new SortButtonListener(this, 4));
        fisionButton.setOnClickListener(new ToggleButtonListener(this, 3));
        importButton.setOnClickListener(new DeleteButtonListener(this, 4));
    }

    // Flux limité aux listes de chaînes écrites dans FilesCP
    private ObjectInputStream openStoredStream(FileInputStream in) throws IOException {
        // resolveClass runs for every class description in the stream, so any stored graph holding
        // a type other than ArrayList or String stops with InvalidClassException, which the
        // callers catch.
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                if (!name.equals(ArrayList.class.getName()) && !name.equals(String.class.getName())) {
                    throw new InvalidClassException(name, "unexpected class");
                }
                return super.resolveClass(desc);
            }
        };
    }

    // Renvoie la clef déchiffrée et la clef telle qu'enregistrée
    public final String[] loadKeys() {
        // Both values stay empty when the key file is missing. If the read works but decryption
        // throws, the stored string is returned with an empty decrypted value.
        String stored ="";
        String decrypted ="";
        try {
            FileInputStream fis = new FileInputStream(Environment.getExternalStorageDirectory().getPath() + "/FilesCP/Files/huhff.key");
            ObjectInputStream ois = openStoredStream(fis);
            stored = (String) ois.readObject();
            decrypted = new AesCipher(keyFif).decrypt(stored);
            ois.close();
            fis.close();
        } catch (Exception ignored) {
        }
        return new String[] {decrypted,stored};
    }

    /**
     * Saved records and parameters are loaded before any intent extras are applied, so new records
     * are appended to the stored list rather than replacing it. Three groups of extras are then
     * handled in turn: the plain ones, the _tab ones, and the editor's modification extras, which
     * replace an earlier record. The list is displayed only after all three groups.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda);
        Source source = keyHelper.source;
        // keyFif has to be set before saveData can run further down, because loadKeys and
        // saveFiles use it.
        keyFif = source.fif();
        final String monthYearLabel = getResources().getString(R.string.mois) + "__" + getResources().getString(R.string.annee);

        dirty = false;
        // entries and storedEntries then refer to the same list until the next successful
        // loadAgenda replaces storedEntries.
        if (!(loadAgenda().isEmpty())) {
            entries = loadAgenda();
        }
        if (!(loadParams().isEmpty())) {
            paramsValues = loadParams();
            // Index 1 holds the sort key and index 2 the direction flag as text.
            currentSort = paramsValues.get(1);
            sortAscending = parseBool(paramsValues.get(2));
        }
        AgendaSorter sorter = new AgendaSorter();
        sorter.context = this;

        janList = findViewById(R.id.list_jan);
        fevList = findViewById(R.id.list_fev);
        marsList = findViewById(R.id.list_mars);
        avrList = findViewById(R.id.list_avr);
        maiList = findViewById(R.id.list_mai);
        juiList = findViewById(R.id.list_jui);
        jueList = findViewById(R.id.list_jue);
        aouList = findViewById(R.id.list_aou);
        sepList = findViewById(R.id.list_sep);
        octList = findViewById(R.id.list_oct);
        novList = findViewById(R.id.list_nov);
        decList = findViewById(R.id.list_dec);
        anneeList = findViewById(R.id.list_annee);
        genList = findViewById(R.id.list_gen);
        janButton = findViewById(R.id.btn_ag_jan);
        fevButton = findViewById(R.id.btn_ag_fev);
        marsButton = findViewById(R.id.btn_ag_mars);
        avrButton = findViewById(R.id.btn_ag_avr);
        maiButton = findViewById(R.id.btn_ag_mai);
        juiButton = findViewById(R.id.btn_ag_jui);
        jueButton = findViewById(R.id.btn_ag_jue);
        aouButton = findViewById(R.id.btn_ag_aou);
        sepButton = findViewById(R.id.btn_ag_sep);
        octButton = findViewById(R.id.btn_ag_oct);
        novButton = findViewById(R.id.btn_ag_nov);
        decButton = findViewById(R.id.btn_ag_dec);
        anneeButton = findViewById(R.id.anneebtn);
        exitButton = findViewById(R.id.btn_ag_exit);
        addButton = findViewById(R.id.btn_ag_add);
        calendrierButton = findViewById(R.id.btn_ag_calendrier);
        trieButton = findViewById(R.id.trie);
        choisAnneeMoisCheckBox = findViewById(R.id.choisAnnee_mois);
        texteTextView = findViewById(R.id.texte);
        modifierButton = findViewById(R.id.btn_ag_modifier);
        annulerButton = findViewById(R.id.btn_ag_annuler);
        supprButton = findViewById(R.id.btn_ag_supr);
        effacerToutButton = findViewById(R.id.effacer_tout);
        topRow = findViewById(R.id.row1);
        bottomRow = findViewById(R.id.row2);
        // A few listener classes serve many buttons; each instance is told apart by the integer
        // code it receives.
        exitButton.setOnClickListener(new ExitButtonListener(this, 0));
        calendrierButton.setOnClickListener(new CalendarButtonListener(this, 1));
        addButton.setOnClickListener(new AddButtonListener(this, 2));
        trieButton.setOnClickListener(new SortButtonListener(this, 2));
        modifierButton.setOnClickListener(ModifierClickHandler.INSTANCE);
        supprButton.setOnClickListener(new DeleteButtonListener(this, 2));
        annulerButton.setOnClickListener(new CalendarButtonListener(this, 2));
        effacerToutButton.setOnClickListener(new ExitButtonListener(this, 3));
        anneeButton.setOnClickListener(new AddButtonListener(this, 3));
        janButton.setOnClickListener(new SortButtonListener(this, 3));
        fevButton.setOnClickListener(new AddButtonListener(this, 0));
        marsButton.setOnClickListener(new SortButtonListener(this, 0));
        avrButton.setOnClickListener(new ToggleButtonListener(this, 0));
        maiButton.setOnClickListener(new DeleteButtonListener(this, 0));
        juiButton.setOnClickListener(new CalendarButtonListener(this, 0));
        jueButton.setOnClickListener(new ExitButtonListener(this, 1));
        aouButton.setOnClickListener(new AddButtonListener(this, 1));
        sepButton.setOnClickListener(new SortButtonListener(this, 1));
        octButton.setOnClickListener(new ToggleButtonListener(this, 1));
        novButton.setOnClickListener(new DeleteButtonListener(this, 1));
        decButton.setOnClickListener(new ExitButtonListener(this, 2));
        choisAnneeMoisCheckBox.setChecked(false);
        choisAnneeMoisCheckBox.setOnClickListener(new MonthToggleListener(this));

        Intent intent = getIntent();
        origine = intent.getStringExtra("origine_phone");
        dateKey = intent.getStringExtra("dateKey");
        propriteKey = intent.getStringExtra("proprieteKey");
        jourCoutant = intent.getStringExtra("jourCoutantKey");
        moisCourent = intent.getStringExtra("moisCourentKey");
        anneeCourente = intent.getStringExtra("anneeCouranteKey");
        agendaFlag = intent.getBooleanExtra("agendaKey", false);
        noteKey = intent.getStringExtra("noteKey");
        descriptionKey = intent.getStringExtra("descriptionKey");
        legendeKey = intent.getStringExtra("legendeKey");
        notificatioKey = intent.getBooleanExtra("notificatioKey", false);
        alarmeKey = intent.getBooleanExtra("alarmeKey", false);
        annuelKey = intent.getBooleanExtra("annuelKey", false);
        cheminImageKey = intent.getStringExtra("cheminImageKey");
        creationStamp = intent.getStringExtra("tempsCreation");
        // A new record starts with its modification stamp equal to its creation stamp.
        modificationStamp = creationStamp;
        // The origin is saved only when the extra is present, so an earlier saved value survives a
        // launch without it.
        if (origine != null) {
            try {
                FileOutputStream fost = openFileOutput(origineFileName, Context.MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(fost);
                oos.writeObject(origine);
                fost.close();
            } catch (Exception ignored) {
            }
        }
        try {
            // buildId throws on a missing or non-numeric part, and the catch below then skips the
            // record. For year "2024", month "12" and day "5" it gives 20241205.
            anneeReduite = buildId(anneeCourente, moisCourent, jourCoutant);
            if (agendaFlag) {
                // The order of these twelve additions fixes the record layout that every
                // twelve-value step elsewhere relies on.
                entries.add(dateKey);
                entries.add(anneeReduite.toString());
                entries.add(propriteKey);
                entries.add(cheminImageKey);
                entries.add(creationStamp);
                entries.add(noteKey);
                entries.add(descriptionKey);
                entries.add(legendeKey);
                entries.add(notificatioKey);
                entries.add(alarmeKey);
                entries.add(annuelKey);
                entries.add(modificationStamp);
                saveData();
                agendaFlag = false;
                // Removing the extras from the activity's intent keeps later reads of that intent
                // from adding the same record again.
                intent.removeExtra("dateKey");
                intent.removeExtra("proprieteKey");
                intent.removeExtra("jourCoutantKey");
                intent.removeExtra("moisCourentKey");
                intent.removeExtra("anneeCouranteKey");
                intent.removeExtra("agendaKey");
                intent.removeExtra("noteKey");
                intent.removeExtra("descriptionKey");
                intent.removeExtra("legendeKey");
                intent.removeExtra("notificatioKey");
                intent.removeExtra("alarmeKey");
                intent.removeExtra("annuelKey");
                intent.removeExtra("cheminImageKey");
                intent.removeExtra("tempsCreation");
            }
        } catch (Exception ignored) {
        }
        // getIntent() returns the same intent as above; fields overwritten here become null when
        // the _tab extras are absent.
        Intent tabIntent = getIntent();
        origine = tabIntent.getStringExtra("origine_tab");
        dateKey = tabIntent.getStringExtra("dateKey_tab");
        propriteKey = tabIntent.getStringExtra("proprieteKey_tab");
        jourCoutant = tabIntent.getStringExtra("jourCoutantKey_tab");
        moisCourent = tabIntent.getStringExtra("moisCourentKey_tab");
        anneeCourente = tabIntent.getStringExtra("anneeCouranteKey_tab");
        agendaFlag = tabIntent.getBooleanExtra("agendaKey_tab", false);
        noteKey = tabIntent.getStringExtra("noteKey_tab");
        descriptionKey = tabIntent.getStringExtra("descriptionKey_tab");
        legendeKey = tabIntent.getStringExtra("legendeKey_tab");
        notificatioKey = tabIntent.getBooleanExtra("notificatioKey_tab", false);
        alarmeKey = tabIntent.getBooleanExtra("alarmeKey_tab", false);
        annuelKey = tabIntent.getBooleanExtra("annuelKey_tab", false);
        cheminImageKey = tabIntent.getStringExtra("cheminImageKey_tab");
        creationStamp = tabIntent.getStringExtra("tempsCreation_tab");
        modificationStamp = creationStamp;
        if (origine != null) {
            try {
                FileOutputStream fost = openFileOutput(origineFileName, Context.MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(fost);
                oos.writeObject(origine);
                fost.close();
            } catch (Exception ignored) {
            }
        }
        try {
            anneeReduite = buildId(anneeCourente, moisCourent, jourCoutant);
            if (agendaFlag) {
                entries.add(dateKey);
                entries.add(anneeReduite.toString());
                entries.add(propriteKey);
                entries.add(cheminImageKey);
                entries.add(creationStamp);
                entries.add(noteKey);
                entries.add(descriptionKey);
                entries.add(legendeKey);
                entries.add(notificatioKey);
                entries.add(alarmeKey);
                entries.add(annuelKey);
                entries.add(modificationStamp);
                saveData();
                agendaFlag = false;
                tabIntent.removeExtra("dateKey_tab");
                tabIntent.removeExtra("proprieteKey_tab");
                tabIntent.removeExtra("jourCoutantKey_tab");
                tabIntent.removeExtra("moisCourentKey_tab");
                tabIntent.removeExtra("anneeCouranteKey_tab");
                tabIntent.removeExtra("agendaKey_tab");
                tabIntent.removeExtra("noteKey_tab");
                tabIntent.removeExtra("descriptionKey_tab");
                tabIntent.removeExtra("legendeKey_tab");
                tabIntent.removeExtra("notificatioKey_tab");
                tabIntent.removeExtra("alarmeKey_tab");
                tabIntent.removeExtra("annuelKey_tab");
                tabIntent.removeExtra("cheminImageKey_tab");
                tabIntent.removeExtra("tempsCreation_tab");
            }
        } catch (Exception ignored) {
        }
        Intent modIntent = getIntent();
        // Third pass, for the editor's extras: modifierMode is true only when the editor sent its
        // flag.
        dateKey = modIntent.getStringExtra("abcDate");
        propriteKey = modIntent.getStringExtra("abcProp1");
        jourCoutant = modIntent.getStringExtra("jourCoutantKey");
        moisCourent = modIntent.getStringExtra("moisCourentKey");
        anneeCourente = modIntent.getStringExtra("anneeCouranteKey");
        modifierMode = modIntent.getBooleanExtra("agendaKeyModifier", false);
        noteKey = modIntent.getStringExtra("agModeNoteKey");
        descriptionKey = modIntent.getStringExtra("agModeDescriptionKey");
        legendeKey = modIntent.getStringExtra("agMdeLegendeKey");
        notificatioKey = modIntent.getBooleanExtra("agModeNotificatioKey", false);
        alarmeKey = modIntent.getBooleanExtra("agModeAlarmeKey", false);
        annuelKey = modIntent.getBooleanExtra("agModeAnnuelKey", false);
        cheminImageKey = modIntent.getStringExtra("acCheminImage");
        if (modifierMode) {
            // Retire l'ancienne version de l'écriture modifiée
            for (int slot = 0; slot < entries.size(); slot++) {
                try {
                    // Each position is tried as a record start, with the property read two places
                    // and the creation stamp four places later. Positions too close to the end
                    // throw and are skipped by the catch. An empty last list also throws on
                    // get(0), so nothing is removed in that case.
                    entryDate = String.valueOf(entries.get(slot));
                    entryProp = String.valueOf(entries.get(slot + 2));
                    entryCreation = String.valueOf(entries.get(slot + 4));
                    if (loadLastList().get(0).equals(entryDate) && loadLastList().get(1).equals(entryProp) && loadLastList().get(2).equals(entryCreation) && (!loadLastList().isEmpty())) {
                        // removeEntry saves and refreshes on its own; the break stops the scan
                        // because the positions after slot have shifted.
                        removeEntry(slot);
                        lastList.clear();
                        loadLastList().clear();
                        filteredList.clear();
                        saveData();
                        break;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // Here the creation and modification stamps both come from the editor's extras, instead of
        // one being copied from the other as in the two passes above.
        creationStamp = modIntent.getStringExtra("agModtempsCreationKey");
        modificationStamp = modIntent.getStringExtra("agModtempsModificationKey");
        try {
            anneeReduite = buildId(anneeCourente, moisCourent, jourCoutant);
            if (modifierMode) {
                // The replacement is appended at the end; its place on screen comes only from the
                // sort done in refreshList.
                entries.add(dateKey);
                entries.add(anneeReduite.toString());
                entries.add(propriteKey);
                entries.add(cheminImageKey);
                entries.add(creationStamp);
                entries.add(noteKey);
                entries.add(descriptionKey);
                entries.add(legendeKey);
                entries.add(notificatioKey);
                entries.add(alarmeKey);
                entries.add(annuelKey);
                entries.add(modificationStamp);
                saveData();
                modifierMode = false;
                modIntent.removeExtra("abcDate");
                modIntent.removeExtra("abcProp1");
                modIntent.removeExtra("jourCoutantKey");
                modIntent.removeExtra("moisCourentKey");
                modIntent.removeExtra("anneeCouranteKey");
                modIntent.removeExtra("agendaKeyModifier");
                modIntent.removeExtra("agModeNoteKey");
                modIntent.removeExtra("agModeDescriptionKey");
                modIntent.removeExtra("agMdeLegendeKey");
                modIntent.removeExtra("agModeNotificatioKey");
                modIntent.removeExtra("agModeAlarmeKey");
                modIntent.removeExtra("agModeAnnuelKey");
                modIntent.removeExtra("acCheminImage");
                modIntent.removeExtra("agModtempsCreationKey");
                modIntent.removeExtra("agModtempsModificationKey");
            }
        } catch (Exception ignored) {
        }
        anneeList.setOnItemClickListener(new AnneeItemClickListener(this));
        // The first display uses the sort key read from the parameters, or the date default.
        refreshList(currentSort);
        choisAnneeMoisCheckBox.setText(monthYearLabel);
        findViewById(R.id.sauver).setOnClickListener(new CalendarButtonListener(this, 3));

    }

    /**
     * Only forwards to the superclass; record changes are already written by saveData as they are
     * made.
     */
    @Override
    public void onStop() {
        super.onStop();
    }
}

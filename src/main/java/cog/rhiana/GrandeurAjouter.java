/*
 * Makes a vertical input block: setData adds a centered label in couleur above a one-line numeric
 * field, and getText returns what was typed there, an empty string until the user enters
 * something.
 */
package cog.rhiana;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GrandeurAjouter extends LinearLayout {

    /**
     * Field initializers run after the LinearLayout constructor, so getContext is already
     * available here.
     */
    public EditText contenue=new EditText(getContext());
    public int couleur=Color.BLACK;

    public GrandeurAjouter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

    }

    public String getText(){
        return  contenue.getText().toString();
    }

    /**
     * Call this once, after setting couleur: a second call adds another label and re-adds
     * contenue, which already has a parent.
     */
    @SuppressLint("ResourceAsColor")
    public void setData(String key){
        TextView cle=new TextView(getContext());
        cle.setText(key);
        cle.setTextColor(couleur);

        cle.setGravity(Gravity.CENTER);
        cle.setForegroundGravity(Gravity.CENTER);

        contenue.setGravity(Gravity.CENTER);
        contenue.setForegroundGravity(Gravity.CENTER);
        contenue.setInputType(InputType.TYPE_CLASS_NUMBER);
        contenue.setMaxLines(1);

        addView(cle,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        addView(contenue,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
    }
}

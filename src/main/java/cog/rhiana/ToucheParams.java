/*
 * Builds one settings entry: setHeaderAndLabel replaces the children with a cyan header above a
 * label drawn on the arrier_plan background. Both texts use 15 sp, while the sizes and margins
 * below are pixels.
 */
package cog.rhiana;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.job.perp.perpetualcalandar.R;

public class ToucheParams extends LinearLayout {

    public ToucheParams(Context context, AttributeSet attrs){
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @SuppressLint("RtlHardcoded")
    public void setHeaderAndLabel(String entete, String mot) {

        removeAllViews();
        // The three leading spaces indent the label text inside its background box.
        final String cnt="   " +mot;
        TextView cle=new TextView(getContext());
        TextView contenue=new TextView(getContext());

        cle.setText(entete);
        cle.setTextSize(15.f);
        cle.setTextColor(Color.CYAN);

        contenue.setText(cnt);
        contenue.setTextSize(15f);
        contenue.setBackground(getResources().getDrawable(R.drawable.arrier_plan));

        cle.measure(0,0);
        contenue.measure(0,0);

        LayoutParams parametre_cle=new LayoutParams(-1,-2);
        parametre_cle.setMargins(5,0,0,6);
        // The label box is 40 px tall whatever its text, with a 10 px gap below it before the next
        // entry.
        LayoutParams parametre_contenue=new LayoutParams(-1,40);
        parametre_contenue.setMargins(0,0,0,10);

        cle.setLayoutParams(parametre_cle);
        cle.setGravity(Gravity.LEFT);
        contenue.setLayoutParams(parametre_contenue);
        contenue.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

        addView(cle);
        addView(contenue);
    }

}

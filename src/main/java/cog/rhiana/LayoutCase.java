/*
 * Shows one string, right-aligned, above an empty image slot, and keeps that string so getText can
 * return it; getText yields null until setCaseContent has run.
 */
package cog.rhiana;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LayoutCase extends LinearLayout {

    public String contenue;

    public LayoutCase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @SuppressLint("RtlHardcoded")
    public void setCaseContent(final String cntn, int coul, int size, Drawable d){
        contenue=cntn;

        // Replacing the children lets the same cell be refilled in place instead of growing with
        // each call.
        removeAllViews();
        TextView texte_case=new TextView(getContext());
        texte_case.setText(cntn);
        texte_case.setTextColor(coul);
        texte_case.setTextSize(size);
        texte_case.measure(0,0);
        LayoutParams parametre_texte=new LayoutParams(-1,-2);
        parametre_texte.setMargins(0,0,5,0);
        texte_case.setLayoutParams(parametre_texte);
        // The second setGravity overrides this one, so the text ends up right-aligned only, with
        // its 5 px right margin.
        texte_case.setGravity(Gravity.CENTER);
        texte_case.setGravity(Gravity.RIGHT);

        ImageView image_case=new ImageView(this.getContext());
        image_case.setBackground(null);

        addView(texte_case);
        addView(image_case,new LayoutParams(-2,-2));
    }

    public String getText(){
        return contenue;
    }
}

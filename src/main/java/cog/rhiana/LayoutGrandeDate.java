/*
 * Lays out three texts of equal weight in one row, with the outer two leaning toward the middle
 * one. setTexts sizes them from taille_texte_milieu_texte and taille_cheque, so both fields must
 * be set before it is called.
 */
package cog.rhiana;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LayoutGrandeDate extends LinearLayout {

    public float taille_texte_milieu_texte=0.f;
    public float taille_cheque=0.f;

    public LayoutGrandeDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @SuppressLint("RtlHardcoded")
    public void setTexts(String textLeft, String textCen, String textRigth, int coul, int gravite_milieu){
        removeAllViews();
        TextView tex1=new TextView(getContext());
        TextView tex2=new TextView(getContext());
        TextView tex3=new TextView(getContext());

        tex1.setText(textLeft);
        tex2.setText(textCen);
        tex3.setText(textRigth);

        tex1.setTextColor(coul);
        tex2.setTextColor(coul);
        tex3.setTextColor(coul);

        // Side texts scale with the middle size and are clamped to 15..30: a middle of 132 gives
        // 20, 66 gives 10 raised to 15, and 264 gives 40 lowered to 30.
        float size=taille_texte_milieu_texte/6.6f;

        if (size<15) size=15;
        if (size>30) size=30;

        tex1.setTextSize(size);
        tex3.setTextSize(size);
        // keep the middle text narrower than the available width
        if (taille_texte_milieu_texte>=taille_cheque/4.26f) taille_texte_milieu_texte=taille_cheque/4.26f-1f;
        // The cap above rewrites the field itself, so it carries over into later calls. With
        // taille_cheque 426 the limit is 100, and a middle of 120 becomes 99. A taille_cheque left
        // at 0 turns any middle size into -1.
        tex2.setTextSize(taille_texte_milieu_texte);

        tex1.measure(0,0);
        tex2.measure(0,0);
        tex3.measure(0,0);

        LayoutParams parametre_un=new LayoutParams(-1,-1,1);
        LayoutParams parametre_milieu=new LayoutParams(-1,-1,1);

        tex1.setLayoutParams(parametre_un);
        tex3.setLayoutParams(parametre_un);
        tex2.setLayoutParams(parametre_milieu);

        tex1.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        tex3.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        tex2.setGravity(gravite_milieu);

        addView(tex1);
        addView(tex2);
        addView(tex3);
    }
}

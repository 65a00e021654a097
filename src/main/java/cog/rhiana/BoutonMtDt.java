/*
 * Builds a compact two-column sort button in which each column stacks a letter, an arrow image and
 * another letter: the first column reads a over z, the second z over a. The constructor only sets
 * horizontal orientation, so nothing shows until buildLayout runs. The ascending flag decides
 * which pair of arrow images is shown, and the text color comes from coulue_text as it stands at
 * that moment.
 */
package cog.rhiana;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.job.perp.perpetualcalandar.R;

public class BoutonMtDt extends LinearLayout {

    /**
     * These views are recreated by every buildLayout call, so references kept from an earlier call
     * point at views that are no longer attached.
     */
    public TextView textC1L1,textC1L2,textC2L2,textC2L1;
    public ImageView image1,image2;
    public LinearLayout boutonC1, boutonC2;
    /**
     * Read only inside buildLayout, so a new color takes effect on the next build, not on views
     * already shown.
     */
    public int coulue_text= Color.BLACK;


    public BoutonMtDt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    // ascending: true highlights the rising arrow, false the falling one
    @SuppressLint("UseCompatLoadingForDrawables")
    public void buildLayout(Resources resources, Boolean ascending){

        // Clearing first lets buildLayout run again, for example to flip the arrows, without
        // stacking a second pair of columns.
        removeAllViews();
        boutonC1=new LinearLayout(getContext());
        boutonC2=new LinearLayout(getContext());

        textC1L1=new TextView(getContext());
        textC1L2=new TextView(getContext());
        textC2L2=new TextView(getContext());
        textC2L1=new TextView(getContext());

        image1=new ImageView(getContext());
        image2=new ImageView(getContext());

        textC1L1.setText("a");
        textC1L1.setTextColor(coulue_text);
        textC1L1.setTextSize(15f);

        textC1L2.setText("z");
        textC1L2.setTextColor(coulue_text);
        textC1L2.setTextSize(15f);

        textC2L2.setText("a");
        textC2L2.setTextColor(coulue_text);
        textC2L2.setTextSize(15f);

        textC2L1.setText("z");
        textC2L1.setTextColor(coulue_text);
        textC2L1.setTextSize(15f);

        Drawable montant=resources.getDrawable(R.drawable.montant);
        Drawable nonMontant=resources.getDrawable(R.drawable.non_montant);
        Drawable descendant=resources.getDrawable(R.drawable.descendant);
        Drawable nonDescendant=resources.getDrawable(R.drawable.non_descendant);

        // Unboxed Boolean, so a null ascending throws before any view is added.
        if (ascending){
            image1.setImageDrawable(montant);
            image2.setImageDrawable(nonDescendant);
        }else {
            image1.setImageDrawable(nonMontant);
            image2.setImageDrawable(descendant);
        }

        boutonC1.setOrientation(VERTICAL);
        boutonC2.setOrientation(VERTICAL);

        textC1L1.setGravity(Gravity.CENTER);
        textC1L2.setGravity(Gravity.CENTER);
        textC2L2.setGravity(Gravity.CENTER);
        textC2L1.setGravity(Gravity.CENTER);

        // Integer sizes here are pixels, while setTextSize above uses scaled pixels. Each image is
        // 45 px wide, and the trailing letter of each column gets a slot 15 px tall.
        LinearLayout.LayoutParams params0=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams params2=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,15);
        LinearLayout.LayoutParams params3=new LinearLayout.LayoutParams(45,ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams params4=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,15);

        boutonC1.addView(textC1L1,params0);
        boutonC1.addView(image1,params3);
        boutonC1.addView(textC1L2,params4);

        boutonC2.addView(textC2L1,params1);
        boutonC2.addView(image2,new LinearLayout.LayoutParams(45,ViewGroup.LayoutParams.WRAP_CONTENT));
        boutonC2.addView(textC2L2,params2);

        // Both columns get fixed 45 by 75 px boxes side by side, so the whole button is 90 px wide
        // whatever room the parent offers.
        addView(boutonC1,new LinearLayout.LayoutParams(45,75));
        addView(boutonC2,new LayoutParams(45,75));

    }
}

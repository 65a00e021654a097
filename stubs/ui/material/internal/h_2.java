/*
 * Stand-in for Material Components' StaticLayoutBuilderCompat (the real one is package-private): builds
 * a StaticLayout of a text at a width, with the settings e..l that its caller sets, through the
 * platform's StaticLayout.Builder.
 */
package ui.material.internal;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

public final class h_2 {
    public static final int m = Layout.HYPHENATION_FREQUENCY_NORMAL;

    private final CharSequence text;
    private final TextPaint paint;
    private final int width;
    public Layout.Alignment e;
    public int f;
    public float g;
    public float h;
    public int i;
    public boolean j;
    public boolean k;
    public TextUtils.TruncateAt l;

    public h_2(CharSequence text, TextPaint paint, int width) {
        this.text = text;
        this.paint = paint;
        this.width = width;
    }

    public StaticLayout a() throws a_2 {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(e).setMaxLines(f).setLineSpacing(g, h).setHyphenationFrequency(i)
                .setIncludePad(j).setTextDirection(k ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR)
                .setEllipsize(l).build();
    }

    public static final class a_2 extends Exception {
    }
}

/*
 * Stand-in for Material Components' StaticLayoutBuilderCompat (Material's AAR is not built here, see the
 * README): builds a StaticLayout of a text at a width, with the settings alignment..ellipsize that its
 * caller sets, through the platform's StaticLayout.Builder.
 */
package com.google.android.material.internal;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

public final class StaticLayoutBuilderCompat {
    public static final int DEFAULT_HYPHENATION_FREQUENCY = Layout.HYPHENATION_FREQUENCY_NORMAL;

    private final CharSequence text;
    private final TextPaint paint;
    private final int width;
    /**
     * Start at 0, false or null; Material's defaults are ALIGN_NORMAL, unlimited lines, multiplier
     * 1, padding on.
     */
    public Layout.Alignment alignment;
    public int maxLines;
    public float lineSpacingAdd;
    public float lineSpacingMultiplier;
    public int hyphenationFrequency;
    public boolean includePad;
    public boolean isRtl;
    public TextUtils.TruncateAt ellipsize;

    public StaticLayoutBuilderCompat(CharSequence text, TextPaint paint, int width) {
        this.text = text;
        this.paint = paint;
        this.width = width;
    }

    public StaticLayout build() throws StaticLayoutBuilderCompatException {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(alignment).setMaxLines(maxLines).setLineSpacing(lineSpacingAdd, lineSpacingMultiplier)
                .setHyphenationFrequency(hyphenationFrequency).setIncludePad(includePad)
                .setTextDirection(isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR)
                .setEllipsize(ellipsize).build();
    }

    public static final class StaticLayoutBuilderCompatException extends Exception {
    }
}

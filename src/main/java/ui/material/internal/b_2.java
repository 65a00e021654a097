package ui.material.internal;

import com.google.android.material.resources.CancelableFontCallback.ApplyFont;

/**
 * Keeps the CollapsingTextHelper passed at construction.
 */
public class b_2 implements ApplyFont {
    public final CollapsingTextHelper a;

    public b_2(CollapsingTextHelper helper) {
        this.a = helper;
    }
}

/*
 * Keeps a CollapsingTextHelper as an ApplyFont callback of Material's cancelable font loading.
 */
package ui.material.internal;

import com.google.android.material.resources.CancelableFontCallback.ApplyFont;

public class CollapsingTextApplyFont implements ApplyFont {
    public final CollapsingTextHelper helper;

    public CollapsingTextApplyFont(CollapsingTextHelper helper) {
        this.helper = helper;
    }
}

/*
 * Stand-in for Material Components' CancelableFontCallback (Material's AAR is not built here, see the
 * README; the real ApplyFont asks for an apply that ui.material.internal.CollapsingTextApplyFont lacks):
 * a font load whose result is dropped once cancelled is set; ApplyFont stands for the callback that
 * applies it.
 */
package com.google.android.material.resources;

public class CancelableFontCallback {
    public boolean cancelled;

    public interface ApplyFont {
    }
}

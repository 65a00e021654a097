package ui.material.internal;

/**
 * Keeps the CollapsingTextHelper passed at construction.
 */
public class b_2 implements y3.a_2.a_3 {
    public final CollapsingTextHelper a;

    public b_2(CollapsingTextHelper helper) {
        this.a = helper;
    }
}

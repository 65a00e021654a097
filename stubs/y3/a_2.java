/*
 * Stand-in for Material Components' CancelableFontCallback (the real ApplyFont asks for an apply that
 * ui.material.internal.b_2 lacks): a font load whose result is dropped once c (cancelled) is set; a_3
 * stands for the callback that applies it.
 */
package y3;

public class a_2 {
    public boolean c;

    public interface a_3 {
    }
}

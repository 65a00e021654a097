/*
 * Stand-in for Material Components' CancelableFontCallback (served by Google's Maven only): a font
 * load whose result is dropped once c (cancelled) is set; a_3 stands for the callback that applies it.
 */
package y3;

public class a_2 {
    public boolean c;

    public interface a_3 {
    }
}

/*
 * Stand-in for androidx.lifecycle's ViewModelStoreOwner under its obfuscated name: i() gives the
 * owner's store, where a loader manager keeps its state.
 */
package androidx.lifecycle;

public interface b0_2 {
    Object i();
}

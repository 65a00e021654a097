/*
 * Stand-in for androidx.lifecycle's LifecycleOwner under its obfuscated name: the owner a loader
 * manager (LoaderHost.of) is made for.
 */
package androidx.lifecycle;

public interface j_2 {
}

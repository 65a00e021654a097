/*
 * Abstract entry point for a loader manager. of() accepts any object that is both a lifecycle
 * owner and a view-model store owner, and builds a LoaderManagerImpl from it and its view-model
 * store.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderHost {

    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderHost of(T t) {
        return new LoaderManagerImpl(t, t.getViewModelStore());
    }

    @Deprecated
    public abstract void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr);
}

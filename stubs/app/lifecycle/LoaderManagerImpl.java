/*
 * Stand-in for androidx.loader's LoaderManagerImpl (the real one is package-private to androidx.loader.app
 * and no LoaderHost): the loader manager of one owner, kept with the owner's store. It holds no loaders,
 * so dump writes nothing.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.FileDescriptor;
import java.io.PrintWriter;

class LoaderManagerImpl extends LoaderHost {
    final LifecycleOwner owner;
    final ViewModelStore store;

    LoaderManagerImpl(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
        this.store = store;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }
}

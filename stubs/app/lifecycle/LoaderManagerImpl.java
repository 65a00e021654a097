/*
 * Stand-in for androidx.loader's LoaderManagerImpl (androidx.loader is not on the classpath): the
 * loader manager of one owner, kept with the owner's store. It holds no loaders, so dump writes nothing.
 */
package app.lifecycle;

import androidx.lifecycle.j_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;

class LoaderManagerImpl extends LoaderHost {
    final j_2 owner;
    final Object store;

    LoaderManagerImpl(j_2 owner, Object store) {
        this.owner = owner;
        this.store = store;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }
}

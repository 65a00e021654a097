package app.lifecycle;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.j_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderHost {

    public static <T extends j_2 & b0_2> LoaderHost of(T t) {
        return new LoaderManagerImpl(t, t.i());
    }

    @Deprecated
    public abstract void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr);
}

package app.guard;

import android.os.IInterface;

public interface CertData extends IInterface {
    int getVersion();
    x2.a_2 getCertWrapper();
}

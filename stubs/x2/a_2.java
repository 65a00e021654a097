/*
 * Stand-in for Play services' IObjectWrapper (served by no registry here): the binder interface of an
 * object handed across a binder, as CertData.getCertWrapper gives it.
 */
package x2;

import android.os.IInterface;

public interface a_2 extends IInterface {
}

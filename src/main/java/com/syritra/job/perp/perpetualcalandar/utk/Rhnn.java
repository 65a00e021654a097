/*
 * Declares native methods only; every body comes from native code.
 */
package com.syritra.job.perp.perpetualcalandar.utk;

public class Rhnn {
	public native String bc();
	public native boolean mj();
	public native int nan();

	public native int lk(String prd, int mn, int yr);
}

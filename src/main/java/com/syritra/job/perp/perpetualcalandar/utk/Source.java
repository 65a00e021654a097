/*
 * Declares only native methods and holds no state, so every call goes through JNI to native code
 * that must be loaded first; calling one with no registered implementation throws
 * UnsatisfiedLinkError.
 */
package com.syritra.job.perp.perpetualcalandar.utk;

public class Source {

	public native String foc();

	public native String fif();

	public native String nss(int rp, String rd);

	public native boolean x(int nn);

	public native int naa();

	public native int lv(String str);

	public native int na(int m,int n);

	public native int kk();

	public native int nlc(char e);

	public native int imm();

	public native int lg();

	public native int nab();

	public native int nac();

	public native int wr();

	public native int nlb(String d);

	public native int ii();

	public native int emj(int d,int m,String y);

	public native int nim();

	public native int ncg();

	public native int nch();

	public native int nbd();

	public native int nbe();

	public native int nbf();

	public native int nik();

	public native int nin();

	public native int nla(int b);
}

/*
 * The native library "perpetualcalandar": the calendar arithmetic behind the Java classes
 * utk.Rhnn, utk.Source and utk.DateOperation (package com.syritra.job.perp.perpetualcalandar.utk).
 *
 * The calendar is Julian up to Thursday 4 October 1582 and Gregorian from Friday 15 October 1582.
 * Weekdays count 0 = Monday .. 6 = Sunday; a week-start code is the weekday of a grid's first
 * column: Monday 0, Sunday 6, Saturday 5.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define FN(cls, name) Java_com_syritra_job_perp_perpetualcalandar_utk_##cls##_##name

/* Rhnn.lk returns DAY_CODE + the weekday of 1 January. Such a code, given back to lk as the year
   text, comes back unchanged; it lies far above the calendar's last year, 11582. */
#define DAY_CODE 100000
#define MONDAY 0
#define SATURDAY 5
#define SUNDAY 6

static long floordiv(long a, long b) { return a >= 0 ? a / b : -((-a + b - 1) / b); }
static int mod7(long a) { return (int) (((a % 7) + 7) % 7); }

static int gregorian_side(long y, int m, int d) {
    return y > 1582 || (y == 1582 && (m > 10 || (m == 10 && d >= 15)));
}

static int leap(long y) {
    if (y <= 1582) return floordiv(y, 4) * 4 == y;
    return (y % 4 == 0 && y % 100 != 0) || y % 400 == 0;
}

static int month_days(long y, int m) {
    static const int days[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    return days[m - 1] + (m == 2 && leap(y));
}

/* Julian day number of y-m-d (m 1..12) in the Gregorian (greg) or the Julian calendar */
static long jdn_in(long y, int m, int d, int greg) {
    int a = (14 - m) / 12;
    long yy = y + 4800 - a;
    int mm = m + 12 * a - 3;
    long n = d + (153 * mm + 2) / 5 + 365 * yy + floordiv(yy, 4);
    return greg ? n - floordiv(yy, 100) + floordiv(yy, 400) - 32045 : n - 32083;
}

static long jdn(long y, int m, int d) { return jdn_in(y, m, d, gregorian_side(y, m, d)); }

/* the date of a Julian day number: Gregorian from 15 October 1582 (2299161) on, Julian before */
static void civil(long j, long *y, int *m, int *d) {
    long b = 0, c = j + 32082;
    if (j >= 2299161) {
        long a = j + 32044;
        b = floordiv(4 * a + 3, 146097);
        c = a - floordiv(146097 * b, 4);
    }
    long dd = floordiv(4 * c + 3, 1461), e = c - floordiv(1461 * dd, 4), mm = (5 * e + 2) / 153;
    *d = (int) (e - (153 * mm + 2) / 5 + 1);
    *m = (int) (mm + 3 - 12 * (mm / 10));
    *y = 100 * b + dd - 4800 + mm / 10;
}

/* y-m-d moved by a number of months, the day cut to the length of the month reached */
static void add_months(long *y, int *m, int *d, long months) {
    long t = *y * 12 + (*m - 1) + months;
    *y = floordiv(t, 12);
    *m = (int) (t - *y * 12 + 1);
    if (*d > month_days(*y, *m)) *d = month_days(*y, *m);
}

/* y-m-d moved by months, then by days (signed) */
static void shift_date(long *y, int *m, int *d, long months, long days) {
    add_months(y, m, d, months);
    civil(jdn(*y, *m, *d) + days, y, m, d);
}

static jstring text_of_long(JNIEnv *env, long v) {
    char buf[32];
    snprintf(buf, sizeof buf, "%ld", v);
    return (*env)->NewStringUTF(env, buf);
}

/* ---------------------------------------------------------------- Rhnn: the recorded date */

static long rec_year = 1;
static int rec_month0 = 0, rec_day = 0;

/* lk(yearText, day, month0): records the date, returns DAY_CODE + the weekday of 1 January of its
   year, on the date's side of the 1582 reform (October 1582 from the 15th on, and any day outside
   1..4, counts as Gregorian: its grid is the Gregorian one). */
JNIEXPORT jint JNICALL FN(Rhnn, lk)(JNIEnv *env, jobject self, jstring yearText, jint day, jint month0) {
    const char *s = (*env)->GetStringUTFChars(env, yearText, NULL);
    long year = 0;
    sscanf(s, "%ld", &year);
    (*env)->ReleaseStringUTFChars(env, yearText, s);
    if (year >= DAY_CODE) return (jint) year;
    rec_year = year;
    rec_month0 = month0;
    rec_day = day;
    int greg = year > 1582 || (year == 1582 && (month0 > 9 || (month0 == 9 && (day < 1 || day > 4))));
    return DAY_CODE + mod7(jdn_in(year, 1, 1, greg));
}

/* the century of the recorded date, as digits */
JNIEXPORT jstring JNICALL FN(Rhnn, bc)(JNIEnv *env, jobject self) {
    return text_of_long(env, floordiv(rec_year - 1, 100) + 1);
}

/* whether the recorded date is in October 1582 */
JNIEXPORT jboolean JNICALL FN(Rhnn, mj)(JNIEnv *env, jobject self) {
    return rec_year == 1582 && rec_month0 == 9;
}

/* October 1582: -1 for the days 5..14 that do not exist, 0 for the Julian days 1..4, 1 otherwise;
   2 outside October 1582 */
JNIEXPORT jint JNICALL FN(Rhnn, nan)(JNIEnv *env, jobject self) {
    if (!(rec_year == 1582 && rec_month0 == 9)) return 2;
    if (rec_day >= 5 && rec_day <= 14) return -1;
    return rec_day >= 1 && rec_day <= 4 ? 0 : 1;
}

/* ---------------------------------------------------------------- Source */

/* the agenda backup's AES-CBC IV: 16 ASCII bytes */
JNIEXPORT jstring JNICALL FN(Source, foc)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "pcal.agenda.iv01");
}

/* the passphrase that wraps the agenda backup's key */
JNIEXPORT jstring JNICALL FN(Source, fif)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "perpetualcalandar.agenda.backup");
}

/* the week-start code of the setting "Monday" / "Sunday" / "Saturday", as digits (Monday otherwise) */
JNIEXPORT jstring JNICALL FN(Source, nss)(JNIEnv *env, jobject self, jint rp, jstring name) {
    const char *s = (*env)->GetStringUTFChars(env, name, NULL);
    int code = strcmp(s, "Sunday") == 0 ? SUNDAY : strcmp(s, "Saturday") == 0 ? SATURDAY : MONDAY;
    (*env)->ReleaseStringUTFChars(env, name, s);
    return text_of_long(env, code);
}

/* leap year: Julian rule up to 1582, Gregorian after */
JNIEXPORT jboolean JNICALL FN(Source, x)(JNIEnv *env, jobject self, jint year) { return leap(year); }

JNIEXPORT jint JNICALL FN(Source, naa)(JNIEnv *env, jobject self) { return MONDAY; }
JNIEXPORT jint JNICALL FN(Source, kk)(JNIEnv *env, jobject self) { return SUNDAY; }
JNIEXPORT jint JNICALL FN(Source, imm)(JNIEnv *env, jobject self) { return SATURDAY; }
JNIEXPORT jint JNICALL FN(Source, lg)(JNIEnv *env, jobject self) { return 31; }
JNIEXPORT jint JNICALL FN(Source, nab)(JNIEnv *env, jobject self) { return 30; }
JNIEXPORT jint JNICALL FN(Source, nac)(JNIEnv *env, jobject self) { return 28; }
JNIEXPORT jint JNICALL FN(Source, wr)(JNIEnv *env, jobject self) { return 29; }
/* last index (inclusive) of a month grid's cell list */
JNIEXPORT jint JNICALL FN(Source, ii)(JNIEnv *env, jobject self) { return 48; }

/* the lookups by name, number and character give the Monday, Sunday and Saturday start codes */
JNIEXPORT jint JNICALL FN(Source, lv)(JNIEnv *env, jobject self, jstring s) { return MONDAY; }
JNIEXPORT jint JNICALL FN(Source, nla)(JNIEnv *env, jobject self, jint b) { return MONDAY; }
JNIEXPORT jint JNICALL FN(Source, nlb)(JNIEnv *env, jobject self, jstring s) { return SUNDAY; }
JNIEXPORT jint JNICALL FN(Source, nlc)(JNIEnv *env, jobject self, jchar c) { return SATURDAY; }

/* na(dayCode, weekStart): the grid column of 1 January in weeks that start on weekStart */
JNIEXPORT jint JNICALL FN(Source, na)(JNIEnv *env, jobject self, jint dayCode, jint weekStart) {
    return mod7((long) dayCode - DAY_CODE - weekStart);
}

/* each month key stands for the days from 1 January to the 1st of its month, mod 7 */
static const struct { const char *key; int shift; } MONTH_KEYS[] = {
    {"aA", 0}, {"h66", 3}, {"v12", 3}, {"tet", 6}, {"mega", 1}, {"wab", 4}, {"jumX", 6},
    {"lut", 2}, {"lune", 5}, {"rhn", 0}, {"jTl", 3}, {"lll", 5}, {"vb", 0}, {"wave", 4},
    {"jum", 2}, {"lok", 5}, {"kol", 6}, {"ngu", 1}, {"Uk", 4}};

/* emj(index, column of 1 January, month key): the day of the month in grid cell index (0-based);
   out of 1..the month's length means a blank cell */
JNIEXPORT jint JNICALL FN(Source, emj)(JNIEnv *env, jobject self, jint index, jint column, jstring key) {
    const char *s = (*env)->GetStringUTFChars(env, key, NULL);
    int shift = 0;
    for (size_t i = 0; i < sizeof MONTH_KEYS / sizeof MONTH_KEYS[0]; i++)
        if (strcmp(s, MONTH_KEYS[i].key) == 0) shift = MONTH_KEYS[i].shift;
    (*env)->ReleaseStringUTFChars(env, key, s);
    return index + 1 - mod7((long) column + shift);
}

/* ---------------------------------------------------------------- DateOperation */

static long res_year;
static int res_month, res_day;
static char total_text[256];

static int minus(JNIEnv *env, jstring sign) {
    if (sign == NULL) return 0;
    const char *s = (*env)->GetStringUTFChars(env, sign, NULL);
    int neg = s[0] == '-';
    (*env)->ReleaseStringUTFChars(env, sign, s);
    return neg;
}

/* mm: the date day/month(1..12)/year plus or minus (sign "+" / "-") the centuries, years, months,
   weeks and days; the result is read with krj (day), jcq (month) and tyi (year) */
JNIEXPORT void JNICALL FN(DateOperation, mm)(JNIEnv *env, jobject self, jint day, jint month, jint year,
        jint days, jint weeks, jint months, jint years, jint centuries, jstring sign) {
    long s = minus(env, sign) ? -1 : 1;
    res_year = year;
    res_month = month;
    res_day = day;
    shift_date(&res_year, &res_month, &res_day, s * (((long) centuries * 100 + years) * 12 + months),
            s * ((long) weeks * 7 + days));
}

JNIEXPORT jstring JNICALL FN(DateOperation, krj)(JNIEnv *env, jobject self) { return text_of_long(env, res_day); }
JNIEXPORT jstring JNICALL FN(DateOperation, jcq)(JNIEnv *env, jobject self) { return text_of_long(env, res_month); }
JNIEXPORT jstring JNICALL FN(DateOperation, tyi)(JNIEnv *env, jobject self) { return text_of_long(env, res_year); }

/* appends sep + "n word" (singular word for 1) to out */
static void append_part(JNIEnv *env, char *out, size_t size, const char *sep, long n, jstring one, jstring many) {
    jstring w = n == 1 ? one : many;
    const char *word = w == NULL ? "" : (*env)->GetStringUTFChars(env, w, NULL);
    size_t len = strlen(out);
    snprintf(out + len, size - len, "%s%ld %s", sep, n, word);
    if (w != NULL) (*env)->ReleaseStringUTFChars(env, w, word);
}

/* dkb: the time from day1/month1/year1 to day2/month2/year2, the second date first moved by plus
   or minus (sign) the years, months, weeks and days given, in years, months, weeks and days: each
   part that is not 0 as sep + "n unit", with the unit words given singular then plural. fec then
   gives the same time in days. */
JNIEXPORT jstring JNICALL FN(DateOperation, dkb)(JNIEnv *env, jobject self,
        jstring year1w, jstring month1w, jstring week1w, jstring day1w,
        jstring yearNw, jstring monthNw, jstring weekNw, jstring dayNw, jstring separator,
        jint day1, jint day2, jint month1, jint month2, jint year1, jint year2,
        jint days, jint weeks, jint months, jint years, jstring sign) {
    long s = minus(env, sign) ? -1 : 1;
    long ya = year1, yb = year2;
    int ma = month1, da = day1, mb = month2, db = day2;
    shift_date(&yb, &mb, &db, s * ((long) years * 12 + months), s * ((long) weeks * 7 + days));
    long ja = jdn(ya, ma, da), jb = jdn(yb, mb, db);
    if (jb < ja) {
        long ty = ya, tj = ja;
        int tm = ma, td = da;
        ya = yb; ma = mb; da = db; ja = jb;
        yb = ty; mb = tm; db = td; jb = tj;
    }
    long total_months = (yb - ya) * 12 + (mb - ma) + 1, rest;
    long y;
    int m, d;
    do {
        total_months--;
        y = ya; m = ma; d = da;
        add_months(&y, &m, &d, total_months);
    } while (total_months > 0 && jdn(y, m, d) > jb);
    rest = jb - jdn(y, m, d);

    const char *sep = separator == NULL ? "" : (*env)->GetStringUTFChars(env, separator, NULL);
    char out[512] = "";
    if (total_months / 12) append_part(env, out, sizeof out, sep, total_months / 12, year1w, yearNw);
    if (total_months % 12) append_part(env, out, sizeof out, sep, total_months % 12, month1w, monthNw);
    if (rest / 7) append_part(env, out, sizeof out, sep, rest / 7, week1w, weekNw);
    if (rest % 7 || !out[0]) append_part(env, out, sizeof out, sep, rest % 7, day1w, dayNw);
    if (separator != NULL) (*env)->ReleaseStringUTFChars(env, separator, sep);
    total_text[0] = 0;
    append_part(env, total_text, sizeof total_text, "= ", jb - ja, day1w, dayNw);
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL FN(DateOperation, fec)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, total_text);
}

/* yti: clears the last dkb result once it has been read */
JNIEXPORT void JNICALL FN(DateOperation, yti)(JNIEnv *env, jobject self) {
    total_text[0] = 0;
}

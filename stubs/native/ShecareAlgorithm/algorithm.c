/* Stand-in for the native library ShecareAlgorithm (Algorithm.execAL): the calendar method. The periods
 * are the runs of flow days in the day input (days at most 7 apart), the confirmed cycles of the cycle
 * input and the first period start; the cycle length is the mean gap between their starts (15 to 45 days,
 * else the user's), the period length their mean (else the user's). Each period, then one forecast
 * period, fills a cycle output: ovulation = next period start - the user's luteal length (14), fertile and
 * danger window ovulation - 5 .. ovulation + 1; cycles are numbered on from the cycle input's number for
 * the same start (else from 1). Days are epoch seconds. Types 4 and 5 delete the days marked 255/254
 * (type 4 the whole period that held the start). Always returns 0. */
#include <jni.h>
#include <stdlib.h>

#define DAY 86400LL
#define TIME_START 946656000LL

typedef struct { jlong date; int deleted; } Day;
typedef struct { jlong start, end, last; int days, deleted; } Period;

static jlong getJ(JNIEnv *env, jobject o, const char *name) {
    jclass c = (*env)->GetObjectClass(env, o);
    jlong v = (*env)->GetLongField(env, o, (*env)->GetFieldID(env, c, name, "J"));
    (*env)->DeleteLocalRef(env, c);
    return v;
}

static jint getI(JNIEnv *env, jobject o, const char *name) {
    jclass c = (*env)->GetObjectClass(env, o);
    jint v = (*env)->GetIntField(env, o, (*env)->GetFieldID(env, c, name, "I"));
    (*env)->DeleteLocalRef(env, c);
    return v;
}

static jfloat getF(JNIEnv *env, jobject o, const char *name) {
    jclass c = (*env)->GetObjectClass(env, o);
    jfloat v = (*env)->GetFloatField(env, o, (*env)->GetFieldID(env, c, name, "F"));
    (*env)->DeleteLocalRef(env, c);
    return v;
}

static void setJ(JNIEnv *env, jobject o, const char *name, jlong v) {
    jclass c = (*env)->GetObjectClass(env, o);
    (*env)->SetLongField(env, o, (*env)->GetFieldID(env, c, name, "J"), v);
    (*env)->DeleteLocalRef(env, c);
}

static int by_date(const void *a, const void *b) {
    jlong x = ((const Day *) a)->date, y = ((const Day *) b)->date;
    return (x > y) - (x < y);
}

JNIEXPORT jint JNICALL Java_taltedex_eh_com_datalibrary_alg_impl_Algorithm_execAL(JNIEnv *env, jclass cls, jint type,
        jobjectArray dayIn, jint dayInLen, jobjectArray cycleIn, jint cycleInLen, jobject user, jlong firstPS,
        jobjectArray dayOut, jint dayOutLen, jobjectArray cycleOut, jint cycleOutLen) {
    if (dayInLen > (*env)->GetArrayLength(env, dayIn)) dayInLen = (*env)->GetArrayLength(env, dayIn);
    if (cycleInLen > (*env)->GetArrayLength(env, cycleIn)) cycleInLen = (*env)->GetArrayLength(env, cycleIn);
    if (cycleOutLen > (*env)->GetArrayLength(env, cycleOut)) cycleOutLen = (*env)->GetArrayLength(env, cycleOut);
    Day *days = malloc(sizeof(Day) * (dayInLen + 2 * cycleInLen + 1));
    Period *periods = malloc(sizeof(Period) * (dayInLen + 2 * cycleInLen + 1));
    int nDays = 0, nPeriods = 0;
    for (int i = 0; i < dayInLen; i++) {
        jobject d = (*env)->GetObjectArrayElement(env, dayIn, i);
        jlong date = getJ(env, d, "date");
        int record = getI(env, d, "menstruationRecord");
        if (date > TIME_START && record != 0)
            days[nDays++] = (Day) {date, (type == 4 || type == 5) && (record == 255 || record == 254)};
        (*env)->DeleteLocalRef(env, d);
    }
    for (int i = 0; i < cycleInLen; i++) {
        jobject c = (*env)->GetObjectArrayElement(env, cycleIn, i);
        jlong start = getJ(env, c, "menstruationStartConfirm"), end = getJ(env, c, "menstruationEndConfirm");
        if (start > TIME_START) days[nDays++] = (Day) {start, 0};
        if (start > TIME_START && end > start) days[nDays++] = (Day) {end, 0};
        (*env)->DeleteLocalRef(env, c);
    }
    if (firstPS > TIME_START) days[nDays++] = (Day) {firstPS, 0};
    qsort(days, nDays, sizeof(Day), by_date);

    for (int i = 0; i < nDays; i++) {
        if (nPeriods == 0 || days[i].date - periods[nPeriods - 1].last > 7 * DAY)
            periods[nPeriods++] = (Period) {0, 0, 0, 0, 0};
        Period *p = &periods[nPeriods - 1];
        p->last = days[i].date;
        if (days[i].deleted) { p->deleted = 1; continue; }
        if (p->days++ == 0) p->start = days[i].date;
        p->end = days[i].date;
    }
    int kept = 0;
    for (int k = 0; k < nPeriods; k++)
        if (periods[k].days > 0 && !(type == 4 && periods[k].deleted)) periods[kept++] = periods[k];
    nPeriods = kept;

    float userCycle = getF(env, user, "userAverageCycleLength"), userPeriod = getF(env, user, "userAverageMenstruationLength");
    float luteal = getF(env, user, "userAverageLuteumLength");
    long gapSum = 0, lenSum = 0;
    int gaps = 0, lens = 0;
    for (int k = 0; k < nPeriods; k++) {
        jlong gap = k > 0 ? (periods[k].start - periods[k - 1].start + DAY / 2) / DAY : 0;
        if (gap >= 15 && gap <= 45) { gapSum += gap; gaps++; }
        if (periods[k].end - periods[k].start >= DAY) { lenSum += (periods[k].end - periods[k].start + DAY / 2) / DAY + 1; lens++; }
    }
    jlong cycleLen = gaps > 0 ? (gapSum + gaps / 2) / gaps : (jlong) (userCycle + 0.5f);
    jlong periodLen = lens > 0 ? (lenSum + lens / 2) / lens : (jlong) (userPeriod + 0.5f);
    jlong lutealLen = luteal > 0 ? (jlong) (luteal + 0.5f) : 14;
    if (cycleLen <= 0) cycleLen = 28;
    if (periodLen <= 0) periodLen = 5;

    /* the last cycleOutLen - 1 periods and the forecast one */
    int first = nPeriods + 1 > cycleOutLen ? nPeriods + 1 - cycleOutLen : 0, base = 1;
    for (int k = first; k < nPeriods && base == 1; k++) {
        for (int i = 0; i < cycleInLen; i++) {
            jobject c = (*env)->GetObjectArrayElement(env, cycleIn, i);
            jlong start = getJ(env, c, "menstruationStartConfirm");
            if (start > TIME_START && llabs(start - periods[k].start) < DAY) base = getI(env, c, "cycleNumber") - (k - first);
            (*env)->DeleteLocalRef(env, c);
        }
    }
    for (int k = first; nPeriods > 0 && k <= nPeriods; k++) {
        jobject c = (*env)->GetObjectArrayElement(env, cycleOut, k - first);
        int forecast = k == nPeriods;
        jlong start = forecast ? periods[k - 1].start + cycleLen * DAY : periods[k].start;
        jlong next = k + 1 < nPeriods ? periods[k + 1].start : start + cycleLen * DAY;
        jlong ovulation = next - lutealLen * DAY, nextOvulation = next + (cycleLen - lutealLen) * DAY;
        setJ(env, c, forecast ? "menstruationStartForecast" : "menstruationStartConfirm", start);
        if (!forecast && periods[k].end - periods[k].start >= DAY) setJ(env, c, "menstruationEndConfirm", periods[k].end);
        else setJ(env, c, "menstruationEndForecast", start + (periodLen - 1) * DAY);
        setJ(env, c, "ovulationDayForecast", ovulation);
        if (k + 1 < nPeriods) setJ(env, c, "ovulationDayNextMenstruation", ovulation);
        setJ(env, c, "fertileWindowStartForecast", ovulation - 5 * DAY);
        setJ(env, c, "fertileWindowEndForecast", ovulation + DAY);
        setJ(env, c, "dangerWindowStartForecast", ovulation - 5 * DAY);
        setJ(env, c, "dangerWindowEndForecast", ovulation + DAY);
        setJ(env, c, "nextMenstruationStartForecast", next);
        setJ(env, c, "nextMenstruationEndForecast", next + (periodLen - 1) * DAY);
        setJ(env, c, "nextOvulationDayForecast", nextOvulation);
        setJ(env, c, "nextFertileWindowStartForecast", nextOvulation - 5 * DAY);
        setJ(env, c, "nextFertileWindowEndForecast", nextOvulation + DAY);
        setJ(env, c, "nextDangerWindowStartForecast", nextOvulation - 5 * DAY);
        setJ(env, c, "nextDangerWindowEndForecast", nextOvulation + DAY);
        jclass cc = (*env)->GetObjectClass(env, c);
        (*env)->SetIntField(env, c, (*env)->GetFieldID(env, cc, "cycleNumber", "I"), base + k - first);
        (*env)->DeleteLocalRef(env, cc);
        (*env)->DeleteLocalRef(env, c);
    }
    free(days);
    free(periods);
    return 0;
}

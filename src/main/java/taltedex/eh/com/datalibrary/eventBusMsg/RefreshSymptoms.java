/*
 * Carries symptomsValue, symptomLv, hadSexDiver and recordDate as public fields, each filled from
 * the matching argument of the single four-argument constructor.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class RefreshSymptoms {
    public long symptomsValue;
    public String symptomLv;
    public int hadSexDiver;
    public String recordDate;
    public RefreshSymptoms(long symptomsValue, String symptomLv, int hadSexDiver, String recordDate){
        this.symptomsValue = symptomsValue;
        this.symptomLv = symptomLv;
        this.hadSexDiver =hadSexDiver;
        this.recordDate =recordDate;
    }
}

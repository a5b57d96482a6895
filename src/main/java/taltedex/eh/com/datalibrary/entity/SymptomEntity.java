/*
 * Mutable holder for one symptom row: a degree value, a name, a data index, an adapter index, a
 * last-item flag, and a header flag with its header text. Nothing here links these fields to one
 * another. Each getter returns what its setter last stored, starting from 0, null or false.
 */
package taltedex.eh.com.datalibrary.entity;

public class SymptomEntity {

    private int degreeProgress;

    private String symptomName;

    //UI使用的，在真实数据中的位置
    private int dataPosition;

    //UI使用的，在adapter中的位置
    private int uiPosition;

    /**
     * Set only by callers; nothing here derives it from uiPosition or dataPosition.
     */
    private boolean isLastOne;

    private boolean needShowHeader;

    private String headerName;

    public int getDataPosition() {
        return dataPosition;
    }

    public int getDegreeProgress() {
        return degreeProgress;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getSymptomName() {
        return symptomName;
    }

    public int getUiPosition() {
        return uiPosition;
    }

    public boolean isLastOne() {
        return isLastOne;
    }

    public boolean isNeedShowHeader() {
        return needShowHeader;
    }

    public void setDataPosition(int dataPosition) {
        this.dataPosition = dataPosition;
    }

    public void setDegreeProgress(int degreeProgress) {
        this.degreeProgress = degreeProgress;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setLastOne(boolean lastOne) {
        isLastOne = lastOne;
    }

    public void setNeedShowHeader(boolean needShowHeader) {
        this.needShowHeader = needShowHeader;
    }

    public void setSymptomName(String symptomName) {
        this.symptomName = symptomName;
    }

    public void setUiPosition(int uiPosition) {
        this.uiPosition = uiPosition;
    }
}

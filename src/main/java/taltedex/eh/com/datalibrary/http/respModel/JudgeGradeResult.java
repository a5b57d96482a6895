/*
 * Response that adds one int needGrade to BaseModel; when unset it reads 0.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class JudgeGradeResult extends BaseModel {

    private int needGrade;

    public int getNeedGrade() {
        return needGrade;
    }

    public void setNeedGrade(int needGrade) {
        this.needGrade = needGrade;
    }
}

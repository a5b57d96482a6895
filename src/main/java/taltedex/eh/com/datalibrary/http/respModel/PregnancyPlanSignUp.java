package taltedex.eh.com.datalibrary.http.respModel;

/**
 * Response of signUpPregnancyPlan: when the user joined the plan.
 */
public class PregnancyPlanSignUp extends BaseModel {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private long signUpTime;

        public long getSignUpTime() {
            return signUpTime;
        }
    }
}

/*
 * Wraps a policy record two levels deep: the outer object holds PolicyData, which holds PolicyInfo
 * with a creation time, the policy text and a type. Both nested classes are static, so each can be
 * built on its own.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class WindowPolicyData extends BaseModel {
    /**
     * data and its policy are both null until set, so getData().getPolicy() needs a null check at
     * each level.
     */
    private PolicyData data;

    public PolicyData getData() {
        return data;
    }

    public void setData(PolicyData data) {
        this.data = data;
    }

    public static class PolicyData {
        private PolicyInfo policy;

        public PolicyInfo getPolicy() {
            return policy;
        }

        public void setPolicy(PolicyInfo policy) {
            this.policy = policy;
        }
    }


    public static class PolicyInfo {
        /**
         * Unset numeric fields read as 0.
         */
        private long createTime;
        private String policy;
        private int type;

        public long getCreateTime() {
            return createTime;
        }

        public String getPolicy() {
            return policy;
        }

        public int getType() {
            return type;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


}

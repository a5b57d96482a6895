package taltedex.eh.com.datalibrary.http.respModel;

/**
 * Response of getStrategyFirewareOadInformation: the firmware the thermometer can update to.
 */
public class OadInfoResult extends BaseModel {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Where the firmware file is and which version it is.
     */
    public static class Data {
        private String fileUrl;
        private String version;

        public Data(String fileUrl, String version) {
            this.fileUrl = fileUrl;
            this.version = version;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getVersion() {
            return version;
        }
    }
}

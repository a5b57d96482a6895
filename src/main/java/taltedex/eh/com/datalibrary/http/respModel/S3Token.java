/*
 * Holds storage upload parameters: bucket, region, path, file id and url, a password string, and
 * nested temporary AWS credential fields.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class S3Token {
    public String bucket;
    public String filePath;
    public String fileId;
    public String region;
    public String url;
    public String logFilePassword;
    // 密钥信息
    public AwsCredentials awsCredentials;

    public static class AwsCredentials{
        public String awsaccessKeyId;
        public String awssecretKey;
        public String sessionToken;
    }
}

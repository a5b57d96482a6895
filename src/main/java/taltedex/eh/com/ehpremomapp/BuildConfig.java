package taltedex.eh.com.ehpremomapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "taltedex.eh.com.ehpremomapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "GooglePlay";
  public static final int VERSION_CODE = 410;
  public static final String VERSION_NAME = "1.114.0";
}

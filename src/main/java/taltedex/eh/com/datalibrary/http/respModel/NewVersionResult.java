/*
 * Describes an available update. It holds a download URL, a version string, an int versionCode, a
 * force flag and a list of UpdatesBean entries. It also has three public text fields (content,
 * posText, negText) that have no accessors and are read and written directly.
 */
package taltedex.eh.com.datalibrary.http.respModel;

import java.util.List;

public class NewVersionResult extends BaseModel {

	private String updateURL;
  private String version;
  public String content;
  public String posText;
  public String negText;
  /**
   * force reads false unless it was set, and isForce returns it as is.
   */
  private boolean force;
	/**
	 * 最新版本对应的versionCode
	 */
	private int versionCode;

	private List<UpdatesBean> updates;

  public boolean isForce() {
    return force;
  }

  public void setForce(boolean force) {
    this.force = force;
  }

  public String getUpdateURL() {
    return updateURL;
  }

  public void setUpdateURL(String updateURL) {
    this.updateURL = updateURL;
  }

  public List<UpdatesBean> getUpdates() {
    return updates;
  }

  public void setUpdates(List<UpdatesBean> updates) {
    this.updates = updates;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	/**
	 * Wraps one update string. getUpdates returns the list of these entries as stored, or null if
	 * it was never set.
	 */
	public static class UpdatesBean {
    private String update;

    public String getUpdate() {
      return update;
    }

    public void setUpdate(String update) {
      this.update = update;
    }
  }
}

/*
 * Login response with an auth token, two int version numbers and a new-user flag, each behind a
 * plain getter and setter.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class LoginInfo extends BaseModel {

  private String authToken;
  private int startVersion;
  private int taskVersion;
  /**
   * newUser is read through isNewUser and is false when unset. Both version ints read 0 when
   * unset.
   */
  private boolean newUser;

  public boolean isNewUser() {
    return newUser;
  }

  public void setNewUser(boolean newUser) {
    this.newUser = newUser;
  }

  public int getStartVersion() {
    return startVersion;
  }

  public void setStartVersion(int startVersion) {
    this.startVersion = startVersion;
  }

  public int getTaskVersion() {
    return taskVersion;
  }

  public void setTaskVersion(int taskVersion) {
    this.taskVersion = taskVersion;
  }

  public String getAuthToken() {
    return authToken;
  }

  public void setAuthToken(String authToken) {
    this.authToken = authToken;
  }
}

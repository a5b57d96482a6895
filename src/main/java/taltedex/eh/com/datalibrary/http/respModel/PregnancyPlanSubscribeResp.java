/*
 * Two public fields: a first-subscribe time as a long and a flag.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class PregnancyPlanSubscribeResp {

  public long firstSubscribeTime;
  public boolean firstSubscribe;
}

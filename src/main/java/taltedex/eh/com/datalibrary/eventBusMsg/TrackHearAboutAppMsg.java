package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * track成功  hear about app
 */
public class TrackHearAboutAppMsg {
}

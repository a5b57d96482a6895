/*
 * Holds one link string for each of four social platforms, as public capitalised fields that also
 * have getters and setters.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class ShareTypeLine {

	public String Twitter;
	public String Pinterest;
	public String Facebook;
	public String Instagram;

	/**
	 * Explicit no-argument constructor, so all four fields start null.
	 */
	public  ShareTypeLine(){

	}

	public String getFacebook() {
		return Facebook;
	}

	public void setFacebook(String facebook) {
		Facebook = facebook;
	}

	public String getInstagram() {
		return Instagram;
	}

	public void setInstagram(String instagram) {
		Instagram = instagram;
	}

	public String getPinterest() {
		return Pinterest;
	}

	public void setPinterest(String pinterest) {
		Pinterest = pinterest;
	}

	public String getTwitter() {
		return Twitter;
	}

	public void setTwitter(String twitter) {
		Twitter = twitter;
	}

	@Override
	public String toString() {
		// Builds a debug string that lists the four fields alphabetically by platform, and null
		// fields print as null.
		return "ShareTypeLine{" +
				", Facebook='" + Facebook + '\'' +
				", Instagram='" + Instagram + '\'' +
				", Pinterest='" + Pinterest + '\'' +
				", Twitter='" + Twitter + '\'' +
				'}';
	}
}

/*
 * Share data: two image URL strings, a link content string and a ShareTypeLine holding
 * per-platform links. It does not extend BaseModel.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class ShareLink {

	private String shareInsImgUrl;
	/**
	 * getLinkByType returns null until it is set, so check it before reading any platform link.
	 */
	private ShareTypeLine linkByType;
	private String shareImgUrl;
	private String linkContent;

	public ShareTypeLine getLinkByType() {
		return linkByType;
	}

	public void setLinkByType(ShareTypeLine linkByType) {
		this.linkByType = linkByType;
	}

	public String getLinkContent() {
		return linkContent;
	}

	public void setLinkContent(String linkContent) {
		this.linkContent = linkContent;
	}

	public String getShareImgUrl() {
		return shareImgUrl;
	}

	public void setShareImgUrl(String shareImgUrl) {
		this.shareImgUrl = shareImgUrl;
	}

	public String getShareInsImgUrl() {
		return shareInsImgUrl;
	}

	public void setShareInsImgUrl(String shareInsImgUrl) {
		this.shareInsImgUrl = shareInsImgUrl;
	}
}

/*
 * Base fields shared by home page modules: ids, title texts, style names, more and bottom button
 * texts with their links and link types, and separate member and non-member button texts and icon
 * flags.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

public class ViewModulesBean {
	public String id;

	public String entranceId;

	public String moduleTitle;
	public String moduleSubtitle;

	public String moduleStyle;

	public String homepageStyleType;


	public String insightType;
	public String moreButtonText;
	public String moreButtonLink;
	public String moreButtonLinkType;


	public String bottomButtonText;
	public String bottomButtonLinkType;
	public String bottomButtonLink;

	public String memberBottomButtonText;
	public String nonMemberBottomButtonText;
	public boolean memberShowIcon;
	public boolean nonMemberShowIcon;

	public String matchUserGroupName;
	public String afterMatchedText;
}

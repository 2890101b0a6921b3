/*
 * Describes one entry of the users list as public fields, all strings except the single boolean
 * alert, with one getter per field and isAlert for the boolean.
 */
package com.elvavia.truyenhd.ui.explore.users;

import androidx.annotation.Keep;

@Keep
public class ExploreUsersParamLists {

	public String	ID;
	public String	title;
	public String	excerpt;
	public String	user_role;
	public String	user_id;
	public String	status;
	public String	keywords;
	public String	user_display_name;
	public String	user_avatar;
	/**
	 * Views is held as a string, so a caller has to parse it before doing arithmetic or numeric
	 * sorting.
	 */
	public String	views;
	public String  human_time_diff;
	public String	thumbnail;
	public boolean alert;

	public String getHuman_time_diff() {
		return human_time_diff;
	}

	public String getExcerpt() {
		return excerpt;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_avatar() {
		return user_avatar;
	}

	public String getUser_display_name() {
		return user_display_name;
	}

	public String getID() {
		return ID;
	}

	public String getTitle() {
		return title;
	}

	public String getKeywords() {
		return keywords;
	}

	public String getViews() {
		return views;
	}

	public String getStatus() {
		return status;
	}

	public String getUser_role() {
		return user_role;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public boolean isAlert() {
		return alert;
	}
}

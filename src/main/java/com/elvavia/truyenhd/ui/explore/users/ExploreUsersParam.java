/*
 * Wraps a list of ExploreUsersParamLists entries together with an integer error code and a status
 * string; the getters only read the public fields.
 */
package com.elvavia.truyenhd.ui.explore.users;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ExploreUsersParam {

	public List<ExploreUsersParamLists> lists;

	public List<ExploreUsersParamLists> getLists() {
		return lists;
	}

	public int	error;
	public String status;

	public int getError() {
		return error;
	}

	public String getStatus() {
		return status;
	}
}

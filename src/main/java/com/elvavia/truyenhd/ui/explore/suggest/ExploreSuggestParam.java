/*
 * Carries an integer error code and a status string as public fields, with getters that only read
 * them.
 */
package com.elvavia.truyenhd.ui.explore.suggest;

import androidx.annotation.Keep;

@Keep
public class ExploreSuggestParam {
	public int	error;
	public String	status;

	public int getError() {
		return error;
	}

	public String getStatus() {
		return status;
	}
}

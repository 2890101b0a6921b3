/*
 * Holds one entry as three public strings, set by the constructor in the order id, menu_order,
 * post_title, and read back through plain getters.
 */
package com.elvavia.truyenhd.ui.chuong.navigationview;

import androidx.annotation.Keep;

@Keep
public class ChuongDscParam {

	public String menu_order;
	public String ID;
	public String post_title;

	public ChuongDscParam(String id, String menu_order, String post_title) {
		this.ID = id;
		this.menu_order = menu_order;
		this.post_title = post_title;
	}

	public String getID() {
		return ID;
	}

	public String getMenu_order() {
		return menu_order;
	}

	public String getPost_title() {
		return post_title;
	}
}

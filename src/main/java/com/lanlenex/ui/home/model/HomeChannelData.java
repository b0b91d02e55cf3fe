/*
 * Holds the home page entry list as HomeChannelItem objects, the type MenuGridAdapter turns into
 * grid tiles; the list is null until set.
 */
package com.lanlenex.ui.home.model;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

import java.util.List;

public class HomeChannelData extends IBeanAbs {

	private List<HomeChannelItem> adChannelInfoList;//首页入口

	public List<HomeChannelItem> getAdChannelInfoList() {
		return adChannelInfoList;
	}

	public void setAdChannelInfoList(List<HomeChannelItem> adChannelInfoList) {
		this.adChannelInfoList = adChannelInfoList;
	}
}

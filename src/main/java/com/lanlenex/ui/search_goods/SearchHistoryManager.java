/*
 * Keeps a deduplicated list of search keywords in memory and mirrors it as JSON in preferences
 * under SEARCH_HISTORY_JSON. The constructor loads the stored entries. put and delete change the
 * list and rewrite the whole stored value. getAll reads storage again rather than returning the
 * in-memory list.
 */
package com.lanlenex.ui.search_goods;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanlenex.util.JSONUtil;
import com.lanlenex.util.PreferencesUtil;
import com.lanlenex.util.StrUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史管理
 */
public class SearchHistoryManager {

	public static final String SEARCH_HISTORY_JSON = "search_history_json";
	private List<String> datas = null;
	private Context mContext;

	public SearchHistoryManager(Context context) {
		mContext = context;
		datas = new ArrayList<String>();
		loadFromLocal();
	}

	public void put(String searchKey) {
		if (!StrUtils.isEmpty(searchKey)) {
			// Repeated keywords are ignored, so each one appears once, in the order it was first
			// searched.
			if (!datas.contains(searchKey)) {
				datas.add(searchKey);
				commit();
			}
		}
	}

	public void delete(String searchHistory) {
		datas.remove(searchHistory);
		commit();
	}

	public List<String> getAll() {
		// Returns the stored list, not datas, so the result is null whenever getString returns
		// null.
		return getDataFromLocal();
	}

	public void clear() {
		if (datas.size() > 0)
			datas.clear();
		PreferencesUtil.putString(mContext, SEARCH_HISTORY_JSON, "");
	}

	/**
	 * 提交当前数据到本地
	 */
	public void commit() {
		PreferencesUtil.putString(mContext, SEARCH_HISTORY_JSON,
				JSONUtil.toJSON(datas));
	}

	/**
	 * 把本地保存的历史记录加载到datas中
	 */
	private void loadFromLocal() {
		List<String> seaarchHistorys = getDataFromLocal();
		if (seaarchHistorys != null && seaarchHistorys.size() > 0) {
			datas.addAll(seaarchHistorys);

		}
	}

	/**
	 * 从本地获取所有的已保存的list
	 * 
	 * @return
	 */
	public List<String> getDataFromLocal() {
		List<String> searchHistorys = null;
		String json = PreferencesUtil
				.getString(mContext, SEARCH_HISTORY_JSON);
		// A null stored string gives null; any other string, including the empty one that clear
		// writes, is passed to JSONUtil.
		if (json != null) {
			Type type = new TypeToken<List<String>>() {
			}.getType();
			searchHistorys = JSONUtil.fromJson(json, type);

		}
		return searchHistorys;
	}
}

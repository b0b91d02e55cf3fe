/*
 * Builds a sectioned, expandable grid of search filter options in a RecyclerView and sends the
 * checked options as a filter request. Callers register sections of options with addSection or the
 * item methods, then call notifyDataSetChanged. That call flattens the ordered section map into
 * the list that was handed to the adapter. The adapter reports header clicks back through
 * onSectionStateChanged, and option clicks go to the caller's ItemClickListener. commit gathers
 * checked options from every section, hidden ones included, posts them with the category id, and
 * hands the response data to the FilterCallBack.
 */
package com.lanlenex.ui.search_goods;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.search_goods.model.SearchFilterEntity;
import com.lanlenex.ui.search_goods.model.SearchSectionEntity;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SearchFilterHelper implements SectionStateChangeListener{

	private SectionedExpandableGridAdapter mSectionedExpandableGridAdapter;
	
	/**
	 * Keyed by section object in insertion order, so headers are laid out in the order sections
	 * were added; each value holds all options of that section, shown or not.
	 */
	private LinkedHashMap<SearchSectionEntity, ArrayList<SearchFilterEntity>> mSectionDataMap = new LinkedHashMap<SearchSectionEntity, ArrayList<SearchFilterEntity>>();
	
	/**
	 * Rebuilt in place by generateDataList; it mixes SearchSectionEntity headers and
	 * SearchFilterEntity options, so readers must check each element's type.
	 */
	private ArrayList<Object> mDataArrayList = new ArrayList<>();//section和item集合
	
	/**
	 * Lets the text-based add and remove methods find the section object that serves as the key of
	 * mSectionDataMap.
	 */
	private HashMap<String, SearchSectionEntity> mSectionMap = new HashMap<String, SearchSectionEntity>();
	
	private Activity activity;
	/**
	 * filter筛选结果回调
	 */
	private FilterCallBack filterCallBack;

	/**
	 * @param activity
	 * @param mRecyclerView
	 * @param itemClickListener 筛选项点击事件
	 * @param spanCount
	 */
	public SearchFilterHelper(Activity activity, RecyclerView mRecyclerView,
			ItemClickListener itemClickListener, int spanCount) {
		this.activity = activity;
		GridLayoutManager mGridLayoutManager = new GridLayoutManager(activity, spanCount);
		mRecyclerView.setLayoutManager(mGridLayoutManager);
		// The adapter receives mDataArrayList itself, and generateDataList clears and refills that
		// same object rather than assigning a new list.
		mSectionedExpandableGridAdapter = new SectionedExpandableGridAdapter(activity, mDataArrayList, mGridLayoutManager, itemClickListener,this);
		mRecyclerView.setAdapter(mSectionedExpandableGridAdapter);
	}

	/**
	 * 刷新数据
	 */
	public void notifyDataSetChanged() {
		// The list must be rebuilt before the adapter is told to redraw; changes from addSection,
		// addItem, removeItem and removeSection appear only after this call.
		generateDataList();
		mSectionedExpandableGridAdapter.notifyDataSetChanged();
	}
	/**
	 * 添加section数据
	 * @param sectionText
	 * @param list
	 */
	public void addSection(String sectionText, ArrayList<SearchFilterEntity> list) {
		// Null or empty lists are dropped, so no header is created for a section without options.
		if (list == null || list.size() == 0) return;
		SearchSectionEntity section = new SearchSectionEntity(sectionText);
		mSectionMap.put(sectionText, section);
		// Marks the first three options, or all of them if there are fewer, as visible while
		// collapsed; with five options, indexes 0 to 2 are shown and 3 and 4 appear only on
		// expansion.
		if(list.size() <= 3){
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setShow(true);
			}
		}else{
			for (int i = 0; i < 3; i++) {
				list.get(i).setShow(true);
			}
		}
		mSectionDataMap.put(section, list);
	}

	/**
	 * 添加item数据
	 * @param sectionText
	 * @param item
	 */
	public void addItem(String sectionText, SearchFilterEntity item) {
		// The item is appended without changing its show flag; a sectionText never passed to
		// addSection makes both lookups return null, and the add throws NullPointerException.
		mSectionDataMap.get(mSectionMap.get(sectionText)).add(item);
	}

	public void removeItem(String sectionText, SearchFilterEntity item) {
		mSectionDataMap.get(mSectionMap.get(sectionText)).remove(item);
	}

	public void removeSection(String sectionText) {
		// The section object has to be looked up before its text entry is removed, since the text
		// map is the only way to reach the key.
		mSectionDataMap.remove(mSectionMap.get(sectionText));
		mSectionMap.remove(sectionText);
	}

	/**
	 * 注册筛选回调接口
	 * @param filterCallBack
	 */
	public void setFilterCallBack(FilterCallBack filterCallBack) {
		this.filterCallBack = filterCallBack;
	}
	/**
	 * 整合section和items数据,添加到一个ArrayList中
	 */
	private void generateDataList() {
		mDataArrayList.clear();
		// Iterate through each section in the list
		for(Map.Entry<SearchSectionEntity, ArrayList<SearchFilterEntity>> entry : mSectionDataMap.entrySet()){
			// Each section contributes its header first; a collapsed section of five options with
			// three flagged shown adds four entries, and the same section expanded adds six.
			mDataArrayList.add(entry.getKey());
			ArrayList<SearchFilterEntity> list = entry.getValue();
			if(!entry.getKey().isExpanded()){
				if(list != null && list.size() > 0){
					for (int i = 0; i < list.size(); i++) {
						if(list.get(i).isShow()){
							mDataArrayList.add(list.get(i));
						}
					}
				}
			}else if(entry.getKey().isExpanded()){
				mDataArrayList.addAll(list);
			}
			
		}
		
	}
	/**
	 * 重置filter选中状态
	 * @param isAll
	 * @param searchFilterEntity
	 */
	public void updataState(boolean isAll, SearchFilterEntity searchFilterEntity){
		// For a single-option update, the clicked option must be in the flattened list, because
		// its index there is used to check it.
		int currentIndex = mDataArrayList.indexOf(searchFilterEntity);
		int typeId = searchFilterEntity == null ? 0 : searchFilterEntity.getType_id();
		// isAll unchecks every option. Otherwise options sharing the clicked item's type id are
		// unchecked and the clicked one is checked, keeping one checked option per type. Options
		// hidden by a collapsed section count too, as they are sent with the filter.
		if(isAll){
			// Both branches do nothing while the flattened list is empty, so reset before the
			// first notifyDataSetChanged leaves the check flags unchanged.
			if(mDataArrayList != null && mDataArrayList.size() != 0){
				for (ArrayList<SearchFilterEntity> options : mSectionDataMap.values()) {
					for (SearchFilterEntity item : options) {
						item.setCheck(false);
					}
				}
				mSectionedExpandableGridAdapter.notifyDataSetChanged();
			}
			
		}else{
			if(mDataArrayList != null && mDataArrayList.size() != 0){
				for (ArrayList<SearchFilterEntity> options : mSectionDataMap.values()) {
					for (SearchFilterEntity item : options) {
						if(item.getType_id() == typeId)
							item.setCheck(false);
					}
				}
				((SearchFilterEntity)mDataArrayList.get(currentIndex)).setCheck(true);
				mSectionedExpandableGridAdapter.notifyDataSetChanged();
			}
			
		}
		
	}

	@Override
	public void onSectionStateChanged(SearchSectionEntity section,
			boolean isOpen) {
		// The state is stored on the section before rebuilding, because generateDataList reads
		// isExpanded to choose between the shown options and all options.
		section.setExpanded(isOpen);
		notifyDataSetChanged();
	}
	/**
	 * 确认筛选
	 * @param cateId
	 */
	public void commit(String cateId){
		// An empty category id ends the call with no request and no callback.
		if(!StrUtils.isEmpty(cateId)){
			String checkData = getCheckData();
			// When no option is checked, the callback receives an empty string and no request is
			// sent.
			if(StrUtils.isEmpty(checkData)){
				if(filterCallBack!=null){
					filterCallBack.filterCallBack("");
				}
			}else{
				Map<String, String> params = new HashMap<String, String>();
				params.put("cateId", cateId);
				params.put("cateAttribute", checkData);
				// The POST body carries the category id and, under cateAttribute, the JSON array
				// built by getCheckData.
				NetworkHelper.getInstance().post(UrlManager.searchBusGoodsListWithCateAttribute(), activity, params, new DialogCallBack(activity) {
					
					@Override
					public void onSuccess(String jsonString, int id) {
						JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(jsonString);
						// Only a success result code reaches the callback, with the data part of
						// the response; any other code shows the result text as a toast.
						if(jsonBaseEntity.getResultCode()==NetworkConfig.SUCCESS){
							if(filterCallBack!=null){
								filterCallBack.filterCallBack(jsonBaseEntity.getData());
							}
						}else{
							ToastUtils.show(activity, jsonBaseEntity.getResult());
						}
					}
					
					@Override
					public void onFailure(FailRequestCall call, Exception e, int requestCode) {
						
					}
					
					@Override
					public void onError(String errorString, int requestCode) {
						
					}
				});
			}
		}
	}
	/**
	 * 获取筛选结果
	 * @return
	 */
	private String getCheckData(){
		// Stays null when nothing is checked, which commit tests with StrUtils.isEmpty.
		String checkData = null;
		ArrayList<HashMap<String, String>> list = new ArrayList<>();
		// Every section's options, also those its collapsed state hides.
		for (ArrayList<SearchFilterEntity> options : mSectionDataMap.values()) {
			for (SearchFilterEntity searchFilterEntity : options) {
				if(searchFilterEntity.isCheck()){
					HashMap<String, String> map = new HashMap<>();
					// Each checked option becomes a map holding its type id and name as strings;
					// an option of type 3 named Red adds an entry with id "3" and value "Red" to
					// the JSON array.
					map.put("id", String.valueOf(searchFilterEntity.getType_id()));
					map.put("value", String.valueOf(searchFilterEntity.getName()));
					list.add(map);
				}
			}
		}
		try {
			if(list.size()!=0){
				Gson gson = new Gson();
				checkData = gson.toJson(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return checkData;
	}
	/**
	 * Unchecks every option.
	 */
	public void reset(){
		// Null is accepted here because the all-options branch only reads the entity through the
		// null-checked type id lookup.
		updataState(true, null);
	}
	
	/**
	 * Receives the filter result data as a JSON string, or an empty string when no option is
	 * checked.
	 */
	public interface FilterCallBack {
		public void filterCallBack(String json);
	}
	
}

/*
 * Wraps a list of strings; the getter hands back the stored ArrayList itself, so edits to it
 * change this object.
 */
package com.lanlenex.ui.home.model;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

import java.util.ArrayList;

public class PermissionData extends IBeanAbs {
	private ArrayList<String> permissionData;

	public ArrayList<String> getPermissionData() {
		return permissionData;
	}

	public void setPermissionData(ArrayList<String> permissionData) {
		this.permissionData = permissionData;
	}
}

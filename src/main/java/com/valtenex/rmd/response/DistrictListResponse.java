/*
 * Parses the district list reply into a two-level tree of Region objects. parseJson reads every
 * entry, keeps level-1 regions as the top list and hangs each level-2 region under a matching
 * parent. It returns a new instance rather than filling the receiver. getId returns a fixed 86400.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.valtenex.rmd.model.Option;
import com.valtenex.rmd.model.Region;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

public class DistrictListResponse implements Option {
	public ArrayList districts;
	
	@Override
	public Option setLabel(String response) throws ServerException {
		return parseJson(response);
	}

	@Override
	public String getLabel() {
		return "http://api.example/ConsultAndroidAPI/V8/getdistrictlist?";
	}

	@Override
	public int getId() {
			return 86400;
	}
	
	public DistrictListResponse parseJson(String response) throws ServerException {
		if(response == null)
			throw new ServerException("-1","无返回状态");
		DistrictListResponse result = new DistrictListResponse();
		JSONObject jsonobject = null;
		result.districts = new ArrayList();
		try {
			jsonobject = new JSONObject(response);
			if (!jsonobject.getString("code").toString().trim().equals("0")) {
				Log.v("[Error code]",jsonobject.getString("code"));
				throw new ServerException(jsonobject.getString("code"),jsonobject.getString("message"));
			}
			if (jsonobject.has("districtlist")) {
				JSONArray ds = jsonobject.getJSONArray("districtlist");
				int len = ds.length();
				// All entries are gathered first, so a level-2 region listed before its parent
				// still finds it. For example, [level 2 province "11", level 1 province "11"] ends
				// as one parent with one child.
				ArrayList list = new ArrayList();
				for (int i = 0; i < len; i++) {
					JSONObject item = ds.getJSONObject(i);
					list.add(Region.fromJson(item));
				}
				if(list.size() > 0){
					for(Region disItem : (ArrayList<Region>) list){
						// Entries of any level other than 1 and 2 are not kept at all.
						if(disItem.level == 1){
							result.districts.add(disItem);
						}
					}
					// attach each level-2 district to the level-1 entry with the same province code
					for(Region disItem : (ArrayList<Region>) list){
						// A level-2 region whose provinceCode matches no level-1 entry is dropped.
						// If two parents match, the break means only the first in list order
						// receives it.
						if(disItem.level == 2){
							for(Region disItem1 : (ArrayList<Region>) result.districts){
								if(disItem.provinceCode.equals(disItem1.provinceCode)){
									disItem1.children.add(disItem);
									break;
								}
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return result;
	}
	
	public ArrayList getDistricts(){
		return this.districts;
	}
}

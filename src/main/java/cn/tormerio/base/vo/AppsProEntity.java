/*
 * Builds a province, its cities and each city's districts from nested JSON, in array order. It
 * uses the throwing getters, so a missing name, id or array fails the whole province with a
 * JSONException instead of leaving blanks.
 */
package cn.tormerio.base.vo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A province of a tab's regions, with its cities and their districts. Serializable, since the
 * region picker hands the cities and districts on in Bundles.
 */
public class AppsProEntity implements Serializable {

	public String proName;
	public ArrayList<City> citys = new ArrayList<City>();

	public static AppsProEntity createFromJSON(JSONObject json) throws JSONException {
		AppsProEntity pro = new AppsProEntity();
		pro.proName = json.getString("proName");
		JSONArray cityArray = json.getJSONArray("citys");
		for (int i = 0; i < cityArray.length(); i++) {
			City city = new City();
			city.cityName = cityArray.getJSONObject(i).getString("cityName");
			// Each city's districts come from its "dis" array, and each district keeps both its
			// display name and its id.
			JSONArray disArray = cityArray.getJSONObject(i).getJSONArray("dis");
			for (int j = 0; j < disArray.length(); j++) {
				Dis dis = new Dis();
				dis.disName = disArray.getJSONObject(j).getString("disName");
				dis.disId = disArray.getJSONObject(j).getString("disId");
				city.dis.add(dis);
			}
			pro.citys.add(city);
		}
		return pro;
	}

	public static class City implements Serializable {

		public String cityName;
		public ArrayList<Dis> dis = new ArrayList<Dis>();
	}

	public static class Dis implements Serializable {

		public String disName;
		public String disId;
	}
}

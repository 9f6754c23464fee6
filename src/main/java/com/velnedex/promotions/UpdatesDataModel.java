/*
 * Holds promotion update data parsed from a JSON text: a version number, a list of app names and a
 * map of string lists keyed by name.
 */
package com.velnedex.promotions;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class UpdatesDataModel
{
	public int version;
	public Array<String> appNames;
	public HashMap<String, Array<String>> picsToUpdate;

	public static UpdatesDataModel getUpdatesDataModelFromJson(String data)
	{
		UpdatesDataModel updatesDataModel = new UpdatesDataModel();
		JsonValue root = new JsonReader().parse(data);

		updatesDataModel.version = root.getInt("version");
		updatesDataModel.appNames = new Array<String>(root.get("appNames").asStringArray());

		// The map is rebuilt from the children of the nested value node: each child's text goes on
		// its own line inside braces, and that text is then parsed again as a HashMap.
		JsonValue picsValue = root.get("picsToUpdate").getChild("value");
		String jsonPics = "{\n";
		while (picsValue != null)
		{
			jsonPics = jsonPics + picsValue.toString() + "\n";
			picsValue = picsValue.next;
		}
		jsonPics += "}";

		updatesDataModel.picsToUpdate = new Json().fromJson(HashMap.class, jsonPics);

		return updatesDataModel;
	}
}

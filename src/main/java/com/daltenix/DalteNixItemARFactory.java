package com.daltenix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a DalteNixItemAR for items marked trackable and a plain DalteNixItem for all others.
 */
public class DalteNixItemARFactory extends DalteNixItemFactory {
	private boolean instantiateARContents = true;

	
	/**
	 * True if this factory is configured to automatically instantiate AR contents in the items 
	 * created. Default: True.
	 * @return instantiateARContents
	 */
	public boolean getAutoInstantiateARContents(){
		return this.instantiateARContents;
	}
	@Override
	public DalteNixItem getItem(DalteNixCollection collection, JSONObject item) {
		DalteNixItem ret;
		boolean trackable;
		// A missing or non-boolean "trackable" value counts as false.
		try{
			trackable = item.getBoolean("trackable");
		}
		catch(JSONException e){
			trackable = false;
		}
		if (trackable){
			ret = new DalteNixItemAR(collection, item);
			// When this flag is off, AR items are returned without their contents instantiated.
			if (instantiateARContents)
				((DalteNixItemAR)ret).instantiateContents();
		}else{
			ret = new DalteNixItem(collection, item);
		}
		return ret;
	}
	
	/**
	 * Use this method to configure if AR items should automatically instantiate their contents or not
	 * @param instantiateARContents
	 */
	public void setAutoInstantiateARContents(boolean instantiateARContents){
		this.instantiateARContents = instantiateARContents;
	}
	

	
}

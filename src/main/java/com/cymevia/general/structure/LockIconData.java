/*
 * Holds a lock icon's location and name. They are filled either from one row of a JSON array,
 * using a map from column names to positions, or from an ad JSON object. Both fields can later be
 * read or overwritten through the accessors.
 */
package com.cymevia.general.structure;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LockIconData {
    private final String TAG = LockIconData.class.getSimpleName();
    private String mIconURL;
    private String mName;

    public LockIconData(JSONArray contacts,
                        HashMap<String, Integer> header) {
        if (contacts != null && header != null) {
            try {
                // header maps column names to indexes; with {"name":0,"icon":2} this reads
                // contacts[0] and contacts[2]. A missing "name" key returns null and unboxing
                // throws, caught below, leaving mName unset; if only the icon read fails, mName
                // stays set and mIconURL stays null.
                mName = contacts.getString(header.get("name"));
                mIconURL = contacts.getString(header.get("icon"));
            } catch (Exception e) {
                a_2.p(e, new StringBuilder("Error creating lock icon data: "), TAG);
            }
        }
    }

    public LockIconData(Context context, JSONObject ad) {
        if (ad != null) {
            try {
                // Each key is checked for presence and JSON null, so an absent or null value
                // leaves its field null instead of throwing.
                if(ad.has("LockIconOnFS") && !ad.isNull("LockIconOnFS")) {
                    String asset = ad.getString("LockIconOnFS");
                    mIconURL = asset;
                }
                if (ad.has("LockIconName") && !ad.isNull("LockIconName")) {
                    mName = ad.getString("LockIconName");
                }
            } catch (Exception e) {
                a_2.p(e, new StringBuilder("Error creating lock icon data: "), TAG);
            }
        }
    }

    public String getIconURL() {
        return mIconURL;
    }

    public String getName() {
        return mName;
    }

    public void setIconURL(String onFS) {
        mIconURL = onFS;
    }

    public void setName(String name) {
        mName = name;
    }
}

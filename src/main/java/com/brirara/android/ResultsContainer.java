/*
 * Serializes collected data entries and selected whitelist values into one JSON string, grouped
 * into sections and always tagged with DV 1.4.
 */
package com.brirara.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.SdkWarning;

public final class ResultsContainer {

    public List dataEntries;
    public List selectedWhitelists;

    @Override
    public final String toString() {
        HashMap dataSectionMap = new HashMap();
        HashMap noInputDataSectionMap = new HashMap();

        // Both lists must be non-null; an entry goes to DD when handler.contextOrEntries is set,
        // otherwise to DPNA, and a repeated name replaces the earlier value.
        for (MethodBinding entry : (List<MethodBinding>) this.dataEntries) {
            int dataSectionIndex = (entry.handler.contextOrEntries != null) ? 1 : 0;
            String key = entry.name;
            String value = entry.handler.toString();
            if (dataSectionIndex != 0) {
                dataSectionMap.put(key, value);
            } else {
                noInputDataSectionMap.put(key, value);
            }
        }

        ArrayList whitelistingSectionList = new ArrayList();
        for (SdkWarning entry : (List<SdkWarning>) this.selectedWhitelists) {
            whitelistingSectionList.add(entry.id);
        }

        // Empty sections are left out: one entry named A with no contextOrEntries and no
        // whitelists gives only DPNA and DV.
        HashMap root = new HashMap();
        if (!dataSectionMap.isEmpty()) {
            root.put("DD", dataSectionMap);
        }
        if (!noInputDataSectionMap.isEmpty()) {
            root.put("DPNA", noInputDataSectionMap);
        }
        if (!whitelistingSectionList.isEmpty()) {
            root.put("SW", whitelistingSectionList);
        }
        root.put("DV", "1.4");

        return JsonHelper.gson.toJson(root);
    }
}

/*
 * Response wrapper that adds a single ALCycle payload, kept in data, to the fields it inherits
 * from BaseModel.
 */
package taltedex.eh.com.datalibrary.http.newClient.fam.response;

import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.newalg.ALCycle;

public class ALCycleResult extends BaseModel {

    private ALCycle data;

    public ALCycle getData() {
        return data;
    }

    public void setData(ALCycle data) {
        this.data = data;
    }
}

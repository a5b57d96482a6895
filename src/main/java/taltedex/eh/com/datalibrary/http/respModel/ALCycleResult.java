/*
 * Response model that adds one ALCycle payload, held in data, to the fields inherited from
 * BaseModel.
 */
package taltedex.eh.com.datalibrary.http.respModel;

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

/*
 * Maps a calorie summary response through Gson's @SerializedName keys: food, exercise and left
 * calories, plus exercise entries keyed by record date.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.pcos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PCOSTrackingPageResp {

    public static class CaloriesData {
        @SerializedName("recordDate")
        public String recordDate;

        @SerializedName("calories")
        public Float calories;
    }


    /**
     * A boxed Float stays null when its key is absent from the JSON, so unboxing needs a null
     * check.
     */
    @SerializedName("foodCalories")
    public Float foodCalories;

    @SerializedName("exercises")
    public List<CaloriesData> exercises;

    @SerializedName("exerciseCalories")
    public Float exerciseCalories;

    @SerializedName("leftCalories")
    public Float leftCalories;

}

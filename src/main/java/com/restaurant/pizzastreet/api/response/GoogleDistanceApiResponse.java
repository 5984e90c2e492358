/*
 * Gson reads only the distance values out of a Distance Matrix reply, nesting them as rows,
 * elements and distance; every other key is ignored.
 */
package com.restaurant.pizzastreet.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Distance Matrix reply; only rows[].elements[].distance.value (metres) is read.
 */
public class GoogleDistanceApiResponse {

    /**
     * One row per origin and one element per destination, so a single-pair request reads
     * rows.get(0).getElements().get(0).
     */
    @SerializedName("rows")
    @Expose
    private List<Row> rows;

    public List<Row> getRows() {
        return rows;
    }

    public static class Row {

        @SerializedName("elements")
        @Expose
        private List<Element> elements;

        public List<Element> getElements() {
            return elements;
        }
    }

    public static class Element {

        @SerializedName("distance")
        @Expose
        private Distance distance;

        public Distance getDistance() {
            return distance;
        }
    }

    public static class Distance {

        @SerializedName("value")
        @Expose
        private Long value;

        public Long getValue() {
            return value;
        }
    }
}

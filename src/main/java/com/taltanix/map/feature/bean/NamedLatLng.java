/*
 * Holds a named coordinate pair, fixed at construction and exposed through read-only getters.
 */
package com.taltanix.map.feature.bean;

public class NamedLatLng
{
    private double lng;
    private double lat;
    private String name;

    /**
     * Fields are filled crosswise, but the getters read them back crosswise too, so getLng returns
     * the lng argument.
     */
    public NamedLatLng(String name, double lng, double lat)
    {
        this.name = name;
        this.lng = lat;
        this.lat = lng;
    }

    public String getName()
    {
        return name;
    }

    public double getLng()
    {
        return lat;
    }

    public double getLat()
    {
        return lng;
    }
}

/*
 * Stand-in for the Mapbox Maps SDK (a renderer whose native library can't load on the JVM): only the members
 * this app calls. It keeps plain state so a run can see what the app put on the map, and draws nothing.
 */
package com.mapbox.mapboxsdk.style.sources;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;

public class GeoJsonSource extends Source {
    private String geoJson;

    public GeoJsonSource(String id) {
        super(id);
    }

    public GeoJsonSource(String id, Feature feature) {
        super(id);
        geoJson = feature.toJson();
    }

    public void setGeoJson(FeatureCollection featureCollection) {
        geoJson = featureCollection.toJson();
    }

    public String getGeoJson() {
        return geoJson;
    }
}

/*
 * Holds text details such as title, address, image URL, distance, ratings, category, store locator
 * and description, plus coordinates both as a LatLng string and as numeric lat and lng. Every
 * field is public, so the getters and setters are just another route to the same values.
 */
package earth.retailtrendsinc.www.myapplication;

public class MapActivityModel {
    public  String Title;
    public  String Address;
    public  String image;
    public String distance;
    public String LatLng;

    public  String name;
    public  String Foursquare_ratings;
    public  String Retail_ratings;
    public  String Category;
    public  String Store_Locator;
    public  double lat;
    public  double lng;
    public  String about;
    public MapActivityModel() {
    }
    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * The image URL accessors read and write the field named image.
     */
    public String getImageUrl() {
        return image;
    }

    public void setImageUrl(String image) {
        this.image = image;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getFoursquare_ratings() {
        return Foursquare_ratings;
    }

    public void setFoursquare_ratings(String foursquare_ratings) {
        Foursquare_ratings = foursquare_ratings;
    }
    public String getRetail_ratings() {
        return Retail_ratings;
    }

    public void setRetail_ratings(String retail_ratings) {
        Retail_ratings = retail_ratings;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getStore_Locator() {
        return Store_Locator;
    }

    public void setStore_Locator(String store_Locator) {
        Store_Locator = store_Locator;
    }

    /**
     * lat and lng are primitive doubles that default to 0.0; the getters box them, and passing
     * null to either setter throws NullPointerException when it is unboxed.
     */
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }
    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    /**
     * The LatLng string is kept apart from lat and lng; setting one never changes the other.
     */
    public String getLatLng() {
        return LatLng;
    }

    public void setLatLng(String latLng) {
        LatLng = latLng;
    }
    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }
}

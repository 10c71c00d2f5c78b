/*
 * Holds one news or trending place: identifiers and text fields as strings, plus latitude and
 * longitude as doubles. It is filled field by field. In News_Trend, TrendingTab.toModel returns
 * the instance, and website and link are set afterwards only when the Detail object has them, so
 * those two can stay null. Unset strings read as null, but unset lat and lng read as 0.0. A model
 * without coordinates therefore looks like the real point 0,0, not a missing value.
 */
package earth.retailtrendsinc.www.myapplication;

public class NewsTrend_Model {
    private String srNO;
    private String name;
    private String imageUrl;
    private String about;
    private String formattedDate;
    private String website;
    private String link;
    /**
     * Both ratings are strings, so they must be parsed before numeric comparison or sorting.
     * Sorted as text, "10" comes before "9".
     */
    private String foursquare_ratings;
    private String retail_ratings;
    private String category;
    private String store_Locator;
    private String address;
    private double lat;
    private double lng;

    public String getSrNO() {
        return srNO;
    }

    public void setSrNO(String srNO) {
        this.srNO = srNO;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getFoursquare_ratings() {
        return foursquare_ratings;
    }

    public void setFoursquare_ratings(String foursquare_ratings) {
        this.foursquare_ratings = foursquare_ratings;
    }

    public String getRetail_ratings() {
        return retail_ratings;
    }

    public void setRetail_ratings(String retail_ratings) {
        this.retail_ratings = retail_ratings;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getStore_Locator() {
        return store_Locator;
    }

    public void setStore_Locator(String store_Locator) {
        this.store_Locator = store_Locator;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}

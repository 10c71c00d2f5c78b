/*
 * Holds one hunt place for MyHuntAdapter: name, address, image URL and distance, each as a string.
 * With no constructor, fields stay null until set, and distance is display text, not a number.
 */
package earth.retailtrendsinc.www.myapplication;

public class MyHuntModel {
    private String name;
    private String address;
    private String imageUrl;
    private String distance;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}

/*
 * Holds one latitude and longitude pair as boxed Doubles, so each stays null, and its getter
 * returns null, until its setter is called.
 */
package earth.retailtrendsinc.www.myapplication;

public class LatLongHuntModel {

    private Double strLat;
    private Double strLong;

    public Double getStrLat() {
        return strLat;
    }
    public void setStrLat(Double strLat) {
        this.strLat = strLat;
    }

    public Double getStrLong() {
        return strLong;
    }

    public void setStrLong(Double strLong) {
        this.strLong = strLong;
    }
}

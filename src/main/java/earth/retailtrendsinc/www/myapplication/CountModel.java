/*
 * Holds one count as a string; the setter also returns the value it stored.
 */
package earth.retailtrendsinc.www.myapplication;

public class CountModel {
    String Count;
    public CountModel() {
    }

    public String getCount() {
        return Count;
    }

    public String setCount(String Count) {
        this.Count = Count;
        return Count;
    }
}

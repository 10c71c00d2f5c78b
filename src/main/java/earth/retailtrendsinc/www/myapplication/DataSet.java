/*
 * Holds one city name and whether it is ticked; the name is fixed at construction and only the
 * flag can change.
 */
package earth.retailtrendsinc.www.myapplication;

public class DataSet {
    private String location;
    private boolean checked;

    public DataSet(String location, boolean checked) {
        this.location = location;
        this.checked = checked;
    }

    public String getLocation() {
        return location;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

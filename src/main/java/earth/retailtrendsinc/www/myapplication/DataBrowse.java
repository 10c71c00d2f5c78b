/*
 * Plain holder for one browsable tour entry: image address, TourName, date, desc and Srno, all
 * stored as strings.
 */
package earth.retailtrendsinc.www.myapplication;

public class DataBrowse {
     public String image;
     public String TourName;
    public  String date;
    public  String desc;
    public  String Srno;


    /**
     * Only classes in this package can create an instance, and every field stays null until it is
     * set.
     */
    DataBrowse() {
    }

    /**
     * The ImgURL accessors read and write the image field.
     */
    public String getImgURL() {
        return image;
    }

    public void setImgURL(String image) {
        this.image = image;
    }
    public String getTourName() {
        return TourName;

    }

    public void setTourName(String name) {
     TourName = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSrno() {
        return Srno;
    }

    public void setSrno(String Srno) {
        this.Srno = Srno;
    }
}

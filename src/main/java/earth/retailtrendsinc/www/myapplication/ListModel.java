package earth.retailtrendsinc.www.myapplication;

/**
 * Pairs a company name with a count kept as text; the only constructor sets both, so the
 * empty-string default for the name is always replaced, even by null.
 */
public class ListModel {
    private String CompanyName = "";
    private String Count;
    public ListModel(String CompanyName, String Count){
        this.CompanyName = CompanyName;
        this.Count=Count;
    }
    public void setCompanyName(String CompanyName){
        this.CompanyName= CompanyName;
    }
    public String getCompanyName(){
        return this.CompanyName;
    }
    public String getCount(){
        return this.Count;
    }
    public void setCount(String Count){
        this.Count = Count;
    }

}

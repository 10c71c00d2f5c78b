/*
 * Plain holder for one design portfolio entry: company name, image URL, created date, link and
 * description, all kept as strings. It has no constructor, so each field is null until its setter
 * runs, and any getter may return null.
 */
package earth.retailtrendsinc.www.myapplication;

public class Desing_PortModel {
    private String company_name;
    private String imageUrl;
    private String createdDate;
    private String link;
    private String description;

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

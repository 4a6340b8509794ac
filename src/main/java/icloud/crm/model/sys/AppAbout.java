/*
 * A plain bean of five text fields with getters and setters and no checks, so each value is
 * whatever its setter last got, null by default; releaseDate is text, not a date type.
 */
package icloud.crm.model.sys;

/**
 * What the about page shows of the application.
 */
public class AppAbout {
  private String name;
  private String version;
  private String author;
  private String releaseDate;
  private String remark;

  public String getName() {
    return name;
  }

  public String getVersion() {
    return version;
  }

  public String getAuthor() {
    return author;
  }

  public String getReleaseDate() {
    return releaseDate;
  }

  public String getRemark() {
    return remark;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public void setReleaseDate(String releaseDate) {
    this.releaseDate = releaseDate;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }
}

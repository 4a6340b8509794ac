package icloud.crm.model.common;

/**
 * Stores one website as a URL string and a type label, plus a sort index that starts at 0.
 */
public class WebsiteRecord {
  /**
   * Any string is accepted; nothing checks that it parses as a URL.
   */
  private String websiteUrl;
  private String type;
  private Integer         sortIndex = 0;

  public WebsiteRecord() {    
  }

  public String getWebsiteUrl() {
    return websiteUrl;
  }

  public String getType() {
    return type;
  }

  public Integer getSortIndex() {
    return sortIndex;
  }

  public void setWebsiteUrl(String websiteUrl) {
    this.websiteUrl = websiteUrl;
  }

  public void setType(String type) {
    this.type = type;
  }
  
  public void setSortIndex(Integer sortIndex) {
    this.sortIndex = sortIndex;
  }
}

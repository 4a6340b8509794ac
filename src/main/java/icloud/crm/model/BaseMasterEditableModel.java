/*
 * Extends the audit bean with code, names, free text, a sort index and an inactive flag, so it
 * inherits every audit getter and setter. Only sortIndex and inactive have defaults.
 */
package icloud.crm.model;

public class BaseMasterEditableModel extends BaseEditableModel {

  private String code;
  private String name;
  private String nameOther;
  private String description;
  private String remark;
  /**
   * Starts at 10 for a new object; setSortIndex(null) replaces it with null, and nothing restores
   * the default.
   */
  private Integer sortIndex = 10;
  /**
   * Starts as false, not null, so a fresh record reads as active until setInactive(true) is
   * called.
   */
  private Boolean inactive = false;

  public String getCode() {
    return code;
  }

  public String getName() {
    return name;
  }

  public String getNameOther() {
    return nameOther;
  }

  public String getDescription() {
    return description;
  }

  public String getRemark() {
    return remark;
  }

  public Integer getSortIndex() {
    return sortIndex;
  }

  public Boolean getInactive() {
    return inactive;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNameOther(String nameOther) {
    this.nameOther = nameOther;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setSortIndex(Integer sortIndex) {
    this.sortIndex = sortIndex;
  }

  public void setInactive(Boolean inactive) {
    this.inactive = inactive;
  }
}

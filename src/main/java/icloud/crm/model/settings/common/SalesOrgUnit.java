package icloud.crm.model.settings.common;

import icloud.crm.model.BaseMasterEditableModel;

/**
 * A sales organisation unit; the parent fields place it in the tree of units.
 */
public class SalesOrgUnit extends BaseMasterEditableModel {
  private String parentId;
  /**
   * parentCode and parentName are plain stored copies beside parentId; nothing here keeps them in
   * step with the parent unit.
   */
  private String parentCode;
  private String parentName;

  public String getParentId() {
    return parentId;
  }

  public String getParentCode() {
    return parentCode;
  }

  public String getParentName() {
    return parentName;
  }

  public void setParentId(String parentId) {
    this.parentId = parentId;
  }

  public void setParentCode(String parentCode) {
    this.parentCode = parentCode;
  }

  public void setParentName(String parentName) {
    this.parentName = parentName;
  }
}

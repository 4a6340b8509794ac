/*
 * Holds exactly the audit and identity fields of the audit base, copied field by field rather than
 * inherited. A value of this type is therefore not an instance of that base, and a field added to
 * one must be added to the other by hand. Unlike the master-data beans it has no code, name, sort
 * index or inactive flag, and every field starts as null.
 */
package icloud.crm.model;

public class TransDocBaseModel {
  private String uuid;
  private String organId;
  private String createdByCode;
  private String createdByName;
  /**
   * Boxed Long: null until set, and unboxing an unset value throws.
   */
  private Long createdAt;
  private String modifiedByCode;
  private String modifiedByName;
  private Long modifiedAt;
  /**
   * Setting the lock fields does not stop later calls from changing any other field.
   */
  private String lockedByCode;
  private String lockedByName;
  private Long lockedAt;

  public String getUuid() {
    return uuid;
  }

  public String getOrganId() {
    return organId;
  }

  public String getCreatedByCode() {
    return createdByCode;
  }

  public String getCreatedByName() {
    return createdByName;
  }

  public Long getCreatedAt() {
    return createdAt;
  }

  public String getModifiedByCode() {
    return modifiedByCode;
  }

  public String getModifiedByName() {
    return modifiedByName;
  }

  public Long getModifiedAt() {
    return modifiedAt;
  }

  public String getLockedByCode() {
    return lockedByCode;
  }

  public String getLockedByName() {
    return lockedByName;
  }

  public Long getLockedAt() {
    return lockedAt;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setOrganId(String organId) {
    this.organId = organId;
  }

  public void setCreatedByCode(String createdByCode) {
    this.createdByCode = createdByCode;
  }

  public void setCreatedByName(String createdByName) {
    this.createdByName = createdByName;
  }

  public void setCreatedAt(Long createdAt) {
    this.createdAt = createdAt;
  }

  public void setModifiedByCode(String modifiedByCode) {
    this.modifiedByCode = modifiedByCode;
  }

  public void setModifiedByName(String modifiedByName) {
    this.modifiedByName = modifiedByName;
  }

  public void setModifiedAt(Long modifiedAt) {
    this.modifiedAt = modifiedAt;
  }

  public void setLockedByCode(String lockedByCode) {
    this.lockedByCode = lockedByCode;
  }

  public void setLockedByName(String lockedByName) {
    this.lockedByName = lockedByName;
  }

  public void setLockedAt(Long lockedAt) {
    this.lockedAt = lockedAt;
  }
}

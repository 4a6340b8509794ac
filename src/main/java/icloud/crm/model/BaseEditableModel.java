/*
 * A mutable bean that carries a record's identity, its organisation id and three audit stamps
 * (created, modified, locked), each made of a code, a name and a time. It does no validation and
 * sets nothing by itself, so every field stays null until a caller sets it.
 */
package icloud.crm.model;

public class BaseEditableModel {
  /**
   * Plain string with no format check; a new instance has no id until setUuid is called.
   */
  private String uuid;
  private String organId;
  private String createdByCode;
  private String createdByName;
  /**
   * Boxed Long, so an unset time reads as null rather than 0; unboxing it without a null check
   * throws.
   */
  private Long createdAt;
  private String modifiedByCode;
  private String modifiedByName;
  private Long modifiedAt;
  /**
   * The lock stamp is only data here: setting these fields blocks no other setter or caller.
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

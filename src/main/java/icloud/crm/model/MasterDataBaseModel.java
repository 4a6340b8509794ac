/*
 * Holds the same fields as the master bean plus its audit base, but declares them all directly and
 * extends nothing. It therefore cannot be passed where the audit base or the master bean is
 * expected, and a field added to either of those must also be added here by hand. Getters and
 * setters only read and write the fields with no checks, so the two defaults below are the only
 * values a new instance has.
 */
package icloud.crm.model;

public class MasterDataBaseModel {

  /**
   * Identity and organisation are plain strings; an empty or duplicate value is stored as given.
   */
  private String uuid;
  private String organId;
  private String code;
  private String name;
  private String nameOther;
  private String description;
  private String remark;
  /**
   * Defaults to 10, matching the master bean; the contact records in this package default their
   * sort index to 0 instead, so mixed lists do not share a start value.
   */
  private Integer sortIndex = 10;
  /**
   * False by default, so a new record counts as active; a null set through setInactive stays null
   * and unboxing it throws.
   */
  private Boolean inactive = false;
  private String createdByCode;
  private String createdByName;
  /**
   * Time stamps are boxed Longs and read as null until set.
   */
  private Long createdAt;
  private String modifiedByCode;
  private String modifiedByName;
  private Long modifiedAt;
  /**
   * The lock fields are only data; no setter here checks them before writing.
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

package icloud.crm.model.settings.deal;

/**
 * One lost reason; the BO gives it an id when it comes without one.
 */
public class LostReason {
  private String id;
  /**
   * name is free text; this class does not require it to be unique or non-empty.
   */
  private String name;

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }
}

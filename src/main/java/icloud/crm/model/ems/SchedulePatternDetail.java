package icloud.crm.model.ems;

/**
 * One entry of a schedule pattern: a day of the week with its start and end times.
 */
public class SchedulePatternDetail {
  private Integer dayOfWeek;
  /**
   * Times are plain text such as "09:30"; an entry may carry a day with no times.
   */
  private String startTime;
  private String endTime;

  public Integer getDayOfWeek() {
    return dayOfWeek;
  }

  public String getStartTime() {
    return startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setDayOfWeek(Integer dayOfWeek) {
    this.dayOfWeek = dayOfWeek;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }
}

/*
 * Holds two shared string constants, one dotted identifier and one lowercase word.
 */
package icloud.crm.consts;

public class Roles {
  public static final String APIA = "ICLOUD.WIKI.TEST.APIA";
  public static final String COMMUNITY = "community";
}

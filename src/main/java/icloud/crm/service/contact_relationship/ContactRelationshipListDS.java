/*
 * Declares an empty class; it has no members or request mapping.
 */
package icloud.crm.service.contact_relationship;

public class ContactRelationshipListDS {

}

/*
 * Declares an empty class with no fields, methods or service annotations.
 */
package icloud.crm.service.contact;

public class ContactListEmployeesDS {

}

package icloud.crm.model.ems;

import icloud.crm.model.BaseMasterEditableModel;

/**
 * A facility of the education module; only the master fields are used.
 */
public class Facility extends BaseMasterEditableModel {
}

package icloud.crm.model.ems;

import icloud.crm.model.BaseMasterEditableModel;

/**
 * An outlet of the education module; only the master fields are used.
 */
public class Outlet extends BaseMasterEditableModel {
}

package icloud.crm.model.ems;

import icloud.crm.model.BaseMasterEditableModel;

/**
 * A program of the education module; only the master fields are used.
 */
public class Program extends BaseMasterEditableModel {
}

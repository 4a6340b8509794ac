package icloud.crm.model.ems;

import icloud.crm.model.BaseMasterEditableModel;

/**
 * A source of the education module; only the master fields are used.
 */
public class Source extends BaseMasterEditableModel {
}

package icloud.crm.model.common;

import icloud.crm.model.BaseMasterEditableModel;

/**
 * A note; it uses only the code, name, ordering and audit fields of the master model.
 */
public class Note extends BaseMasterEditableModel {
}

package icloud.crm.model.deal;

import icloud.crm.model.BaseMasterEditableModel;

/**
 * A deal; it uses only the code, name, ordering and audit fields of the master model.
 */
public class Deal extends BaseMasterEditableModel {
}

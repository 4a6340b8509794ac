package icloud.crm.model.settings.common;

import icloud.crm.model.BaseMasterEditableModel;

/**
 * A currency setting; only the master fields are used.
 */
public class Currency extends BaseMasterEditableModel {
}

package icloud.crm.model.settings.common;

import icloud.crm.model.BaseMasterEditableModel;

/**
 * A product setting; only the master fields are used.
 */
public class Product extends BaseMasterEditableModel {
}

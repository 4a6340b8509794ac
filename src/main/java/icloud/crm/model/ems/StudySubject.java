package icloud.crm.model.ems;

import icloud.crm.model.BaseMasterEditableModel;

/**
 * A study subject of the education module; only the master fields are used.
 */
public class StudySubject extends BaseMasterEditableModel {
}

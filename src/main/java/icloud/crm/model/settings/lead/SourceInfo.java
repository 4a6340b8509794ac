/*
 * Holds the lead-source settings: an add-permissions string and a list of Source entries. It
 * inherits whatever editable-model state BaseEditableModel adds, and has no logic of its own.
 */
package icloud.crm.model.settings.lead;

import icloud.crm.model.BaseEditableModel;

import java.util.ArrayList;
import java.util.List;

public class SourceInfo extends BaseEditableModel {
    private String addPermissions;
    /**
     * Starts as an empty list, so getSources returns a non-null list until setSources is given
     * null. The getter hands back this same list object, so changes made to it by a caller show up
     * here.
     */
    private List<Source> sources = new ArrayList<Source>();

    public SourceInfo() {
        super();
    }

    public String getAddPermissions() {
        return addPermissions;
    }

    public List<Source> getSources() {
        return sources;
    }

    public void setAddPermissions(String addPermissions) {
        this.addPermissions = addPermissions;
    }

    public void setSources(List<Source> sources) {
        this.sources = sources;
    }
}

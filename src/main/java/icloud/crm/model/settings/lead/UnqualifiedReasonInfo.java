/*
 * Holds the unqualified-reason settings for leads: a required flag and a list of UnqualifiedReason
 * entries. It is built on BaseEditableModel and only stores and returns values.
 */
package icloud.crm.model.settings.lead;

import icloud.crm.model.BaseEditableModel;

import java.util.ArrayList;
import java.util.List;

public class UnqualifiedReasonInfo extends BaseEditableModel {
    /**
     * A Boolean wrapper, so it can be null (never set) as well as true or false; code reading it
     * must allow for the null case.
     */
    private Boolean required;
    /**
     * Starts as an empty list, so it is non-null until setReasons is passed null.
     */
    private List<UnqualifiedReason> reasons = new ArrayList<UnqualifiedReason>();

    public UnqualifiedReasonInfo() {
        super();
    }

    public Boolean getRequired() {
        return required;
    }

    public List<UnqualifiedReason> getReasons() {
        return reasons;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public void setReasons(List<UnqualifiedReason> reasons) {
        this.reasons = reasons;
    }
}

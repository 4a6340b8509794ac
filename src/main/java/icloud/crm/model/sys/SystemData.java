/*
 * Plain data holder for one system data entry, keyed by uuid and grouped by a data category and a
 * language code. Each entry carries a value, a display name and a sort index. All fields are set
 * and read through plain accessors, with no checks or defaults.
 */
package icloud.crm.model.sys;

public class SystemData {
    private String uuid;
    private String dataCategory;
    private String langCode;
    private String value;
    private String name;
    /**
     * An Integer wrapper, so it stays null until set. Any code that sorts entries by it has to
     * handle a missing index.
     */
    private Integer sortIndex;

    public SystemData() {
        super();
    }

    public String getUuid() {
        return uuid;
    }

    public String getDataCategory() {
        return dataCategory;
    }

    public String getLangCode() {
        return langCode;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setDataCategory(String dataCategory) {
        this.dataCategory = dataCategory;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }
}

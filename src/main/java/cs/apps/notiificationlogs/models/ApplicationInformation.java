/*
 * Carries one chosen app between the database and the app list. The micro-orm fills only the two
 * annotated fields from their columns, while the selection flag lives in memory for the list's
 * checkbox.
 */
package cs.apps.notiificationlogs.models;

import org.chalup.microorm.annotations.Column;

/**
 * An app chosen for logging: one row of tblApps. The select flag is the checkbox state, not a column.
 */
public class ApplicationInformation {

    @Column("appName")
    private String appName;

    @Column("packageName")
    private String packageName;

    private int select;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns the int flag despite the boolean-style name, so callers compare it with a number.
     */
    public int isSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}

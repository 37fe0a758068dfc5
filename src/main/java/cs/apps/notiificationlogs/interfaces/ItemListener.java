/*
 * Callback that reports a checkbox change together with the ApplicationInformation it belongs to.
 */
package cs.apps.notiificationlogs.interfaces;

import cs.apps.notiificationlogs.models.ApplicationInformation;

public interface ItemListener {
    void onCheckBoxSelect(boolean isSelect, ApplicationInformation applicationInformation);
}

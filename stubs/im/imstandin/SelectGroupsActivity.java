/* Part of the IM stand-in (see ImStandIn): the chat's group picker. */
package imstandin;

import com.pelnetro.bigapp.R;

/**
 * Route startSelectGroups: the groups the signed-in user belongs to; 确定 hands the ids of those ticked back as the
 * extra "newGroups".
 */
public class SelectGroupsActivity extends SelectUsersActivity {

    @Override
    protected String title() {
        return getString(R.string.im_select_groups);
    }

    @Override
    protected String source() {
        return "groups";
    }

    @Override
    protected String idKey() {
        return "groupId";
    }

    @Override
    protected String resultExtra() {
        return "newGroups";
    }
}

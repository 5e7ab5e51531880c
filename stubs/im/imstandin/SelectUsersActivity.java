/* Part of the IM stand-in (see ImStandIn): the phone book's contact picker. */
package imstandin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.R;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Route startEntSelectUsers: the other members of the signed-in user's organisation, as the server replacement keeps
 * them; 确定 hands the ids of those ticked (at least minCount) back as the extra "newmembers". Started with the extra
 * "createGroup" (the message tab's "+" menu), 确定 makes them a group with the user instead.
 */
public class SelectUsersActivity extends Activity {

    private final List<String> ids = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_select);
        ((TextView) findViewById(R.id.im_select_title)).setText(title());
        list = (ListView) findViewById(R.id.im_select_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.im_select_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        ImStandIn.post(this, source(), new JsonObject(), new AppHttpResultHandler<JsonElement>() {
            @Override
            public void onSuccess(JsonElement data, JsonObject response) {
                List<String> names = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray()) {
                    ids.add(e.getAsJsonObject().get(idKey()).getAsString());
                    names.add(e.getAsJsonObject().get("name").getAsString());
                }
                list.setEmptyView(findViewById(R.id.im_select_empty));
                list.setAdapter(new ArrayAdapter<>(SelectUsersActivity.this, android.R.layout.simple_list_item_multiple_choice, names));
            }
        });
    }

    private void done() {
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            if (list.isItemChecked(i)) {
                chosen.add(ids.get(i));
            }
        }
        int minCount = getIntent().getIntExtra("minCount", 1);
        if (chosen.size() < minCount) {
            ToastUtils.show(this, getString(R.string.im_select_at_least, minCount));
            return;
        }
        if (getIntent().getBooleanExtra("createGroup", false)) {
            JsonObject body = new JsonObject();
            body.add("members", new Gson().toJsonTree(chosen));
            ImStandIn.post(this, "create-group", body, new AppHttpResultHandler<JsonElement>() {
                @Override
                public void onSuccess(JsonElement group, JsonObject response) {
                    ToastUtils.show(SelectUsersActivity.this, getString(R.string.im_group_created, group.getAsJsonObject().get("name").getAsString()));
                    finish();
                }
            });
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(resultExtra(), chosen.toArray(new String[0])));
        finish();
    }

    protected String title() {
        return getString(R.string.im_select_users);
    }

    /** The chat service's list. */
    protected String source() {
        return "contacts";
    }

    protected String idKey() {
        return "userId";
    }

    protected String resultExtra() {
        return "newmembers";
    }
}

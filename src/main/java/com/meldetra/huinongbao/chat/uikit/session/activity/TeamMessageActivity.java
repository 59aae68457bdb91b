/*
 * Opens a team chat screen. start puts the team id, attachment customization, an optional back
 * target and an optional anchor message into the intent. The activity shows a chat fragment marked
 * as a team session, titled with the name TeamManager gives for the session id. The back target is
 * read from each intent delivered, so a relaunch onto the running instance replaces it, and back
 * opens that target once this screen has finished.
 */
package com.meldetra.huinongbao.chat.uikit.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.kit.session.AttachmentProvider;
import com.meldetra.huinongbao.chat.p2p.BaseChatFragment;
import com.meldetra.huinongbao.chat.p2p.ChatFragment;
import com.meldetra.huinongbao.im.kit.team.TeamManager;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Group chat: the team's messages under the team's name. Back returns to backToClass when one was given.
 */
public class TeamMessageActivity extends BaseMessageActivity {

    /**
     * Activity started after back closes this screen; null means back only closes it.
     */
    private Class<? extends Activity> backToClass;

    public static void start(Context context, String teamId, AttachmentProvider customization,
                             Class<? extends Activity> backToClass, IMMessage anchor) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        intent.putExtra("account", teamId);
        intent.putExtra("customization", customization);
        intent.putExtra("backToClass", backToClass);
        if (anchor != null) {
            // The anchor extra is added only when an anchor is given, so otherwise it is absent
            // rather than null.
            intent.putExtra("anchor", anchor);
        }
        // CLEAR_TOP with SINGLE_TOP reuses an instance already at the top of the stack, which then
        // receives the intent in onNewIntent instead of going through onCreate again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backToClass = (Class<? extends Activity>) getIntent().getSerializableExtra("backToClass");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Read again because a relaunch arrives here, not in onCreate; without this, back would
        // still go to the earlier target.
        backToClass = (Class<? extends Activity>) intent.getSerializableExtra("backToClass");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.nim_message_activity;
    }

    @Override
    protected void setupToolbar() {
        setTitle(TeamManager.getInstance().getTeamName(sessionId));
    }

    @Override
    protected BaseChatFragment createFragment() {
        Bundle extras = launchIntent.getExtras();
        // The fragment gets every launch extra, such as account and anchor, plus a type extra that
        // marks the session as a team.
        extras.putSerializable("type", SessionTypeEnum.Team);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(extras);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // isFinishing confirms that back really closed the screen; if the base class handled back
        // without finishing, no target is started.
        if (isFinishing() && backToClass != null) {
            startActivity(new Intent(this, backToClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }
}

/*
 * Resolves display names for teams and their members through one shared instance. A team's name
 * comes from the team record that the team service returns synchronously, and the id is used when
 * there is no record or no name. Member names ignore the team and come from the user cache's
 * display name, so a member shows the same name in every team.
 */
package com.meldetra.huinongbao.im.kit.team;

import android.text.TextUtils;

import com.meldetra.huinongbao.im.kit.user.UserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * Names of teams (group chats) and of their members.
 */
public class TeamManager {
    private static final TeamManager INSTANCE = new TeamManager();

    public static TeamManager getInstance() {
        return INSTANCE;
    }

    /**
     * The team's name, else its id.
     */
    public String getTeamName(String teamId) {
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        return team == null || TextUtils.isEmpty(team.getName()) ? teamId : team.getName();
    }

    public String getTeamMemberName(String teamId, String account) {
        // teamId is not consulted. The result is the user's cached or SDK name, else the account
        // itself.
        return UserInfoCache.getInstance().getDisplayName(account);
    }

    public String getTeamMemberDisplayName(String teamId, String account) {
        return getTeamMemberName(teamId, account);
    }
}
